/*
 * One object implements many single-method callback interfaces, and each method reads the untyped
 * initiator and task slots as the types it needs. Only the track-info create, the single-listener
 * invoke and compute use code to pick a variant; every other method always does its one thing. A
 * slot holding the wrong type, or a code paired with the wrong payload, fails with
 * ClassCastException when the method runs. apply and subscribe fit together: apply returns a Pair
 * of bitmap and view map, and subscribe reads exactly that shape from initiator.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Trace
import android.util.Pair
import android.view.MenuItem
import android.view.PixelCopy
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import actions.ActionBatch
import apm.ExperimentsHandler
import capture.CaptureThreads
import app.screenshot.PixelCopyCallback
import com.google.android.material.navigation.NavigationView
import components.ComponentDefinition
import components.DependencyContainer
import components.InstanceFactory
import coresettings.CoreSettings
import emitters.ResultEmitter
import events.AppEvent
import app.solrato.EventHandler
import execution.ActionTask
import execution.ValueTask
import executors.ExecutorProvider
import features.FeatureFlags
import functional.ValueConsumer
import functional.ValueMapper
import functions.Operation
import idgen.IdGenerator
import ids.IdCharsets
import ids.IdSource
import java.nio.charset.Charset
import java.util.concurrent.Executor
import jobs.CodedRunnable
import listing.ListFragment
import listing.ListPresenter
import managers.XProvider
import prefs.PreferencesEditorWrapper
import prefs.PreferencesWrapper
import reporting.ErrorReporter
import review.ReviewFlowInfo
import sdk.ViewMasking
import services.ServiceLocator
import sources.SingleSource
import state.FeatureState
import tasks.OnCompleteCallback
import app.tasks4.Task
import timber.log.Timber
import user.NetworkLog
import useractions.UserStateAction
import useractions.UserTokenAction
import util.CoreLogger
import util.Hashing

/** Multi-purpose callback adapter; [code] selects the behaviour of the callbacks that have several variants. */
class MultiTaskAction(
    val code: Int,
    val initiator: Any?,
    val task: Any?,
) : OnCompleteCallback, ValueTask, InstanceFactory, ActionTask, ValueConsumer, SingleSource, EventHandler, IdSource, ValueMapper,
    Config.OptionMatcher, CallbackToFutureAdapter.Resolver<Any?>, TextRangeScopeMeasurePolicy, Operation,
    ListenerSet.Event<AnalyticsListener>, ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Code 27 reads task as an IntArray and passes it to DefaultTrackSelector.d. Any other code
     * reads task as a String and passes it to b. Both read initiator as Parameters, and the
     * returned list is cast to List<Nothing>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, group: TrackGroup, formatSupport: IntArray): List<Nothing> = when (code) {
        27 -> DefaultTrackSelector.d(
            initiator as DefaultTrackSelector.Parameters,
            task as IntArray, rendererIndex, group, formatSupport,
        )
        else -> DefaultTrackSelector.b(
            initiator as DefaultTrackSelector.Parameters,
            task as String, rendererIndex, group, formatSupport,
        )
    } as List<Nothing>
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: AnalyticsListener) {
        // initiator must be an EventTime whatever the code; only the type of task changes with
        // code.
        val time = initiator as AnalyticsListener.EventTime
        // Codes 16 and 17, then 19 to 25, have their own branch. Code 18 is not listed, so it
        // falls through to the else branch with every other code, and task must then be a
        // TrackSelectionParameters.
        when (code) {
            16 -> DefaultAnalyticsCollector.U(time, task as PlaybackParameters, listener)
            17 -> DefaultAnalyticsCollector.j0(time, task as Player.Commands, listener)
            19 -> DefaultAnalyticsCollector.l0(time, task as AudioAttributes, listener)
            20 -> DefaultAnalyticsCollector.e0(time, task as Metadata, listener)
            21 -> DefaultAnalyticsCollector.h0(time, task as Tracks, listener)
            22 -> DefaultAnalyticsCollector.Y(time, task as List<Cue>, listener)
            23 -> DefaultAnalyticsCollector.c0(time, task as DeviceInfo, listener)
            24 -> DefaultAnalyticsCollector.f(time, task as VideoSize, listener)
            25 -> DefaultAnalyticsCollector.B(time, task as CueGroup, listener)
            else -> DefaultAnalyticsCollector.r(time, task as TrackSelectionParameters, listener)
        }
    }
    override fun compute(): Any? = when (code) {
        // Code 3 loads the experiments cached for the session id held in task, or null when there
        // are none.
        3 -> {
            val handler = initiator as ExperimentsHandler
            val sessionId = arrayOf(this.task as String)
            val cacheHandler = handler.cacheHandler
            // Starting from an empty list means a null cursor, a cursor with no row or any caught
            // exception all end in the same empty result.
            var experiments: Collection<*> = emptyList<Any?>()
            try {
                val cursor: Cursor? = cacheHandler.databaseManager.openDatabase()
                    .query("apm_experiment", arrayOf("experiment_array"), "session_id = ?", sessionId, null)
                if (cursor != null) {
                    val collection: Collection<*> = try {
                        // Only the first matching row is read, even if several rows share the
                        // session id.
                        if (cursor.moveToFirst()) {
                            val experimentsByteArray = cursor.getBlob(cursor.getColumnIndex("experiment_array"))
                            // A blob that deserializes to something other than a List throws
                            // ClassCastException, which the outer catch handles.
                            cacheHandler.serializer.deserialize(experimentsByteArray) as List<*>
                        } else {
                            experiments
                        }
                    } finally {
                        // The finally block closes the cursor even when deserialization throws,
                        // before the exception reaches the outer catch.
                        cursor.close()
                    }
                    experiments = collection
                }
            } catch (e: Exception) {
                // Any Exception from opening the database, querying or deserializing is logged and
                // reported and then swallowed, so compute still returns normally.
                cacheHandler.logger.logError("DB execution a sql failed", e)
                ErrorReporter.report(0, "DB execution a sql failed", e)
            }
            // An empty list becomes null, so callers cannot tell "no experiments" apart from a
            // failed read.
            experiments.takeIf { it.isNotEmpty() }
        }
        // Code 7 opens the private preferences file named by task and wraps it. Any code other
        // than 3, 7 or 8 returns whether that wrapper's preferences contain the key held in task.
        7 -> (initiator as Context)
            .getSharedPreferences(task as String, Context.MODE_PRIVATE)
            ?.let(::PreferencesWrapper)
        // Code 8 removes the key from the editor and returns the same wrapper, so calls can be
        // chained. Nothing in this branch commits or applies the edit.
        8 -> (initiator as PreferencesEditorWrapper).also { it.editor.remove(task as String) }
        else -> (initiator as PreferencesWrapper).preferences.contains(task as String)
    }
    /**
     * Component creation runs inside a trace section named by initiator. The finally block ends
     * the section even when the factory throws, so begin and end calls stay paired.
     */
    override fun create(container: DependencyContainer): Any? {
        val name = initiator as String
        val component = task as ComponentDefinition
        try {
            Trace.beginSection(name)
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }
    /**
     * This is the end-of-iteration event, and code is not consulted; all four values go straight
     * to DefaultAnalyticsCollector.G.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        DefaultAnalyticsCollector.G(initiator as DefaultAnalyticsCollector, task as Player, listener, flags)
    }
    /**
     * Identifies the user from a username (initiator) and an email (task, which may be null).
     * Everything except the final debug log depends on the email being non-blank.
     */
    override fun run() {
        val username = initiator as String
        val email = task as String?

        if (ServiceLocator.identityConfig.value.mode == 0)
            CoreLogger.warn("IBG-Core", "Empty email, Can't identify user")

        val hasEmail = !email.isNullOrBlank()

        if (!hasEmail)
            CoreLogger.warn("IBG-Core", "Empty email and Empty Id, Can't identify user")
        else {
            // Inside this branch the email is non-null and non-blank, so trimmedEmail is never
            // null here.
            val trimmedEmail = email?.trim()?.toString()

            // Compares against the stored user id; the result is not used
            if (NetworkLog.isIdentified()) {
                XProvider.getInstance()
                val existingUUID = XProvider.getUserUuid()
                trimmedEmail?.equals(existingUUID, ignoreCase = true)
            }

            // The identified flag is cleared before the new email and username are stored.
            if (NetworkLog.isIdentified())
                NetworkLog.setIdentified(false)

            // set the given email
            if (hasEmail && trimmedEmail != null)
                NetworkLog.setEmail(trimmedEmail)

            // set the username
            NetworkLog.setUsername(username)

            // The value passed to Hashing.digest is the text built from the trimmed email with the
            // app token appended.
            val encryptedToken = trimmedEmail?.let {
                Hashing.digest(androidx.camera.core.processing.g.v(it).append(CoreSettings.getInstance().appToken).toString())
            }

            encryptedToken?.let {
                val executor: Executor = ExecutorProvider.namedExecutor("user-actions-executor")
                // The user-token and user-state actions are collected into one batch on the named
                // "user-actions-executor" and started together by execute.
                val appActions = ActionBatch(executor)
                // Five token actions are added in the order 5, 0, 4, 3, 1, then state action 1.
                appActions.add(UserTokenAction(encryptedToken, 5))
                appActions.add(UserTokenAction(encryptedToken, 0))
                appActions.add(UserTokenAction(encryptedToken, 4))
                appActions.add(UserTokenAction(encryptedToken, 3))
                appActions.add(UserTokenAction(encryptedToken, 1))
                appActions.add(UserStateAction(1))
                // State action 0 is added only when no session is active.
                if (!NetworkLog.isSessionActive()) appActions.add(UserStateAction(0))
                appActions.execute()

                NetworkLog.userToken = encryptedToken
            }

            // The crash email is set only when this feature flag's state is DISABLED.
            if (FeatureFlags.getState("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == FeatureState.DISABLED)
                NetworkLog.setCrashEmail(trimmedEmail)

            // Runs last in the identification branch and queues CodedRunnable(1) on the same named
            // executor used by the batch.
            ExecutorProvider.namedExecutor("user-actions-executor").execute(CodedRunnable(1))
        }

        // Only emptiness is logged, never the values. The username check uses isEmpty and the
        // email check uses isNullOrEmpty, so a whitespace-only email logs "non-empty-email" even
        // though it skipped identification.
        CoreLogger.debug("IBG-Core", "identifyUser username: ${if (username.isEmpty()) "empty_username" else "non-empty-username"} email: ${if (!email.isNullOrEmpty()) "non-empty-email" else "empty-email"}")
    }
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // The list, which may be null, is stored on the presenter before the fragment is updated.
        val list = t as ArrayList<Any?>?
        (initiator as ListPresenter).items = list
        val fragment = task as ListFragment
        val activity = fragment.activity
        // The loading dialog is dismissed only while the fragment is attached to an activity that
        // is not finishing and the dialog is showing.
        if (activity != null && !activity.isFinishing) {
            val dialog = fragment.loadingDialog
            if (dialog != null && dialog.isShowing()) dialog.dismiss()
        }
        // showItems runs in every case, including when the list is null or the activity is gone.
        fragment.showItems(list)
    }
    /**
     * Pairs the captured bitmap with the map that ViewMasking builds for the activity and the view
     * ids held in task.
     */
    override fun apply(t: Any?): Any? {
        val activity = initiator as Activity
        val ids = task as IntArray
        val bitmap = t as Bitmap?
        var pair: Pair<*, *>
        try {
            val map = ViewMasking.maskIgnoredViews(activity, ids)
            pair = Pair(bitmap, map)
        } catch (e: Throwable) {
            // Only OutOfMemoryError and Exception are handled; any other Throwable is rethrown
            // unchanged.
            if (e !is OutOfMemoryError && e !is Exception) throw e
            // The report text is a fixed message when the exception has a message, and an empty
            // string when it has none.
            val err = e.message?.let { "Something went wrong while hide Ignored Views " }
                ?: ""
            ErrorReporter.report(0, err, e)
            // After a failure the bitmap is still returned, paired with an empty map, so the next
            // step can go on.
            pair = Pair(bitmap, HashMap<Any?, Any?>())
        }
        return pair
    }
    /**
     * Whatever ProcessCameraProvider.a returns becomes the resolver's tag, which
     * CallbackToFutureAdapter uses to describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        ProcessCameraProvider.a(initiator as ProcessCameraProvider, completer, task as CameraX)
    /**
     * The event goes to initiator first and then to task; if the first handler throws, the second
     * is never called.
     */
    override fun handle(event: AppEvent) {
        (initiator as EventHandler).handle(event)
        (task as EventHandler).handle(event)
    }
    override fun getId(): Any? {
        val id = task as String
        initiator as IdGenerator
        @Suppress("UNUSED_VARIABLE") val charset: Charset = IdCharsets.CHARSET
        // One fixed short id is replaced by a fixed 36-character form, and any other id is kept as
        // is. Dashes are then removed, so "12-34" becomes "1234".
        return (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id).replace("-", "")
    }
    @Suppress("UNCHECKED_CAST")
    override fun measure(
        scope: TextRangeLayoutMeasureScope,
    ): TextRangeLayoutMeasureResult =
        TextLinkScope.a(initiator as TextLinkScope, task as AnnotatedString.Range<LinkAnnotation>, scope)
    /**
     * Follows the same steps as ReviewFlowManager.onReviewFlowRequested. On success it stores the
     * result and runs the pending call, if any; on failure it clears reviewInfo.
     */
    override fun onComplete(request: Task) {
        val flowManager = initiator as ReviewFlowManager
        if (request.isSuccessful()) {
            flowManager.reviewInfo = request.getResult() as ReviewFlowInfo
            (task as deferred.PendingCall?)?.invoke()
        }
        else {
            flowManager.reviewInfo = null
            // When the failed task carries no exception, nothing is logged.
            request.getException()
                ?.let { Timber.e(it) }
        }
    }
    /**
     * Selection handling goes to NavigationUI.a with initiator read as the NavController and task
     * as the NavigationView.
     */
    override fun onNavigationItemSelected(
        item: MenuItem,
    ) = NavigationUI.a((initiator as NavController), (task as NavigationView), item)
    /**
     * initiator is read as the builder and task as the Config when calling
     * CaptureRequestOptions.Builder.a for each matched option.
     */
    override fun onOptionMatched(
        option: Config.Option<*>,
    ) = CaptureRequestOptions.Builder.a(
        initiator as CaptureRequestOptions.Builder, task as Config, option,
    )
    override fun subscribe(emitter: ResultEmitter) {
        val activity = task as Activity
        val capture = initiator as Pair<*, *>
        // The casts run before the try block, so a Pair with the wrong shape throws to the caller
        // instead of reaching the emitter.
        val first = capture.first as Bitmap
        val second = capture.second as HashMap<*, *>
        try {
            val callback = PixelCopyCallback(activity, first, emitter, second)
            // The window copy writes into the first bitmap, and the callback runs on the handler
            // held by CaptureThreads. The view map and the emitter are handed to
            // PixelCopyCallback.
            PixelCopy.request(activity.window, first, callback, CaptureThreads.handler.value)
        } catch (e: Throwable) {
            if (e !is OutOfMemoryError && e !is Exception) throw e
            val err = e.message?.let { "Something went wrong while capturing " }
                ?: ""
            ErrorReporter.report(0, err, e)
            // An OutOfMemoryError or Exception from setting up the copy is reported and then
            // passed to emitter.onError, so the subscriber gets an error signal.
            emitter.onError(e)
        }
    }
}
