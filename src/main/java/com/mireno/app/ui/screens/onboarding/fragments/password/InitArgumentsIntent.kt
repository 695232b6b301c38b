/*
 * Carries the screen's navigation arguments into PasswordViewModel.handleIntent at startup.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import i3.PasswordIntent

internal data class InitArgumentsIntent(
    val emailAddress: String?,
    val password: String?,
    val mode: PasswordFragment.Mode,
) : PasswordIntent()
