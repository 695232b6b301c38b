/*
 * Supplies initial values: sign-in state with type BASE, automatic sign-in off and no error, plus
 * an action channel.
 */
package autosignin

import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData

object AutoSignInStateFactory : () -> MutableLiveData<AutoSignInState> {
    override fun invoke(): MutableLiveData<AutoSignInState> = MutableLiveData(
        AutoSignInState(
            type = StatusType.BASE, automaticSignInEnabled = false,
            error = null
        )
    )
}

object AutoSignInActionChannelFactory : () -> Any? {
    /**
     * A capacity of Int.MAX_VALUE equals Channel.UNLIMITED, so send never suspends on a full
     * buffer.
     */
    override fun invoke(): Any? = Channel<Any?>(Int.MAX_VALUE)
}
