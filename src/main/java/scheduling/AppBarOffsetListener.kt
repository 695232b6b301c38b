/*
 * Fades and toggles app bar content as the AppBarLayout collapses, picking a fragment layout by
 * kind. Each offset is first turned into a fraction of the total scroll range.
 */
package scheduling

import android.view.View
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.google.android.material.appbar.AppBarLayout
import app.base.BaseFragment
import app.core4.LiveDataUtils
import kotlin.math.abs

/** Kind 0 handles a [SchedulingFragment], any other kind a [ProfileFragment]. */
class AppBarOffsetListener(
    private val ref: BaseFragment,
    private val kind: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            0 -> {
                val fragment = ref as SchedulingFragment
                // Skips all work until the fragment reports its view ready, so its binding is not
                // touched early.
                if (!fragment.isViewReady()) return
                // Pull-to-refresh is allowed only with the bar fully expanded (offset 0) and no
                // multi-selection active.
                val enabled = verticalOffset == 0
                        && !LiveDataUtils.requireValue(fragment.schedulingViewModel.uiState).isMultiSelection
                fragment.binding.swipeRefreshLayout.isEnabled = enabled

                val offset = verticalOffset.toFloat() / fragment.binding.appBarLayout.totalScrollRange
                val absOffset = abs(offset)
                // The calendar stays opaque up to half collapse, then fades: offset -150 over
                // range 200 gives 0.75, so alpha 0.25.
                fragment.binding.calendarView.alpha = if (absOffset > 0.5) 1 - absOffset else 1f
            }
            else -> {
                val fragment = ref as ProfileFragment
                val absOffset = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                fragment.binding.headerLayout.alpha = 1f - absOffset
                // Below 0.6 the collapsed-toolbar views are hidden; from 0.6 they fade in with the
                // fraction, e.g. 0.8 gives alpha 0.8 while headerLayout drops to 0.2.
                if (absOffset < 0.6f) {
                    fragment.toolbarCloseBinding.headerView.alpha = 0f
                    fragment.toolbarCloseBinding.secondPicker.visibility = View.GONE
                    fragment.toolbarCloseBinding.firstPicker.alpha = 0f
                } else {
                    fragment.toolbarCloseBinding.secondPicker.visibility = View.VISIBLE
                    fragment.toolbarCloseBinding.headerView.alpha = absOffset
                    fragment.toolbarCloseBinding.firstPicker.alpha = absOffset
                }
            }
        }
    }
}
