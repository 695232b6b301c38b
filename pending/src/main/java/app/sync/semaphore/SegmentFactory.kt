/*
 * Makes a SemaphoreSegment from an id and the previous segment, with zero third argument.
 */
package app.sync.semaphore

class SegmentFactory : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentFactory()
    }
}
