/*
 * Renders a reservation status card in Jetpack Compose from a `CardModel` carried in observed
 * `LiveData` state. `ReservationComponentComposeView` observes the card and scheduling state and
 * shows a shimmer skeleton while a calendar date loads. Otherwise it passes the state to
 * `ReservationComponentCard`. That card picks the header, chip, primary, secondary and tertiary
 * texts by the model's subtype. It then shows either a reservation list, a partial-day toggle with
 * a time range, or plain texts, followed by optional positive and negative buttons. Button clicks,
 * switch changes and time-range taps go back to the caller through separate
 * `ReservationCallbacks`, tagged with a `ReservationUpdateType`.
 */
package app.core8

import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import app.card.CardModel
import app.card.CheckInReminder
import app.card.CheckedIn
import app.card.IncompleteRegistration
import app.card.ChipCardBase
import app.card.NoReservation
import app.card.Scheduled
import app.card.ScheduledNoDesk
import app.card.SchedulingLimit
import app.card.StatusApproved
import app.card.StatusApprovedExpiration
import app.card.StatusDenied
import app.card.StatusNew
import app.card.StatusReview
import cards.UserDocumentCard as UserDocument
import app.card.DateCard
import com.mireno.app.R
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.data.legacy.models.Reservation
import app.toolbar.AppComposeButton
import app.toolbar.loadingShimmerBrush
import app.core4.DateHelpers
import app.core.ThreadLocalDateFormat
import app.models.convert.IntervalText
import app.models.parcelable.Location as LocationItem
import app.reservation.ReservationCallbacks
import app.reservation.ReservationComponentState
import app.reservation.ReservationUpdateType
import scheduling.ScheduleKind
import scheduling.SchedulingState
import theme.AppFonts
import java.util.ArrayList

/**
 * Lays out one card, top to bottom: header row, optional chip, primary text with icon, a body
 * section, then the button row. The body shows the reservation list when the model asks for it and
 * has reservations. Otherwise it shows the partial-day toggle or the secondary text, and then the
 * tertiary text. `reservationUpdateType` only drives the enabled and loading state of the buttons.
 * `color` is an ARGB int used for the positive button and the checked switch thumb.
 */
