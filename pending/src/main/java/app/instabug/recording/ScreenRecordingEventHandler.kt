/*
 * Routes each value this subscriber receives to one of three reactions, chosen by the kind fixed
 * at construction. Kind 0 reacts to app-state changes, kind 1 to picker results, and any other
 * kind to picker events. Each branch casts the value to the type its kind expects, so a value of
 * the wrong type throws ClassCastException. Every branch acts on the same recording service
 * instance.
 */
package app.instabug.recording

import app.dispatch.SdkCore
import lifecycle.AppState
import reactive.Subscriber
import capture.PickerResult
import capture.PickerEvent
import app.core2.SessionCoordinator
import state.ScreenRecordingState
import android.app.ActivityManager
import android.content.Context
import com.instabug.bug.internal.video.ScreenRecordingService
import executor.ExecutorProvider

class ScreenRecordingEventHandler(
    val service: ScreenRecordingService,
    val kind: Int,
) : Subscriber {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val s = value as AppState
                if (SdkCore.getContext() != null && s == AppState.FINISH) {
                    // This runs only when the SDK context exists and the state is FINISH. Passing
                    // Integer.MAX_VALUE asks the system for every running service it will report.
                    val manager = service.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    val services: List<ActivityManager.RunningServiceInfo>? =
                        manager?.getRunningServices(Integer.MAX_VALUE)
                    // A missing ActivityManager and an empty service list both return without
                    // calling b().
                    if (services.isNullOrEmpty()) return
                    // Stop only while the recording service still runs in the foreground
                    for (serviceInfo in services) {
                        if (serviceInfo.service.className == ScreenRecordingService::class.java.name &&
                            serviceInfo.foreground
                        ) {
                            service.b()
                            break
                        }
                    }
                }
            }
            1 -> {
                val r = value as PickerResult
                // Type 3 calls b() directly. Otherwise the recording is ended only when the
                // pending flag is set or the type is 1, and other types do nothing.
                if (r.type == 3) {
                    service.b()
                } else if (ScreenRecordingState.getInstance().pending || r.type == 1) {
                    // The flag is cleared before the controller lookup, so it stays cleared even
                    // when there is no controller and nothing is ended.
                    ScreenRecordingState.getInstance().pending = false
                    val controller = service.u ?: return
                    controller.end(SessionCoordinator(service, r, false))
                }
            }
            else -> {
                val e = value as PickerEvent
                // The event is not handled on the calling thread; it is handed to the executor.
                ExecutorProvider.execute(org.altbeacon.beacon.service.a_2(10, service, e))
            }
        }
    }
}
