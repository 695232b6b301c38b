package app.graphql2

import app.schema.BuiltinTypes
import app.schema.ImageURISource
import app.schema.UserType
import app.core4.TypeAdapters

/**
 * Selections for updating the user's photo
 */
object UpdateUserPhotoSelections {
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
	 * signedBlobId is the only argument. The response has the same id and image uri shape as
	 * DeleteUserPhotoSelections.
	 */
	val updateUserPhotoFields: List<RootField> = listOf(
		RootField(
			name = "updateUserPhoto",
			type = TypeAdapters.fieldType(UserType.type),
			args = listOf(Argument("signedBlobId", ArgumentVariable("signedBlobId"))),
			_selections = imageFields
		)
	)
}
