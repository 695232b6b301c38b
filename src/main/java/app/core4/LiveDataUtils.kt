package app.core4

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.requireValue(): T {
    // A null value throws IllegalStateException naming the LiveData class.
    return checkNotNull(value) { "LiveData value was null: ${this::class.java.name}" }
}

/** The same check for callers that name it as LiveDataUtils.requireValue(liveData) (Java too) or import it from here. */
object LiveDataUtils {
    @JvmStatic
    fun <T> requireValue(liveData: LiveData<T>): T =
        checkNotNull(liveData.value) { "LiveData value was null: ${liveData::class.java.name}" }

    @JvmName("requireValueOf")
    fun <T> LiveData<T>.requireValue(): T = requireValue(this)
}
