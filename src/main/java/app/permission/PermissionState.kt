package app.permission

import android.os.Parcelable
import app.card.StateError
import app.onboarding2.Destination
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionState(
    val type:PermissionCategory, val permission: Permission?, val permissionType:String,
    val entryLocationId: String?, val isGranted: Boolean,
    val destination: Destination,val error: StateError?): Parcelable {


    /**
     * Starting state: BASE, no permission, empty type, not granted, Destination.NONE, no error.
     */
    constructor() : this(PermissionCategory.BASE, null,"", null, false,Destination.NONE, null)

    /**
     * Only type and permissionType change; every other field is kept as is.
     */
    fun askPermission(permissionType: String):PermissionState{
        return this.copy(type= PermissionCategory.ASK_PERMISSION,permissionType= permissionType)
    }

    /** Whether the permission was granted, as the fragment reads it. */
    val granted: Boolean get() = isGranted

    /** The permissions to ask the system for: the one in [permissionType], if any. */
    val requestedPermissions: Array<String>? get() = permissionType.takeIf { it.isNotEmpty() }?.let { arrayOf(it) }

    /** Asks the system for [permission] (REQUEST_PERMISSION). */
    fun withRequestedPermission(permission: String): PermissionState =
        copy(type = PermissionCategory.REQUEST_PERMISSION, permissionType = permission)

    /**
     * Onboarding goes on to the next permission screen: location is followed by Bluetooth,
     * Bluetooth by notifications, and notifications end the permission steps (DONE).
     */
    fun nextStep(): PermissionState = copy(
        type = PermissionCategory.NAVIGATE,
        destination = when (permission) {
            Permission.ONBOARDING_LOCATION -> Destination.BLUETOOTH_PERMISSION
            Permission.ONBOARDING_BLUETOOTH -> Destination.NOTIFICATION_PERMISSION
            else -> Destination.DONE
        }
    )

    fun toOnboarding():PermissionState{
        return this.copy(type=PermissionCategory.ONBOARDING)
    }
}
