/*
 * Lets producer coroutines be built and awaited through kotlinx.coroutines members that are
 * otherwise not visible, which the suppressed warnings permit. produce opens a channel, wraps it
 * in a ProducerCoroutine in the given scope and starts the block at once. Inside that block,
 * awaitClose keeps the producer suspended until its channel closes, then runs the cleanup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core4

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit): Unit {
    // Throws IllegalStateException when called from any coroutine other than the producer itself.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs on normal close and also when the wait is cancelled, since cancellation surfaces
        // here as an exception.
        block.invoke()
    }
}

fun <E> produce(
    scope: CoroutineScope,
    capacity: Int = 0,
    block: suspend ProducerScope<E>.() -> Unit
): ProducerCoroutine<E> {
    val context = EmptyCoroutineContext
    // With the default capacity 0 this is a rendezvous channel, so each send suspends until a
    // receiver takes the element.
    val channel = Channel<E>(capacity, BufferOverflow.SUSPEND)
    val start = CoroutineStart.DEFAULT
    val newCo = scope.newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newCo, channel)
    // The coroutine serves as both the receiver of block and its completion.
    coroutine.start(start, coroutine, block)
    return coroutine
}
