/*
 * Keeps a trace worker and a crash configuration provider passed in at construction.
 */
package crashreporting

import apm.traces.ApmTraceWorker
import crashconfig.CrashConfigurationProvider

class CrashConfigurationHolder(
    private val contextHolder: ApmTraceWorker,
    private val crashConfigurationProvider: CrashConfigurationProvider,
) {

}
