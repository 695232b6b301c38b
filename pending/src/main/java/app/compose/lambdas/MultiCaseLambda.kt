/*
 * Runs one of many deferred, no-argument actions, chosen by a stored kind tag and applied to a
 * stored receiver and argument. invoke casts both to the types that kind expects and then forwards
 * a value to a callback, adjusts an EditText, toggles a selection, builds descriptor objects for
 * built-in or Java declarations, clears and counts database records, or initializes and updates
 * hub data stores. The typed constructors fix the kind from the argument's static type. The
 * general constructor accepts any kind, so callers must pair kind with matching receiver and
 * argument types or invoke throws ClassCastException at its first cast. Some kinds return
 * EmptyResult.INSTANCE and others return the object they build, a Boolean, or null.
 */
package app.compose.lambdas

import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import annotated.AnnotatedDescriptorBase

import annotationlists.AnnotationList

import basics.Lists
import basics.Results

import builtins.BuiltInClassFactory
import builtins.BuiltInMemberScope
import builtins.BuiltInsCustomizer
import builtins.BuiltInsLoader

import callbacks.IndexedAction

import collections.IterableSizes
import collections.NoElements

import com.mireno.app.ui.models.AutoCheckInEnablement
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult

import consumers.ValueConsumer

import context.SharedContext

import app.core6.EmptyResult
import core.LazyValue

import deferred.IndexedSupplier

import descriptorimpl.AliasConstructorDescriptor
import descriptorimpl.AliasDescriptorBase
import descriptorimpl.ClassConstructorDescriptor
import descriptorimpl.FunctionDescriptorBase
import descriptorimpl.ReceiverParameter
import descriptorimpl.SourcedDeclaration
import descriptorimpl.SyntheticClassDescriptor

import descriptors.Annotated
import descriptors.ClassDeclaration
import descriptors.Declaration
import descriptors.DeclarationKind
import descriptors.ModalityKind
import descriptors.ModuleLookup

import deserialized.DeserializedAlias

import factory.InstanceFactory

import features.FeatureFlags

import functions.NoArgFunction
import functions.SingleArgFunction

import hub.ClearLogsAction
import hub.HubDataStore
import hub.InsertLogAction
import hub.LogEntry
import hub.OpsDirectory

import hubevents.FeatureStateChanged
import hubevents.HubEvent

import ignorereasons.IgnoreReasonRecyclerItem
import ignorereasons.IgnoreReasonSelection

import input.ActivityAction
import input.SoftKeyboard
import input.TextChangeWatcher

import javamodel.JavaElement
import javamodel.JavaPackageModel

import javaresolve.JavaPackageResolver
import javaresolve.ResolverComponents
import javaresolve.TypeParameterResolver

import java.util.LinkedHashSet

import keys.TypedKey

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import lazydescriptors.LazyJavaClassDeclaration
import lazydescriptors.LazyJavaMember
import lazydescriptors.LazyJavaPackageFragment

import logging.DebugLog

import mutations.LatestMutation

import qualifiers.DefaultQualifiers

import recordqueries.RecordLambda
import recordqueries.RecordNotifier
import recordqueries.RecordQueries

import records.RecordCache

import reflection.ClassReference

import selection.SelectionChoice
import selection.SelectionGroup
import selection.SelectionValue

import sqlquery.CountQuery

import storage.StorageProvider

import support.ClassMapping
import support.Closeables
import support.ResultReporting

import sync.SyncHandler

import syncmodels.SyncRequest

import tasks.IndexedRunnable

import threading.BackgroundExecutor

import typerefs.BuiltInTypeRef

import types.Substitutor

class MultiCaseLambda : Lambda<Any?>, NoArgFunction {
    @JvmField
    val kind: Int

    /**
     * The object each branch calls or reads. Its required runtime type depends entirely on kind.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) : super(0) {
        // No check ties kind to the types of receiver and argument here. A mismatch only surfaces
        // when invoke performs its casts.
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: LazyJavaMember, unused: JavaElement, argument: Ref.ObjectRef<*>) : super(0) {
        this.kind = 26
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Each typed constructor below picks the kind from the argument type: AutoCheckInEnablement
     * gives 0, MapEmployeeSearchResult 15, MapFeatureSearchResult 16, SelectionChoice 27,
     * SelectionGroup 28 and SelectionValue 29. Overload resolution therefore routes the value to
     * the branch that forwards it to the callback.
     */
    constructor(receiver: SingleArgFunction, argument: AutoCheckInEnablement) : super(
        0
    ) {
        this.kind = 0
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: SingleArgFunction, argument: MapEmployeeSearchResult) : super(
        0
    ) {
        this.kind = 15
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: SingleArgFunction, argument: MapFeatureSearchResult) : super(
        0
    ) {
        this.kind = 16
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: SingleArgFunction, argument: SelectionChoice) : super(
        0
    ) {
        this.kind = 27
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: SingleArgFunction, argument: SelectionGroup) : super(
        0
    ) {
        this.kind = 28
        this.receiver = receiver
        this.argument = argument
    }

