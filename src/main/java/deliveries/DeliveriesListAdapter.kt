/*
 * Feeds the deliveries RecyclerView from a list of ListItem rows, where each row's type enum picks
 * both its layout and how it is bound. getItemViewType returns that enum's ordinal, and
 * onCreateViewHolder maps the ordinal back to inflate the matching layout and holder.
 * onBindViewHolder then fills headers and delivery rows. While items is empty, the adapter reports
 * three placeholder rows, and each method checks that emptiness before indexing items.
 */
package deliveries

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ElementTapped
import app.core4.DateHelpers
import coil.load
import com.mireno.app.R
import java.util.Locale

class DeliveriesListAdapter(val eventHandler: DeliveriesListEventHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stable IDs are on, but getItemId returns the position, so an ID belongs to a slot rather
     * than to an item.
     */
    init { setHasStableIds(true) }

    /**
     * This is a plain property with no notification. Whoever replaces it must call a notify method
     * afterwards, as the list event handler does.
     */
    var items: List<ListItem> = emptyList()

    override fun getItemCount(): Int {
        // number of items to display when still on first load
        return if (items.isEmpty()) {
            // An empty list still shows three INITIAL_LOADING placeholder rows. That is why
            // getItemViewType and onBindViewHolder test isEmpty before reading items[position].
            3
        } else {
            items.count()
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @Suppress("LocalVariableName")
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            // The enum ordinal is the view-type int, and onCreateViewHolder turns it back into the
            // enum with values()[viewType].
            ItemViewType.INITIAL_LOADING.ordinal
        } else {
            val _item = items[position]

            (_item.type as ItemViewType).ordinal
        }
    }

    @Suppress("LocalVariableName")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = if (items.isEmpty()) {
            ItemViewType.INITIAL_LOADING
        } else {
            // The branch is chosen from the row's type field, and each branch then casts the row
            // to a concrete class. A DATE_HEADER type on a row that is not a DateHeader would
            // throw ClassCastException.
            items[position].type as ItemViewType
        }

        // todo maybe update these to look at item itself so viewType and item can always agree?
        when (viewType) {
            ItemViewType.DATE_HEADER -> {
                val listItem = items[position] as DateHeader

                val context = holder.itemView.context
                val rawHeaderText = context.resources.getString(listItem.titleResId)

                val header = holder as HeaderViewHolder
                val headerText =
                        if (listItem.capitalize) {
                            // Uppercasing follows the device's default locale.
                            rawHeaderText.uppercase(Locale.getDefault())
                        } else {
                            rawHeaderText
                        }
                header.headerText.text = headerText
            }
            ItemViewType.STATUS_HEADER -> {
                val listItem = items[position] as StatusHeader
                val header = holder as HeaderViewHolder

                header.headerText.setText(listItem.resId)
            }
            ItemViewType.DELIVERY -> {
                val deliveryViewItem: Delivery = items[position] as Delivery
                val deliveryViewHolder = holder as DeliveryViewHolder
                // Tags the row view with an ElementTapped event named "delivery", stored under the
                // analytics tag ID.
                deliveryViewHolder.itemView.setTag(R.id.vTag_analyticsEvent, ElementTapped("delivery"))

                // ripple background on touch
                val itemView = deliveryViewHolder.itemView
                val outValue = TypedValue()
                // Resolves the theme's selectableItemBackground to a resource ID on every bind, so
                // recycled rows keep the touch ripple.
                itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                itemView.setBackgroundResource(outValue.resourceId)

                val delivery = deliveryViewItem.delivery

                // A null carrier name selects the generic address string. Otherwise the name is
                // formatted into the address template.
                val addressText =
                        when (val centerName = delivery.carrierName) {
                            null -> deliveryViewHolder.itemView.context.getString(R.string.delivery_item_generic_address_text)
                            else -> deliveryViewHolder.itemView.context.getString(R.string.delivery_item_address_text, centerName)
                        }

                deliveryViewHolder.addressView.text = addressText
                deliveryViewHolder.dateView.text = delivery.deliveryAreaName

                val notes = delivery.notes
                deliveryViewHolder.statusView.text = notes
                // Null or empty notes hide the status line entirely with GONE, so the row leaves
                // no blank gap.
                deliveryViewHolder.statusView.visibility = if (notes.isNullOrEmpty()) View.GONE else View.VISIBLE

                // RELATIVE shows receivedAt as a relative date, and TIME shows it as a clock time.
                when (deliveryViewItem.timeFormat) {
                    TimeFormat.RELATIVE -> deliveryViewHolder.titleView.text = DateHelpers.formatRelativeDate(delivery.receivedAt)
                    TimeFormat.TIME -> deliveryViewHolder.titleView.text = DateHelpers.formatTime(delivery.receivedAt)
                }

                val url = delivery.imageThumb
                // The envelope drawable is shown while loading, on a load error, and when the URL
                // is null.
                deliveryViewHolder.iconView.load(url) {
                    placeholder(R.drawable.ic_envelope)
                    error(R.drawable.ic_envelope)
                    fallback(R.drawable.ic_envelope)
                }
            }
            ItemViewType.PROGRESS -> {
                // todo nothing for now
            }
            ItemViewType.INITIAL_LOADING -> {
                // todo nothing for now
            }
        }
    }

    @Suppress("LocalVariableName")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Relies on viewType being an ordinal produced by getItemViewType.
        val viewItemType: ItemViewType = ItemViewType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(viewItemType.layoutResId, parent, false)

        return when (viewItemType) {
            ItemViewType.DATE_HEADER -> HeaderViewHolder(itemView)
            ItemViewType.STATUS_HEADER -> HeaderViewHolder(itemView)
            // Delivery holders receive the adapter itself; the two header types share
            // HeaderViewHolder, and both loading types share LoadingViewHolder.
            ItemViewType.DELIVERY -> DeliveryViewHolder(this, itemView)
            ItemViewType.PROGRESS -> LoadingViewHolder(itemView)
            ItemViewType.INITIAL_LOADING -> LoadingViewHolder(itemView)
        }
    }
}
