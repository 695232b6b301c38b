package app.maintenance

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import maintenance.MaintenanceAction

/**
 * Creates the maintenance screen's state live data (index 0) or its unlimited action channel (any other index).
 */
class ViewModelFactories(private val index: Int) : () -> Any {

    /**
     * Every call makes a new instance. Index 0 starts from the default state, and any other index
     * yields a fresh unlimited channel.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> return MutableLiveData(MaintenanceState())
            else -> return Channel<MaintenanceAction>(Channel.UNLIMITED)
        }
    }

    companion object {
        @JvmField
        val stateLiveDataFactory = ViewModelFactories(0)

        @JvmField
        val sharedFlowFactory = ViewModelFactories(1)
    }


}
