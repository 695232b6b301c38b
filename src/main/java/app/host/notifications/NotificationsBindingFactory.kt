/*
 * Bundles several activity-bound producers into one Function0, and caseIndex chooses which one
 * runs. The cases build the preference adapter wired to a row-click handler, dispatch RefreshState
 * or Logout, inflate the screen's view binding, or return the activity's ViewModelStore or its
 * default creation extras. The dispatch cases return Unit, which is why the result type is Any?.
 */
package app.host.notifications

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityHostNotificationsBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar

class NotificationsBindingFactory(
    private val activity: HostNotificationsActivity,
    val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Handler case 0 turns a tapped row position into a
            // NotificationPreferenceRowClickIntent.
            0 -> PreferenceAdapter(NotificationsEventHandler(activity, 0))

            1 -> {
                activity.viewModel.dispatch(RefreshState)
                Unit
            }

            2 -> {
                activity.viewModel.dispatch(Logout)
                Unit
            }

            3 -> {
                // Inflate the layout and bind its required views
                val layoutInflater = activity.layoutInflater
                // Inflated without a parent and not attached, so the caller decides where the root
                // view goes.
                val view = layoutInflater.inflate(R.layout.activity_host_notifications, null, false)
                // missingId always holds the ID about to be checked, so a failed lookup names
                // exactly that view in the exception; the views are checked in the order progress
                // bar, list, text, toolbar.
                var missingId = R.id.progress_bar_7
                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_7)
                if (progressBar != null) {
                    missingId = R.id.recycler_view_2
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_2)
                    if (recyclerView != null) {
                        missingId = R.id.notifications_binding_factory
                        // The text view only has to exist; it is not passed into the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.notifications_binding_factory) != null) {
                            missingId = R.id.toolbar_8
                            val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar_8)
                            if (toolbar != null) {
                                // The root must be a ConstraintLayout, otherwise the cast throws
                                // ClassCastException.
                                return ActivityHostNotificationsBinding(
                                    view as ConstraintLayout,
                                    recyclerView,
                                    progressBar,
                                    toolbar
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
