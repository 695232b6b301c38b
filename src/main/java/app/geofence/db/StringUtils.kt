package app.geofence.db

/** Null-safe string checks and the "Type is not found." message of the callers' requireNotNull-style throws. */
object StringUtils {
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    /** The simple name of [type] followed by [message], e.g. "String is not found.". */
    @JvmStatic
    fun withClassName(type: Class<*>, message: String): String = type.simpleName + message

    /** Same as [withClassName]. */
    @JvmStatic
    fun typeMessage(type: Class<*>, message: String): String = withClassName(type, message)
}
