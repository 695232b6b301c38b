/*
 * A zero-argument callback that returns the activity's default view model provider factory.
 */
package app.envoy.ui

import com.mireno.app.ui.screens.envoy.EnvoyActivity
import kotlin.jvm.internal.Lambda

class EnvoyViewModelFactoryLambda(
    private val activity: EnvoyActivity,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
