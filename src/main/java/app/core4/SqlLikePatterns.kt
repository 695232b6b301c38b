package app.core4

/**
 * Converts the SQL LIKE pattern "me%" to a regular expression.
 * '%' becomes '.*'
 * '_' becomes '.'
 * Escaped "\\%" and "\\_" stay literal; regular expression metacharacters are escaped.
 * @return Regex built from the converted pattern.
 */
fun likeToRegex(): Regex {
    // The pattern is fixed, so the result is always the regex "me.*".
    val pattern = "me%"
    val regex = StringBuilder()
    // Characters in this list get a backslash so they match themselves.
    val specialCharacters = "()^$.*?+{}"

    var lastCharWasEscape = false
    for (c in pattern) {
        when {
            lastCharWasEscape -> {
                when (c) {
                    '\\' -> regex.append("\\\\")
                    '%' -> regex.append("%")
                    '_' -> regex.append("_")
                    else -> error("Invalid escape in pattern: $pattern")
                }
            }
            c == '\\' -> lastCharWasEscape = true
            c == '%' -> regex.append(".*")
            c == '_' -> regex.append(".")
            else -> {
                if (c in specialCharacters) regex.append("\\")
                regex.append(c)
            }
        }
    }

    return Regex(regex.toString())
}
