/*
 * Supplies lazy factories for the group action screen: a LiveData seeded with the BASE type, no
 * action and no error, or an event channel from ChannelFactory.
 */
package app.hilt.base

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

internal class GroupActionStateLiveDataLambda(kind: Int) : () -> Any {

    // kind 0 builds the initial state holder, any other kind an unlimited event channel
    @Suppress("UNCHECKED_CAST")
    private val create: () -> Any = when(kind) {
        0 -> {
            { MutableLiveData(GroupActionState(type = GroupActionType.BASE, action = GroupAction.NONE, error = null)) }
        }
        else -> {
            { ChannelFactory.createChannel<GroupActionEvent>(Int.MAX_VALUE, 6, null) }
        }
    } as () -> Any
    /**
     * Each call builds a fresh object, so the two shared companion instances never hand out the
     * same holder twice.
     */
    override fun invoke() = create()

    companion object {
        @JvmField
        val createInitialState = GroupActionStateLiveDataLambda(0)

        @JvmField
        val createEventChannel = GroupActionStateLiveDataLambda(1)
    }

}
