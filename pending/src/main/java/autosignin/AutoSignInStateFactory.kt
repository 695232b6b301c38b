package autosignin

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

object AutoSignInStateFactory : () -> MutableLiveData<AutoSignInState> {
    /**
     * Each call builds a new LiveData starting at BASE, with auto sign-in off and no error.
     */
    override fun invoke(): MutableLiveData<AutoSignInState> = MutableLiveData(
        AutoSignInState(
            type = StatusType.BASE, automaticSignInEnabled = false,
            error = null
        )
    )
}

object AutoSignInActionChannelFactory : () -> Any? {
    override fun invoke(): Any? = ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
}
