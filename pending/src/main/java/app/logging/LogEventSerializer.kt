/*
 * Holds one shared class that implements many unrelated callbacks: log-event JSON serialization,
 * stack-trace trimming, rating-view accessibility, annotation loading from proto metadata, split
 * filtering, offline-session sync, screenshot results and cached time values. Each constructor
 * fixes an integer kind and fills the two untyped slots first and second with the objects that
 * role needs. Every method casts those slots to the types it expects, so it only works on an
 * instance built by the matching constructor; otherwise the cast throws ClassCastException. A
 * synchronized companion keeps one preferences-backed instance that is created lazily once an
 * application context is available.
 */
package app.logging

import app.core5.AccessibilityUtils
import app.core5.Bootstrapper
import app.core5.IbgLogger
import app.core5.SelectionLabels
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import annotations.AnnotationDeserializer
import appcontext.AppContextHolder
import app.core4.BugReportHelper
import app.core4.ComponentContainer
import callbacks.ScreenshotResultCallback
import channels.ChannelConfig
import channels.ChannelDefaults
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity
import com.instabug.bug.view.reporting.ReportingContainerActivity
import com.instabug.library.util.TimeUtils
import com.instabug.survey.R
import com.instabug.survey.ui.custom.RatingAbstractView
import com.instabug.survey.ui.custom.RatingView
import app.reporting.ActivityTracker
import app.reporting.ComponentFactory
import constraints.DataConstraints
import app.telemetry4.LogEventEnricher
import constraints.TagLimitMessage
import containers.TraitsStore
import deserialization.AnnotationLoader
import deserialization.ProtoClassContainer
import descriptors.ModuleDescriptor
import app.onboarding.qrcode.CallbackDispatcher
import enums.CallableKinds
import events.EventSource
import app.core.state.MainPool
import app.parcel3.MultiRoleHandler
import invocationstate.InvocationManager
import invocationstate.InvocationSession
import io.split.android.client.dtos.Split
import jsonutil.JsonUtils
import listeners.StoreListener
import logmessages.InvalidTagMessage
import logmodel.LogEvent
import logmodel.LogHelper
import logmodel.UserInfo
import logs.InternalLogger
import logs.LogTarget
import metadata.ProtoAnnotation
import metadata.ProtoAnnotationValue
import metadata.ProtoConstructor
import metadata.ProtoEnumEntry
import metadata.ProtoFunction
import metadata.ProtoProperty
import metadata.ProtoType
import metadata.ProtoTypeParameter
import metadata.ProtoValueParameter
import names.NameResolver
import persistence.PersistentStore
import preferences.PreferencesProvider
import processing.SplitProcessor
import protobuf.ProtoMessageBase
import protocol.SerializerProtocol
import rating.RatingViewInterface
import roles.PrimaryRole
import roles.SecondaryRole
import screenshot.ScreenshotCaptor
import screenshot.ScreenshotCaptureCallback
import screenshot.ScreenshotListener
import serialization.ModelSerializer
import sessionconfig.SessionConfigurations
import sessionconfig.SessionConfigurationsImpl
import app.norlavo.SessionMetadataDao
import splits.Handler2
import app.trace.StackTraceFilter
import tagmessages.TagChangedMessage
import app.tasks4.OnCompleteListener
import app.tasks4.Task
import app.tasks4.TaskCompletionSource
import threading.UiThread
import timecache.SharedPreferencesHolder
import timesync.TimeSnapshot
import truncation.StackTraceTruncator
import types.ClassicType
import app.util2.LazyFactory
import app.util2.MapsUtilKt
import app.util2.ProtoLookupKt
import app.util2.ReportingKt

/**
 * Shared implementation of several callbacks and helpers. [kind] is fixed by the constructor
 * and tells which role [first] and [second] hold.
 */
