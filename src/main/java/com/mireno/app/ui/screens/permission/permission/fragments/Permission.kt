package com.mireno.app.ui.screens.permission.permission.fragments

import androidx.annotation.Keep

/**
 *  Used to define the permission type for [PermissionFragment] and associated ViewModel.
 *
 */
@Keep
public enum class Permission {
    /**
     * Adding a constant requires a branch in the fragment's exhaustive subtitle when.
     */
    AUTO_SIGN_IN_LOCATION,
    ONBOARDING_BLUETOOTH,
    ONBOARDING_LOCATION,
    ONBOARDING_NOTIFICATION,
    PASSPORT_LOCATION,
    TOUCHLESS_BLUETOOTH,
    TOUCHLESS_LOCATION
}
