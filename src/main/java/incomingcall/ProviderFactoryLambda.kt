package incomingcall

import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallActivity

/**
 * Acts as a function object that returns the activity's default ViewModel provider factory each
 * time it is invoked.
 */
class ProviderFactoryLambda(
    val activity: IncomingCallActivity
) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
