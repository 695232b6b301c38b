/*
 * Shows the final screen of the report flow. Its title greets the current user, one button closes
 * the hosting activity and the other reopens the report form. The screen observes
 * TicketConfirmationViewModel's state for the view's lifetime, and a trimmed copy of that state is
 * written into the saved instance bundle.
 */
package com.mireno.app.ui.screens.report.fragments.ticketconfirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.mireno.app.R
import com.mireno.app.databinding.FragmentTicketConfirmationBinding
import app.base.BaseFragment
import app.core4.viewBinding
import app.core4.requireValue
import observers.PermissionStateObserver

class TicketConfirmationFragment : TicketConfirmationBaseFragment() {

    override val layoutResId: Int = R.layout.fragment_ticket_confirmation

    private val bindingDelegate = viewBinding(FragmentTicketConfirmationBinding::bind)
    private val binding by bindingDelegate

    private val viewModel by viewModels<TicketConfirmationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, PermissionStateObserver(this))

        binding.doneButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.reportAnotherIssueButton.setOnClickListener {
            // Another report restarts from the flow's first step, the report form, opened anew (empty).
            findNavController().navigate(R.id.reportIssueFragment, null, navOptions { popUpTo(R.id.reportIssueFragment) { inclusive = true } })
        }
        // currentUser is nullable, so the format argument is null whenever currentUser is null.
        binding.ticketConfirmationTitle.text = getString(R.string.ticket_confirmation_title, viewModel.userManager.currentUser?.fullName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The step goes back to BASE and the click action is dropped, so a recreated screen opens
        // without an error showing.
        outState.putParcelable("instance.state", viewModel.state.requireValue().copy(step = TicketConfirmationStep.BASE, action = null))
    }
}
