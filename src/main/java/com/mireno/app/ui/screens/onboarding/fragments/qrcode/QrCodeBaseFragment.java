package com.mireno.app.ui.screens.onboarding.fragments.qrcode;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of QrCodeFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class QrCodeBaseFragment extends HiltTrackedFragment {
}
