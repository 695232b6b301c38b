package com.mireno.app.ui.screens.schedule.fragments.brarodor;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of BraroDorFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class AmenityFragment extends HiltTrackedFragment {
}
