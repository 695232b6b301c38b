/*
 * Click callback that reloads the view model's announcements with the loading spinner shown,
 * whichever view was clicked.
 */
package announcement

import android.view.View
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel

class ViewClickAction(private val viewModel: AnnouncementComponentViewModel, index: Int) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        viewModel.loadAnnouncements(true)
    }
}
