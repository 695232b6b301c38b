/*
 * Pairs a user id with an Agora VideoCanvas drawn on the given surface, and compares, hashes and
 * prints instances by that id and canvas.
 */
package app.card

import android.view.SurfaceView
import io.agora.rtc2.video.VideoCanvas

class CallVideoView(
    val uid: Int,
    surfaceView: SurfaceView
) {
    // 2: fit render mode
    val canvas = VideoCanvas(surfaceView, 2, uid)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallVideoView) return false

        if (uid != other.uid) return false
        if (canvas != other.canvas) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two fields with the multiplier 31, so instances that are equal by equals above
        // also hash alike.
        return uid.hashCode() * 31 + canvas.hashCode()
    }

    override fun toString(): String {
        return "CallVideoView(uid=$uid, canvas=$canvas)"
    }
}