@Composable
private fun ReservationComponentCard(
    reservationUpdateType: ReservationUpdateType,
    cardModel: CardModel,
    headerText: String?,
    color: Int,
    timeRangeData: TimeRangeData?,
    isChecked: Boolean,
    actionDispatcher: (() -> Unit)?,
    reservationCallbacks: ReservationCallbacks,
    secondaryReservationCallbacks: ReservationCallbacks,
    isActiveCallbacks: ReservationCallbacks,
    locations: ArrayList<LocationItem>,
    timeRangeCallbacks: ReservationCallbacks,
) {
    // Keeps only the entries that really are `Reservation`s, so any other element type in
    // `reservationList` is dropped before the list is rendered or checked for emptiness.
    val reservations = cardModel.reservationList.filterIsInstance<Reservation>()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.bigMarginSize)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header is skipped when there is no date in the state, so the menu button may
            // then sit alone at the row start.
            headerText?.let { text ->
                ReservationComponentCardHeader(text = text)
            }
            // `actionDispatcher` may be null, in which case the icon is still drawn but a tap does
            // nothing.
            if (cardModel.showMenuButton) {
                ReservationComponentCardMenuButton(actionDispatcher = actionDispatcher)
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.smallMarginSize)))

        //Card Chip
        val chipCard = (cardModel as? UserDocument)?.chip
        // The chip exists only when the model is a `UserDocument` whose chip is set; every other
        // card type skips this row.
        chipCard?.let {
            ReservationComponentCardChipHeader(chipCard = it)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val context = LocalContext.current
            // The outer null check gates every branch: even a `CheckInReminder` with a check-in
            // time shows no primary text unless `primaryText` is set.
            val primaryText = if (cardModel.primaryText != null) {
                when (cardModel) {
                    is CheckInReminder -> {
                        // With a check-in time the reservation-time string is used, formatted with
                        // that time; without one the model's own primary string resource is used
                        // instead.
                        cardModel.checkInTime?.let { context.getString(R.string.document_primary_reservation_time, DateHelpers.formatTime(it)) }
                            ?: context.getString(cardModel.primaryText)
                    }
                    is CheckedIn -> {
                        // The check-in method is inserted into a "checked in with" string; a null
                        // method falls back to the plain primary text.
                        cardModel.checkInMethod?.let { context.getString(R.string.checked_in_with_method, it) }
                            ?: context.getString(cardModel.primaryText)
                    }
                    is Scheduled, is ScheduledNoDesk, is IncompleteRegistration -> cardModel.primaryText?.let {
                        // The location name is HTML-escaped because the result is later parsed by
                        // `Html.fromHtml`. This keeps characters such as `<` or `&` in a name
                        // literal instead of being read as markup.
                        context.getString(it, cardModel.locationName?.let { name -> Html.escapeHtml(name) })
                    }
                    is UserDocument -> {
                        // The document title is escaped for the same reason; a missing title falls
                        // back to a generic "document" string, which is then used as the format
                        // argument below.
                        val unwrappedDueDateText = cardModel.title?.let { Html.escapeHtml(it) } ?: context.getString(R.string.generic_document)
                        // The chip's status picks the wording. New and denied chips format their
                        // own primary string with the title. Review and approved chips use their
                        // primary string as is. An expiring-approval chip uses the soft-expiry
                        // string with the title and date. Any other chip, or no chip, yields no
                        // primary text.
                        when {
                            chipCard == StatusNew() || chipCard == StatusDenied() ->
                                chipCard?.let { context.getString(it.primaryText, unwrappedDueDateText) }
                            chipCard == StatusReview() ||
                                chipCard == StatusApproved() -> chipCard?.let {
                                context.getString(it.primaryText)
                            }
                            chipCard is StatusApprovedExpiration -> {
                                val dateString = chipCard.expiryDate?.let {
                                    // Formats the expiry as month/day with a thread-local
                                    // formatter; for example, an expiry on 5 March becomes
                                    // "03/05".
                                    ThreadLocalDateFormat("MM/dd").get().format(it)
                                }
                                context.getString(R.string.doc_expiring_softly, unwrappedDueDateText, dateString)
                            }
                            else -> null
                        }
                    }
                    else -> cardModel.primaryText?.let{ context.getString(it) }
                }
            } else {
                null
            }
            primaryText?.let { text ->
                ReservationComponentCardPrimaryText(text = text)
            }

            // `iconDrawable` is a drawable resource id, shown as a fixed 42dp image to the right
            // of the primary text.
            cardModel.iconDrawable?.let { badgeCount ->
                ReservationComponentCardIcon(icon = badgeCount)
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.mediumPlusMarginSize)))
        // The reservation list replaces both the partial-day view and the secondary/tertiary
        // texts; when the flag is set but the filtered list is empty, the else branch runs
        // instead.
        if (cardModel.isShowReservations && reservations.isNotEmpty()) {
            ReservationComponentCardReservationList(reservations = reservations, locations = locations)
        } else {
            // When the partial-day toggle is shown, the secondary text is not built at all, though
            // the tertiary text below still is.
            if (cardModel.showPartialDayBookingToggle) {
                ReservationComponentCardPartialDayView(
                    timeRangeData = timeRangeData,
                    isChecked = isChecked,
                    color = color,
                    isActiveCallbacks = isActiveCallbacks,
                    timeRangeCallbacks = timeRangeCallbacks
                )
            } else {
                val context = LocalContext.current
                val secondaryText = when (cardModel) {
                    is SchedulingLimit -> {
                        val schedulingLimitLength = cardModel.schedulingLimitLength
                        // Only the exact string "0" selects the zero-limit message. Any other
                        // value, such as "3", is passed as the format argument to the model's
                        // secondary string, and a null length goes down that branch too.
                        if (schedulingLimitLength != null && schedulingLimitLength.equals("0", ignoreCase = false)) {
                            context.getString(R.string.scheduling_limit_zero_message)
                        } else {
                            context.getString(cardModel.secondaryText, schedulingLimitLength)
                        }
                    }
                    is CheckedIn, is Scheduled, is ScheduledNoDesk -> cardModel.locationName?.let { Html.escapeHtml(it) }
                    else -> cardModel.secondaryText?.let { context.getString(it) }
                }
                secondaryText?.let {
                    ReservationComponentCardSecondaryText(
                        text = it
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.mediumPlusMarginSize)))

            val context = LocalContext.current
            // For checked-in and scheduled cards the tertiary string needs a delegated booker name
            // as its argument. Without one, no tertiary line is shown even if `tertiaryText` is
            // set.
            val tertiaryText = when (cardModel) {
                is CheckedIn, is Scheduled, is ScheduledNoDesk -> cardModel.delegatedBookerName?.let { argument ->
                    cardModel.tertiaryText?.let { context.getString(it, argument) }
                }
                else -> cardModel.tertiaryText?.let { context.getString(it) }
            }
            tertiaryText?.let {
                ReservationComponentCardTertiaryText(
                    text = it,
                )
            }
        }

        // The button row and its top spacer appear only when at least one button is flagged; each
        // button also needs a text resource before it is drawn.
        if (cardModel.isShowPositiveButton || cardModel.isShowNegativeButton) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.bigMarginSize)))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The card's own positive label wins. Otherwise the label comes from the chip when
                // that chip is a `DateCard`. If neither gives one, the positive button is not
                // drawn.
                val positiveButtonTextRes = cardModel.positiveButtonText ?: (chipCard as? DateCard<*>)?.positiveButtonText as Int?
                val negativeButtonTextRes = cardModel.negativeButtonText
                if (cardModel.isShowPositiveButton && positiveButtonTextRes != null) {
                    // Both buttons use `weight(1f)`, so when both are shown they split the row
                    // width equally. The end padding adds a gap only when a negative button can
                    // follow.
                    ReservationComponentCardPositiveButton(
                        cardModel = cardModel,
                        text = stringResource(id = positiveButtonTextRes),
                        modifier = Modifier
                            .padding(end = if (negativeButtonTextRes != null) dimensionResource(id = R.dimen.bigMarginSize) else 0.dp)
                            .height(dimensionResource(id = R.dimen.giantMarginSize))
                            .weight(1f),
                        color = Color(color),
                        enabled = reservationUpdateType != ReservationUpdateType.LOADING_POSITIVE_BUTTON,
                        loading = reservationUpdateType == ReservationUpdateType.LOADING_POSITIVE_BUTTON
                            || reservationUpdateType == ReservationUpdateType.LOADING_PRIMARY_BUTTON,
                        callbacks = reservationCallbacks
                    )
                }
                if (cardModel.isShowNegativeButton && negativeButtonTextRes != null) {
                    // Clicks go to the secondary callbacks, tagged `NEGATIVE_BUTTON` with the
                    // current card model, so the caller can tell the two buttons apart even if it
                    // passes the same callback object twice.
                    ReservationComponentCardNegativeButton(
                        cardModel = cardModel,
                        text = cardModel.negativeButtonText?.let { stringResource(id = it) }
                            ?: stringResource(id = R.string.negative_button_default),
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.giantMarginSize))
                            .weight(1f),
                        enabled = reservationUpdateType != ReservationUpdateType.LOADING_NEGATIVE_BUTTON,
                        loading = reservationUpdateType == ReservationUpdateType.LOADING_NEGATIVE_BUTTON,
                        callbacks = secondaryReservationCallbacks
                    )
                }
            }
        }
    }
}

