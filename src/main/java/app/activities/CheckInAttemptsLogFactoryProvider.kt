/*
 * Returns the activity's default view-model provider factory, read fresh each time this is
 * invoked.
 */
package app.activities

import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogActivity
import kotlin.jvm.internal.Lambda

class CheckInAttemptsLogFactoryProvider(private val activity: CheckInAttemptsLogActivity) : Lambda<Any>(0), Function0<Any> {
	override fun invoke(): Any {
		return activity.defaultViewModelProviderFactory
	}

}
