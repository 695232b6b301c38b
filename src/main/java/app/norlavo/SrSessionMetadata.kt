/*
 * Holds one session replay metadata row. The session status is the only mutable field.
 */
package app.norlavo

class SrSessionMetadata(
    val startTime: Long,
    val partialId: UInt,
    val uuid: String,
    var status: String
) {
    /**
     * Two instances are equal only when uuid, start time, partial id and status all match, so
     * changing `status` changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SrSessionMetadata) return false

        if (uuid != other.uuid) return false
        if (startTime != other.startTime) return false
        if (partialId != other.partialId) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Combines the same four fields as `equals` with multiplier 31, so equal instances always hash
     * the same.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + partialId.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String =
        "SRSessionMetadata(uuid=${uuid}, startTime=${startTime}, partialId=${partialId}, status=${status})"
}
