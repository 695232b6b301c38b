/*
 * Holds the message from a desk reservation release; toString builds its text through
 * StringUtils.appendAndBuild.
 */
package app.graphql

import app.text.StringUtils
data class ReleaseDeskReservation2(val message: String) {
    override fun toString(): String {
        val sb = StringBuilder("ReleaseDeskReservation(message=")
        return StringUtils.appendAndBuild(sb, this.message, ")")
    }
}
