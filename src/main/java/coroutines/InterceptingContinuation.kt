/*
 * Continuation base that wraps itself with the context's ContinuationInterceptor when first asked
 * and caches that wrapper until release. When no context is given it takes the one from its
 * completion, and reading context throws if neither supplied one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl as BaseContinuation
import kotlin.coroutines.jvm.internal.CompletedContinuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation : BaseContinuation {
    @Transient
    private var intercepted: Continuation<Any?>? = null

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    constructor(context: CoroutineContext?, completion: Continuation<Any?>?) : super(completion) {
        _context = context
    }

    constructor(completion: Continuation<Any?>?) : this(
        completion?.context,
        completion
    )

    /**
     * Asks the interceptor only once and caches the answer. If the context has no interceptor, the
     * continuation caches and returns itself.
     */
    fun intercepted(): Continuation<Any?> {
        var intercepted = this.intercepted
        if (intercepted == null) {
            intercepted = context[ContinuationInterceptor]
                ?.interceptContinuation(this)
                ?: this
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        if (intercepted != null && intercepted !== this) {
            // Only a wrapper made by the interceptor is handed back; a cached self reference means
            // nothing was intercepted.
            context[ContinuationInterceptor]!!
                .releaseInterceptedContinuation(intercepted)
        }
        // After release, intercepted() returns this completed marker instead of intercepting
        // again.
        this.intercepted = CompletedContinuation
    }
}
