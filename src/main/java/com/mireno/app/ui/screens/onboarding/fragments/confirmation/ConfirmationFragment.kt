package com.mireno.app.ui.screens.onboarding.fragments.confirmation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import app.core.showErrorSnackbarIfVisible
import app.core.startActivityNewTask
import app.core4.viewBinding
import app.deeplink.ConfirmationBinder
import app.deeplink.ConfirmationFragmentArgs
import app.deeplink.ConfirmationStep
import app.deeplink.InitArgumentsIntent
import app.deeplink.InjectableConfirmationFragment
import app.deeplink.ParseDeepLinkIntent
import app.onboarding2.Destination
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * "Check your e-mail": shows the address the sign-in link went to, opens the mail app or sends the
 * e-mail again. Opened with a link ("url" argument), it signs the user in with the link's code; once
 * signed in, onboarding starts over from the splash step, which routes the signed-in user on.
 */
@AndroidEntryPoint
class ConfirmationFragment : InjectableConfirmationFragment() {

    override val layoutResId: Int = R.layout.fragment_confirmation

    val viewModel: ConfirmationViewModel by viewModels()

    private val binding by viewBinding(ConfirmationBinder.bindFunction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are handed over once; a recreated screen keeps its view model's state.
        if (savedInstanceState == null) {
            val args = ConfirmationFragmentArgs.fromBundle(requireArguments())
            args.email?.let { viewModel.dispatch(InitArgumentsIntent(it)) }
            // Opened from the e-mail's link (the graph's deep link), the link itself is the url.
            val link = requireArguments().getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.dataString
            (args.url ?: link)?.let { viewModel.dispatch(ParseDeepLinkIntent(Uri.parse(it), false)) }
        }

        binding.confirmationPrimaryAction.setOnClickListener { openMailApp() }
        binding.confirmationSecondaryAction.setOnClickListener { ConfirmationViewModel.resendEmail(viewModel) }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.confirmationPrimaryLabel.text = state.emailAddress
            val busy = state.type == ConfirmationStep.SIGNING_IN || state.type == ConfirmationStep.EMAIL_RESENDING
            binding.confirmationProgressBar.isVisible = busy
            binding.confirmationPrimaryAction.isEnabled = !busy
            binding.confirmationSecondaryAction.isEnabled = !busy
            binding.confirmationSuccessGroup.isVisible = state.type == ConfirmationStep.EMAIL_RESENT
            if (state.error != null) showErrorSnackbarIfVisible(state.error)
            if (state.type == ConfirmationStep.NAVIGATION) {
                if (state.destination == Destination.WELCOME) {
                    requireActivity().onBackPressed()
                } else {
                    requireActivity().startActivityNewTask(Intent(requireActivity(), OnboardingActivity::class.java))
                }
            }
        }
    }

    /** Opens the device's mail app, where the sign-in e-mail waits; without one nothing opens. */
    private fun openMailApp() {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (error: ActivityNotFoundException) {
            Timber.w(error, "No mail app to open")
        }
    }
}
