package app.home.support

import app.card.Announcement
import kotlinx.parcelize.Parcelize

/** Show the sent log of [announcement], the emergency notification just sent. */
@Parcelize
data class SentLog(val announcement: Announcement) : Destination()
