/*
 * The server's reply to marking an announcement seen: message text and a success flag.
 */
package app.graphql

data class MarkAnnouncementAsSeenResult(val message: String, val success: Boolean) {
    override fun toString(): String = "MarkAnnouncementAsSeen(message=$message, success=$success)"
}
