package app.ui.employees

import com.mireno.app.R

/**
 * Row kinds of [EmployeeAdapter], each with the layout its rows inflate. The adapter binds by
 * ordinal: 0 is an employee row, 2 the group-detail footer, so those two keep their places.
 */
enum class ListItemKind(val layoutId: Int) {
    /** An employee ([EmployeeItem]). */
    EMPLOYEE(R.layout.item_employee_row),
    /** The plain footer under invite and schedule lists ([FooterItem2]). */
    FOOTER(R.layout.item_employee_list_footer),
    /** The group-detail footer: who created the group, or the add-people row ([FooterItem]). */
    FOOTER_GROUP(R.layout.item_employee_group_footer),
    /** A placeholder row while the list loads ([LoadingItem]). */
    LOADING(R.layout.item_employee_loading),
    /** The spinner under the rows while the next page loads ([LoadingMoreItem]). */
    LOADING_MORE(R.layout.item_employee_loading),
    /** A card-shaped placeholder of the directory group lists ([LoadingCardItem]). */
    LOADING_CARD(R.layout.item_employee_loading),
}
