/*
 * Shows the details of an announcement, or a visit card passed by mode. `onCreate` picks the state
 * source in this order: a saved bundle, a deep link whose last path segment is the announcement
 * ID, or intent extras carrying a `ContactRole` mode. Anything else throws. The activity then
 * observes `uiState` through `InfoEventHandler`. `bindAnnouncement` fills the header, the footer
 * rows, the mark-safe controls and the toolbar menu from the announcement and the feature config.
 * When no announcement is given, it dispatches `LoadAnnouncementIntent` for the ID instead. State
 * is saved with type `RESTORE`.
 */
package com.mireno.app.ui.screens.info

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.schema.ChannelNameEnum
import app.card.Announcement
import app.card.VisitCard
import app.models.convert.getChannelLabel
import com.mireno.app.R
import com.mireno.app.databinding.ActivityInfoBinding
import app.info.BaseInfoActivity
import app.info.ContactRole
import app.info.DefaultInfoState
import app.info.InfoClickListener
import app.info.InfoEventHandler
import app.info.InfoLazyProvider
import app.info.InfoStateType
import app.info.LoadAnnouncementIntent
import app.info.LoadInfoIntent
import app.analytics2.ElementTapped
import app.core4.DateHelpers.formatDateWithZone
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import java.util.Locale
import app.schema.AnnouncementType

/**
 * Shows the details of an announcement.
 *
 * @property binding The [ActivityInfoBinding] with View constraints.
 * @property viewModel The [DefaultInfoViewModel] that handles state changes.
 */
class DefaultInfoActivity : BaseInfoActivity() {

