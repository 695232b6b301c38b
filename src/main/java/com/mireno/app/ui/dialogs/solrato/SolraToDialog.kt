package com.mireno.app.ui.dialogs.solrato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.KeyboardHelper
import app.core.addTextChangedAction
import app.databinding.DialogSolraToBinding
import app.autosignin.adapter.BaseListAdapter
import app.garraro.EmployeeListAdapter
import app.solrato.AdapterProvider
import app.solrato.CoworkerIntent
import app.solrato.EventHandler
import app.solrato.InitArgumentsIntent
import app.solrato.SearchTextChangedIntent
import app.solrato.PagingScrollListener
import app.solrato.SolraToDialogFragmentBase
import app.solrato.CoworkerPickerDialogCallback
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.data.core.models.Interval

/**
 * The coworker picker sheet: searches coworkers, keeps a strip of the picked ones and saves them
 * as a group's members. Its arguments are "solraToMode", "groupName", "group" and "interval";
 * [EventHandler] renders each state of the view model.
 */
class SolraToDialog : SolraToDialogFragmentBase() {

    lateinit var keyboardHelper: KeyboardHelper

    val viewModel: GarraRoViewModel by viewModels()

    lateinit var binding: DialogSolraToBinding

    /** The coworker rows (ListItemHolder's coworker search rows); a tap on one picks or drops the coworker. */
    val searchAdapter = lazy { BaseListAdapter().apply { itemListener = CoworkerPickerDialogCallback(this@SolraToDialog) } }

    /** The strip of picked coworkers; a tap on one drops them. */
    internal val selectedAdapter = lazy { AdapterProvider(this, 0)() as EmployeeListAdapter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSolraToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.coworkerList.layoutManager = layoutManager
        binding.coworkerList.addOnScrollListener(PagingScrollListener(this, layoutManager))
        binding.coworkerList.adapter = searchAdapter.value
        binding.selectedCoworkerList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.selectedCoworkerList.adapter = selectedAdapter.value
        binding.searchText.addTextChangedAction { viewModel.processIntent(SearchTextChangedIntent(it)) }
        binding.nextButton.setOnClickListener { viewModel.processIntent(CoworkerIntent.SaveGroupIntent) }

        val render = EventHandler(this, 1)
        viewModel.state.observe(viewLifecycleOwner) { render(it) }

        // The arguments reach the state once; a recreated sheet keeps the view model's state.
        if (savedInstanceState == null) {
            val args = requireArguments()
            viewModel.processIntent(
                InitArgumentsIntent(
                    args.getSerializable("solraToMode") as? SolraToMode ?: SolraToMode.COWORKER_SELECTION_NEW,
                    args.getString("groupName").orEmpty(),
                    args.getParcelable<WorkplaceGroup>("group"),
                    args.getParcelable<Interval>("interval") ?: Interval(),
                )
            )
        }
    }

    /** Hides the keyboard before the sheet closes. */
    fun beforeDismiss() {
        view?.let { keyboardHelper.hideKeyboard(it) }
    }
}