class LogEventSerializer :
    OnCompleteListener,
    com.instabug.library.core.plugin.b_2,
    ModelSerializer,
    ScreenshotCaptureCallback,
    Handler2,
    StackTraceFilter,
    AnnotationLoader,
    RatingViewInterface {

    /**
     * Role tag set once per constructor; toString is the only member that branches on it, and only
     * kind 2 gets custom output.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose meaning depends on kind; it is public and mutable so initialize can fill
     * it after construction, and each method casts it without checking.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, paired with first; for kinds 10 and 16 it may hold the same object as
     * first or stay null when setup failed.
     */
    @JvmField
    var second: Any? = null

    /**
     * Leaves both slots null; initialize uses this form with kind 0 and then assigns the
     * preferences and their editor itself.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Takes second before first, the reverse of the four-argument form, so callers must pass the
     * arguments in this order.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(kind: Int, first: Any?, flag: Boolean, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 10 stores the same rating view in both slots because setRating and getView cast them to
     * different view types.
     */
    constructor(ratingView: RatingView) {
        kind = 10
        first = ratingView
        second = ratingView
    }

    /**
     * Kind 14 fills both slots with lazily created components and then hands this instance to a
     * task on the main pool, so that task may run while the caller still holds the new object.
     */
    constructor() {
        kind = 14
        first = LazyFactory.create(ComponentFactory.FIRST_INITIALIZER)
        second = LazyFactory.create(ComponentFactory.SECOND_INITIALIZER)
        MainPool.getInstance().execute(CallbackDispatcher(this, 5))
    }

    /**
     * Kind 16 keeps the package manager in first and this app's ApplicationInfo in second; if the
     * lookup fails, the error is logged, second stays null and getApplicationLabel falls back to
     * "(unknown)".
     */
    constructor(context: Context) {
        kind = 16
        val packageManager = context.packageManager
        first = packageManager
        val packageName = context.packageName
        try {
            second = packageManager.getApplicationInfo(packageName, 128)
        } catch (e: PackageManager.NameNotFoundException) {
            e.message
            IbgLogger.logError("IBG-Core", "Error while getting application info", e)
        }
    }

    /**
     * Kind 9 assigns both slots before calling Bootstrapper.initialize, so that work runs on a
     * fully set-up instance.
     */
    constructor(source: EventSource) {
        kind = 9
        second = ComponentContainer()
        first = source
        Bootstrapper.initialize()
    }

    constructor(configurations: SessionConfigurations, metadataHandler: SessionMetadataDao) {
        kind = 13
        first = configurations
        second = metadataHandler
    }

    /**
     * Kind 2 collects "name=value" strings in first through add, and toString prints them after
     * the simple class name of second.
     */
    constructor(target: Any?) {
        kind = 2
        second = target
        first = ArrayList<String>()
    }

    /**
     * Kind 6 serves serialize: first is the logger that receives sanitizing warnings, and second
     * is an enricher built from that same logger, which serialize also casts to DataConstraints.
     */
    constructor(internalLogger: InternalLogger) {
        kind = 6
        val enricher = LogEventEnricher(internalLogger)
        first = internalLogger
        second = enricher
    }

    /**
     * Kind 17 throws before either slot is set when suffix is null; a null prefix is accepted.
     */
    constructor(prefix: String?, suffix: String?) {
        kind = 17
        if (suffix == null) {
            throw NullPointerException("Suffix must be provided.")
        }
        first = prefix
        second = suffix
    }

    /**
     * Kind 11 keeps an ordered filter chain in first and a truncator in second as a last step for
     * filter.
     */
    constructor(filters: Array<StackTraceFilter>) {
        kind = 11
        first = filters
        second = StackTraceTruncator(24)
    }

    constructor(module: ModuleDescriptor, handler: MultiRoleHandler, protocol: SerializerProtocol) {
        kind = 15
        first = protocol
        second = AnnotationDeserializer(module, handler)
    }

    constructor(
        primary: PersistentStore,
        secondary: PersistentStore,
        attributesStorage: io.split.android.client.storage.attributes.c_2,
        listener: StoreListener
    ) {
        kind = 12
        first = primary
        second = secondary
    }

    constructor(config: ChannelConfig, primaryRole: PrimaryRole, secondaryRole: SecondaryRole) {
        kind = 5
        val handler = MultiRoleHandler(primaryRole, secondaryRole, ChannelDefaults())
        first = config
        second = handler
    }

    /**
     * Traces up to 1024 frames pass through untouched; longer ones go through the filters in array
     * order, stopping as soon as the latest result has at most 1024 entries, and the truncator
     * runs only if the result is still over the limit. Example: 3000 frames with one filter that
     * returns 800 skips the truncator.
     */
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val filters = first as Array<StackTraceFilter>
        var result = elements
        for (index in filters.indices) {
            val filter = filters[index]
            if (result.size <= 1024) {
                break
            }
            result = filter.filter(elements)
        }
        return if (result.size > 1024) (second as StackTraceTruncator).filter(result) else result
    }

    /**
     * Always the five positions 1 to 5, matching the "of 5" wording in formatRatingDescription.
     */
    override fun getRatingPositions(): List<Int> = (1..5).toList()

    override fun getView(): View = second as RatingAbstractView

    /**
     * After the view is updated, the new rating is spoken through accessibility using the same
     * text that populateAccessibilityNode sets on each node.
     */
    override fun setRating(position: Int) {
        (first as RatingView).c(position, true)
        val resources = (second as RatingAbstractView).resources
        AccessibilityUtils.announce(formatRatingDescription(resources, position))
    }

    override fun loadBackingFieldAnnotations(container: TraitsStore, proto: ProtoProperty): List<Any> {
        return emptyList<ProtoAnnotation>().map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    override fun loadExtensionReceiverParameterAnnotations(
        container: TraitsStore,
        proto: ProtoMessageBase,
        kind: Int
    ): List<Any> {
        // Only function or property protos are accepted; a property proto is also limited to
        // callable-kind ordinals 1 to 3, and any other proto type throws.
        if (proto !is ProtoFunction) {
            if (proto !is ProtoProperty) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = CallableKinds.ordinal(kind)
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                // The error text maps the raw kind values 1 to 4 to names and shows "null" for any
                // other value; it does not use the ordinal.
                val kindName = if (kind != 1) {
                    if (kind != 2) {
                        if (kind != 3) {
                            if (kind != 4) "null" else "PROPERTY_SETTER"
                        } else {
                            "PROPERTY_GETTER"
                        }
                    } else {
                        "PROPERTY"
                    }
                } else {
                    "FUNCTION"
                }
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: $kindName"
                )
            }
        }
        return emptyList<ProtoAnnotation>().map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    /**
     * Requires kind 6 slots: second must be both the enricher and the DataConstraints. The result
     * is the event's JSON text, with tags cleaned and capped at 100 and blank or reserved extra
     * keys removed.
     */
    override fun serialize(model: Any): String {
        val event = model as LogEvent
        val tags = event.ddtags.split(",")
        val constraints = second as DataConstraints
        val enricher = constraints as LogEventEnricher
        val target = LogTarget.USER
        val sanitizedTags = ArrayList<String>()
        // Each comma-separated tag runs through the enricher's transforms in order; once a
        // transform returns null, the later ones are skipped and the tag is dropped with an
        // invalid-tag log, while a changed but kept tag is logged with both its old and new text.
        for (tag in tags) {
            var sanitized: String? = tag
            for (transform in enricher.tagTransforms) {
                sanitized = if (sanitized == null) null else transform(sanitized)
            }
            if (sanitized == null) {
                ReportingKt.log(enricher.internalLogger, 5, target, InvalidTagMessage(tag, 10), null, false, 56)
            } else if (sanitized != tag) {
                ReportingKt.log(
                    enricher.internalLogger,
                    4,
                    target,
                    TagChangedMessage(22, tag, sanitized),
                    null,
                    true,
                    40
                )
            }
            if (sanitized != null) {
                sanitizedTags.add(sanitized)
            }
        }
        // Example: 105 surviving tags give droppedCount 5, one limit message is logged, and
        // take(100) keeps the first 100 in their original order.
        val droppedCount = sanitizedTags.size - 100
        if (droppedCount > 0) {
            ReportingKt.log(enricher.internalLogger, 4, target, TagLimitMessage(droppedCount), null, false, 56)
        }
        val ddtags = sanitizedTags.take(100).joinToString(",")
        // Extra attributes are validated against the constraints, and entries with blank keys are
        // then discarded before sanitizing.
        val attributes = MapsUtilKt.validateAttributes(constraints, event.additionalProperties, 14)
        val nonBlankAttributes = LinkedHashMap<String, Any?>()
        for ((key, value) in attributes) {
            if (!key.isBlank()) {
                nonBlankAttributes[key] = value
            }
        }
        val internalLogger = first as InternalLogger
        var user: UserInfo? = null
        val usr = event.usr
        // User data is built only when the event has a user; its extra properties go through the
        // same validate-then-sanitize path with their own argument.
        if (usr != null) {
            val userProperties = JsonUtils.sanitizeMap(
                MapsUtilKt.validateAttributes(constraints, usr.additionalProperties, 8),
                internalLogger
            ).toMutableMap()
            user = UserInfo(usr.id, usr.name, usr.email, userProperties)
        }
        val additionalProperties = JsonUtils.sanitizeMap(nonBlankAttributes, internalLogger).toMutableMap()

        // Status codes 1 to 7 map to the lower-case level names below; any other code throws, so
        // serialize fails rather than writing an unknown status.
        val status = when (event.status) {
            1 -> "critical"
            2 -> "error"
            3 -> "warn"
            4 -> "info"
            5 -> "debug"
            6 -> "trace"
            7 -> "emergency"
            else -> throw NullPointerException()
        }
        // Fields are written in a fixed order: status, service, message, date, logger, _dd, then
        // the optional usr, network, error and build_id blocks, and finally ddtags and the extra
        // properties.
        val json = JsonObject()
        json.add("status", JsonPrimitive(status))
        json.addProperty("service", event.service)
        json.addProperty("message", event.message)
        json.addProperty("date", event.date)

        val loggerInfo = event.logger
        val loggerJson = JsonObject()
        loggerJson.addProperty("name", loggerInfo.name)
        val threadName = loggerInfo.threadName
        // Optional values are written only when non-null, so missing keys are left out of the JSON
        // rather than written as JSON null.
        if (threadName != null) {
            loggerJson.addProperty("thread_name", threadName)
        }
        loggerJson.addProperty("version", loggerInfo.version)
        json.add("logger", loggerJson)

        val ddJson = JsonObject()
        val device = event.dd.device
        val deviceJson = JsonObject()
        deviceJson.addProperty("architecture", device.architecture)
        ddJson.add("device", deviceJson)
        json.add("_dd", ddJson)

        if (user != null) {
            val userJson = JsonObject()
            val id = user.id
            if (id != null) {
                userJson.addProperty("id", id)
            }
            val name = user.name
            if (name != null) {
                userJson.addProperty("name", name)
            }
            val email = user.email
            if (email != null) {
                userJson.addProperty("email", email)
            }
            // User extras whose keys appear in UserInfo.RESERVED_PROPERTIES are skipped, so they
            // cannot replace the id, name or email written above.
            for ((key, value) in user.additionalProperties) {
                if (!UserInfo.RESERVED_PROPERTIES.contains(key)) {
                    userJson.add(key, JsonUtils.toJsonElement(value))
                }
            }
            json.add("usr", userJson)
        }

        val network = event.network
        if (network != null) {
            val networkJson = JsonObject()
            val client = network.client
            val clientJson = JsonObject()
            val simCarrier = client.simCarrier
            if (simCarrier != null) {
                val simCarrierJson = JsonObject()
                val carrierId = simCarrier.id
                if (carrierId != null) {
                    simCarrierJson.addProperty("id", carrierId)
                }
                val carrierName = simCarrier.name
                if (carrierName != null) {
                    simCarrierJson.addProperty("name", carrierName)
                }
                clientJson.add("sim_carrier", simCarrierJson)
            }
            val signalStrength = client.signalStrength
            if (signalStrength != null) {
                clientJson.addProperty("signal_strength", signalStrength)
            }
            val downlinkKbps = client.downlinkKbps
            if (downlinkKbps != null) {
                clientJson.addProperty("downlink_kbps", downlinkKbps)
            }
            val uplinkKbps = client.uplinkKbps
            if (uplinkKbps != null) {
                clientJson.addProperty("uplink_kbps", uplinkKbps)
            }
            clientJson.addProperty("connectivity", client.connectivity)
            networkJson.add("client", clientJson)
            json.add("network", networkJson)
        }

        val error = event.error
        if (error != null) {
            val errorJson = JsonObject()
            errorJson.addProperty("kind", error.kind)
            val errorMessage = error.message
            if (errorMessage != null) {
                errorJson.addProperty("message", errorMessage)
            }
            errorJson.addProperty("stack", error.stack)
            val fingerprint = error.fingerprint
            if (fingerprint != null) {
                errorJson.addProperty("fingerprint", fingerprint)
            }
            val threads = error.threads
            if (threads != null) {
                // Each thread becomes an object with name, crashed, stack and state, kept in the
                // list's order.
                val threadsJson = JsonArray(threads.size)
                for (thread in threads) {
                    val threadJson = JsonObject()
                    threadJson.addProperty("name", thread.name)
                    threadJson.add("crashed", JsonPrimitive(thread.crashed))
                    threadJson.addProperty("stack", thread.stack)
                    threadJson.addProperty("state", thread.state)
                    threadsJson.add(threadJson)
                }
                errorJson.add("threads", threadsJson)
            }
            json.add("error", errorJson)
        }

        val buildId = event.buildId
        if (buildId != null) {
            json.addProperty("build_id", buildId)
        }
        json.addProperty("ddtags", ddtags)
        // Extras under names in LogEvent.RESERVED_PROPERTIES are skipped so they cannot replace
        // fields already written on the root object.
        for ((key, value) in additionalProperties) {
            if (!LogEvent.RESERVED_PROPERTIES.contains(key)) {
                json.add(key, JsonUtils.toJsonElement(value))
            }
        }
        return json.toString()
    }

    /**
     * The listener is told about the failure first if it is present; the captor is then reset and
     * restored for the current activity, when there is one, before the error is logged.
     */
    override fun reportScreenshotError(e1: Throwable) {
        val listener = first as ScreenshotListener?
        listener?.notifyFailure()
        val captor = second as ScreenshotCaptor
        captor.reset()
        val activity = ActivityTracker.instance.currentActivity()
        if (activity != null) {
            captor.restore(activity, null)
        }
        LogHelper.logError("IBG-Core", StringBuilder("Error while capturing screenshot: "), e1)
    }

    override fun loadAnnotationDefaultValue(
        container: TraitsStore,
        proto: ProtoProperty,
        expectedType: ClassicType
    ): Any? {
        return null
    }

    /**
     * The class proto's annotation extension is read through the protocol in first; a missing
     * extension gives an empty list, and each entry is decoded against the container's name
     * resolver.
     */
    override fun loadClassAnnotations(container: ProtoClassContainer): List<Any> {
        val extension = (first as SerializerProtocol).classAnnotation
        val list = container.classProto.getExtension(extension) as List<ProtoAnnotation>?
        return (list ?: emptyList()).map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    override fun loadValueParameterAnnotations(
        container: TraitsStore,
        callableProto: ProtoMessageBase,
        kind: Int,
        parameterIndex: Int,
        proto: ProtoValueParameter
    ): List<Any> {
        val list = proto.getExtension((first as SerializerProtocol).parameterAnnotation) as List<ProtoAnnotation>?
        return (list ?: emptyList()).map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    /**
     * Returns the 1-based position of the first non-null rect holding the touch point, with
     * coordinates truncated to Int, or Int.MIN_VALUE when none matches. Example: a touch inside
     * the third rect returns 3.
     */
    override fun findTouchedRatingIndex(x: Float, y: Float): Int {
        var index = 0
        while (true) {
            val bounds = (first as RatingView).a0
            if (index >= bounds.size) {
                return Int.MIN_VALUE
            }
            val rect = bounds[index]
            if (rect != null && rect.contains(x.toInt(), y.toInt())) {
                break
            }
            index++
        }
        return index + 1
    }

    override fun loadDelegateFieldAnnotations(container: TraitsStore, proto: ProtoProperty): List<Any> {
        return emptyList<ProtoAnnotation>().map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    override fun loadEnumEntryAnnotations(container: TraitsStore, proto: ProtoEnumEntry): List<Any> {
        val list = proto.getExtension((first as SerializerProtocol).enumEntryAnnotation) as List<ProtoAnnotation>?
        return (list ?: emptyList()).map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    /**
     * The extension is chosen by proto type: constructor, function, or property. For a property,
     * ordinal 1 reads the property annotation, 2 the getter annotation and 3 the setter
     * annotation, and any other ordinal throws. A missing extension yields an empty list.
     */
    override fun loadCallableAnnotations(container: TraitsStore, proto: ProtoMessageBase, kind: Int): List<Any> {
        val protocol = first as SerializerProtocol
        val list: List<ProtoAnnotation>?
        if (proto is ProtoConstructor) {
            list = proto.getExtension(protocol.constructorAnnotation) as List<ProtoAnnotation>?
        } else if (proto is ProtoFunction) {
            list = proto.getExtension(protocol.functionAnnotation) as List<ProtoAnnotation>?
        } else {
            if (proto !is ProtoProperty) {
                throw IllegalStateException("Unknown message: $proto")
            }
            list = when (CallableKinds.ordinal(kind)) {
                1 -> proto.getExtension(protocol.propertyAnnotation) as List<ProtoAnnotation>?
                2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<ProtoAnnotation>?
                3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<ProtoAnnotation>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        return (list ?: emptyList()).map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    /**
     * Returns null when the proto has no compile-time value; otherwise the stored value is
     * resolved against the expected type.
     */
    override fun loadPropertyConstant(
        container: TraitsStore,
        proto: ProtoProperty,
        expectedType: ClassicType
    ): Any? {
        val value = ProtoLookupKt.getExtensionOrNull(
            proto,
            (first as SerializerProtocol).compileTimeValue
        ) as ProtoAnnotationValue?
        return if (value == null) {
            null
        } else {
            (second as AnnotationDeserializer).resolveValue(expectedType, value, container.nameResolver)
        }
    }

    /**
     * Once the task finishes, the completion source held in first is removed as a key from the
     * deserializer's pending-task map, so it is no longer tracked there.
     */
    override fun onComplete(task: Task) {
        ((second as AnnotationDeserializer).pendingTasks as MutableMap<Any?, Any?>)
            .remove(first as TaskCompletionSource)
    }

    /**
     * A split is passed on to the processor in second only when its name is in the allow list held
     * in first; all other splits are ignored here.
     */
    override fun process(list: ArrayList<Any?>, otherList: ArrayList<Any?>, split: Split) {
        val name = split.name
        if ((first as List<*>).contains(name)) {
            (second as SplitProcessor).process(list, otherList, split)
        }
    }

    /**
     * Sets the node text to the spoken description and, when the view has bounds, a square rect
     * whose left edge moves one fixed stride per star from the bounds' left. Example: left 10,
     * stride 40, position 3 gives index 2 and a left edge of 90. Position must be at least 1,
     * because the rect is also stored at position - 1 for findTouchedRatingIndex.
     */
    override fun populateAccessibilityNode(position: Int, accessibilityNodeInfoCompat: AccessibilityNodeInfoCompat) {
        val resources = (second as RatingAbstractView).resources
        accessibilityNodeInfoCompat.setText(formatRatingDescription(resources, position))
        val ratingView: RatingAbstractView = first as RatingView
        val index = if (position > 0) position - 1 else position
        val bounds = ratingView.I
        val rect: Rect?
        if (bounds == null) {
            rect = null
        } else {
            val left = bounds.left
            val starLeft = (ratingView.W + ratingView.D) * index + left
            val top = bounds.top
            rect = Rect()
            rect.top = top.toInt()
            rect.left = starLeft.toInt()
            val starSize = ratingView.D
            rect.bottom = (top + starSize).toInt()
            rect.right = (starLeft + starSize).toInt()
            ratingView.a0[position - 1] = rect
        }
        accessibilityNodeInfoCompat.setBoundsInParent(rect)
    }

    override fun loadTypeParameterAnnotations(proto: ProtoTypeParameter, nameResolver: NameResolver): List<Any> {
        val list = proto.getExtension((first as SerializerProtocol).typeParameterAnnotation) as List<ProtoAnnotation>?
        return (list ?: emptyList()).map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, nameResolver)
        }
    }

    /**
     * Uses the context in first; the invocation session is reset and the URI is processed before
     * setup finishes, then the dialog activity starts before the reporting container activity.
     */
    override fun s(uri: Uri, vararg tags: String) {
        val context = first as Context
        InvocationManager.getInstance()
        InvocationSession.reset()
        IbgLogger.logDebug("IBG-BR", "Handle invocation ask a question ")
        BugReportHelper.processUri(uri)
        if (com.instabug.bug.i.d().a != null) {
            com.instabug.bug.i.d().a.D = ArrayList()
            com.instabug.bug.i.d().a.f("Ask a Question")
            for (tag in tags) {
                com.instabug.bug.i.d().a.f(tag)
            }
        }
        BugReportHelper.finishSetup()
        context.startActivity(InstabugDialogActivity.s(context, null, null, null, true))
        val intent = Intent(context, ReportingContainerActivity::class.java)
        intent.putExtra("com.instabug.library.process", 163)
        intent.setFlags(268435456)
        intent.addFlags(65536)
        context.startActivity(intent)
    }

    override fun loadTypeAnnotations(proto: ProtoType, nameResolver: NameResolver): List<Any> {
        val list = proto.getExtension((first as SerializerProtocol).typeAnnotation) as List<ProtoAnnotation>?
        return (list ?: emptyList()).map {
            (second as AnnotationDeserializer).deserializeAnnotation(it, nameResolver)
        }
    }

    /**
     * For kind 2 this prints the simple class name of second followed by the collected entries.
     * Example: after add(1, "a") and add(null, "b") the output is "Name{a=1, b=null}". All other
     * kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val fields = first as ArrayList<String>
                val size = fields.size
                for (index in 0 until size) {
                    builder.append(fields[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Example: position 2 with a current rating of 3 gives "2 " plus the plural star string, then
     * " of 5 ", then the selected label, because 2 <= 3; position 1 uses the singular string.
     */
    fun formatRatingDescription(resources: Resources, position: Int): String {
        val builder = StringBuilder().append(position).append(' ')
        val label = resources.getString(if (position == 1) R.string.ib_star else R.string.ib_stars)
        return builder.append(label)
            .append(" of 5 ")
            .append(SelectionLabels.describe(resources, position <= (first as RatingView).rating))
            .toString()
    }

    /** Marks offline sessions as ready for sync once the configured conditions are met. */
    fun syncOfflineSessions(immediate: Boolean) {
        // With immediate sync on, only immediate calls proceed. Otherwise immediate calls return,
        // and the first deferred call records the start time. A deferred call then proceeds only
        // after the interval has passed. Example: a 15-minute interval is 900000 ms, so 600000 ms
        // elapsed returns early.
        val configurations = first as SessionConfigurationsImpl
        if (configurations.immediateSyncEnabled) {
            if (!immediate) {
                return
            }
        } else {
            if (immediate) {
                return
            }
            if (configurations.offlineSyncStartTime == 0L) {
                val currentTimeMillis = TimeUtils.currentTimeMillis()
                configurations.offlineSyncStartTime = currentTimeMillis
            }
            val elapsed = TimeUtils.currentTimeMillis() - configurations.offlineSyncStartTime
            if (configurations.offlineSyncIntervalMinutes * 60000L > elapsed) {
                return
            }
        }
        // Every session still marked OFFLINE is moved to READY_FOR_SYNC. The start time is not
        // cleared here, so each later deferred call past the interval proceeds again.
        val metadataHandler = second as SessionMetadataDao
        for (metadata in metadataHandler.findBySyncStatus(arrayOf("OFFLINE"))) {
            metadataHandler.updateSyncStatus(metadata.sessionId, "READY_FOR_SYNC")
        }
    }

    /**
     * The result is posted to the main thread only when an activity is current; without one the
     * bitmap is dropped and the listener is not called.
     */
    override fun onScreenshotCaptured(bitmap: Bitmap) {
        val listener = first as ScreenshotListener?
        val activity = ActivityTracker.instance.currentActivity()
        if (activity != null) {
            val callback = ScreenshotResultCallback(listener, 8)
            UiThread.runOnMain(io.intercom.android.sdk.overlay.b_2(activity, bitmap, callback, 5))
        }
    }

    /**
     * Entries keep insertion order and duplicates, and toString prints them in that order.
     */
    fun add(value: Any?, name: String) {
        val entry = name + "=" + value
        (first as ArrayList<String>).add(entry)
    }

    /**
     * Falls back to "(unknown)" when the ApplicationInfo lookup in the constructor failed and
     * second was left null.
     */
    fun getApplicationLabel(): String {
        val info = second as ApplicationInfo?
        return (if (info != null) (first as PackageManager).getApplicationLabel(info) else "(unknown)") as String
    }

    /**
     * The lock keeps the three writes from concurrent calls on this instance from interleaving.
     * Each apply is its own write, so a reader may briefly see only part of a snapshot.
     */
    fun cacheTime(snapshot: TimeSnapshot) {
        synchronized(this) {
            val holder = first as SharedPreferencesHolder
            val currentTime = snapshot.currentTime
            (holder.value as SharedPreferences).edit()
                .putLong("com.lyft.kronos.cached_current_time", currentTime).apply()
            val elapsedHolder = first as SharedPreferencesHolder
            val elapsedTime = snapshot.elapsedTime
            (elapsedHolder.value as SharedPreferences).edit()
                .putLong("com.lyft.kronos.cached_elapsed_time", elapsedTime).apply()
            val offsetHolder = first as SharedPreferencesHolder
            val offset = snapshot.offset
            (offsetHolder.value as SharedPreferences).edit()
                .putLong("com.lyft.kronos.cached_offset", offset).apply()
        }
    }

    companion object {
        @JvmField
        var sharedInstance: LogEventSerializer? = null

        /**
         * Creates the shared instance on first use once an application context exists; without a
         * context it returns null and tries again on the next call.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LogEventSerializer? {
            if (sharedInstance == null && AppContextHolder.getContext() != null) {
                initialize(AppContextHolder.getContext())
            }
            return sharedInstance
        }

        /**
         * Always replaces any existing shared instance. If the preferences cannot be opened, both
         * slots stay null.
         */
        @JvmStatic
        @Synchronized
        fun initialize(context: Context) {
            val serializer = LogEventSerializer(0)
            val preferences = PreferencesProvider.open(context, "instabug_bug_reporting")
            serializer.first = preferences
            if (preferences != null) {
                serializer.second = preferences.edit()
            }
            sharedInstance = serializer
        }
    }
}