	/**
	 * `NONE` skips synchronization, so the binding must only be touched from the main thread.
	 */
	internal val binding: ActivityInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityInfoBinding.inflate(layoutInflater)
	}

	internal val viewModel: DefaultInfoViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Assigning `value` yields `Unit`, so the `run` branch executes only when there is no
		// saved bundle.
		savedInstanceState?.let { bundle ->
			viewModel.uiState.value =
				bundle.getParcelable<DefaultInfoState>("instance.state") ?: DefaultInfoState()
		}
			?: run {
				val deepLink: Uri? = intent.data

				if (deepLink != null) { // Handles a deep link to an announcement.
					// For example, a link ending in `/announcements/abc` gives `"abc"`. A link
					// with no path segment throws `IllegalStateException`.
					val announcementId: String =
						checkNotNull(deepLink.lastPathSegment) {
							"No announcement ID was provided. Received deep-Link was: $deepLink"
						}
					viewModel.dispatchAction(
						intent = LoadInfoIntent(
							mode = ContactRole.ANNOUNCEMENT,
							screeningCard = null,
							announcement = null,
							announcementId = announcementId
						)
					)
				} else {
					// If extras exist but hold no mode, `error()` throws. A mode value of another
					// type makes the cast throw.
					intent.extras
						?.run {
							(getSerializable("EXTRA_MODE") as ContactRole?)
								?.let { mode: ContactRole ->
									val announcement: Announcement? = getParcelable("EXTRA_ANNOUNCEMENT")
									// The visit card is sent as `screeningCard`. The announcement
									// ID is taken from the announcement itself, so it is null when
									// there is no announcement.
									val visitCard: VisitCard? = getParcelable("EXTRA_PREREGISTRATION_CARD")
									viewModel.dispatchAction(
										intent = LoadInfoIntent(
											mode = mode,
											screeningCard = visitCard,
											announcement = announcement,
											announcementId = announcement?.id
										)
									)
								}
							?: error(message = "DefaultInfoActivity has extras, but no Mode was provided.")
						}

					// This check is separate because `intent.extras?.run` skips null extras
					// silently.
					if (intent.extras == null) {
						error(message = "No extras and Mode was provided.")
					}
				}
			}

		viewModel.uiState.observe(
			/* owner = */ this,
			/* observer = */ Observer(InfoEventHandler(this, 1))
		)

		setContentView(binding.root)

		supportActionBar?.setDisplayShowTitleEnabled(false)

		binding.toolbar.run {
			setBackArrow(true)
			closeButtonListener = InfoEventHandler(this@DefaultInfoActivity, 0)
		}
	}

	/**
	 * Only `ANNOUNCEMENT` mode changes the URL item. In other modes its visibility stays as the
	 * menu set it.
	 */
	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		val state: DefaultInfoState = viewModel.uiState.requireValue()

		if (state.mode == ContactRole.ANNOUNCEMENT) { // Only show the URL item when the announcement has a URL.
			menu.findItem(R.id.action_url).isVisible = state.announcement?.url != null
		}

		return true
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// The `RESTORE` type is what `onCreate` puts back into `uiState` on recreation.
		outState.putParcelableIfSmall(
			key = "instance.state",
			value = viewModel.uiState.requireValue().copy(type = InfoStateType.RESTORE)
		)
	}

	/**
	 * The return value is whatever the last branch yields (the button, `Unit` or the dispatch
	 * result), so it carries no meaning for callers.
	 */
	fun bindAnnouncement(_announcement: Announcement?, id: String?): Any {
		return _announcement?.run {
			binding.toolbar.title = getString(R.string.announcement)

			// Only the first takeover is shown. A status tap passes that takeover to
			// `EndTakeOverClickListener`.
			val emergencyTakeOver = takeOvers.firstOrNull()

			emergencyTakeOver?.run {
				binding.stickyType.isVisible = true
				binding.status.setOnClickListener(
					EndTakeOverClickListener(this@DefaultInfoActivity, emergencyTakeOver)
				)
			} ?: run { binding.stickyType.isGone = true }

			// A null description is shown as an empty string.
			setHeaderText(title, description.orEmpty())

			val state: DefaultInfoState = viewModel.uiState.requireValue()

			// The channel ID and flag come from the state's announcement, not from
			// `_announcement`.
			val channelId: String? = DefaultInfoViewModel.resolveChannelId(state.announcement)
			val flag: Boolean? = state.announcement?.viewerAnnouncementRecipientMarkedAsSafe

			// Shown only when the viewer has a channel to acknowledge and is explicitly not marked safe: false,
			// not null.
			val markSafeVisible: Boolean = flag != null &&
					channelId != null &&
					state.announcement?.viewerAnnouncementRecipientMarkedAsSafe == false

			// The click listener is attached only when the button is visible.
			binding.markSafe.run {
				isVisible = markSafeVisible
				if (markSafeVisible) {
					setOnClickListener(InfoClickListener(this@DefaultInfoActivity, 1))
				}
			}

			val footerDate: String = formatDateWithZone(this@DefaultInfoActivity, date)

			// The visitor footer exists only for `EMERGENCY` announcements with at least one
			// nonzero count.
			val footerVisitor = if (type == AnnouncementType.EMERGENCY) {
				val employeeCount = totalEmployeesCount
				val visitorCount = totalVisitorsCount

				if (employeeCount != 0 || visitorCount != 0) {
					val employees: String = resources.getQuantityString(
						R.plurals.percent_employees_short,
						employeeCount,
						employeeCount,
						Locale.getDefault()
					)
					val visitors: String = resources.getQuantityString(
						R.plurals.percent_visitors,
						visitorCount,
						visitorCount,
						Locale.getDefault()
					)
					// For example, 3 employees and 2 visitors give the joined placeholder string.
					// 0 employees and 5 visitors give the visitors text alone. 3 employees and 0
					// visitors give the employees text alone.
					val result: String = when {
						employeeCount > 0 && visitorCount > 0 ->
							getString(R.string.placeholder_and_space_placeholder, employees, visitors)
						employeeCount <= 0 && visitorCount > 0 ->
							visitors
						else -> employees
					}
					// The location name is appended through the `in_format` string.
					result + getString(R.string.in_format, locationName)
				} else {
					null
				}
			} else {
				null
			}

			binding.details.isVisible = true

			with(binding.date) {
				isVisible = true
				footerText = footerDate
			}

			// The visitors row needs both the `messageLog` config flag and a non-null footer.
			if (viewModel.configManager.state.communicationFeatureConfig.messageLog && footerVisitor != null) {
				with(binding.visitors) {
					isVisible = true
					footerText = footerVisitor
					setArrowClickListener { InfoLazyProvider(this@DefaultInfoActivity, 0)() }
				}
			}

			with(binding.location) {
				isVisible = true
				footerText = locationName
			}

			creator?.let { employee ->
				with(binding.creator) {
					isVisible = true
					footerText = employee.name
				}
			}

			// The empty check matters because `reduceRight` throws on an empty list. For example,
			// labels A, B and C become "A, B, C".
			channelList
				.takeIf(List<Any>::isNotEmpty)
				?.run {
					with(binding.channels) {
						isVisible = true
						footerText = (
							/*value =*/ map { channel: ChannelNameEnum -> channel.getChannelLabel(this@DefaultInfoActivity) }
								.reduceRight { label, acc -> "$label, $acc" }
						)
					}
				}

			// True only when the flag is exactly true. Null and false both hide the marked-safe
			// view.
			val isMarkedAsSafe: Boolean =
				state.announcement
					.takeIf { _ ->
						state.announcement?.viewerAnnouncementRecipientMarkedAsSafe != null
					}
					?.viewerAnnouncementRecipientMarkedAsSafe == true

			binding.markedSafe.visibility = if (isMarkedAsSafe) View.VISIBLE else View.GONE

			val hasShareIntent: Boolean = viewModel.configManager.state.communicationFeatureConfig.create
			val hasUrlMenuItem: Boolean = this.url != null

			// The menu is inflated only when at least one of the share and URL items will be
			// shown.
			if (hasShareIntent || hasUrlMenuItem) {
				val toolbar: Toolbar = binding.toolbar
				toolbar.inflateMenu(R.menu.menu_info)
				toolbar.menu.findItem(R.id.action_share).isVisible = hasShareIntent
				toolbar.menu.findItem(R.id.action_url).isVisible = hasUrlMenuItem
				// The Boolean returned by `onMenuItemClicked` tells the toolbar whether the click
				// was handled.
				toolbar.setOnMenuItemClickListener { item -> viewModel.onMenuItemClicked(item.itemId) }
			}

			if (this.url != null) {
				with(binding.button) {
					isVisible = true
					text = getString(R.string.view_public_link)
					setTag(R.id.event_context, ElementTapped(elementIdentifier = "view_link"))
					setOnClickListener(InfoClickListener(this@DefaultInfoActivity, 0))
					this
				}
			} else {
				binding.button.isGone = true
				Unit
			}
		} ?: run {
			// Without an announcement, an ID triggers a load. With neither, this throws.
			id?.let { announcementId: String -> viewModel.dispatchAction(LoadAnnouncementIntent(announcementId)) }
				?: error(message = "No announcementId was provided.")
		}
	}

	/**
	 * The header is made visible on every call, even when the title and description are null.
	 */
	internal fun setHeaderText(title: CharSequence?, description: CharSequence?) {
		binding.header.isVisible = true
		binding.title.text = title
		binding.description.text = description
	}
}
