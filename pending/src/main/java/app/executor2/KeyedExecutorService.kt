/*
 * Adapts an OrderedExecutor to the standard ExecutorService interface for one fixed key. Only
 * execute and submit(Callable) pass that key to the delegate, through enqueue and submitFor. The
 * Runnable submit overloads, invokeAll and invokeAny call the delegate's underlying service
 * directly, with no key. shutdownNow, awaitTermination and the state queries also act on that
 * whole service, not just on this key's work.
 */
package app.executor2

import threading.OrderedExecutor
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class KeyedExecutorService(
    val key: String,
    val delegate: OrderedExecutor
) : ExecutorService {

    /**
     * Goes through the delegate's own shutdown rather than its service, whereas shutdownNow below
     * calls the service directly.
     */
    override fun shutdown() {
        delegate.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {
        return delegate.service.shutdownNow()
    }

    override fun isShutdown(): Boolean {
        return delegate.service.isShutdown
    }

    override fun isTerminated(): Boolean {
        return delegate.service.isTerminated
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return delegate.service.awaitTermination(timeout, unit)
    }

    override fun <T : Any?> submit(task: Callable<T>): Future<T> {
        return delegate.submitFor(key, task)
    }

    /**
     * This overload and the one below hand the task to the service without the key, unlike
     * submit(Callable) above.
     */
    override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        return delegate.service.submit(task, result)
    }

    override fun submit(task: Runnable): Future<*> {
        return delegate.service.submit(task)
    }

    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.service.invokeAll(tasks)
    }

    override fun <T : Any?> invokeAll(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit
    ): MutableList<Future<T>> {
        return delegate.service.invokeAll(tasks, timeout, unit)
    }

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.service.invokeAny(tasks)
    }

    override fun <T : Any?> invokeAny(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit
    ): T {
        return delegate.service.invokeAny(tasks, timeout, unit)
    }

    /**
     * Keyed path with no Future returned; the command is handed to the delegate under this
     * instance's key.
     */
    override fun execute(command: Runnable) {
        delegate.enqueue(key, command)
    }
}
