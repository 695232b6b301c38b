/*
 * Holds the account screen's immutable, parcelable state, which is saved and replaced as a whole
 * by copying. The load state, display style, account list, per-item selection flags, pending
 * destination and optional error are kept together.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import android.os.Parcelable
import app.profile.ProfileParcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManageAccountsState(
    val type: AccountsLoadState,
    val displayType: AccountsDisplayType,
    val accountList: List<Parcelable>,
    val selectionList: List<Boolean>,
    val destination: ProfileParcelable,
    val error: StateError? = null
) : Parcelable {
    /**
     * Sets type to NAVIGATE and the destination in a single copy, so observers never see one
     * changed without the other.
     */
    fun withDestination(newDestination: ProfileParcelable) = copy(
        type = AccountsLoadState.NAVIGATE,
        destination = newDestination
    )
}
