package app.util

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the lifecycle has reached at least [Lifecycle.State.STARTED]. The observer
 * that waits for it is removed again however the wait ends.
 */
suspend fun Lifecycle.awaitStarted()
{
	if (!currentState.isAtLeast(Lifecycle.State.STARTED))
	{
		// Held outside the suspend block so the finally can remove the observer whether the wait
		// resumes, is cancelled or throws.
		val observerRef = Ref.ObjectRef<ScreenEventObject>()
		try
		{
			suspendCancellableCoroutine<Unit> { continuation ->
				val observer = ScreenEventObject(continuation)
				observerRef.element = observer
				addObserver(observer)
			}
		}
		finally
		{
			observerRef.element?.let { removeObserver(it) }
		}
	}
}
