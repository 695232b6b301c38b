package app.deleteaccount

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory
import kotlin.jvm.internal.Lambda

class DeleteAccountLiveDataFactory(
    arity: Int,
    private val kind: Int
): Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            // kind 0 gives the starting state: BASE type, with no URL and no error.
            0 -> return MutableLiveData(
                DeleteAccountState(
                    type = DeleteAccountType.BASE,
                    privacyPolicyUrl = null,
                    error = null
                )
            )
            else ->  return ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
        }
    }

    companion object {
        val stateLiveData = DeleteAccountLiveDataFactory(0, 0)
        val eventChannel = DeleteAccountLiveDataFactory(0, 1)
    }
}
