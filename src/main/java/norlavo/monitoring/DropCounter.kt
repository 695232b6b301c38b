/*
 * Increments one drop counter on an analytics object: mode 0 counts session storage violations,
 * any other mode counts screenshots storage violations.
 */
package norlavo.monitoring

internal class DropCounter(private val mode: Int) : (SRAnalytics) -> Unit {

    companion object {
        val sessionStorageViolation = DropCounter(0)

        val screenshotsStorageViolation = DropCounter(1)
    }

    override fun invoke(filtrate: SRAnalytics) {
        when (mode) {
            0 -> filtrate.sessionStorageViolationDrops++
            else -> filtrate.screenshotsStorageViolationDrops++
        }
    }
}
