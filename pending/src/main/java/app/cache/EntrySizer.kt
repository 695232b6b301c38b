package app.cache

import encoding.Utf8

/**
 * Calculates the size of a single entry in the cache
 */
object EntrySizer : (String, RecordSizer?) -> Int {
  override fun invoke(key: String, sizer: RecordSizer?): Int {
    // A null sizer leaves only the key's UTF-8 byte count.
    return Utf8.toBytes(key).size + (sizer?.sizeBytes ?: 0)
  }
}
