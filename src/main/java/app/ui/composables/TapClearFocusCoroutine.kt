/*
 * Suspends while watching for taps in this pointer scope and clears the focus manager's focus on
 * every tap, returning only when the gesture coroutine is cancelled.
 */
package app.ui.composables

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.TapClearFocusCoroutine(
    focusManager: FocusManager
) = detectTapGestures { focusManager.clearFocus() }
