package app.text

/** toString tails of the generated models, and URL joining. */
object StringUtils {
    @JvmStatic
    fun appendInt(sb: StringBuilder, suffix: String, value: Int): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun formatInt(sb: StringBuilder, suffix: String, value: Int): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendNumber(sb: StringBuilder, suffix: String, value: Number?): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    /** [base] and [path] joined by exactly one slash. */
    @JvmStatic
    fun joinPath(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')

    /** [parts] one after another; a null part reads "null". */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")

    @JvmStatic
    fun concatAll(vararg parts: String?): String = concat(*parts)

    /** [prefix] followed by [value], as in "at index 3". */
    @JvmStatic
    fun concatNumber(value: Int, prefix: String): String = prefix + value
}
