/*
 * Holds one direct upload's blob ids, target URL, optional key and headers list. Equality compares
 * all five fields, and hashCode folds them in the same order as toString using the multiply-by-31
 * scheme.
 */
package app.graphql

/**
 * Direct upload information
 */
class CreateDirectUpload(
  val blobId: String,
  val signedBlobId: String,
  val url: String,
  val key: String?,
  val headers: kotlin.collections.ArrayList<Any?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateDirectUpload) return false
    if (blobId != other.blobId) return false
    if (signedBlobId != other.signedBlobId) return false
    if (url != other.url) return false
    if (headers != other.headers) return false
    if (key != other.key) return false
    return true
  }

  override fun hashCode(): Int {
    var result = blobId.hashCode()
    result = 31 * result + signedBlobId.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + headers.hashCode()
    // A null key hashes to 0 through Kotlin's nullable hashCode extension, so a null key never
    // throws here.
    result = 31 * result + key.hashCode()
    return result
  }

  override fun toString(): String =
      "CreateDirectUpload(blobId=$blobId, signedBlobId=$signedBlobId, url=$url, headers=$headers, key=$key)"
}
