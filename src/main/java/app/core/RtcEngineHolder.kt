/*
 * Holds an optional RtcEngine. release stops its preview, leaves the channel, then clears the
 * reference.
 */
package app.core

import android.content.Context
import io.agora.rtc2.RtcEngine

class RtcEngineHolder(val context: Context) {
    var rtcEngine: RtcEngine? = null

    fun release() {
        rtcEngine?.run {
            stopPreview()
            leaveChannel()
        }
        rtcEngine = null
    }
}
