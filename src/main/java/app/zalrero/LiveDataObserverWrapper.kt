package app.zalrero

import androidx.lifecycle.Observer

/** Observes a LiveData of the call screens by handing each value to [handler]; [kind] names the screen. */
class LiveDataObserverWrapper<T>(private val handler: (T) -> Any?, private val kind: Int = 0) : Observer<T> {
    override fun onChanged(value: T) {
        handler(value)
    }
}
