package errors

/** The message of a missing-value error: the class's name followed by [suffix] (e.g. " is not found."). */
fun classMessage(type: Class<*>, suffix: String): String = "$type$suffix"