/**
 * Draws the status chip as a small rounded surface whose background color and label both come from
 * resource ids held by the chip object.
 */
@Composable
internal fun ReservationComponentCardChipHeader(
    chipCard: ChipCardBase,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.padding(bottom = 8.dp),
        color = colorResource(id = chipCard.chipBackgroundColor),
        shape = MaterialTheme.shapes.small
    ) {
        Text(text = stringResource(id = chipCard.chipText))
    }
}

/**
 * Single-line header in medium weight; longer text is cut with an ellipsis instead of wrapping.
 */
@Composable
private fun ReservationComponentCardHeader(
    text: String,
    modifier: Modifier = Modifier
) {
    val color = colorResource(id = R.color.colorEnvoy90)
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fontFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Decorative image with no content description, so accessibility services skip it.
 */
@Composable
private fun ReservationComponentCardIcon(
    icon: Int,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(42.dp)
    )
}

/**
 * Skeleton shown while a calendar date loads. It draws four empty text rows clipped to pills and
 * filled with the shimmer brush. The font sizes match the real header, primary, secondary and
 * tertiary texts so the heights line up. The end paddings (256dp, 128dp, 256dp, then the giant
 * margin) make the bars look like lines of different length.
 */
@Composable
private fun ReservationComponentCardLoadingView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.bigMarginSize)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 256.dp)
                .clip(CircleShape)
                .background(loadingShimmerBrush()),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            fontFamily = AppFonts.fontFamily(),
            color = colorResource(id = R.color.colorEnvoy60)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 128.dp)
                .clip(CircleShape)
                .background(loadingShimmerBrush()),
            fontWeight = FontWeight.Normal,
            fontSize = 22.sp,
            fontFamily = AppFonts.fontFamily(),
            color = colorResource(id = R.color.colorEnvoy90)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 256.dp)
                .clip(CircleShape)
                .background(loadingShimmerBrush()),
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily(),
            color = colorResource(id = R.color.colorEnvoy90)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = dimensionResource(R.dimen.giantMarginSize))
                .clip(CircleShape)
                .background(loadingShimmerBrush()),
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            fontFamily = AppFonts.fontFamily(),
            color = colorResource(id = R.color.colorEnvoy60)
        )
    }
}

