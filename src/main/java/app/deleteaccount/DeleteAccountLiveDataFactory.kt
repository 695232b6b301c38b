/*
 * Supplies one of two view model objects, chosen by kind. Kind 0 gives a MutableLiveData that
 * starts in BASE with no URL or error, and any other kind gives an unlimited Channel.
 */
package app.deleteaccount

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

class DeleteAccountLiveDataFactory(
    arity: Int,
    private val kind: Int
): Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return MutableLiveData(
                DeleteAccountState(
                    type = DeleteAccountType.BASE,
                    privacyPolicyUrl = null,
                    error = null
                )
            )
            else ->  return Channel<Any>(Channel.UNLIMITED)
        }
    }

    companion object {
        /**
         * Both shared instances build a fresh object on every invoke call.
         */
        val stateLiveData = DeleteAccountLiveDataFactory(0, 0)
        val eventChannel = DeleteAccountLiveDataFactory(0, 1)
    }
}
