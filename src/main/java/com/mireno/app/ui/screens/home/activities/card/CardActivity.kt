/*
 * Shows one office card (delivery, invite, entry or check-in) as a column of row views, and turns
 * options-menu taps into intents for CardViewModel. The view model's state LiveData drives the
 * screen: each emission rebuilds the rows, refreshes the menu and passes the state to openFor,
 * which starts any pending navigation and then resets the type to BASE. The card comes from the
 * launch extras or, after recreation, from the saved state. Results from the edit-delivery and
 * invite screens come back as CardUpdateIntent so the view model swaps in the changed card.
 * Callers get result 9284 (card id) or 20221/20222 (desk).
 */
package com.mireno.app.ui.screens.home.activities.card

import app.account.SessionManager2
import app.autosignin.adapter.BaseListAdapter as ReservationItemAdapter
import app.analytics2.ElementTapped
import app.card.CheckedInCard
import app.card.DeliveryCard
import app.card.EntryCard
import app.card.InviteCard
import app.card.VisitCard
import app.card.actions.AnnouncementType
import app.card.actions.CancelReservationIntent
import app.card.actions.CardLoadState
import app.card.actions.CardState
import app.card.actions.CardUpdateIntent
import app.card.actions.DetailAction
import app.card.actions.EditCardIntent
import app.card.actions.LoadCardIntent
import app.card.actions.MarkAsPickedUpIntent
import app.card.actions.OpenDetailsIntent
import app.card.actions.RemoveCardIntent
import app.card.actions.ResendNotificationIntent
import app.card.actions.ReservationActionListener
import app.card.actions.ShareCardIntent
import app.card.actions.ShowQrIntent
import app.card.actions.SignOutClickIntent
import app.card.actions.ViewHistoryIntent
import app.core4.DateHelpers
import extensions.putParcelableIfSmall
import app.core4.requireValue
import app.core4.startActivitySafely
import app.databinding.ActivityCardBinding
import app.databinding.ReservationSectionBinding
import app.employee.directory.ButtonType
import app.employee.directory.ReservationItem
import app.resources.GeneralUtils
import com.mireno.app.ui.screens.schedule.ScheduleActivity
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Visitor
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import java.util.Date

