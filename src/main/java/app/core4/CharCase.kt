package app.core4

/** Case checks on single characters. */
object CharCase {
    /** True for a character that has case: upper, lower or title case. */
    fun isCasedChar(c: Char): Boolean = c.isUpperCase() || c.isLowerCase() || c.isTitleCase()
}
