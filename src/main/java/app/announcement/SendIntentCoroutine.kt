/*
 * Queues an intent on the view model's channel for collectAnnouncements.
 */
package app.announcement

import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel

internal suspend inline fun AnnouncementMenuViewModel.sendIntent(intent: AnnouncementMenuIntent) =
    events.value.send(intent)
