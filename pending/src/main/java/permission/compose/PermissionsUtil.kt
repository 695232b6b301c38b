package permission.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation.FragmentLifecycleObserver

@Composable
fun PermissionLifecycleCheckerEffect(permissionState: PermissionState, event: Lifecycle.Event){
    // The observer always listens for ON_RESUME, whatever event is passed in.
    val observer = remember(key1 = permissionState) {
        FragmentLifecycleObserver(9, Lifecycle.Event.ON_RESUME, permissionState)
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A new lifecycle or observer disposes the old registration before the new one is added.
    DisposableEffect(key1 = lifecycle, key2 = observer) {
        LifecycleObserverRegistration(lifecycle, observer)(this)
    }
}