/**
 * A 36dp tinted menu icon that is clickable; the small margin padding is applied before
 * `clickable`, so the padding area is inside the touch target.
 */
@Composable
internal fun ReservationComponentCardMenuButton(
    actionDispatcher: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val color = colorResource(id = R.color.colorAccentDark)
    Icon(
        painter = painterResource(id = R.drawable.ic_menu_white),
        contentDescription = null,
        modifier = modifier
            .size(36.dp)
            .padding(dimensionResource(id = R.dimen.smallMarginSize))
            .clickable(onClick = { actionDispatcher?.invoke() }),
        tint = color
    )
}

/**
 * White outlined button whose click reports `NEGATIVE_BUTTON` with the card model to the given
 * callbacks.
 */
@Composable
private fun ReservationComponentCardNegativeButton(
    cardModel: CardModel,
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    callbacks: ReservationCallbacks
) {
    AppComposeButton(
        onClick = { callbacks.invoke(ReservationUpdateType.NEGATIVE_BUTTON, cardModel) },
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        backgroundColor = Color.White,
        elevation = 2.dp,
        text = text,
        textColor = colorResource(id = R.color.colorEnvoy90),
        border = BorderStroke(1.dp, colorResource(id = R.color.colorEnvoy60)),
        fontSize = 15.sp
    )
}

/**
 * Shows the all-day label and a switch. Flipping the switch reports `IS_ACTIVE` with the new
 * Boolean to `isActiveCallbacks`. The switch shows `isChecked` from state, so it only moves once
 * the caller updates that state. The time-range row appears only while the switch is off.
 */
