/*
 * Shows employee rows, plus at most one trailing footer or loading row, with a look that depends
 * on the fixed mode. buildItems wraps employee models into items, appends the trailing item and
 * submits them. submitPlaceholders swaps in loading rows instead. Binding dispatches on each
 * item's kind ordinal. bindEmployee then branches on the mode ordinal into card, scheduled or
 * selection layouts, and wires EmployeeClickListener, which calls back through onItemClick or
 * onFavoriteClick. selectedEmployeeIds keeps checkbox state across rebinds, and toggleFavorite2
 * edits a model in place and redraws its row.
 */
package app.ui.employees

import app.analytics2.ElementTapped
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import app.models.convert.nameSortKey
import app.core.CircleOutlineProvider
import app.core.setMarginsDp
import app.core.setTopLeftMarginsDp
import names.NameFormatter
import app.toolbar.CircleTextDrawable

class EmployeeAdapter(
    val mode: GroupStatus,
    val currentEmployeeId: Int?,
    val tintColor: Int? = null,
    val favoritesEnabled: Boolean,
    val showSignInStatus: Boolean,
    val onItemClick: ((Pair<EmployeeListModel, Int>) -> Unit)?,
    val onFavoriteClick: ((EmployeeListModel, Int) -> Unit)?,
    val itemDecoration: (() -> Any?)? = null
) : ListAdapter<KindedListItem, RecyclerView.ViewHolder>(ListItemDiffCallback()) {
    /**
     * The number of loading rows submitted by submitPlaceholders.
     */
    val placeholderCount = 2
    /**
     * Ids whose checkbox is drawn checked in the selection layout. It is read on every bind and
     * cleared when placeholders are shown.
     */
    val selectedEmployeeIds = mutableSetOf<Int>()

    /**
     * The id equals the position, so an item that moves gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The kind ordinal is turned back into a ListItemKind in onCreateViewHolder to pick the
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].kind.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val type = ListItemKind.values()[viewType]
        val view = inflater.inflate(type.layoutId, parent, false)
        // Only FOOTER_GROUP gets EmployeeViewHolder2. Every other kind, including loading
        // placeholders, gets EmployeeViewHolder3 inflated from that kind's layout.
        return when (type) {
            ListItemKind.FOOTER_GROUP -> EmployeeViewHolder2(this, view)
            else -> EmployeeViewHolder3(this, view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == currentList.size) return
        val item = currentList[position]
        // The casts expect ordinal 0 to always come with EmployeeItem and ordinal 2 with
        // FooterItem. Other kinds keep their inflated layout unbound.
        when (item.kind.ordinal) {
            0 -> bindEmployee(holder as EmployeeViewHolder3, item as EmployeeItem)
            2 -> bindFooter(holder as EmployeeViewHolder2, item as FooterItem)
        }
    }

    /**
     * An editable footer shows the title background and subtitle, hides the action text and is
     * clickable. A read-only footer shows only the action text.
     */
    private fun bindFooter(holder: EmployeeViewHolder2, item: FooterItem) {
        val acceptEdits = item.canEdit
        holder.titleView.value.setBackgroundResource(if (acceptEdits) R.drawable.employee_adapter_title else 0)
        holder.subtitleView.value.visibility = if (acceptEdits) View.VISIBLE else View.GONE
        val actionView = holder.actionView.value
        actionView.visibility = if (acceptEdits) View.GONE else View.VISIBLE
        val createdByName = item.createdByName
        // A creator name of only spaces counts as blank and gets the generic action string.
        if (createdByName != null && !createdByName.isBlank()) {
            actionView.text = actionView.resources.getString(R.string.employee_adapter_text, createdByName)
        } else {
            actionView.setText(R.string.employee_adapter_action)
        }
        holder.itemView.isClickable = acceptEdits
    }

    private fun bindEmployee(
        holder: EmployeeViewHolder3,
        item: EmployeeItem
    ) {
        val employee = item.employee
        val status = mode
        val favoriteIconView = holder.favoriteIconView
        val profileImage = holder.profileImage

        // Mode ordinals 0 and 1 use the card layout, 2 and 3 the scheduled layout, and 4 the
        // checkbox selection layout.
        when (status.ordinal) {
            0, 1 -> {
                holder.itemView.setTag(
                    R.id.employee_adapter,
                    ElementTapped(
                        "employee", employee.employee.name
                    )
                )
                holder.checkBox.visibility = View.GONE
                favoriteIconView.value.visibility = if (favoritesEnabled) View.VISIBLE else View.GONE
                val favoritesView = holder.favoriteButton
                // The favorite button is hidden on the signed-in employee's own row and whenever
                // favorites are disabled.
                if (employee.employee.id != currentEmployeeId && favoritesEnabled) {
                    holder.favoriteButton.setImageDrawable(
                        if (employee.employee.favorite) {
                            holder.itemView.resources.getDrawable(
                                R.drawable.employee_adapter, null
                            )
                        } else {
                            holder.itemView.resources.getDrawable(
                                R.drawable.employee_adapter_2, null
                            )
                        }
                    )
                    // Action code 1 makes the listener play haptic feedback and call
                    // onFavoriteClick.
                    holder.favoriteButton.setOnClickListener(
                        EmployeeClickListener(holder, this, employee, 1)
                    )
                    holder.favoriteButton.setTag(R.id.employee_adapter, ElementTapped("favorite_employee"))
                    favoritesView.visibility = View.VISIBLE
                } else {
                    favoritesView.visibility = View.GONE
                }
                holder.itemView.setMarginsDp(16f, 4f, 16f, 4f)
                holder.itemView.setBackgroundResource(R.drawable.employee_adapter_title)
            }

            2, 3 -> {
                holder.itemView.setTag(
                    R.id.employee_adapter,
                    ElementTapped(
                        "scheduled_employee", employee.employee.name
                    )
                )
                holder.profileImage.setTopLeftMarginsDp(16f)
                holder.checkBox.visibility = View.GONE
                favoriteIconView.value.visibility =
                    if (status == GroupStatus.EMPLOYEE_SCHEDULED) View.VISIBLE else View.GONE
                // Every row except the last list item shows the indicator. When buildItems appends
                // a footer, the last employee row still shows it.
                holder.selectedIndicatorView.value.visibility =
                    if (currentList.lastIndex != holder.absoluteAdapterPosition) View.VISIBLE else View.GONE
                val favoritesView = holder.favoriteButton
                val employeeID = employee.employee.id
                // Unlike the card branch, this one ignores favoritesEnabled and hides the button
                // only on the signed-in employee's own row.
                favoritesView.visibility = if (employeeID != currentEmployeeId) View.VISIBLE else View.GONE
                favoritesView.setImageDrawable(
                    if (employee.employee.favorite) holder.itemView.resources.getDrawable(
                        R.drawable.employee_adapter, null
                    ) else holder.itemView.resources.getDrawable(R.drawable.employee_adapter_2, null)
                )
                favoritesView.setOnClickListener(
                    EmployeeClickListener(holder, this, employee, 2)
                )
                favoritesView.setTag(R.id.employee_adapter, ElementTapped("favorite_employee"))
            }

            4 -> {
                holder.profileImage.setTopLeftMarginsDp(16f)
                holder.selectedIndicatorView.value.visibility = View.VISIBLE
                val checkBox = holder.checkBox
                checkBox.visibility = View.VISIBLE
                checkBox.buttonTintList = ColorStateList.valueOf(
                    tintColor ?: holder.itemView.resources.getColor(R.color.employee_adapter_color, null)
                )
                // The checked state comes from selectedEmployeeIds, not from the recycled view, so
                // reused holders show the right state.
                checkBox.isChecked = selectedEmployeeIds.contains(employee.employee.id)
                checkBox.setOnClickListener(
                    EmployeeClickListener(this, employee, holder)
                )
                favoriteIconView.value.visibility = View.GONE
                holder.favoriteButton.visibility = View.GONE
                // This replaces the row listener set in the holder's init, so a row tap acts like
                // a checkbox tap: action 0, which calls onItemClick.
                holder.itemView.setOnClickListener { holder.checkBox.performClick() }
            }
        }

        val context = holder.itemView.context
        // The initials drawable serves as Coil's placeholder while loading, as the error image on
        // failure and as the fallback for a null URL, so a circle always shows.
        val drawable = CircleTextDrawable(
            context, employee.employee.name, NameFormatter.secondaryLabel(
                employee.employee
            ), R.dimen.employee_search_result_items, employee.nameSortKey
        )

        profileImage.let {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.outlineProvider = CircleOutlineProvider()
            it.clipToOutline = true

            it.load(employee.employee.profilePictureUrl) {
                crossfade(true)
                placeholder(drawable)
                error(drawable)
                fallback(drawable)
            }
        }
        // The sign-in icon needs both the adapter flag and the employee's own status.
        holder.signInIconView.value.visibility =
            if (showSignInStatus && employee.employee.signInStatus) View.VISIBLE else View.GONE
        holder.nameView.value.text = NameFormatter.displayName(employee.employee)
    }

    companion object {
        /**
         * This passes no creator name and canEdit false, so a group-detail footer built here is
         * read-only with the generic action text.
         */
        fun submitEmployees(
            adapter: EmployeeAdapter,
            updatedEmployees: List<EmployeeListModel>,
            isLoadingMore: Boolean
        ) {
            adapter.buildItems(null, updatedEmployees, isLoadingMore, false)
        }
    }

    fun buildItems(
        createdByName: String?,
        updatedEmployees: List<EmployeeListModel>,
        isLoadingMore: Boolean,
        canEdit: Boolean
    ) {
        val items = buildList<KindedListItem> {
            for (employee in updatedEmployees) {
                this += EmployeeItem(employee)
            }
            when {
                isLoadingMore -> this += LoadingMoreItem.INSTANCE
                mode == GroupStatus.EMPLOYEE_INVITE || mode == GroupStatus.EMPLOYEE_SCHEDULED -> this += FooterItem2.INSTANCE
                mode == GroupStatus.DIRECTORY_GROUP_DETAIL -> this += FooterItem(canEdit, createdByName)
            }
        }
        submitList(items)
    }

    fun submitPlaceholders() {
        // With placeholderCount 2, the list holds the same singleton twice.
        val placeholders = (0 until placeholderCount).map {
            when (mode) {
                GroupStatus.DIRECTORY_GROUPS, GroupStatus.DIRECTORY_GROUP_DETAIL -> LoadingCardItem.INSTANCE
                else -> LoadingItem.INSTANCE
            }
        }
        submitList(placeholders)
        selectedEmployeeIds.clear()
    }

    /**
     * The model object is changed in place, so the diff callback has no new item to compare.
     * notifyItemChanged redraws each matching row, and duplicates of the same id are all toggled.
     */
    fun toggleFavorite2(employee: EmployeeListModel) {
        val list = currentList
        for ((index, item) in list.withIndex()) {
            when (item) {
                is EmployeeItem -> {
                    val current = item.employee?.employee

                    if (current != null && current.id == employee.employee.id) {
                        current.toggleFavorite()
                        notifyItemChanged(index)
                    }
                }

                else -> {}
            }
        }
    }
}
