package app.graphql

import app.api.Data

data class UpdateUserPhotoData(
  val updateUserPhoto: UpdateUserPhoto
) : Data {
    /**
     * Prints "Data" rather than UpdateUserPhotoData. updateUserPhoto is non-nullable.
     */
    override fun toString(): String = "Data(updateUserPhoto=${updateUserPhoto})"
}
