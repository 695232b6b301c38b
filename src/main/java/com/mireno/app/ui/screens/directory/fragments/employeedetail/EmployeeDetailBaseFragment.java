package com.mireno.app.ui.screens.directory.fragments.employeedetail;

import app.base.HiltTrackedFragment;

/**
 * Hilt base of EmployeeDetailFragment: HiltTrackedFragment does the Hilt part and injects the fields BaseFragment reads.
 */
public abstract class EmployeeDetailBaseFragment extends HiltTrackedFragment {
}
