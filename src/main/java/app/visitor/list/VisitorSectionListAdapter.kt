package app.visitor.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.core.AvatarOutlineProvider
import app.core4.DateHelpers


import coil.request.ImageRequest

import com.mireno.app.R
import com.mireno.data.legacy.models.Visitor

import app.analytics2.ElementTapped
import app.toolbar.CircleTextDrawable

/**
 * Adapter for displaying a list of `VisitorItem`, `StatusHeader`, `DateHeader` and `LoadingItem`
 * using `DiffUtil` for efficient updates.
 *
 * Supports multiple view types for different list items, including:
 * - Visitor entries
 * - Status headers
 * - Date headers
 * - Loading item
 *
 * Each visitor item view is tagged with an `ElementTapped` for analytics.
 *
 * @property listener Callback used for emitting view events such as item clicked.
 */
class VisitorSectionListAdapter(
    val listener: (Any?, Any?) -> Unit
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(VisitorDiffCallback()) {
    init {
        // Stable IDs stay off; DiffUtil tracks rows across updates.
        setHasStableIds(false)
    }

    override fun getItemId(position: Int): Long {
        // The ID is the position, so an item that moves gets a new ID, and whatever lands at an
        // old position takes over that ID.
        return position.toLong()
    }

    /**
     * Assigns view type to each list item based on its type ordinal.
     */
    override fun getItemViewType(position: Int): Int =
        currentList[position].type.ordinal

    /**
     * Creates a ViewHolder based on the viewType.
     * Inflates the corresponding layout for each known section/header/item type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Reverses getItemViewType. The view type is the ItemType ordinal, so this lookup holds
        // for any enum order.
        val layout = ListItem.ItemType.values()[viewType]
        val view: View = LayoutInflater
            .from(parent.context).inflate(layout.layoutRes, parent, false)
        // The when is exhaustive over ItemType, so a new type will not compile until it gets a
        // holder here. Both header types share HeaderViewHolder.
        return when (layout) {
            ListItem.ItemType.DATE_TITLE -> HeaderViewHolder(view)
            ListItem.ItemType.TITLE -> HeaderViewHolder(view)
            ListItem.ItemType.INITIAL_LOADING -> SectionViewHolder(view)
            ListItem.ItemType.VISITOR -> VisitorViewHolder(
                adapter = this@VisitorSectionListAdapter,
                view = view
            )
        }
    }

    /**
     * Binds data to the ViewHolder depending on the actual list item type.
     * Sets captions, text, timestamps, and loads the avatar image.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts below rely on onCreateViewHolder pairing each type with its holder. A mismatch
        // throws ClassCastException.
        when (currentList[position].type) {
            ListItem.ItemType.TITLE -> {
                holder as HeaderViewHolder
                val item = currentList[position] as StatusHeader
                holder.title.setText(item.resId)
            }

            ListItem.ItemType.DATE_TITLE -> {
                holder as HeaderViewHolder
                val dateTitle = currentList[position] as DateHeader
                holder.title.text = dateTitle.title
            }

            ListItem.ItemType.VISITOR -> {
                val visitorItem = currentList[position] as VisitorItem
                holder as VisitorViewHolder
                holder.bind(visitorItem.visitor)
            }

            // The loading row has no data to bind.
            ListItem.ItemType.INITIAL_LOADING -> {}
        }
    }

    /**
     * Binds a [Visitor] to the UI, setting visitor details and loading avatar via Coil.
     */
    private fun VisitorViewHolder.bind(item: Visitor) {
        // The tag is set again on every bind because holders are reused for other visitors.
        itemView.setTag(
            R.id.view_tag,
            ElementTapped("visitor", item.fullName)
        )
        nameView.text = item.fullName
        typeView.text = item.visitorType

        val arrivalTime = DateHelpers.formatTime(item.dateArrivalTime)
        arrivalView.text = arrivalTime

        departureView.text = item.dateDepartureTime?.let {
            DateHelpers.formatTime(it)
        }

        avatarView.run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The outline from AvatarOutlineProvider, with clipToOutline, limits where the avatar
            // image is drawn.
            outlineProvider =
                AvatarOutlineProvider()
            clipToOutline = true

            val avatarUrl = item.avatarUrl
            // The request is enqueued, so the image arrives in avatarView after this bind returns.
            coil.Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).apply {
                    data(avatarUrl)
                    target(this@run)
                    // Initials drawable shown while loading, on error and when there is no avatar
                    val initials = CircleTextDrawable(
                        context = this@bind.itemView.context,
                        fullName = item.fullName.orEmpty(),
                        textSizeRes = R.dimen.account_avatar_text_size
                    )
                    crossfade(true)
                    placeholder(initials)
                    error(initials)
                    fallback(initials)
                }.build()
            )
        }
    }
}
