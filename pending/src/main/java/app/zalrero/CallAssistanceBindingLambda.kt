/*
 * Runs one of several activity tasks picked by opcode. Opcodes 0 to 4 send a call action to the
 * activity's view model and return Unit, 5 inflates the layout and builds an ActivityBinding from
 * it, 6 returns the view model store and any other value returns the default creation extras.
 */
package app.zalrero

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityBinding
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity

class CallAssistanceBindingLambda(
	private val activity: ZalreRoActivity,
	private val opcode: Int
) : Function0<Any?>
{
	override fun invoke(): Any? {
		val a = kotlin.Unit

		when (opcode) {

			0 -> activity.viewModel.handleAction(HangUpAction)

			1 -> activity.viewModel.handleAction(MuteAction)

			2 -> activity.viewModel.handleAction(SpeakerAction)

			3 -> activity.viewModel.handleAction(CameraAction)

			4 -> activity.viewModel.handleAction(RetryAction)

			5 -> {
				val view = activity.layoutInflater.inflate(2131558430, null, false)
				// Bind the required child views, reporting the first one that is missing.
				var missingId = 2131362303
				val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131362303)
				if (composeView != null) {
					missingId = 2131363164
					val firstFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131363164)
					if (firstFrame != null) {
						missingId = 2131363530
						val secondFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131363530)
						if (secondFrame != null) {
							missingId = 2131364001
							val container = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364001)
							if (container != null) {
								// The inflated root is cast to ConstraintLayout here, so this only
								// succeeds if the layout's root is one.
								return ActivityBinding(view as ConstraintLayout, composeView, firstFrame, secondFrame, container)
							}
						}
					}
				}
				val resourceName = view.resources.getResourceName(missingId)
				throw NullPointerException("Missing required view with ID: " + resourceName)
			}

			6 -> return activity.viewModelStore

			else -> return activity.defaultViewModelCreationExtras
		}
		// Only opcodes 0 to 4 reach this return.
		return a
	}
}
