package app.graphql2

import app.schema.BuiltinTypes
import app.schema.ImageURISource
import app.schema.UserType
import app.core4.TypeAdapters

/**
 * Selections for deleting the user's photo
 */
object DeleteUserPhotoSelections {
	/**
	 * Public so that other selections can reuse the uri selection.
	 */
	val uriFields: List<RootField> = listOf(
		RootField(
			name = "uri",
			type = TypeAdapters.fieldType(BuiltinTypes.urlScalar)
		)
	)

	val imageFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		),
		RootField(
			name = "image",
			type = ImageURISource.type,
			_selections = uriFields
		)
	)

	/**
	 * Takes no arguments. It returns the user's id and image uri so the photo can be refreshed
	 * after deletion.
	 */
	val deleteUserPhotoFields: List<RootField> = listOf(
		RootField(
			name = "deleteUserPhoto",
			type = TypeAdapters.fieldType(UserType.type),
			_selections = imageFields
		)
	)
}
