/*
 * Handles lifecycle events for screens that hand results back through the saved state of
 * navigation back stack entries. On resume, the map, scheduling, group detail and employee list
 * branches read keys from the captured entry and send intents or actions to the fragment's view
 * models. Each branch removes every key it handled, so a later resume does not replay it. The
 * group detail branch also writes KEY_REFRESH_GROUP_LIST into the previous entry, and that is the
 * key the employee list branch reads. The remaining kinds detach a paired observer on destroy,
 * forward the event, or compare it with a stored event.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapFeature
import app.maps.filter.MapFeatureTypeAction
import app.maps.filter.MapToolbarIdleAction
import app.map.filter.HighlightSearchedFeatureIntent
import app.core4.requireValue
import app.ui.map.MapEntryMode
import app.ui.employeegroup.GroupActionSelectedIntent
import app.ui.employeegroup.GroupRefreshIntent
import app.ui.employeegroup.GroupRenamedIntent
import app.hilt.base.GroupAction
import app.schedule.invite.TabStateQ
import app.ui.employees.DividerListItem

/**
 * Lifecycle observer shared by several screens; [kind] selects the behaviour.
 * Even kinds up to 6 read results from the back stack entry on resume, the odd kind
 * that follows each removes that observer from the entry when it is destroyed.
 */
