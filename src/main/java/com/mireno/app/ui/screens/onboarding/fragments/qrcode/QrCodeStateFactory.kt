/*
 * Supplies a new MutableLiveData, already holding the default QrCodeState, on every call.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import androidx.lifecycle.MutableLiveData

object QrCodeStateFactory : () -> MutableLiveData<QrCodeState> {
    override fun invoke(): MutableLiveData<QrCodeState> {
        return MutableLiveData(QrCodeState())
    }
}
