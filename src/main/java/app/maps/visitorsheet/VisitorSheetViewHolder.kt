/*
 * Binds a list row in one of two modes chosen by the constructor int: 0 shows a visitor with an
 * avatar, a name and an arrival line, and 1 shows a map filter chip. The init block finds
 * different views for each mode, so mainView is an ImageView in one mode and a CardView in the
 * other. bind, initViews and setItemListener each branch on the same id. The casts in these
 * methods hold only when the layout matches the mode.
 */
package app.maps.visitorsheet

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.core.CircleOutlineProvider
import app.core.setStartDrawable
import app.core4.DateHelpers
import app.core5.NameColorUtils
import app.maps.filter.DateMode
import app.maps.filter.MapFilterItem
import app.maps.filter.MapFilterListener
import app.maps.filter.MapToolbarIntent
import app.resources.UserTextUtils
import app.toolbar.CircleTextDrawable
import coil.Coil
import coil.request.ImageRequest
import com.mireno.app.R

class VisitorSheetViewHolder(itemView: View, i: Int) : BaseViewHolder(itemView) {
    private val id: Int = i
    private val mainView: View
    private val textView: TextView
    /**
     * In visitor mode this holds the arrival TextView. In filter mode it holds the most recently
     * bound MapFilterItem, which the click listener reads when a click happens.
     */
    private var extra: Any? = null

    init {
        // Any id other than 1 looks up the avatar, name and extra views; only 1 looks up the card
        // layout.
        if (i != 1) {
            val imageView = itemView.findViewById<ImageView>(R.id.image_view_2)
            mainView = imageView
            this.textView = itemView.findViewById<TextView>(R.id.text_view_2)
            extra = itemView.findViewById<TextView>(R.id.extra)
        } else {
            this.textView = itemView.findViewById(R.id.text_view)
            val cardView = itemView.findViewById<CardView>(R.id.card_view_2)
            mainView = cardView
        }
    }

    /**
     * Casts mainView to CardView, so this works only in filter mode. Only a selected item of one
     * of the five listed filter types gets its gem color; every other case gets a white card and
     * the default text color.
     */
    fun applyFilterStyle(mapFilterItem: MapFilterItem) {
        val res = itemView.resources
        val selected = mapFilterItem.isSelected
        val cardView = mainView as CardView
        if (selected) {
            val toolbarFilter = mapFilterItem.filter
            val type = toolbarFilter.type
            if (type == DateMode.FILTER_AMENITY||type == DateMode.FILTER_NEIGHBORHOOD||type == DateMode.FILTER_AVAILABLE_DESKS
                ||type == DateMode.FILTER_AVAILABLE_ROOMS||type == DateMode.FILTER_CAPACITY ) {
                val gemColor = mapFilterItem.gemColor
                // A blend ratio of 0.93 toward white (-1 is opaque white) keeps 7% of the gem
                // color. For 0xFFFF0000 the green and blue channels become 237, which gives a pale
                // tint of 0xFFFFEDED.
                cardView.setCardBackgroundColor(ColorStateList.valueOf(ColorUtils.blendARGB(gemColor, -1, 0.93f)))
                textView.setTextColor(gemColor)
            } else {
                cardView.setCardBackgroundColor(ColorStateList.valueOf(-1))
                textView.setTextColor(res.getColor(R.color.toggle_options_lambda_color, null))
            }

        } else {
            cardView.setCardBackgroundColor(ColorStateList.valueOf(-1))
            textView.setTextColor(res.getColor(R.color.toggle_options_lambda_color, null))
        }
    }

    override fun bind(listItem: ListItem) {
        if (this.id == 0) {
            if (listItem is VisitorSheetItem) {
                val visitor = listItem.visitor
                val name: String? = visitor.fullName
                // A null name becomes empty, so the initials and color helpers still get a string.
                val placeholderName = name ?: ""
                val context = itemView.context
                val initials = UserTextUtils.initials(placeholderName)
                val color = NameColorUtils.colorForName(placeholderName)
                val text = CircleTextDrawable(context, placeholderName, initials, R.dimen.employee_search_result_items, color)
                val imageUrl = visitor.avatarUrl
                val imageLoader = Coil.imageLoader((mainView as ImageView).context)
                val requestBuilder = ImageRequest.Builder((mainView as ImageView).context)
                requestBuilder.data(imageUrl)
                requestBuilder.target(mainView as ImageView)
                requestBuilder.crossfade(true)
                // The initials drawable is the placeholder, the error image and the fallback, so
                // it shows while loading, when the load fails, and when avatarUrl is null.
                requestBuilder.placeholder(text)
                requestBuilder.error(text)
                requestBuilder.fallback(text)
                val imageRequest = requestBuilder.build()
                // The load runs asynchronously and puts its result straight into the ImageView
                // target.
                imageLoader.enqueue(imageRequest)
                val res = itemView.resources
                textView.text = visitor.fullName
                val arrived: String
                // Arrived visitors show a fixed label; the others show a day label for their
                // arrival date.
                if (visitor.arrived) {
                    arrived = res.getString(R.string.visitor_sheet_view_holder_arrived)
                } else {
                    val context = itemView.context
                    val dateArrivalTime = visitor.dateArrivalTime
                    arrived = DateHelpers.formatDayLabel(context, dateArrivalTime)
                }
                // The line joins the arrival label with the formatted arrival time through one
                // format string.
                val string = res.getString(R.string.visitor_sheet_view_holder_string, arrived, DateHelpers.formatTime(visitor.dateArrivalTime))
               val text1 = extra as TextView
                text1.text = string
            }
        } else {
            if (listItem is MapFilterItem) {
                extra = listItem
                val mapFilterItem = listItem
                val toolbarFilter = mapFilterItem.filter
                // A literal title wins; without one, the title comes from titleResource.
                var displayText = toolbarFilter.title ?: getString2(toolbarFilter.titleResource)
                textView.text = displayText
                val iconResource: Int = toolbarFilter.iconResource
                // Drawables are cleared first because rows are reused, and a previous filter's
                // icon or caret would otherwise stay visible.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                if (iconResource != 0) {
                    textView.setStartDrawable(iconResource)
                }
                if (toolbarFilter.showBottomCarot) {
                    val drawables = textView.compoundDrawablesRelative
                    // Keeps the start, top and bottom drawables and puts the caret in the end
                    // slot.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], itemView.context.getDrawable(R.drawable.visitor_sheet_view_holder_text), drawables[3])
                }
                applyFilterStyle(mapFilterItem)
            }
        }
    }

    /**
     * Visitor rows crop the avatar into a circle by clipping to a circular outline.
     */
    override fun initViews() {
        if (this.id == 0) {
            val imageView = mainView as ImageView
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.outlineProvider = CircleOutlineProvider()
            imageView.clipToOutline = true
        }
    }

    /**
     * In filter mode, only a MapFilterListener gets a click handler, and any other listener is
     * ignored; visitor mode passes the listener to the base class.
     */
    override fun setItemListener(itemListener: ItemListener) {
        if (this.id == 1) {
            if (itemListener is MapFilterListener) {
                // The safe cast makes a click before any filter item is bound do nothing.
                itemView.setOnClickListener { (extra as? MapFilterItem)?.let { itemListener.viewModel.onAction(MapToolbarIntent.ToolbarItemClicked(it.filter)) } }
            }
        } else {
            super.setItemListener(itemListener)
        }
    }
}
