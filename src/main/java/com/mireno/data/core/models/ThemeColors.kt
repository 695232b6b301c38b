/*
 * Carries a location theme together with the colors derived for it and a flag for swapping them.
 * It is parceled by hand: the theme writes itself first, then the flag and the four color ints
 * follow. The CREATOR reads the data back in that same order.
 */
package com.mireno.data.core.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import app.user.model.LocationTheme
import kotlinx.parcelize.parcelableCreator

@Keep
data class ThemeColors(
    val theme: LocationTheme,
    val shouldSwapColors: Boolean,
    @ColorInt val gemColor: Int,
    @ColorInt val accentColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val textColorOnGem: Int
) : Parcelable {

    /**
     * The theme must come first because createFromParcel decodes it with the LocationTheme parcel
     * creator before reading the five ints that follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        theme.writeToParcel(this, flags)
        writeInt(if (shouldSwapColors) 1 else 0)
        writeInt(gemColor)
        writeInt(accentColor)
        writeInt(textColor)
        writeInt(textColorOnGem)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ThemeColors> {
        override fun createFromParcel(parcel: Parcel) = ThemeColors(
            theme = parcelableCreator<LocationTheme>().createFromParcel(parcel),
            shouldSwapColors = when (parcel.readInt()) {
                1 -> true
                else -> false
            },
            gemColor = parcel.readInt(),
            accentColor = parcel.readInt(),
            textColor = parcel.readInt(),
            textColorOnGem = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ThemeColors>(size)
    }
}
