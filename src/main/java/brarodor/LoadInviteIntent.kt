/*
 * Intent carrying the data for loading the invite confirmation screen: the date, the invited and
 * already-scheduled names, and the failure flag.
 */
package brarodor

import java.util.Date

class LoadInviteIntent(
    val selectedDate: Date,
    val invitedNameList: List<String>,
    val alreadyScheduledList: List<String>,
    val failedToInvite: Boolean
) : InviteConfirmationIntent() {

    /**
     * Compares by value. List equality checks elements in order, so two intents whose lists hold
     * the same names in the same order are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LoadInviteIntent -> false
            selectedDate != other.selectedDate -> false
            invitedNameList != other.invitedNameList -> false
            alreadyScheduledList != other.alreadyScheduledList -> false
            failedToInvite != other.failedToInvite -> false
            else -> true
        }

    }

    /**
     * Consistent with equals: each field is folded in declaration order with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = selectedDate.hashCode()
        result = result * 31 + invitedNameList.hashCode()
        result = result * 31 + alreadyScheduledList.hashCode()
        result = result * 31 + failedToInvite.hashCode()

        return result
    }

    override fun toString(): String {
        return "LoadInviteIntent(selectedDate=$selectedDate, invitedNameList=$invitedNameList, alreadyScheduledList=$alreadyScheduledList, failedToInvite=$failedToInvite)"
    }
}
