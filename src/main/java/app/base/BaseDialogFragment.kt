/*
 * Base dialog fragment that builds a GestureTrackingDialog, attaches a DatabaseHelper to the
 * dialog's root view once the view exists, and logs the screen name when a subclass supplies one.
 * Showing is silently skipped once the fragment manager can no longer commit a transaction.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenType
import app.storage.DatabaseHelper
import app.util2.logScreenDisplayed

abstract class BaseDialogFragment : DialogFragment() {
    lateinit var analytics: AnalyticsTracker

    internal var databaseHelper: DatabaseHelper? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every dialog from this fragment is a GestureTrackingDialog built with the hosting activity.
        return GestureTrackingDialog(this, requireActivity())
    }

    /**
     * analytics is lateinit and must be assigned before this runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        databaseHelper = DatabaseHelper(
            requireContext(),
            view.rootView as ViewGroup,
            analytics,
            ScreenType.DIALOG
        )

        viewName()
            .takeIf { it.isNotBlank() }
            ?.let { analytics.logScreenDisplayed(it) }
    }

    /**
     * Final so no subclass can bypass the check; committing after state is saved would otherwise
     * throw IllegalStateException.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Blank by default, so no screen is logged unless a subclass overrides this.
     */
    open fun viewName(): String = String()
}
