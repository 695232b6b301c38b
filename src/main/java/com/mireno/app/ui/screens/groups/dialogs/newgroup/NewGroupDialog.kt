/*
 * Shows the dialog for creating or renaming a group, driven by NewGroupViewModel through intents.
 * A fresh dialog starts the view model from its navigation arguments, while a recreated one takes
 * back the state it saved with its type set to RESTORE. The state is watched to disable the footer
 * button during an error, and is also watched by a NewGroupStateObserver. Editing the text clears
 * the error, and footer and icon clicks dispatch the reset and dismiss actions.
 */
package com.mireno.app.ui.screens.groups.dialogs.newgroup

import app.core.KeyboardHelper
import app.core.addTextChangedAction as setOnTextChanged

import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.groups.newgroup.InjectableDialogFragment
import app.groups.newgroup.NewGroupDialogArgs
import app.groups.newgroup.InitArgumentsIntent
import app.groups.newgroup.ResetGroupAction
import app.groups.newgroup.DismissDialogAction
import com.mireno.app.ui.views.ItemLineTextView
import app.groups.newgroup.NewGroupIntent
import app.groups.newgroup.NewGroupState
import app.groups.newgroup.NewGroupLoadState
import app.groups.newgroup.NewGroupStateObserver

import app.databinding.DetailBinding

import com.mireno.app.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NewGroupDialog : InjectableDialogFragment() {
  @Inject
  lateinit var keyboardManager: KeyboardHelper

  val viewModel: NewGroupViewModel by viewModels()
  lateinit var binding: DetailBinding

  override fun viewName(): String {
    return "new_group"
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.item, container, false)
    binding = DetailBinding.bind(view)

    return view
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view,
        savedInstanceState
    )

    // A saved state is restored; only a fresh dialog starts from its navigation arguments.
    if (savedInstanceState != null) {
      // A missing saved entry falls back to an empty NewGroupState.
      viewModel.state.value = savedInstanceState.getParcelable<NewGroupState>(
          "newGroupViewModel.state") ?: NewGroupState()
    } else {
      val args: NewGroupDialogArgs by navArgs()
      // The mode and group id reach the view model as its first intent.
      viewModel.dispatchAction(InitArgumentsIntent(args.mode, args.groupId))
    }

    // The footer stays disabled for as long as the state type is ERROR.
    viewModel.state.observe(this) { state ->
      binding.footerView.isEnabled = state.type != NewGroupLoadState.ERROR
    }
    viewModel.state.observe(this, NewGroupStateObserver(this, 1))

    binding.let {
      it.footerView.setOnClickListener {
        viewModel.dispatchAction(ResetGroupAction.INSTANCE)
      }

      it.iconView.setOnClickListener {
        viewModel.dispatchAction(DismissDialogAction.INSTANCE)
      }

      (it.detailView as ItemLineTextView).footerEditText.setOnTextChanged {
        // The error is cleared through the view model's queue, then the lambda's argument is
        // handed to a NewGroupStateObserver.
        viewModel.dispatchAction(NewGroupIntent.ClearErrorIntent)
        NewGroupStateObserver(this@NewGroupDialog, 0)(it)
      }

      // Requests focus for the text field once it is ready, so typing can start right away.
      keyboardManager.requestFocusWhenReady((it.detailView as ItemLineTextView).footerEditText)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The type is stored as RESTORE, which is the type the state comes back with when the dialog
    // is recreated.
    outState.putParcelableIfSmall(
      "newGroupViewModel.state",
      viewModel.state.requireValue()
          .copy(type = NewGroupLoadState.RESTORE)
    )
  }

}
