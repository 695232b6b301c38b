package util

/** Builds the messages of the argument and state checks. */
object ArgumentUtils {
    /** The simple name of [type] followed by [suffix], e.g. "String is not found.". */
    @JvmStatic
    fun messageFor(type: Class<*>, suffix: String): String = type.simpleName + suffix
}
