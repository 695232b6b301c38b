/*
 * Describes the deleteUserPhoto mutation, which takes no arguments and reads back the user's id
 * and image.uri. The nesting runs from deleteUserPhotoFields to imageFields to uriFields.
 * UpdateUserPhotoSelections builds the same shape in its own separate lists, so a change here does
 * not reach it.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.ImageURISource
import app.schema.UserType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledField

/**
 * Selections for deleting the user's photo
 */
object DeleteUserPhotoSelections {
	val uriFields: List<CompiledField> = listOf(
		CompiledField.Builder("uri", TypeAdapters.fieldType(BuiltinTypes.urlScalar)).build()
	)

	val imageFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("image", ImageURISource.type).selections(uriFields).build()
	)

	val deleteUserPhotoFields: List<CompiledField> = listOf(
		CompiledField.Builder("deleteUserPhoto", TypeAdapters.fieldType(UserType.type)).selections(imageFields).build()
	)
}
