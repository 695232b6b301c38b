package app.accounts.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One account on the device as the account list shows it: the stored full name and avatar, the
 * account name (the email), and whether it is the current account.
 */
@Parcelize
data class AccountItem(
    val name: String?,
    val account: String,
    val avatarImageUrl: String?,
    val isSelected: Boolean,
) : Parcelable
