package app.graphql2

import app.schema.BuiltinTypes
import app.schema.UserType
import app.core4.TypeAdapters

/**
 * Selections for editing a user profile
 */
object EditProfileSelections {

	/**
	 * The response gives back both edited fields plus id, so the changed profile can be read from
	 * the result.
	 */
	private val profileFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		),
		RootField(
			name = "formattedName",
			type = BuiltinTypes.stringScalar
		),
		RootField(
			name = "phoneNumber",
			type = BuiltinTypes.stringScalar
		)
	)

	/**
	 * Only formattedName and phoneNumber are sent, each from a variable of the same name.
	 */
	val editProfileFields: List<RootField> = listOf(
		RootField(
			name = "editProfile",
			type = TypeAdapters.fieldType(UserType.type),
			args = listOf(
				Argument("formattedName", ArgumentVariable("formattedName")),
				Argument("phoneNumber", ArgumentVariable("phoneNumber"))
			),
			_selections = profileFields
		)
	)
}
