package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import androidx.lifecycle.MutableLiveData

/** Builds the QR code screen's state holder, starting from the default [QrCodeState]. */
object QrCodeStateLiveDataInitializer : () -> MutableLiveData<QrCodeState> {
    override fun invoke(): MutableLiveData<QrCodeState> = MutableLiveData(QrCodeState())
}
