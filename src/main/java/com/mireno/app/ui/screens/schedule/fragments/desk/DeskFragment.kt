/*
 * Shows a single desk screen backed by DeskViewModel. On first creation it builds an
 * InitArgumentsIntent from the navigation arguments and runs InitDeskCoroutine. After recreation
 * it restores the saved DeskState instead. The state is saved as a RESTORE-type DeskState holding
 * only the date and desk, and the view observes the LiveData through DeskRenderer.
 */
package com.mireno.app.ui.screens.schedule.fragments.desk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import app.databinding.FragmentDeskBinding
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils
import app.core4.viewBinding
import desk.DeskBaseFragment
import schedule.desk.DeskFragmentArgs
import schedule.desk.DeskRenderer
import schedule.desk.DeskState
import schedule.desk.DeskStateType
import schedule.desk.InitArgumentsIntent
import desk.InitDeskCoroutine
import kotlinx.coroutines.launch

class DeskFragment : DeskBaseFragment() {

    override val layoutResId: Int = R.layout.fragment_desk

    val binding by viewBinding(FragmentDeskBinding::bind)

    val viewModel: DeskViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any saved bundle takes this branch, so a bundle without the key resets the state to a
        // default DeskState rather than reinitialising from the arguments.
        savedInstanceState?.let {
            val state = it.getParcelable<DeskState>("instance.state." + DeskViewModel::class.simpleName)
            viewModel.getDeskLiveData().value = state ?: DeskState()
        } ?: run {
            val args by navArgs<DeskFragmentArgs>()
            val action = InitArgumentsIntent(args.desk, args.date)
            // Launched in the ViewModel's scope rather than the fragment's, so initialisation
            // continues until the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                InitDeskCoroutine(viewModel, action).invoke()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved value is built from the current state, and everything except the date and desk
        // is dropped.
        val state = LiveDataUtils.requireValue(viewModel.getDeskLiveData())
        // Saved under the same key that onCreate restores from
        BundleIntentUtils.putParcelableIfSmall(
            outState,
            "instance.state." + DeskViewModel::class.simpleName,
            DeskState(DeskStateType.RESTORE, state.date, state.desk)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setBackArrow(true)
            closeButtonListener = DeskRenderer(this@DeskFragment, 0)
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, while
        // the ViewModel keeps the state.
        viewModel.getDeskLiveData().observe(
            viewLifecycleOwner,
            DeskRenderer(this, 1)
        )
    }

}
