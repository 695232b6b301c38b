/*
 * Wraps a DatedRecord as a card. The base class takes the record's titleRes as primary text and
 * its count as positive button text, and keeps the record as documentViewType.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

data class UserDocument2(
    private val documentViewType2: DatedRecord,
    override val isShowPositiveButton: Boolean,
) : CardModel(
    primaryText = documentViewType2.titleRes,
    positiveButtonText = documentViewType2.count,
    documentViewType = documentViewType2,
) {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the record and the flag are written. The texts come from the record in the constructor,
     * so they need no separate fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(documentViewType2, flags)
        dest.writeInt(if (isShowPositiveButton) 1 else 0)
    }

    override fun toString(): String {
        return "UserDocument(documentViewType=$documentViewType2, showPositiveButton=$isShowPositiveButton)"
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<UserDocument2> = ModelCreator(29)
    }
}
