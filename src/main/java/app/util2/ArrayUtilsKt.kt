/*
 * Helpers over a slice of an object array given by offset and count: element-wise equality with a
 * list, a bracketed string form, and nulling a range.
 */
package app.util2


internal fun rangeEquals(os: Array<Any?>, offset: Int, count: Int, list: List<Any?>): Boolean {
    if (count != list.size) {
        return false
    }
    for (i in 0..<count) if (os[offset + i]!=list[i]) return false
    return true
}

internal fun Array<Any?>.toString(offset: Int, count: Int, thisCollection: Collection<*>): String {
    val result = StringBuilder(count * 3 + 2)
    result.append('[')
    for (i in 0..<count) {
        if (i > 0) result.append(", ")
        val o: Any? = this[offset + i]
        // Printing the owning collection itself would call its toString again and recurse without
        // end.
        if (o === thisCollection) result.append("(this Collection)")
        else result.append(o)
    }
    result.append(']')
    return result.toString()
}

internal fun Array<Any?>.fillNulls(from: Int, to: Int) {
    for (i in from..<to) this[i] = null
}
