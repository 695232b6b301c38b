package app.ui.employees

import com.mireno.app.R

/** Row kinds of the workplace group lists ([StatefulItem]), each with the layout its rows inflate. */
enum class GroupItemType(val layoutId: Int) {
    /** A workplace group ([GroupItem]). */
    GROUP(R.layout.item_employee),
    /** Empty space under the groups. */
    SPACER(R.layout.item_employee_list_footer),
    /** The loading row shown while more groups are fetched ([LoadingStatusItem]). */
    LOADING(R.layout.item_employee_loading),
}
