package app.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * A creator for one class whose fields are read by [read], in the order its writeToParcel writes
 * them (CheckedInCard, DeliveryCard). The kind-numbered [TypedParcelCreator] class serves the rest.
 */
fun <T> TypedParcelCreator(read: Parcel.() -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = source.read()

        // Erased at run time: the array is an Object[] whatever T is.
        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
    }
