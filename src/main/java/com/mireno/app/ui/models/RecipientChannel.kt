/*
 * Holds one delivery channel of a recipient with its status and optional failure details, maps the
 * channel to a display string resource, and flattens itself into a Parcel. Enums are written by
 * name, and each nullable enum or Boolean gets an int presence flag first, so CREATOR must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.card.ModelCreator
import app.schema.Category
import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import com.mireno.app.R

@Keep
@StabilityInferred(parameters = 1)
data class RecipientChannel(
    val id: String,
    val channelName: ChannelNameEnum,
    val failureReason: Category?,
    val failureMessage: String?,
    val status: ChannelStatusType,
    val markedAsSafe: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientChannel> = ModelCreator(11)
    }

    override fun describeContents(): Int = 0

    // String resource id for the channel, by position in the channel enum
    fun label(): Int? = when (channelName.ordinal) {
        // Ordinals of 8 or more return null, and reordering the enum silently shifts these labels.
        0 -> R.string.view_model_event_collector_text
        1 -> R.string.recipient_channel
        2 -> R.string.view_model_event_collector_text_4
        3 -> R.string.view_model_event_collector_text_3
        4 -> R.string.view_model_event_collector_text_5
        5 -> R.string.sms
        6 -> R.string.teams
        7 -> R.string.whatsapp
        else -> null
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeString(channelName.name)
        // Writes 1 then the enum name when set, or just 0 when null; the reader must check the
        // flag before reading a name.
        failureReason?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(failureMessage)
        parcel.writeString(status.name)
        // A nullable Boolean becomes ints: true writes 1,1, false writes 1,0, null writes only 0.
        markedAsSafe?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
