package app.toolbar

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * Collects the `value` of [state] through [snapshotFlow] and invokes [onChange]
 * for every emitted value, including the initial one.
 *
 * @param state The state to observe (`State<*>`), typically a [androidx.compose.runtime.MutableState].
 * @param onChange Callback invoked for each observed value of [state].
 */
suspend fun ToolbarStateObserver(
    state: State<*>,
    onChange: () -> Unit
) {
    // snapshotFlow emits only when the value differs from the previous one, and onChange never
    // receives it. collect suspends until the calling coroutine is cancelled.
    snapshotFlow { state.value }.collect { onChange() }
}
