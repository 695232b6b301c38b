/*
 * One class answers many unrelated callback interfaces by storing an integer kind and an untyped
 * target. Each callback casts target to the type it needs, so an instance only works for the
 * callbacks that match the target it was built with. Constructing with just a kind creates the
 * target itself: a Stack of chunks for pushRope when the kind is 13, otherwise a ConcurrentHashMap
 * for findCached. onSucceeded, onFailed and run branch on kind. Every FunctionCopyBuilder method
 * except build ignores its argument and returns this, and the visitor callbacks do nothing. The
 * companion builds the feature-request upload.
 */
package app.feature

import actions.IndexedAction

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import annotations.AnnotationSet

import bitmaps.BitmapTask

import bytes.ByteChunk
import bytes.RopeBytes

import chats.ChatLog

import chatsync.ChatSync

import classdata.ClassDataEntry
import classdata.ClassDataLookup

import com.instabug.bug.internal.video.ScreenRecordingService
import com.instabug.featuresrequest.R
import com.instabug.library.util.BitmapUtils
import com.bravemex.core.x_2

import contexts.ContextHolder

import control.Controller

import converters.BodyConverter

import crashes.Crash

import crashevents.CrashEventBus

import crasheventmodel.CrashEvent

import crasheventsource.CrashEventSource

import crashfiles.CrashStateFiles

import crashsync.CrashSync

import descriptors.ClassSymbol
import descriptors.FunctionCopyBuilder
import descriptors.FunctionSymbol
import descriptors.ModalityKind
import descriptors.PackagePart
import descriptors.PartLookup
import descriptors.PartLookups
import descriptors.VisibilityKind

import deserialization.DeserializedPart

import dialogs.AlertBuilder

import errorfunctions.ErrorFunction

import eventhub.EventHub

import featurerequests.FeatureRequest

import featureui.AddFeatureFragment

import format.FormatKey

import graph.NeighborProvider

import helpers.SdkHelpers

import listeners.ActivityDialogAction

import literals.ClassLiteral

import localization.LocaleResolver

import logging.Logger

import mapping.ClassMapper

import markers.EventMarker

import measurement.EventLogger
import measurement.MeasurementEventListener

import names.ClassRef
import names.SymbolName

import navigation.CloseListener

import network.Request
import network.request.RequestBuilder
import network.RequestCallbacks
import network.RequestParameter

import providers.ValueProvider

import reactive.ErrorConsumer

import recorder.RecorderListener

import recordingresults.RecordingResult

import sdkcore.CoreAccess

import serialization.FormatDescriptor

import statestore.StateHolder
import statestore.ToggleAction

import substitution.Substitution

import surveys.AnnouncementRecord

import surveystore.AnnouncementStore

import tasks.DeferredRunnable

import threading.Threads

import tracking.PendingTracker

import typesystem.TypeRef

import app.toolbar.ToggleListener

import v9.QueuedTask

import videostore.RecordingStore

import viewtracking.TrackedView

import visitorimpl.ArrayValueCollector

import visitors.ArgumentVisitor
import visitors.ArrayArgumentVisitor

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import java.util.Optional
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

