/*
 * Hands back the activity's default view model provider factory each time it is invoked, with no
 * arguments.
 */
package app.sentlog

import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity
import kotlin.jvm.internal.Lambda

internal class SentLogFactoryProvider(private val activity: SentLogActivity) : Lambda<Any>(0),
    () -> Any {
    override fun invoke():
            Any {
        return activity.defaultViewModelProviderFactory
    }
}
