package app.announcement

import Kj.z0_2
import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel

/**
 * Suspends the caller for as long as collection runs, handing each intent to
 * handleAnnouncementMenuIntent.
 */
internal suspend inline fun AnnouncementMenuViewModel.collectAnnouncements() =
    z0_2.l(events.value).collect(::handleAnnouncementMenuIntent)
