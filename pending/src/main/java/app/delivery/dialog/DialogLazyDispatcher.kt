/*
 * Runs one of many unrelated zero-argument actions against a single receiver, picking the action
 * by the integer kind given at construction. Nothing happens until invoke is called, so an
 * instance can be handed out as a deferred producer of a fragment, owner, list or executor. The
 * receiver's required type depends on kind: 0 and 1 expect a DialogArgumentsProvider, 4 to 8 a
 * SheetFragmentLambda, 14 and 15 a PanelFragmentLambda, 16 and 17 an OverlayFragmentLambda, and 22
 * to 24 a FragmentLazyDispatcher. Kinds 21 and 27 update LiveData state and return Unit.
 */
package app.delivery.dialog

import Hi.S_2
import Hi.x_2
import Hi.y_2
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AnalyticsTracker2
import app.core4.requirePrimaryNavigationFragment
import app.core4.requireValue
import app.debugmenu.DebugLoadingState
import app.debugmenu.DebugMenuState
import app.detail.FragmentLazyDispatcher
import app.map.LoadingStatus
import app.map.MapFeaturesState
import app.overlay.OverlayFragmentLambda
import app.panel.PanelFragmentLambda
import app.scope.ScopeHolder
import app.sheet.SheetFragmentLambda
import app.util2.AnalyticsHelpers
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Lambda
import tj.U_2
import tj.a0

/**
 * The receiver is stored untyped and cast inside each branch, so pairing a kind with the wrong
 * receiver fails with ClassCastException only when invoke runs, not at construction.
 */
