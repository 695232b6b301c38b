/*
 * Function objects passed to lazy in LocationTracker: kind 0 yields AppServices.initializer.value,
 * and every other kind yields AppServices.featureFlags().
 */
package app.location.tracking

import app.lifecycle.AppServices

class SingletonProvider private constructor(private val kind: Int) : () -> Any {

    companion object {
        val DEFAULT_INSTANCE = SingletonProvider(0)
        val ALT_INSTANCE = SingletonProvider(1)
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> AppServices.initializer.value
            else -> AppServices.featureFlags()
        }
    }
}
