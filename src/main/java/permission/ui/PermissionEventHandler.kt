/*
 * Reacts to two kinds of input: the click case posts the touchless intent, and the observer case
 * turns each PermissionState into an action on the activity. An ERROR state shows a snackbar.
 * COMPLETE sets a result and closes the activity. BASE does nothing. Either prompt kind shows the
 * fragment tagged "permissionFragment" in the main container.
 */
package permission.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.core.showErrorSnackbarForActivity
import com.mireno.app.ui.screens.permission.permission.activities.PermissionActivity
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment
import kotlinx.coroutines.launch

// kind 0: click handler that sends the touchless intent, otherwise: observer of PermissionState
class PermissionEventHandler(
    private val activity: PermissionActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * For kind 0 the argument is ignored; for any other kind it must be a PermissionState, or the
     * cast throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                // send is a suspend function, so it runs in a coroutine tied to the view model's
                // scope.
                viewModel.viewModelScope.launch {
                    PermissionIntentSender(
                        viewModel,
                        TouchlessPermission.INSTANCE
                    ).send()
                }
            }
            else -> {
                val state = arg as PermissionState
                when (state.type) {
                    PermissionKind.ERROR -> {
                        activity.showErrorSnackbarForActivity(state.error)
                    }
                    PermissionKind.COMPLETE -> {
                        val data = Intent()
                        // The extra is false on both paths, and only the result code depends on
                        // the permission: TOUCHLESS_BLUETOOTH gives 55444, and any other value,
                        // null included, gives 55445.
                        data.putExtra("permissionGranted", false)
                        when (state.permission) {
                            Permission.TOUCHLESS_BLUETOOTH -> activity.setResult(55444, data)
                            else -> activity.setResult(55445, data)
                        }
                        // finish comes after setResult so the caller receives that result.
                        activity.finish()
                    }
                    // BASE is the default state and changes nothing on screen.
                    PermissionKind.BASE -> {
                    }
                    PermissionKind.PROMPT_SCREEN_LOCK, PermissionKind.PROMPT_BLUETOOTH -> {
                        // Both prompt kinds need a permission to build the fragment, so a null one
                        // throws IllegalStateException.
                        val permission = state.permission
                            ?: throw IllegalStateException("No permission provided when attempting to render PermissionFragment")
                        // A fragment found by tag is replaced into the container with the
                        // arguments it already has, so the state's permission and entryLocationId
                        // reach it only when it is first created; commitAllowingStateLoss lets
                        // this run after the activity state is saved, at the cost of the change
                        // possibly being lost on restore.
                        activity.supportFragmentManager.beginTransaction().let { fragmentTransaction ->
                            // Reuse an existing fragment if present, otherwise create a new one
                            (activity.supportFragmentManager.findFragmentByTag("permissionFragment")?.let { fragment ->
                                fragmentTransaction.replace(
                                    com.mireno.app.R.id.main_container,
                                    fragment,
                                    "permissionFragment"
                                )
                            } ?: fragmentTransaction.add(
                                com.mireno.app.R.id.main_container,
                                PermissionFragment().apply {
                                    arguments = Bundle().apply {
                                        putSerializable("permission", permission)
                                        // entryLocationId may be null here, and the fragment then
                                        // gets a null string under that key.
                                        putString("entryLocationId", state.entryLocationId)
                                    }
                                },
                                "permissionFragment"
                            )).commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }
}
