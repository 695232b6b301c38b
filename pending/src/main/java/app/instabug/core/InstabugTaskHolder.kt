/*
 * Holds four untyped slots (primary, secondary, tertiary, quaternary) whose meaning is fixed by
 * the constructor that filled them and by the integer kind. The same class serves several
 * unrelated jobs: a YAML loader, nested variable scopes, annotation argument collection, a serial
 * task queue, a crash-handler plugin, early-crash and chat network callbacks, a REST client
 * builder, a rollout assignment builder, app/OS/SDK change detection and a main-thread queue of
 * timed records. Each method casts the slots to the types its own constructor stored. Calling a
 * method on a holder built for another kind fails with a ClassCastException or
 * NullPointerException. The callback methods onSucceeded, onFailed, visitEnd and toString switch
 * on kind to choose their branch.
 */
package app.instabug.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.compose.ui.graphics.layer.c_2
import annotations.MemberAnnotationStorage
import appmonitor.MonitorConfig
import argvisitors.ArgumentVisitor
import attachments.BugAttachment
import binaryclass.AnnotationArrayVisitor
import binaryclass.AnnotationVisitor
import binaryclass.MemberSignature
import binaryhandlers.BinaryHandler
import bugs.BugReport
import bugupload.AttachmentsUploadCallback
import bugupload.NoOpAction
import cache.CacheManager
import callbacks.CallbackHolder
import capture.ModeRectMapper
import capture.RectMappers
import capture.ViewToRectMapper
import capturesetup.CaptureComponents
import changes.AppTokenChange
import changes.ChangeDetectorFactory
import changes.OsVersionChange
import changes.SdkVersionChange
import chatcache.ChatsCacheManager
import chats.Chat
import chats.ChatAttachment
import chats.ChatMessage
import chats.ReadMessage
import chatsync.ChatsSyncManager
import chatsyncing.ChatsSyncHandler
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.h
import com.google.android.gms.internal.measurement.n_2
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.TimeUtils
import common.ChatIntents
import common.Clock
import common.ExperimentMapper
import common.SdkLog
import common.SyncResults
import concurrency.BackgroundExecutor
import concurrency.ResultFuture
import constants.AnnotationConstant
import constants.ArrayConstant
import constants.ClassLiteralConstant
import constants.ClassLiteralInfo
import constants.EnumConstant
import constants.NormalClassLiteral
import continuations.CallableContinuation
import corehelpers.CoreHelper
import coresettings.CorePrefs
import coresettings.SettingsHolder
import coresettings.SettingsManager
import coreutils.GeneralHelper
import crashcache.CrashCacheHandler
import crashconfig.CrashSettings
import crashexec.CacheExecMode
import crashhandling.CrashExceptionHandler
import crashreports.CrashReportContext
import crashsync.SyncCallback
import database.DatabaseManager
import dbhelpers.DatabaseWrapper
import dbhelpers.WhereArgs
import defaults.DefaultValue
import app.model.types.ClassDescriptor
import descriptors.ScopeDescriptor
import descriptors.SourceElements
import earlycrash.EarlyCrashCallback
import events.ChangeEvent
import exceptionlog.ExceptionLogger
import executing.ReturnableTask
import flagsconfig.FeatureFlagsConfig
import flagslocator.FlagsLocator
import handlers.CollectionHandler
import handlers.GeneralHandler
import handlers.MapHandler
import http.HttpAddress
import http.HttpClient
import http.UrlBuilder
import io.split.android.client.service.sseclient.b_2
import lambdas.PreferenceLazyValue
import app.reporting.ActivityTracker
import locator.ApmServiceLocator
import masking.MaskingProcessor
import monitorinput.MonitorSource
import monitorlisteners.MonitorListeners
import monitorsettings.MonitorSettings
import monitorstore.MonitorStore
import names.ClassIdentifier
import names.Identifier
import nestedvisitors.NestedAnnotationVisitor
import networking.CorePlugin
import networking.NetworkRequest
import networking.NetworkRequestBuilder
import networklog.NetworkLogCache
import networklog.NetworkLogDbHelper
import org.json.JSONArray
import org.json.JSONObject
import org.yaml.snakeyaml.composer.ComposerException
import params.TypedValueParameter
import prefs.CorePreferences
import preftypes.ValueType
import reflectloader.AnnotationLoader
import reflectutil.CollectionUtils
import representers.IndexedRepresenter
import reprosteps.ReproStepRunnable
import reprosteps.SaveScreenshotRunnable
import reprosteps.StepsCaptor
import reprosteps.VisualUserStep
import requests.RequestCallbacks
import restclient.BuiltInConverters
import restclient.ConverterFactory
import restclient.RestClient
import restclient.RuntimePlatform
import rollouts.RolloutAssignment
import rollouts.RolloutVariant
import app.tasks2.TaskRunnable
import rx.DisposeHelper
import rxobservers.ConsumerObserver
import screens.CaptureRequest
import screenshots.ScreenshotCallback
import sessions.SessionMonitor
import sets.SetHandler
import shared.SharedComponent
import sources.SourceInfo
import support.AttachmentDb
import support.ChangeNotifier
import support.FeatureFlagsMapper
import support.ParameterLookup
import support.ResultLogger
import sync.ChatSettings
import sync.DeferredSyncRunnable
import sync.ValueConsumer
import taskcontinuations.DiscardResultContinuation
import app.tasks4.PendingTask
import text.TextUtil
import types.ClassLiteral
import userinfo.UserInfo
import utils.AttachmentUtils
import utils.NonFatalReporter
import utils.TaskUtils
import yamlcomments.CommentLine
import yamlcomposer.Composer
import yamlconfig.FlowStyle
import yamlconfig.ScalarStyle
import yamlconfig.TypeDefinition
import yamlconstructor.BaseObjectConstructor
import yamlconstructor.CollectionConstruct
import yamlconstructor.Construct
import yamlconstructor.ObjectConstructor
import yamlconstructor.ScalarConstruct
import yamlconstructor.SimpleConstruct
import yamlintrospector.PropertyAccess
import yamlnodes.MappingNode
import yamlnodes.Node
import yamlnodes.NodeKind
import yamlnodes.NodeTag
import yamloptions.LoadingOptions
import yamlparser.EventParser
import yamlreader.StringStream
import yamlrepresenter.Representer
import yamlresolver.TagResolver
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The primary constructor only records kind. Each secondary constructor delegates straight to it
 * and then assigns the slots itself, so the when-block in constructor(kind) runs only for holders
 * made through that overload. kind stays a public mutable field, and the kind-dispatching
 * callbacks read it at call time.
 */
