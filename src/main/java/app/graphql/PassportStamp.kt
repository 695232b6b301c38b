/*
 * Holds two nullable strings, large and small; either may be null.
 */
package app.graphql

data class PassportStamp(
    val large: String?,
    val small: String?,
)
