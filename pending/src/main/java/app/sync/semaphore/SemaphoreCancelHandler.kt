/*
 * Called with a Throwable, it calls g(null) on the stored semaphore. For any kind other than 0, it
 * first uses d.h to set that semaphore's field to null.
 */
package app.sync.semaphore

import Qj.c_2
import Qj.d

class SemaphoreCancelHandler(
    val semaphore: d,
    val segment: c_2,
    val kind: Int
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        when (kind) {
            0 -> {
                semaphore.g(null)
            }
            else -> {
                // Clear the field behind the updater before calling g
                val instance = d.h
                instance.set(semaphore, null)
                semaphore.g(null)
            }
        }
    }
}
