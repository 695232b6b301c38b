/*
 * Two factory lambdas: each call builds either a fresh LiveData holding a default PermissionState
 * or a fresh unbounded intent channel.
 */
package app.permission

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class PermissionStateHolder {

    companion object {
        val STATE_LIVE_DATA: () -> MutableLiveData<PermissionState> = { MutableLiveData(PermissionState()) }
        val EVENT_CHANNEL: () -> Channel<PermissionIntent> = { Channel(Channel.UNLIMITED) }
    }
}
