/*
 * Parcelable screen state made of a kind plus an optional permission, entry location id and error,
 * so that PermissionState() means BASE with every other field null.
 */
package permission.ui

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionState constructor(
    val type: PermissionKind = PermissionKind.BASE,
    val permission: Permission? = null,
    val entryLocationId: String? = null,
    val error: StateError? = null,
) : Parcelable