class FragmentLifecycleObserver(
    private val kind: Int,
    private val target: Any?,
    private val captured: Any?
) : LifecycleEventObserver {

    /**
     * Takes the entry first and stores it as captured. A null entry makes the resume branches
     * return early and the destroy branches do nothing.
     */
    constructor(entry: NavBackStackEntry?, target: Any?, kind: Int) : this(kind, target, entry)

    /**
     * Every branch casts target and captured to the types its kind expects, so pairing a kind with
     * the wrong objects throws ClassCastException. In the resume branches the target cast runs
     * before the event check, so it fails on any event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val fragment = target as MapFragment
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The toolbar leaves FILTER_SEARCH_RESULT mode on every resume, before the
                    // saved state is read, so this step still runs when the entry is null.
                    val toolbarState = fragment.mapToolbarComponentViewModel.state.requireValue()
                    if (toolbarState.mapToolbarMode == MapEntryMode.FILTER_SEARCH_RESULT) {
                        fragment.mapToolbarComponentViewModel.onAction(MapToolbarIdleAction)
                    }
                    val stateHandle = (captured as NavBackStackEntry?)?.savedStateHandle ?: return
                    // Search results are applied only when the marker is exactly
                    // "MapSearchFragment". Any other marker value is only removed at the end of
                    // this block.
                    if (stateHandle.contains("KEY_NAVIGATE_BACK_FROM")) {
                        if (stateHandle.get<String>("KEY_NAVIGATE_BACK_FROM") == "MapSearchFragment") {
                            // Highlighting needs both the floor id and the feature. If either is
                            // missing, the current selection is cleared and the toolbar goes idle
                            // instead.
                            if (stateHandle.contains("KEY_SELECTED_FLOOR_ID") &&
                                stateHandle.contains("KEY_SELECTED_FEATURE")
                            ) {
                                // A key that exists but holds null throws IllegalStateException
                                // rather than being skipped, unlike the optional employee read
                                // below.
                                val floorId = stateHandle.get<String>("KEY_SELECTED_FLOOR_ID")
                                    ?: throw IllegalStateException(
                                        ClassMessages.withClassName(String::class.java, " is not found.")
                                    )
                                val feature = stateHandle.get<MapFeature>("KEY_SELECTED_FEATURE")
                                    ?: throw IllegalStateException(
                                        ClassMessages.withClassName(MapFeature::class.java, " is not found.")
                                    )
                                // Absent or null, the employee is passed on as null.
                                val associatedEmployee =
                                    stateHandle.get<MapEmployee>("KEY_ASSOCIATED_EMPLOYEE")
                                val floors = fragment.viewModel.state.requireValue().floors
                                // Example: floor id "F2" with floors F1 and F2 selects F2 and
                                // dispatches the highlight. If no floor has that id, nothing is
                                // dispatched, but the three keys are still removed.
                                val selectedFloor: Floor? = floors.firstOrNull { it.id == floorId }
                                if (selectedFloor != null) {
                                    fragment.mapFilterViewModel.dispatch(
                                        HighlightSearchedFeatureIntent(selectedFloor, feature, associatedEmployee)
                                    )
                                }
                                // Removing the consumed keys keeps the next resume from
                                // highlighting the same feature again.
                                stateHandle.remove<Any>("KEY_SELECTED_FLOOR_ID")
                                stateHandle.remove<Any>("KEY_SELECTED_FEATURE")
                                stateHandle.remove<Any>("KEY_ASSOCIATED_EMPLOYEE")
                            } else {
                                fragment.mapConfiguration.clearSelection()
                                fragment.mapToolbarComponentViewModel.onAction(MapToolbarIdleAction)
                            }
                        }
                        // Removed after either outcome, including markers from other screens.
                        stateHandle.remove<Any>("KEY_NAVIGATE_BACK_FROM")
                    }

                    // Checked independently of the marker block, so one resume can handle both a
                    // search result and a feature type. A present key holding null throws
                    // IllegalStateException.
                    if (stateHandle.contains("KEY_MAP_FEATURE_TYPE")) {
                        val featureType = stateHandle.get<MapFeature.Type>("KEY_MAP_FEATURE_TYPE")
                        val toolbarViewModel = fragment.mapToolbarComponentViewModel
                        toolbarViewModel.onAction(
                            MapFeatureTypeAction(
                                featureType ?: throw IllegalStateException(
                                    ClassMessages.withClassName(MapFeature.Type::class.java, " is not found.")
                                )
                            )
                        )
                        stateHandle.remove<Any>("KEY_MAP_FEATURE_TYPE")
                    }
                }
            }
            // Detaching here means the entry no longer delivers events to the target observer once
            // this owner is destroyed. A target that is not a FragmentLifecycleObserver throws.
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (captured as NavBackStackEntry?)?.lifecycle?.removeObserver(target as FragmentLifecycleObserver)
                }
            }
            2 -> {
                val fragment = target as SchedulingFragment
                if (event == Lifecycle.Event.ON_RESUME) {
                    val stateHandle = (captured as NavBackStackEntry?)?.savedStateHandle ?: return
                    if (stateHandle.contains("KEY_GROUP_REFRESH")) {
                        // TabStateQ is sent only for a non-null value, and the key is removed
                        // either way.
                        if (stateHandle.get<Boolean>("KEY_GROUP_REFRESH") != null) {
                            val scheduledInviteComponentViewModel: ScheduledInviteComponentViewModel =
                                fragment.scheduledInviteComponentViewModel.value
                            scheduledInviteComponentViewModel.handleAction(TabStateQ)
                        }
                        stateHandle.remove<Boolean>("KEY_GROUP_REFRESH")
                    }
                }
            }
            3 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (captured as NavBackStackEntry?)?.lifecycle?.removeObserver(target as FragmentLifecycleObserver)
                }
            }
            4 -> {
                val fragment = target as EmployeeGroupDetailFragment
                if (event == Lifecycle.Event.ON_RESUME) {
                    val stateHandle = (captured as NavBackStackEntry?)?.savedStateHandle ?: return
                    // The three result keys form an else-if chain in the order action, refresh,
                    // rename. One resume handles at most one of them, and the others stay in the
                    // saved state for a later resume.
                    if (stateHandle.contains("KEY_GROUP_ACTION")) {
                        val groupAction = stateHandle.get<GroupAction>("KEY_GROUP_ACTION")
                        if (groupAction != null) {
                            fragment.viewModel.dispatch(GroupActionSelectedIntent(groupAction))
                        }
                        stateHandle.remove<GroupAction>("KEY_GROUP_ACTION")
                    } else if (stateHandle.contains("KEY_GROUP_REFRESH")) {
                        if (stateHandle.get<Boolean>("KEY_GROUP_REFRESH") != null) {
                            fragment.viewModel.dispatch(GroupRefreshIntent)
                        }
                        stateHandle.remove<Boolean>("KEY_GROUP_REFRESH")

                        // The flag is set on the previous entry even when the refresh value was
                        // null. With no previous entry the flag is skipped.
                        val listStack = fragment.findNavController().previousBackStackEntry
                        if (listStack != null) {
                            val stackStateHandle = listStack.savedStateHandle
                            stackStateHandle["KEY_REFRESH_GROUP_LIST"] = true
                        }
                    } else if (stateHandle.contains("KEY_GROUP_RENAME_GROUP")) {
                        val renamedGroupName = stateHandle.get<String>("KEY_GROUP_RENAME_GROUP")
                        if (renamedGroupName != null) {
                            fragment.viewModel.dispatch(GroupRenamedIntent(renamedGroupName))
                        }
                        stateHandle.remove<String>("KEY_GROUP_RENAME_GROUP")

                        // Rename flags the previous entry the same way refresh does.
                        val listStack = fragment.findNavController().previousBackStackEntry
                        if (listStack != null) {
                            val stackStateHandle = listStack.savedStateHandle
                            stackStateHandle["KEY_REFRESH_GROUP_LIST"] = true
                        }
                    }
                }
            }
            5 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (captured as NavBackStackEntry?)?.lifecycle?.removeObserver(target as FragmentLifecycleObserver)
                }
            }
            6 -> {
                val fragment = target as EmployeeListFragment
                if (event == Lifecycle.Event.ON_RESUME) {
                    val stateHandle = (captured as NavBackStackEntry?)?.savedStateHandle ?: return
                    // KEY_REFRESH_GROUP_LIST is checked before KEY_GROUP_REFRESH. When both are
                    // set, each resume consumes one, so DividerListItem is dispatched on two
                    // separate resumes.
                    if (stateHandle.contains("KEY_REFRESH_GROUP_LIST")) {
                        if (stateHandle.get<Boolean>("KEY_REFRESH_GROUP_LIST") != null) {
                            fragment.viewModel.dispatch(DividerListItem)
                        }
                        stateHandle.remove<Boolean>("KEY_REFRESH_GROUP_LIST")
                    } else if (stateHandle.contains("KEY_GROUP_REFRESH")) {
                        if (stateHandle.get<Boolean>("KEY_GROUP_REFRESH") != null) {
                            fragment.viewModel.dispatch(DividerListItem)
                        }
                        stateHandle.remove<Boolean>("KEY_GROUP_REFRESH")
                    }
                }
            }
            7 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (captured as NavBackStackEntry?)?.lifecycle?.removeObserver(target as FragmentLifecycleObserver)
                }
            }
            // Forwards the owner and event unchanged; target and captured must have the cast
            // types.
            8 -> LifecycleController.a(target as LifecycleController, captured as Hj.l0_2, source, event)
            else -> {
                // Refreshes the permission status when the awaited lifecycle event arrives.
                val permissionState = captured as d5.a_2
                // For this kind, target is a Lifecycle.Event rather than an object, and every
                // other event is ignored.
                if (event == target as Lifecycle.Event) {
                    val statusState = permissionState.c
                    // Once the state holds d5.f.a, later matching events leave it unchanged;
                    // otherwise it is set to the result of permissionState.a().
                    if (statusState.value != d5.f.a) {
                        statusState.value = permissionState.a()
                    }
                }
            }
        }
    }
}
