/*
 * Wraps one chosen NotificationChannel2 as the intent that ActivityEventHandler dispatches for
 * switchValue 4.
 */
package app.emergency

import app.card.NotificationChannel2

class ChannelSelectedIntent(val channel: NotificationChannel2) : EmergencyNotificationIntent() {

    /**
     * Two instances are equal when their channels are equal, and hashCode uses only the channel,
     * so equal intents hash alike in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChannelSelectedIntent) {
            return false
        }
        val other = other as ChannelSelectedIntent
        if (channel != other.channel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChannelSelectedIntent(channel=" + channel + ")"
    }
}
