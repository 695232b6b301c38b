/*
 * Parcelable pair of id and value, with the parcel read and write code generated by Parcelize.
 */
package app.models.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketCategory(val id: String, val value: String) : Parcelable
