package app.card

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] that builds each value with [read] and arrays with nulls. */
inline fun <reified T> createParcel(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = read(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/** Reads a value written after a 1 flag; a 0 flag stands for null (see StateError.writeToParcel). */
inline fun <T> Parcel.readOrNullIfUnwritten(read: () -> T): T? = if (readInt() == 0) null else read()

/** Reads a string that may have been written as null. */
fun Parcel.readStringOrNull(): String? = readString()
