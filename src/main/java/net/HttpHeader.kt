package net

/**
 * Holds one HTTP header as an immutable name and value pair, compared by both fields.
 */
data class HttpHeader(
    val name: String,
    val value: String
)
