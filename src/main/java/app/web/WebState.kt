/*
 * Parcelable view state; WebActionHandler ignores the default BASE type, along with any type it
 * does not list.
 */
package app.web

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize data class WebState(
    val type: LoadUrlType = LoadUrlType.BASE,
    val isCheckIn : Boolean = false,
    val url: String = "",
    val visitedUrls: List<String> = emptyList(),
    val error: StateError? = null
) : Parcelable
