/*
 * Describes the updateUserPhoto mutation, which reads back the user's id and image.uri through
 * imageFields and uriFields. DeleteUserPhotoSelections builds the same shape in its own lists.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.ImageURISource
import app.schema.UserType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for updating the user's photo
 */
object UpdateUserPhotoSelections {
	val uriFields: List<CompiledField> = listOf(
		CompiledField.Builder("uri", TypeAdapters.fieldType(BuiltinTypes.urlScalar)).build()
	)

	val imageFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("image", ImageURISource.type).selections(uriFields).build()
	)

	/**
	 * The only argument, signedBlobId, is bound to the variable of that name.
	 */
	val updateUserPhotoFields: List<CompiledField> = listOf(
		CompiledField.Builder("updateUserPhoto", TypeAdapters.fieldType(UserType.type)).arguments(listOf(CompiledArgument.Builder("signedBlobId", CompiledVariable("signedBlobId")).build())).selections(imageFields).build()
	)
}
