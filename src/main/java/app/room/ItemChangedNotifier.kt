/*
 * A Runnable that redraws one adapter row when posted; every type value makes the same
 * notifyItemChanged(position) call.
 */
package app.room

class ItemChangedNotifier(
    private val adapter: RoomListAdapter,
    private val position: Int,
    private val type: Int
) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> adapter.notifyItemChanged(position)
            else -> adapter.notifyItemChanged(position)
        }
    }
}
