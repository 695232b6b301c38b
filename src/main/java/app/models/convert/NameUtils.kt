package app.models.convert

/** Checks on people's names as users type them. */
object NameUtils {
    /** True when [name] holds at least two words (a first and a last name). */
    fun isMultiWordName(name: String?): Boolean =
        name.orEmpty().trim().split(Regex("\\s+")).count { it.isNotEmpty() } >= 2
}
