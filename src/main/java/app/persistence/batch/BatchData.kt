package app.persistence.batch

/**
 * Holds one batch's data and optional metadata. equals and hashCode are written out by hand so the
 * metadata bytes compare by content.
 */
class BatchData(
    val id: BatchId,
    val data: List<ByteArray>,
    val metadata: ByteArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BatchData
        // The id and data use their own equals; the data list compares its elements with each
        // element's equals.
        if (id != other.id) {
            return false
        }
        if (data != other.data) {
            return false
        }
        val otherMetadata = other.metadata
        val ownMetadata = metadata
        // Null metadata equals only null metadata. Two non-null arrays are equal when their bytes
        // match, even if they are different array objects.
        if (ownMetadata != null) {
            if (otherMetadata == null) {
                return false
            }
            if (!ownMetadata.contentEquals(otherMetadata)) {
                return false
            }
        } else if (otherMetadata != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        // Null metadata contributes 0, and non-null metadata hashes by content, matching the
        // content-based check in equals.
        result = 31 * result + (metadata?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints the metadata bytes, or "null" when there is none.
        return "BatchData(id=" + id + ", data=" + data + ", metadata=" + metadata.contentToString() + ")"
    }
}
