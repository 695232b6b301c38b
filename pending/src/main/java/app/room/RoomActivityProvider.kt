/*
 * Returns one object for RoomActivity on each call, chosen by kind. Kinds 0 and 1 build a new
 * adapter or a new binding every time, while the other two return what the activity already holds.
 * The binding path inflates the room layout and looks up its five required children in a fixed
 * order, throwing at the first one that is absent.
 */
package app.room

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.zalrero.ComposeScreenLambda
import app.databinding.ActivityRoomBinding
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.views.CustomSwipeRefreshLayout
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar

// kind 0: rooms adapter, 1: view binding, 2: view model store, else: view model creation extras.
class RoomActivityProvider(
    private val activity: RoomActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            // The adapter's click handler is a ComposeScreenLambda bound to this activity with
            // kind 13.
            0 -> return RoomListAdapter(ComposeScreenLambda(activity, 13))
            1 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated with no parent and without attaching, and its root is
                // cast to ConstraintLayout when the binding is built.
                val view = layoutInflater.inflate(2131558451, null, false)
                // missingId is moved to each id just before it is looked up, so when a lookup
                // returns null it names the first absent view. For example, if the progress bar
                // and empty text are found but the list is not, it holds 2131363597.
                var missingId = 2131362184
                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, 2131362184)
                if (progressBar != null) {
                    missingId = 2131362605
                    val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131362605)
                    if (emptyText != null) {
                        missingId = 2131363597
                        val roomsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363597)
                        if (roomsList != null) {
                            missingId = 2131363812
                            val swipeRefresh =
                                ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(view, 2131363812)
                            if (swipeRefresh != null) {
                                missingId = 2131363922
                                val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, 2131363922)
                                if (toolbar != null) {
                                    return ActivityRoomBinding(
                                        view as ConstraintLayout,
                                        progressBar,
                                        emptyText,
                                        roomsList,
                                        swipeRefresh,
                                        toolbar,
                                    )
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the failing id into its resource name so the
                // NullPointerException message names the missing view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
