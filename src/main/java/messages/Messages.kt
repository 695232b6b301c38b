package messages

/** Texts of the checks that fail when a required value is missing. */
object Messages {
    /** "[type][suffix]", e.g. "class java.lang.String is not found." */
    fun forClass(type: Class<*>, suffix: String): String = "$type$suffix"
}
