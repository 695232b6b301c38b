package employeedetail

import announcement.AnnouncementBinder
import announcement.AnnouncementComponentState
import announcement.AnnouncementScreenType
import app.home.support.NoDestination

/**
 * Observer of the home announcement component's state. [kind] is the role number the caller
 * passes; the announcement binder's role (28) renders loaded announcements and follows a
 * destination to the announcement screen.
 */
class StateHandler(private val binder: AnnouncementBinder, val kind: Int) : (AnnouncementComponentState) -> Unit {
    override fun invoke(state: AnnouncementComponentState) {
        if (state.type == AnnouncementScreenType.ANNOUNCEMENTS_LOADED) {
            AnnouncementBinder.renderAnnouncements(binder, state.announcementList)
        }
        if (state.destination != NoDestination) {
            AnnouncementBinder.navigateToAnnouncement(binder, state.destination)
        }
    }
}