@Composable
private fun ReservationComponentCardPartialDayView(
    timeRangeData: TimeRangeData?,
    isChecked: Boolean,
    color: Int,
    isActiveCallbacks: ReservationCallbacks,
    timeRangeCallbacks: ReservationCallbacks
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.txt_all_day),
                color = colorResource(id = R.color.colorEnvoy60),
                fontSize = 17.sp,
                fontFamily = AppFonts.fontFamily()
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.partial_day_switch_label),
                    modifier = Modifier.padding(end = dimensionResource(id = R.dimen.bigMarginSize)),
                    color = colorResource(id = R.color.colorEnvoy60),
                    fontSize = 17.sp,
                    fontFamily = AppFonts.fontFamily()
                )
                // The checked thumb uses the caller's ARGB `color`; the other switch colors come
                // from fixed color resources.
                Switch(
                    checked = isChecked,
                    onCheckedChange = { isActiveCallbacks.invoke(ReservationUpdateType.IS_ACTIVE, it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(color),
                        checkedTrackColor = colorResource(id = R.color.switchCheckedTrack),
                        uncheckedThumbColor = colorResource(id = R.color.switchUncheckedThumb),
                        uncheckedTrackColor = colorResource(id = R.color.switchUncheckedTrack),
                    )
                )
            }
        }
        if (!isChecked) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.txt_spaces_availability_time_range),
                    color = colorResource(id = R.color.colorEnvoy60),
                    fontSize = 17.sp,
                    fontFamily = AppFonts.fontFamily()
                )
                ReservationComponentCardTimeRangeView(
                    timeRangeData = timeRangeData,
                    callbacks = timeRangeCallbacks
                )
            }
        }
    }
}

/**
 * Filled button in the caller's color whose click reports `POSITIVE_BUTTON` with the card model to
 * the given callbacks.
 */
@Composable
private fun ReservationComponentCardPositiveButton(
    cardModel: CardModel,
    text: String,
    modifier: Modifier,
    color: Color,
    enabled: Boolean,
    loading: Boolean,
    callbacks: ReservationCallbacks
) {
    AppComposeButton(
        onClick = { callbacks.invoke(ReservationUpdateType.POSITIVE_BUTTON, cardModel) },
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        text = text,
        backgroundColor = color,
        elevation = 2.dp
    )
}

/**
 * Parses the text as HTML in compact mode, so markup from string resources (for example bold tags)
 * is rendered. Callers escape user data before it reaches here. Text runs to at most three lines,
 * then an ellipsis.
 */
@Composable
internal fun ReservationComponentCardPrimaryText(
    text: String
) {
    BasicText(
        text = buildAnnotatedString { append(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)) },
        style = TextStyle(
            color = colorResource(id = R.color.colorEnvoy90),
            fontSize = 22.sp,
            fontFamily = AppFonts.fontFamily()
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}

/**
 * Renders one reservation as a secondary line for desk, floor and location, plus an optional
 * tertiary line for time and delegation.
 */
@Composable
internal fun ReservationComponentCardReservation(
    deskNameFloorAndLocationText: String,
    timeRangeText: String?,
    delegatedBy: String?
) {
    ReservationComponentCardSecondaryText(
        text = deskNameFloorAndLocationText,
    )

    // With both values the line reads "<time range> | <delegating text>". With no time range, the
    // raw booker name is shown without the delegating wording. With neither, no tertiary line is
    // drawn.
    val tertiaryText = when {
        timeRangeText != null && delegatedBy != null -> {
            timeRangeText + " | " +
                stringResource(id = R.string.delegating_reservation_details, delegatedBy)
        }
        timeRangeText == null -> delegatedBy
        else -> timeRangeText
    }

    tertiaryText?.let {
        ReservationComponentCardTertiaryText(
            text = it,
        )
    }
}

/**
 * Lists each reservation in order. Each entry's location name is looked up in `locations` by id,
 * first match wins, and a generic "location" string is used when none matches.
 */
@Composable
internal fun ReservationComponentCardReservationList(
    reservations: List<Reservation>,
    locations: ArrayList<LocationItem>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        @Suppress("UNCHECKED_CAST")
        (reservations.toList() as List<Reservation>).forEach { reservation ->
            val location = locations.firstOrNull { location ->
                reservation.locationId == location.id
            }
            // The whole formatted desk/floor/location string is escaped because
            // `ReservationComponentCardSecondaryText` parses its input as HTML.
            val deskNameFloorAndLocationText = Html.escapeHtml(stringResource(
                id = R.string.reservation_details_formatter,
                reservation.desk.deskName,
                reservation.desk.floorName,
                location?.name ?: stringResource(id = R.string.location)
            ))
            // A reservation without an interval gets no time text, so only the delegation part (if
            // any) appears below it.
            val timeRangeText = reservation.interval()?.let { interval ->
                IntervalText.format(LocalContext.current.resources, false, interval)
            }
            val reservationByText = reservation.delegatedBooker?.name

            ReservationComponentCardReservation(
                deskNameFloorAndLocationText = deskNameFloorAndLocationText,
                timeRangeText = timeRangeText,
                delegatedBy = reservationByText,
            )
        }
    }
}

