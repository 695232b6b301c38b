package app.concurrency.executors

import app.components.ComponentFactory
import app.components.Qualified
import app.concurrency.CoroutineDispatcherWrapper
import app.concurrency.annotations.BackgroundExecutor
import app.concurrency.annotations.BlockingExecutor
import app.concurrency.annotations.LightweightExecutor
import app.concurrency.annotations.NonBlockingExecutor
import java.util.concurrent.Executor

/**
 * Each provider takes the Executor registered under its qualifier annotation and wraps it as a
 * coroutine dispatcher.
 */
fun interface ExecutorProvider : ComponentFactory {

    companion object {
        /**
         * JvmField exposes these as static fields to Java callers.
         */
        @JvmField
        val BACKGROUND_DISPATCHER = ExecutorProvider {
            CoroutineDispatcherWrapper(
                it[Qualified(BackgroundExecutor::class.java, Executor::class.java)]
            )
        }

        @JvmField
        val LIGHTWEIGHT_DISPATCHER = ExecutorProvider {
            CoroutineDispatcherWrapper(
                it[Qualified(LightweightExecutor::class.java, Executor::class.java)]
            )
        }

        @JvmField
        val BLOCKING_DISPATCHER = ExecutorProvider {
            CoroutineDispatcherWrapper(
                it[Qualified(BlockingExecutor::class.java, Executor::class.java)]
            )
        }

        @JvmField
        val NON_BLOCKING_DISPATCHER = ExecutorProvider {
            CoroutineDispatcherWrapper(
                it[Qualified(NonBlockingExecutor::class.java, Executor::class.java)]
            )
        }
    }
}
