/*
 * Shows the address a password reset email went to, with buttons to go back and change it or to
 * send the email again. The address comes from the navigation arguments and is stored on the view
 * model. The view model's state is watched by a PermissionStateObserver tied to this fragment, and
 * the resend button asks the view model to repeat the request.
 */
package com.mireno.app.ui.screens.onboarding.fragments.passwordreset

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import com.mireno.app.databinding.FragmentPasswordResetBinding
import app.core4.viewBinding
import app.base.BaseFragment
import onboarding.PasswordResetFragmentArgs
import onboarding.PermissionStateObserver

class PasswordResetFragment: PasswordResetBaseFragment() {
    private val viewModel: PasswordResetViewModel by viewModels()
    private val binding by viewBinding(FragmentPasswordResetBinding::bind)

    override val layoutResId: Int = R.layout.fragment_password_reset

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args: PasswordResetFragmentArgs by navArgs()
        // This must run before any resend click, because the view model builds its request from
        // this lateinit value.
        viewModel.emailAddress = args.email
        binding.passwordResetEmail.text = viewModel.emailAddress
        viewModel.getState().observe(viewLifecycleOwner, PermissionStateObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            passwordResetChangeEmailButton.setOnClickListener { navigateToPreviousStep() }
            passwordResetResendEmailButton.setOnClickListener { viewModel.callResetPassword() }
        }
    }

}
