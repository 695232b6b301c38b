package com.mireno.app.ui.screens.onboarding.fragments.passwordreset

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Goes back to the onboarding step before this one (here, the email or password step). */
fun Fragment.navigateToPreviousStep() {
    findNavController().navigateUp()
}
