/*
 * Supplies the starting LiveData for the password screen: idle step, onboarding mode, input marked
 * invalid and no error.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import androidx.lifecycle.MutableLiveData
import i3.PasswordStep

object PasswordStateLiveDataInitializer : Function0<MutableLiveData<PasswordState>> {

    override fun invoke(): MutableLiveData<PasswordState> =
        MutableLiveData(
            PasswordState(
                type = PasswordStep.IDLE,
                mode = PasswordFragment.Mode.ONBOARDING,
                isInputValid = false,
                error = null
            )
        )
}
