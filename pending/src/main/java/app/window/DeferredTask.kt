/*
 * Packs many small deferred jobs into one Runnable: an integer task type picks a branch in run,
 * and two untyped slots, target and argument, carry the objects that branch casts and uses. Type 0
 * comes from the InputDetector constructor and invokes a capture lambda only when rating and
 * dialog conditions allow, while most other types forward the pair to a static helper of a library
 * class. The creator must pair each type with objects of exactly the types its branch casts to,
 * since every branch casts without checking and a mismatch throws ClassCastException when run
 * executes, not when the task is built.
 */
package app.window

import app.core.DialogButton
import app.core.showAlertDialog
import app.diagnostics.TypedHolder
import app.geofence.db.SqlActionLambda
import app.schedule.invite.ScheduledInviteState
import app.schedule.invite.SchedulingScreenHelper
import app.crash.SwitchTask
import app.ui.composables.DispatchingAction
import chatannotation.AnnotationUpdate
import diagnostics.db.DiagnosticsDb
import dispatch.ResultHolder
import dispatch.SurfaceHandle
import executors.ExecutorProvider

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.View

import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.viewpager2.widget.ViewPager2
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.instabug.chat.annotation.AnnotationView

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * All fields are set once in a constructor and never change, so what run does is fixed when the
 * task is created.
 */
class DeferredTask : Runnable {

    /**
     * Selects the branch in run; values 0 to 28 each have a branch, and any other value falls to
     * the final branch, which treats target as a Callable.
     */
    private val taskType: Int
    /**
     * Cast in run to whatever the chosen branch expects; a null here makes the non-null casts
     * throw NullPointerException instead of skipping the work.
     */
    private val target: Any?
    private val argument: Any?

    constructor(taskType: Int, target: Any?, argument: Any?) {
        this.taskType = taskType
        this.target = target
        this.argument = argument
    }

    /**
     * Builds a type 0 task, so run checks the detector's rating and dialog conditions before
     * invoking capture.
     */
    constructor(
        inputDetectionEngine: InputDetector,
        capture: () -> Unit,
    ) : this(0, inputDetectionEngine, capture)

