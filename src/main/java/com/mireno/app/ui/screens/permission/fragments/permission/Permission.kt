/*
 * Names each permission request the permission screen can show. It travels as a Serializable
 * intent extra, and @Keep stops code shrinking from renaming or removing it.
 */
package com.mireno.app.ui.screens.permission.fragments.permission

import androidx.annotation.Keep

@Keep
enum class Permission {
    DOORS_AUTO_UNLOCK_LOCATION,
    DOORS_BLUETOOTH,
    DOORS_LOCATION,
    ONBOARDING_BLUETOOTH,
    ONBOARDING_LOCATION,
    PASSPORT_LOCATION,
    TOUCHLESS_BLUETOOTH,
    TOUCHLESS_LOCATION
}
