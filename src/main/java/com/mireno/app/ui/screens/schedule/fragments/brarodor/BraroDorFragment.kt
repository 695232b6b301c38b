/*
 * Shows the confirmation after coworkers were invited and routes the user onward. On a fresh start
 * it sends the navigation arguments to InviteConfirmationViewModel as a LoadInviteIntent. After
 * recreation it puts the saved state straight back into the view model's LiveData and lets the
 * activity-scoped ScheduleViewModel restore its own part. Every state the LiveData emits goes
 * through render, which fills the invited-names text and, when a destination is set, navigates and
 * then sends ResetIntent. The schedule button asks the view model for more invites, while the
 * confirm button acts as a back press.
 */
package com.mireno.app.ui.screens.schedule.fragments.brarodor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import com.mireno.app.databinding.FragmentBraroDorBinding
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.core4.navigateSafely
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import brarodor.ContentKind
import brarodor.BraroDorFragmentArgs
import brarodor.ActionBraroDorToScheduling
import brarodor.LoadInviteIntent
import brarodor.InviteMorePeopleIntent
import brarodor.ResetIntent
import brarodor.BraroDorState
import java.util.Locale
import java.util.StringJoiner
import app.schedule.state.InviteSource

@AndroidEntryPoint
class BraroDorFragment : AmenityFragment() {

    private val binding by viewBinding(FragmentBraroDorBinding::bind)
    private val viewModel: InviteConfirmationViewModel by viewModels()
    private val scheduleViewModel: ScheduleViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state skips LoadInviteIntent, so the names come back without a reload. A
        // missing entry falls back to a fresh BraroDorState.
        if (savedInstanceState != null) {
            viewModel.getUiState().value =
                savedInstanceState.getParcelable<BraroDorState>("instance.state") ?: BraroDorState()
            scheduleViewModel.restoreState(savedInstanceState)
        } else {
            // navArgs is read only on the fresh path, and the argument arrays are turned into
            // lists for the intent.
            val args: BraroDorFragmentArgs by navArgs()
            viewModel.handleAction(
                LoadInviteIntent(
                    selectedDate = args.selectedDate,
                    invitedNameList = args.invitedNameList.toList(),
                    alreadyScheduledList = args.alreadyScheduledList.toList(),
                    failedToInvite = args.failedToInvite
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored with type RESTORE so that, once restored, render still fills the names text,
        // because it only does so for LOAD_INVITE and RESTORE.
        outState.putParcelableIfSmall(
            "instance.state",
            viewModel.getUiState().requireValue()
                .copy(type = ContentKind.RESTORE)
        )
        scheduleViewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inviteConfirmationButtonSchedule.setOnClickListener {
            viewModel.handleAction(InviteMorePeopleIntent)
        }
        binding.inviteConfirmationButtonConfirm.setOnClickListener {
            // Leaves through the back-press dispatcher, so any registered back callbacks run just
            // as they do for the system back button.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewModel.getUiState()
            .observe(viewLifecycleOwner, this::render)
    }

    private fun render(state: BraroDorState) {
        // Under "Invites sent", the coworkers who were asked in.
        if (state.type == ContentKind.LOAD_INVITE || state.type == ContentKind.RESTORE) binding.inviteConfirmationTextSuccessfully.text = joinNames(state.invitedNameList)
        state.destination.takeUnless { it == InviteSource.NONE }?.let { handleNavigation(it) }
    }

    private fun handleNavigation(state: InviteSource) {
        val navController = findNavController()
        // Navigates only while this fragment is the current destination, so a state delivered
        // again after leaving does not navigate a second time from another screen. Any source
        // other than SCHEDULING or DONE throws IllegalStateException.
        if (navController.currentDestination?.id == R.id.braroDorFragment) {
            when (state) {
                InviteSource.SCHEDULING -> {
                    navController.navigateSafely(ActionBraroDorToScheduling())
                }
                InviteSource.DONE -> {
                    navController.navigate(ActionOnlyNavDirections(R.id.invite_scheduled_SelectName))
                }
                else -> error("Invalid destination: $state")
            }
        }
        // Sent whether or not navigation happened.
        viewModel.handleAction(ResetIntent)
    }

    /**
     * In Japanese the R.string.and text alone separates every pair of names. In other languages
     * two names are joined as "A and B" with spaces around the and text. Three or more are joined
     * with commas and the and text before the last, so [A, B, C] gives "A, B, and C". A single
     * name stands alone, and an empty list gives an empty string.
     */
    fun joinNames(list: List<String>): String {
        val joiner = when {
            // Compares display-language names rather than locale codes.
            Locale.getDefault().displayLanguage == Locale.JAPANESE.displayLanguage -> {
                StringJoiner(getString(R.string.and))
            }
            list.size == 2 -> {
                StringJoiner(" ${getString(R.string.and)} ")
            }
            else -> StringJoiner(", ")
        }
        list.forEachIndexed { index, name ->
            if (list.lastIndex == index && list.size > 2 &&
                Locale.getDefault().displayLanguage != Locale.JAPANESE.displayLanguage
            ) {
                joiner.add("${getString(R.string.and)} $name")
            } else {
                joiner.add(name)
            }
        }
        return joiner.toString()
    }

    override val layoutResId = R.layout.fragment_invite_confirmation
}
