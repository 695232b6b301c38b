/*
 * Adds the observer to the lifecycle when the disposable effect starts. It returns a disposable
 * built from the same lifecycle and observer, which Compose disposes when the effect leaves or its
 * keys change.
 */
package permission.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverRegistration(lifecycle: Lifecycle, observer: LifecycleEventObserver) :
    (DisposableEffectScope) -> DisposableEffectResult {
    val lifecycle = lifecycle
    val observer = observer
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer);
    }
}
