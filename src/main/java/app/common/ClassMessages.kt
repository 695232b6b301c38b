package app.common

/**
 * The message for a missing value of this class: the class's own text followed by [suffix], as in
 * "class java.lang.String is not found.".
 */
fun Class<*>.notFoundMessage(suffix: String): String = toString() + suffix
