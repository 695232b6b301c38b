/*
 * Shows one employee's profile and their upcoming schedule. On view creation the fragment observes
 * the view model's uiState, then either restores a saved state or asks the view model to load
 * details from the navigation arguments. Every state change runs render, which fills the profile
 * views through bind and rebuilds the schedule list through submitSchedules as month headers
 * followed by schedule rows. Each clickable view is wired to a DetailClickListener carrying its
 * own code, and the saved state is marked RESTORE.
 */
package com.mireno.app.ui.screens.directory.fragments.employeedetail

import app.analytics2.ElementTapped as AnalyticsTag
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.core5.colorForName as avatarColor
import coil.load
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import app.recycler.ClickHandler
import common.ReservationComparator
import app.core.AvatarOutlineProvider as BubbleOutlineProvider
import core.formatWith
import app.attachments.secondaryName as capacity
import app.attachments.primaryName as typeName
import app.base.BaseFragment
import details.DetailClickListener
import employeedetail.EmployeeDetailFragmentArgs
import employeedetail.EmployeeDetailState
import details.EmployeeDetailStatus
import employeedetail.EmployeeDetailDate as EmployeeSchedule
import employeedetail.LoadLocationsIntent as FetchLocation
import details.LoadEmployeeDetail
import employeedetail.ClickableItemListener as ScheduleItemListener
import app.core4.formatDate
import app.core4.isToday
import app.core4.putParcelableSafe as putParcelableState
import app.core4.requireValue
import app.core4.viewBinding
import app.core4.toCalendar
import items.ScheduleItem
import app.employee.EmployeeTextUtils
import placeholders.InitialsDrawable
import app.autosignin.adapter.SubTitleItem as HeaderItem
import recycler.ScheduleAdapter
import app.models.convert.getLocationId as locationId
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EmployeeDetailFragment : EmployeeDetailBaseFragment() {
    private val binding by viewBinding(::EmployeeDetailViews)

    private val envoyViewModel: EnvoyViewModel by activityViewModels()

    /**
     * Kept on the fragment rather than the view, so the same adapter is reattached when the view
     * is recreated.
     */
    private val adapter = lazy { ScheduleAdapter() }

    val viewModel: EmployeeDetailViewModel by viewModels()

    override val layoutResId: Int = R.layout.fragment_employee_detail

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The saved copy has isLoading cleared because the restore path in onViewCreated only
        // assigns this value back and starts no load.
        outState.putParcelableState(
            "instance.state",
            viewModel.uiState.requireValue().copy(status = EmployeeDetailStatus.RESTORE, isLoading = false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.uiState.observe(viewLifecycleOwner, ::render)

        // With no saved state the details are loaded from the navigation arguments;
        // reservationDate arrives as milliseconds and is wrapped in a Date.
        savedInstanceState?.let { bundle ->
            viewModel.uiState.value =
                bundle.getParcelable<EmployeeDetailState>("instance.state") ?: EmployeeDetailState()
        } ?: run {
            val args: EmployeeDetailFragmentArgs by navArgs()

            viewModel.handleAction(
                LoadEmployeeDetail(
                    args.employee,
                    args.employeeDesk,
                    args.displayDesk,
                    Date(args.reservationDate),
                    null
                )
            )
        }

        binding.employeeDetailSchedule.apply {
            // The list length changes with every schedule submission.
            setHasFixedSize(false)

            adapter = this@EmployeeDetailFragment.adapter.value
        }

        adapter.value.listener = ScheduleItemListener(this)

        binding.toolbar.apply {
            binding.toolbarLayout.apply {
                toolbarTitle.isVisible = false

                toolbarBackButton.isVisible = true

                // Each clickable view gets its own DetailClickListener code: 0 for back here, 5
                // for favorite, 4 for edit, 1 for email, 2 for phone and 3 for message.
                toolbarBackButton.setOnClickListener(DetailClickListener(this@EmployeeDetailFragment, 0))

                // The flag sets the first visibility; updateFavoriteStateOfEmployee later hides
                // the button on the user's own profile but never shows it again.
                toolbarFavoriteButton.isVisible = viewModel.featureConfigManager.flags.isFavoriteEnabled

                toolbarFavoriteButton.setOnClickListener(
                    DetailClickListener(this@EmployeeDetailFragment, 5)
                )

                toolbarFavoriteButton.setTag(R.id.analyticsTag, AnalyticsTag("favorite_employee"))
            }
        }
    }

    /**
     * Throws if the state has no employee, so every state reaching this observer must carry one.
     */
    private fun render(uiState: EmployeeDetailState) {
        bind(
            uiState.inOffice,
            uiState.date,
            uiState.desk,
            uiState.employee!!,
            uiState.location,
        )

        submitSchedules(uiState.schedules)
    }

    /**
     * Flattens schedules into one list: a month header, then for each schedule its reservation
     * rows followed by rows for dates without reservations. A header is added only when a
     * schedule's month number differs from the last header's. For schedules on 3 March, 10 March
     * and 2 April, the list is MARCH, both March groups, APRIL, then the April group.
     */
    private fun submitSchedules(schedules: List<EmployeeSchedule>) {
        // The list is shown and submitted even when schedules is empty, which clears rows from an
        // earlier state.
        binding.employeeDetailSchedule.isVisible = true

        val items = ArrayList<Any>()

        if (schedules.isNotEmpty()) {
            val themeColors = viewModel.userManager.getSecondaryColor()

            val useMultiLocationBackgroundColor =
                viewModel.featureConfigManager.isMultiLocationEnabled()

            var currentMonth =
                schedules.first().date

            items.add(
                HeaderItem(
                    getString(
                        R.string.eh_detail_header_month, currentMonth.formatWith("MMMM")
                    ).uppercase(Locale.getDefault())
                )
            )

            for (schedule in schedules) {
                if (schedule.date.toCalendar().get(Calendar.MONTH) != currentMonth.toCalendar().get(
                        Calendar.MONTH
                    )
                ) {
                    currentMonth = schedule.date

                    items.add(
                        HeaderItem(
                            getString(
                                R.string.eh_detail_header_month, currentMonth.formatWith("MMMM")
                            ).uppercase(Locale.getDefault())
                        )
                    )
                }

                // Looks the id up in this schedule's own locationNames map, which accepts a null
                // id, and falls back to the view model's location name when nothing matches.
                fun getLocationName(locationId: String?): String = schedule.locationNames[
                        locationId
                ] ?: viewModel.uiStateLocationName()

                val weekStart =
                    schedule.reservations.sortedWith(ReservationComparator(15))

                // Dates in this schedule that have no reservations get their own all-day rows
                // after the reservation rows.
                val reservationsWithoutDate =
                    schedule.scheduleDates.filter { it.reservations.isEmpty() }

                // The last two flags mark the first row of a schedule group and whether another
                // row follows in it. With two reservations and one empty date, the reservation
                // rows get (true, true) and (false, true), and the date row gets (false, false).
                weekStart.forEachIndexed { index, reservation ->
                    items.add(
                        ScheduleItem(
                            schedule.date,
                            null,
                            reservation,
                            getLocationName(reservation.locationId),
                            reservation.isAllDay(schedule.intervals[reservation.id]),
                            viewModel.featureConfigManager.hideSponsorPhone(),
                            useMultiLocationBackgroundColor,
                            themeColors,
                            index == 0,
                            index != weekStart.lastIndex || reservationsWithoutDate.isNotEmpty()
                        )
                    )
                }

                reservationsWithoutDate.forEachIndexed { index, scheduleDate ->
                    items.add(
                        ScheduleItem(
                            schedule.date,
                            scheduleDate,
                            null,
                            getLocationName(scheduleDate.locationId()),
                            true,
                            viewModel.featureConfigManager.hideSponsorPhone(),
                            useMultiLocationBackgroundColor,
                            themeColors,
                            index == 0 && weekStart.isEmpty(),
                            index != reservationsWithoutDate.lastIndex
                        )
                    )
                }
            }
        }

        adapter.value.submitItems(items)
    }

    private fun bind(
        inOffice: Boolean,
        date: Date?,
        desk: Desk?,
        employee: Employee,
        placeholderLocation: String?,
    ) {
        with(binding) {
            // Shown only with the flag on and when the state's employee has the current user's
            // email; the emails are compared with ==, so two null emails also match.
            employeeDetailEditButton.isVisible =
                viewModel.featureConfigManager.flags.isHidePhoneNumberEnabled &&
                    viewModel.uiState.requireValue().employee?.email == viewModel.userManager.requireUser().email

            employeeDetailEditButton.setOnClickListener(DetailClickListener(this@EmployeeDetailFragment, 4))

            with(employeeDetailAvatar) {
                scaleType = ImageView.ScaleType.CENTER_CROP
                outlineProvider = BubbleOutlineProvider()
                clipToOutline = true

                // While the picture loads a large spinner tinted secondaryForeground is shown; the
                // initials drawable replaces it when loading fails or the URL is null.
                load(employee.profilePictureUrl) {
                    val placeholder = InitialsDrawable(
                        requireContext(),
                        employee.name,
                        EmployeeTextUtils.initials(employee),
                        R.dimen.employee_detail_fragment_text,
                        avatarColor(employee.name),
                        64
                    )

                    crossfade(true)

                    placeholder(
                        requireContext().let { progressContext ->
                            CircularProgressDrawable(progressContext).also {
                                it.setStyle(CircularProgressDrawable.LARGE)

                                it.colorFilter =
                                    PorterDuffColorFilter(
                                        progressContext.getColor(
                                            R.color.secondaryForeground
                                        ), PorterDuff.Mode.SRC_ATOP
                                    )
                            }
                        }
                    )

                    error(placeholder)

                    fallback(placeholder)
                }
            }

            employeeDetailSignedInIndicator.isVisible =
                viewModel.featureConfigManager.flags.isSponsorOnFloorEnabled && employee.signInStatus

            employeeDetailName.text = employee.name

            // Both branches set every view's visibility because render runs again on each state
            // change, and rows left visible from an earlier state would otherwise stay on screen.
            if (viewModel.featureConfigManager.flags.isHidePhoneNumberEnabled &&
                !employee.email.isNullOrBlank()
            ) {
                employeeDetailEmailHeader.isVisible = true
                employeeDetailEmailIcon.isVisible = true
                employeeDetailEmail.apply {
                    isVisible = true
                    text = employee.email
                    setTextColor(
                        context.getColor(
                            R.color.email
                        )
                    )
                    setOnClickListener(DetailClickListener(this@EmployeeDetailFragment, 1))
                    setTag(R.id.analyticsTag, AnalyticsTag("employee_email"))
                }
            } else {
                employeeDetailEmail.isVisible = false
                employeeDetailEmailHeader.isVisible = false
                employeeDetailEmailIcon.isVisible = false
            }

            // The message button belongs to the phone row and is shown or hidden with it.
            if (viewModel.featureConfigManager.flags.isHidePhoneNumberEnabled &&
                !employee.phoneNumber.isNullOrBlank()
            ) {
                employeeDetailMessageButton.isVisible = true
                employeeDetailPhoneHeader.isVisible = true
                employeeDetailPhoneIcon.isVisible = true
                employeeDetailPhone.apply {
                    isVisible = true
                    text = employee.phoneNumber
                    setTextColor(
                        context.getColor(
                            R.color.email
                        )
                    )
                    setOnClickListener(DetailClickListener(this@EmployeeDetailFragment, 2))
                }
                employeeDetailMessageButton.setOnClickListener(DetailClickListener(this@EmployeeDetailFragment, 3))
            } else {
                employeeDetailPhone.isVisible = false
                employeeDetailMessageButton.isVisible = false
                employeeDetailPhoneHeader.isVisible = false
                employeeDetailPhoneIcon.isVisible = false
            }

            if (inOffice) {
                employeeDetailWorkingDate.isVisible = true
                employeeDetailDesk.isVisible = true
                employeeDetailDeskIcon.isVisible = true
                // A date of today gives the working-today text; any other date, or a null one,
                // uses the start-date format.
                employeeDetailWorkingDate.text = if (date != null && date.isToday()) {
                    getString(R.string.employeeDetailsWorkingTodayText)
                } else {
                    getString(R.string.employeeDetailsWorkingStartDateText, date?.let { formatDate(it) })
                }
                if (desk != null) {
                    val typeName =
                        desk.typeName(
                            resources
                        )

                    val capacity = desk.capacity(
                        resources
                    )

                    // With a blank capacity only the type name is shown; with no desk at all the
                    // no-desk text is used.
                    employeeDetailDesk.text = if (capacity.isNotBlank()) {
                        getString(
                            R.string.employeeDetailsDeskTypeDeskFormat, typeName, capacity
                        )
                    } else {
                        typeName
                    }
                } else {
                    employeeDetailDesk.text = getString(R.string.employeeDetailsNoDeskText)
                }
            } else {
                employeeDetailWorkingDate.isVisible = false
                employeeDetailDeskIcon.isVisible = false
                employeeDetailDesk.isVisible = false
            }

            // With a blank location the view model is asked to fetch one, and this happens again
            // on every render until the state carries a location.
            if (!placeholderLocation.isNullOrBlank()) {
                showLocation(placeholderLocation)
            } else {
                viewModel.handleAction(FetchLocation)
            }

            updateFavoriteStateOfEmployee(employee)
        }
    }

    /**
     * Only makes the location row and its header visible; nothing here hides them again.
     */
    fun showLocation(locationString: String) {
        binding.employeeDetailLocation.apply {
            isVisible = true
            text = locationString
        }
        binding.employeeDetailLocationsHeader.isVisible = true
    }

    fun updateFavoriteStateOfEmployee(employee: Employee) {
        // On the user's own profile the favorite button is hidden; otherwise its icon is filled or
        // outlined from employee.favorite.
        if (viewModel.userManager.requireUser().employeeId != employee.id) {
            binding.toolbarLayout.toolbarFavoriteButton.setImageDrawable(
                resources.getDrawable(
                    if (employee.favorite) R.drawable.ic_favorites_filled else R.drawable.ic_favorites_outline,
                    null
                )
            )
        } else {
            binding.toolbarLayout.toolbarFavoriteButton.isVisible = false
        }
    }
}
