/*
 * Binds a ReservationItem to a list row that has a title, a time line, an optional booked-by line
 * and up to two action buttons. setItemListener attaches three ReservationButtonClickListener
 * instances. When tapped, they read reservationItem, which bind stores. bind writes every view
 * property it touches on each call, so values from an earlier item do not carry over.
 * configureButton serves both buttons and maps each ButtonType to a label and an analytics tag.
 */
package app.employee.directory

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.attachments.primaryName
import app.attachments.secondaryName
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.core.setAnalyticsTag
import app.core4.DateHelpers
import app.models.convert.formatIntervalText
import app.toolbar.ButtonStyle
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyButton

class ReservationViewHolder(view: View) : BaseViewHolder(view) {

    val titleText: TextView = view.findViewById(R.id.title)
    val timeText: TextView = view.findViewById(R.id.time_text)
    val delegateText: TextView = view.findViewById(R.id.delegated_booker)
    val primaryActionButton: EnvoyButton = view.findViewById(R.id.primary_action_button)
    val secondaryActionButton: EnvoyButton = view.findViewById(R.id.secondary_action_button)
    val buttonContainer: ConstraintLayout = view.findViewById(R.id.button_container)
    /**
     * Null until the first bind; the click listeners skip their work while it is null.
     */
    var reservationItem: ReservationItem? = null

    override fun initViews() {
        primaryActionButton.elevation = 0f
        secondaryActionButton.elevation = 0f
    }

    override fun setItemListener(itemListener: ItemListener) {
        // Listeners are attached only for a ReservationListener, because each click listener casts
        // to that type; any other listener leaves the row and its buttons without click handling.
        if (itemListener !is ReservationListener) return
        itemView.setOnClickListener(ReservationButtonClickListener(this, itemListener, 0))
        primaryActionButton.setOnClickListener(ReservationButtonClickListener(this, itemListener, 1))
        secondaryActionButton.setOnClickListener(ReservationButtonClickListener(this, itemListener, 2))
    }