class DialogLazyDispatcher(
    val receiver: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 behave the same: both resolve the primary navigation fragment of the
            // provider's dialog.
            0 -> return requirePrimaryNavigationFragment((receiver as DialogArgumentsProvider).dialog)
            1 -> return requirePrimaryNavigationFragment((receiver as DialogArgumentsProvider).dialog)
            2 -> {
                val builtIns = receiver as Di.j
                val settingsComputation = builtIns.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = settingsComputation.invoke() as Di.i
                // Clearing the field makes this a one-shot step: after one successful call f is
                // null, so a later call on the same receiver throws the AssertionError above
                // unless f is set again.
                builtIns.f = null
                return settings
            }

            3 -> {
                // Measures the body by writing it into a counting sink
                val countingSink = E.a_2()
                val bufferedSink = Bk.b_2.b(countingSink)
                val body = receiver as E.g
                body.c(bufferedSink)
                // The flush comes before the count is read so that bytes still held by the
                // wrapping sink are included in the total.
                bufferedSink.flush()
                val bytesWritten = countingSink.s
                val iterator = body.s.values.iterator()
                // The count is returned only when body.s has no values; if any remain, the call
                // throws the exception built from the iterator instead.
                if (iterator.hasNext()) {
                    throw E.e_2.b(iterator)
                }
                return bytesWritten
            }

            // Kinds 4 and 6 to 8 resolve the primary navigation fragment, while kind 5 returns the
            // sheet's dialog itself without resolving anything.
            4 -> return requirePrimaryNavigationFragment((receiver as SheetFragmentLambda).dialog)
            5 -> return (receiver as SheetFragmentLambda).dialog
            6 -> return requirePrimaryNavigationFragment((receiver as SheetFragmentLambda).dialog)
            7 -> return requirePrimaryNavigationFragment((receiver as SheetFragmentLambda).dialog)
            8 -> return requirePrimaryNavigationFragment((receiver as SheetFragmentLambda).dialog)
            9 -> return ((receiver as Ei.N_2).b as (Any?) -> Any?).invoke(uj.f.a) as mj.n_2
            // Kinds 10, 11, 13, 18, 25 and 28 all call the receiver as a function and cast its
            // result, so a producer returning anything but a ViewModelStoreOwner throws
            // ClassCastException here.
            10 -> return (receiver as () -> Any?).invoke() as ViewModelStoreOwner
            11 -> return (receiver as () -> Any?).invoke() as ViewModelStoreOwner
            12 -> {
                val holder = receiver as Fi.j
                return holder.a.i(holder.b).g()
            }

            13 -> return (receiver as () -> Any?).invoke() as ViewModelStoreOwner
            // Kinds 14 to 17 and 22 to 24 differ only in the receiver type whose dialog is
            // resolved.
            14 -> return requirePrimaryNavigationFragment((receiver as PanelFragmentLambda).dialog)
            15 -> return requirePrimaryNavigationFragment((receiver as PanelFragmentLambda).dialog)
            16 -> return requirePrimaryNavigationFragment((receiver as OverlayFragmentLambda).dialog)
            17 -> return requirePrimaryNavigationFragment((receiver as OverlayFragmentLambda).dialog)
            18 -> return (receiver as () -> Any?).invoke() as ViewModelStoreOwner
            19 -> {
                val owner = receiver as Hi.f
                val descriptor = owner as rj.r_2
                val classifier = descriptor.X0()
                // Stays the empty list when X0() returns null, so no constructors are built in
                // that case.
                var result: List<Any?> = emptyList()
                if (classifier != null) {
                    val constructors = classifier.q()
                    val aliasConstructors = ArrayList<S_2>()
                    for (element in constructors) {
                        val constructor = element as Hi.l_2
                        val storageManager = owner.x
                        // The substitutor is rebuilt from Y0() for every constructor; it is null
                        // only if X0() now returns null, and then this constructor is skipped.
                        val substitutor = if (descriptor.X0() == null) {
                            null
                        } else {
                            U_2.d(descriptor.Y0())
                        }
                        var aliasConstructor: S_2? = null
                        if (substitutor != null) {
                            val substituted = constructor.b_4(substitutor)
                            // A constructor is silently dropped, not reported, when b_4 returns
                            // null here or when b1 below returns null for its value parameters.
                            if (substituted != null) {
                                val annotations = (constructor as Ah.e_2).annotations
                                val original = constructor as x_2
                                val constructorKind = original.kind
                                val source = owner.source
                                val created = S_2(storageManager, owner, substituted, null, annotations, constructorKind, source)
                                val parameters = original.C() ?: run {
                                    x_2.z0(28)
                                    throw NullPointerException()
                                }
                                val valueParameters = x_2.b1(created, parameters, substitutor, false, false, null)
                                if (valueParameters != null) {
                                    val returnType = tj.c_2.z(tj.c_2.k((substituted as x_2).z.R()), descriptor.g())
                                    val dispatchParameter = original.C
                                    val noAnnotations = Fi.g.a
                                    val dispatchReceiver = if (dispatchParameter != null) {
                                        fj.k_2.k(created, substitutor.g(dispatchParameter.type, a0.INVARIANT), noAnnotations)
                                    } else {
                                        null
                                    }
                                    val contextClass = descriptor.X0()
                                    val contextReceivers: List<Any?> = if (contextClass != null) {
                                        // Each context receiver's type goes through the
                                        // substitutor as INVARIANT, and its name is cj.g.b plus an
                                        // underscore and its position, so the first two end in _0
                                        // and _1.
                                        original.p0().mapIndexed { index, item ->
                                            val parameter = item as y_2
                                            val parameterType = substitutor.g(parameter.type, a0.INVARIANT)
                                            val contextName = (parameter.X0() as nj.a_2).V0()
                                            val implicitReceiver = nj.a_2(contextClass, parameterType, contextName)
                                            y_2(contextClass, implicitReceiver, noAnnotations, cj.f.e(cj.g.b + "_" + index))
                                        }
                                    } else {
                                        result
                                    }
                                    // Only after c1 completes the constructor, with FINAL
                                    // modality, is it kept for the result list.
                                    created.c1(dispatchReceiver, null, contextReceivers, owner.h(), valueParameters, returnType, Ei.y_2.FINAL, owner.y)
                                    aliasConstructor = created
                                }
                            }
                        }
                        if (aliasConstructor != null) {
                            aliasConstructors.add(aliasConstructor)
                        }
                    }
                    result = aliasConstructors
                }
                return result
            }

            20 -> return (receiver as Hi.U_2).E.value as List<*>
            21 -> {
                val debugMenuViewModel = receiver as DebugMenuViewModel
                // postValue only schedules the update for the main thread, so the read just below
                // may still see the old state; skipOnBoarding is copied unchanged, so either state
                // gives the same answer.
                debugMenuViewModel.stateLiveData.postValue(
                    (requireValue(debugMenuViewModel.stateLiveData) as DebugMenuState).copy(type = DebugLoadingState.NEW_ACCOUNT)
                )
                if ((requireValue(debugMenuViewModel.stateLiveData) as DebugMenuState).skipOnBoarding) {
                    val appPreferences = debugMenuViewModel.preferences
                    // With skipOnBoarding set, each walkthrough, popover and prompt flag below is
                    // marked true and the location-permission ask is recorded.
                    appPreferences.hasSeenAutoSignInNotificationOptions = true
                    appPreferences.hasSeenFeatureWalkthrough = true
                    appPreferences.hasSeenProfileEducationWalkthrough = true
                    appPreferences.hasSeenMultiSelectPopover = true
                    appPreferences.hasSeenReInvitePopup = true
                    appPreferences.hasSeenNewGroupToolTip = true
                    appPreferences.hasSeenVirtualAssistant = true
                    appPreferences.hasReviewedApp = true
                    appPreferences.askedBluetoothPermissions = true
                    appPreferences.markAskedLocationPermissions()
                }
                return Unit
            }

            22 -> return requirePrimaryNavigationFragment((receiver as FragmentLazyDispatcher).dialog)
            23 -> return requirePrimaryNavigationFragment((receiver as FragmentLazyDispatcher).dialog)
            24 -> return requirePrimaryNavigationFragment((receiver as FragmentLazyDispatcher).dialog)
            25 -> return (receiver as () -> Any?).invoke() as ViewModelStoreOwner
            26 -> return Kj.z0_2.c((receiver as ScopeHolder).context)
            27 -> {
                // Each trace is logged only if finishTrace returns one; a null for one name skips
                // just that log and does not stop the other trace or the state update.
                val completeTrace = AnalyticsTracker2.finishTrace("Load Time - Map Screen Complete Load")
                val mapFeaturesViewModel = receiver as MapFeaturesViewModel
                if (completeTrace != null) {
                    AnalyticsHelpers.logTraceEvent(mapFeaturesViewModel.analytics, completeTrace)
                }
                val initialTrace = AnalyticsTracker2.finishTrace("Load Time - Map Screen Initial Load")
                if (initialTrace != null) {
                    AnalyticsHelpers.logTraceEvent(mapFeaturesViewModel.analytics, initialTrace)
                }
                val data = mapFeaturesViewModel.featuresLiveData
                // Assigning value uses setValue, which LiveData allows only on the main thread;
                // copy keeps every other field and changes only the loading status.
                data.value = (requireValue(data) as MapFeaturesState).copy(loadingStatus = LoadingStatus.FEATURES_LOADED)
                return Unit
            }

            28 -> return (receiver as () -> Any?).invoke() as ViewModelStoreOwner
            else -> {
                // Handles every kind not matched above, including values over 28 and negatives;
                // the executor name is the string from c() followed by CaptorExecutor, and a
                // result that is not a ScheduledExecutorService throws ClassCastException.
                val executorSource = receiver as Ja.e_2
                return executorSource.a.invoke(executorSource.c() + "CaptorExecutor") as ScheduledExecutorService
            }
        }
    }
}
