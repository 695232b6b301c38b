/*
 * Helpers for user-entered text: email validation, initials from a name, and the value of a Bearer
 * authorization header.
 */
package app.resources

import java.util.regex.Pattern

object UserTextUtils {

    @JvmField
    val EMAIL_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+']{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
    )

    @JvmStatic fun bearerValue(accessToken: String): String {
        return "Bearer $accessToken"
    }

    @JvmStatic fun initials(name: String): String {
        // Removes every character except spaces and those the predicate accepts before splitting.
        // For example, "Mary-Jane Smith" becomes "MaryJane Smith" and gives "MS". A name with no
        // letters gives "".
        val words = name.asSequence()
            .filter { it == ' ' || WordTransform.letterOrDigit(it) as Boolean }
            .joinToString("")
            .split(" ")
            .filter { it.isNotBlank() }

        // Only the first three words count, so "Ana Lu Ko Re" gives "ALK".
        return words.take(3)
            .map { it.first() }
            .joinToString(separator = "")
    }

    @JvmStatic fun isValidEmail(email: String): Boolean {
        return EMAIL_PATTERN.matcher(email).matches()
    }
}
