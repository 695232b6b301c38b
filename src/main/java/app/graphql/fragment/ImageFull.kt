/*
 * Wraps one non-null uri string and has no other fields.
 */
package app.graphql.fragment

data class ImageFull(
    val uri: String
)
