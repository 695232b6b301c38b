/*
 * Shows a one-time hint tooltip on the last list item once scrolling brings that item fully into
 * view. Each scroll callback compares the last completely visible position with the owner's
 * adapter size, and a preferences flag stops the hint from appearing again.
 */
package app.schedule.invite

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.applyDefaultStyle
import app.tooltip.SliderConfig
import app.tooltip.Tooltip
import app.tooltip.TooltipAlignment
import app.util2.TooltipAttacher
import com.mireno.app.R

internal class LastItemTooltipScrollListener(private val recyclerView: RecyclerView, private val owner: SchedulingScreenHelper) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // the list given to the constructor is checked, not the one passed in
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val adapter = owner.adapter

        // Because itemCount - 1 is the last index, this branch runs as soon as the final item is
        // completely visible.
        if (lastPosition >= adapter.itemCount - 1) {

            // the hint is shown only once
            if (!owner.inviteViewModel.envoyPreferences.hasSeenNewGroupToolTip) {
                // The flag is saved before the tooltip is built and attached, so the hint is not
                // retried on later scrolls even if no view is found for the position below.
                owner.inviteViewModel.envoyPreferences.hasSeenNewGroupToolTip = true

                val toolTipBuilder = SliderConfig(owner.activity)
                applyDefaultStyle(toolTipBuilder) // apply default styles
                toolTipBuilder.setTextResId(R.string.You_can_scroll_left_and_right_to_select_a_group)

                toolTipBuilder.anchorRatio = 0.8f

                toolTipBuilder.alignment = TooltipAlignment.ALIGN_ANCHOR
                val toolTip = Tooltip(owner.activity, toolTipBuilder)

                layoutManager.findViewByPosition(lastPosition)?.let {
                    TooltipAttacher.attach(it, toolTip)
                }
            }
        }
    }
}
