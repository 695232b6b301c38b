package app.sydalia

import java.util.ArrayList

/**
 * Intent to ask the view to display a popup with a supplied list of options for the user to select
 * one from. Upon selecting a value [selectListener] will be invoked.
 *
 * @param title title of the popup
 * @param defaultOptionPosition position of the option selected initially
 * @param optionList the list of String options for the user to select from
 * @param selectListener the callback to invoke upon the user selecting an option
 * @param showListener the callback to invoke when the popup is shown
 * @param dismissListener the callback to invoke upon the user dismissing the popup
 */
internal data class PickSingleOptionIntent(
    val title: String,
    val defaultOptionPosition: Int?,
    val optionList: ArrayList<String>,
    val selectListener: (Int) -> Unit,
    val showListener: () -> Unit,
    val dismissListener: () -> Unit
) : InviteVisitorEvent()
