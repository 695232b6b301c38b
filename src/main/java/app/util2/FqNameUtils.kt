package app.util2

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * If this name starts with [prefix] + '.', returns the rest part;
 * returns ROOT when it equals [prefix], otherwise returns this name.
 */
internal fun FqName.removePrefix(prefix: FqName): FqName {
    // The prefix must end at a segment boundary: with prefix "a.b", "a.bc" comes back unchanged.
    if (this != prefix && !prefix.isRoot) {
        val thisStr = this.asString()
        val prefixStr = prefix.asString()
        if (!thisStr.startsWith(prefixStr, ignoreCase = false) || thisStr[prefixStr.length] != '.') {
            return this
        }
    }
    // A root prefix removes nothing.
    if (prefix.isRoot) {
        return this
    }
    if (this == prefix) {
        return FqName.ROOT
    }
    // Skips the prefix and its dot, e.g. "a.b.c" minus "a.b" gives "c".
    val subStr = asString().substring(prefix.asString().length + 1)
    return FqName(subStr)
}
