package app.core4

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.requireValue(): T & Any {
    // A null value throws IllegalStateException naming the LiveData class.
    return checkNotNull(value) { "LiveData value was null: ${this::class.java.name}" }
}

/**
 * [requireValue] for callers that name this file's class, from Kotlin and Java alike.
 */
object LiveDataUtils {
    @JvmStatic
    fun <T> requireValue(liveData: LiveData<T>): T & Any =
        checkNotNull(liveData.value) { "LiveData value was null: ${liveData::class.java.name}" }

    @JvmName("requireValueOf")
    fun <T> LiveData<T>.requireValue(): T & Any = requireValue(this)
}