    override fun bind(item: ListItem) {
        if (item !is ReservationItem) return
        reservationItem = item

        val reservation = item.reservation
        val desk = reservation.desk
        val ctx = itemView.resources

        val primaryName = desk.primaryName(ctx)
        val boldColor = StyleSpan(Typeface.BOLD)
        val secondaryName = desk.secondaryName(ctx)
        val spannedTitle: SpannableString?

        if (!primaryName.isBlank() && !secondaryName.isBlank()) {
            val fullTitle = ctx.getString(R.string.desk_and_room_title, primaryName, secondaryName)
            val startIndex = fullTitle.indexOfAny(primaryName.toCharArray(), 0, true)
            val endIndex = startIndex + primaryName.length
            val builder = SpannableStringBuilder(fullTitle)
            builder.setSpan(boldColor, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannedTitle = SpannableString.valueOf(builder)
        } else {
            spannedTitle = when {
                !primaryName.isBlank() -> SpannableString.valueOf(primaryName)
                !secondaryName.isBlank() -> SpannableString.valueOf(secondaryName)
                else -> null
            }
        }
        titleText.text = spannedTitle

        val interval = reservation.interval()
        // The interval format is used only when partialDayTreatment is set and an interval exists.
        // Otherwise the start date, or failing that the check-in time, is shown as a relative
        // date. When neither exists, timeString is null.
        val timeString = if (item.partialDayTreatment && interval != null) {
            formatIntervalText(itemView.resources, item.isAllDay, interval)
        } else {
            val date = reservation.startDate() ?: reservation.checkInTime
            date?.let { DateHelpers.formatRelativeDate(it) }
        }

        timeText.apply {
            // A null or blank time hides the line. The text is still set, and for on-site items it
            // is wrapped in check_in_format even when timeString is null.
            visibility = if (timeString != null && !timeString.isBlank()) View.VISIBLE else View.GONE
            text = if (item.isOnSite) {
                resources.getString(R.string.check_in_format, timeString)
            } else {
                timeString
            }
        }

        // Hidden first, so a row with no booker, or a booker with no name, clears what an earlier
        // item showed.
        delegateText.visibility = View.GONE
        item.delegatedBooker?.name?.let { name ->
            delegateText.apply {
                visibility = View.VISIBLE
                text = itemView.context.getString(R.string.booked_by, name)
            }
        }

        // hasButtons is true when the adapter holds more than one item; it does not depend on this
        // item's buttons. When it is true, the row width is the screen width minus d20, so 1080 px
        // minus 60 px gives 1020 px, and a d8 end margin is added. With one item or no adapter,
        // the row matches its parent and has no margin.
        val hasButtons = bindingAdapter?.itemCount?.let { it > 1 } ?: false
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val dp28 = (ctx.displayMetrics.widthPixels - ctx.getDimension(R.dimen.d20)).toInt()
        lp.width = if (hasButtons) dp28 else ViewGroup.LayoutParams.MATCH_PARENT
        lp.marginEnd = if (hasButtons) ctx.getDimensionPixelSize(R.dimen.d8) else 0
        itemView.layoutParams = lp

        // Colors, tint, alpha and clickability are reset to fixed values here; bind does not read
        // backgroundColor, textColorInt, useBackgroundColor or disabled.
        titleText.setTextColor(ResourcesCompat.getColor(ctx, R.color.colorText, null))
        timeText.setTextColor(ResourcesCompat.getColor(ctx, R.color.colorText, null))
        itemView.backgroundTintList = null

        configureButton(primaryActionButton, item.primaryButton, ButtonStyle.PRIMARY)
        configureButton(secondaryActionButton, item.secondaryButton, ButtonStyle.SECONDARY)
        // Hidden only when both buttons are NONE; configureButton has already hidden each NONE
        // button on its own.
        buttonContainer.visibility = if (item.primaryButton == ButtonType.NONE && item.secondaryButton == ButtonType.NONE) {
            View.GONE
        } else {
            View.VISIBLE
        }

        itemView.apply {
            alpha = 1.0f
            isEnabled = true
            isClickable = true
        }
        primaryActionButton.isClickable = true
        secondaryActionButton.isClickable = true
    }

    companion object {

        /**
         * Clears the progress spinner first, so a spinner turned on by a tap ends at the next
         * bind. NONE hides the button and returns before any style is applied. Other types show
         * the button, apply the style and set a label and an analytics tag, and paired types such
         * as BOOK and BOOK_DESK share both.
         */
        fun configureButton(button: EnvoyButton, type: ButtonType, style: ButtonStyle) {
            button.showProgressSpinner = false
            button.visibility = if (type == ButtonType.NONE) View.GONE else View.VISIBLE

            if (type == ButtonType.NONE) {
                return
            }
            button.style = style
            when (type) {
                ButtonType.NONE -> return
                ButtonType.BOOK, ButtonType.BOOK_DESK -> {
                    button.text = button.resources.getString(R.string.book)
                    button.setAnalyticsTag("book_desk")
                }
                ButtonType.CHECK_IN -> {
                    button.text = button.resources.getString(R.string.check_in)
                    button.setAnalyticsTag("check_in")
                }
                ButtonType.EDIT, ButtonType.EDIT_DESK -> {
                    button.text = button.resources.getString(R.string.edit)
                    button.setAnalyticsTag("edit_desk")
                }
                ButtonType.RELEASE, ButtonType.FREE_UP -> {
                    button.text = button.resources.getString(R.string.release)
                    button.setAnalyticsTag("free_up")
                }
                ButtonType.UNSCHEDULE -> {
                    button.text = button.resources.getString(R.string.rescind_reservation)
                    button.setAnalyticsTag("unschedule")
                }
                ButtonType.CANCEL -> {
                    button.text = button.resources.getString(R.string.cancel)
                    button.setAnalyticsTag("cancel")
                }
            }
        }
    }
}
