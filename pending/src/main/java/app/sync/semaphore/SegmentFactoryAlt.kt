/*
 * Makes a SemaphoreSegment from an id and a previous segment, third argument zero.
 */
package app.sync.semaphore

class SegmentFactoryAlt : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentFactoryAlt()
    }
}
