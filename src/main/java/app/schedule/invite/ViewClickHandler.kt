/*
 * Action for an error screen: a click asks the view model to load the workplace groups again.
 */
package app.schedule.invite

import android.view.View
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel

class ViewClickHandler(
    private val eposFunctionReferenceImpl: ScheduledInviteComponentViewModel,
    private val caseIndex: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        eposFunctionReferenceImpl.loadGroups()
    }
}
