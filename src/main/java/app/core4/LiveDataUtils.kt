package app.core4

import androidx.lifecycle.LiveData

fun LiveData<*>.requireValue(): Any {
    // A null value throws IllegalStateException naming the LiveData class.
    return checkNotNull(value) { "LiveData value was null: ${this::class.java.name}" }
}
