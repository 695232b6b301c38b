package app.util

import android.app.Activity
import android.view.MotionEvent
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Shared callback whose behaviour as a function depends on [flag]: 0 cancels a call, 1 registers
 * fragment lifecycle callbacks on an activity, 2 forwards a pair of values and any other value
 * passes a touch event through the remaining interceptors. As an OkHttp callback it resumes the
 * continuation held in [arg2].
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter : Callback, (Any?) -> Any? {

	@JvmField val flag: Int

	@JvmField val arg1: Any?

	@JvmField val arg2: Any?

	constructor(flag: Int, arg1: Any?, arg2: Any?) {
		this.flag = flag
		this.arg1 = arg1
		this.arg2 = arg2
	}

	constructor(reachabilityWatcher: apm.traces.A_2) {
		this.flag = 1
		// arg2 is set before arg1 because this is passed out while arg1 is still unassigned.
		this.arg2 = reachabilityWatcher
		this.arg1 = bk.a_2(this)
	}

	override fun invoke(value: Any?): Any? {
		when (flag) {
			0 -> {
				// Any failure from cancel is swallowed, so this branch always returns Unit.
				try {
					(arg1 as Call).cancel()
				} catch (ignored: Throwable) {
				}
				return kotlin.Unit
			}
			1 -> {
				val activity = value as Activity
				val fragmentManager = activity.getFragmentManager()
				fragmentManager.registerFragmentLifecycleCallbacks(arg1 as bk.a_2, true)
				return kotlin.Unit
			}
			2 -> {
				val second = value as Ei.c_2
				(arg1 as fj.k_2).d(arg2 as Ei.c_2, second)
				return kotlin.Unit
			}
			else -> {
				val event = value as MotionEvent
				val iterator = arg2 as Iterator<*>
				// Each interceptor gets this adapter and the shared iterator; once exhausted,
				// dispatchTouchEvent's result picks the return value.
				return if (iterator.hasNext()) (iterator.next() as w1.c_2).a(event, this)
				else if ((arg1 as hg.e_2).u.dispatchTouchEvent(event)) gg.c_2.b
				else gg.e_2.a
			}
		}
	}

	override fun onFailure(call: Call, e: IOException) {
		// Failures of a cancelled call are dropped, so only live calls resume the continuation
		// with the exception.
		if (!call.isCanceled()) {
			(arg2 as CancellableContinuation<Response>).resumeWithException(e)
		}
	}

	override fun onResponse(call: Call, response: Response) {
		(arg2 as CancellableContinuation<Response>).resume(response)
	}
}
