/*
 * Outcome of archiving an announcement: a server message and a success flag.
 */
package app.graphql

data class ArchiveAnnouncementResult(val message: String, val success: Boolean) {
    override fun toString(): String = "ArchiveAnnouncement(message=$message, success=$success)"
}
