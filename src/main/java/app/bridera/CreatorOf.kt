package app.bridera

import android.os.Parcelable

/**
 * The CREATOR of a Parcelable class, also of a @Parcelize one (whose generated CREATOR Kotlin
 * code cannot name).
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> creatorOf(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
