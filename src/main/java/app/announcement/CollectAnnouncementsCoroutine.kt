/*
 * Passes each queued intent, in order, to handleAnnouncementMenuIntent until the channel closes.
 */
package app.announcement

import kotlinx.coroutines.flow.receiveAsFlow
import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel

internal suspend inline fun AnnouncementMenuViewModel.collectAnnouncements() =
    events.value.receiveAsFlow().collect(::handleAnnouncementMenuIntent)
