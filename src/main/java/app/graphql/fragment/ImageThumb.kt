/*
 * Wraps one non-null uri string, the same shape as ImageFull.
 */
package app.graphql.fragment

data class ImageThumb(
    val uri: String
)
