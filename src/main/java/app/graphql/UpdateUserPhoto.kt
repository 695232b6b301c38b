/*
 * Carries an id and an optional Image3 returned for a photo update.
 */
package app.graphql

data class UpdateUserPhoto(
    val id: String,
    val image: Image3?,
)
