/*
 * Turns a list of visit cards into pages of a RecyclerView, backed by a ListAdapter that diffs
 * each new list against the old one. If the first card is a loading marker, every row gets the
 * loading view type and binding is skipped. Otherwise each row gets a page holder that is reset on
 * every bind. A chain of type checks then fills the page from the first card class that matches,
 * returning straight after that branch. The mode passed at construction sets card heights and how
 * invite cards are laid out. The owner sets the two location fields before binding, and they steer
 * invites that require presence.
 */
package app.recycler

import com.mireno.app.R
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ElementTapped
import app.card.AnnouncementCard
import app.card.CheckInReminderCard
import app.card.CheckedInCard
import app.card.DeliveryCard
import app.card.EntryCard
import app.card.InviteCard
import app.card.ScreeningApprovalCard
import app.card.ScreeningCheckInCard
import app.card.UserDocumentCard
import app.card.VisitCard
import app.card.WorkplaceVisitRequestCard
import app.card.actions.AnnouncementType
import app.core.ThreadLocalDateFormat
import app.core.setBoldText
import app.core.setStartDrawable
import app.core.setTopLeftMarginsDp
import app.core4.DateHelpers
import app.resources.getHtmlString
import app.util2.formatTime12h
import coil.load
import coil.size.Scale
import timber.log.Timber
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Adapter for the card pages. None of the six callbacks is called in this class. They are public
 * vals, so holders that are given this adapter can reach them.
 */
