/*
 * Binds one recycled list row in one of three layouts chosen by viewType: 0 for a delivery row, 1
 * for a coworker reservation row, and 2 for a coworker search row. The init block fills the shared
 * fields primaryView, titleView, subtitleView, statusView and actionView with that layout's views,
 * or with lazy holders for type 2. Because of this, their meaning depends on the type and every
 * use casts them back. initViews, setItemListener and bind then branch on the same type, and bind
 * returns early for an item of the wrong class. boundItem keeps the last bound item for types 0
 * and 1 but the row's root view for type 2.
 */
package app.delivery.dialog

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.core.CircleOutlineProvider
import app.core.setAnalyticsTag
import app.core4.DateHelpers
import app.core5.NameColorUtils
import app.solrato.CoworkerPickerDialogCallback
import app.solrato.CoworkerPickerItem
import app.solrato.ItemViewLookup
import app.desk.sheet.CoworkerItem
import app.desk.sheet.EmployeeClickListener
import app.desk.sheet.ReservationActionHandler
import app.employee.EmployeeTextUtils
import app.geofence.db.StringUtils
import app.lazyvalue.LazyHolder
import app.delivery.dialog.DeliveryAreaRowClickListener
import app.models.convert.EmployeeListMapper
import app.resources.UserTextUtils
import app.toolbar.CircleTextDrawable
import app.user.model.EnvoyUser
import app.util2.LazyUtils
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapReservation
import java.util.Date
import coil.Coil
import coil.request.ImageRequest

class ListItemHolder(view: View, val viewType: Int) : BaseViewHolder(view) {
    /**
     * For types 0 and 1 this holds the previously bound item, which the people-selection branch
     * reads before overwriting it. For the coworker search type it holds the row's root view from
     * init, and bind never replaces it, since bind and setItemListener cast it back to View.
     */
    var boundItem: Any? = null
    val primaryView: Any
    val titleView: Any
    val subtitleView: Any
    val statusView: Any
    /**
     * A nullable var because the coworker search layout gets no view here in init; its bind stores
     * the coworker model in it instead.
     */
    var actionView: Any? = null