class InstabugTaskHolder(@JvmField var kind: Int, flag: Boolean) : CorePlugin, ScreenshotCallback,
    ReturnableTask, AnnotationArrayVisitor, RequestCallbacks {

    companion object {

        /**
         * Created lazily by getInstance with kind 0. Kind 0 falls into the else branch of
         * constructor(kind), so this instance gets a lock object and a main-looper Handler.
         */
        @JvmField
        var sharedInstance: InstabugTaskHolder? = null

        @JvmField
        var secondaryInstance: InstabugTaskHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): InstabugTaskHolder {
            return sharedInstance ?: InstabugTaskHolder(0).also { sharedInstance = it }
        }

        /**
         * Builds a kind-10 holder through the five-argument constructor. The slots are primary =
         * the request's screenshot callback, secondary = a CallbackHolder that weakly references
         * the activity, tertiary = the chosen rect mapper and quaternary = a MaskingProcessor
         * wired to the shared view collector and view-to-rect mapper.
         */
        @JvmStatic
        fun forActivity(request: CaptureRequest): InstabugTaskHolder {
            val stackTraceTruncator = CaptureComponents.viewCollector()
            val viewToRectMapper = CaptureComponents.viewToRectMapper
            val stackTraceSerializer = MaskingProcessor()
            stackTraceSerializer.viewCollector = stackTraceTruncator
            stackTraceSerializer.rectMapper = viewToRectMapper
            val screenshotCaptor = CallbackHolder(2)
            val activity = request.activity as Activity?
            screenshotCaptor.target = WeakReference(activity)
            val screenshotCaptorModeStrategy = RectMappers.enabledMapper
            val captureEnabled = CoreHelper.getFeatureSettings().captureEnabled
            var screenshotCaptorMode: ModeRectMapper? = null
            // A mode-specific mapper is chosen only when capture is enabled and
            // RectMappers.enabledMapper is non-null. Mode 0 picks PRIMARY and mode 1 picks
            // SECONDARY. Any other mode, disabled capture or a null enabledMapper leaves the
            // choice null, which then falls back to DEFAULT. For example, with capture disabled
            // and mode 0 the mapper is DEFAULT.
            if ((if (!captureEnabled) null else screenshotCaptorModeStrategy) != null) {
                val mode = request.mode
                if (mode != 0) {
                    if (mode == 1) {
                        screenshotCaptorMode = ModeRectMapper.SECONDARY
                    }
                } else {
                    screenshotCaptorMode = ModeRectMapper.PRIMARY
                }
            }
            val rectMapper: Any? = if (screenshotCaptorMode == null) ViewToRectMapper.DEFAULT else screenshotCaptorMode
            val callback = request.callback as ScreenshotCallback?
            return InstabugTaskHolder(
                callback,
                screenshotCaptor,
                rectMapper,
                stackTraceSerializer,
                10
            )
        }

        /**
         * Returns false without posting anything once the weakly held callback has been collected.
         * Otherwise it posts a message with what = 1, arg1 = target and obj = the callback's owner
         * to the shared main handler, so the owner is handled on the main thread.
         */
        @JvmStatic
        fun sendMessageToTarget(weakTarget: TargetRecord, target: Int): Boolean {
            val activeTarget = weakTarget.callback.get() as TargetCallback?
            if (activeTarget != null) {

                val handler = TargetViews.mainHandler
                val msg = handler.obtainMessage(1, target, 0, activeTarget.owner)
                handler.sendMessage(msg)

                return true
            }

            return false
        }
    }

    /**
     * For kind 9 and for the default branch of constructor(kind), primary is a plain Object used
     * only as the monitor for synchronized blocks. Those methods use primary!!, so they throw if
     * primary was never set.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    /**
     * Only kinds 4, 8, 19, 20 and 27 get special slot contents. Every other kind, including 0,
     * gets the lock-plus-Handler setup of the else branch.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            // Kind 4 feeds getCompletedNetworkLogs. primary must be a NetworkLogDbHelper whose
            // databaseManager and logger come from the service locator. The remaining slots hold a
            // log cache over the same database manager, the logger and the settings.
            4 -> {
                val networkLogs = NetworkLogDbHelper()
                networkLogs.databaseManager = ApmServiceLocator.getDatabaseManager()
                networkLogs.logger = ApmServiceLocator.getLogger()
                primary = networkLogs
                val databaseManager: DatabaseManager? = ApmServiceLocator.getDatabaseManager()
                secondary = NetworkLogCache(databaseManager)
                tertiary = ApmServiceLocator.getLogger()
                quaternary = ApmServiceLocator.getApmSettings()
            }

            // Kind 8 feeds checkForChanges. The three change detectors sit behind lazy, so each is
            // created only on its first .value read. Their indices 0, 1 and 2 line up with the
            // app-token, OS-version and SDK-version checks read from secondary, tertiary and
            // quaternary.
            8 -> {
                primary = SettingsManager.getInstance()
                secondary = lazy(ChangeDetectorFactory(this, 0))
                tertiary = lazy(ChangeDetectorFactory(this, 1))
                quaternary = lazy(ChangeDetectorFactory(this, 2))
            }

            // Kind 19 assembles a YAML object constructor, representer and implicit tag resolver.
            // At the end the slots hold primary = resolver, secondary = a display name, tertiary =
            // constructor and quaternary = loading options, which is the layout loadYaml and
            // toString expect.
            19 -> {
                ObjectConstructor.UNDEFINED
                val loadingOptions = LoadingOptions(15, false)
                loadingOptions.extra = SharedComponent(28)
                TypeDefinition.DEFAULT_TAG
                val rootType = Any::class.java
                NodeTag.YAML
                val rootTag = NodeTag(Any::class.java)
                val rootDefinition = TypeDefinition(rootType, rootTag, null)
                val constructor = ObjectConstructor(loadingOptions)
                // Tag-keyed table of constructs consulted when building objects. Each standard tag
                // gets its own construct instance bound to this constructor.
                val constructors = constructor.yamlConstructors as HashMap<Any?, Any?>
                val nullTag = NodeTag.NULL
                constructors[nullTag] = ScalarConstruct(constructor, 3)
                val boolTag = NodeTag.BOOL
                constructors[boolTag] = SimpleConstruct(constructor, 1)
                val intTag = NodeTag.INT
                constructors[intTag] = ScalarConstruct(constructor, 2)
                val floatTag = NodeTag.FLOAT
                constructors[floatTag] = SimpleConstruct(constructor, 2)
                constructors[NodeTag.BINARY] = ScalarConstruct(constructor, 1)
                val timestampTag = NodeTag.TIMESTAMP
                constructors[timestampTag] = ScalarConstruct()
                constructors[NodeTag.OMAP] = ScalarConstruct(constructor, 4)
                constructors[NodeTag.PAIRS] = ScalarConstruct(constructor, 5)
                constructors[NodeTag.SET] = CollectionConstruct(constructor, 5)
                constructors[NodeTag.STR] = ScalarConstruct(constructor, 6)
                constructors[NodeTag.SEQ] = CollectionConstruct(constructor, 4)
                constructors[NodeTag.MAP] = CollectionConstruct(constructor, 3)
                val undefined = ObjectConstructor.UNDEFINED
                constructors[null] = undefined
                val kindConstructors = constructor.kindConstructors as MutableMap<Any?, Any?>
                val scalar = NodeKind.scalar
                kindConstructors[scalar] = undefined
                val sequence = NodeKind.sequence
                kindConstructors[sequence] = undefined
                val mapping = NodeKind.mapping
                kindConstructors[mapping] = undefined
                // Replaces the UNDEFINED entry stored under the null key a few lines earlier, so
                // the fallback for the null key ends up as CollectionConstruct(constructor, 2).
                constructors[null] = CollectionConstruct(constructor, 2)
                val objectType = Any::class.java
                val definitionType = rootDefinition.type
                // rootType is Any::class.java, so definitionType equals objectType and rootTag is
                // left unset. loadYaml then keeps each node's own tag instead of forcing a root
                // tag.
                if (objectType != definitionType) {
                    constructor.rootTag = NodeTag(definitionType)
                }
                // These per-kind entries overwrite the UNDEFINED placeholders put in just above,
                // so scalar, mapping and sequence nodes each get a real construct.
                kindConstructors[scalar] = ScalarConstruct(constructor, 0)
                kindConstructors[mapping] = CollectionConstruct(constructor, 0)
                kindConstructors[sequence] = CollectionConstruct(constructor, 1)
                (constructor.typeTags as MutableMap<Any?, Any?>)[rootDefinition.tag] = definitionType
                // A PropertyAccess is created only if the constructor has none. The root
                // definition is then given that same instance, so both read properties the same
                // way.
                if (constructor.propertyAccess == null) {
                    constructor.propertyAccess = PropertyAccess()
                }
                rootDefinition.propertyAccess = constructor.propertyAccess
                val definitions = constructor.typeDefinitions as HashMap<Any?, Any?>
                definitions.put(definitionType, rootDefinition)
                var scalarStyle = ScalarStyle.PLAIN
                val flowStyle = FlowStyle.AUTO
                val representer = Representer()
                // Exact-class table of representers. One IndexedRepresenter(9) instance is shared
                // by all seven primitive array classes.
                val representers = representer.representers as HashMap<Any?, Any?>
                representers[String::class.java] = GeneralHandler()
                representers[Boolean::class.javaObjectType] = MapHandler()
                representers[Char::class.javaObjectType] = GeneralHandler()
                representers[UUID::class.java] = CollectionHandler()
                val binaryHandler = BinaryHandler()
                representers[ByteArray::class.java] = binaryHandler
                val arrayRepresenter = IndexedRepresenter(9)
                representers[ShortArray::class.java] = arrayRepresenter
                representers[IntArray::class.java] = arrayRepresenter
                representers[LongArray::class.java] = arrayRepresenter
                representers[FloatArray::class.java] = arrayRepresenter
                representers[DoubleArray::class.java] = arrayRepresenter
                representers[CharArray::class.java] = arrayRepresenter
                representers[BooleanArray::class.java] = arrayRepresenter
                // Second representer table keyed by broad types (Number, List, Map, Set, Iterator,
                // Object[], Date, Enum, Calendar). Date and Calendar use separate
                // IndexedRepresenter(8) instances.
                val multiRepresenters = representer.multiRepresenters as MutableMap<Any?, Any?>
                multiRepresenters[Number::class.java] = BinaryHandler()
                multiRepresenters[List::class.java] = CollectionHandler()
                multiRepresenters[Map::class.java] = MapHandler()
                multiRepresenters[Set::class.java] = SetHandler()
                multiRepresenters[Iterator::class.java] = GeneralHandler()
                multiRepresenters[arrayOfNulls<Any>(0).javaClass] = CollectionHandler()
                multiRepresenters[Date::class.java] = IndexedRepresenter(8)
                multiRepresenters[Enum::class.java] = SetHandler()
                multiRepresenters[Calendar::class.java] = IndexedRepresenter(8)
                HashMap<Any?, Any?>()
                representer.scalarStyle = scalarStyle
                representer.flowStyle = flowStyle
                val classTags: Map<Any?, Any?> = Collections.emptyMap()
                representer.classTags = classTags
                representers[null] = GeneralHandler()
                // flowStyle was set to AUTO just above, so this null check passes here. It throws
                // only if the assignment is ever removed.
                val configuredFlowStyle = representer.flowStyle
                if (configuredFlowStyle == null) {
                    throw NullPointerException("Use FlowStyle enum.")
                }
                // A scalar style already configured on the representer wins over the local PLAIN
                // default. The result is written back after the property-access sharing below.
                val configuredScalarStyle = representer.scalarStyle
                if (configuredScalarStyle != null) {
                    scalarStyle = configuredScalarStyle
                }
                if (representer.propertyAccess == null) {
                    representer.propertyAccess = PropertyAccess()
                }
                val options = constructor.loadingOptions
                val resolver = TagResolver()
                resolver.resolvers = HashMap<Any?, Any?>()
                // Each call registers a tag, its matching pattern, the characters a scalar may
                // start with for that resolver, and a numeric limit. bool, merge, null and yaml
                // use 10, int and float use 1024, and timestamp uses 50. The null tag is
                // registered twice, once with NULL_PATTERN and once with EMPTY_PATTERN and no
                // start characters.
                resolver.addImplicitResolver(boolTag, TagResolver.BOOL_PATTERN, "yYnNtTfFoO", 10)
                resolver.addImplicitResolver(intTag, TagResolver.INT_PATTERN, "-+0123456789", 1024)
                resolver.addImplicitResolver(floatTag, TagResolver.FLOAT_PATTERN, "-+0123456789.", 1024)
                resolver.addImplicitResolver(NodeTag.MERGE, TagResolver.MERGE_PATTERN, "<", 10)
                resolver.addImplicitResolver(nullTag, TagResolver.NULL_PATTERN, "~nN\u0000", 10)
                resolver.addImplicitResolver(nullTag, TagResolver.EMPTY_PATTERN, null, 10)
                resolver.addImplicitResolver(timestampTag, TagResolver.TIMESTAMP_PATTERN, "0123456789", 50)
                resolver.addImplicitResolver(NodeTag.YAML, TagResolver.YAML_PATTERN, "!&*", 10)
                // options is read from the constructor built with LoadingOptions(15, false), so
                // this check passes here. The check sits after the resolver setup, so that work is
                // already done if it ever fails.
                if (options == null) {
                    throw NullPointerException("LoaderOptions must be provided")
                }
                // Share a single property access instance between the constructor and the representer
                if (!constructor.explicitPropertyAccess) {
                    if (representer.propertyAccess == null) {
                        representer.propertyAccess = PropertyAccess()
                    }
                    val propertyAccess = representer.propertyAccess
                    constructor.propertyAccess = propertyAccess
                    constructor.explicitPropertyAccess = true
                    // Pushes the shared access object into every type definition already
                    // registered; in this setup that is only the root definition.
                    for (definition in definitions.values) {
                        (definition as TypeDefinition).propertyAccess = propertyAccess
                    }
                } else if (!representer.explicitPropertyAccess) {
                    if (constructor.propertyAccess == null) {
                        constructor.propertyAccess = PropertyAccess()
                    }
                    val propertyAccess = constructor.propertyAccess
                    representer.propertyAccess = propertyAccess
                    representer.explicitPropertyAccess = true
                    // classTags is the empty map assigned above, so this loop has nothing to
                    // update in this setup.
                    for (definition in classTags.values) {
                        (definition as TypeDefinition).propertyAccess = propertyAccess
                    }
                }
                // The constructor is stored and marked initialized only after property access has
                // been shared, so loadYaml always sees the final access object.
                tertiary = constructor
                constructor.initialized = true
                representer.flowStyle = configuredFlowStyle
                representer.scalarStyle = scalarStyle
                if (representer.propertyAccess == null) {
                    representer.propertyAccess = PropertyAccess()
                }
                quaternary = options
                primary = resolver
                // identityHashCode gives a per-instance number, so toString for kind 19 usually
                // tells holders apart. It is not guaranteed unique.
                secondary = "Yaml:" + System.identityHashCode(this)
            }

            20 -> {
                // CopyOnWriteArrayList lets readers iterate while other threads add, without
                // external locking, at the cost of a copy on each write.
                primary = CopyOnWriteArrayList<Any?>()
                secondary = CopyOnWriteArrayList<Any?>()
                tertiary = CopyOnWriteArrayList<Any?>()
                quaternary = CopyOnWriteArrayList<Any?>()
            }

            27 -> {
                // Kind 27 is the REST client builder. tertiary collects converter factories via
                // addConverterFactory and quaternary collects call adapter factories. primary (an
                // optional HttpClient) and secondary (the base URL) stay null until set, and
                // buildClient requires secondary.
                tertiary = ArrayList<Any?>()
                quaternary = ArrayList<Any?>()
            }

            else -> {
                // Default branch. primary is the lock used by restartTimeout and cancelTimeout.
                // secondary is a Handler on the main looper whose callback is built from this
                // holder, so the messages posted by scheduleTimeout are handled on the main
                // thread.
                primary = Any()
                val mainLooper = Looper.getMainLooper()
                val callBack = c_2(this, 2)
                secondary = Handler(mainLooper, callBack)
            }
        }
    }

    /**
     * Stores the four arguments in order. forActivity uses this overload with kind 10.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, false) {
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
        shifted: Boolean
    ) : this(kind, false) {
        // Rotates the arguments: for inputs (a, b, c, d) the result is primary = b, secondary = c,
        // tertiary = d, quaternary = a. The extra Boolean only selects this overload over the
        // in-order one.
        quaternary = first
        primary = second
        secondary = third
        tertiary = fourth
    }

    constructor(
        source: MonitorSource?,
        config: MonitorConfig?,
        handler: MapHandler?,
        settings: MonitorSettings?,
        store: MonitorStore?
    ) : this(25, false) {
        // Only config, settings and store are kept. quaternary starts null, and registerListener
        // reads null as "no listener registered yet".
        primary = config
        secondary = settings
        tertiary = store
    }

    constructor(
        cacheHandler: CrashCacheHandler,
        component: SharedComponent?,
        networkManager: NetworkManager?,
        crashSettings: CrashSettings?
    ) : this(17, false) {
        // Kind 17 backs syncEarlyCrash and requestEarlyCrashSync. tertiary must be the
        // NetworkManager used for the request. quaternary must be the CrashSettings consulted for
        // rate limiting and stamped with the last request time.
        primary = cacheHandler
        secondary = component
        tertiary = networkManager
        quaternary = crashSettings
    }

    constructor(
        preferences: SharedPreferences?,
        prefName: String,
        type: ValueType,
        defaultValue: DefaultValue?
    ) : this(5, false) {
        primary = preferences
        secondary = prefName
        tertiary = type
        // The preference value is wrapped in lazy, so the default is built only when quaternary's
        // value is first read, not at construction.
        quaternary = lazy(PreferenceLazyValue(9, defaultValue, this))
    }

    constructor(crashContext: CrashReportContext?) : this(6, false) {
        // Kind 6 is the crash-handler plugin. secondary is the started flag, and tertiary is the
        // handler that onStop restores. tertiary is captured here so that onStop still has a
        // handler to restore if start never ran. getName returns quaternary.
        primary = crashContext
        secondary = AtomicBoolean(false)
        tertiary = Thread.getDefaultUncaughtExceptionHandler()
        quaternary = "crash"
    }

    constructor(parent: InstabugTaskHolder?, interpreter: C1_2?) : this(18, false) {
        // Kind 18 is a variable scope. tertiary maps names to values. Names present as keys in
        // quaternary are skipped by define and assign. primary links to the parent scope, or null
        // at the root. secondary is the evaluator shared with child scopes.
        tertiary = HashMap<Any?, Any?>()
        quaternary = HashMap<Any?, Any?>()

        primary = parent
        secondary = interpreter
    }

    constructor(helper: GeneralHelper?, streamingClient: b_2?) : this(3, false) {
        // A null helper throws NullPointerException here, before any slot is assigned.
        Objects.requireNonNull(helper)
        primary = helper
        secondary = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        tertiary = streamingClient
        quaternary = "1.1"
    }

    constructor(executor: ExecutorService) : this(9, false) {
        // Kind 9 is a serial task queue. tertiary is the tail of the chain and starts as an
        // already-completed task with a null result, so the first submit can run at once.
        tertiary = TaskUtils.forResult(null)
        primary = Any()
        quaternary = ThreadLocal<Any?>()
        secondary = executor
        // Every slot is assigned before this submission, so the runnable sees a fully built holder
        // even if the executor starts it at once on another thread.
        executor.execute(TaskRunnable(this, 19))
    }

    constructor(storage: MemberAnnotationStorage?, signature: MemberSignature?) : this(14, false) {
        // The same storage object goes into both tertiary and quaternary. visitParameterAnnotation
        // reads quaternary and visitEnd reads tertiary. secondary collects this member's
        // annotations until visitEnd.
        quaternary = storage
        kind = 14
        tertiary = storage
        primary = signature
        secondary = ArrayList<Any?>()
    }

    constructor(loader: AnnotationLoader?, name: Identifier?, visitor: ArgumentVisitor?) : this(15, false) {
        secondary = loader
        tertiary = name
        quaternary = visitor
        // primary gathers array elements from visit, visitEnum, visitClassLiteral and the nested
        // visitor until visitEnd turns them into one argument.
        primary = ArrayList<Any?>()
    }

    /**
     * Uses an identity comparison on the weakly held callback. The result is false when there is
     * no current record, the argument is null, or the callback has been collected.
     */
    fun isCurrent(callback: TargetCallback?): Boolean {
        val current = tertiary as TargetRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    fun unsubscribe() {
        // Each observer is disposed only when present and not yet disposed, so calling unsubscribe
        // twice is harmless for the observers. The session monitor is stopped and its listener
        // target cleared on every call.
        val readySubscription = tertiary as ConsumerObserver?
        if (readySubscription != null && !readySubscription.isDisposed()) {
            DisposeHelper.dispose(tertiary as ConsumerObserver)
        }

        val settingsSubscription = quaternary as ConsumerObserver?
        if (settingsSubscription != null && !settingsSubscription.isDisposed()) {
            DisposeHelper.dispose(quaternary as ConsumerObserver)
        }

        val monitor = SessionMonitor.getInstance()
        monitor.running = false
        val listener = monitor.listener
        if (listener != null) {
            listener.target = null
        }
    }

    fun restartTimeout(callback: TargetCallback?) {
        // Runs under the same lock as cancelTimeout, so a restart and a cancel for the same record
        // cannot interleave. The timeout is rescheduled only for the current record's own
        // callback; all other calls change nothing.
        synchronized(primary!!) {
            if (tertiary as TargetRecord? != null) {
                if (this.isCurrent(callback)) {
                    this.scheduleTimeout(tertiary as TargetRecord?)
                }
                return
            }
        }
    }

    fun containsDescriptor(descriptor: ScopeDescriptor): Boolean {
        // Recursive walk up the parent chain using equality. It is true when this scope or any
        // ancestor holds an equal descriptor in secondary. For example, with chain child → parent
        // → root, where only root holds d, the call returns true after two parent hops.
        if (secondary as ScopeDescriptor? != descriptor) {
            val parent = primary as InstabugTaskHolder?
            if (if (parent != null) !parent.containsDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    fun loadYaml(yaml: String?): Any? {
        // Kind 19 only: the parser reads from a StringStream over the text, and the composer
        // builds the node graph with the resolver from primary and the options from quaternary.
        val reader = StringStream(yaml)
        val options = quaternary as LoadingOptions?
        val parser = EventParser(reader, options)
        val composer = Composer(parser, primary as TagResolver?, options)
        val constructor: BaseObjectConstructor = tertiary as ObjectConstructor
        parser.nextEvent()
        // When streamEnded is true, node stays null and the NULL construct below produces the
        // result.
        val streamEnded = parser.checkEvent(10)
        val node: Node?
        if (!streamEnded) {
            val comments = composer.commentsCollector
            comments.collectComments()
            // When event 10 follows again right after collecting comments, the input holds only
            // comments. An empty block mapping tagged COMMENT is then built at the first comment's
            // start mark, and takeComments() must have returned at least one line for this to
            // work.
            if (parser.checkEvent(10)) {
                val startMark = ((comments.takeComments() as ArrayList<*>)[0] as CommentLine).startMark
                val emptyList: List<Any?> = Collections.emptyList()
                node = MappingNode(NodeTag.COMMENT, false, emptyList, startMark, FlowStyle.BLOCK)
            } else {
                parser.nextEvent()
                node = composer.composeNode(null)
                comments.collectComments()
                // Comments found after the document body are attached to the root node only when
                // some are pending; otherwise node.comments is left as composed.
                if (!(comments.pending as ArrayList<*>).isEmpty()) {
                    node.comments = comments.takeComments()
                }
                parser.nextEvent()
                // Anchors and recursive-node tracking are per document and are cleared so that a
                // later loadYaml on this same holder starts fresh.
                composer.anchors.clear()
                composer.recursiveNodes.clear()
            }
        } else {
            node = null
        }
        // Only one document is allowed. If anything other than event 10 follows, the next event is
        // consumed and ComposerException reports both the first document's mark and the second
        // document's mark.
        if (!parser.checkEvent(10)) {
            val event = parser.nextEvent()
            val startMark = if (node != null) node.startMark else null
            throw ComposerException(
                "expected a single document in the stream", startMark, "but found another document",
                event.startMark, null
            )
        }
        parser.nextEvent()
        val result: Any?
        if (node != null && NodeTag.NULL != node.tag) {
            // Reached only for a non-null node whose tag is not NULL. A configured root tag
            // overrides the node's own tag before construction.
            val rootTag = constructor.rootTag
            if (rootTag != null) {
                node.tag = rootTag
            }
            val recursiveObjects = constructor.recursiveObjects
            val constructedObjects = constructor.constructedObjects
            try {
                result = constructor.construct(node)
                constructor.fillRecursive()
            } finally {
                // Clearing in finally empties the constructor's per-load caches even when
                // construct or fillRecursive throws, so the shared constructor can be reused.
                constructedObjects.clear()
                recursiveObjects.clear()
            }
        } else {
            // Null and NULL-tagged nodes bypass normal construction and go straight to the
            // construct registered for the NULL tag, which receives the possibly null node.
            result = (constructor.yamlConstructors.get(NodeTag.NULL) as Construct).construct(node)
        }
        return result
    }

    fun submit(callable: Callable<*>?): PendingTask {
        synchronized(primary!!) {
            // The holder lock makes each read-and-replace of the tail atomic, so concurrent
            // submits are chained in one strict order. For example, submit A then B: B's callable
            // runs only after the continuation that follows A has finished.
            val task = (tertiary as PendingTask).continueWith(
                secondary as ExecutorService?,
                CallableContinuation(callable, 5)
            )
            val discardResult = DiscardResultContinuation(18)
            // The queue tail becomes a result-discarding continuation of the new task, while the
            // caller still gets the task itself with its result.
            tertiary = task.continueWith(secondary as ExecutorService?, discardResult)
            return task
        }
    }

    fun submitTask(callable: Callable<*>?): PendingTask {
        synchronized(primary!!) {
            // Same chaining as submit, except that it uses continueWithTask, so the continuation
            // passed here produces a task rather than a plain value.
            val task = (tertiary as PendingTask).continueWithTask(
                secondary as ExecutorService?,
                CallableContinuation(callable, 5)
            )
            val discardResult = DiscardResultContinuation(18)
            tertiary = task.continueWith(secondary as ExecutorService?, discardResult)
            return task
        }
    }

    fun visitParameterAnnotation(index: Int, classId: ClassIdentifier?, source: SourceInfo?): ArgumentVisitor? {
        val signature = primary as MemberSignature
        // The parameter key is the member signature plus "@" and the index. For example, signature
        // "m(I)V" and index 0 give "m(I)V@0".
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val storage = quaternary as MemberAnnotationStorage
        val annotations = storage.annotationsBySignature as HashMap<Any?, Any?>
        // The list is created and stored before the loader runs, so annotations the loader adds
        // land in storage even if visitEnd is never called for this parameter.
        var list = annotations[parameterSignature] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            annotations[parameterSignature] = list
        }
        return (storage.loader as AnnotationLoader).loadParameterAnnotation(classId, source, list)
    }

    fun executeStatements(block: e_2): n_2? {
        // Starts from n_2.k, so a block whose iterator yields nothing returns n_2.k unchanged.
        var result: n_2? = n_2.k
        val iterator = block.w()
        while (iterator.hasNext()) {
            val statement = block.a(iterator.next() as Int?)
            result = (secondary as C1_2).m(this, statement)
            // Evaluation stops at the first result that is an h, and that result is returned
            // instead of running the remaining statements.
            if (result is h) {
                break
            }
        }
        return result
    }

    fun evaluate(statement: n_2?): n_2? {
        return (secondary as C1_2).m(this, statement)
    }

    fun getValue(name: String): n_2? {
        var scope: InstabugTaskHolder? = this
        do {
            // The nearest scope wins. Starting here and following primary upward, the first scope
            // whose tertiary map contains the name supplies the value, which may shadow outer
            // definitions.
            if ((scope!!.tertiary as HashMap<*, *>).containsKey(name)) {
                return (scope.tertiary as HashMap<*, *>)[name] as n_2?
            }
            scope = scope.primary as InstabugTaskHolder?
        } while (scope != null)
        // Reached only when no scope up to the root defines the name. For "x" the message reads "x
        // is not defined".
        throw IllegalArgumentException(TextUtil.concat(name, " is not defined"))
    }

    fun createChild(): InstabugTaskHolder {
        // The child's parent is this scope and it shares this scope's evaluator from secondary.
        // Its own value and protected-name maps start empty.
        return InstabugTaskHolder(this, secondary as C1_2?)
    }

    fun define(name: String, value: n_2?) {
        // Writes only to this scope, never to a parent. A protected name (a key in quaternary) is
        // left untouched. A null value removes the local entry instead of storing null.
        if (!(quaternary as HashMap<*, *>).containsKey(name)) {
            val values = tertiary as HashMap<Any?, Any?>
            if (value == null) {
                values.remove(name)
                return
            }
            values[name] = value
        }
    }

    fun isDefined(name: String): Boolean {
        var scope: InstabugTaskHolder? = this
        do {
            // Only checks whether the key is present, so this agrees with getValue: a name is
            // defined here exactly when getValue would find it instead of throwing.
            if ((scope!!.tertiary as HashMap<*, *>).containsKey(name)) {
                return true
            }
            scope = scope.primary as InstabugTaskHolder?
        } while (scope != null)
        return false
    }

    fun assign(name: String, value: n_2?) {
        // When no scope in the chain defines the name, the loop stops at the first iteration and
        // the value is written to this scope. For example, assigning an unknown "y" in a child
        // creates "y" in the child, while assigning "x" that only the root defines updates the
        // root.
        var scope: InstabugTaskHolder = this
        // Walk up to the scope that already defines the name, if any
        while (!(scope.tertiary as HashMap<*, *>).containsKey(name)) {
            val parent = scope.primary as InstabugTaskHolder?
            if (parent == null || !parent.isDefined(name)) {
                break
            }
            scope = parent
        }
        // The protected-name and null-removal rules of define apply to whichever scope the walk
        // stopped at.
        if (!(scope.quaternary as HashMap<*, *>).containsKey(name)) {
            val values = scope.tertiary as HashMap<Any?, Any?>
            if (value == null) {
                values.remove(name)
                return
            }
            values[name] = value
        }
    }

    override fun start(appContext: Context) {
        // The current default handler is saved before the new one is installed, so onStop can put
        // it back.
        tertiary = Thread.getDefaultUncaughtExceptionHandler()
        val handler = CrashExceptionHandler(primary as CrashReportContext?, appContext)
        // Reads the default handler before the replacement below, so the new handler chains to the
        // earlier one instead of to itself.
        handler.previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        (secondary as AtomicBoolean).set(true)
    }

    fun syncEarlyCrash(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: CacheExecMode,
        callback: SyncCallback?
    ): Runnable? {
        val result: Result<Runnable?> = runCatching {
            // When rate limited, no request is sent. A DeferredSyncRunnable carrying the id and
            // cache mode is returned instead.
            if ((quaternary as CrashSettings).isRateLimited()) {
                DeferredSyncRunnable(this, id, cacheExecMode, 24)
            } else {
                // Blocks the calling thread on the future. requestEarlyCrashSync always completes
                // the future before it returns, so this get() does not wait for a later callback.
                requestEarlyCrashSync(id, jsonObject, cacheExecMode, callback).result.get() as Runnable?
            }
        }
        ResultLogger.logFailure("Error while syncing early crashes", true, result)
        // Any exception from either branch is logged through ResultLogger and turns into a null
        // result.
        return if (result.exceptionOrNull() != null) null else result.getOrNull()
    }

    fun getCompletedNetworkLogs(sessionId: String?): ArrayList<Any?>? {
        // Kind 4 only. The result is null when the helper has no database manager or when the
        // query throws; otherwise it is a list, possibly empty.
        val networkLogs = primary as NetworkLogDbHelper
        val databaseManager = networkLogs.databaseManager
        if (databaseManager == null) {
            return null
        }
        val instabugNetworkLogs = ArrayList<Any?>()
        val database = networkLogs.databaseManager.openDatabase()
        var cursor: Cursor? = null
        try {
            // Selects rows of apm_network_log for the given session whose duration exceeds "0",
            // passed as a bound argument.
            cursor = database.query(
                "apm_network_log",
                null,
                "session_id = ? AND duration > ?",
                arrayOf(sessionId, "0"),
                null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    instabugNetworkLogs.add(networkLogs.readLog(cursor))
                }
            }
            synchronized(database) {}
            return instabugNetworkLogs
        } catch (e: Exception) {
            networkLogs.logger.logError("DB execution a sql failed: " + e.message, e)
            NonFatalReporter.report(0, "DB execution a sql failed: " + e.message, e)
            return null
        } finally {
            // The cursor is closed on the normal return and on the exception path alike.
            cursor?.close()
        }
    }

    override fun visitEnd() {
        when (kind) {
            // Kind 14 stores the collected annotations under the member signature only when there
            // is at least one, so members without annotations get no entry.
            14 -> {
                val annotations = secondary as ArrayList<*>
                if (!annotations.isEmpty()) {
                    ((tertiary as MemberAnnotationStorage).annotationsBySignature as HashMap<Any?, Any?>)[primary as MemberSignature?] =
                        annotations
                }
            }

            else -> {
                // Kind 15 ends an array argument. Without a name nothing is recorded.
                val elements = primary as ArrayList<Any?>
                val visitor = quaternary as ArgumentVisitor
                val name = tertiary as Identifier?
                if (name != null) {
                    // When the annotation class declares a parameter with this name, the elements
                    // are compacted into an ArrayConstant typed by that parameter and stored as
                    // the argument.
                    val parameter = ParameterLookup.find(name, visitor.classDescriptor as ClassDescriptor?)
                    if (parameter != null) {
                        val arguments = visitor.arguments as HashMap<Any?, Any?>
                        val list = CollectionUtils.compact(elements)
                        val type = (parameter as TypedValueParameter).getType()
                        arguments[name] = ArrayConstant(list, type)
                    } else if ((visitor.loader as AnnotationLoader).isRepeatableContainer(visitor.annotationClassId as ClassIdentifier?) &&
                        name.asText() == "value"
                    ) {
                        // For a repeatable container's "value" array, only AnnotationConstant
                        // elements are kept, and each one's value is added to the visitor's result
                        // collection. Names that match neither case drop the elements.
                        val list = ArrayList<AnnotationConstant>()
                        for (element in elements) {
                            if (element is AnnotationConstant) {
                                list.add(element)
                            }
                        }
                        val result = visitor.result as MutableCollection<Any?>
                        for (constant in list) {
                            result.add(constant.value as ClassLiteral?)
                        }
                    }
                }
            }
        }
    }

    override fun onCaptureFailed(error: Throwable?) {
        (primary as VisualUserStep).capturing = false
        CoreHelper.logError("IBG-Core", StringBuilder("capturing VisualUserStep failed error: "), error)
        // Clears the capturing flag just as the success path does, then logs the error and reports
        // completion to StepsCaptor.
        StepsCaptor.onCaptureFinished()
    }

    override fun getName(): String {
        // For kind 6 this is the "crash" string set in the crash-context constructor.
        return quaternary as String
    }

    fun checkForChanges(i1: Int) {

        // Save and notify about an app token change
        if (((secondary as Lazy<*>).value as AppTokenChange).listener != null) {
            // An app-token check runs only when the lazily created detector has a listener.
            // Reading .value creates the detector on first use.
            val oldAppToken = (if (CorePrefs.getInstance() != null && CorePrefs.getInstance().preferences as CorePreferences? != null)
                (CorePrefs.getInstance().preferences as CorePreferences).getString("ib_app_token", null)
            else
                null)

            // A missing or blank stored token is seeded with the current one without posting an
            // event, so a first run never reports a change.
            if (oldAppToken == null || oldAppToken.isBlank()) {

                val newAppToken = SettingsHolder.getInstance().appToken

                if (CorePrefs.getInstance() != null) {
                    val editor = CorePrefs.getInstance().editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.putString("ib_app_token", newAppToken).apply()
                    }
                }
            } else {

                val storedAppToken = (if (CorePrefs.getInstance() != null && CorePrefs.getInstance().preferences as CorePreferences? != null)
                    (CorePrefs.getInstance().preferences as CorePreferences).getString(
                        "ib_app_token",
                        null
                    )
                else
                    null)

                // For example, stored token "A" and current token "B" store "B" and post
                // APP_TOKEN_CHANGED. Equal tokens leave both storage and listeners untouched.
                if (storedAppToken != SettingsHolder.getInstance().appToken) {
                    val newAppToken = SettingsHolder.getInstance().appToken

                    if (CorePrefs.getInstance() != null) {
                        val editor = CorePrefs.getInstance().editor as SharedPreferences.Editor?
                        if (editor != null) {
                            editor.putString("ib_app_token", newAppToken).apply()
                        }
                    }

                    ChangeNotifier.post(ChangeEvent.APP_TOKEN_CHANGED)

                }
            }
        }

        // Save and notify about an OS version change
        if (((tertiary as Lazy<*>).value as OsVersionChange).listener != null) {
            // -1 stands for "no stored OS version", both when the key is absent and when CorePrefs
            // or its preferences are unavailable.
            val oldOsVersion = (if (CorePrefs.getInstance() != null && CorePrefs.getInstance().preferences as CorePreferences? != null)
                (CorePrefs.getInstance().preferences as CorePreferences).getInt("os_version", -1)
            else
                -1)

            if (oldOsVersion != -1) {

                val storedOsVersion = (if (CorePrefs.getInstance() != null && CorePrefs.getInstance().preferences as CorePreferences? != null)
                    (CorePrefs.getInstance().preferences as CorePreferences).getInt(
                        "os_version",
                        -1
                    )
                else
                    -1)

                // For example, stored 33 with i1 = 34 stores 34 and posts OS_VERSION_CHANGED. With
                // no stored value, the branch below saves i1 without any event.
                if (storedOsVersion != i1) {

                    if (CorePrefs.getInstance() != null) {
                        val editor = CorePrefs.getInstance().editor as SharedPreferences.Editor?
                        if (editor != null) {
                            editor.putInt("os_version", i1).apply()
                        }
                    }

                    ChangeNotifier.post(
                        ChangeEvent.OS_VERSION_CHANGED
                    )
                }
            } else if (CorePrefs.getInstance() != null) {
                val editor = CorePrefs.getInstance().editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putInt("os_version", i1).apply()
                }
            }
        }

        // Notify about an SDK version change and store the current version
        ((quaternary as Lazy<*>).value as SdkVersionChange).let {
            if (it.listener != null) {
                // No event is posted when there is no last SDK version or it equals the compared
                // string. The current version is saved whenever a listener exists.
                if (SettingsManager.getLastSdkVersion() != null && SettingsManager.getLastSdkVersion() != "13.1.2") {

                    ChangeNotifier.post(
                        ChangeEvent.SDK_VERSION_CHANGED
                    )
                }

                SettingsManager.saveCurrentSdkVersion()
            }
        }
    }

    fun onVideoEncoded(uri: Uri?) {
        if (uri != null) {
            // primary is the chat id. This method builds a message with an offline video
            // attachment for that chat, then updates that attachment once more as encoded. A null
            // uri skips all of that and only opens the chat screen.
            val chatId = primary as String?
            val message = ChatMessage(UserInfo.getName(), UserInfo.getEmail(), SettingsManager.getUserIdentifier())
            message.chatId = chatId
            message.body = ""
            message.createdAt = Clock.now()
            message.setMessagedAt(Clock.now())
            message.messageType = 1
            message.read = true
            val attachment = ChatAttachment()
            attachment.name = uri.lastPathSegment
            attachment.localPath = uri.path
            attachment.type = "extra_video"
            attachment.state = "offline"
            // index is used later to scan the re-read message list.
            var index = 0
            attachment.videoEncoded = false
            // The new message's id is stored in secondary, so the lookup below can find the same
            // message in the re-read chat.
            secondary = message.id
            message.sendingState = 1
            message.attachments.add(attachment)
            val chat = ChatsCacheManager.getChat(chatId)
            if (chat != null) {
                val messages = chat.messages
                if (messages != null) {
                    val state = chat.state
                    // A chat in state 1 moves to 4, a chat already in 4 stays, and any other state
                    // becomes 2. The chat is re-cached only when it has a messages list.
                    if (state == 1) {
                        chat.state = 4
                    } else if (state != 4) {
                        chat.state = 2
                    }
                    messages.add(message)
                    val cache = ChatsCacheManager.getCache()
                    if (cache != null) {
                        cache.put(chat.id, chat)
                    }
                }
            }
            // The chat is read again after the cache write. If it was missing from the cache, this
            // is null too, and only the error log runs.
            val updatedChat: Chat? = ChatsCacheManager.getChat(primary as String?)
            if (updatedChat != null) {
                val messages = updatedChat.messages
                val messageId = secondary as String?
                while (index < messages.size) {
                    val current = messages[index] as ChatMessage
                    SdkLog.debug("IBG-Core", "getting message with ID: " + current.id)
                    // In the matching message, only the first attachment typed extra_video gets
                    // the path and videoEncoded = true. The message's sendingState becomes 2 even
                    // if no such attachment is found.
                    if (current.id == messageId) {
                        for (currentAttachment in current.attachments as ArrayList<ChatAttachment>) {
                            val type = currentAttachment.type
                            if (type == null || type != "extra_video") {
                                continue
                            }
                            SdkLog.debug("IBG-Core", "Setting attachment type to Video")
                            currentAttachment.name = uri.lastPathSegment
                            currentAttachment.localPath = uri.path
                            currentAttachment.videoEncoded = true
                            break
                        }
                        current.sendingState = 2
                    }
                    index++
                }
                val cache = ChatsCacheManager.getCache()
                if (cache != null) {
                    cache.put(updatedChat.id, updatedChat)
                }
                SdkLog.debug("IBG-Core", "video is encoded and updated in its message")
                // A sync is triggered only when chat settings exist, after the updated chat has
                // been written back to the cache.
                if (ChatSettings.getInstance() != null) {
                    ChatsSyncManager.getInstance().sync()
                }
            } else {
                SdkLog.error("IBG-Core", "Hanging Chat is null and can't be updated")
            }
        }
        // Runs whether or not uri was null: if an activity is current, the chat screen for
        // primary's chat id is opened.
        val activity = ActivityTracker.instance.getCurrentActivity()
        if (activity != null) {
            activity.startActivity(ChatIntents.create(activity, primary as String?))
        }
    }

    override fun onFailed(error: Any?) {
        val kind = this.kind
        val throwable = error as Throwable
        when (kind) {
            // Kind 1 is a bug attachment upload. The local file is deleted and the callback is
            // told before the IOException check, so both happen for every error type.
            1 -> {
                SdkLog.errorWithCause(
                    "IBG-BR",
                    "uploadingBugAttachmentRequest got error: " + throwable.message,
                    throwable
                )
                AttachmentUtils.deleteFile(primary as BugAttachment?)
                (quaternary as AttachmentsUploadCallback).onFailed(throwable)
                // Only an IOException clears the report's whole attachment list.
                if (throwable is IOException) {
                    ((secondary as BugReport).getAttachments() as CopyOnWriteArrayList<*>).clear()
                }
            }

            // Kind 21 is a message attachment upload. Failures and successes both add to the same
            // list in primary, so the final callback fires once when the count reaches the
            // message's attachment count. For example, with three attachments, two successes and
            // then one failure give a count of 3, and the final failure triggers onFailed.
            21 -> {
                SdkLog.verbose("IBG-BR", "uploadingMessageAttachmentRequest got error: " + throwable.message)
                val uploaded = primary as ArrayList<Any?>
                uploaded.add(secondary as ChatAttachment?)
                val size = uploaded.size
                val message = tertiary as ChatMessage
                if (size == message.attachments.size) {
                    (quaternary as CallbackHolder).onFailed(message)
                }
            }

            else -> {
                // Every other kind is treated as a chat sync, and the failure is passed to the
                // sync handler with the consumer from secondary.
                val consumer = secondary as ValueConsumer?
                (quaternary as ChatsSyncHandler).onSyncFailed(consumer)
            }
        }
    }

    fun cancelTimeout(callback: TargetCallback?) {
        synchronized(primary!!) {
            // Under the shared lock, only the current record's own callback may cancel. It removes
            // every pending message on the handler whose obj is that record.
            if (tertiary as TargetRecord? != null && this.isCurrent(callback)) {
                (secondary as Handler).removeCallbacksAndMessages(tertiary as TargetRecord?)
            }
        }
    }

    override fun visitAnnotation(classId: ClassIdentifier?): AnnotationVisitor {
        val arguments = ArrayList<Any?>()
        val noSource = SourceElements.NONE
        // The loader fills arguments as the nested annotation is read. The nested visitor also
        // gets this holder so it can report the finished annotation back into the collected
        // elements.
        val visitor = (secondary as AnnotationLoader).loadAnnotation(classId, noSource, arguments)
        return NestedAnnotationVisitor(visitor, this, arguments)
    }

    fun addConverterFactory(factory: ConverterFactory?) {
        val factories = tertiary as ArrayList<Any?>
        // A null factory throws NullPointerException with "factory == null". Factories keep their
        // insertion order, and buildClient places them after BuiltInConverters and before the
        // platform defaults.
        Objects.requireNonNull(factory, "factory == null")
        factories.add(factory)
    }

    override fun visitEnum(classId: ClassIdentifier?, name: Identifier?) {
        (primary as ArrayList<Any?>).add(EnumConstant(classId, name))
    }

    override fun onStop() {
        // Puts back the handler saved by start, or the one captured at construction if start never
        // ran, and then clears the started flag.
        Thread.setDefaultUncaughtExceptionHandler(tertiary as Thread.UncaughtExceptionHandler?)
        (secondary as AtomicBoolean).set(false)
    }

    // Promotes the queued record to the current one and asks the main handler to show it
    fun showNext() {

        // No effect when nothing is queued. A queued record always leaves the queue slot; it stays
        // current only while its callback is still reachable.
        val nextTask = quaternary as TargetRecord?
        if (nextTask != null) {
            tertiary = nextTask
            quaternary = null

            // If the queued callback has already been collected, current is reset to null and
            // nothing is posted. Otherwise the owner is sent with what = 0, which differs from the
            // what = 1 used by sendMessageToTarget.
            val activeTarget = nextTask.callback.get() as TargetCallback?
            if (activeTarget != null) {

                val handler = TargetViews.mainHandler
                val msg = handler.obtainMessage(0, activeTarget.owner)
                handler.sendMessage(msg)

            } else {
                tertiary = null
            }
        }
    }

    override fun onSucceeded(result: Any?) {
        val kind = this.kind
        val response = result as RequestResponse?
        when (kind) {
            // Kind 1: only an attachment with a remote URL is written to the attachment store and
            // counted. The callback fires when the counted uploads equal the report's attachment
            // count.
            1 -> {
                SdkLog.verbose(
                    "IBG-BR",
                    CoreHelper.appendResponseLog(
                        response,
                        StringBuilder("uploadingBugAttachmentRequest succeeded, Response code: "), "IBG-BR",
                        "uploadingBugAttachmentRequest succeeded, Response body: "
                    )
                        .append(response!!.responseCode).append(response.responseBody).toString()
                )
                val attachment = primary as BugAttachment
                val remoteUrl = attachment.remoteUrl
                val uploaded = tertiary as ArrayList<Any?>
                val report = secondary as BugReport
                if (remoteUrl != null) {
                    AttachmentDb.update(attachment, report.id)
                    uploaded.add(attachment)
                }
                if (uploaded.size == (report.getAttachments() as CopyOnWriteArrayList<*>).size) {
                    (quaternary as AttachmentsUploadCallback).onSucceeded(true)
                }
            }

            // Kind 21 counts every successful attachment without conditions and shares the tally
            // with onFailed.
            21 -> {
                SdkLog.verbose(
                    "IBG-BR",
                    CoreHelper.appendResponseLog(
                        response,
                        StringBuilder("uploadingMessageAttachmentRequest succeeded, Response code: "), "IBG-BR",
                        "uploadingMessageAttachmentRequest succeeded, Response body: "
                    )
                        .append(response!!.responseBody).toString()
                )
                val uploaded = primary as ArrayList<Any?>
                uploaded.add(secondary as ChatAttachment?)
                if (uploaded.size == (tertiary as ChatMessage).attachments.size) {
                    (quaternary as CallbackHolder).onSucceeded(true)
                }
            }

            else -> {
                // Every other kind is a chat sync. syncing is cleared before parsing, so it is
                // false even when the response body turns out to be invalid.
                val syncHandler = quaternary as ChatsSyncHandler
                if (response != null) {
                    val context = primary as Context?
                    val consumer = secondary as ValueConsumer
                    SdkLog.debug("IBG-BR", "Chats synced successfully")
                    val partialSync = false
                    syncHandler.syncing = false
                    try {
                        val responseBody = response.responseBody
                        if (responseBody is String) {
                            // The missing_messages array is handled as a partial sync only when
                            // the response code is 203. The ttl value then schedules the next sync
                            // for the same consumer.
                            ChatsSyncHandler.handleMissingMessages(
                                context, JSONObject(responseBody).getJSONArray("missing_messages"),
                                if (response.responseCode == 203) true else partialSync
                            )
                            ChatsSyncHandler.scheduleNextSync(JSONObject(responseBody).getLong("ttl"), consumer)
                        }
                    } catch (e: Exception) {
                        SdkLog.errorWithCause(
                            "IBG-BR",
                            "Exception was occurred," + e.message + " while handling chats sync response",
                            e
                        )
                        // A parse failure reports SyncResults.failure() to the consumer. An
                        // exception thrown by the consumer itself is only logged.
                        try {
                            consumer.accept(SyncResults.failure())
                        } catch (e2: Exception) {
                            ExceptionLogger.log(e2, StringBuilder("Exception was occurred,"), "IBG-BR")
                        }
                    }
                }
                SharedComponent.getInstance()
                // Runs even when the response is null. For each read message that matches a
                // pending read entry in tertiary by both chat id and message id, that chat's entry
                // is removed from the read-queue memory cache.
                for (readMessage in SharedComponent.getReadMessages() as ArrayList<ReadMessage>) {
                    for (pendingMessage in tertiary as List<ReadMessage>) {
                        val chatId = readMessage.chatId
                        if (chatId != null && chatId == pendingMessage.chatId) {
                            val messageId = readMessage.messageId
                            if (messageId != null && messageId == pendingMessage.messageId) {
                                val pendingChatId = pendingMessage.chatId
                                if (pendingChatId != null) {
                                    val cache = CacheManager.getInstance().getCache("read_queue_memory_cache_key")
                                    if (cache != null) {
                                        cache.delete(pendingChatId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun scheduleTimeout(record: TargetRecord?) {
        if (record != null) {
            val handler = secondary as Handler
            // Earlier messages for the same record are removed first, so repeated calls restart
            // the countdown instead of stacking. For example, a call at t = 1000 ms fires at 3750
            // ms, and a second call at 2000 ms moves it to 4750 ms.
            handler.removeCallbacksAndMessages(record)
            handler.sendMessageDelayed(
                Message.obtain(handler, 0, record),
                2750
            )
        }
    }

    override fun execute(): Any? {
        // Deletes from the table in primary with the where clause in secondary and the argument
        // list in tertiary. It returns the deleted row count.
        val database = quaternary as DatabaseWrapper
        database.open()
        try {
            if (database.isOpen()) {
                return database.database.delete(
                    primary as String?,
                    secondary as String?,
                    WhereArgs.toArray(tertiary as List<*>?)
                )
            }
            // A database that fails to open is logged, and the method falls through to return 0.
            database.logError("DB deletion failed")
        } catch (e: Exception) {
            NonFatalReporter.report(0, "DB deletion failed: " + e.message + Arrays.toString(e.stackTrace), e)
            database.logError("DB deletion failed due to: " + e.message + Arrays.toString(e.stackTrace))
        } catch (e: OutOfMemoryError) {
            NonFatalReporter.report(0, "DB deletion failed: " + e.message + Arrays.toString(e.stackTrace), e)
            database.logError("DB deletion failed due to: " + e.message + Arrays.toString(e.stackTrace))
        }
        return 0
    }

    fun baseUrl(url: String?) {
        Objects.requireNonNull(url, "baseUrl == null")
        val builder = UrlBuilder()
        // A null url throws first. The parsed address must end with an empty path segment, so a
        // path ending in "/v1/" is accepted and one ending in "/v1" throws
        // IllegalArgumentException.
        builder.parse(null, url)
        val address = builder.build()
        val segments = address.pathSegments as ArrayList<*>
        if ("" != segments[segments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: " + address)
        }
        secondary = address
    }

    /**
     * Every missing property is collected before throwing, so one message names them all. For
     * example, with only the key and the version null, the message ends with " parameterKey
     * templateVersion".
     */
    fun buildAssignment(): RolloutAssignment {
        var missing: String
        if (primary as RolloutVariant? == null) {
            missing = " rolloutVariant"
        } else {
            missing = ""
        }
        if (secondary as String? == null) {
            missing = missing + " parameterKey"
        }
        if (tertiary as String? == null) {
            missing = TextUtil.concat(missing, " parameterValue")
        }
        if (quaternary as Long? == null) {
            missing = TextUtil.concat(missing, " templateVersion")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return RolloutAssignment(
            primary as RolloutVariant?,
            secondary as String?,
            tertiary as String?,
            quaternary as Long?
        )
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 19 returns the "Yaml:" name built in the constructor. Every other kind uses
            // Object's default.
            19 -> secondary as String
            else -> super.toString()
        }
    }

    fun buildClient(): RestClient {
        // The base URL must have been set through baseUrl. A missing HttpClient is replaced by a
        // fresh default one.
        if (secondary as HttpAddress? == null) {
            throw IllegalStateException("Base URL required.")
        }
        val configuredClient = primary as HttpClient?
        val client = if (configuredClient == null) HttpClient() else configuredClient
        val callbackExecutor = RuntimePlatform.callbackExecutor
        val defaults = RuntimePlatform.defaults
        val callAdapterFactories = quaternary as ArrayList<Any?>
        // Caller-added adapter factories come first and the platform defaults for the callback
        // executor follow, so caller factories take precedence in list order.
        val adapters = ArrayList<Any?>(callAdapterFactories)
        val defaultAdapters = defaults.defaultCallAdapterFactories(callbackExecutor)
        adapters.addAll(defaultAdapters)
        val defaultConverters = defaults.defaultConverterFactories()
        val size = defaultConverters.size
        val converterFactories = tertiary as ArrayList<Any?>
        // Exact capacity is one slot for BuiltInConverters plus the caller's factories plus the
        // platform defaults, added in that order.
        val capacity = converterFactories.size + 1 + size
        val converters = ArrayList<Any?>(capacity)
        converters.add(BuiltInConverters(0))
        converters.addAll(converterFactories)
        converters.addAll(defaultConverters)
        val baseUrl = secondary as HttpAddress?
        val unmodifiableConverters = Collections.unmodifiableList(converters)
        // Both lists are new copies wrapped as unmodifiable, so later addConverterFactory calls on
        // this builder do not change an already built client.
        val unmodifiableAdapters = Collections.unmodifiableList(adapters)
        defaultAdapters.size
        return RestClient(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor)
    }

    fun requestEarlyCrashSync(
        id: String?,
        jsonObject: JSONObject,
        cacheExecMode: CacheExecMode?,
        callback: SyncCallback?
    ): ResultFuture {
        val future = ResultFuture()
        // The token comes from the payload's application_token when present. Otherwise the current
        // SDK app token is used, and when both are absent no request is built.
        val storedToken = runCatching { jsonObject.getString("application_token") }
        var appToken: String? = storedToken.getOrNull()
        if (appToken == null) {
            appToken = SettingsManager.getAppToken()
        }
        var request: NetworkRequest? = null
        val tokenHolder: ValueConsumer?
        if (appToken != null) {
            tokenHolder = ValueConsumer(appToken, 15)
        } else {
            SdkLog.error("IBG-CR", "Early crash request factory cannot resolve Instabug SDK app token")
            tokenHolder = null
        }
        if (tokenHolder != null) {
            // Reshape the feature flags according to the configured mode; failures leave the payload as is
            runCatching {
                // Mode 0 drops ff. Mode 1 replaces ff with its mapped form. Mode 2 appends one
                // mapped experiment per feature flag to experiments, creating either array when
                // missing, and then drops ff. Other modes leave the payload alone.
                val mode = (FlagsLocator.getFeatureFlagsConfig() as FeatureFlagsConfig).mode()
                when (mode) {
                    0 -> jsonObject.remove("ff")
                    1 -> {
                        val featureFlags = jsonObject.getJSONArray("ff")
                        jsonObject.put("ff", FeatureFlagsMapper.map(featureFlags))
                    }

                    2 -> {
                        val featureFlags = runCatching { jsonObject.getJSONArray("ff") }.getOrElse { JSONArray() }
                        val experiments = runCatching { jsonObject.getJSONArray("experiments") }.getOrElse { JSONArray() }
                        val length = featureFlags.length()
                        for (i in 0 until length) {
                            val featureFlag = featureFlags.getJSONObject(i)
                            experiments.put(ExperimentMapper.fromFeatureFlag(featureFlag))
                        }
                        jsonObject.put("experiments", experiments)
                        jsonObject.remove("ff")
                    }
                }
            }
            val builder = NetworkRequestBuilder()
            builder.endpoint = "/crashes"
            builder.method = "POST"
            builder.tokenProvider = tokenHolder
            builder.body = jsonObject
            request = builder.build()
        }
        if (request != null) {
            (quaternary as CrashSettings).setLastRequestTime(TimeUtils.currentTimeMillis())
            // The last request time is stamped before the request is sent. The callback receives
            // the future, this holder, the id, the cache mode and the caller's callback.
            val requestCallback = EarlyCrashCallback(0)
            requestCallback.future = future
            requestCallback.holder = this
            requestCallback.id = id
            requestCallback.mode = cacheExecMode
            requestCallback.callback = callback
            (tertiary as NetworkManager).doRequestOnSameThread(1, request, true, requestCallback)
        }
        // When no request was sent, or the callback has not completed the future by the time the
        // request call returns, the future is completed with a NoOpAction. This guarantees get()
        // in syncEarlyCrash returns.
        if (!future.isDone()) {
            future.complete(NoOpAction(18))
        }
        return future
    }

    override fun onScreenshotCaptured(bitmap: Bitmap?) {
        (primary as VisualUserStep).capturing = false
        // The capture finished, so the flag is cleared first. Saving the screenshot then runs on a
        // background executor with the captor, screen name, step and step id, and the bitmap may
        // be null.
        val captor = quaternary as StepsCaptor
        val screenName = secondary as String?
        val step = primary as VisualUserStep
        val stepId = tertiary as String?
        BackgroundExecutor.execute(SaveScreenshotRunnable(captor, screenName, bitmap, step, stepId))
        // A second background job for the repro step runs only while the REPRO_STEPS feature is
        // enabled.
        if (GeneralHelper.getInstance().isFeatureEnabled("REPRO_STEPS")) {
            BackgroundExecutor.execute(ReproStepRunnable(captor, step, bitmap, screenName, 2))
        }
    }

    override fun visitClassLiteral(literal: ClassLiteralInfo?) {
        (primary as ArrayList<Any?>).add(ClassLiteralConstant(NormalClassLiteral(literal)))
    }

    fun registerListener() {
        synchronized(this) {
            // Synchronized on the holder so that at most one listener is created. It is created
            // and added to the global listener collection only when none exists yet and the
            // monitor settings are enabled; later calls do nothing.
            if (quaternary as GeneralHandler? == null && (secondary as MonitorSettings).isEnabled()) {
                val listener = GeneralHandler()
                quaternary = listener
                val listeners = MonitorListeners.listeners as MutableCollection<Any?>
                listeners.add(listener)
            }
        }
    }

    /**
     * Each primitive value is turned into a constant by the loader for the parameter name in
     * tertiary and appended in order to primary's element list, which visitEnd consumes.
     */
    override fun visit(value: Any?) {
        (primary as ArrayList<Any?>).add(
            AnnotationLoader.createConstant(secondary as AnnotationLoader?, tertiary as Identifier?, value)
        )
    }
}
