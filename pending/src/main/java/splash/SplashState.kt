package splash

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError

data class SplashState (
    val type: CardFetchState = CardFetchState.BASE,
    val error: StateError? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: the state name, then a 0/1 flag, then the error
     * only when the flag is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        if (this.error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.error.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SplashState> {
        /**
         * valueOf throws for a state name that no CardFetchState constant matches.
         */
        override fun createFromParcel(parcel: Parcel): SplashState = SplashState(
            CardFetchState.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<SplashState?> = arrayOfNulls(size)
    }
}
