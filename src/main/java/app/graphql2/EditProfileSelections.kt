/*
 * Describes the editProfile mutation, which sends formattedName and phoneNumber from variables of
 * the same names. It reads back the user's id together with both of those fields.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.UserType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for editing a user profile
 */
object EditProfileSelections {

	/**
	 * id is wrapped by TypeAdapters.fieldType, while formattedName and phoneNumber pass
	 * BuiltinTypes.stringScalar unchanged.
	 */
	private val profileFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("formattedName", BuiltinTypes.stringScalar).build(),
		CompiledField.Builder("phoneNumber", BuiltinTypes.stringScalar).build()
	)

	val editProfileFields: List<CompiledField> = listOf(
		CompiledField.Builder("editProfile", TypeAdapters.fieldType(UserType.type)).arguments(listOf(
				CompiledArgument.Builder("formattedName", CompiledVariable("formattedName")).build(),
				CompiledArgument.Builder("phoneNumber", CompiledVariable("phoneNumber")).build()
			)).selections(profileFields).build()
	)
}
