/*
 * Shows the group action menu, where each of four rows sends one action type to
 * GroupActionViewModel. The dialog watches the view model state. When the state turns to NAVIGATE,
 * the dialog passes the state's action to the previous screen and pops itself. On save the state
 * is stored with its type reset to BASE.
 */
package com.mireno.app.ui.screens.groups.dialogs.groupaction

import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import app.hilt.base.GroupActionType as GroupActionLoadState
import app.hilt.base.GroupActionType
import app.hilt.base.InjectedDialogBase

import app.databinding.DetailBinding

import com.mireno.app.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupActionDialog : InjectedDialogBase() {
  private val viewModel: GroupActionViewModel by viewModels()
  private lateinit var binding: DetailBinding

  override fun viewName(): String {
    return "employee_groups"
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The menu layout is bound through DetailBinding, whose icon, detail, subtitle and footer
    // views serve as the four rows.
    val view = inflater.inflate(R.layout.group_action_menu, container, false)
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

    // A chosen action is handed back to the group detail (the previous back stack entry, under
    // "KEY_GROUP_ACTION"), which carries it out, and the menu closes.
    viewModel.state.observe(this) { state ->
      if (state.type == GroupActionType.NAVIGATE) {
        // If there is no previous entry, nothing is handed back, but the menu still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("KEY_GROUP_ACTION", state.action)
        findNavController().popBackStack()
      }
    }

    binding.let {

      it.iconView.setOnClickListener {
        viewModel.handleAction(
          GroupActionType.ADD_MEMBER
        )
      }

      with(it.detailView) {
        setOnClickListener {
          viewModel.handleAction(
            GroupActionType.EDITOR_ADD
          )
        }
      }

      with(it.subtitleView) {
        setOnClickListener {
          viewModel.handleAction(
            GroupActionType.EDITOR_REMOVE
          )
        }
      }

      with(it.footerView) {
        setOnClickListener {
          viewModel.handleAction(
            GroupActionType.DELETE_GROUP
          )
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The type is reset to BASE so that a saved NAVIGATE state is not carried into a rebuilt menu.
    outState.putParcelableIfSmall(
      "groupActionViewModel.state",
      viewModel.state.requireValue()
          .copy(type = GroupActionLoadState.BASE)
    )
  }
}
