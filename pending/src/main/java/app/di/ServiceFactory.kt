/*
 * Builds application services on demand through twelve shared function objects, each holding an
 * index that picks what invoke constructs. Every call runs a constructor afresh except index 4,
 * which hands back NullSink itself, and the result is typed Any?, so callers cast it. Indexes 1,
 * 2, 6, 8 and 11 read ExecutorProvider, AppModule or ConfigFactory at call time, not when the
 * factory is created.
 */
package app.di

import app.callbacks3.NetworkClient
import app.callbacks3.RetryPolicy
import app.clock.SystemClock2
import app.context.ContextService
import app.executors.ExecutorProvider
import app.modules.DefaultModule
import app.modules.SecondaryModule
import app.parsing.JsonParser
import app.provider.factories.ConfigFactory
import app.queue.TaskQueue
import app.report.enums.FileSink
import net.NullSink
import app.runner.ExecutorTaskRunner
import app.tasks3.Cache

class ServiceFactory private constructor(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Since the constructor is private, indexes are fixed to 0 through 11, and only
        // APP_CONTEXT_FACTORY reaches the else branch.
        return when (index) {
            0 -> JsonParser()
            1 -> ExecutorTaskRunner(ExecutorProvider.getInstance().scheduledExecutor)
            // transport() is called again on each invocation, as it is for Cache at index 8.
            2 -> NetworkClient(
                AppModule.transport(),
                AppModule.cache
            )
            3 -> RetryPolicy()
            4 -> NullSink
            5 -> FileSink()
            6 -> TaskQueue(
                ExecutorProvider.getInstance().orderedExecutor
            )
            7 -> SystemClock2()
            8 -> Cache(AppModule.transport())
            9 -> DefaultModule()
            10 -> SecondaryModule()
            else -> ContextService(ConfigFactory.context())
        }
    }

    companion object {
        val JSON_PARSER_FACTORY = ServiceFactory(0)
        val EXECUTOR_RUNNER_FACTORY = ServiceFactory(1)
        val NETWORK_CLIENT_FACTORY = ServiceFactory(2)
        val RETRY_POLICY_FACTORY = ServiceFactory(3)
        val NULL_SINK_FACTORY = ServiceFactory(4)
        val FILE_SINK_FACTORY = ServiceFactory(5)
        val TASK_QUEUE_FACTORY = ServiceFactory(6)
        val SYSTEM_CLOCK_FACTORY = ServiceFactory(7)
        val CACHE_FACTORY = ServiceFactory(8)
        val DEFAULT_MODULE_FACTORY = ServiceFactory(9)
        val SECONDARY_MODULE_FACTORY = ServiceFactory(10)
        val APP_CONTEXT_FACTORY = ServiceFactory(11)
    }
}
