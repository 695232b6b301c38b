package splash

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.onboarding2.Destination

/**
 * The splash's state. [destination] is where the splash navigates next; it is not parcelled, since a
 * restored splash starts over.
 */
data class SplashState (
    val type: SplashStateType = SplashStateType.BASE,
    val error: StateError? = null,
    val destination: Destination? = null): Parcelable {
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
         * valueOf throws for a state name that no SplashStateType constant matches.
         */
        override fun createFromParcel(parcel: Parcel): SplashState = SplashState(
            SplashStateType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<SplashState?> = arrayOfNulls(size)
    }
}
