/*
 * Shows available rooms in a RecyclerView, with placeholder rows while the list is empty.
 * Selection is tracked in `selectedIndex` and in companion fields that `RoomSelectionAnimator` and
 * `SelectionScrollListener` also read and change. Constructing an adapter resets those shared
 * fields, so they describe the most recently created adapter. Room rows use `RoomViewHolder2`,
 * whose clicks go to the `RoomScreenLambda` callback, and placeholders use `RoomViewHolder`.
 */
package app.room

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.setStartDrawable
import app.analytics2.ElementTapped
import app.callbacks.RoomScreenLambda
import app.card.AvailableRoom
import coil.load
import coil.size.Scale
import com.mireno.app.R

class RoomListAdapter(val repository: RoomScreenLambda) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rooms: List<AvailableRoom> = emptyList()
    /**
     * Null means no row is selected; otherwise a row counts as selected when its position equals
     * this index.
     */
    var selectedIndex: Int? = null

    companion object {
        var lastClickedPosition: Int = RecyclerView.NO_POSITION
        /**
         * Both maps store position to itself, so a position is "present" when the entry equals its
         * key; they live in the companion so the animator and scroll listener can reach them
         * without an adapter reference.
         */
        lateinit var lastSelectedPositions: HashMap<Int, Int>
        lateinit var wrongSelectedPositions: HashMap<Int, Int>
    }

    init {
        lastSelectedPositions = HashMap<Int, Int>()
        wrongSelectedPositions = HashMap<Int, Int>()
        lastClickedPosition = RecyclerView.NO_POSITION
        // Ids are the positions themselves (see getItemId), so a row's id changes if its position
        // changes.
        setHasStableIds(true)
    }

    // Four placeholder rows are shown while the room list is empty
    override fun getItemCount(): Int = if (rooms.isEmpty()) 4 else rooms.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int =
        if (rooms.isEmpty()) DeleteAccountType.INITIAL_LOADING.ordinal else DeleteAccountType.ROOM.ordinal

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            if (itemCount > 0) {
                recyclerView.addOnScrollListener(SelectionScrollListener(layoutManager, this))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = if (rooms.isEmpty()) DeleteAccountType.INITIAL_LOADING else DeleteAccountType.ROOM
        when (viewType) {
            DeleteAccountType.ROOM -> {
                // The holder reads rooms and selectedIndex through its own adapter reference,
                // which is this adapter.
                holder as RoomViewHolder2
                val adapter = holder.adapter
                val r = adapter.rooms[position]
                val selectedIndex = adapter.selectedIndex
                holder.selected = selectedIndex != null && position == selectedIndex
                // A position recorded in lastSelectedPositions is notified as changed again on the
                // next main-looper turn, which can rerun the change animation for that row.
                if (lastSelectedPositions[position] == position) {
                    Handler(Looper.getMainLooper()).post(ItemChangedNotifier(adapter, position, 1))
                }

                with(holder) {
                    nameView.text = r.name
                    subtitleView.text = r.amenitiesDetail
                    capacityView.text = r.availableTime
                    // A null proximity hides the badge; otherwise its drawableRes becomes the
                    // badge's start icon.
                    val aiDrawableName = r.proximity
                    badgeView.visibility =
                        if (aiDrawableName == null) View.GONE else View.VISIBLE
                    badgeView.setStartDrawable(aiDrawableName?.drawableRes)
                    imageView.load(r.imgUrl) {
                        crossfade(true)
                        scale(Scale.FILL)
                    }
                }
                // Tags the row for analytics with the room's name.
                holder.itemView.setTag(R.id.analytics_tap_tag, ElementTapped("room", r.name))
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout comes from the viewType index, but the holder class is picked from whether
        // rooms is empty at creation time.
        val type = DeleteAccountType.values()[viewType]
        val view =
            LayoutInflater.from(parent.context).inflate(type.layoutResId, parent, false)
        val viewType =
            if (rooms.isEmpty()) DeleteAccountType.INITIAL_LOADING else DeleteAccountType.ROOM
        return when (viewType) {
            DeleteAccountType.ROOM -> RoomViewHolder2(this, view)
            else -> RoomViewHolder(view)
        }
    }

}
