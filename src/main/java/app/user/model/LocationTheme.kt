/*
 * Optional logo and accent colour strings, made parcelable so they can be passed in bundles.
 */
package app.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationTheme(
    val logoUrl: String?,
    val accentColorHex: String?,
    val accentTextColorHex: String?,
) : Parcelable
