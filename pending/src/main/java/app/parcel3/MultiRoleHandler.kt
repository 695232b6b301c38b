/*
 * Packs many unrelated roles into one class: an integer kind, fixed at construction, decides what
 * the four untyped slots hold. Each constructor fills the slots for one role, and the other
 * methods cast them back to the types that role stored. Roles include lazy phone-metadata loading,
 * class and enum proto indexes, URI rebuilding with extra query parameters, session event-batch
 * persistence, Bundle persistence as JSON in shared preferences, waiting for an analytics callback
 * on a latch, upload scheduling, message queuing, on-screen text capture, annotation-argument
 * forwarding and attachment-upload callbacks. A method called on an instance built for another
 * role can fail with a ClassCastException or read unrelated data. Some roles need calls in order:
 * addParam before buildUri, and logEvent before onEvent can count anything down.
 */
package app.parcel3

import app.ui.handlers.UiActionLambda
import app.diagnostics.TypedHolder
import annotations.AnnotationDescriptor
import anr.AnrReport
import anrupload.AnrUploadCallback
import attachments.Attachment
import batches.DurationTracker
import batches.EventBatch
import batches.MergedEventBatch
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationArrayArgumentVisitor
import binding.ExploreSectionBinding
import callbacks.ClientConnection
import chat.VoiceNoteHolder
import collections.CollectionSizes
import collections.Iterables
import collections.ListBuilders
import collections.MapCapacity
import collections.Sorting
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.b2_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.n2_2
import com.google.android.gms.internal.measurement.s1_2
import com.instabug.bug.R
import com.instabug.library.networkv2.RequestResponse
import com.bravemex.core.persistence.Uploader
import common.ArgumentVisitorDelegate
import common.StringChecks
import constants.AnnotationValue
import app.flow.ClassLiteralValue
import coroutines.BackgroundContext
import crashes.CrashReport
import crashevents.AnalyticsEventLogger
import crashevents.AnalyticsEventReceiver
import crashlog.CrashLogger
import crashupload.CrashUploadCallback
import datacontext.ContextProvider
import app.model.types.ClassDescriptor
import descriptors.ClassRequest
import descriptors.ModuleDescriptor
import descriptors.NotFoundClassesFunction
import descriptors.SourceElement
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialization.DeserializationComponents
import deserialized.DeserializedClassDescriptor
import enums.IntEnums
import app.explore.ExploreClickListener
import fatalhang.FatalHangReport
import fatalhangupload.FatalHangUploadCallback
import filestorage.Storage
import fqnames.ClassId
import fqnames.Name
import graphql.ExecutionContext
import com.apollographql.apollo3.api.Operation
import graphql.ResponseBuilder
import helpers.NameResolverUtil
import helpers.SdkLogger
import internallog.InternalLogger
import internallog.LogTarget
import launch.CoroutineLaunch
import logformat.LogFormat
import logging.TrashLogger
import managers.AnnotationVisitor
import measurement.Flags
import measurement.MeasurementHost
import measurement.PreferenceStore
import metadata.MetadataVersion
import metadataholders.CompositeMetadataHolder
import metadataholders.MetadataLookup
import metadataholders.RegionCodeProvider
import metadataio.MetadataReader
import metadataio.MetadataResourceSource
import metadataparsing.MetadataParser
import metadatastore.CompositeMetadataStore
import metadatastore.MetadataSource
import metadatastore.RegionKeyProvider
import nameresolution.NameResolverImpl
import names.NameResolver
import app.theme.ThemeProvider
import network.RequestCallbacks
import app.onboarding.photo.FunctionDelegateObserver
import phoneentries.PhoneMetadataEntry
import phonemetadata.MetadataStreamSource
import phonemetadata.PhoneMetadata
import playback.PlaybackStateMapping
import proto.ClassProto
import proto.EnumEntryProto
import proto.PackageFragmentProto
import providers.EnumMemberNamesProvider
import report.OperatingSystemInfo
import report.ProcessDetails
import resolvers.EnumEntryResolver
import scripting.ScriptScope
import sessions.SendQueuedMessagesTask
import storage.ContactStub
import storage.MemoizedFunction
import storage.StorageLazyValue
import system.ConstantMessage
import system.SystemInfoProvider
import text.Strings
import textscan.TextPosition
import textscan.TextPositionComparator
import transport.DataUploader
import upload.UploadRunnable
import upload.UploadScheduler
import uploadconfig.UploadConfiguration
import util.AttachmentHelper
import util.LoggerExtensions
import util.TextUtil
import viewchecks.FlagScope
import app.util2.ListPartitioner

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Pair

