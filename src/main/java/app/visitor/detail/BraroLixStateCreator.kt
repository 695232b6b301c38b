package app.visitor.detail

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.visitor.AccessLevel
import com.mireno.data.legacy.models.Visitor

/** Reads a [BraroLixState] in the order its writeToParcel wrote it. */
object BraroLixStateCreator : Parcelable.Creator<BraroLixState> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): BraroLixState = BraroLixState(
        RequestType.valueOf(parcel.readString()!!),
        AccessLevel.valueOf(parcel.readString()!!),
        // Nullable parcelables are led by an Int flag: 0 means null and nothing else follows.
        if (parcel.readInt() != 0) AvailabilitiesCreator.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readParcelable<Visitor>(BraroLixState::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null,
    )

    override fun newArray(size: Int): Array<BraroLixState?> = arrayOfNulls(size)
}
