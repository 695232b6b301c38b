/*
 * Five visibility flags for visitor menu actions, parcelable so the set can be saved and restored.
 */
package visitor.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BraroLixMenuBundle(
    val isAddToContactVisible: Boolean,
    val isEditVisible: Boolean,
    val isReinviteVisible: Boolean,
    val isSignInVisible: Boolean,
    val isSignOutVisible: Boolean,
) : Parcelable