class CardActivity
	: DetailAction() {

	// LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched on the main
	// thread; the first access inflates the layout.
	private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityCardBinding.inflate(layoutInflater) }

	private val binding get() = bindingLazy.value

	// Scoped to this activity, so the same view model and state survive configuration changes.
	private val viewModelLazy = viewModels<CardViewModel>()

	@Suppress("MemberVisibilityCanBePrivate")
	val viewModel get() = viewModelLazy.value

	// Only two request/result pairs are handled and any other result is ignored: 9100/9101 comes
	// from EditDeliveryActivity and 7000/7001 from SydaLiaActivity, both started in openFor.
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when {
			requestCode == 9100 && resultCode == 9101 -> {
				if (data != null) {
					val collectedDeliveryItem = data.getParcelableExtra<DeliveryItem>("delivery")
					if (collectedDeliveryItem != null) {
						viewModel.handleAction(CardUpdateIntent(DeliveryCard(collectedDeliveryItem)))
						// Records the card id as the result for the caller (code 9284) while the
						// screen stays open, so the caller learns that this delivery changed.
						returnCardId(collectedDeliveryItem.id)
					}
				}
			}
			requestCode == 7000 && resultCode == 7001 -> {
				// A missing intent or visitor leaves the card unchanged.
				if (data == null) return

				val inviteSaved = data.getParcelableExtra<Visitor>("EXTRA_VISITOR")
				if (inviteSaved == null) return

				// The arguments are positional, so their order must follow InviteCard's
				// constructor; locationName is passed twice and the saved visitor itself goes
				// last.
				val card = InviteCard(
						inviteSaved.id,
						null,
						inviteSaved.dateArrivalTime,
						null,
						null,
						inviteSaved.dateDepartureTime,
						false,
						false,
						inviteSaved.isNearVisitScreeningEnabled,
						false,
						false,
						inviteSaved.locationName,
						inviteSaved.avatarUrl,
						null,
						inviteSaved.locationName,
						null,
						inviteSaved.fullName,
						inviteSaved.email,
						inviteSaved.phoneNumber,
						inviteSaved,
				)
				viewModel.handleAction(CardUpdateIntent(card))
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// When the user check fails nothing is set up, not even the content view or the state
		// observer.
		if (!isUserValid()) return

		// The menu is invalidated because onPrepareOptionsMenu reads the same state. openFor may
		// set a new state with type BASE, which runs this observer once more; on that pass
		// openFor's else branch returns without acting.
		viewModel.state.observe(this) { state ->
			state.card?.let { populateCard(it) }
			invalidateOptionsMenu()
			openFor(state)
		}

		// A restored state has type RESTORE (see onSaveInstanceState), which openFor ignores, so
		// navigation is not replayed. If nothing was stored under the key, an empty CardState is
		// used.
		if (savedInstanceState != null) {
			viewModel.state.value =
					savedInstanceState.getParcelable<CardState>("instance.state") ?: CardState()
		} else {
			val extras = intent.extras
			if (extras != null) {
				// A missing card throws. A Parcelable that is not a VisitCard fails the cast
				// below.
				val card = extras.getParcelable<Parcelable>("EXTRA_CARD")
						?: throw IllegalStateException("No card passed to CardActivity.")
				// getInt gives 0 when either key is absent.
				val cardIndex = extras.getInt("CARD_INDEX")
				val cardCount = extras.getInt("NUMBER_CARDS")
				viewModel.handleAction(LoadCardIntent(card = card as VisitCard,
						cardIndex = cardIndex,
						cardSize = cardCount))
			}
		}

		// The content view is set after the state, but rows are only drawn when the observer
		// receives the state once the activity starts.
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayShowTitleEnabled(false)

		binding.headerLayout.root.setOnClickListener { finish() }
		// The header is not shown (the toolbar in it would take its taps): the toolbar's close closes the card as it would.
		binding.toolbar.setNavigationOnClickListener { finish() }
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.detail_options, menu)
		return true
	}

	// apply returns true for every id, unknown ones included, so every item counts as handled.
	// Each Date() is taken at tap time.
	override fun onOptionsItemSelected(item: MenuItem) = true.apply {
		when (item.itemId) {
			R.id.menu_show_reservation -> viewModel.handleAction(OpenDetailsIntent)
			R.id.menu_edit -> viewModel.handleAction(EditCardIntent)
			R.id.menu_cancel_delivery -> viewModel.handleAction(RemoveCardIntent)
			R.id.menu_resend_notification -> viewModel.handleAction(ResendNotificationIntent)
			R.id.menu_share_invite -> viewModel.handleAction(ShareCardIntent)
			R.id.menu_view_history -> viewModel.handleAction(ViewHistoryIntent)
			R.id.menu_mark_as_picked_up -> viewModel.handleAction(MarkAsPickedUpIntent(pickedUpDate = Date()))
			R.id.menu_cancel_reservation -> viewModel.handleAction(CancelReservationIntent)
			R.id.menu_show_qr -> viewModel.handleAction(ShowQrIntent)
			R.id.menu_sign_out -> viewModel.handleAction(SignOutClickIntent(Date()))
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		val state = viewModel.state.requireValue()
		// Edit needs the feature flag, a DeliveryCard, canEdit and a delivery not yet collected.
		// For example, a collected delivery hides edit, cancel delivery, cancel reservation and
		// resend.
		val editEnabled = viewModel.featureConfigManager.flags.deliveryFlags.editEnabled &&
				state.card is DeliveryCard &&
				(state.card as DeliveryCard).deliveryItem.canEdit &&
				!(state.card as DeliveryCard).deliveryItem.isCollected()

		listOf(R.id.menu_edit, R.id.menu_cancel_delivery, R.id.menu_cancel_reservation)
				.map { menu.findItem(it) }
				.forEach { it.isVisible = editEnabled }
		// The delivery's notice can be resent while the delivery can be edited.
		menu.findItem(R.id.menu_resend_notification).isVisible = editEnabled

		menu.findItem(R.id.menu_show_reservation)
				.isVisible = viewModel.isInviteOrVisitor()

		menu.findItem(R.id.menu_share_invite).isVisible =
				viewModel.featureConfigManager.flags.visitorEnabled && viewModel.state.requireValue().card is InviteCard

		// History is shown only when the send-invite flag is on and the card is an INVITE or
		// VISITOR with a date that is not in the future. For example, an invite dated tomorrow
		// hides it. The !! follows the null check just before it.
		val viewHistoryEnabled = viewModel.state.requireValue().let { currentState ->
			viewModel.featureConfigManager.flags.sendInviteEnabled &&
					null != currentState.card?.cardDate && !DateHelpers.isInFuture(currentState.card!!.cardDate) &&
					(AnnouncementType.INVITE == currentState.card?.kind || AnnouncementType.VISITOR == currentState.card?.kind)
		}

		menu.findItem(R.id.menu_view_history).isVisible = viewHistoryEnabled

		menu.findItem(R.id.menu_mark_as_picked_up).isVisible = viewModel.isDeliverySignable()

		menu.findItem(R.id.menu_show_qr).isVisible = viewModel.isPendingDelivery()

		menu.findItem(R.id.menu_sign_out).isVisible = viewModel.isCheckInValid()

		val card = viewModel.state.requireValue().card
		// Every card other than invite and entry cards shows the check-out title on the same menu
		// item.
		if (!(card is InviteCard || card is EntryCard)) {
			menu.findItem(R.id.menu_sign_out).title = getString(R.string.title_check_out)
		}

		return true
	}

	// The state is saved with type RESTORE so that a pending navigation type is not launched again
	// after recreation.
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putParcelableIfSmall("instance.state", viewModel.state.requireValue()
				.copy(type = CardLoadState.RESTORE))
	}

	// Each non-null value becomes a row headed by its key. Null values are skipped, so an all-null
	// map adds nothing.
	private fun addFormFields(formFields: Map<String, String?>, views: ArrayList<View>) {
		// Adds a line for each form field that has a value.
		formFields.forEach { (key, value) ->
			if (value != null) {
				views.add(ItemLineTextView(this, key, value, false).also {
					it.contentDescription = getString(R.string.accessibility_item_line_text_template,
							value)
				})
			}
		}
	}

	// Clears and rebuilds every row on each state emission. The rows are collected first, then the
	// date row is appended (except for CHECKED_IN), and then all are added in order. A card
	// subtype without a branch throws.
	private fun populateCard(card: VisitCard) {
		binding.rootLayout.removeAllViews()

		val viewList: ArrayList<View> = ArrayList()
		val formattedDate = DateHelpers.formatDateWithZone(this, card.cardDate)
		// The CheckedInCard branch leaves this empty; it is only read for the date row.
		var titleText = ""
		val type = card.kind

		when (card) {
			is DeliveryCard -> {
				titleText = getString(R.string.title_announcement)

				card.recipientName?.let {
					viewList += ItemLineTextView(this,
							getString(R.string.recipient), it, false)
				}

				card.deliveryItem.apply {
					notes?.let {
						viewList += ItemLineTextView(this@CardActivity,
								getString(R.string.message), it, false)
					}
					deliveryAreaName?.let {
						viewList += ItemLineTextView(this@CardActivity,
								getString(R.string.location), it, false)
					}
				}

				card.carrierName?.let {
					viewList += ItemLineTextView(this,
							getString(R.string.carrier), it, false)
				}
			}
			is InviteCard -> {
				titleText = getString(R.string.invite_guest_invited)

				card.visitorName?.let {
					viewList += ItemLineTextView(this,
							getString(R.string.label_name), it, false)
				}

				card.visitor.formFields?.let {
					addFormFields(it, viewList)
				}
			}
			is EntryCard -> {
				titleText = getString(R.string.title_card)

				// An entry card shows the visitor's name only when its kind is VISITOR.
				if (type == AnnouncementType.VISITOR) {
					card.visitorName?.let {
						viewList += ItemLineTextView(this,
								getString(R.string.label_name), it, false)
					}
				}

				addFormFields(card.formFields, viewList)
			}
			is CheckedInCard -> {
				// The cast throws if userManager is not a SessionManager2.
				val userName = (viewModel.userManager as SessionManager2).currentUser?.fullName
				val email = (viewModel.userManager as SessionManager2).currentUser?.email

				userName?.let {
					viewList += ItemLineTextView(this,
							getString(R.string.user_name), it,
							false)
				}

				email?.let {
					viewList += ItemLineTextView(this@CardActivity,
							getString(R.string.email), it, false).also { view ->
						view.footerColor = getColor(R.color.colorAccent)
						// Tapping the email row opens a mail composer addressed to it.
						view.setOnClickListener { _ -> startActivitySafely(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:$it"))) }
						view.setTag(R.id.listener_tag_click, ElementTapped("employee_email"))
					}
				}

				// The desk section appears only when desk booking is on: a list of active
				// reservations, or a single book-a-desk row when there are none.
				if (viewModel.featureConfigManager.isDeskBookingEnabled()) {
					val date = card.cardDate
					// Reservations are filtered and sorted against the current time.
					val reservations = Reservation.activeSorted(card.reservationList, Date())
					val checkInEnabled = viewModel.featureConfigManager.flags.reservationFlags.checkInEnabled

					if (reservations.isNotEmpty()) {
						// The binding is a local lazy delegate, inflated on first access on the
						// next line.
						val bindingReservations by lazy(LazyThreadSafetyMode.NONE) {
							ReservationSectionBinding.inflate(layoutInflater)
						}
						bindingReservations.titleView.text = getString(R.string.my_desks)
						val adapter = ReservationItemAdapter()
						// The workplace interval is fetched only when intervals are enabled;
						// otherwise isAllDay receives null.
						val interval = when {
							viewModel.featureConfigManager.isIntervalEnabled() -> {
								viewModel.envoyAccountConfig.getWorkplaceInterval(null, date)
							}
							else -> null
						}

						bindingReservations.recyclerView.adapter = adapter
						val items = reservations.map { reservation ->

							val reservationInterval = reservation.interval()
							val isAllDay = reservation.isAllDay(interval)
							val partialDayAllowed = viewModel.featureConfigManager.isPartialDayAllowed()

							// With check-in off, the button is EDIT_DESK or NONE. With check-in
							// on, CHECK_IN is offered while not yet checked in and now falls
							// inside the reservation's interval, or the reservation has none. For
							// example, a 9:00–17:00 desk viewed at 8:00 falls back to EDIT_DESK if
							// editing is allowed.
							val checkInCheckOut = when {
								checkInEnabled.not() -> {
									if (viewModel.featureConfigManager.canEditDesk()) ButtonType.EDIT_DESK else
										ButtonType.NONE
								}
								else -> {
									val canCheckIn =
											!Reservation.isCheckedIn(reservation)
													&& (reservationInterval == null || reservationInterval.contains(Date()))
									if (canCheckIn) ButtonType.CHECK_IN
									else if (viewModel.featureConfigManager.canEditDesk())
										ButtonType.EDIT_DESK else ButtonType.NONE
								}
							}

							// CANCEL depends only on the flag, not on the reservation's state.
							val actionButton = when {
								viewModel.featureConfigManager
										.flags
										.reservationFlags.cancelEnabled -> {
									ButtonType.CANCEL
								}
								else -> ButtonType.NONE
							}

							ReservationItem(reservation, false,
									isAllDay, partialDayAllowed, card.delegatedBooker, checkInCheckOut, actionButton)
						}

						adapter.submitList(items)
						adapter.itemListener = ReservationActionListener(this, 0)

						viewList += bindingReservations.root
					} else {

						// With no active reservations, the row asks the user to reserve and opens
						// ScheduleActivity on the card's date.
						val deskTitle = getString(R.string.my_desks)
						val message = getString(R.string.reserve_desk_first)
						val itemLineView =
								ItemLineTextView(this, deskTitle, message, false)

						itemLineView.isClickable = true

						if (viewModel.featureConfigManager.canShowEndingText()) {
							itemLineView.showEndingText = true
							val end = getString(R.string.book_now)
							itemLineView.endText = end
						}
						itemLineView.setArrowClickListener { ScheduleActivity.start(this, date) }
						// The end-text click is set even when canShowEndingText is false and no
						// end text is shown.
						itemLineView.binding.endTextView.setOnClickListener { ScheduleActivity.start(this, date) }

						itemLineView.setTag(R.id.listener_tag_click, ElementTapped("desk"))
						viewList += itemLineView
					}
				}

				// This check-in time row takes the place of the generic date row, which is skipped
				// for CHECKED_IN below.
				viewList += ItemLineTextView(this,
						getString(R.string.label_checked_in_time),
						DateHelpers.formatDateWithZone(this, card.cardDate),
						false)

				// Skipped when null or empty; otherwise the value is word-capitalized.
				card.checkedInVia.takeIf { !it.isNullOrEmpty() }?.let {
					viewList += ItemLineTextView(this,
							getString(R.string.label_checked_in_via),
							GeneralUtils.capitalizeWords(it),
							false)
				}

				//  Add the document status items.
				card.documentStatusList.forEach {
					// Any description other than the three known ones gets the generic status
					// label, and below it the pending icon.
					val documentStatus = when (it.description) {
						"approved" -> resources.getString(R.string.label_user_document_approved)
						"review" -> resources.getString(R.string.label_user_document_reviewed)
						"denied" -> resources.getString(R.string.label_user_document_denied)
						else -> resources.getString(R.string.label_user_document_status)
					}

					val announcementItem =
							ItemLineTextView(this, it.title, documentStatus, false).apply {
								tag = "lr-show"

								val drawable = when (it.description) {
									"approved" -> R.drawable.ic_document_approved
									"review" -> R.drawable.ic_document_review
									"denied" -> R.drawable.ic_document_denied
									else -> R.drawable.ic_document_pending
								}

								setLeftTextDrawable(drawable)
								setTag(R.id.listener_tag_click, ElementTapped("user_document_status"))
							}

					viewList += announcementItem
				}
			}
			else -> {
				throw IllegalStateException("Unexpected card type loaded: $type")
			}
		}

		// The date row goes last, under the title chosen per card type.
		if (type != AnnouncementType.CHECKED_IN) {
			ItemLineTextView(this, titleText, formattedDate, false).run {
				contentDescription = getString(R.string.accessibility_item_line_text_template,
						formattedDate)
				viewList += this
			}
		}

		// Only ItemLineTextView rows get the horizontal margin; the reservation section is added
		// unpadded.
		viewList.forEach { text ->

			(text as? ItemLineTextView)?.apply {
				// This replaces any contentDescription set earlier, in addFormFields or on the
				// date row.
				contentDescription =
						getString(R.string.accessibility_item_line_text_template,
								headerText)
				val padding = this@CardActivity.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
				setPaddingRelative(padding, 0, padding, 0)
			}

			binding.rootLayout.addView(text)
		}
	}

	/**
	 * Opens what a menu item asked for, once: the delivery's edit screen (its result comes back under 9100), the
	 * contacts app's new contact filled with the visitor, or the invite form on the visitor (result under 7000); once the
	 * visitor is signed in, the changed card goes back to the caller and the screen closes. A desk row opens its desk
	 * through the caller, or the planner on the card's day.
	 */
	private fun openFor(state: CardState) {
		val visitor = state.visitor
		when (state.type) {
			CardLoadState.EDIT_DELIVERY -> startActivityForResult(Intent(this, EditDeliveryActivity::class.java)
					.putExtra("delivery", (state.card as DeliveryCard).deliveryItem), 9100)
			// Without a visitor nothing opens, but the type is still reset below.
			CardLoadState.ADD_CONTACT -> if (visitor != null) startActivitySafely(Intent(Intent.ACTION_INSERT)
					.setType("vnd.android.cursor.dir/raw_contact").putExtra("name", visitor.fullName)
					.putExtra("email", visitor.email).putExtra("email_type", 2)
					.putExtra("phone", visitor.phoneNumber).putExtra("phone_type", 3))
			CardLoadState.EDIT_INVITE, CardLoadState.INVITE_AGAIN -> startActivityForResult(
					Intent(this, SydaLiaActivity::class.java).putExtra("EXTRA_MODE", state.type.name)
							.putExtra("EXTRA_VISITOR", visitor), 7000)
			// Records the card id as the result, then closes the screen.
			CardLoadState.SIGN_IN_VISITOR -> returnCardId(state.card?.cardId).also { finish() }
			// A desk row's desk goes back to the caller, which opens it (or its floor plan, to edit).
			CardLoadState.VIEW_DESK, CardLoadState.EDIT_DESK -> state.reservation?.let { finishWithResult(this, it.desk, it,
					state.card?.cardDate ?: Date(), false, state.type == CardLoadState.EDIT_DESK) }
			// A null card date is passed to ScheduleActivity as it is.
			CardLoadState.VIEW_SCHEDULE -> ScheduleActivity.start(this, state.card?.cardDate)
			else -> return
		}
		// Resetting to BASE stops the same request from launching again on the next emission. The
		// else branch returns before this point, so states it ignores are left as they are.
		viewModel.state.value = state.copy(type = CardLoadState.BASE)
	}

	// setResult only records the result; later calls replace it, and the caller receives it when
	// the activity finishes.
	private fun returnCardId(cardId: String?) {
		val result = Intent()
		result.putExtra("EXTRA_CARD_ID", cardId)
		setResult(9284, result)
	}

	companion object {

		/**
		 * Opens [card] for the home tab's office cards; the extras are those onCreate reads. The
		 * edited card's id comes back under request 9282 with result code 9284.
		 */
		fun launch(fragment: androidx.fragment.app.Fragment, card: VisitCard, cardIndex: Int, cardListSize: Int) {
			val intent = Intent(fragment.requireContext(), CardActivity::class.java)
				.putExtra("EXTRA_CARD", card)
				.putExtra("CARD_INDEX", cardIndex)
				.putExtra("NUMBER_CARDS", cardListSize)
			// The result comes back to the fragment's own onActivityResult.
			fragment.startActivityForResult(intent, 9282)
		}

		/**
		 * Hands a desk back to the caller and closes the screen. It does nothing once the activity
		 * is finishing or destroyed, so a repeated tap cannot finish it twice.
		 */
		fun finishWithResult(activity: CardActivity, desk: Desk, reservation: Reservation?, date: Date,
		                     checkInTapped: Boolean, editTapped: Boolean) {
			if (activity.isFinishing || activity.isDestroyed) {
				return
			}

			// Without a reservation, or when its desk has no floor-plan URL, only the desk and
			// date are returned under 20221, and the tap flags are dropped. For example, an edit
			// tap on a desk with an empty floor-plan URL still yields 20221.
			if (null == reservation || reservation.desk.floorPlanUrl.isNullOrEmpty()) {
				val result = Intent()
				result.putExtra("EXTRA_DESK", desk)
				// The date is sent as epoch milliseconds.
				result.putExtra("EXTRA_DESK_DATE", date.time)

				activity.setResult(20221, result)
				activity.finish()
			} else {
				val result = Intent()
				result.putExtra("EXTRA_DESK_RESERVATION", reservation)
				result.putExtra("EXTRA_DESK_DATE", date.time)
				result.putExtra("CHECK_IN_TAPPED", checkInTapped)
				result.putExtra("EDIT_TAPPED", editTapped)

				// 20222 carries the reservation with both tap flags so the caller can tell a
				// check-in tap from an edit tap.
				activity.setResult(20222, result)
				activity.finish()
			}
		}
	}
}