    override fun bind(item: ListItem) {
        when (viewType) {
            VIEW_TYPE_DELIVERY -> {
                if (item !is DeliverySheetItem) return
                val sheetItem: DeliverySheetItem = item
                boundItem = sheetItem
                // The selection state is drawn as a checked or unchecked icon on primaryView, not
                // as a checkbox widget.
                val icon: Int = if (sheetItem.isSelected) R.drawable.ic_authorize_clear_check else R.drawable.ic_authorize_clear_checkoff
                (primaryView as ImageView).setImageResource(icon)
                val res: Resources = itemView.getResources()
                val deliveryItem: DeliveryItem = sheetItem.deliveryItem
                // Date and time are formatted separately from the same receivedAt and fill the
                // template's two arguments.
                val date = DateHelpers.formatMediumDate(deliveryItem.receivedAt)
                val time = DateHelpers.formatTime(deliveryItem.receivedAt)
                val receivedTitle: String = res.getString(R.string.delivery_received_template, date, time)
                val titleText: TextView = titleView as TextView
                titleText.setText(receivedTitle)
                val subtitleText: TextView = subtitleView as TextView
                subtitleText.setText(deliveryItem.recipientName)
                val statusText: TextView = statusView as TextView
                statusText.setText(deliveryItem.carrierName)
                val actionText: TextView = actionView as TextView
                actionText.setText(deliveryItem.trackingNumber)
            }

            VIEW_TYPE_PEOPLE_SELECTION -> {
                if (item !is CoworkerItem) return
                val coworkerItem: CoworkerItem = item
                // Read before boundItem is replaced so the previous binding of this recycled
                // holder can be compared; it is null on the first bind, which forces a full
                // rebind.
                val oldItem = boundItem as CoworkerItem?
                boundItem = coworkerItem
                val reservation: MapReservation = coworkerItem.reservation
                val showNeighborhood: Boolean = coworkerItem.showNeighborhood
                val showPartialDay: Boolean = coworkerItem.showPartialDay
                val employee: Employee? = coworkerItem.employee
                // The full rebind is skipped for the same item when nothing shown changed, or when its
                // favorite flag changed; the favorite icon below is refreshed either way.
                val same = if (oldItem != null && oldItem.isSameItem(item)) {
                    val oldEmployee = oldItem.employee
                    // Favorite values are compared through safe calls, so two null employees count
                    // as equal. Example: for the same item, favorite going from false to true
                    // fails this test and yields true, so only the icon below changes.
                    if (employee?.favorite == oldEmployee?.favorite) {
                        // With favorite unchanged, a new picture URL forces a full rebind so the
                        // avatar reloads.
                        if (employee?.profilePictureUrl != oldEmployee?.profilePictureUrl) {
                            false
                        } else {
                            val oldReservation = oldItem.reservation
                            // Otherwise every shown time, both display flags and the all-day flag
                            // must match for the rebind to be skipped.
                            reservation.checkOutTime == oldReservation.checkOutTime &&
                                reservation.checkInTime == oldReservation.checkInTime &&
                                reservation.startTime == oldReservation.startTime &&
                                reservation.endTime == oldReservation.endTime &&
                                showPartialDay == oldItem.showPartialDay &&
                                showNeighborhood == oldItem.showNeighborhood &&
                                coworkerItem.isAllDay == oldItem.isAllDay
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
                val personView: ImageView = actionView as ImageView
                // Only an employee whose hideFromEmployeeSchedule is exactly false is used for the
                // favorite icon, avatar and name; a hidden or absent employee is treated like no
                // employee.
                val visibleEmployee: Employee? = employee?.takeIf { it.hideFromEmployeeSchedule == false }
                if (visibleEmployee != null) {
                    personView.setVisibility(View.VISIBLE)
                    val icon: Int = if (visibleEmployee.favorite) R.drawable.ic_person_active else R.drawable.ic_person_inactive
                    personView.setImageResource(icon)
                } else {
                    personView.setVisibility(View.GONE)
                }
                // This check comes after the favorite icon update, so the icon reflects the new
                // item even when the rest of the rebind is skipped.
                if (same) return
                val user: EnvoyUser? = coworkerItem.user
                val r: Resources = itemView.getResources()
                var backgroundDrawable: Drawable? = null
                // The fallback picture prefers the user's initials over the employee's, and uses a
                // generic person icon when neither is available.
                if (user != null) {
                    val fullName = user.fullName
                    backgroundDrawable = CircleTextDrawable(
                        itemView.getContext(), fullName, UserTextUtils.initials(fullName),
                        R.dimen.placeholder_text_size, NameColorUtils.colorFor(fullName)
                    )
                } else if (visibleEmployee != null) {
                    backgroundDrawable = CircleTextDrawable(
                        itemView.getContext(), visibleEmployee.name, EmployeeTextUtils.initials(visibleEmployee),
                        R.dimen.placeholder_text_size, NameColorUtils.colorFor(visibleEmployee.name)
                    )
                } else {
                    backgroundDrawable =
                        ResourcesCompat.getDrawable(r, R.drawable.ic_person_placeholder, null)
                }
                // The URL follows the same order of preference; a null URL makes Coil show the
                // fallback drawable, which is also used as placeholder and error image.
                val url: String? = if (user != null) user.avatarUrl else if (visibleEmployee != null) visibleEmployee.profilePictureUrl else null
                val imageView = primaryView as ImageView
                val loader = Coil.imageLoader(imageView.getContext())
                val placeholderBuilder = ImageRequest.Builder(imageView.getContext())
                placeholderBuilder.data(url)
                placeholderBuilder.target(imageView)
                placeholderBuilder.crossfade(true)
                placeholderBuilder.placeholder(backgroundDrawable)
                placeholderBuilder.error(backgroundDrawable)
                placeholderBuilder.fallback(backgroundDrawable)
                // The request is enqueued asynchronously, so the placeholder stays visible until
                // the image loads into the target view.
                loader.enqueue(placeholderBuilder.build())
                val text: TextView = titleView as TextView
                // The user branch wraps the full name in a template, while the employee branch
                // shows the bare name.
                text.setText(if (user != null) r.getString(R.string.employee_list_title_user_template, user.fullName) else if (visibleEmployee != null) visibleEmployee.name else getString2(R.string.employee_list_title_no_account))
                val desk: MapDesk = coworkerItem.desk
                val buildingName: String? = desk.buildingName
                val neighborhoodName: String? = desk.neighborhoodName
                val deskName: String?
                deskName = if (buildingName != null && !StringUtils.isBlank(buildingName) &&
                    neighborhoodName != null && !StringUtils.isBlank(neighborhoodName) && showNeighborhood
                ) {
                    r.getString(
                        R.string.employee_list_title_desk_template,
                        desk.neighborhoodName, desk.buildingName
                    )
                } else if (neighborhoodName != null && !StringUtils.isBlank(neighborhoodName)) {
                    desk.neighborhoodName
                } else {
                    desk.buildingName
                }
                val st: TextView = subtitleView as TextView
                st.setText(deskName)
                val interval: Interval? = reservation.interval()
                val title: String?
                title = if (!showPartialDay || interval == null) {
                    var date: Date? = reservation.startDate()
                    if (date == null) {
                        date = reservation.checkInTime
                    }
                    if (date != null) DateHelpers.formatRelativeDate(date) else null
                } else {
                    r.getString(
                        R.string.employee_list_statustime_template,
                        DateHelpers.formatTime(interval.start),
                        DateHelpers.formatTime(interval.endDate)
                    )
                }
                val statusText: TextView = statusView as TextView
                statusText.setText(title)
                // All five alphas are 1.0, so each full rebind restores full opacity on the title,
                // subtitle, avatar, time and the whole row.
                val textAlpha: Float = 1.0f
                val subTextAlpha: Float = 1.0f
                val personAlpha: Float = 1.0f
                val timeAlpha: Float = 1.0f
                val listItemAlpha: Float = 1.0f
                text.setAlpha(textAlpha)
                st.setAlpha(subTextAlpha)
                imageView.setAlpha(personAlpha)
                statusText.setAlpha(timeAlpha)
                itemView.setAlpha(listItemAlpha)
            }

            else -> {
                if (item !is CoworkerPickerItem) return
                val searchItem: CoworkerPickerItem = item
                val coworker: EmployeeListModel = searchItem.coworker
                // For this type actionView carries the bound coworker model rather than a view.
                actionView = coworker
                val pictureUrl = coworker.employee.profilePictureUrl
                // boundItem still holds the root view set in init, so it supplies the context for
                // the initials drawable.
                val backgroundDrawable: Drawable = CircleTextDrawable(
                    (boundItem as View).getContext(),
                    coworker.employee.name,
                    EmployeeTextUtils.initials(coworker.employee),
                    R.dimen.placeholder_text_size,
                    EmployeeListMapper.nameSortKey(coworker)
                )
                val coworkerImageView =
                    (titleView as LazyHolder<*>).value as ImageView
                coworkerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                coworkerImageView.setOutlineProvider(CircleOutlineProvider())
                coworkerImageView.setClipToOutline(true)
                val loader = Coil.imageLoader(coworkerImageView.getContext())
                val placeholderBuilder = ImageRequest.Builder(coworkerImageView.getContext())
                placeholderBuilder.data(pictureUrl)
                placeholderBuilder.target(coworkerImageView)
                placeholderBuilder.crossfade(true)
                placeholderBuilder.placeholder(backgroundDrawable)
                placeholderBuilder.error(backgroundDrawable)
                placeholderBuilder.fallback(backgroundDrawable)
                loader.enqueue(placeholderBuilder.build())
                // The sign-in indicator is shown only when the employee's signInStatus is true.
                val indicatorVisibility: Int =
                    if (coworker.employee.signInStatus) View.VISIBLE else View.GONE
                val statusIndicator =
                    (statusView as LazyHolder<*>).value as ImageView
                statusIndicator.setVisibility(indicatorVisibility)
                ((subtitleView as LazyHolder<*>).value as TextView)
                    .setText(EmployeeTextUtils.subtitle(coworker.employee))
                val checkboxHolder = primaryView as LazyHolder<*>
                val checkbox = checkboxHolder.value as AppCompatCheckBox
                // The checkbox is made visible, and its checked state and drawable are reset on
                // each bind, so a recycled row never keeps another coworker's selection.
                checkbox.setVisibility(View.VISIBLE)
                checkbox.setChecked(searchItem.isSelected)
                checkbox.setButtonDrawable(R.drawable.coworker_search_select_checkbox)
            }
        }
    }

    /**
     * Only the people-selection layout gets one-time setup here: its avatar is clipped to a circle
     * and the favorite icon gets an analytics tag. The other types set nothing.
     */
    override fun initViews() {
        when (viewType) {
            VIEW_TYPE_PEOPLE_SELECTION -> {
                val employeeView: ImageView = primaryView as ImageView
                employeeView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                employeeView.setOutlineProvider(CircleOutlineProvider())
                employeeView.setClipToOutline(true)
                val personView: ImageView = actionView as ImageView
                personView.setAnalyticsTag("favorite_employee")
            }
        }
    }

    override fun setItemListener(itemListener: ItemListener) {
        when (viewType) {
            VIEW_TYPE_DELIVERY -> {
                // A listener of another class leaves the row without a click handler.
                if (itemListener !is DeliveryAreaListener) return
                itemView.setOnClickListener(DeliveryAreaRowClickListener(this, itemListener))
            }

            VIEW_TYPE_PEOPLE_SELECTION -> {
                if (itemListener !is ReservationActionHandler) return
                // The last argument tells the row click (0) from the favorite icon click (1).
                itemView.setOnClickListener(EmployeeClickListener(this, itemListener, 0))
                // The favorite icon gets its own listener, so tapping it is handled by the icon
                // and not by the row's click listener.
                val detailsClickListener = EmployeeClickListener(this, itemListener, 1)
                val personView: ImageView = actionView as ImageView
                personView.setOnClickListener(detailsClickListener)
            }

            else -> {
                // The root view in boundItem receives the click for the whole row. The image,
                // subtitle and checkbox are then made non-clickable so touches on them are not
                // consumed and reach the row. Those reads also trigger the lazy lookups, and they
                // run even when the listener is not a CoworkerPickerDialogCallback.
                if (itemListener is CoworkerPickerDialogCallback) {
                    val itemClickListener = CoworkerSelectClickListener(this, itemListener)
                    (boundItem as View).setOnClickListener(itemClickListener)
                }
                ((titleView as LazyHolder<*>).value as ImageView).setClickable(false)
                ((subtitleView as LazyHolder<*>).value as TextView).setClickable(false)
                ((primaryView as LazyHolder<*>).value as AppCompatCheckBox).setClickable(false)
            }
        }
    }

    companion object {
        /**
         * bind and setItemListener treat every type other than 0 and 1 as coworker search, while
         * init treats every type other than 1 and 2 as the delivery layout. Only 0, 1 and 2
         * therefore get matching views and binding.
         */
        private val VIEW_TYPE_DELIVERY = 0
        private val VIEW_TYPE_PEOPLE_SELECTION = 1
        private val VIEW_TYPE_COWORKER_SEARCH = 2
    }

    /**
     * Each branch must assign all four val view fields. For type 2 they hold lazy holders, whose
     * lookups run only when bind or setItemListener first reads their value.
     */
    init {
        when (viewType) {
            VIEW_TYPE_PEOPLE_SELECTION -> {
                primaryView = view.findViewById<ImageView>(R.id.image)
                titleView = view.findViewById<TextView>(R.id.title)
                subtitleView = view.findViewById<TextView>(R.id.subtitle)
                statusView = view.findViewById<TextView>(R.id.transition_time)
                actionView = view.findViewById<ImageView>(R.id.favorite)
            }

            VIEW_TYPE_COWORKER_SEARCH -> {
                // Views of the coworker search row are looked up lazily.
                boundItem = view
                // Each synchronizedLazy holder wraps an ItemViewLookup for this holder with an
                // index. The index selects the view that the code later casts: 0 to a checkbox, 1
                // to an image, 2 to an image and 3 to a text view.
                primaryView = LazyUtils.synchronizedLazy(ItemViewLookup(this, 0))
                titleView = LazyUtils.synchronizedLazy(ItemViewLookup(this, 1))
                subtitleView = LazyUtils.synchronizedLazy(ItemViewLookup(this, 3))
                statusView = LazyUtils.synchronizedLazy(ItemViewLookup(this, 2))
            }

            else -> {
                // This is the delivery layout; here actionView is a TextView that shows the
                // tracking number.
                primaryView = view.findViewById<ImageView>(R.id.item_selection)
                titleView = view.findViewById<TextView>(R.id.item_title)
                subtitleView = view.findViewById<TextView>(R.id.item_subtitle)
                statusView = view.findViewById<TextView>(R.id.item_status)
                actionView = view.findViewById<TextView>(R.id.item_action)
            }
        }
    }
}