class CardAdapter(
    private val mode: CardMode,
    val onPrimaryClick: (VisitCard, Int, Int) -> Unit,
    val onSecondaryClick: (VisitCard, Int, Int) -> Unit,
    val onDetailsClick: (VisitCard, Int, Int) -> Unit,
    val onDismissClick: (VisitCard, Int, Int) -> Unit,
    val onActionClick: (VisitCard) -> Unit,
    val onCheckInClick: (VisitCard) -> Unit,
) : ListAdapter<VisitCard, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Read only by the presence-required branch of invite binding. When true, membership of the
     * visitor's location in locationIds decides the action. When false, runtime permission checks
     * decide it instead. Set both before the list is bound, or rows already shown keep the old
     * result.
     */
    var useLocationIds: Boolean = false
    /**
     * Location ids matched against the visitor's location id. A visitor with no location id is
     * compared as 0.
     */
    var locationIds: List<Long> = emptyList()

    /**
     * The type comes from the whole list, not from the position. It is 1 when the first card is a
     * loading marker, and 0 otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        // Only item 0 is checked, so a list led by a loading card makes every row a loading row.
        // An empty list gives type 0.
        val isLoading = currentList.isNotEmpty() && currentList[0].kind === AnnouncementType.LOADING
        return if (isLoading) 1 else 0
    }

    /**
     * Builds one holder for the given view type, sizing its card view from the mode before
     * choosing the holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The view type is used as an ordinal into CardType, so the numbers from getItemViewType
        // must match the enum's order. A value outside the enum's range throws.
        val cardType = CardType.values()[viewType]

        // Each CardType's layout must contain a CardView with the id cardView, or the cast below
        // throws.
        val view = LayoutInflater.from(parent.context).inflate(cardType.layoutRes, parent, false)!!

        (view.findViewById(R.id.cardView) as CardView).updateLayoutParams {
            // In LISTER mode the card fills its parent's height; every other mode lets the card
            // wrap its content.
            height = when (mode) {
                CardMode.LISTER -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // The invites page lists its cards one under another, each as tall as its content; the other modes' pages
        // fill their pager.
        if (mode == CardMode.INVITES) view.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }

        // The LOADING type gets the plain holder that onBindViewHolder never touches. Every other
        // type gets PageViewHolder, which is handed this adapter so binding can read the mode and
        // location fields through page.adapter.
        return when (cardType) {
            CardType.LOADING -> ItemViewHolder(view)
            else -> PageViewHolder(this, view)
        }
    }

    /**
     * Binds one page, first putting every view back to a neutral state, then filling it from the
     * first matching card branch. This order matters because holders are reused. A branch only
     * turns on what it needs, so anything not reset here would leak in from the card the holder
     * showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // These three guards make binding a no-op for an empty list, a loading list, or a stale
        // position. This keeps the cast below and the list lookup from failing.
        if (currentList.isEmpty()) {
            return
        }

        if (currentList[0].kind === AnnouncementType.LOADING) {
            return
        }

        if (position < 0 || position >= currentList.size) {
            return
        }

        // The cast holds because a list led by a loading card, the only case that creates the
        // other holder class, returned above.
        val page = holder as PageViewHolder
        val visitCard = currentList[position]

        // Reset the recycled views to their default state
        page.itemView.tag = "lr-hide"
        // Both buttons are hidden, enabled, blank and without a spinner. The showSingle and
        // showTwo helpers then turn on just the ones a card needs.
        page.startButton.run {
            isEnabled = true
            text = ""
            isVisible = false
            showProgressSpinner = false
        }
        page.endButton.run {
            isEnabled = true
            text = ""
            isVisible = false
            showProgressSpinner = false
        }
        // actionsShown is cleared here, but retryShown is not reset in this block. It is only set
        // to true by the delivery, entry, invite, screening check-in and workplace visit branches.
        page.actionsShown = false
        page.iconImage.isVisible = false
        page.buttonBar.isVisible = false
        page.subtitleText.run {
            text = ""
            isVisible = false
        }
        page.chip.isVisible = false
        page.footerText.isVisible = false
        page.captionText.run {
            compoundDrawablePadding = 0
            setStartDrawable(null)
            text = ""
        }
        page.thumbnail.run {
            clipToOutline = false
            outlineProvider = null
            setImageDrawable(null)
        }
        // The card view starts hidden. The delivery branch and the invite branch with a company
        // logo are the only ones that show it again.
        page.cardView.isVisible = false
        page.closeButton.run {
            isEnabled = false
            isVisible = false
        }
        page.messageContainer.isVisible = false
        page.titleText.run {
            compoundDrawablePadding = 0
            setStartDrawable(null)
            text = ""
            isVisible = false
        }
        page.actionText.run {
            compoundDrawablePadding = 0
            isClickable = false
            text = ""
            isVisible = false
        }
        page.detailText.setBoldText(false)

        (visitCard as? AnnouncementCard)?.let {
            // Announcement pages get a fixed height from dimension_75. The title is anchored
            // between the parent's start and the icon, below the caption. This branch returns
            // before the restore step below, so that step undoes these layout changes for any
            // other card type that reuses the holder.
            page.container.updateLayoutParams {
                height = page.itemView.resources.getDimensionPixelSize(R.dimen.dimension_75)
            }
            val announcement = it.announcement
            page.detailText.run {
                text = announcement.title
                setBoldText(true)
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    endToStart = page.iconImage.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = page.captionText.id
                }
            }
            page.captionText.text = DateHelpers.formatMediumDate(it.cardDate)
            page.iconImage.isVisible = true
            // With at least one takeover the footer shows and the caption's top and left margins
            // shrink to 8dp; with none the footer hides and the margins are 24dp.
            announcement.takeOvers.firstOrNull()?.let {
                page.footerText.isVisible = true
                page.captionText.setTopLeftMarginsDp(8f)
            } ?: run {
                page.footerText.isVisible = false
                page.captionText.setTopLeftMarginsDp(24f)
            }
            // The subtitle shows only when a description exists, limited to one line.
            announcement.description?.let {
                page.subtitleText.run {
                    text = it
                    maxLines = 1
                    isVisible = true
                }
            }
            // Only announcement pages carry an analytics tag. It holds the fixed element name
            // "announcement", the title as a string, and the description, which may be null.
            page.itemView.setTag(
                R.id.tag_analytics,
                ElementTapped(
                    "announcement",
                    announcement.title.toString(),
                    announcement.description,
                ),
            )
            return
        }
        // Other cards get back the layout's height, title constraint and caption margin, which a reused
        // announcement page changed.
        page.container.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        // Clearing endToStart lets the title run to the end again once an announcement page no
        // longer needs it to stop at the icon. The startToStart and topToBottom values set by the
        // announcement branch are not changed here.
        page.detailText.updateLayoutParams<ConstraintLayout.LayoutParams> { endToStart = ConstraintLayout.LayoutParams.UNSET }
        page.captionText.setTopLeftMarginsDp(0f)

        // A check-in reminder shows its summary, its short date, and a one-line booked-by subtitle
        // only when a delegated booker has a name.
        if (visitCard is CheckInReminderCard) {
            page.detailText.text = visitCard.getSummary(page.itemView.context)
            page.captionText.text = page.itemView.context.getString(
                R.string.str_for_date,
                DateHelpers.formatDateShort(visitCard.cardDate),
            )
            visitCard.delegatedBooker?.name?.let {
                page.subtitleText.run {
                    text = page.itemView.context.getString(R.string.str_booked_by_name, it)
                    maxLines = 1
                    isVisible = true
                }
            }
            // Reminders are the only cards here shown with check-in and dismiss buttons together.
            // The branch does not set retryShown.
            page.showTwoButtons(
                page.itemView.context.getString(R.string.str_check_in),
                page.itemView.context.getString(R.string.str_dismiss),
            )
            return
        }

        (visitCard as? CheckedInCard)?.let {
            // A checked-in card shows a success icon and an enabled close button. It also shows
            // the same booked-by subtitle rule as the reminder.
            page.detailText.text = it.getSummary(page.itemView.context)
            page.captionText.text = page.itemView.context.getString(
                R.string.str_for_date,
                DateHelpers.formatDateShort(it.cardDate),
            )
            page.showImageResource(R.drawable.ic_success)
            page.closeButton.isVisible = true
            page.closeButton.isEnabled = true
            it.delegatedBooker?.name?.let {
                page.subtitleText.run {
                    text = page.itemView.context.getString(R.string.str_booked_by_name, it)
                    maxLines = 1
                    isVisible = true
                }
            }
            // A desk button appears only while desk reservation booking is active. It offers to
            // turn off the desk's lights if the active reservation has a desk, and otherwise asks
            // the user to choose one.
            if (it.isDesksReservationBookingActive) {
                if (it.activeReservation?.desk != null) {
                    page.showSingleStartButton(page.itemView.context.getString(R.string.str_turn_off_lights_on_your_desk))
                } else {
                    page.showSingleStartButton(page.itemView.context.getString(R.string.str_tap_to_choose_a_desk))
                }
            }
            return
        }

        (visitCard as? DeliveryCard)?.let { card ->
            page.detailText.text = card.getSummary(page.itemView.context)
            // The relative time has its first letter capitalised in the default locale before it
            // goes into the arrival caption. For example, "yesterday" becomes "Yesterday", while
            // "5 minutes ago" stays the same because it starts with a digit.
            page.captionText.text = page.itemView.context.getString(
                R.string.str_arrived_when_at_location,
                DateHelpers.formatRelativeTime(page.itemView.context, card.cardDate)
                    .replaceFirstChar { char ->
                        if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                    },
                card.locationLabel,
            )
            // The corner radius is 6dp converted with the system display density, so at density
            // 2.0 the radius is 12 pixels.
            page.cardView.run {
                radius = 6 * Resources.getSystem().displayMetrics.density
                useCompatPadding = true
                isVisible = true
            }
            // The thumbnail loads the delivery image with Coil, shows the delivery icon as a
            // placeholder while loading, and scales the image to fill.
            page.thumbnail.run {
                clipToOutline = false
                outlineProvider = null
                load(card.imageUrl) {
                    placeholder(R.drawable.ic_delivery_card)
                    scale(Scale.FILL)
                }
            }
            when {
                // A required signature wins over the notify button. A delivery that needs a
                // signature gets only the message, even when it is not yet collected.
                card.signatureRequired -> page.showMessageWithDefaultIcon(
                    page.itemView.context.getText(R.string.str_signature_required),
                )
                // Only an uncollected delivery that needs no signature gets the notify-recipient
                // button, and only this case marks retryShown. A collected delivery without a
                // signature requirement shows no action.
                !card.deliveryItem.isCollected() -> {
                    page.showSingleStartButton(page.itemView.context.getString(R.string.str_notify_recipient))
                    page.retryShown = true
                }
            }
            return
        }

        (visitCard as? EntryCard)?.let {
            page.detailText.text = it.getSummary(page.itemView.context)
            // The caption uses the same first-letter capitalisation as the delivery branch.
            page.captionText.text = DateHelpers.formatRelativeTime(page.itemView.context, it.cardDate)
                .replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
            // A missing visitor name or image URL is passed as an empty string rather than null.
            page.showImageCard(it.visitorName ?: "", it.imageUrl ?: "")
            // The sign-out button appears only for a visitor who signed in today and has no
            // departure time recorded.
            if (DateHelpers.isToday(it.signedInAt) && it.visitor?.dateDepartureTime == null) {
                page.showSingleStartButton(page.itemView.context.getString(R.string.str_visitor_sign_out))
                page.retryShown = true
            }
            return
        }

        (visitCard as? InviteCard)?.let {

            // Invite cards are bound differently by mode. OFFICE and INVITES each have their own
            // block. In any other mode the branch reaches the return below with only the reset
            // state, so the page shows no invite content.
            if (page.adapter.mode == CardMode.OFFICE) {
                (visitCard as? InviteCard)?.let { invite ->
                    page.detailText.text = invite.getSummary(page.itemView.context)
                    page.captionText.text = DateHelpers.formatRelativeTime(page.itemView.context, invite.cardDate)
                        .replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                        }
                    page.showImageCard(invite.visitorName ?: "", invite.imageUrl ?: "")
                    when {
                        // These cases are checked in order, and each needs a missing entry id. An
                        // arrived visitor gets sign-out. A visitor who has not arrived and whose
                        // expected arrival is past gets remove. Otherwise a preregistration URL
                        // shows a tappable action text, and anything else shows no action.
                        invite.entryId == null && invite.arrived -> {
                            page.showSingleStartButton(page.itemView.context.getText(R.string.str_visitor_sign_out))
                            page.retryShown = true
                        }
                        invite.entryId == null && !invite.arrived && DateHelpers.isExpired(invite.expectedArrivalTime) -> {
                            page.showSingleStartButton(page.itemView.context.getText(R.string.str_visitor_remove))
                            page.retryShown = true
                        }
                        invite.entryId == null && !invite.arrived && invite.preregistrationUrl != null -> {
                            page.showActionText(
                                page.itemView.context.getText(R.string.str_complete_preregistration),
                                R.color.action_text,
                                R.dimen.action_text_drawable_padding,
                            )
                        }
                        else -> { //NOOP
                        }
                    }
                }
                return
            }

            if (page.adapter.mode == CardMode.INVITES) {
                (visitCard as? InviteCard)?.run {
                    val context = page.itemView.context
                    val company = companyName
                    val arrivalTime = DateHelpers.formatRelativeTime(context, expectedArrivalTime)
                    // With a company name the title is an HTML string that invites the user to
                    // preregister when presigned, or to respond otherwise. Without a company name
                    // the title is a plain message built from the relative arrival time.
                    val title = if (company != null) {
                        context.getHtmlString(
                            if (isPresigned) {
                                R.string.str_company_invites_you_to_preregister
                            } else {
                                R.string.str_company_invites_you_to_respond
                            },
                            company,
                        )
                    } else {
                        context.getString(R.string.msg_for_company_invite, arrivalTime)
                    }
                    page.detailText.text = title
                    // The zone's short name follows whether daylight time is in effect on the
                    // card's date, for example "EDT" in summer. The date pattern
                    // yields text like "Monday, Jan 05".
                    page.captionText.text = page.itemView.context.getString(
                        R.string.str_date_time_easterntime,
                        ThreadLocalDateFormat("EEEE, MMM dd").get().format(cardDate),
                        cardDate.formatTime12h(),
                        TimeZone.getDefault().let { tz -> tz.getDisplayName(tz.inDaylightTime(cardDate), TimeZone.SHORT) },
                    )
                    // Only when a company logo exists does the card view show, flat and with 16dp
                    // side margins, holding a 64dp square thumbnail. At density 3.0 both the
                    // margin and the thumbnail size are computed as whole pixels, giving 48 and
                    // 192.
                    companyLogo?.let { logo ->
                        page.cardView.run {
                            cardElevation = 0.0f
                            isVisible = true
                            updateLayoutParams<ConstraintLayout.LayoutParams> {
                                // convert 16dp to pixels
                                val margin = (16 * Resources.getSystem().displayMetrics.density).toInt()
                                setMargins(margin, 0, margin, 0)
                            }
                        }
                        page.thumbnail.run {
                            updateLayoutParams {
                                // Height is set from the width just computed, which keeps the logo
                                // square.
                                width = (64 * Resources.getSystem().displayMetrics.density).toInt()
                                height = width
                            }
                            clipToOutline = false
                            outlineProvider = null
                            load(logo)
                        }
                    }
                    // The call-assistance flag is read once. It decides whether the end button is
                    // offered alongside the messages below.
                    val callAssistance = isCallAssistanceEnabled
                    when {
                        // The first split is on presigning. Invites that are not presigned are
                        // about preregistration, while presigned ones move on to the expiry,
                        // arrival and date checks.
                        !isPresigned -> {
                            val preStartDate = guestUpdatedAt
                            when {
                                // Without preregistration URLs the invite only shows the
                                // health-screening message, plus the call-assistance button when
                                // that is enabled.
                                visitor.preregistrationUrls != null -> {
                                    // Because && binds tighter than ||, this reads as "no guest
                                    // update time, or an update time that is both in the future
                                    // and today".
                                    if (preStartDate == null ||
                                        DateHelpers.isInFuture(preStartDate) &&
                                        DateHelpers.isToday(preStartDate)
                                    ) {
                                        // When near-visit screening is on and the expected arrival
                                        // is at least 24 hours away, only the screening message
                                        // shows. The early return also skips the call-assistance
                                        // button. For example, an arrival 30 hours ahead gives 30
                                        // ≥ 24 and shows the message, while 10 hours ahead falls
                                        // through to the preregister action.
                                        if (isNearVisitScreeningEnabled &&
                                            (expectedArrivalTime.time - System.currentTimeMillis()) >= TimeUnit.HOURS.toMillis(24L)
                                        ) {
                                            page.showMessageWithDefaultIcon(
                                                page.itemView.context.getText(R.string.str_company_health_screening),
                                            )
                                            return
                                        }
                                        // The preregister action is bound through bindActions
                                        // together with the call-assistance flag.
                                        page.bindActions(
                                            page.itemView.context.getText(R.string.str_preregister),
                                            callAssistance,
                                        )
                                    } else {
                                        // A guest update time that is in the past, or not today,
                                        // shows the screening message instead of the preregister
                                        // action.
                                        page.showMessageWithDefaultIcon(
                                            page.itemView.context.getText(R.string.str_company_health_screening),
                                        )
                                        if (callAssistance) {
                                            page.showSingleEndButton(page.itemView.context.getString(R.string.str_call_assistance_start_button))
                                        }
                                    }
                                }
                                else -> {
                                    page.showMessageWithDefaultIcon(
                                        page.itemView.context.getText(R.string.str_company_health_screening),
                                    )
                                    if (callAssistance) {
                                        page.showSingleEndButton(page.itemView.context.getString(R.string.str_call_assistance_start_button))
                                    }
                                }
                            }
                        }
                        else -> {
                            // signedOutAt is read as the invite's expiry. The chain below handles
                            // an unarrived invite expiring soon, then a visitor who arrived today,
                            // then a past arrival time, then an arrival today, and finally a
                            // future one.
                            val expiryDate = signedOutAt
                            if (expiryDate != null &&
                                DateHelpers.isExpiringSoon(expiryDate) &&
                                !arrived
                            ) {
                                // When presence is not required, an invite that is expiring soon
                                // simply offers remove.
                                if (isPresenceRequired) {
                                    if (page.adapter.useLocationIds) {
                                        // A null location id counts as 0. A location id that is
                                        // not a number makes toLong throw.
                                        if ((visitor.locationId ?: "0").toLong() in page.adapter.locationIds) {
                                            page.bindActions(
                                                page.itemView.context.getText(R.string.str_visitor_remove),
                                                callAssistance,
                                            )
                                        } else {
                                            page.bindEmptyState(callAssistance)
                                        }
                                    } else {
                                        // Without the location-id list, the action depends on
                                        // runtime permissions. Missing fine location comes first,
                                        // then missing nearby-device permissions. With both
                                        // granted, the empty state is bound.
                                        val isLocationPermissionGranted =
                                            ContextCompat.checkSelfPermission(
                                                context,
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                            ) == PackageManager.PERMISSION_GRANTED
                                        when {
                                            !isLocationPermissionGranted -> {
                                                page.bindActions(
                                                    page.itemView.context.getText(R.string.str_fine_location_permission_rationale),
                                                    callAssistance,
                                                )
                                            }
                                            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime
                                            // permissions only above Android 11, so on older
                                            // versions this case is skipped and the empty state is
                                            // bound.
                                            Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                                                (
                                                    ContextCompat.checkSelfPermission(
                                                        context,
                                                        Manifest.permission.BLUETOOTH_CONNECT,
                                                    ) != PackageManager.PERMISSION_GRANTED ||
                                                        ContextCompat.checkSelfPermission(
                                                            context,
                                                            Manifest.permission.BLUETOOTH_SCAN,
                                                        ) != PackageManager.PERMISSION_GRANTED
                                                    ) -> {
                                                page.bindActions(
                                                    page.itemView.context.getText(R.string.str_nearby_devices_permission_rationale),
                                                    callAssistance,
                                                )
                                            }
                                            else -> {
                                                page.bindEmptyState(callAssistance)
                                            }
                                        }
                                    }
                                } else {
                                    page.bindActions(
                                        page.itemView.context.getText(R.string.str_visitor_remove),
                                        callAssistance,
                                    )
                                }
                            } else if (arrived && arrivedAt != null && DateHelpers.isToday(expectedArrivalTime)) {
                                // An arrived visitor replaces the company title with the arrived
                                // message. The branch also offers sign-out.
                                page.detailText.text = page.itemView.context.getText(R.string.msg_arrived)
                                page.bindActions(
                                    page.itemView.context.getText(R.string.str_visitor_sign_out),
                                    callAssistance,
                                )
                            } else if (DateHelpers.isExpired(expectedArrivalTime)) {
                                // An expected arrival in the past, with no earlier case matched,
                                // offers remove.
                                page.bindActions(
                                    page.itemView.context.getText(R.string.str_visitor_remove),
                                    callAssistance,
                                )
                            } else if (DateHelpers.isToday(expectedArrivalTime)) {
                                // Invite is Today
                                if (callAssistance) {
                                    page.showSingleEndButton(page.itemView.context.getString(R.string.str_call_assistance_start_button))
                                }
                                // On the day of the visit the message shows the expected arrival
                                // time.
                                page.showMessageWithDefaultIcon(
                                    page.itemView.context.getString(
                                        R.string.str_until,
                                        DateHelpers.formatTime(expectedArrivalTime),
                                    ),
                                )
                            } else {
                                // Invite is in Future
                                if (callAssistance) {
                                    page.showSingleEndButton(page.itemView.context.getString(R.string.str_call_assistance_start_button))
                                }
                                // A visit on a later day uses the calendar icon instead of the
                                // default message icon.
                                page.showMessageWithDefaultIcon(
                                    page.itemView.context.getText(R.string.msg_going_to_visit),
                                    drawable = R.drawable.ic_calendar,
                                )
                            }
                        }
                    }
                }
            }
            // Every invite returns here, whichever mode block ran or did not run.
            return
        }

        (visitCard as? ScreeningApprovalCard)?.let { card ->
            page.detailText.text = card.getSummary(page.itemView.context)
            page.captionText.text = page.itemView.context.getString(
                R.string.str_for_date,
                DateHelpers.formatDateShort(card.cardDate),
            )
            // isApproved picks both the icon and the message: success with the approved text, or
            // the fever icon with the denied text.
            val drawableResId = when (card.isApproved) {
                true -> R.drawable.ic_success
                false -> R.drawable.ic_fever
            }
            page.showImageResource(drawableResId)
            val msgResId = when (card.isApproved) {
                true -> R.string.str_health_check_approved
                else -> R.string.str_checkin_denied_message
            }
            page.showMessageWithDefaultIcon(page.itemView.context.getString(msgResId))
            return
        }

        (visitCard as? ScreeningCheckInCard)?.let {
            page.detailText.text = it.getSummary(page.itemView.context)
            page.captionText.text = page.itemView.context.getString(
                R.string.str_for_date,
                DateHelpers.formatDateShort(it.cardDate),
            )
            // These cases are checked in order. When location capacity is exceeded, no button is
            // added. Otherwise, any preregistration URL shows a preregister button before the
            // presigned check is reached.
            when {
                it.isLocationCapacityExceeded -> { // NOOP
                }
                // isNullOrEmpty makes both a null and an empty URL list fall through to the later
                // cases.
                !it.preregistrationUrls.isNullOrEmpty() -> page.showSingleStartButton(
                    page.itemView.context.getString(R.string.str_preregister_now),
                )
                // A presigned visitor gets the success icon and a plain check-in button.
                it.isPresigned -> {
                    page.showImageResource(R.drawable.ic_success)
                    page.showSingleStartButton(page.itemView.context.getString(R.string.str_check_in))
                }
                else -> page.showSingleStartButton(
                    page.itemView.context.run {
                        if (DateHelpers.isToday(it.checkInDate)) {
                            getString(R.string.str_check_in_today)
                        } else {
                            getString(R.string.str_check_in_for_ts)
                        }!!
                    },
                )
            }
            // retryShown is set here for every screening check-in, including the capacity-exceeded
            // case that shows no button.
            page.retryShown = true
            return
        }

        (visitCard as? WorkplaceVisitRequestCard)?.let {
            page.detailText.text = it.getSummary(page.itemView.context)
            // The visit's day and who invited the user.
            page.captionText.text = page.itemView.context.getString(
                R.string.workplace_visit_caption,
                DateHelpers.formatDateShort(it.cardDate),
                it.inviterName,
            )
            // Accept and decline use the two-button layout, the same helper the reminder card
            // uses.
            page.showTwoButtons(
                page.itemView.context.getString(R.string.str_accept),
                page.itemView.context.getString(R.string.str_decline),
            )
            // This branch sets retryShown as well.
            page.retryShown = true
            return
        }

        (visitCard as? UserDocumentCard)?.let { card ->

            page.itemView.tag = "lr-show"

            // The chip is shown but cannot be tapped, so it works only as a status label. Its text
            // and colour come from the document status.
            page.chip.run {
                isVisible = true
                isClickable = false
                isEnabled = false
                // White text is the default, and only the "new" status below replaces it with
                // blue.
                setTextColor(resources.getColor(R.color.envoy_white, null))
                // Statuses other than these four leave the chip visible without changing its text
                // or colour in this block.
                when (card.status) {
                    "denied" -> {
                        text = resources.getString(R.string.str_upload)
                        chipBackgroundColor =
                            ColorStateList.valueOf(resources.getColor(R.color.envoy_orange, null))
                    }
                    "review" -> {
                        text = resources.getString(R.string.str_review)
                        chipBackgroundColor =
                            ColorStateList.valueOf(resources.getColor(R.color.envoy_orange, null))
                    }
                    "new" -> {
                        text = resources.getString(R.string.str_upload)
                        setTextColor(resources.getColor(R.color.envoy_blue, null))
                        chipBackgroundColor =
                            ColorStateList.valueOf(resources.getColor(R.color.upload_chip_background, null))
                    }
                    "approved" -> {
                        text = resources.getString(R.string.str_active)
                        chipBackgroundColor =
                            when {
                                // An approved document with no expiry date gets a green chip, and
                                // one with an expiry date gets orange.
                                card.expiryDate == null ->
                                    ColorStateList.valueOf(resources.getColor(R.color.envoy_green, null))
                                else ->
                                    ColorStateList.valueOf(resources.getColor(R.color.envoy_orange, null))
                            }
                    }
                }
            }

            // New documents offer an upload button, and denied documents or approved ones with an
            // expiry date offer to upload a new version. A document under review gets no button.
            when (card.status) {
                "new" -> {
                    page.showSingleStartButton(page.itemView.context.getString(R.string.str_upload_document))
                }
                "denied" -> {
                    page.showSingleStartButton(page.itemView.context.getString(R.string.str_upload_new_version))
                }
                "approved" -> when (card.expiryDate) {
                    // An approved document without an expiry date shows the button bar but adds no
                    // button, so both buttons stay hidden from the reset.
                    null -> page.buttonBar.isVisible = true
                    else -> page.showSingleStartButton(page.itemView.context.getString(R.string.str_upload_new_version))
                }
            }

            page.detailText.apply {
                text = card.getSummary(page.itemView.context)
                // The summary gets three lines when no start button is shown and two lines when
                // one is. The button's visibility is read here, so this must run after the button
                // step above.
                maxLines = if (page.startButton.isVisible) 2 else 3
            }

            return
        }
        // Reached only when the card matches none of the branches above. The page is then left in
        // its reset state and the card's kind name is logged.
        Timber.e("CardAdapter.bindView Error: CardType is: ${visitCard.kind?.name}")
    }
}
