/*
 * Reads one of two modes from a ScreenEventObject, picked by a selector fixed when each shared
 * instance was created.
 */
package app.tasks3

class ProviderFunction private constructor(private val selector: Int) : Function1<ScreenEventObject, Any?> {
    /**
     * Selector 0 returns the screenshots mode; any other selector value returns the steps mode.
     */
    override fun invoke(p: ScreenEventObject): Any? = if (selector == 0) p.getScreenshotsMode() else p.getStepsMode()

    companion object {
        @JvmField val FIRST_PROVIDER = ProviderFunction(0)
        @JvmField val SECOND_PROVIDER = ProviderFunction(1)
    }
}
