package com.mireno.app.ui.screens.report.fragments.ticketconfirmation;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of TicketConfirmationFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class TicketConfirmationBaseFragment extends HiltTrackedFragment {
}