import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URI
import java.net.URISyntaxException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The meaning of the four slots depends on the role selected by [kind].
class MultiRoleHandler : AnalyticsEventReceiver, AnalyticsEventLogger, RequestCallbacks, AnnotationArgumentVisitor,
    UploadScheduler, ClassDataFinder {
    /**
     * Set once by every constructor and never changed afterwards; onFailed, onSucceeded and
     * toString branch on it, and constructor(kind) uses it to pick which slots to prepare.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped and public through JvmField, so any code can replace it; a value whose type differs
     * from what the active role expects only fails later, at the method's cast.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Several methods treat a null slot as not yet computed: hasWakeLockPermission caches its
     * Boolean here, and buildProcessDetails and buildOperatingSystem reject a null here as a
     * missing property.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Holds the role's working collection or lock in many roles: collected view references for
     * text capture, the query-parameter set for URIs, the message deque, the latch lock object, or
     * the cached Bundle.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Used as a once-only registry in the metadata roles, as the latch slot for the analytics
     * wait, and as the logger in the persistence role.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Sets only kind and leaves all four slots null; because the slots are public fields they can
     * be filled afterwards, and the null checks in the permission and builder methods start from
     * this unset state.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the four values in argument order without checking them. For kinds 13 and 14,
     * onSucceeded reads primary as the attachment, secondary as the report, tertiary as the
     * uploaded list and quaternary as the callback; any other kind swaps the report and list
     * slots.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
    }

    /**
     * Text-capture role: gathers views breadth-first from four levels below the given group, up to
     * 60 references, and then keeps the screen position of each visible, unmasked TextView with
     * non-empty text, up to 20 entries.
     */
    constructor(group: ViewGroup) {
        kind = 2
        primary = "UI that contains \"%s\""
        // Filled below with at most 20 TextPosition entries, sorted once collection ends.
        this.secondary = ArrayList<TextPosition>()
        val references = ArrayList<WeakReference<View>>()
        tertiary = references
        val firstLevel = ArrayList<WeakReference<ViewGroup>>()
        val secondLevel = ArrayList<WeakReference<ViewGroup>>()
        val thirdLevel = ArrayList<WeakReference<ViewGroup>>()
        quaternary = StringBuilder()
        // Direct children go into tertiary, and those that are ViewGroups go into firstLevel; each
        // later call descends one level, so the order of these four calls sets the traversal
        // depth.
        collectChildViews(group, firstLevel)
        collectNestedViews(firstLevel, secondLevel)
        collectNestedViews(secondLevel, thirdLevel)
        // With a null output list, the fourth level's child views are still recorded, but their
        // nested groups are not kept, so the traversal ends here.
        collectNestedViews(thirdLevel, null)
        // References are walked in collection order, so text nearer the root is captured before
        // deeper text when the 20-entry cap is reached.
        for (reference in references) {
            val view = reference.get() ?: continue
            var text: String? = null
            // Text stays null for non-TextViews, for TextViews that ListPartitioner reports as not
            // visible, and for views FlagScope reports as masked, so all of these are skipped
            // below.
            if (view is TextView && ListPartitioner.isVisible(view)) {
                if (!FlagScope.isMasked(view)) {
                    text = view.text.toString()
                }
            }
            if (!(text == null || text.length == 0)) {
                val location = IntArray(2)
                // getLocationOnScreen writes x into index 0 and y into index 1, in absolute screen
                // pixels rather than coordinates relative to the group.
                view.getLocationOnScreen(location)
                val position = TextPosition()
                position.text = text
                position.x = location[0]
                position.y = location[1]
                (secondary as ArrayList<TextPosition>).add(position)
            }
            // Checked after every view, but the size only grows on an add, so the loop stops right
            // after the twentieth position is stored.
            if ((secondary as ArrayList<*>).size == 20) {
                break
            }
        }
        // Sorting runs after the cap, so the kept entries are the first 20 found in traversal
        // order, reordered by TextPositionComparator(0); they are not the first 20 in sorted
        // order.
        Sorting.sortWith(secondary as ArrayList<TextPosition>, TextPositionComparator(0))
    }

    /**
     * Persistence role: primary is the current session, secondary the batch manager whose
     * currentBatch receives events, tertiary the tracker of flushed batches and their total size,
     * and quaternary the logger that the batch methods write to.
     */
    constructor(session: com.bravemex.core.w_2, durationTracker: DurationTracker, batchManager: AnnotationVisitor) {
        kind = 3
        quaternary = TrashLogger("persistence")
        primary = session
        tertiary = durationTracker
        secondary = batchManager
    }

    /**
     * Upload-scheduling role: builds a single UploadRunnable from the given collaborators and
     * keeps the feature name, executor and logger alongside it for startScheduling and
     * stopScheduling.
     */
    constructor(
        systemInfoProvider: SystemInfoProvider,
        dataUploader: DataUploader,
        internalLogger: InternalLogger,
        featureName: String,
        executor: ScheduledThreadPoolExecutor,
        contextProvider: ContextProvider,
        uploadConfiguration: UploadConfiguration,
        networkInfoProvider: ThemeProvider,
        storage: Storage
    ) {
        kind = 24
        primary = featureName
        secondary = executor
        tertiary = internalLogger
        // The same runnable instance is handed to execute in startScheduling and to remove in
        // stopScheduling.
        quaternary = UploadRunnable(
            systemInfoProvider, dataUploader, internalLogger, featureName, executor, contextProvider,
            uploadConfiguration, networkInfoProvider, storage
        )
    }

    /**
     * The query is kept only when the URI has a path. The params set in tertiary is filled by
     * addParam.
     */
    constructor(uri: URI) {
        kind = 23
        this.secondary = uri

        // java.net.URI returns a null path for opaque URIs such as "mailto:a@b"; hierarchical ones
        // give a path, possibly empty.
        val path = uri.path

        if (path != null) {
            this.primary = path
            // getQuery returns the decoded query; buildUri hands it to the multi-argument URI
            // constructor, which quotes characters that are illegal in a query.
            this.quaternary = uri.query
        } else {
            // quaternary is not touched here, so an opaque URI contributes no query to buildUri.
            this.primary = null
        }

        // LinkedHashSet keeps parameters in the order addParam received them and drops a repeated
        // identical name and value pair.
        this.tertiary = LinkedHashSet<Pair<String, String>>()
    }

    /**
     * Explore-section role: keeps the screen objects in the slots, gives each of the four tiles a
     * click listener tagged 0 to 3, and observes the view model's UI state.
     */
    constructor(
        activity: EnvoyActivity,
        fragment: HomeFragment,
        binding: ExploreSectionBinding,
        viewModel: ExploreComponentViewModel
    ) {
        kind = 22
        primary = activity
        secondary = fragment
        tertiary = binding
        quaternary = viewModel

        binding.firstTile.setOnClickListener(ExploreClickListener(this, 0))
        binding.secondTile.setOnClickListener(ExploreClickListener(this, 1))
        binding.thirdTile.setOnClickListener(ExploreClickListener(this, 2))
        binding.fourthTile.setOnClickListener(ExploreClickListener(this, 3))

        // Fails with an IllegalStateException carrying this message when the fragment has no view
        // lifecycle owner, before any observer is registered.
        val lifecycleOwner = checkNotNull(fragment.viewLifecycleOwner) { "No " + "fragment attached to activity." }
        // The observation is bound to the fragment's view lifecycle owner rather than the
        // fragment, and state updates go through UiActionLambda(this, 9).
        viewModel.uiState().observe(lifecycleOwner, FunctionDelegateObserver(UiActionLambda(this, 9), 7))
    }

    /**
     * The storage manager is kept in primary and the module in secondary; the two memoized
     * functions are built from NotFoundClassesFunction variants 1 and 0, and getOrCreateClass goes
     * through the variant 0 one in quaternary.
     */
    constructor(storageManager: ContactStub, module: ModuleDescriptor) {
        kind = 5
        primary = storageManager
        secondary = module
        tertiary = storageManager.createMemoizedFunction(NotFoundClassesFunction(this, 1))
        quaternary = storageManager.createMemoizedFunction(NotFoundClassesFunction(this, 0))
    }

    /**
     * Class-index role: maps every class proto in the package fragment to its ClassId, so
     * findClassData can answer by lookup without scanning the list again.
     */
    constructor(
        packageFragment: PackageFragmentProto,
        nameResolver: NameResolverImpl,
        metadataVersion: MetadataVersion,
        onClassFound: UiActionLambda
    ) {
        kind = 25
        primary = nameResolver
        secondary = metadataVersion
        tertiary = onClassFound

        val iterable = packageFragment.classList as Iterable<Any?>
        // sizeOrDefault falls back to 10 when the element count is not known up front; the result
        // then goes through capacityFor.
        val mapCapacity = MapCapacity.capacityFor(CollectionSizes.sizeOrDefault(iterable, 10))
        // The capacity never drops below 16; a computed capacity of 5 becomes 16, while larger
        // values pass through unchanged.
        val linkedHashMap = LinkedHashMap<Any?, Any?>(if (mapCapacity < 16) 16 else mapCapacity)

        for (element in iterable) {
            val classProto = element as ClassProto
            // The ClassId comes from the proto's fqNameIndex through the name resolver in primary;
            // two protos with the same ClassId leave only the later one, at the earlier one's
            // position in the map.
            linkedHashMap[NameResolverUtil.getClassId(primary as NameResolverImpl, classProto.fqNameIndex)] = element
        }
        quaternary = linkedHashMap
    }

    /**
     * Metadata-holder role used by loadAssetMap; the concurrent map starts empty and records each
     * resource name once it has been loaded.
     */
    constructor(source: MetadataResourceSource, reader: MetadataReader, holder: CompositeMetadataHolder) {
        kind = 8
        primary = source
        secondary = reader
        tertiary = holder
        quaternary = ConcurrentHashMap<String, String>()
    }

    /**
     * Message-queue role: primary is the background context used for launching, tertiary a bounded
     * deque of pending messages, and quaternary a ClientConnection built with this handler and tag
     * 3.
     */
    constructor(context: BackgroundContext) {
        kind = 28
        primary = context
        // With capacity 20, offer in enqueueMessage returns false for a twenty-first message until
        // flushMessages drains the deque.
        tertiary = LinkedBlockingDeque<Message>(20)
        quaternary = ClientConnection(this, 3)
    }

    /**
     * Metadata-store role used by loadAsset, with the same once-only registry in quaternary as the
     * holder role.
     */
    constructor(source: MetadataStreamSource, parser: MetadataParser, store: CompositeMetadataStore) {
        kind = 1
        primary = source
        secondary = parser
        tertiary = store
        quaternary = ConcurrentHashMap<String, String>()
    }

    /**
     * Analytics-wait role: tertiary is a private lock object for logEvent, primary the holder that
     * logs events, and secondary the unit applied to the 500 timeout.
     */
    constructor(analyticsHolder: TypedHolder, timeUnit: TimeUnit) {
        kind = 9
        tertiary = Any()
        primary = analyticsHolder
        secondary = timeUnit
    }

    /**
     * Kind 7 keeps the holder in quaternary, and toString returns the holder's text instead of the
     * default object text.
     */
    constructor(holder: TypedHolder, first: Any?, second: Any?, values: Array<Any?>) {
        kind = 7
        quaternary = holder
        primary = first
        secondary = second
        tertiary = values
    }

    /**
     * Preference-bundle role: the key must pass checkNotEmpty and names the shared-preferences
     * entry; the empty Bundle in secondary becomes the fallback that loadBundleFromPrefs returns
     * when nothing can be restored.
     */
    constructor(store: PreferenceStore, key: String) {
        kind = 20
        quaternary = store
        StringChecks.checkNotEmpty(key)
        primary = key
        secondary = Bundle()
    }

    /**
     * Kind 10 prepares the holder map used by resetPlayIcons, kind 18 builds the script evaluator
     * and scopes, and every other kind, including the 0 used by getInstance, gets null slots and
     * an empty ArrayDeque in quaternary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                this.secondary = HashMap<Any?, Any?>()
            }
            18 -> {
                // The evaluator gets a fresh map in t and s_2(6) in u before any group is
                // registered.
                val evaluator = C1_2(12)
                evaluator.t = HashMap()
                evaluator.u = com.google.android.gms.internal.measurement.s_2(6)

                // Seven groups of operation names follow; each is added to the set a of a new s_2
                // and passed to evaluator.n. The group arguments run 0 to 5 and then 7, since 6
                // already went into u.
                val s_set0 = com.google.android.gms.internal.measurement.s_2(0)
                val set1 = s_set0.a
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_AND)
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_LEFT_SHIFT)
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_NOT)
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_OR)
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_RIGHT_SHIFT)
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                set1.add(com.google.android.gms.internal.measurement.E_2.BITWISE_XOR)
                evaluator.n(s_set0)

                val s_set1 = com.google.android.gms.internal.measurement.s_2(1)
                val set2 = s_set1.a
                set2.add(com.google.android.gms.internal.measurement.E_2.EQUALS)
                set2.add(com.google.android.gms.internal.measurement.E_2.GREATER_THAN)
                set2.add(com.google.android.gms.internal.measurement.E_2.GREATER_THAN_EQUALS)
                set2.add(com.google.android.gms.internal.measurement.E_2.IDENTITY_EQUALS)
                set2.add(com.google.android.gms.internal.measurement.E_2.IDENTITY_NOT_EQUALS)
                set2.add(com.google.android.gms.internal.measurement.E_2.LESS_THAN)
                set2.add(com.google.android.gms.internal.measurement.E_2.LESS_THAN_EQUALS)
                set2.add(com.google.android.gms.internal.measurement.E_2.NOT_EQUALS)
                evaluator.n(s_set1)

                val s_set2 = com.google.android.gms.internal.measurement.s_2(2)
                val set3 = s_set2.a
                set3.add(com.google.android.gms.internal.measurement.E_2.APPLY)
                set3.add(com.google.android.gms.internal.measurement.E_2.BLOCK)
                set3.add(com.google.android.gms.internal.measurement.E_2.BREAK)
                set3.add(com.google.android.gms.internal.measurement.E_2.CASE)
                set3.add(com.google.android.gms.internal.measurement.E_2.DEFAULT)
                set3.add(com.google.android.gms.internal.measurement.E_2.CONTINUE)
                set3.add(com.google.android.gms.internal.measurement.E_2.DEFINE_FUNCTION)
                set3.add(com.google.android.gms.internal.measurement.E_2.FN)
                set3.add(com.google.android.gms.internal.measurement.E_2.IF)
                set3.add(com.google.android.gms.internal.measurement.E_2.QUOTE)
                set3.add(com.google.android.gms.internal.measurement.E_2.RETURN)
                set3.add(com.google.android.gms.internal.measurement.E_2.SWITCH)
                set3.add(com.google.android.gms.internal.measurement.E_2.TERNARY)
                evaluator.n(s_set2)

                val s_set3 = com.google.android.gms.internal.measurement.s_2(3)
                val set4 = s_set3.a
                set4.add(com.google.android.gms.internal.measurement.E_2.AND)
                set4.add(com.google.android.gms.internal.measurement.E_2.NOT)
                set4.add(com.google.android.gms.internal.measurement.E_2.OR)
                evaluator.n(s_set3)

                val s_set4 = com.google.android.gms.internal.measurement.s_2(4)
                val set5 = s_set4.a
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_IN)
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_IN_CONST)
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_IN_LET)
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_LET)
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_OF)
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_OF_CONST)
                set5.add(com.google.android.gms.internal.measurement.E_2.FOR_OF_LET)
                set5.add(com.google.android.gms.internal.measurement.E_2.WHILE)
                evaluator.n(s_set4)

                val s_set5 = com.google.android.gms.internal.measurement.s_2(5)
                val set6 = s_set5.a
                set6.add(com.google.android.gms.internal.measurement.E_2.ADD)
                set6.add(com.google.android.gms.internal.measurement.E_2.DIVIDE)
                set6.add(com.google.android.gms.internal.measurement.E_2.MODULUS)
                set6.add(com.google.android.gms.internal.measurement.E_2.MULTIPLY)
                set6.add(com.google.android.gms.internal.measurement.E_2.NEGATE)
                set6.add(com.google.android.gms.internal.measurement.E_2.POST_DECREMENT)
                set6.add(com.google.android.gms.internal.measurement.E_2.POST_INCREMENT)
                set6.add(com.google.android.gms.internal.measurement.E_2.PRE_DECREMENT)
                set6.add(com.google.android.gms.internal.measurement.E_2.PRE_INCREMENT)
                set6.add(com.google.android.gms.internal.measurement.E_2.SUBTRACT)
                evaluator.n(s_set5)

                val s_set6 = com.google.android.gms.internal.measurement.s_2(7)
                val set7 = s_set6.a
                set7.add(com.google.android.gms.internal.measurement.E_2.ASSIGN)
                set7.add(com.google.android.gms.internal.measurement.E_2.CONST)
                set7.add(com.google.android.gms.internal.measurement.E_2.CREATE_ARRAY)
                set7.add(com.google.android.gms.internal.measurement.E_2.CREATE_OBJECT)
                set7.add(com.google.android.gms.internal.measurement.E_2.EXPRESSION_LIST)
                set7.add(com.google.android.gms.internal.measurement.E_2.GET)
                set7.add(com.google.android.gms.internal.measurement.E_2.GET_INDEX)
                set7.add(com.google.android.gms.internal.measurement.E_2.GET_PROPERTY)
                set7.add(com.google.android.gms.internal.measurement.E_2.NULL)
                set7.add(com.google.android.gms.internal.measurement.E_2.SET_PROPERTY)
                set7.add(com.google.android.gms.internal.measurement.E_2.TYPEOF)
                set7.add(com.google.android.gms.internal.measurement.E_2.UNDEFINED)
                set7.add(com.google.android.gms.internal.measurement.E_2.VAR)
                evaluator.n(s_set6)

                // evaluateStatements reads the evaluator from primary and calls its m with the
                // caller's scope.
                this.primary = evaluator

                // The root scope has no parent and is tied to the evaluator; it is kept in
                // tertiary, while the child scope created from it goes into secondary.
                val scope = ScriptScope(null, evaluator)
                this.tertiary = scope
                this.secondary = scope.createChildScope()

                // The n2 object, with its own map, is kept in quaternary; the "require" binding
                // wraps it, and its map receives the "internal.platform" entry.
                val n2 = n2_2()
                n2.a = HashMap()
                this.quaternary = n2

                val k42 = k4_2(n2)
                scope.define("require", k42)

                val k0_ = k0_2()
                (n2.a as HashMap<Any?, Any?>)["internal.platform"] = k0_

                // The root scope starts "runtime.counter" at 0.0, so any child scope created from
                // it sees the definition too.
                scope.define("runtime.counter", com.google.android.gms.internal.measurement.g(0.0))
            }
            else -> {
                this.primary = null
                this.secondary = null
                this.tertiary = null
                // Roles built this way start with all other slots null and only an empty deque in
                // quaternary.
                this.quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Annotation-visitor role: the delegate sits in both primary and secondary, so the visit
     * methods and visitEnd reach the same object; tertiary receives the finished value and
     * quaternary holds the collected descriptors.
     */
    constructor(delegate: ArgumentVisitorDelegate, scope: ScriptScope, elements: ArrayList<*>) {
        kind = 15
        secondary = delegate
        tertiary = scope
        quaternary = elements
        primary = delegate
    }

    /**
     * Enum role: maps enum entry protos by name, builds a nullable memoized resolver over that
     * map, and a lazy value for member names, all from the descriptor's storage manager.
     */
    constructor(classDescriptor: DeserializedClassDescriptor) {
        kind = 26
        quaternary = classDescriptor

        val iterable = classDescriptor.classProto.enumEntryList as Iterable<Any?>
        // Sized the same way as the class index: default 10 when the count is unknown, and never
        // less than 16.
        val mapCapacity = MapCapacity.capacityFor(CollectionSizes.sizeOrDefault(iterable, 10))
        val linkedHashMap = LinkedHashMap<Any?, Any?>(if (mapCapacity < 16) 16 else mapCapacity)

        for (element in iterable) {
            val entry = element as EnumEntryProto
            // Names are resolved from each entry's nameIndex; a repeated name keeps only the later
            // entry.
            linkedHashMap[NameResolverUtil.getName(classDescriptor.context.nameResolver as NameResolver, entry.nameIndex)] = element
        }

        primary = linkedHashMap

        val descriptor = this.quaternary as DeserializedClassDescriptor
        this.secondary = (descriptor.context.components as DeserializationComponents).storageManager
            .createNullableMemoizedFunction(EnumEntryResolver(28, this, descriptor))

        val storageManager =
            ((this.quaternary as DeserializedClassDescriptor).context.components as DeserializationComponents).storageManager
        // The lazy value is created from the same storage manager as the resolver, with provider
        // tag 4 and third argument 0.
        this.tertiary = StorageLazyValue(storageManager, EnumMemberNamesProvider(this, 4), 0)
    }

    /**
     * Parses a named resource at most once and routes its entries into the shared store; the store
     * in tertiary is returned whether the name was loaded now, earlier, or by another thread.
     */
    fun loadAsset(s: String): MetadataSource {
        // The lock-free check lets names already loaded skip the monitor; the repeated check
        // inside the lock stops two threads that both missed from parsing the same resource twice.
        if (!(quaternary as ConcurrentHashMap<String, String>).containsKey(s)) {
            synchronized(this) {
                if (!(quaternary as ConcurrentHashMap<String, String>).containsKey(s)) {
                    // The whole resource is parsed before any entry is added, so a parse failure
                    // leaves the store unchanged and the name unrecorded, and a later call tries
                    // again.
                    val collection = try {
                        val stream: InputStream = (primary as MetadataStreamSource).open(s)
                        MetadataParser.parse(stream)
                    } catch (e: IllegalArgumentException) {
                        // Both parse failures become an IllegalStateException naming the resource,
                        // with the original exception as cause.
                        throw IllegalStateException("Failed to read file $s", e)
                    } catch (e2: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $s", e2)
                    }
                    for (metadata in collection as Collection<PhoneMetadata>) {
                        val store = tertiary as CompositeMetadataStore
                        val regionMap = store.byRegion
                        // Entries whose region key is "001" go to the non-geographical part of the
                        // store; every other region key goes into the region map.
                        when ((regionMap.keyProvider as RegionKeyProvider).regionOf(metadata) as String) {
                            "001" -> store.nonGeographical.accept(metadata)
                            else -> regionMap.accept(metadata)
                        }
                    }
                    (quaternary as ConcurrentHashMap<String, String>).put(s, s)
                }
            }
        }
        // The name is recorded only after all its entries have been added, so a thread that sees
        // the name in the concurrent map also sees the filled store.
        return tertiary as CompositeMetadataStore
    }

    /**
     * Same double-checked, parse-once flow as loadAsset, but reads with MetadataReader from the
     * resource source and fills the holder's region table or its non-geographical list.
     */
    fun loadAssetMap(s: String): MetadataLookup {
        if (!(quaternary as ConcurrentHashMap<String, String>).containsKey(s)) {
            synchronized(this) {
                if (!(quaternary as ConcurrentHashMap<String, String>).containsKey(s)) {
                    val collection = try {
                        val stream: InputStream = (primary as MetadataResourceSource).open(s)
                        MetadataReader.read(stream)
                    } catch (e: IllegalArgumentException) {
                        throw IllegalStateException("Failed to read file $s", e)
                    } catch (e2: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $s", e2)
                    }
                    for (entry in collection as Collection<PhoneMetadataEntry>) {
                        val holder = tertiary as CompositeMetadataHolder
                        val regionTable = holder.byRegion
                        // Entries with region code "001" go to the non-geographical list; all
                        // others go into the region table.
                        when ((regionTable.keyProvider as RegionCodeProvider).regionCodeOf(entry) as String) {
                            "001" -> holder.nonGeographical.add(entry)
                            else -> regionTable.add(entry)
                        }
                    }
                    (quaternary as ConcurrentHashMap<String, String>).put(s, s)
                }
            }
        }
        return tertiary as CompositeMetadataHolder
    }

    /**
     * Answers from the index built in the class-index constructor; an unknown ClassId returns null
     * without invoking the callback.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val classProto = (quaternary as LinkedHashMap<*, *>)[classId] as ClassProto? ?: return null

        (tertiary as UiActionLambda).invoke(classId)

        // The returned data always carries NO_SOURCE, together with the resolver and metadata
        // version captured at construction.
        val source = SourceElement.NO_SOURCE
        val nameResolver = primary as NameResolverImpl
        val metadataVersion = secondary as MetadataVersion

        return ClassData(nameResolver, classProto, metadataVersion, source)
    }

    /**
     * The permission check runs only on the first call and its Boolean is cached in tertiary;
     * later calls reuse it even if a different context is passed.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (tertiary == null) {
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        // Level 3 is Log.DEBUG, so the missing-permission message is written on every call that
        // finds the permission denied, but only when debug logging is enabled for that tag.
        if (!(tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return tertiary as Boolean
    }

    /**
     * Same cache-then-log pattern as hasNetworkStatePermission, but the result for the wake-lock
     * permission is cached in secondary.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(secondary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return secondary as Boolean
    }

    /**
     * Copies the slots into a new ResponseBuilder: primary must be an Operation, secondary the
     * request UUID, tertiary the execution context, and quaternary a nullable error list.
     */
    fun buildWorkRequest(): ResponseBuilder {
        val builder = ResponseBuilder(primary as Operation)
        builder.requestUuid = secondary as UUID
        builder.executionContext = tertiary as ExecutionContext
        builder.errors = quaternary as List<Nothing>?
        return builder
    }

    /**
     * Walks every holder in the kind 10 map, sets its state status to 1, and shows the play
     * drawable on its button; holders without a play button only get the status change.
     */
    fun resetPlayIcons() {
        for (listener in (secondary as HashMap<*, *>).values) {
            val holder = listener as VoiceNoteHolder
            holder.state.status = 1
            val playButton: ImageView? = holder.views.playButton
            if (playButton != null) {
                playButton.setImageResource(R.drawable.ibg_chat_ic_play)
            }
        }
    }

    /**
     * A merged batch is not deleted itself; each part is purged recursively, and the recursion
     * re-enters this instance's monitor, which Kotlin's synchronized allows.
     */
    @Synchronized
    fun purgeBatch(batch: EventBatch) {
        if (batch is MergedEventBatch) {
            (quaternary as TrashLogger).trace("Purging a MergedEventBatch")
            for (other in batch.parts as ArrayList<EventBatch>) {
                purgeBatch(other)
            }
            return
        }
        (quaternary as TrashLogger).trace("Purging a single EventBatch " + batch.descriptor.toString())
        // A failed delete is logged and not rethrown, so the batch is still removed from the
        // tracker and its size still subtracted below.
        try {
            batch.delete()
        } catch (th: Throwable) {
            (quaternary as TrashLogger).error("Failed to purge batch", th)
        }
        val durationTracker = tertiary as DurationTracker
        (durationTracker.batches as ArrayList<Any?>).remove(batch)
        // The tracker's totalSize drops by batch.size(), read after the delete call.
        durationTracker.totalSize -= batch.size()
    }

    /**
     * Removes everything belonging to one session: the manager's current batch if it matches, then
     * every flushed batch recorded for that session in the tracker.
     */
    @Synchronized
    fun purgeSessionBatch(session: com.bravemex.core.w_2) {
        val batchManager = secondary as AnnotationVisitor
        // The current batch is read under the manager's own lock, taken after this instance's
        // monitor, the same order flushBatch and flushOrReplaceBatch use.
        val current = synchronized(batchManager) {
            batchManager.currentBatch as EventBatch?
        }
        if (current != null && current.descriptor.session.matches(session)) {
            try {
                val manager = secondary as AnnotationVisitor
                val batch = manager.currentBatch as EventBatch?
                batch?.delete()
                // Clearing currentBatch leaves no open batch; events written before a new one is
                // set have no batch to land in.
                manager.currentBatch = null
            } catch (e: Throwable) {
                (quaternary as TrashLogger).error("Failed to purge current batch", e)
            }
        }
        // Runs even when the current batch belonged to another session or the delete failed.
        purgeBatchesFor(session)
    }

    /**
     * Non-blocking: offer never waits, so on a full deque of 20 the message is logged and dropped
     * instead of blocking the caller.
     */
    fun enqueueMessage(message: Message) {
        val linkedBlockingDeque = tertiary as LinkedBlockingDeque<Message>
        if (linkedBlockingDeque.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${linkedBlockingDeque.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    /**
     * Drains every queued message into a fresh list, appends a new message with the given code and
     * zero arguments, and launches SendQueuedMessagesTask with that list in the scope of the
     * background context.
     */
    fun flushMessages(messageCode: Int) {
        val messages = ArrayList<Message>()
        (tertiary as LinkedBlockingDeque<Message>).drainTo(messages)

        // The appended message has no target handler and comes after all drained messages;
        // messages offered after drainTo wait for the next flush.
        val replyMessage = Message.obtain(null, messageCode, 0, 0)
        messages.add(replyMessage)

        CoroutineLaunch.launchDefault(
            CoroutineLaunch.scopeOf(primary as BackgroundContext), null, null,
            SendQueuedMessagesTask(this, messages, null), 3
        )
    }

    /**
     * Updates the session in the batch manager under both of its locks, then in primary, and only
     * then flushes or replaces the current batch.
     */
    @Throws(Uploader.ShutdownException::class)
    fun updateSession(session: com.bravemex.core.w_2) {
        (quaternary as TrashLogger).debug("Updating session in PersistenceManager")

        val batchManager = secondary as AnnotationVisitor
        synchronized(batchManager) {
            // The manager's monitor is taken before its lock object; any other code that takes
            // both needs the same order to avoid deadlock.
            synchronized(batchManager.lock) {
                (batchManager.logger as TrashLogger).debug("Updating session in EventBatchManager")
                batchManager.session = session
            }
        }

        primary = session

        try {
            flushOrReplaceBatch()
        } catch (e: IOException) {
            // An IOException from the flush becomes a ShutdownException with reason
            // "persistenceError", and the original exception is not passed on.
            throw Uploader.ShutdownException("persistenceError")
        }
    }

    /**
     * Reads the preference only while tertiary is null; after the first load, or after
     * saveBundleToPrefs, the cached Bundle is returned without touching preferences.
     */
    fun loadBundleFromPrefs(): Bundle {
        if (tertiary == null) {
            val store = quaternary as PreferenceStore
            val string = store.preferences().getString(primary as String, null)
            if (string != null) {
                try {
                    val bundle = Bundle()
                    // The stored value is a JSON array of objects with name "n", type "t" and
                    // value "v"; for example [{"n":"a","t":"l","v":"5"}] restores putLong("a", 5).
                    val arr = JSONArray(string)
                    var index = 0
                    while (index < arr.length()) {
                        // A value that cannot be read is dropped; the others are still restored.
                        try {
                            val jsonObj = arr.getJSONObject(index)
                            val nameStr = jsonObj.getString("n")
                            val type = jsonObj.getString("t")
                            when (type) {
                                "s" -> bundle.putString(nameStr, jsonObj.getString("v"))
                                "d" -> bundle.putDouble(nameStr, java.lang.Double.parseDouble(jsonObj.getString("v")))
                                "l" -> bundle.putLong(nameStr, java.lang.Long.parseLong(jsonObj.getString("v")))
                                "ia" -> {
                                    N3_2.a()
                                    // Array types are restored only while the ARRAY_VALUES flag is
                                    // enabled; otherwise "ia" and "la" entries are skipped without
                                    // a warning.
                                    val enabled = (store.host as MeasurementHost).config.isEnabled(null, Flags.ARRAY_VALUES)
                                    if (enabled) {
                                        // The value is a string holding a JSON array, such as "[1,
                                        // 2, 3]" written by saveBundleToPrefs; optInt gives 0 for
                                        // an element that is not a number.
                                        val jsonArray = JSONArray(jsonObj.getString("v"))
                                        val intValues = IntArray(jsonArray.length())
                                        for (i in 0 until intValues.size) {
                                            intValues[i] = jsonArray.optInt(i)
                                        }
                                        bundle.putIntArray(nameStr, intValues)
                                    }
                                }
                                "la" -> {
                                    N3_2.a()
                                    val enabled = (store.host as MeasurementHost).config.isEnabled(null, Flags.ARRAY_VALUES)
                                    if (enabled) {
                                        val jsonArray = JSONArray(jsonObj.getString("v"))
                                        val longValues = LongArray(jsonArray.length())
                                        for (i in 0 until longValues.size) {
                                            longValues[i] = jsonArray.optLong(i)
                                        }
                                        bundle.putLongArray(nameStr, longValues)
                                    }
                                }
                                else -> store.logger().warning.logValue(type, "Unrecognized persisted bundle type. Type")
                            }
                        } catch (e: JSONException) {
                            store.logger().warning.logMessage("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            store.logger().warning.logMessage("Error reading value from SharedPreferences. Value dropped")
                        }
                        index++
                    }
                    // Set only after every element has been tried, so a bundle with some dropped
                    // values is still cached.
                    tertiary = bundle
                } catch (e: JSONException) {
                    // A value that is not a JSON array loses every stored entry; tertiary stays
                    // null and falls back to the empty Bundle below.
                    store.logger().warning.logMessage("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Covers both a missing preference and an unreadable array: the empty Bundle from the
            // constructor is cached and returned.
            if (tertiary == null) {
                tertiary = secondary
            }
        }
        return tertiary as Bundle
    }

    /**
     * Processes the statements in order and returns the result of the last one; with no statements
     * the initial n_2.k is returned unchanged.
     */
    fun evaluateStatements(
        scope: ScriptScope,
        vararg statements: s1_2
    ): com.google.android.gms.internal.measurement.n_2 {
        var result = com.google.android.gms.internal.measurement.n_2.k
        for (statement in statements) {
            // Each statement's result replaces the previous one, so earlier results are discarded
            // unless the evaluator's m uses them.
            result = b2_2.e(statement)
            // E1_2.i receives the root scope from tertiary for every statement, regardless of
            // which scope the caller passed.
            E1_2.i(tertiary as ScriptScope)
            // Only results that are q_2 or o_2 go through the evaluator's m with the caller's
            // scope; any other result is kept as returned by b2_2.e.
            if (result is com.google.android.gms.internal.measurement.q_2 ||
                result is com.google.android.gms.internal.measurement.o_2
            ) {
                result = (primary as C1_2).m(scope, result)
            }
        }
        return result
    }

    /**
     * Writes the bundle as the same JSON array loadBundleFromPrefs reads and caches it in
     * tertiary; a null bundle counts as empty.
     */
    fun saveBundleToPrefs(bundle: Bundle?) {
        var toPut = bundle
        if (toPut == null) {
            toPut = Bundle()
        }
        val store = quaternary as PreferenceStore
        val edit: SharedPreferences.Editor = store.preferences().edit()

        // An empty bundle removes the preference key instead of storing "[]".
        if (toPut.size() == 0) {
            edit.remove(primary as String)
        } else {
            val arr = JSONArray()
            // Keys with null values are skipped silently; unsupported types are logged and skipped
            // through continue, so they never reach the array.
            for (str in toPut.keySet()) {
                val obj = toPut.get(str)
                if (obj != null) {
                    try {
                        val bundleObj = JSONObject()
                        bundleObj.put("n", str)
                        N3_2.a()
                        // The flag is read once per key; when it is off, only String, Long and
                        // Double are kept, and int or long arrays are rejected like any other
                        // unsupported type.
                        val enabled = (store.host as MeasurementHost).config.isEnabled(null, Flags.ARRAY_VALUES)

                        if (!enabled) {
                            bundleObj.put("v", obj.toString())
                            if (obj is String) {
                                bundleObj.put("t", "s")
                            } else if (obj is Long) {
                                bundleObj.put("t", "l")
                            } else if (obj is Double) {
                                bundleObj.put("t", "d")
                            } else {
                                store.logger().warning.logValue(obj.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                continue
                            }
                        } else {
                            // Values are stored as strings with a type code; putLong("n", 5)
                            // becomes {"n":"n","v":"5","t":"l"}, and an IntArray of 1, 2, 3
                            // becomes "v" "[1, 2, 3]" with "t" "ia".
                            if (obj is String) {
                                bundleObj.put("v", obj.toString())
                                bundleObj.put("t", "s")
                            } else if (obj is Long) {
                                bundleObj.put("v", obj.toString())
                                bundleObj.put("t", "l")
                            } else if (obj is IntArray) {
                                bundleObj.put("v", Arrays.toString(obj))
                                bundleObj.put("t", "ia")
                            } else if (obj is LongArray) {
                                bundleObj.put("v", Arrays.toString(obj))
                                bundleObj.put("t", "la")
                            } else if (obj is Double) {
                                bundleObj.put("v", obj.toString())
                                bundleObj.put("t", "d")
                            } else {
                                store.logger().warning.logValue(obj.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                continue
                            }
                        }
                        // An object is added only after both "v" and "t" were written; a
                        // JSONException while building it logs and skips that one key.
                        arr.put(bundleObj)
                    } catch (e: JSONException) {
                        store.logger().warning.logValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            edit.putString(primary as String, arr.toString())
        }
        // apply commits the edit in memory and writes to disk asynchronously, so this method does
        // not wait for storage.
        edit.apply()
        // The cached bundle is the one given, including any values that could not be serialized,
        // so later loads in this process see them even though they were not persisted.
        tertiary = toPut
    }

    /**
     * Calls remove on the executor with the same UploadRunnable that startScheduling passed to
     * execute.
     */
    override fun stopScheduling() {
        (secondary as ScheduledThreadPoolExecutor).remove(quaternary as UploadRunnable)
    }

    /**
     * Adds each child of the group to the shared reference list in tertiary and, when a list is
     * given, also records child ViewGroups there for the next level.
     */
    fun collectChildViews(group: ViewGroup, list: ArrayList<WeakReference<ViewGroup>>?) {
        val childCount = group.childCount
        for (index in 0 until childCount) {
            val views = tertiary as ArrayList<WeakReference<View>>
            // The cap is checked before each add, so the list never exceeds 60; a root with 70
            // children contributes only its first 60.
            if (views.size >= 60) {
                break
            }
            views.add(WeakReference(group.getChildAt(index)))

            if (group.getChildAt(index) is ViewGroup && list != null) {
                list.add(WeakReference(group.getChildAt(index) as ViewGroup))
            }
        }
    }

    /**
     * Submits the upload runnable to the executor once; a RejectedExecutionException is logged to
     * the maintainer and telemetry targets under the name "<feature>: data upload" and not
     * rethrown.
     */
    override fun startScheduling() {
        // The operation name is built before execute, even when no rejection follows.
        val operationName = Strings.build(StringBuilder(), primary as String, ": data upload")
        val executor: Executor = secondary as ScheduledThreadPoolExecutor
        val internalLogger = tertiary as InternalLogger
        val runnable = quaternary as UploadRunnable
        try {
            executor.execute(runnable)
        } catch (e: RejectedExecutionException) {
            LoggerExtensions.log(
                internalLogger, 5, ListBuilders.listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                ConstantMessage(operationName, 4), e, 48
            )
        }
    }

    /**
     * Deletes and forgets every flushed batch whose descriptor session matches; the iterator's
     * remove avoids a ConcurrentModificationException while the list is walked.
     */
    @Synchronized
    fun purgeBatchesFor(session: com.bravemex.core.w_2) {
        val durationTracker = tertiary as DurationTracker
        val iterator = (durationTracker.batches as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            val batch = iterator.next() as EventBatch
            // Each batch is tested against the given session through matches; batches of other
            // sessions stay in the tracker.
            if (batch.descriptor.session.matches(session)) {
                try {
                    batch.delete()
                } catch (e: Throwable) {
                    (quaternary as TrashLogger).error("Failed to purge batch", e)
                }
                // Removal happens even when delete threw, so a batch that failed to delete is
                // still dropped from the tracker.
                iterator.remove()
            }
        }
    }

    /**
     * The delegate's visitEnd runs first; afterwards the single descriptor in quaternary is
     * wrapped as an AnnotationValue and appended to the scope's entries.
     */
    override fun visitEnd() {
        (secondary as ArgumentVisitorDelegate).visitEnd()
        ((tertiary as ScriptScope).entries as ArrayList<Any?>)
            .add(AnnotationValue(Iterables.single(quaternary as ArrayList<*>) as AnnotationDescriptor))
    }

    /**
     * Descends one level: for each group in the input list, adds its children through
     * collectChildViews and passes the output list on for the next level.
     */
    fun collectNestedViews(list: ArrayList<WeakReference<ViewGroup>>, list2: ArrayList<WeakReference<ViewGroup>>?) {
        val size = list.size
        for (index in 0 until size) {
            // The 60-reference cap is checked before each group as well, so a full list stops the
            // walk without visiting the remaining groups.
            if ((tertiary as ArrayList<*>).size >= 60) {
                break
            }
            // Weak references whose view has been collected are skipped.
            val viewGroup = list[index].get()
            if (viewGroup != null) {
                collectChildViews(viewGroup, list2)
            }
        }
    }

    /**
     * Logs the event and then blocks the calling thread for up to 500 units of secondary, waiting
     * for onEvent to report "_ae"; it returns after the callback, the timeout, or an interrupt.
     */
    override fun logEvent(bundle: Bundle?) {
        // The lock object serializes concurrent calls, so only one latch exists at a time and each
        // call waits only for its own callback.
        synchronized(tertiary!!) {
            val logger = CrashLogger.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch is created before the event is logged, so a callback that arrives during
            // the logEvent call itself still finds it.
            quaternary = CountDownLatch(1)
            (primary as TypedHolder).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // With TimeUnit.MILLISECONDS in secondary, a callback later than half a second is
                // treated as a timeout and only logged as a warning.
                if ((quaternary as CountDownLatch).await(500, secondary as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing the latch makes onEvent ignore callbacks that arrive after the wait ended.
            quaternary = null
        }
    }

    /**
     * Drops the pair when either the name or the value is null; identical pairs added twice keep
     * only their first position.
     */
    fun addParam(s: String?, s1: String?) {
        if (s != null && s1 != null) {
            val linkedHashSet = tertiary as LinkedHashSet<Pair<String, String>>
            linkedHashSet.add(Pair(s, s1))
        }
    }

    /**
     * Kind 13 handles crash attachment failures and kind 14 ANR failures, each passing the report
     * from secondary to the callback; every other kind treats it as a fatal-hang failure and
     * passes the error itself.
     */
    override fun onFailed(o: Any?) {
        when (kind) {
            13 -> {
                val error = o as Throwable
                LogFormat.logError("IBG-CR", StringBuilder("uploadingCrashAttachmentRequest got error: "), error)
                (quaternary as CrashUploadCallback).onFailed(secondary as CrashReport)
            }
            14 -> {
                SdkLogger.logError("IBG-CR", "uploading AnrAttachment Request got error: " + (o as Throwable).message)
                (quaternary as AnrUploadCallback).onFailed(secondary as AnrReport)
            }
            else -> {
                val error = o as Throwable
                SdkLogger.logError("IBG-CR", "uploadingFatalHangAttachmentRequest got error: ${error.message}")
                (quaternary as FatalHangUploadCallback).onFailed(error)
            }
        }
    }

    /**
     * Validates that all four slots are set before building; missing names are appended in a fixed
     * order, so nulls in primary and tertiary give "Missing required properties: processName pid".
     */
    fun buildProcessDetails(): ProcessDetails {
        var str = ""
        if (primary == null) {
            str = " processName"
        }
        if (tertiary == null) {
            str = "$str pid"
        }
        if (quaternary == null) {
            str = Strings.concat(str, " importance")
        }
        if (secondary == null) {
            str = Strings.concat(str, " defaultProcess")
        }
        // Arguments come from primary as process name, secondary as default-process flag, tertiary
        // as pid and quaternary as importance.
        if (str.isEmpty()) {
            return ProcessDetails(primary as String, secondary as Boolean, tertiary as Int, quaternary as Int)
        }
        throw IllegalStateException("Missing required properties:$str")
    }

    /**
     * Forwarded unchanged to the delegate in primary, as are visitAnnotation, visitArray, visit
     * and visitEnum; only visitEnd adds work of its own.
     */
    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (primary as ArgumentVisitorDelegate).visitClassLiteral(name, value)
    }

    /**
     * Same check-then-build pattern as buildProcessDetails, with tertiary as platform, primary as
     * version, quaternary as build version and secondary as the jailbroken flag; a lone null
     * quaternary gives "Missing required properties: buildVersion".
     */
    fun buildOperatingSystem(): OperatingSystemInfo {
        var str = ""
        if (tertiary == null) str = " platform"
        if (primary == null) str = "$str version"
        if (quaternary == null) str = Strings.concat(str, " buildVersion")
        if (secondary == null) str = Strings.concat(str, " jailbroken")

        if (str.isEmpty()) {
            return OperatingSystemInfo(primary as String, quaternary as String, tertiary as Int, secondary as Boolean)
        }
        throw IllegalStateException("Missing required properties:$str")
    }

    override fun visitAnnotation(classId: ClassId, name: Name?): AnnotationArgumentVisitor? {
        return (primary as ArgumentVisitorDelegate).visitAnnotation(classId, name)
    }

    /**
     * Rebuilds the URI from scheme, host, port and path with the added parameters followed by the
     * original query; user info and fragment are dropped.
     */
    @Throws(URISyntaxException::class)
    fun buildUri(): URI {
        val linkedHashSet = tertiary as LinkedHashSet<*>
        // Pairs are joined as name=value with "&" after each; the trailing "&" is removed
        // afterwards, so (a,1) and (b,2) give "a=1&b=2".
        var string = if (linkedHashSet.size > 0) {
            val sb = StringBuilder()
            for (obj in linkedHashSet) {
                val pair = obj as Pair<*, *>
                sb.append(pair.first as String)
                sb.append("=")
                sb.append(pair.second as String)
                sb.append("&")
            }
            sb.substring(0, sb.length - 1)
        } else null

        val query = quaternary as String?
        if (!TextUtil.isNullOrEmpty(query)) {
            // Added parameters come first; with an original query of "c=3" the result is
            // "a=1&b=2&c=3".
            if (!TextUtil.isNullOrEmpty(string)) {
                // Only the first character is checked, so a query "&c=3" is appended directly as
                // "a=1&b=2&c=3" without doubling the separator.
                if ("&" != query!!.substring(0, 1)) {
                    string = Strings.concat(string, "&")
                }
                string = Strings.concat(string, query)
            } else {
                // With no added parameters the original query is used as it is; with neither, the
                // query stays null and the rebuilt URI has none.
                string = query
            }
        }

        val uri = secondary as URI
        // The multi-argument URI constructor quotes illegal characters in the path and query and
        // throws URISyntaxException when the parts cannot form a valid URI.
        return URI(uri.scheme, null, uri.host, uri.port, primary as String?, string, null)
    }

    /**
     * A current batch holding events is flushed into the tracker; a missing or empty one is closed
     * and replaced with a new batch without being recorded in the tracker.
     */
    @Synchronized
    @Throws(IOException::class)
    fun flushOrReplaceBatch() {
        val batchManager = secondary as AnnotationVisitor
        val current = synchronized(batchManager) {
            batchManager.currentBatch as EventBatch?
        }
        // Checked against a snapshot taken under the manager's lock; flushBatch then checks the
        // batch again under that lock.
        if (current != null && current.eventCount != 0) {
            flushBatch()
        } else {
            val manager = secondary as AnnotationVisitor
            synchronized(manager) {
                (manager.logger as TrashLogger).debug("Replacing current batch with new batch")
                val previous = manager.currentBatch as EventBatch?
                previous?.close()
                // newBatch is called while the manager's monitor is held, so no caller sees a
                // closed batch as current.
                manager.currentBatch = manager.newBatch()
            }
        }
    }

    /**
     * Kinds 13 and 14 log the crash or ANR response, mark the attachment as uploaded for the
     * report and count it; any other kind does the same for a fatal hang, with the list and report
     * slots swapped.
     */
    override fun onSucceeded(o: Any?) {
        when (kind) {
            13 -> {
                val response = o as RequestResponse
                SdkLogger.logVerbose(
                    "IBG-CR",
                    LogFormat.logResponseCode(
                        response,
                        StringBuilder("uploadingCrashAttachmentRequest succeeded, Response code:"),
                        "IBG-CR",
                        "uploadingCrashAttachmentRequest succeeded, Response body:"
                    ).append(response.responseBody).toString()
                )

                val attachment = primary as Attachment
                val localPath = attachment.localPath
                val uploaded = tertiary as ArrayList<Attachment>
                val report = secondary as CrashReport
                // Only attachments with a local path are passed to AttachmentHelper and counted in
                // the uploaded list.
                if (localPath != null) {
                    AttachmentHelper.onAttachmentUploaded(attachment, report.id)
                    uploaded.add(attachment)
                }

                // Fires when the uploaded count equals the report's attachment total; with three
                // attachments the third counted success calls onSucceeded(TRUE).
                if (uploaded.size == report.state.attachments.size) {
                    (quaternary as CrashUploadCallback).onSucceeded(java.lang.Boolean.TRUE)
                }
            }
            14 -> {
                val response = o as RequestResponse
                SdkLogger.logVerbose(
                    "IBG-CR",
                    LogFormat.logResponseCode(
                        response,
                        StringBuilder("uploadingAnrAttachmentRequest Succeeded, Response code:"),
                        "IBG-CR",
                        "uploadingAnrAttachmentRequest Succeeded, Response body: "
                    ).append(response.responseBody).toString()
                )

                val attachment = primary as Attachment
                val localPath = attachment.localPath
                val uploaded = tertiary as ArrayList<Attachment>
                val report = secondary as AnrReport
                if (localPath != null) {
                    AttachmentHelper.onAttachmentUploaded(attachment, report.id)
                    uploaded.add(attachment)
                }

                if (uploaded.size == report.state.attachments.size) {
                    (quaternary as AnrUploadCallback).onSucceeded(java.lang.Boolean.TRUE)
                }
            }
            else -> {
                val response = o as RequestResponse
                val message = "uploadingFatalHangAttachmentRequest Succeeded, Response code: " + response.responseCode + ", Response body: " + response.responseBody
                SdkLogger.logVerbose("IBG-CR", message)

                val attachment = primary as Attachment
                val localPath = attachment.localPath
                // For fatal hangs the uploaded list sits in secondary and the report in tertiary,
                // the reverse of the crash and ANR branches.
                val uploaded = secondary as ArrayList<Attachment>
                val report = tertiary as FatalHangReport
                if (localPath != null) {
                    AttachmentHelper.onAttachmentUploaded(attachment, report.id)
                    uploaded.add(attachment)
                }

                if (uploaded.size == report.state.attachments.size) {
                    (quaternary as FatalHangUploadCallback).onSucceeded(java.lang.Boolean.TRUE)
                }
            }
        }
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        return (primary as ArgumentVisitorDelegate).visitArray(name)
    }

    /**
     * The state is turned into an ordinal and looked up in PlaybackStateMapping; mapped value 1
     * starts the player held in tertiary if it is not playing, and 2 pauses it if playing.
     */
    fun controlPlayback(state: Int) {
        when (PlaybackStateMapping.mapping[IntEnums.ordinalOf(state)]) {
            // A null player or any other mapped value leaves playback unchanged.
            1 -> {
                val mediaPlayer = tertiary as MediaPlayer?
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying) {
                        (tertiary as MediaPlayer).start()
                    }
                }
            }
            2 -> {
                if ((tertiary as MediaPlayer?)?.isPlaying == true) {
                    (tertiary as MediaPlayer).pause()
                }
            }
        }
    }

    override fun visit(name: Name?, value: Any?) {
        (primary as ArgumentVisitorDelegate).visit(name, value)
    }

    override fun toString(): String {
        return if (kind == 7) {
            (quaternary as TypedHolder).toString()
        } else {
            super.toString()
        }
    }

    /**
     * Under the manager's lock, a current batch with events is replaced by a new one and closed,
     * and a missing one is replaced too; then a closed batch is recorded in the tracker under this
     * instance's monitor.
     */
    @Synchronized
    @Throws(IOException::class)
    fun flushBatch() {
        val batchManager = secondary as AnnotationVisitor
        // An empty current batch is kept; otherwise it is swapped for a new one and closed.
        val flushed: EventBatch? = synchronized(batchManager) {
            val current = batchManager.currentBatch as EventBatch?
            if (current != null && current.eventCount == 0) {
                null
            } else {
                // The new batch is installed before the old one is closed, so writers never see
                // the closed batch as current.
                batchManager.currentBatch = batchManager.newBatch()
                current?.close()
                current
            }
        }

        // Null here covers both an empty current batch that was kept and a missing one that was
        // only replaced; both log the skipped message.
        if (flushed != null) {
            (quaternary as TrashLogger).debug("Flushing event batch.")

            val durationTracker = tertiary as DurationTracker
            (durationTracker.batches as ArrayList<Any?>).add(flushed)
            // The tracker grows by the closed batch's size, which purgeBatch subtracts again when
            // the batch is purged.
            durationTracker.totalSize = flushed.size() + durationTracker.totalSize
        } else {
            (quaternary as TrashLogger).debug("Flushing skipped, no new event batch.")
        }
    }

    /**
     * Counts the latch down only while logEvent is waiting and only for the "_ae" event; any other
     * event name, or a call with no wait in progress, is ignored.
     */
    override fun onEvent(bundle: Bundle?, s: String?) {
        val countDownLatch = quaternary as CountDownLatch?
        if (countDownLatch == null) {
            return
        }

        if ("_ae" == s) {
            countDownLatch.countDown()
        }
    }

    /**
     * Wraps the ClassId and optional list into a ClassRequest and gets the descriptor from the
     * memoized function in quaternary.
     */
    fun getOrCreateClass(classId: ClassId, list: List<*>?): ClassDescriptor {
        val request = ClassRequest(classId, list)
        return (quaternary as MemoizedFunction<ClassRequest, *>).invoke(request) as ClassDescriptor
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, entryName: Name) {
        (primary as ArgumentVisitorDelegate).visitEnum(name, enumClassId, entryName)
    }

    /**
     * Holds a lazily created process-wide instance of kind 0, which constructor(kind) builds with
     * null slots and an empty deque.
     */
    companion object {
        /**
         * Public and mutable, so code that assigns it directly bypasses the synchronized creation
         * in getInstance.
         */
        @JvmField
        var instance: MultiRoleHandler? = null

        /**
         * Synchronized on the companion object, so concurrent first calls create and publish a
         * single instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleHandler {
            var current = instance
            if (current == null) {
                current = MultiRoleHandler(0)
                instance = current
            }
            return current
        }

        /**
         * Keeps the messages whose what equals messageType and returns the one with the largest
         * getWhen; it returns null when none match.
         */
        @JvmStatic
        fun findLatestMessage(handler: MultiRoleHandler, list: ArrayList<*>, messageType: Int): Message? {
            val filtered = list.filter {
                val m = it as Message
                m.what == messageType
            }
            // maxByOrNull keeps the first of equal maxima, so of two matching messages with the
            // same time the earlier in the list wins.
            val latest = filtered.maxByOrNull { (it as Message).getWhen() }
            return latest as Message?
        }
    }
}
