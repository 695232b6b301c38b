/*
 * Lazily builds one of two objects, chosen by kind: 0 gives a MutableLiveData seeded with the
 * default PermissionState, and any other kind gives an intent channel. The companion keeps one
 * initializer for each.
 */
package permission.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class PermissionStateInitializer(
    arity: Int,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                MutableLiveData(PermissionState())
            }
            else -> {
                // An unlimited buffer means senders never suspend waiting for the collector.
                Channel<PermissionIntent>(Channel.UNLIMITED)
            }
        }

    companion object {

        val stateLiveDataInitializer = PermissionStateInitializer(0, 0)

        val eventChannelInitializer = PermissionStateInitializer(0, 1)
    }
}
