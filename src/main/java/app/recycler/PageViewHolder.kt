/*
 * Holds one card row's views, looked up once, and fills and shows parts of the card on request:
 * the thumbnail, the title and action text, and a button bar with one or two buttons. Its init
 * hands each clickable view a ClickHandler. The button methods set actionsShown and retryShown,
 * which those handlers read on every click to pick a callback and to decide whether to show a
 * spinner. Images are loaded asynchronously with Coil into the thumbnail.
 */
package app.recycler

import com.mireno.app.R
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.RoundedRectangle
import coil.imageLoader
import coil.request.ImageRequest
import app.core.arrangeButtons
import app.core.requireButtonsInLayout
import app.core.setStartDrawable
import app.core5.NameColorUtils
import app.resources.UserTextUtils
import app.toolbar.CircleTextDrawable
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyChip

/**
 * adapter is handed to every ClickHandler so clicks reach its callbacks and its current list.
 */
class PageViewHolder(
    val adapter: CardAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val container: ConstraintLayout = itemView.findViewById(R.id.cardview_container)
    val messageContainer: ConstraintLayout = itemView.findViewById(R.id.message_container)
    val cardView: CardView = itemView.findViewById(R.id.card_view)
    val buttonBar: ConstraintLayout = itemView.findViewById(R.id.cardview_button_bar)
    val iconImage: ImageView = itemView.findViewById(R.id.get_started_icon)
    val thumbnail: ImageView = itemView.findViewById(R.id.recycler_image_view)
    val endButton: EnvoyButton = itemView.findViewById(R.id.end_button)
    val startButton: EnvoyButton = itemView.findViewById(R.id.start_button)
    val closeButton: ImageButton = itemView.findViewById(R.id.close_button)
    val titleText: TextView = itemView.findViewById(R.id.title_textview)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitle_textview)
    val captionText: TextView = itemView.findViewById(R.id.caption_textview)
    val actionText: TextView = itemView.findViewById(R.id.action_textview)
    val detailText: TextView = itemView.findViewById(R.id.detail_textview)
    val chip: EnvoyChip = itemView.findViewById(R.id.recycler_title_chip)
    val footerText: TextView = itemView.findViewById(R.id.footer_textview)

    /**
     * Each clickable view gets its own handler with a fixed mode, so one holder routes five
     * different clicks. The whole row (view) uses mode 0, and the start button uses the secondary
     * constructor, which is mode 2.
     */
    init {
        view.setOnClickListener(ClickHandler(adapter, this, 0))
        actionText.setOnClickListener(ClickHandler(adapter, this, 1))
        startButton.setOnClickListener(ClickHandler(this, adapter))
        endButton.setOnClickListener(ClickHandler(adapter, this, 3))
        closeButton.setOnClickListener(ClickHandler(adapter, this, 4))
    }

    /**
     * Both flags are written by the button methods below and read by ClickHandler at click time.
     * They start false, so before any bind a start-button click goes to onDetailsClick.
     */
    var retryShown = false
    var actionsShown = false

    // image card thumbnail

    fun showImageCard(name: String, profileUrl: String) {

        // Flattens the card: no shadow, square corners and no compat padding.
        cardView.apply {
            elevation = 0f
            radius = 0f
            useCompatPadding = false
            visibility = View.VISIBLE
        }

        val context = itemView.context
        val initials = UserTextUtils.initials(name)
        val background = NameColorUtils.colorForName(name)

        // Built from the initials and from a color derived from name, then passed to Coil as the
        // request's fallback drawable.
        val fallback = CircleTextDrawable(
            context,
            name,
            initials,
            R.dimen.activity_comp_2,
            background
        )

        // Center-crops the image and clips it to the RoundedRectangle outline; clipToOutline has
        // no effect without an outline provider.
        thumbnail.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            outlineProvider = RoundedRectangle()
            clipToOutline = true
        }

        // The request is enqueued, so the method returns before the image is loaded and the image
        // arrives on the target later.
        thumbnail.context.imageLoader.enqueue(
            ImageRequest.Builder(thumbnail.context).apply {
                data(profileUrl)
                target(thumbnail)
                fallback(fallback)
            }.build()
        )
    }

    fun showImageResource(image: Int) {
        cardView.apply {
            cardElevation = 0f
            visibility = View.VISIBLE
        }

        // Undoes the outline clipping that showImageCard may have left on a recycled holder, so
        // resource images draw unclipped.
        thumbnail.apply {
            clipToOutline = false
            outlineProvider = null
        }

        thumbnail.context.imageLoader.enqueue(
            ImageRequest.Builder(thumbnail.context).apply {
                data(image)
                target(thumbnail)
            }.build()
        )
    }

    // card action buttons

    fun bindActions(type: CharSequence, hasActions: Boolean) {
        if (hasActions) {
            val startText = type.toString()
            val endText = itemView.context.getText(R.string.str_call_assistance_start_button).toString()
            // Makes sure both buttons are in the bar before the ConstraintSet below is cloned from
            // it and refers to their ids.
            buttonBar.requireButtonsInLayout(startButton, endButton)
            // stack the end button below the start button, both spanning the bar
            val cs = ConstraintSet()
            cs.apply {
                clone(buttonBar)
                connect(startButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(startButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(startButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(endButton.id, ConstraintSet.TOP, startButton.id, ConstraintSet.BOTTOM)
                connect(endButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(endButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Zero side margins let the end button span the bar exactly like the start button
                // above it.
                setMargin(endButton.id, ConstraintSet.START, 0)
                setMargin(endButton.id, ConstraintSet.END, 0)
                applyTo(buttonBar)
            }
            startButton.visibility = View.VISIBLE
            endButton.visibility = View.VISIBLE
            buttonBar.visibility = View.VISIBLE
            endButton.text = endText
            startButton.text = startText
            // false marks the stacked two-button layout, so ClickHandler sends start-button clicks
            // to onDetailsClick.
            actionsShown = false
        } else {
            showSingleStartButton(type)
        }
        // Set on both branches. It is true only when type equals the retry string; for example, a
        // card labelled with the retry text makes start or end clicks show a spinner.
        retryShown = type == itemView.context.getText(R.string.retry)
    }

    fun showSingleStartButton(type: CharSequence) {
        buttonBar.visibility = View.VISIBLE
        buttonBar.arrangeButtons(startButton, endButton, false)
        startButton.apply {
            visibility = View.VISIBLE
            text = type
        }
        // true marks a single-button layout, so ClickHandler fires onSecondaryClick for the start
        // button. retryShown is left as it was.
        actionsShown = true
    }

    /**
     * margin is read as a dimension resource and applied as the title's text size in pixels, not
     * as a margin. checkIcon, when given, becomes the title's start drawable.
     */
    fun showTitle(type: CharSequence, checkIcon: Int? = null, margin: Int) {
        messageContainer.visibility = View.VISIBLE
        titleText.apply {
            text = type
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(margin))
            visibility = View.VISIBLE
        }
        if (checkIcon != null) {
            // 8dp converted with the system display density, for example 16 px at density 2.0. The
            // int cast drops any fraction.
            titleText.compoundDrawablePadding = (8 * Resources.getSystem().displayMetrics.density).toInt()
            titleText.setStartDrawable(checkIcon)
        }
    }

    /**
     * Shows [message] as the card's title line with [drawable] before it (the info icon unless the
     * caller names another, e.g. the calendar for a future visit).
     */
    fun showMessageWithDefaultIcon(message: CharSequence, drawable: Int = R.drawable.ic_info) {
        showTitle(message, drawable, R.dimen.activity_comp_0)
    }

    fun showSingleEndButton(type: String) {
        buttonBar.visibility = View.VISIBLE
        buttonBar.arrangeButtons(startButton, endButton, true)
        endButton.apply {
            visibility = View.VISIBLE
            text = type
            // Clears all margins on the end button when its parent uses margin params. Assigning
            // layoutParams back makes the view apply them.
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(0, 0, 0, 0)
            params?.marginStart = 0
            layoutParams = params
        }
        actionsShown = true
    }

    /**
     * Lays the buttons side by side, with each button's inner edge chained to the other's.
     * actionsShown and retryShown are not touched, so they keep whatever the last bind set.
     */
    fun showTwoButtons(moveStart: String, moveEnd: String) {
        buttonBar.requireButtonsInLayout(startButton, endButton)
        val cs = ConstraintSet()
        cs.apply {
            clone(buttonBar)
            connect(startButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(startButton.id, ConstraintSet.END, endButton.id, ConstraintSet.START)
            connect(endButton.id, ConstraintSet.START, startButton.id, ConstraintSet.END)
            connect(endButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(buttonBar)
        }
        startButton.visibility = View.VISIBLE
        endButton.visibility = View.VISIBLE
        buttonBar.visibility = View.VISIBLE
        endButton.text = moveEnd
        startButton.text = moveStart
    }

    // generic text actions

    fun showActionText(type: CharSequence, textColor: Int, textSize: Int) {
        messageContainer.visibility = View.VISIBLE
        actionText.apply {
            isClickable = true
            text = type
            visibility = View.VISIBLE
            setTextColor(itemView.context.getColor(textColor))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
        }
    }

    /**
     * The end button (the call with the front desk) appears only when clickable. The title and the
     * orange action text are always shown.
     */
    fun bindEmptyState(clickable: Boolean) {
        // The end-button label is the same string that bindActions uses for its second button.
        if (clickable) showSingleEndButton(
            itemView.context.getString(R.string.str_call_assistance_start_button)
        )
        // No checkIcon is passed, so the title gets no start drawable from this call.
        showTitle(
            itemView.context.getText(R.string.unable_to_decrypt),
            margin = R.dimen.activity_comp_0
        )
        showActionText(
            itemView.context.getText(R.string.contact_concierge),
            R.color.orange_output,
            R.dimen.activity_comp_3
        )
    }
}
