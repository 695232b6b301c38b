/*
 * Empty final class that adds only a type name and no behaviour.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode;

public final class QrCodeFragmentStub {
}
