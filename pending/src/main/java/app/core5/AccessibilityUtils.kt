/*
 * Detects whether the TalkBack screen reader is running and, only then, sends a spoken
 * announcement through the system accessibility manager. Both functions take their context from
 * SdkCore, so without a context neither reports or sends anything.
 */
package app.core5

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import app.dispatch.SdkCore
import app.geofence.db.StringUtils2

fun isTalkBackEnabled(): Boolean {
    val ctx = SdkCore.getContext()
    // A missing context or a missing accessibility manager gives false, not an error.
    return if (ctx == null) {
        false
    } else {
        val manager: AccessibilityManager? = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (manager != null) {
            // Only services that give spoken feedback are listed, and a match is any service whose
            // id contains TalkBackService.
            val enabledServices = manager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN
            )
            if (!enabledServices.isNullOrEmpty()) {
                var flag = false
                for (info in enabledServices) {
                    if (StringUtils2.contains(info.id, "TalkBackService", false)) {
                        flag = true
                        break
                    }
                }
                flag
            } else {
                false
            }
        } else {
            false
        }
    }
}

@Suppress("DEPRECATION")
fun announceForAccessibility(message: String) {
    // Returns early unless TalkBack is enabled, so no event is built when no screen reader would
    // speak it.
    val sdkVersion = Build.VERSION.SDK_INT.takeIf {
        isTalkBackEnabled()
    } ?: return
    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT) ?: return
    event.text.add(message)
    val ctx = SdkCore.getContext()
    val manager: AccessibilityManager? = ctx?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    manager?.sendAccessibilityEvent(event)
}
