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

    fun toOnboarding():PermissionState{
        return this.copy(type=PermissionCategory.ONBOARDING)
    }
}
