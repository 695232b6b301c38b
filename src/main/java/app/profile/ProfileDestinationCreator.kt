package app.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * Creator of a profile destination object: reads the constant Int the object wrote and always
 * gives back [destination] itself.
 */
class ProfileDestinationCreator<T : Any>(private val destination: T) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        parcel.readInt()
        return destination
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        java.lang.reflect.Array.newInstance(destination.javaClass, size) as Array<T?>
}
