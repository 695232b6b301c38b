package app.explore

import android.view.View
import app.parcel3.MultiRoleHandler
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel

/**
 * kind 0, 1 and 2 pick fixed events and any other value sends dependency; holder.quaternary must
 * be an ExploreComponentViewModel or the cast throws.
 */
class ExploreClickListener(val holder: MultiRoleHandler, val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) = when (kind) {
        0 -> (holder.quaternary as ExploreComponentViewModel).handleEvent(ScreenEventObject)
        1 -> (holder.quaternary as ExploreComponentViewModel).handleEvent(AudienceType)
        2 -> (holder.quaternary as ExploreComponentViewModel).handleEvent(DeskFilters)
        else -> (holder.quaternary as ExploreComponentViewModel).handleEvent(dependency)
    }
}