    constructor(receiver: SingleArgFunction, argument: SelectionValue) : super(
        0
    ) {
        // Kind 29 has no explicit branch in invoke. It reaches the else branch, which passes the
        // SelectionValue's inner value to the callback rather than the object itself.
        this.kind = 29
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Dispatches on kind, and every branch casts receiver and argument before use. Kinds outside 0
     * to 28 all fall into the final SelectionValue branch.
     */
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                (this.receiver as SingleArgFunction).invoke(this.argument as AutoCheckInEnablement)
                EmptyResult.INSTANCE
            }

            1 -> {
                // Focus is requested before the keyboard is shown so the input method attaches to
                // this EditText. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                val editText = this.receiver as EditText
                editText.requestFocus()
                (this.argument as SoftKeyboard).inputMethodManager.showSoftInput(
                    editText,
                    1
                )
                EmptyResult.INSTANCE
            }

            2 -> {
                (this.receiver as ActivityAction).run(
                    this.argument as FragmentActivity
                )
                EmptyResult.INSTANCE
            }

            3 -> {
                (this.receiver as EditText).removeTextChangedListener(
                    this.argument as TextChangeWatcher
                )
                EmptyResult.INSTANCE
            }

            4 -> {
                // Brings selectedIds in line with the predicate's verdict for this item. For
                // example, id 5 judged selected and absent is added, and judged unselected and
                // present is removed. The contains checks add an id only when absent and remove it
                // only when present. notifyChanged runs even when nothing changed.
                val selection = this.argument as IgnoreReasonSelection
                val predicate = selection.selectionPredicate()
                val ignoreReasonRecyclerItem = this.receiver as IgnoreReasonRecyclerItem
                val selected = predicate.invoke(ignoreReasonRecyclerItem) as Boolean
                val selectedIds = selection.selectedIds
                if (selected) {
                    val id = ignoreReasonRecyclerItem.getId()
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id)
                    }
                } else {
                    val id = ignoreReasonRecyclerItem.getId()
                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id)
                    }
                }
                selection.notifyChanged()
                EmptyResult.INSTANCE
            }

            5 -> {
                // Builds an abstract interface descriptor named CLASS_NAME, placed in the
                // container that containerProvider returns for the factory's module. Its single
                // supertype is the module's root built-in type.
                val factory = this.receiver as BuiltInClassFactory
                val module = factory.module
                val container = factory.containerProvider.invoke(module) as Declaration
                val supertypes = Lists.singletonList(module.builtIns.getRootType()) as Collection<*>
                val storage = this.argument as StorageProvider
                val descriptor = SyntheticClassDescriptor(
                    container,
                    BuiltInClassFactory.CLASS_NAME,
                    ModalityKind.ABSTRACT,
                    DeclarationKind.INTERFACE,
                    supertypes,
                    storage
                )
                // The descriptor receives its member scope, backed by the same storage, before it
                // is returned. Callers therefore never see an uninitialized descriptor.
                descriptor.initialize(
                    BuiltInMemberScope(
                        storage,
                        descriptor
                    ),
                    NoElements.INSTANCE,
                    null
                )
                descriptor
            }

            6 -> {
                // Each call creates a new customizer around the loader's built-ins module, the
                // argument's storage and a supplier bound to the loader. The index 2 is passed to
                // IndexedSupplier as given.
                val loader = this.receiver as BuiltInsLoader
                val builtInsModule = loader.getBuiltInsModule()
                val supplier = IndexedSupplier(loader, 2)
                BuiltInsCustomizer(
                    builtInsModule,
                    this.argument as StorageProvider,
                    supplier
                )
            }

            7 -> {
                // Looks up CLASS_ID in the customizer's module and returns the class's default
                // type. The MissingClassFactory, built from the argument's storage and the same
                // module, is handed to the lookup for use when the class is not found.
                val customizer = this.receiver as BuiltInsCustomizer
                val module = customizer.moduleHolder().module
                val ownerModule = customizer.moduleHolder().module
                ModuleLookup.findOrCreateClass(
                    module,
                    BuiltInClassFactory.CLASS_ID,
                    MissingClassFactory(this.argument as StorageProvider, ownerModule)
                ).getDefaultType()
            }

            8 -> {
                // Builds a new class declaration whose context holds a copy of the resolver components.
                val classDeclaration = this.receiver as LazyJavaClassDeclaration
                val context = classDeclaration.context
                val components = context.components as ResolverComponents
                val copiedComponents = ResolverComponents(
                    components.storage,
                    components.classFinder,
                    components.kotlinClassFinder,
                    components.deserializedResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.resolverCache,
                    components.propertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.typeChecker,
                    components.typeEnhancementState,
                    components.moduleResolver
                )
                // Only the components object is new. The type parameter resolver and the lazy
                // qualifiers are shared with the original context, so the lazy value is not
                // recomputed for the copy.
                val copiedContext = SharedContext(
                    copiedComponents,
                    context.typeParameterResolver as TypeParameterResolver,
                    context.qualifiersLazy as LazyValue
                )
                val container = classDeclaration.getContainingDeclaration()
                val declaration = this.argument as ClassDeclaration
                // The new declaration keeps the receiver's container and Java class model. The
                // ClassDeclaration argument is passed as the final constructor parameter.
                LazyJavaClassDeclaration(copiedContext, container, classDeclaration.javaClassModel, declaration)
            }

            9 -> {
                // Converts the key's ClassReference to a Java Class and asks the InstanceFactory
                // to create an instance of it. The created object is the result.
                val javaClass = ClassMapping.javaClassOf((this.argument as TypedKey).type as ClassReference)
                (this.receiver as InstanceFactory).create(javaClass)
            }

            10 -> {
                val handler = this.receiver as SyncHandler
                val request = this.argument as SyncRequest
                // Hands the handler and request to the background executor and returns at once, so
                // the sync work runs off the calling thread. Index 7 selects the IndexedRunnable's
                // action.
                BackgroundExecutor.execute(IndexedRunnable(7, handler, request))
                EmptyResult.INSTANCE
            }

            11 -> {
                (this.receiver as ValueConsumer).accept(this.argument)
                EmptyResult.INSTANCE
            }

            12 -> {
                // The argument is cast both to ClassConstructorDescriptor and to
                // FunctionDescriptorBase. The same object therefore serves as the underlying
                // constructor and as the source of the call kind and receivers.
                val aliasConstructor = this.receiver as AliasConstructorDescriptor
                val storage = aliasConstructor.storage
                val underlying = this.argument as ClassConstructorDescriptor
                val annotations = (underlying as AnnotatedDescriptorBase).getAnnotations()
                val function = this.argument as FunctionDescriptorBase
                val kind = function.getKind()
                val alias = aliasConstructor.aliasDescriptor
                val source = (alias as SourcedDeclaration).getSource()
                var result: FunctionDescriptorBase? = AliasConstructorDescriptor(
                    storage,
                    aliasConstructor.aliasDescriptor,
                    underlying,
                    aliasConstructor,
                    annotations,
                    kind,
                    source
                )
                val deserializedAlias = alias as DeserializedAlias
                // No substitutor is built when the deserialized alias has no class descriptor. In
                // that case the branch returns null instead of the new constructor.
                val substitutor = if (deserializedAlias.getClassDescriptor() == null) {
                    null
                } else {
                    Substitutor.create(deserializedAlias.getExpandedType())
                }
                if (substitutor == null) {
                    result = null
                } else {
                    // The extension receiver, when present, and each context receiver are
                    // rewritten through the substitutor built from the alias's expanded type.
                    val extensionReceiver = function.extensionReceiverParameter?.substitute(substitutor)
                    val contextReceivers = function.getContextReceiverParameters()
                    // Pre-sizes the list from the collection's size when it is known, otherwise
                    // with capacity 10.
                    val substitutedReceivers = ArrayList<Any?>(IterableSizes.sizeOrDefault(contextReceivers, 10))
                    for (contextReceiver in contextReceivers) {
                        substitutedReceivers.add((contextReceiver as ReceiverParameter).substitute(substitutor))
                    }
                    val aliasBase = alias as AliasDescriptorBase
                    // Completes the new constructor with the alias's declared type parameters, the
                    // receiver's value parameters and return type, FINAL modality and the alias's
                    // visibility. The return type's !! throws NullPointerException if it has not
                    // been set.
                    result.initialize(
                        null,
                        extensionReceiver,
                        substitutedReceivers,
                        aliasBase.getDeclaredTypeParameters(),
                        aliasConstructor.getValueParameters(),
                        aliasConstructor.returnType!!,
                        ModalityKind.FINAL,
                        aliasBase.visibility
                    )
                }
                result
            }

            13 -> {
                // The set collapses duplicate mutation objects while keeping first-seen order. It
                // is a new set, so later changes to the tracker's map do not alter it.
                val store = SharedContext.trackerOf(this.receiver as SharedContext)
                val mutations = LinkedHashSet<Any?>()
                val rootLatestMutations = store.latestMutations.entries.iterator()
                while (rootLatestMutations.hasNext()) {
                    // Each tracked latest mutation is collected in iteration order.
                    mutations.add(rootLatestMutations.next().value as LatestMutation)
                }
                // Holds every tracked latest mutation, or is empty when none are tracked.
                mutations
            }

            14 -> {
                // Deletes records whose key matches a LIKE pattern bound by RecordLambda(1, 1),
                // then notifies the query listeners registered under the same identifier. Finally
                // it counts the remaining rows into the IntRef argument.
                val cache = this.receiver as RecordCache
                val recordQueries = cache.database.recordQueries as RecordQueries
                recordQueries.driver.execute(
                    1083807030,
                    "DELETE FROM records WHERE key LIKE ? ESCAPE ?",
                    RecordLambda(1, 1)
                )
                recordQueries.notifyQueries(1083807030, RecordNotifier(recordQueries, 2))
                val countQueries = cache.database.recordQueries as RecordQueries
                val query = CountQuery(countQueries.queries, countQueries.driver)
                val resultSet = query.execute()
                // Exactly one row is expected. A second row throws IllegalStateException, and no
                // row yields null, which becomes a NullPointerException after the result set is
                // closed.
                val value = try {
                    if (resultSet.cursor.moveToNext()) {
                        val mapped = RecordLambda.COUNT_MAPPER.invoke(resultSet)
                        if (resultSet.cursor.moveToNext()) {
                            throw IllegalStateException("ResultSet returned more than 1 row for $query")
                        }
                        mapped
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // On any failure the result set is closed with the original exception passed
                    // along, and that exception is rethrown.
                    try {
                        throw e
                    } finally {
                        Closeables.closeFinally(resultSet, e)
                    }
                }
                // Closes the result set on the success path, before the null check, so no path
                // leaves it open.
                Closeables.closeFinally(resultSet, null)
                if (value == null) {
                    throw NullPointerException("ResultSet returned null for $query")
                }
                (this.argument as Ref.IntRef).element = (value as Number).toLong().toInt()
                EmptyResult.INSTANCE
            }

            15 -> {
                (this.receiver as SingleArgFunction).invoke(this.argument as MapEmployeeSearchResult)
                EmptyResult.INSTANCE
            }

            16 -> {
                (this.receiver as SingleArgFunction).invoke(this.argument as MapFeatureSearchResult)
                EmptyResult.INSTANCE
            }

            17 -> {
                val store = this.receiver as HubDataStore
                val opsDirectory = this.argument as OpsDirectory
                // The ops directory is assigned before initialize runs, so initialization sees it.
                // Any Throwable is wrapped as a failure result instead of propagating.
                val result: Any? = try {
                    DebugLog.logVerbose("[Hub] " + store.storeName() + " data store is being initialized with ops dir " + opsDirectory)
                    store.opsDirectory = opsDirectory
                    store.initialize()
                    true
                } catch (th: Throwable) {
                    Results.failure(th)
                }
                // Success yields true. A wrapped failure is handed to ResultReporting with the
                // store-specific message, and the returned value is cast to Boolean as this kind's
                // result.
                ResultReporting.getOrReport(
                    12,
                    "[Hub] Error while initializing " + store.storeName() + " data store.",
                    result,
                    false
                ) as Boolean
            }

            18 -> {
                val store = this.receiver as HubDataStore
                val entry = this.argument as LogEntry
                // The insert runs through runOnStore with an InsertLogAction for the entry and the
                // store's log storage. Failures are wrapped rather than thrown.
                val result: Any? = try {
                    DebugLog.logVerbose("[Hub] Inserting log in " + store.storeName() + " data store")
                    store.runOnStore(InsertLogAction(0, entry, store.logStorage), IndexedAction(0))
                } catch (th: Throwable) {
                    Results.failure(th)
                }
                // Reports only a failed result. The branch still returns EmptyResult, so insert
                // errors never reach the caller.
                ResultReporting.report(6, result, "[Hub] Error while store log in " + store.storeName() + " data store.", null)
                EmptyResult.INSTANCE
            }

            19 -> {
                val store = this.receiver as HubDataStore
                val event = this.argument as HubEvent
                // Every event is logged, but only FeatureStateChanged triggers work.
                DebugLog.logVerbose("[Hub] " + store.featureName + " data store received event " + event)
                if (event is FeatureStateChanged) {
                    val featureName = store.featureName
                    val result: Any? = try {
                        // When the flag named here is on, the store is initialized. Otherwise all
                        // its logs are cleared through runOnStore. Either path's exception is
                        // wrapped and then reported.
                        val enabledStore = if (FeatureFlags.isEnabled("INSTABUG_LOGS")) store else null
                        if (enabledStore != null) {
                            DebugLog.logDebug("[Hub] " + featureName + "feature is enabled, initializing")
                            enabledStore.initialize()
                            EmptyResult.INSTANCE
                        } else {
                            DebugLog.logDebug("[Hub] " + featureName + " feature is disabled, deleting ...")
                            store.runOnStore(ClearLogsAction(store.logStorage, 0), IndexedAction(0))
                        }
                    } catch (th: Throwable) {
                        Results.failure(th)
                    }
                    ResultReporting.report(6, result, "[Hub] Error while handing " + featureName + " feature state changes.", null)
                }
                EmptyResult.INSTANCE
            }

            // Matches kind 19 except that it checks a different feature flag, so changes to one
            // handler usually belong in both.
            20 -> {
                val store = this.receiver as HubDataStore
                val event = this.argument as HubEvent
                DebugLog.logVerbose("[Hub] " + store.featureName + " data store received event " + event)
                if (event is FeatureStateChanged) {
                    val featureName = store.featureName
                    val result: Any? = try {
                        val enabledStore = if (FeatureFlags.isEnabled("NETWORK_LOGS")) store else null
                        if (enabledStore != null) {
                            DebugLog.logDebug("[Hub] " + featureName + "feature is enabled, initializing")
                            enabledStore.initialize()
                            EmptyResult.INSTANCE
                        } else {
                            DebugLog.logDebug("[Hub] " + featureName + " feature is disabled, deleting ...")
                            store.runOnStore(ClearLogsAction(store.logStorage, 0), IndexedAction(0))
                        }
                    } catch (th: Throwable) {
                        Results.failure(th)
                    }
                    ResultReporting.report(6, result, "[Hub] Error while handing " + featureName + " feature state changes.", null)
                }
                EmptyResult.INSTANCE
            }

            // Resolves a built-in class by the reference's class name through the module's
            // built-ins and returns its default type.
            21 -> {
                ((this.receiver as SharedContext).components as ResolverComponents).module.builtIns.getClassByName(
                    (this.argument as BuiltInTypeRef).className
                ).getDefaultType()
            }

            22 -> {
                // Reading the lazy default qualifiers forces their computation on first use. They
                // are then merged with the annotations of the Annotated argument.
                val annotations = (this.argument as Annotated).getAnnotations()
                val context = this.receiver as SharedContext
                val components = context.components as ResolverComponents
                val defaultQualifiers = (context.defaultQualifiersLazy as LazyValue).value as DefaultQualifiers
                components.qualifierResolver.combine(defaultQualifiers, annotations)
            }

            23 -> {
                // Does the same as kind 22, but takes the annotation list directly from the
                // argument instead of reading it from an Annotated object.
                val context = this.receiver as SharedContext
                val annotations = this.argument as AnnotationList
                val components = context.components as ResolverComponents
                val defaultQualifiers = (context.defaultQualifiersLazy as LazyValue).value as DefaultQualifiers
                components.qualifierResolver.combine(defaultQualifiers, annotations)
            }

            24 -> {
                // Creates a new package fragment on every call, bound to the resolver's context
                // and the given Java package model.
                val context = (this.receiver as JavaPackageResolver).context
                LazyJavaPackageFragment(context, this.argument as JavaPackageModel)
            }

            25 -> {
                null
            }

            26 -> {
                null
            }

            // Forwards the SelectionChoice to the callback unchanged.
            27 -> {
                (this.receiver as SingleArgFunction).invoke(this.argument as SelectionChoice)
                EmptyResult.INSTANCE
            }

            // Forwards the SelectionGroup to the callback unchanged.
            28 -> {
                (this.receiver as SingleArgFunction).invoke(this.argument as SelectionGroup)
                EmptyResult.INSTANCE
            }

            else -> {
                (this.receiver as SingleArgFunction).invoke((this.argument as SelectionValue).value)
                EmptyResult.INSTANCE
            }
        }
    }
}
