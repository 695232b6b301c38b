package app.core4

import androidx.lifecycle.LiveData

/**
 * The function-call form of [LiveData.requireValue] (`requireValue(state)`), which the decompiled
 * callers use beside the extension form; both resolve through `import app.core4.requireValue`.
 */
fun <T> requireValue(liveData: LiveData<T>): T & Any = liveData.requireValue()
