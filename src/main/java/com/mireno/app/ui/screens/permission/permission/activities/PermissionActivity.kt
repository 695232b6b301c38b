/*
 * Hosts a single permission request flow whose screen is driven by a PermissionState held in
 * PermissionViewModel. On a fresh start the state is built from the intent extras by
 * PermissionInitHandler; after recreation it is read back from the saved bundle, where it was
 * stored with its type reset to BASE. Two observers then hand each state to PermissionEventHandler
 * and close the activity once it reaches COMPLETE.
 */
package com.mireno.app.ui.screens.permission.permission.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.ToolbarScreenBinding
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import kotlinx.coroutines.launch
import permission.ui.BasePermissionActivity
import permission.ui.PermissionEventHandler
import permission.ui.PermissionViewBinder
import permission.ui.PermissionState
import permission.ui.PermissionKind
import permission.ui.InitArgumentsIntent
import app.core4.putParcelableSafe as putTo
import app.core4.requireValue

private const val INSTANCE_STATE = "instance.state"

class PermissionActivity : BasePermissionActivity() {
  private val binding by
      lazy(LazyThreadSafetyMode.NONE) { PermissionViewBinder(this, 0)() as ToolbarScreenBinding }

  val viewModel: PermissionViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the user check fails, onCreate returns before any state, observer or content view is
    // set up.
    if (isUserValid().not()) {
      return
    }

    when (savedInstanceState) {
      null -> {
        // The "permission" extra is required: a missing extra makes this cast of null throw.
        val permission = intent.extras?.getSerializable("permission") as Permission
        val entryLocationId = intent.extras?.getString("entryLocationId")

        val initArguments = InitArgumentsIntent(permission, entryLocationId)
        // Launched in the view model's scope, so the init work is tied to the view model rather
        // than to this activity instance.
        viewModel.viewModelScope.launch {
          PermissionInitHandler(state = viewModel.stateLiveData, arguments = initArguments)
              .invoke()
        }
      }

      else -> {
        // Falls back to a default PermissionState when the bundle has no saved entry.
        viewModel.stateLiveData.value =
            savedInstanceState.getParcelable(INSTANCE_STATE) ?: PermissionState()
      }
    }

    // The first commit's observer (set first, so that done sets the result before finishing): a prompt adds the fragment.
    viewModel.stateLiveData.observe(this) { PermissionEventHandler(this, 1)(it) }
    viewModel.stateLiveData.observe(this) { state ->
      // Handle completion actions.
      if (state.type == PermissionKind.COMPLETE) {
        finish()
      }
    }

    // Init
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.toolbar.setCloseButtonListener { finish() }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putTo(
        INSTANCE_STATE,
        viewModel.stateLiveData.requireValue().copy(type = PermissionKind.BASE))
  }
}
