/*
 * Wraps an auto check-in type, status and failure into a parcelable UI model whose getters return
 * the string and drawable resource ids carried by those enum values. The fields are private, so
 * callers read them only through the accessor methods, and the object is flattened into four
 * parcel entries.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.card.AutoCheckInFailure
import app.card.AutoCheckInStatus
import app.card.AutoCheckInType
import app.profile.TypedParcelCreator

@Keep
data class AutoCheckInEnablement(
    private val type: AutoCheckInType,
    private val status: AutoCheckInStatus,
    private val failure: AutoCheckInFailure = AutoCheckInFailure.NONE,
    private val isVisible: Boolean = true
) : Parcelable {
    @StringRes
    fun description(): Int {
        return type.stringRes
    }

    @StringRes
    fun failureReason(): Int {
        return failure.stringRes
    }

    @DrawableRes
    fun statusIcon(): Int {
        return status.iconRes
    }

    @DrawableRes
    fun navigationIcon(): Int {
        return type.iconRes
    }

    fun name() = type.name

    fun isVisible(): Boolean = isVisible

    fun status(): AutoCheckInStatus = status

    fun type(): AutoCheckInType = type

    /**
     * Enums are written by constant name and the visibility flag as 1 or 0, in this fixed order,
     * which any reader must follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(status.name)
        parcel.writeString(failure.name)
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoCheckInEnablement> = TypedParcelCreator(13) as Parcelable.Creator<AutoCheckInEnablement>
    }
}
