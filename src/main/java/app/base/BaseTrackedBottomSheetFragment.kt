/*
 * Base bottom sheet fragment that builds its own dialog, tracks touches and screen views, and can
 * lock the sheet against dismissal. onCreateDialog creates a TrackingBottomSheetDialog and keeps
 * its behavior. onViewCreated builds the detector that this dialog feeds. setupDialog installs a
 * TouchOutsideHandler, and a DialogWindowCleanupObserver removes it on destroy.
 */
package app.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenType
import app.imagecrop.OnBackKeyListener
import app.storage.DatabaseHelper
import curtains.phoneWindow
import curtains.touchEventInterceptors
import app.util2.logScreenDisplayed
import com.mireno.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseTrackedBottomSheetFragment() : BottomSheetDialogFragment() {

    lateinit var analytics: AnalyticsTracker

    lateinit var detector: DatabaseHelper

    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    fun collapseToPeek() {
        // A zero peek height is replaced from the dimension resource before collapsing. The state
        // is written only when it differs.
        if (bottomSheetBehavior.peekHeight == 0) {
            bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.surface_bottom_sheet_expanded_height)
        }
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun setupDialog(rootView: View, onBackPressed: () -> Unit) {
        val handler = TouchOutsideHandler(rootView, this)
        // If the view is null, the handler is not installed, but the cleanup observer is still
        // added.
        view?.phoneWindow?.touchEventInterceptors?.add(handler)
        lifecycle.addObserver(DialogWindowCleanupObserver(this, handler))

        // With cancel and outside-touch dismissal turned off, back presses reach only
        // onBackPressed through the key listener.
        isCancelable = false
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setOnKeyListener(OnBackKeyListener(onBackPressed))
            window?.apply {
                attributes?.windowAnimations = R.style.DialogAnimation
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = TrackingBottomSheetDialog(this, requireContext(), theme).also {
        // get a reference to the BottomSheetBehavior after dialog is already initialized
        bottomSheetBehavior = it.behavior
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // analytics must be set before this runs. The detector is built as a DIALOG screen over
        // the view's root.
        detector = DatabaseHelper(
            context = requireContext(),
            view = view.rootView as ViewGroup,
            analytics = analytics,
            screenType = ScreenType.DIALOG
        )

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        trackView(analytics, viewName())
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // Nothing is shown once the manager is destroyed or its state is saved, because committing
        // the transaction then would throw.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    open fun viewName() = String()

    open fun trackView(analytics: AnalyticsTracker?, viewName: String) {
        val screenName = viewName.takeUnless { it.isBlank() }
        if (screenName != null) {
            analytics?.logScreenDisplayed(screenName)
        }
    }
}
