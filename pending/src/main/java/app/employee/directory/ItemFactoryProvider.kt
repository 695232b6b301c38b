package app.employee.directory

import app.autosignin.adapter.BaseListAdapter
import app.core4.ChannelFactory

class ItemFactoryProvider(private val factoryType: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Type 0 builds a new BaseListAdapter on each invoke, and every other type delegates to
        // ChannelFactory.createChannel.
        return when (factoryType) {
            0 -> BaseListAdapter()
            else -> ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
        }
    }

    companion object {
        val itemsFactory = ItemFactoryProvider(0)
        val bufferFactory = ItemFactoryProvider(1)
    }
}
