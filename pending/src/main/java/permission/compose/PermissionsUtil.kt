/*
 * Registers a lifecycle observer for the given permission state and event on the current lifecycle
 * owner, inside a disposable effect.
 */
package permission.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation.FragmentLifecycleObserver

@Composable
fun PermissionLifecycleCheckerEffect(permissionState: PermissionState, event: Lifecycle.Event){
    // The observer listens for the event that is passed in.
    val observer = remember(key1 = permissionState, key2 = event) {
        FragmentLifecycleObserver(9, event, permissionState)
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A new lifecycle or observer disposes the old registration and registers again.
    DisposableEffect(key1 = lifecycle, key2 = observer) {
        LifecycleObserverRegistration(lifecycle, observer)(this)
    }
}
