/*
 * Carries the navigation arguments into the QR code view model on a fresh start; email may be
 * null.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import app.onboarding.qrcode.QrCodeEvent

data class InitializeFragmentIntent(
    val email: String?,
    val mode: QrCodeFragment.Mode
) : QrCodeEvent()
