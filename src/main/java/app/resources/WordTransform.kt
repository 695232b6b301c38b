/*
 * A single function object whose behavior is chosen by an integer kind. It is shared through two
 * companion instances. Callers must cast the Any result to Boolean or String themselves.
 */
package app.resources

import app.core4.CharCase

// kind 0: character predicate used when building initials; otherwise capitalizes the first letter of a word
class WordTransform private constructor(
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(x: Any?): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if the letterOrDigit instance is given
                // anything other than a Char.
                val char = x as Char
                char.isLetterOrDigit() || CharCase.isCasedChar(char)
            }

            else -> {
                val word = x as String
                // Empty words, such as those from repeated spaces, are returned unchanged, so
                // indexing the first character never fails.
                if (word.isNotEmpty()) {
                    // Uses title case rather than upper case for the first character, and leaves
                    // the rest of the word as it is.
                    word[0].titlecaseChar() + word.substring(1)
                } else {
                    word
                }
            }
        }
    }

    companion object {
        val letterOrDigit: WordTransform = WordTransform(0)
        val capitalizer: WordTransform = WordTransform(1)
    }
}
