/*
 * Hosts the directory's navigation graph and turns view model state into activity results.
 * onCreate checks the location, then either puts back the saved DirectoryState or dispatches
 * LoadDirectory, and passes the same mode to the graph. collectState reacts to each state's kind,
 * and onSaveInstanceState stores the state with kind reset to BASE.
 */
package com.mireno.app.ui.screens.directory.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.findNavController
import com.mireno.app.R
import databinding.ActivityDirectoryBinding
import directory.BaseActivity
import directory.DirectoryState
import app.hilt.ui.DirectoryKind as DirectoryStatus
import directory.LoadDirectory
import app.core4.putParcelableSafe as putParcelableState
import app.core4.requireValue
import timber.log.Timber

class DirectoryActivity : BaseActivity() {
    /**
     * Inflated on first access without synchronization, so it must only be read on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDirectoryBinding.inflate(layoutInflater) }

    /**
     * The view model is created on the first value read and kept in this activity's
     * ViewModelStore, so it outlasts configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(
        viewModelClass = DirectoryViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the location check fails, onCreate stops before any content view, graph or observer
        // is set up.
        if (!isLocationValid()) {
            return
        }

        // After recreation the saved state is assigned directly and no LoadDirectory is
        // dispatched; a missing bundle entry gives a default DirectoryState. A missing EXTRA_MODE
        // means DIRECTORY, here and for the graph argument.
        savedInstanceState?.let { bundle ->
            viewModelLazy.value.state.value =
                bundle.getParcelable<DirectoryState>("instance.state") ?: DirectoryState()
        } ?: viewModelLazy.value.dispatch(
            LoadDirectory(intent.extras?.getSerializable("EXTRA_MODE") as DirectoryMode? ?: DirectoryMode.DIRECTORY)
        )

        setContentView(binding.root)

        findNavController(R.id.provider_factory).setGraph(
            R.navigation.directory_nav_graph,
            bundleOf(
                "mode" to (intent.extras?.getSerializable("EXTRA_MODE") as DirectoryMode? ?: DirectoryMode.DIRECTORY),
            )
        )

        viewModelLazy.value.state.observe(this, ::collectState)
    }

    private fun collectState(state: DirectoryState) {
        val failure = state.failure

        if (failure != null) {
            Timber.e(failure)
        }
        // The coworker picked in employee selection goes back to the screen that asked for one
        // (RESULT_SELECTED_EMPLOYEE, 15331); Back closes the picker.
        when (state.kind) {
            DirectoryStatus.EMPLOYEE_SELECTED -> { setResult(15331, Intent().putExtra("EXTRA_EMPLOYEE", state.employee)); finish() }
            DirectoryStatus.BACK_BUTTON -> finish()
            else -> Unit
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Kind is reset to BASE because a saved EMPLOYEE_SELECTED or BACK_BUTTON kind would make
        // collectState finish the recreated activity at once.
        outState.putParcelableState(
            "instance.state",
            viewModelLazy.value.state.requireValue().copy(
                kind = DirectoryStatus.BASE
            )
        )
    }
}
