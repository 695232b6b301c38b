/*
 * Supplies the two objects the employee list view model needs, a LiveData holding the starting
 * EmployeeListState and a channel of EmployeeListAction, through the shared instances STATE and
 * CHANNEL.
 */
package app.ui.employees

import androidx.lifecycle.MutableLiveData
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

// Kind 0 builds the initial state holder, any other kind an unlimited channel.
class EmployeeListStateSupplier(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function0<Any> {

        /**
         * Each call builds a new object, so two invocations never share a LiveData or channel.
         */
        override fun invoke(): Any {
            when (kind) {
                0 -> {
                    // One List<Nothing> fits both the group and employee list types, because
                    // Nothing is a subtype of every type.
                    val emptyList = emptyList<Nothing>()
                    // The initial state is BASE on page 1, with empty strings, no destination,
                    // directory mode and no error.
                    return MutableLiveData(EmployeeListState(EmployeeListStateType.BASE, emptyList, null, emptyList, null, "", 1,
                        "", false, false, EmployeeListDestination.NONE, null, DirectoryMode.DIRECTORY, null))
                }
                else -> {
                    // An UNLIMITED capacity means sending an action never suspends, and actions
                    // wait in order until they are read.
                    return Channel<EmployeeListAction>(Channel.UNLIMITED)
                }
            }
        }

    companion object {
        @JvmField
        val STATE = EmployeeListStateSupplier(0, 0)

        @JvmField
        val CHANNEL = EmployeeListStateSupplier(0, 1)
    }
}
