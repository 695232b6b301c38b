/*
 * Shows one card (an invite, visitor, past visit or delivery) and lets the user act on it through
 * the options menu and the desk line. The screen state lives in CardViewModel: onCreate either
 * restores a saved CardUiState or dispatches a Load intent built from the launch extras, and
 * CardUiObserver receives every state change. bindCard rebuilds the list of item lines from a
 * card, and menu taps become CardIntent dispatches. Results from the edit and desk screens come
 * back through onActivityResult, which swaps the card in the view model and, for deliveries and
 * desk changes, records the card id as this activity's result.
 */
package com.mireno.app.ui.screens.office.activities.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import cards.Card
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.models.Desk
import com.mireno.app.ui.models.Reservation
import com.mireno.app.ui.models.Visitor
import com.mireno.app.ui.screens.office.activities.desk.DeskActivity
import com.mireno.app.ui.screens.office.activities.desk.image.FloorImageActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.ItemLineTextView
import app.core.FeatureFlag
import com.fullstory.FS
import app.databinding.ActivityCardBinding
import databinding.ToolbarContentsBinding
import dates.DateUtils
import app.core4.requireValue
import presentation.CardIntent
import presentation.CardUiState
import presentation.ToolbarClickListener
import presentation.UserManager
import viewhelpers.CardUiObserver
import viewhelpers.inflateLayout
import java.util.Date

/**
 * Extends UserManager, whose isUserValid check gates the whole setup in onCreate.
 */
class CardActivity : UserManager() {

    /**
     * Built on first access, with no locking because it is only touched from the main thread. Each
     * required child view is looked up once, and the first one missing throws with its resource
     * name instead of failing later with a plain null.
     */
    private val binding: ActivityCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent and without attaching, so the root only joins the window when
        // setContentView is called in onCreate.
        val root = inflateLayout(this, "layoutInflater", R.layout.activity_card, null, false)

