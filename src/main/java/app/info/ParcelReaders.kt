package app.info

import android.os.Parcel
import android.os.Parcelable

/** Reads a string written after a 0/1 presence flag (0 = null). */
fun Parcel.readNullableString(): String? = if (readInt() == 0) null else readString()

/** Reads a value written by writeParcelable, with the class loader of [T]. */
inline fun <reified T : Parcelable> Parcel.readParcelable(): T? = readParcelable(T::class.java.classLoader)

/** Reads a value written by its own writeToParcel after a 0/1 presence flag (0 = null), through [T]'s CREATOR. */
inline fun <reified T : Parcelable> Parcel.readNullableParcelable(): T? {
    if (readInt() == 0) return null
    @Suppress("UNCHECKED_CAST")
    val creator = T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
    return creator.createFromParcel(this)
}
