package text

/**
 * The last four characters only, for logging a secret (a token) after a row of asterisks: enough
 * to tell two tokens apart without making either usable.
 */
fun String.mask(): String = takeLast(4)
