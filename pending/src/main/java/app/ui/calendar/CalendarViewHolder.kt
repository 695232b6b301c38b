/*
 * Binds a CalendarItem to one card row of a calendar list. bind first sets the background,
 * divider, card corner radii and bottom margin from showDayText and nextItemIsSameDay, so that
 * entries of the same day join into one block. It then fills the day label, title, subtitle and
 * location. The date and desk come from the reservation when there is one, and otherwise from the
 * schedule date. Click handling is set up separately through setItemListener.
 */
package app.ui.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.attachments.DeskNames
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.core4.DateHelpers
import app.geofence.db.StringUtils
import app.listeners.ClickDispatcher2
import app.models.convert.formatIntervalText
import app.strings.NullableStrings
import app.util2.toCalendar
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import employeedetail.ClickableItemListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarViewHolder(
    view: View,
) : BaseViewHolder(view) {

    /**
     * These views are looked up once, when the holder is created, and are reused on every bind.
     * Any property that bind does not set again keeps the value from the item bound before.
     */
    val container: ConstraintLayout = view.findViewById(R.id.container)
    val dayName: TextView = view.findViewById(R.id.dayName)
    val dayNumber: TextView = view.findViewById(R.id.dayNumber)
    val cardView: MaterialCardView = view.findViewById(R.id.layer)
    val titleView: TextView = view.findViewById(R.id.title)
    val subtitleView: TextView = view.findViewById(R.id.subtitle)
    val locationView: TextView = view.findViewById(R.id.location)
    val icon: ImageView = view.findViewById(R.id.cardIcon)
    val progressBar: EnvoyProgressBar = view.findViewById(R.id.progressBar)
    val divider: View = view.findViewById(R.id.listDivider)

    var boundItem: CalendarItem? = null

    override fun bind(item: ListItem) {
        // Items of any other type return here, leaving the views and boundItem unchanged.
        if (item !is CalendarItem) return
        boundItem = item

        val reservation = item.reservation
        val scheduleDate = item.scheduleDate
        val partialDayTreatment = item.partialDayTreatment
        val nextItemIsSameDay = item.nextItemIsSameDay
        val showDayText = item.showDayText

        scheduleDate?.registrationInvite

        // Trace: showDayText=false with nextItemIsSameDay=true gives bg_dayshadow_nomargin, and
        // showDayText=true with nextItemIsSameDay=false gives bg_daytextshadow.
        val drawable = when {
            showDayText && nextItemIsSameDay -> R.drawable.bg_daytextshadow_nomargin
            showDayText && !nextItemIsSameDay -> R.drawable.bg_daytextshadow
            !showDayText && nextItemIsSameDay -> R.drawable.bg_dayshadow_nomargin
            else -> R.drawable.bg_dayshadow
        }
        val resource = itemView.resources

        container.background = resource.getDrawable(drawable, null)
        divider.isVisible = nextItemIsSameDay

        // With r = horizontal_space, top corners get r only when the day text shows, and bottom
        // corners get r only when the next item is a different day. So showDayText=false with
        // nextItemIsSameDay=true gives all four corners 0.
        val cornerRadius = resource.getDimension(R.dimen.horizontal_space)
        var bottomRadius = cornerRadius
        if (nextItemIsSameDay) bottomRadius = 0f
        var topRadius = cornerRadius
        if (!showDayText) topRadius = 0f

        // The builder starts from the current model, so other shape settings are kept. All four
        // corners are set on every bind, so a recycled card never keeps old radii.
        cardView.shapeAppearanceModel = cardView.shapeAppearanceModel.toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, bottomRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, bottomRadius)
            .setTopLeftCorner(CornerFamily.ROUNDED, topRadius)
            .setTopRightCorner(CornerFamily.ROUNDED, topRadius)
            .build()

        // The bottom margin is 0 when the next item is the same day, so the cards touch. Otherwise
        // it is card_margin_vertical in pixels. The left, top and right margins are always reset
        // to 0.
        val bottomPadding =
            if (nextItemIsSameDay) 0 else resource.getDimensionPixelOffset(R.dimen.card_margin_vertical)
        val cardMargin = cardView.layoutParams as ConstraintLayout.LayoutParams
        cardMargin.setMargins(0, 0, 0, bottomPadding)
        cardView.layoutParams = cardMargin

        // A reservation start date takes precedence over the schedule date. With no date, neither
        // branch below runs, and the day views keep their earlier text and visibility.
        val date = reservation?.startDate() ?: scheduleDate?.date
        if (date != null) {
            if (showDayText) {
                dayName.visibility = View.VISIBLE
                dayNumber.visibility = View.VISIBLE
                // "EEE" gives the abbreviated weekday in the device locale, such as "Mon" in
                // English. The day of month has no padding, such as "7".
                dayName.text = SimpleDateFormat("EEE", Locale.getDefault()).format(date.time).toString()
                dayNumber.text = date.toCalendar().get(Calendar.DAY_OF_MONTH).toString()
            } else {
                dayName.visibility = View.GONE
                dayNumber.visibility = View.GONE
            }
        }

        // The desk is taken from the same source order as the date: the reservation, else the
        // first reservation of the schedule date.
        val desk = reservation?.desk
            ?: scheduleDate?.reservations?.firstOrNull()?.desk

        val deskReservation = item.isDeskReservationVisible
        val title: String?
        var subtitle: String?

        if (desk == null || !deskReservation) {
            if (scheduleDate != null && scheduleDate.peopleRegistered > 0) {
            }
            val maxOccupancy = scheduleDate?.maxOccupancy ?: Int.MAX_VALUE
            scheduleDate?.available

            // In this branch the title is always the select-desk prompt. For the subtitle,
            // partialDayTreatment wins over the date, and with neither the subtitle is null.
            title = getString(R.string.desk_desk_select_desk)
            subtitle = if (partialDayTreatment) {
                (getString(R.string.com_mireno_ui_calendar_caption_kiosk_mode_pick_other_day))
            } else if (date != null) {
                DateHelpers.formatRelativeDate(date)
            } else {
                null
            }
        } else {
            // The interval only comes from a reservation, so a desk found through the schedule
            // date falls through to the relative date below.
            val reservationInterval = reservation?.interval()
            val deskName = DeskNames.primaryName(desk, resource)
            val lDeskName = DeskNames.secondaryName(desk, resource)
            // When both names are present, they are combined into the paired header string. When
            // only one is present, it is used alone. When neither is present, the title is null
            // and the title view is cleared.
            title = when {
                !StringUtils.isNullOrEmpty(deskName) && !StringUtils.isNullOrEmpty(lDeskName) ->
                    resource.getString(R.string.desk_reservation_header_pair, deskName, lDeskName)
                !StringUtils.isNullOrEmpty(deskName) -> deskName
                !StringUtils.isNullOrEmpty(lDeskName) -> lDeskName
                else -> {
                    null
                }
            }

            if (partialDayTreatment && reservationInterval != null) {
                subtitle = formatIntervalText(
                    resource,
                    item.isAllDay,
                    reservationInterval,
                )
            } else if (date != null) {
                subtitle = DateHelpers.formatRelativeDate(date)
            } else {
                subtitle = null
            }

            // The booked-by text is built only when the delegated booker has a non-null name.
            val delegatedBooker = scheduleDate?.delegatedBooker
            val delegatedBookerName = delegatedBooker?.name
            val owner = if (delegatedBooker != null && delegatedBookerName != null) {
                itemView.context.getString(R.string.desk_reservations_caption_self_booking_booked_by, delegatedBookerName)
            } else null

            if (owner != null) {
                // The " | " separator is appended only when subtitle is non-null. If join returns
                // null, the subtitle stays as it was.
                subtitle = NullableStrings.join(subtitle?.plus(" | "), owner) ?: subtitle
            }
        }

        titleView.text = title
        subtitleView.text = subtitle

        // Location is shown on every item, even when it is an empty string.
        var location: CharSequence? = item.location
        locationView.visibility = View.VISIBLE
        locationView.text = location

        // Clearing the tint stops a tint from an earlier bind from colouring the drawable set
        // above.
        container.backgroundTintList = null
        container.backgroundTintMode = null

        val foregroundColor = resource.getColor(R.color.background_dark, null)
        val subTextColor = resource.getColor(R.color.background_secondary, null)

        titleView.setTextColor(foregroundColor)
        subtitleView.setTextColor(subTextColor)
        locationView.setTextColor(subTextColor)

        // The icon and progress bar are hidden on every bind.
        icon.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun initViews() {
    }

    /**
     * Only a ClickableItemListener is wired to the card. For any other listener type, this call
     * sets no click handler.
     */
    override fun setItemListener(itemListener: ItemListener) {
        if (itemListener !is ClickableItemListener) return
        cardView.setOnClickListener(ClickDispatcher2(25, this, itemListener))
    }
}