    /**
     * Runs on whichever thread executes this Runnable; no branch in this method catches exceptions
     * except the final one, which routes a failing call into its future.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val detector = target as InputDetector
                @Suppress("UNCHECKED_CAST")
                val capture = argument as () -> Unit

                // Both checks must pass, and canShowDialog is evaluated only when
                // canShowRatingDialog returned true; if rating detection is disabled, capture is
                // not invoked and the dialog conditions are not consulted.
                if (detector.ratingDetector.canShowRatingDialog() && detector.dialogConditions.canShowDialog()) {
                    capture.invoke()
                }
            }

            // Same gate as type 0, but instead of running the action here it wraps the action
            // handler in a SwitchTask and submits it through ExecutorProvider.execute.
            1 -> {
                val detector = target as InputDetector
                val actionHandler = argument as DispatchingAction

                if (detector.ratingDetector.canShowRatingDialog() && detector.dialogConditions.canShowDialog()) {
                    ExecutorProvider.execute(SwitchTask(actionHandler, 5))
                }
            }

            2 -> {
                val db = target as DiagnosticsDb
                val action = argument as SqlActionLambda
                // openDatabase is called before executeSafely on every run, so the action is never
                // handed over before that call returns; the string is the label passed along with
                // it.
                db.openDatabase()
                db.executeSafely("DB execution a sql failed", action)
            }

            // Passes the callback and latch to Threads.a; this branch does not itself count down
            // the latch.
            3 -> {
                val callback = target as Runnable
                val latch = argument as CountDownLatch
                Threads.a(callback, latch)
            }

            // Types 4 through 26 each cast target and argument to the types shown and pass them,
            // in that order, to one static helper, adding no logic of their own.
            4 -> {
                AudioSource.d(
                    target as AudioSource,
                    argument as BufferProvider
                )
            }

            // Here the target is a callback rather than the AudioSource itself, and the argument
            // is a Throwable.
            5 -> {
                AudioSource.c(
                    target as AudioSource.AudioSourceCallback,
                    argument as Throwable
                )
            }

            6 -> {
                AudioSource.f(
                    target as AudioSource,
                    argument as CallbackToFutureAdapter.Completer<*>
                )
            }

            7 -> {
                AudioSource.i(
                    target as AudioSource,
                    argument as AudioSource.AudioSourceCallback
                )
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                ViewTransition.a(
                    target as ViewTransition,
                    argument as Array<View>
                )
            }

            9 -> {
                ResourcesCompat.FontCallback.a(
                    target as ResourcesCompat.FontCallback,
                    argument as Typeface
                )
            }

            10 -> {
                DispatchQueue.a(
                    target as DispatchQueue,
                    argument as Runnable
                )
            }

            11 -> {
                SimpleBasePlayer.p(
                    target as SimpleBasePlayer,
                    argument as SurfaceHandle
                )
            }

            12 -> {
                NetworkTypeObserver.a(
                    target as NetworkTypeObserver,
                    argument as NetworkTypeObserver.Listener
                )
            }

            // Unlike most neighbouring branches, the target is a ResultHolder rather than an
            // instance of the helper's own class.
            13 -> {
                Util.b(
                    target as ResultHolder,
                    argument as SurfaceHandle
                )
            }

            14 -> {
                AudioRendererEventListener.EventDispatcher.l(
                    target as AudioRendererEventListener.EventDispatcher,
                    argument as String
                )
            }

            15 -> {
                DefaultAudioSink.b(
                    target as AudioSink.Listener,
                    argument as AudioSink.AudioTrackConfig
                )
            }

            16 -> {
                SphericalGLSurfaceView.b(
                    target as SphericalGLSurfaceView,
                    argument as SurfaceTexture
                )
            }

            17 -> {
                PlayerView.a(
                    target as PlayerView,
                    argument as Bitmap
                )
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                `MultiInstanceInvalidationClient$callback$1`.a(
                    target as MultiInstanceInvalidationClient,
                    argument as Array<String>
                )
            }

            // The runnable is the target and the TransactionExecutor the argument, the reverse of
            // the branches whose target is the helper's own class, so a creator must not swap
            // them.
            19 -> {
                TransactionExecutor.a(
                    target as Runnable,
                    argument as TransactionExecutor
                )
            }

            20 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    argument as ArrayList<*>
                )
            }

            21 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                    argument as WindowLayoutInfo
                )
            }

            22 -> {
                WorkerWrapper.a(
                    target as WorkerWrapper,
                    argument as SurfaceHandle
                )
            }

            23 -> {
                TimeLimiter.a(
                    target as TimeLimiter,
                    argument as StartStopToken
                )
            }

            // The list is the target and the tracker is the argument, so the order at creation
            // must match this.
            24 -> {
                ConstraintTracker.a(
                    target as List<*>,
                    argument as ConstraintTracker
                )
            }

            25 -> {
                WorkForegroundRunnable.a(
                    target as WorkForegroundRunnable,
                    argument as SettableFuture<*>
                )
            }

            26 -> {
                AnnotationView.a(target as AnnotationView, argument as AnnotationUpdate)
            }

            27 -> {
                // Reacts to a scheduled-invite state on the scheduling screen: it may show a
                // capacity dialog, then leaves the invite page and hides the invite button.
                val state = target as ScheduledInviteState
                val screenHelper = argument as SchedulingScreenHelper

                // Show AtCapacity Dialog if necessary
                if (state.showAtCapacityDialog) {
                    val fragment = screenHelper.fragment
                    // The dialog is shown only while the fragment is added, visible and attached;
                    // otherwise it is skipped for this run, while the page switch and the button
                    // hiding below still happen.
                    if (fragment.isAdded && fragment.isVisible && !fragment.isDetached) {
                        val dialogButtons = DialogButton(R.string.view_schedule)
                        screenHelper.activity.showAlertDialog(
                            R.string.invite_at_capacity_title,
                            R.string.invite_at_capacity_message,
                            dialogButtons
                        )
                    }
                }

                // Navigate to Schedule page if currently in Invitations Page
                val viewPager = screenHelper.binding.viewPager as ViewPager2
                // Page indexes are compared with enum ordinals, so the pager moves only when its
                // current index equals INVITE's ordinal, and then jumps to SCHEDULED's ordinal;
                // reordering the enum or the pager's pages changes which page is matched.
                if (viewPager.currentItem == EmployeeScheduleMode.INVITE.ordinal) {
                    viewPager.currentItem = EmployeeScheduleMode.SCHEDULED.ordinal
                }

                // Hide Invite Button
                screenHelper.inviteButton.visibility = View.GONE
            }

            28 -> {
                val th = target as com.google.firebase.concurrent.a_2
                // Applies the target's priority to the current thread, and its thread policy only
                // when one is present, before running the argument on this same thread; neither
                // setting is restored after the runnable returns.
                Process.setThreadPriority(th.u)
                val th2 = th.v
                if (th2 != null) {
                    StrictMode.setThreadPolicy(th2)
                }
                (argument as Runnable).run()
            }

            else -> {
                val callable = target as Callable<*>
                // The future is reached through the holder's target rather than passed directly,
                // and is cast again below to call set.
                val resolvableFuture =
                    (argument as TypedHolder).target as com.google.firebase.concurrent.h
                // Runs the callable on this thread and completes the future with its result; any
                // Exception completes it exceptionally instead, while an Error is not caught and
                // propagates out of run.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (resolvableFuture as AbstractResolvableFuture<Any?>).set(callable.call())
                } catch (e: Exception) {
                    resolvableFuture.setException(e)
                }
            }
        }
    }
}
