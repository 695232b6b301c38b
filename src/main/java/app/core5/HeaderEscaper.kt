/*
 * Appends a key wrapped in double quotes and percent-encodes line feed, carriage return and double
 * quote inside it, so a"b becomes "a%22b".
 */
package app.core5

object HeaderEscaper {


    fun StringBuilder.appendQuoted(key: String) {
        append('"')
        for (j in key.indices) {
            val ch = key[j]
            when (ch) {
                '\n' -> append("%0A")
                '\r' -> append("%0D")
                '"' -> append("%22")
                else -> append(ch)
            }
        }
        append('"')
    }
}
