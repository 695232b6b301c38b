/*
 * Runs one of eleven unrelated jobs on a target object, chosen by the kind passed at construction.
 * Each branch casts target to the type it needs, so target and kind must match or run throws
 * ClassCastException. The jobs include finishing a screen recording (trim the video, store the
 * file, stop the service), small view updates, and guarded runs of I/O and background tasks that
 * log or report any throwable. Others build and queue a feature-request toast, or load user
 * details and post them with a presenter. No state is held beyond the two constructor fields.
 */
package app.instabug.recording

import animation.EndActionRunnable
import app.attachments.AttachmentDirectory
import app.background.BackgroundTaskRunner
import capture.RecordingResult
import executor.ExecutorProvider
import features.FeatureRequestPresenter
import features.FeatureRequestView
import gestures.ToastTouchListener
import identity.SdkMetadata
import lambdas.DefaultLambdas
import media.VideoTrimmer
import recorder.RecordingCallback
import sdk.StringKey
import app.settings.Request
import storage.PrefsStore
import store.RecordingStore
import tasks.TaskQueue
import toasts.ToastBuilder
import toasts.ToastManager
import toasts.ToastRecord
import app.core5.ErrorReporter
import util.Guards
import app.core5.IbgLogger
import util.LocaleHelper
import util.StringLocalizer
import app.messaging.ScreenRecordingController
import com.mireno.app.ui.views.LoadingBarView
import com.mireno.app.ui.views.PhoneNumberInputLayout
import com.instabug.bug.internal.video.ScreenRecordingService
import com.instabug.featuresrequest.R
import com.instabug.featuresrequest.ui.custom.IbFrRippleView
import com.instabug.featuresrequest.ui.custom.ThanksActivity
import android.content.Context
import android.os.Handler
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as ScreenRecordingController
                // outputPath is cast to String, so a null path fails here before any trimming is
                // tried.
                val videoFile = File(controller.outputPath as String)
                try {
                    val trimmed = VideoTrimmer.trim(videoFile, AttachmentDirectory.get(controller.context as Context))
                    // Size is logged in whole KB through integer division: 2,560,000 bytes logs
                    // 2500 KB.
                    IbgLogger.info("IBG-Core", "Recorded video file size after trim: ${trimmed.length() / 1024L} KB")
                    (RecordingStore.getInstance().result as RecordingResult).file = trimmed
                } catch (e: IOException) {
                    // On an IOException or IllegalArgumentException from trimming, the untrimmed
                    // file is stored instead, so either of these failures still leaves a file in
                    // the shared result.
                    e.printStackTrace()
                    (RecordingStore.getInstance().result as RecordingResult).file = videoFile
                } catch (t: IllegalArgumentException) {
                    t.printStackTrace()
                    (RecordingStore.getInstance().result as RecordingResult).file = videoFile
                }
                val service = (controller.callback as RecordingCallback).service as ScreenRecordingService
                // The service is stopped only after the result file is set; stopForeground(true)
                // also removes its notification.
                service.stopForeground(true)
                service.stopSelf()
            }
            1 -> {
                (target as IbFrRippleView).invalidate()
            }
            2 -> {
                (target as ThanksActivity).let {
                    it.finish()
                    // Replaces the default close transition with a fade in and fade out.
                    it.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
            3 -> {
                val view = target as LoadingBarView
                // Fades the view to half opacity over 1000 ms, then passes the view and the same
                // duration to EndActionRunnable with kind 6.
                val millis = TimeUnit.SECONDS.toMillis(1L)
                view.animate().alpha(0.5f).setDuration(millis).withEndAction(
                    EndActionRunnable(view, millis, 6),
                )
            }
            4 -> {
                val layout = target as PhoneNumberInputLayout
                // Attaches the layout's own watcher to the phone input field.
                layout.binding.phoneInput.addTextChangedListener(layout.phoneTextWatcher)
            }
            5 -> {
                val queue = target as TaskQueue
                // The queue goes through Guards.check before its file is read. A null file or one
                // that is not on disk is skipped.
                Guards.check(queue)
                queue.getFile()?.let { sig ->
                    if (sig.exists()) DefaultLambdas.accept(sig)
                }
            }
            6 -> {
                (target as ImageButton).let {
                    it.invalidate()
                    it.isPressed = false
                }
            }
            7 -> {
                val currentTask = target as Runnable
                // The task runs only when ExecutorProvider.current() is non-null; otherwise it is
                // dropped without any log.
                if (ExecutorProvider.current() != null) {
                    try {
                        currentTask.run()
                    } catch (t: Throwable) {
                        when (t) {
                            is OutOfMemoryError ->
                                IbgLogger.error("IBG-Core", "low memory, can't run i/o task", t)
                            else -> IbgLogger.error("IBG-Core", "Error while running IO task", t)
                        }
                    }
                }
            }
            8 -> {
                if (ExecutorProvider.current() != null) {
                    val task = target as BackgroundTaskRunner
                    try {
                        task.run()
                    } catch (e: Throwable) {
                        // Every throwable is reported, and an out-of-memory error is reported a
                        // second time through the dedicated call.
                        ErrorReporter.report(e)
                        if (e is OutOfMemoryError) ErrorReporter.reportOutOfMemory(e)
                    }
                }
            }
            9 -> {
                val view = target as FeatureRequestView
                // Nothing is built or shown once the view has no context.
                if (view.context != null) {
                    // The resource string is the localizer's fallback. If the localizer still
                    // returns null, the resource string is used directly.
                    val localizedMessage =
                        StringLocalizer.localize(
                            StringKey.FEATURES_REQUEST_ADD_FEATURE_TOAST,
                            view.getLocalizedString(R.string.feature_requests_new_toast_message),
                        )
                    val layout = view.container
                    val message = localizedMessage
                        ?: view.getLocalizedString(R.string.feature_requests_new_toast_message)
                    val toast = ToastBuilder(layout)
                    val messageView = toast.snackbar.messageView
                    if (messageView != null) {
                        messageView.text = message
                    }
                    val actionView = toast.snackbar.actionView
                    if (actionView != null) {
                        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
                        actionView.setTextColor(-1)
                    }
                    // The close icon goes before the text when this holds, after it otherwise
                    if (LocaleHelper.isRtl(view.context)) {
                        // In RTL the scaled icon fills the start slot (index 0) and otherwise the
                        // end slot (index 2). The top and bottom drawables are kept in both cases.
                        val iconTarget = toast.snackbar.messageView
                        val context = toast.context
                        val icon = ContextCompat.getDrawable(context, R.drawable.ibg_core_ic_close)
                            ?: throw IllegalArgumentException("resource_id is not a valid drawable!")
                        // The icon is 24 dp in pixels, with densityDpi/160 as the scale. At 480
                        // dpi that is 3.0 × 24 = 72 px.
                        val scaled = toast.scaleDrawable(
                            icon,
                            (context.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt(),
                        )
                        if (iconTarget != null) {
                            val compoundDrawables = iconTarget.compoundDrawables
                            iconTarget.setCompoundDrawables(
                                scaled,
                                compoundDrawables[1],
                                compoundDrawables[2],
                                compoundDrawables[3],
                            )
                        }
                    } else {
                        val iconTarget = toast.snackbar.messageView
                        val context = toast.context
                        val icon = ContextCompat.getDrawable(context, R.drawable.ibg_core_ic_close)
                            ?: throw IllegalArgumentException("resource_id is not a valid drawable!")
                        val scaled = toast.scaleDrawable(
                            icon,
                            (context.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt(),
                        )
                        if (iconTarget != null) {
                            val compoundDrawables = iconTarget.compoundDrawables
                            iconTarget.setCompoundDrawables(
                                compoundDrawables[0],
                                compoundDrawables[1],
                                scaled,
                                compoundDrawables[3],
                            )
                        }
                    }
                    val snackbar = toast.snackbar
                    snackbar.u = 3000
                    snackbar.setBackgroundColor(
                        view.resources.getColor(R.color.ib_fr_new_feature_toast_bg),
                    )
                    // Text colour, queueing and touch handling only happen when the snackbar
                    // contains a view with id snackbar_text.
                    val textView = snackbar.findViewById(R.id.snackbar_text) as TextView?
                    textView?.let {
                        it.setTextColor(-1)
                        val manager = ToastManager.getInstance()
                        val callback = toast.callback
                        // Hand the toast over to the shared manager
                        synchronized(manager.lock) {
                            // If this toast is already current, its pending handler messages are
                            // removed and its timeout is scheduled again. Otherwise it becomes
                            // next, reusing the queued record when that record already holds this
                            // callback.
                            val current = manager.current as ToastRecord?
                            val next = manager.next as ToastRecord?
                            if (current != null && manager.isCurrent(callback)) {
                                (manager.handler as Handler).removeCallbacksAndMessages(current)
                                manager.scheduleTimeout(current)
                            } else {
                                val pending = manager.next as ToastRecord?
                                val record =
                                    if (pending != null && pending.callback.get() === callback) next else ToastRecord(callback)
                                manager.current = current
                                manager.next = record
                                // If there is no current toast, or it cannot be cancelled, it is
                                // dropped and the next one is shown at once.
                                if (current == null || !ToastManager.cancel(current, 4)) {
                                    manager.current = null
                                    manager.showNext()
                                }
                            }
                        }
                        // Touch handling is attached only after the toast has been queued, using
                        // ToastTouchListener kind 2 on the same toast.
                        toast.snackbar.setOnTouchListener(ToastTouchListener(toast, 2))
                    }
                }
            }
            else -> {
                val presenter = target as FeatureRequestPresenter
                val email = SdkMetadata.getEmail()
                // The email is set on the presenter first and is also passed to the posted task.
                presenter.email = email
                // The name starts empty. It is read from preferences under entered_name only when
                // both the check and the prefs store are non-null, with empty as the default there
                // too.
                var enteredName: String? = ""
                if (com.google.firebase.concurrent.j.n() != null) {
                    val prefs = Request.getInstance().prefs as PrefsStore?
                    if (prefs != null) {
                        enteredName = prefs.getString("entered_name", "")
                    }
                }
                // The presenter, email, name and the number 12 are handed to a task posted through
                // ExecutorProvider rather than applied here.
                ExecutorProvider.post(
                    io.intercom.android.sdk.overlay.b_2(
                        presenter,
                        email,
                        enteredName,
                        12,
                    ),
                )
            }
        }
    }
}
