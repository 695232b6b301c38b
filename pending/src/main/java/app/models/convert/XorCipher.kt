/*
 * XORs the bytes of each range the cursor exposes with the key, repeating the key cyclically. The
 * key position carries across ranges, so the ranges are ciphered as one continuous sequence.
 */
package app.models.convert

import Bk.h

/**
 * Applies XOR cipher in-place to a buffer cursor.
 */
fun xorInPlace(cursor: h, key: ByteArray) {
    // This index is never reset per range, so a range that ends partway through the key continues
    // with the next key byte.
    var keyIndex = 0
    do {
        val segmentArray = cursor.w
        var offset = cursor.x
        val limit = cursor.y
        if (segmentArray != null) {
            while (offset < limit) {
                segmentArray[offset] = segmentArray[offset].toInt().xor(key[keyIndex % key.size].toInt()).toByte()
                offset++
                keyIndex++
            }
        }
        if (cursor.v == cursor.s!!.t) {
            throw IllegalStateException("no more bytes")
        }
        val nextOffset = if (cursor.v == -1L) 0L else cursor.v + (cursor.y - cursor.x)
        val result = cursor.l(nextOffset)
        if (result == -1) return
    } while (true)
}