        // Fails with the resource name of the first required view missing from the layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val actionButton = ViewBindings.findChildViewById<EnvoyButton>(root, R.id.actionButton)
            ?: missingView(R.id.actionButton)
        val avatar = ViewBindings.findChildViewById<ImageView>(root, R.id.avatar) ?: missingView(R.id.avatar)
        val backgroundImage = ViewBindings.findChildViewById<ImageView>(root, R.id.backgroundImage)
            ?: missingView(R.id.backgroundImage)
        val lineItemContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lineItemContainer)
            ?: missingView(R.id.lineItemContainer)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
            ?: missingView(R.id.progressBar)
        val scrollContainer = ViewBindings.findChildViewById<ScrollView>(root, R.id.scrollContainer)
            ?: missingView(R.id.scrollContainer)
        val subtitle = ViewBindings.findChildViewById<TextView>(root, R.id.subtitle) ?: missingView(R.id.subtitle)
        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title) ?: missingView(R.id.title)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar) ?: missingView(R.id.toolbar)
        val toolbarContents = ViewBindings.findChildViewById<View>(root, R.id.toolbarContents)
            ?: missingView(R.id.toolbarContents)
        // The toolbarContents view must be an ImageView in the layout, otherwise this cast throws
        // ClassCastException while the binding is built.
        val toolbarContentsBinding = ToolbarContentsBinding(toolbarContents as ImageView)
        val topDivider = ViewBindings.findChildViewById<View>(root, R.id.topDivider) ?: missingView(R.id.topDivider)
        // The arguments must stay in the order of the binding's constructor parameters.
        ActivityCardBinding(
            root as ConstraintLayout,
            actionButton,
            avatar,
            backgroundImage,
            lineItemContainer,
            progressBar,
            scrollContainer,
            subtitle,
            title,
            toolbar,
            toolbarContentsBinding,
            topDivider
        )
    }

    /**
     * Scoped to this activity, so the same view model and its state outlive configuration changes.
     */
    private val viewModel by viewModels<CardViewModel>()

    companion object {

        // Passes the card plus its position and the total count as extras that onCreate reads back
        // by the same keys, and starts the screen for a result with request code 9282.
        fun start(activity: Activity, card: Card, cardIndex: Int, numberOfCards: Int) {
            val intent = Intent(activity, CardActivity::class.java)
            intent.putExtra("EXTRA_CARD", card)
            intent.putExtra("CARD_INDEX", cardIndex)
            intent.putExtra("NUMBER_CARDS", numberOfCards)
            activity.startActivityForResult(intent, 9282)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isUserValid is false nothing below runs, so no observer is attached, no card is
        // loaded and no content view is set.
        if (!isUserValid) return

        // The observer is attached before the state is assigned below, so the restored or freshly
        // loaded state reaches it.
        viewModel.state.observe(this, CardUiObserver(this))

        // Restore the instance state to the view model, or get params from intent.
        savedInstanceState?.let {
            // On recreation the saved state, carrying Trigger.RESTORE, replaces the view model
            // state, and the launch extras are ignored. If the key is missing, a default
            // CardUiState is used.
            viewModel.state.value = it.getParcelable<CardUiState>("instance.state") ?: CardUiState()
        } ?: run {
            // Runs only on a fresh start. With no extras at all nothing is dispatched, but extras
            // without a card throw.
            intent.extras?.let {
                val card = it.getParcelable<Card>("EXTRA_CARD") ?: throw IllegalStateException("No card passed to CardActivity.")
                // getInt returns 0 for a missing key, so absent position extras load as index 0 of
                // 0 cards.
                val cardIndex = it.getInt("CARD_INDEX")
                val numberOfCards = it.getInt("NUMBER_CARDS")
                viewModel.dispatch(CardIntent.Load(card, cardIndex, numberOfCards))
            }
        }

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Tapping the toolbar contents is handed to ToolbarClickListener with 0 as its second
        // argument.
        binding.toolbarContents.root.setOnClickListener(ToolbarClickListener(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_card, menu)
        return true
    }

    /**
     * Called each time the menu is about to show, so visibility follows the current state.
     * requireValue means the state must already be set by then.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Hides the options that do not apply to the current card.
        val card = viewModel.state.requireValue.card
        val isDelivery = card is Card.DeliveryCard
        // The four delivery actions appear only for an editable delivery that has not been
        // collected. For example, canEdit true with isCollected true hides all four.
        val canEditDelivery = isDelivery && (card as Card.DeliveryCard).delivery.canEdit && !card.delivery.isCollected
        with(menu) {
            listOf(R.id.deleteDelivery, R.id.editDelivery, R.id.markPickedUp, R.id.resendNotification)
                .map { findItem(it) }
                .forEach { it.isVisible = canEditDelivery }
            findItem(R.id.addToContact).isVisible = viewModel.canAddToContacts
            findItem(R.id.editInvite).isVisible = viewModel.state.requireValue.card is Card.InviteCard
            // Invite again depends on the invite permission, the card's date and the card type.
            val currentCard = viewModel.state.requireValue.card
            val permissions = viewModel.permissions.current()
            // Invite again needs three things: permissions that are loaded and allow inviting, a
            // card date that is set and not upcoming, and an INVITE or VISITOR type. A null
            // permissions value hides the item.
            findItem(R.id.inviteAgain).isVisible = (permissions?.canInvite() ?: false) &&
                currentCard?.date != null && !DateUtils.isUpcoming(currentCard.date) &&
                (currentCard.type == CardType.INVITE || currentCard.type == CardType.VISITOR)
            findItem(R.id.signInVisitor).isVisible = viewModel.canSignIn
            findItem(R.id.signOutVisitor).isVisible = viewModel.canSignOut
        }
        return true
    }

    /**
     * Every selection returns true, including ids not listed here, so no item falls through to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.signInVisitor -> viewModel.dispatch(CardIntent.SignInVisitor)
            // The sign-out time and the picked-up time below are captured at the moment of the
            // tap.
            R.id.signOutVisitor -> viewModel.dispatch(CardIntent.SignOutVisitor(Date()))

            R.id.resendNotification -> viewModel.dispatch(CardIntent.ResendNotification)
            R.id.markPickedUp -> viewModel.dispatch(CardIntent.MarkPickedUp(Date()))
            R.id.editDelivery -> viewModel.dispatch(CardIntent.EditDelivery)
            R.id.deleteDelivery -> viewModel.dispatch(CardIntent.DeleteDelivery)

            R.id.editInvite -> viewModel.dispatch(CardIntent.EditInvite)
            R.id.inviteAgain -> viewModel.dispatch(CardIntent.InviteAgain)

            R.id.addToContact -> viewModel.dispatch(CardIntent.AddToContact)
        }
        return true
    }

    /**
     * The state is stored under the same "instance.state" key that onCreate reads. The copy is
     * tagged as a restore and carries no event, so a pending event is not brought back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves a copy of the current UI state for state restoration, see onCreate().
        outState.putParcelable(
            "instance.state",
            viewModel.state.requireValue.copy(trigger = Trigger.RESTORE, event = null)
        )
    }

    /**
     * Clears the container and rebuilds it in order: the card-specific lines, then a date line
     * (except for screening badges), then all of them are added to the container. The when
     * expression also picks the title of the date line for each card type. Any card that is not an
     * invite, visitor, visited or delivery card throws.
     */
    fun bindCard(card: Card) {
        binding.lineItemContainer.removeAllViews()
        val itemLines = mutableListOf<ItemLineTextView>()
        val formattedDate = DateUtils.formatDate(card.date, this)

        // Bind item lines.
        val dateTitle: String = when (card) {
            is Card.InviteCard -> {
                with(card) {
                    visitorName?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.visitor), it)) }
                    // Form fields are added only when the visitor has a form-field map.
                    visitor.formFields?.let { addFormFieldLines(it, itemLines) }
                }
                getString(R.string.scheduled_visit)
            }

            is Card.VisitorCard -> with(card.visitor) {
                fullName?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.full_name), it)) }
                email?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.email), it)) }
                // Each document gets a status text and an icon from its approvalStatus, in
                // matching branches. Any value other than "approved", "denied" or "review", for
                // example "pending", shows the not-submitted text and icon.
                card.documents.forEach { userDoc ->

                    val status = when (userDoc.approvalStatus) {
                        "approved" -> resources.getString(R.string.approved)
                        "denied" -> resources.getString(R.string.user_doc_card_require_re_upload)
                        "review" -> resources.getString(R.string.user_doc_card_pending_review)
                        else -> resources.getString(R.string.user_doc_card_not_submitted)
                    }
                    ItemLineTextView(this@CardActivity, userDoc.name, status).apply {
                        // Tags the document line with the "fs-mask" class used by FullStory
                        // session recording to mask a view's contents.
                        FS.addClass(this, "fs-mask")
                        // Icon image.
                        val image = when (userDoc.approvalStatus) {
                            "approved" -> R.drawable.ic_approved
                            "denied" -> R.drawable.ic_denied
                            "review" -> R.drawable.ic_pending
                            else -> R.drawable.ic_not_submitted
                        }
                        this.setLeftTextDrawable(image)
                        itemLines.add(this)
                    }
                }
                // Bind desk item line, if desk selection is available.
                if (viewModel.deskSelection.isAvailable) {
                    val reservation: Reservation? = card.reservation
                    // The reservation's desk name comes first, then the card's own desk, then the
                    // no-desk-assigned text.
                    val checkedInDeskName = reservation?.desk?.deskName ?: card.desk?.deskName ?: getString(R.string.no_desk_assigned)
                    // True if employee has checked in.
                    val isCheckedIn = reservation?.checkInTime != null && reservation.checkOutTime == null
                    // True if the card has an associated desk.
                    val hasDesk = reservation?.desk != null || card.desk != null
                    // Model values
                    val isFlagEnabled = viewModel.featureFlags.isEnabled(FeatureFlag.MOBILE_CHECK_IN)
                    val hasDeskSelection = viewModel.deskSelection.isAvailable
                    val isDeskSelected = viewModel.deskSelection.value != null
                    // True when the ending text is shown instead of the arrow.
                    val disableButton = (isFlagEnabled && hasDeskSelection && isDeskSelected && !isCheckedIn) || !hasDesk
                    val deskItem =
                        ItemLineTextView(this@CardActivity, getString(R.string.assigned_desk), checkedInDeskName).apply {
                            setArrowVisible(!disableButton)
                            isClickable = true
                            if (disableButton) {
                                setShowEndingText(disableButton)
                                // Text depends on whether a desk is assigned.
                                val endText = if (hasDesk) getString(R.string.check_in) else getString(R.string.book_desk)
                                setEndText(endText)
                            }
                            // Action for taps on the item line.
                            setOnTapAction {
                                if (hasDesk) {
                                    viewModel.dispatch(CardIntent.CheckIn)
                                } else {
                                    viewModel.dispatch(CardIntent.BookDesk)
                                }
                            }
                            // Click listener for the ending element.
                            binding.container.setOnClickListener {
                                if (!hasDesk) {
                                    viewModel.dispatch(CardIntent.BookDesk)
                                } else if (!isCheckedIn) {
                                    viewModel.dispatch(CardIntent.CheckIn)
                                } else {
                                    viewModel.dispatch(CardIntent.ReserveDesk)
                                }
                            }
                        }
                    itemLines.add(deskItem)
                }
                ""
            }

            is Card.VisitedCard -> {
                // The visitor name is shown only for cards of VISITOR type, while the form fields
                // are always listed.
                if (card.type == CardType.VISITOR) {
                    card.visitorName?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.visitor), it)) }
                }
                addFormFieldLines(card.formFields, itemLines)
                getString(R.string.date_visited)
            }

            is Card.DeliveryCard -> {
                // Each delivery field adds a line only when it is non-null, so a delivery with no
                // notes or area simply has fewer lines.
                card.recipient?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.recipient), it)) }
                card.delivery.notes?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.delivery_notes), it)) }
                card.delivery.deliveryAreaName?.let {
                    itemLines.add(
                        ItemLineTextView(
                            this@CardActivity,
                            getString(R.string.delivery_area),
                            it
                        )
                    )
                }
                card.carrier?.let { itemLines.add(ItemLineTextView(this@CardActivity, getString(R.string.carrier), it)) }
                getString(R.string.date_received)
            }

            else -> throw IllegalStateException("Unexpected card type loaded: ${card.type}")
        }

        // Add a line for when the item was processed, except for screening badges:
        if (card.type != CardType.SCREENING_BADGE) {
            // The date line is appended after all the type-specific lines, so it is always the
            // last entry.
            val dateReceivedItem = ItemLineTextView(this@CardActivity, dateTitle, formattedDate).apply {
                contentDescription = getString(R.string.desc_item_line_text_view, formattedDate)
                setFooterTextEditable(false)
            }
            itemLines.add(dateReceivedItem)
        }

        // Add item lines to screen.
        itemLines.forEach {
            // Each line, including the date line, ends up with a content description built from
            // its header text and a footer that cannot be edited.
            it.contentDescription = getString(R.string.desc_item_line_text_view, it.headerText)
            it.setFooterTextEditable(false)
            binding.lineItemContainer.addView(it)
        }
    }

    /**
     * Adds invite form field data as Item Lines in the given [lines] list.
     */
    fun addFormFieldLines(formFields: Map<String, String?>, lines: MutableList<ItemLineTextView>) {
        // Lines follow the map's iteration order, and entries whose value is null add nothing.
        formFields.forEach { entry ->
            entry.value?.let {
                val itemLine = ItemLineTextView(this@CardActivity, entry.key, it).apply {
                    contentDescription = getString(R.string.desc_item_line_text_view, it)
                    setFooterTextEditable(false)
                }
                lines.add(itemLine)
            }
        }
    }

    /**
     * Open either the floor plan of the [reservation]'s desk, when it has one, or the [desk].
     * The [date] is passed to the opened activity.
     */
    fun openDeskOrFloorPlan(desk: Desk, reservation: Reservation?, date: Date, checkInTapped: Boolean) {
        // Nothing is opened while this activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return

        // A missing reservation, a reservation without a desk, or a desk with a null or empty
        // floorPlanUrl all open DeskActivity. DeskActivity receives the Date object, while the
        // floor image screen receives the date as epoch milliseconds.
        if (reservation?.desk?.floorPlanUrl.isNullOrEmpty())
            with(Intent(this@CardActivity, DeskActivity::class.java)) {
                putExtra("EXTRA_DESK", desk)
                putExtra("EXTRA_DATE", date)
                startActivity(this)
            }
        else
            with(Intent(this@CardActivity, FloorImageActivity::class.java)) {
                putExtra("EXTRA_DATE", date.time)
                putExtra("EXTRA_RESERVATION", reservation)
                putExtra("EXTRA_CHECK_IN_TAPPED", checkInTapped)
                // Casting null to Parcelable selects the Parcelable overload of putExtra, so the
                // key is present with a null value.
                putExtra("EXTRA_EMPLOYEE_RESERVATION", null as Parcelable?)
                putExtra("EXTRA_START_EDIT_MODE", true)
                putExtra("EXTRA_EMPLOYEE", null as Parcelable?)
                // Started with request code 9400, which onActivityResult matches together with
                // result code 9401 to apply the desk change.
                startActivityForResult(this, 9400)
            }
    }

    /**
     * Sets the activity result with the id of the edited card.
     */
    fun setResultCardId(id: String) {
        // Result code 9284 with the card id under "EXTRA_CARD_ID". A later call replaces the
        // earlier result, so the last edit wins.
        val intent = Intent()
        intent.putExtra("EXTRA_CARD_ID", id)
        setResult(9284, intent)
    }

    /**
     * Only three request and result code pairs are acted on. Any other pairing, including a
     * cancelled edit, leaves the card unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Edit Delivery result.
        if (requestCode == 9100 && resultCode == 9101) {
            if (data == null) return
            data.getParcelableExtra<DeliveryItem>("delivery")?.let {
                // The edited delivery replaces the current card, and its id becomes this
                // activity's result.
                val card = Card.DeliveryCard(it)
                viewModel.dispatch(CardIntent.SetCard(card))
                setResultCardId(it.id)
            }
        }
        // Edit Invite result.
        else if (requestCode == 7000 && resultCode == 7001) {
            if (data == null) return
            data.getParcelableExtra<Visitor>("EXTRA_VISITOR")?.let { visitor ->
                val card = with(visitor) {
                    // Positional arguments fill the invite card from the returned visitor, with
                    // null or false for the fields it does not supply. No activity result is set
                    // for an edited invite.
                    Card.InviteCard(
                        id,
                        null,
                        dateArrivalTime,
                        null,
                        null,
                        dateDepartureTime,
                        false,
                        false,
                        false,
                        locationName,
                        avatarUrl,
                        null,
                        fullName,
                        email,
                        phoneNumber,
                        visitor
                    )
                }
                viewModel.dispatch(CardIntent.SetCard(card))
            }
        }
        // Book Desk / Check In request goes to FloorImageActivity then back here.
        else if (requestCode == 9400 && resultCode == 9401) {
            // The extra is read with a safe call first, and then both the intent and the
            // reservation are checked, so a missing reservation ends the handling quietly.
            val employeeReservation: Reservation? = data?.getParcelableExtra("EXTRA_RESERVATION")
            // Guard against nullable objects.
            if (data == null || employeeReservation == null) return
            // True when the reservation was freed up.
            val cancelCheckIn: Boolean = data.getBooleanExtra("EXTRA_FREE_UP", false)

            // Get this card, and set the desk to either the given desk, or none if it was cancelled.
            val card = viewModel.state.requireValue.card as? Card.VisitorCard
                ?: throw IllegalStateException("Desk was updated, but failed to find attached ScreeningInviteCard for reservation: ${employeeReservation.id}")

            // The card is changed in place and then dispatched again. When the desk was freed up,
            // both the desk and the reservation are cleared, otherwise both come from the returned
            // reservation.
            card.desk = if (cancelCheckIn) null else employeeReservation.desk
            card.reservation = if (cancelCheckIn) null else employeeReservation

            // Dispatch the new card with state.
            viewModel.dispatch(CardIntent.SetCard(card))

            setResultCardId(card.id)
        }
    }
}
