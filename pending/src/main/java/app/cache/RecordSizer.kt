/*
 * Computes a record's estimated byte size once, at construction, and records the construction time
 * in epoch milliseconds.
 */
package app.cache

import app.core4.ColumnUtils
import encoding.Utf8

public class RecordSizer(
  public val record: CacheEntry,
) {
  /** Estimated size of the record in bytes. */
  public val sizeBytes: Int

  public val timestamp: Long = System.currentTimeMillis()

  init {
    // Counts 8 bytes per header; a null header collection adds nothing.
    val headerSize = (record.headers)?.size?.times(8) ?: 0
    val keySize = 16 + Utf8.toBytes(record.key).size
    val fieldsSize = record.fields.entries.sumOf { (key, value) ->
      Utf8.toBytes(key).size + ColumnUtils.sizeOf(value)
    }
    // Adds a fixed 8 bytes, so 2 headers, key "ab" and no fields give 16 + 18 + 0 + 8 = 42.
    sizeBytes = headerSize + keySize + fieldsSize + 8
  }
}