/**
 * Same HTML parsing as the primary text, at a smaller size and capped at two lines.
 */
@Composable
internal fun ReservationComponentCardSecondaryText(
    text: String
) {
    BasicText(
        text = buildAnnotatedString { append(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)) },
        style = TextStyle(
            color = colorResource(id = R.color.colorEnvoy90),
            fontSize = 17.sp,
            fontFamily = AppFonts.fontFamily()
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Plain, non-HTML text in the muted color, capped at two lines with an ellipsis.
 */
@Composable
private fun ReservationComponentCardTertiaryText(
    text: String,
    modifier: Modifier = Modifier
) {
    val color = colorResource(id = R.color.colorEnvoy60)
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fontFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Embeds the classic `ReservationCardTimeRangeView`. The factory runs once when the view is
 * created, which is when the initial data and the dialog-click callback are attached. Each
 * recomposition then calls `update`, which pushes new time-range data only when it is non-null, so
 * a null value leaves the last shown range in place.
 */
@Composable
internal fun ReservationComponentCardTimeRangeView(
    timeRangeData: TimeRangeData?,
    callbacks: ReservationCallbacks,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            ReservationCardTimeRangeView(context = context, timeRangeData = timeRangeData).apply {
                timeRangeDialogClicked = callbacks
            }
        },
        modifier = modifier,
        update = { timeRangeView ->
            timeRangeData?.let { timeRangeView.setTimeRangeData(it) }
        }
    )
}

/**
 * Entry point for the card. It observes both `LiveData` objects so the UI recomposes on every new
 * value, and chooses between the skeleton and the real card. `schedulingState` is optional; when
 * it is null the card is always shown. A missing card state falls back to `BASE`, a
 * `NoReservation` card, no header, no time range and an unchecked switch.
 */
@Composable
fun ReservationComponentComposeView(
    cardState: MutableLiveData<ReservationComponentState>,
    schedulingState: MutableLiveData<SchedulingState>?,
    locations: ArrayList<LocationItem>,
    color: Int,
    actionDispatcher: (() -> Unit)?,
    positiveButtonCallbacks: ReservationCallbacks,
    negativeButtonCallbacks: ReservationCallbacks,
    isActiveCallbacks: ReservationCallbacks,
    timeRangeCallbacks: ReservationCallbacks,
) {
    val componentState by cardState.observeAsState()
    val schedulingValue = schedulingState?.observeAsState()?.value
    val schedulingType = schedulingValue?.type
    when {
        // Only the calendar-date loading kind swaps in the skeleton; every other scheduling kind,
        // or no scheduling value, renders the card.
        schedulingType == ScheduleKind.LOADING_CALENDAR_DATE -> {
            ReservationComponentCardLoadingView()
        }
        else -> {
            ReservationComponentCard(
                reservationUpdateType = componentState?.type ?: ReservationUpdateType.BASE,
                cardModel = componentState?.reservationCardType ?: NoReservation(),
                headerText = componentState?.date?.let {
                    // Builds the historical header from the state's date, filling the
                    // weekday-style day text and the formatted date into one string resource.
                    stringResource(
                        id = R.string.component_historical_header,
                        DateHelpers.formatDay(LocalContext.current, it),
                        DateHelpers.formatDate(it)
                    )
                },
                color = color,
                timeRangeData = componentState?.timeRangeData,
                isChecked = componentState?.isAllDayToggled ?: false,
                actionDispatcher = actionDispatcher,
                reservationCallbacks = positiveButtonCallbacks,
                secondaryReservationCallbacks = negativeButtonCallbacks,
                isActiveCallbacks = isActiveCallbacks,
                locations = locations,
                timeRangeCallbacks = timeRangeCallbacks
            )
        }
    }
}