// The behaviour of most callbacks depends on the kind this handler was created with
class TaggedHandler :
    CloseListener, NeighborProvider, RequestCallbacks, ToggleListener, ErrorConsumer, ArgumentVisitor,
    MeasurementEventListener, ValueProvider, ClassDataLookup, BitmapUtils.OnBitmapReady, QueuedTask,
    FunctionCopyBuilder, BodyConverter, RecorderListener {

    /**
     * Fixed at construction; picks the branch taken by onSucceeded, onFailed and run, and chooses
     * the collection the kind-only constructor creates.
     */
    @JvmField
    val kind: Int

    /**
     * Must hold the object the invoked callback casts to, or that callback throws
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is not stored, and target stays null, so only callbacks that never read target are
     * usable on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * A Controller target is always paired with kind 6.
     */
    constructor(controller: Controller) {
        kind = 6
        target = controller
    }

    /**
     * Kind 13 gets the stack pushRope expects; any other kind gets an empty map of initial
     * capacity 16.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            13 -> Stack<ByteChunk>()
            else -> ConcurrentHashMap<Any?, Any?>(16)
        }
    }

    // Pushes a chunk onto the stack, merging shorter chunks so lengths keep growing towards the bottom
    fun pushRope(d: ByteChunk) {
        // A balanced chunk is placed as one piece; an unbalanced rope is split and its halves
        // pushed left first, which keeps byte order.
        if (d.isBalanced()) {
            val length = d.size()
            // A miss gives -(insertion point)-1, which the next line turns into the index of the
            // largest entry not above length. With a sorted table such as [1, 2, 3, 5, 8] and
            // length 4, the search returns -4, depthBin becomes 2, and minLength is table[3] = 5.
            // depthBin + 1 must be inside the table.
            var depthBin = Arrays.binarySearch(RopeBytes.minLengthByDepth, length)
            if (depthBin < 0) {
                depthBin = -(depthBin + 1) - 1
            }
            val minLength = RopeBytes.minLengthByDepth[depthBin + 1]

            val stack = target as Stack<ByteChunk>
            // If the top is already at least the next threshold, d can sit above it unmerged.
            if (stack.isEmpty() || stack.peek().size() >= minLength) {
                stack.push(d)
            } else {
                // Entries shorter than d's own threshold are folded together. Deeper entries hold
                // earlier bytes, so each popped one becomes the left child.
                val newMinLength = RopeBytes.minLengthByDepth[depthBin]
                var next = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < newMinLength) {
                    val left = stack.pop()
                    next = RopeBytes(left, next)
                }

                // d comes after everything merged so far.
                var y = RopeBytes(next, d)
                // Keep absorbing lower entries until the one below is long enough for the bin of
                // y's grown total length.
                while (!stack.isEmpty()) {
                    var ropeBin = Arrays.binarySearch(RopeBytes.minLengthByDepth, y.totalLength)
                    if (ropeBin < 0) {
                        ropeBin = -(ropeBin + 1) - 1
                    }
                    if (stack.peek().size() >= RopeBytes.minLengthByDepth[ropeBin + 1]) {
                        break
                    }
                    val left = stack.pop()
                    y = RopeBytes(left, y)
                }
                stack.push(y)
            }
        } else if (d is RopeBytes) {
            pushRope(d.left)
            pushRope(d.right)
        } else {
            // Only balanced chunks and RopeBytes are accepted; any other unbalanced chunk type is
            // rejected here.
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + d.javaClass)
        }
    }

    /**
     * target must map descriptors to inner maps keyed by FormatKey. The result is null when the
     * descriptor has no entry, when the key is missing, or when the key maps to null.
     */
    fun findCached(descriptor: FormatDescriptor, key: FormatKey?): Any? {
        val map = (target as ConcurrentHashMap<FormatDescriptor, Map<FormatKey?, Any?>?>)[descriptor]
        return map?.get(key)
    }

    override fun onRecorderError(e: Throwable) {
        Logger.errorWithCause("ScreenRecordingService", "Error while starting screen recorder", e)
        // Stops happen in every case: when the u callback exists, a task carrying it and its path
        // is posted first.
        val service = target as ScreenRecordingService
        val callback = service.u
        if (callback != null) {
            val path = callback.path as String?
            Threads.post(org.altbeacon.beacon.service.a_2(11, callback, path))
        }
        // When v is set, a RecordingResult with code 2 is emitted. Its uri comes from the current
        // recording's file, or is null if there is no recording or no file.
        if (service.v) {
            val store = RecordingStore.getInstance()
            val results = EventHub.recordingResults()
            val recording = store.current
            var uri: Uri? = null
            if (recording != null) {
                val file = recording.file
                if (file != null) {
                    uri = Uri.fromFile(file)
                }
            }
            results.emit(RecordingResult(uri, 2))
            Threads.postToMain(x_2(this, 28))
        }
        // Both the owner reached through w.t and this service are taken out of the foreground and
        // stopped.
        val owner = service.w.t as ScreenRecordingService
        owner.stopForeground(true)
        owner.stopSelf()
        service.stopForeground(true)
        service.stopSelf()
    }

    override fun withName(name: SymbolName): FunctionCopyBuilder {
        return this
    }

    /**
     * Looks in the target's parts for the class's package. Only DeserializedPart entries are
     * asked, the first non-null answer wins, and null is returned if none matches. partsOf must
     * return an ArrayList.
     */
    override fun findClassData(classId: ClassRef): ClassDataEntry? {
        val packagePath = classId.packagePath()
        for (part in PartLookups.partsOf(target as PartLookup, packagePath) as ArrayList<PackagePart>) {
            if (part is DeserializedPart) {
                val data = part.classDataLookup.findClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    override fun withModality(modality: ModalityKind?): FunctionCopyBuilder {
        return this
    }

    override fun markSignatureChange(): FunctionCopyBuilder {
        return this
    }

    override fun onCloseClicked() {
        val f = target as AddFeatureFragment
        // The confirmation appears only when all four inputs exist and at least one has non-empty
        // text. Whitespace counts as text, since nothing is trimmed. Otherwise the screen simply
        // goes back.
        if (f.titleInput != null &&
            f.descriptionInput != null &&
            f.nameInput != null &&
            f.emailInput != null &&
            (f.titleInput.text != null && !f.titleInput.text.toString().isEmpty() ||
                    f.descriptionInput.text != null && !f.descriptionInput.text.toString().isEmpty() ||
                    f.nameInput.text != null && !f.nameInput.text.toString().isEmpty() ||
                    f.emailInput.text != null && !f.emailInput.text.toString().isEmpty())
        ) {

            // With no attached activity, neither the dialog nor the back press happens.
            f.activity?.let {
                val builder = AlertBuilder(it)
                builder.message = f.localized(R.string.feature_request_close_dialog_message)
                builder.positiveText = f.localized(R.string.instabug_alert_dialog_yes)
                builder.positiveAction = ActivityDialogAction(it, 7)
                builder.negativeText = f.localized(R.string.instabug_alert_dialog_no)
                builder.negativeAction = IndexedAction(7)
                builder.show()
            }
        } else {
            f.activity?.onBackPressed()
        }
    }

    override fun accept(error: Any?) {
        val tracker = target as PendingTracker

        // Counts down one pending item even though the error itself is ignored.
        tracker.pending = tracker.pending - 1
        (tracker.viewRef as WeakReference<*>?)?.let {
            // The referenced view may already be cleared, in which case null is passed on.
            PendingTracker.update(tracker, it.get() as TrackedView?)
        }
    }

    override fun onEvent(origin: String?, name: String?, bundle: Bundle?) {
        // TextUtils.isEmpty treats null and "" alike, so only a call with no origin is logged. The
        // name argument is ignored, and the event is always logged under the fixed name shown.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (target as EventLogger).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * target must be an ErrorFunction. Since every other builder call returns this unchanged, any
     * chain ends by returning that target as it is.
     */
    override fun build(): FunctionSymbol {
        return target as ErrorFunction
    }

    override fun withValueParameters(list: List<*>?): FunctionCopyBuilder {
        return this
    }

    override fun convert(value: Any?): Any {
        // A null result from the wrapped converter becomes Optional.empty, so this never returns
        // null.
        return Optional.ofNullable((target as BodyConverter).convert(value))
    }

    override fun withKind(kind: Int): FunctionCopyBuilder {
        return this
    }

    override fun visitEnd() {
    }

    override fun withSubstitution(substitution: Substitution?): FunctionCopyBuilder {
        return this
    }

    override fun keepSourceElement(): FunctionCopyBuilder {
        return this
    }

    override fun withReturnType(type: TypeRef): FunctionCopyBuilder {
        return this
    }

    /**
     * Forwards the new state as an action to the target holder's store.
     */
    override fun onToggle(enabled: Boolean) {
        (target as StateHolder).store().dispatch(ToggleAction(enabled))
    }

    override fun onFailed(error: Any?) {
        when (kind) {
            3 -> {
                // error must be a non-null Throwable here, or the cast throws.
                SdkHelpers.logError(
                    "IBG-Surveys",
                    StringBuilder("Submitting announcement got error: "),
                    error as Throwable
                )
            }
            7 -> {
                Logger.error("IBG-CR", "Something went wrong while uploading crash attachments")
            }
            else -> {
                // Any kind other than 3 and 7, including 6 and 13, lands here.
                Logger.debug("IBG-BR", "Something went wrong while uploading chat logs")
            }
        }
    }

    override fun dropOriginalFromParts(): FunctionCopyBuilder {
        return this
    }

    override fun visitClassLiteral(name: SymbolName?, literal: ClassLiteral?) {
    }

    override fun hideForSignatureClash(): FunctionCopyBuilder {
        return this
    }

    override fun visitAnnotation(classRef: ClassRef?, name: SymbolName?): ArgumentVisitor? {
        return null
    }

    override fun withAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionCopyBuilder {
        return this
    }

    override fun onBitmapFailedToLoad() {
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // Hands the bitmap to the main thread; a failed load, above, is silently ignored.
        Threads.postToMain(BitmapTask(7, this, bitmap))
    }

    override fun hideBesideSupercalls(): FunctionCopyBuilder {
        return this
    }

    override fun onSucceeded(result: Any?) {
        when (kind) {
            3 -> {

                // The record's announcement is set to state 3 and its answers cleared before it is
                // written back.
                val record = target as AnnouncementRecord
                val announcement = record.announcement
                announcement.state = 3
                announcement.content.answers.clear()
                AnnouncementStore.update(record)
            }

            7 -> {
                Logger.debug("IBG-CR", "Crash attachments uploaded successfully")
                val context = CoreAccess.appContext()
                val crash = target as Crash
                // The state file is deleted only when an app context exists. The synced event and
                // the refresh below happen either way.
                if (context != null) {
                    CrashStateFiles.delete(crash, context)
                } else {
                    Logger.warn(
                        "IBG-CR",
                        "unable to delete state file for crash with id: " + crash.id + "due to null context reference"
                    )
                }
                CrashEventSource.bus()
                CrashEventBus.post(CrashEvent(EventMarker(19), "synced", "sdk"))
                CrashSync.refresh()
            }

            else -> {
                Logger.debug("IBG-BR", "chat logs uploaded successfully, changing its state")

                // The log is marked with state 4 before pending chats are synced again.
                val chatLog = target as ChatLog
                chatLog.state = 4
                ChatSync.syncPending()
            }
        }
    }

    override fun visitArray(name: SymbolName): ArrayArgumentVisitor? {
        // Only an array argument named "b" is collected; any other returns null, so that array is
        // skipped.
        return if ("b" == name.asText()) {
            ArrayValueCollector(this, 2)
        } else null
    }


    override fun run() {
        when (kind) {
            1 -> {
                // Without a core, the locale change is dropped.
                if (CoreAccess.core() != null) {
                    val core = CoreAccess.core()
                    val settings = core.settings
                    val locale = target as Locale
                    LocaleResolver.getInstance()
                    val current = LocaleResolver.resolve(settings.context())

                    // Settings and plugins are touched only when the resolved current locale
                    // differs from the target. Each plugin is then told both the old and the new
                    // locale.
                    if (current != locale) {
                        SdkHelpers.settings().locale = locale

                        // Notification happens while holding the lock on f.a, and only if f.c
                        // returns true.
                        synchronized(com.instabug.library.core.plugin.f.a) {
                            if (com.instabug.library.core.plugin.f.c("notifyPluginsLocaleChanged()")) {
                                for (plugin in com.instabug.library.core.plugin.f.b
                                        as ArrayList<com.instabug.library.core.plugin.a_2>) {
                                    plugin.onLocaleChanged(current, locale)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Every kind except 1 reposts work to a background thread through a
                // DeferredRunnable wrapping this handler.
                Threads.postToBackground(DeferredRunnable(this, 5))
            }
        }
    }

    override fun withVisibility(visibility: VisibilityKind): FunctionCopyBuilder {
        return this
    }

    override fun visitValue(name: SymbolName?, value: Any?) {
    }

    override fun neighborsOf(node: Any?): Iterable<ClassSymbol> {
        val classSymbol = node as ClassSymbol

        // Supertypes whose original declaration is not a ClassSymbol are dropped. Each remaining
        // class is replaced by the target mapper's result, or kept as is when the mapper returns
        // null.
        return classSymbol.typeConstructor().supertypes().mapNotNull {
            (it.typeHead().declaration()?.original() as? ClassSymbol)?.let { candidate ->
                (target as ClassMapper).map(candidate) ?: candidate
            }
        }
    }

    override fun keepOverrides(): FunctionCopyBuilder {
        return this
    }

    override fun withOwner(owner: ClassSymbol): FunctionCopyBuilder {
        return this
    }

    override fun withoutReceiver(): FunctionCopyBuilder {
        return this
    }

    override fun visitEnum(name: SymbolName?, enumClass: ClassRef?, entryName: SymbolName?) {
    }

    override fun provide(): Any {
        // target must be a ContextHolder whose context is a Context.
        return (target as ContextHolder).context as Context
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on others.
         */
        @JvmField
        @Volatile
        var instance: TaggedHandler? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun buildFeatureRequest(request: FeatureRequest): Request {
            val builder = RequestBuilder()
            builder.endpoint = "/feature_reqs"
            builder.method = "POST"
            // The push token is always sent, while email and name below are added only when they
            // are non-blank after trimming characters up to a space.
            builder.addParameter(RequestParameter("push_token", request.pushToken))

            // Title and description go together as one JSON object parameter; the JSONException
            // declared above can come from these put calls.
            JSONObject().put("title", request.title)
                .put("description", request.description)
                .run {
                    builder.addParameter(RequestParameter("feature_request", this))
                }

            request.email?.let {
                if (it.trim { it <= ' ' }.isNotEmpty())
                    SdkHelpers.putParameter("email", it, builder)
            }
            request.userName?.let {
                if (it.trim { it <= ' ' }.isNotEmpty())
                    SdkHelpers.putParameter("name", it, builder)
            }

            return builder.build()
        }
    }


}
