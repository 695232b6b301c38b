/*
 * Typed navigation arguments for the BraroDor fragment: a selected date, two name arrays and a
 * failure flag. fromBundle rebuilds them from a Bundle; it requires every key and rejects null
 * values. The equality, hash and string methods treat the arrays by their contents, so args built
 * from bundles with equal contents compare equal and print their elements.
 */
package brarodor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class BraroDorFragmentArgs(
    val selectedDate: Date,
    val invitedNameList: Array<String>,
    val alreadyScheduledList: Array<String>,
    val failedToInvite: Boolean
) : NavArgs {

    /**
     * Compares the arrays with contentEquals, because != on arrays checks identity and two copies
     * holding the same names would then differ.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BraroDorFragmentArgs -> false
            selectedDate != other.selectedDate -> false
            !invitedNameList.contentEquals(other.invitedNameList) -> false
            !alreadyScheduledList.contentEquals(other.alreadyScheduledList) -> false
            failedToInvite != other.failedToInvite -> false
            else -> true
        }

    }


    /**
     * Mirrors equals: contentHashCode gives arrays with equal elements equal hashes, and the
     * fields are folded in declaration order with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = selectedDate.hashCode()
        result = 31 * result + invitedNameList.contentHashCode()
        result = 31 * result + alreadyScheduledList.contentHashCode()
        result = 31 * result + failedToInvite.hashCode()

        return result
    }

    override fun toString(): String {
        return "BraroDorFragmentArgs(selectedDate=$selectedDate, invitedNameList=${invitedNameList.contentToString()}, alreadyScheduledList=${alreadyScheduledList.contentToString()}, failedToInvite=$failedToInvite)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BraroDorFragmentArgs {
            // Sets the class loader before any value is read, so the Serializable Date can be
            // resolved when the bundle is unparceled.
            bundle.classLoader = BraroDorFragmentArgs::class.java.classLoader
            return when {
                // Keys are checked in declaration order, and the first problem ends the call. For
                // example, a bundle holding selectedDate and invitedNameList but no
                // alreadyScheduledList throws IllegalArgumentException naming
                // alreadyScheduledList, and failedToInvite is never examined. Date is
                // Serializable, so the UnsupportedOperationException branch is not reached.
                bundle.containsKey("selectedDate") ->
                    when {
                        (Parcelable::class.java.isAssignableFrom(Date::class.java)) || (Serializable::class.java.isAssignableFrom(Date::class.java)) ->
                            when (val selectedDate = bundle.get("selectedDate") as Date?){
                                // A key that is present but holds null gets its own message,
                                // separate from the one for a missing key.
                                null -> throw IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.")
                                else -> when {
                                    bundle.containsKey("invitedNameList") -> when (val invitedNameList = bundle.getStringArray("invitedNameList")){
                                        null -> throw IllegalArgumentException("Argument \"invitedNameList\" is marked as non-null but was passed a null value.")
                                        else -> when {
                                            bundle.containsKey("alreadyScheduledList") -> when (val alreadyScheduledList = bundle.getStringArray("alreadyScheduledList")){
                                                null -> throw IllegalArgumentException("Argument \"alreadyScheduledList\" is marked as non-null but was passed a null value.")
                                                else -> BraroDorFragmentArgs(
                                                    selectedDate = selectedDate,
                                                    invitedNameList = invitedNameList,
                                                    alreadyScheduledList = alreadyScheduledList,
                                                    failedToInvite = when {
                                                        // failedToInvite is a primitive Boolean, so only the
                                                        // key's presence is checked and there is no null
                                                        // case.
                                                        bundle.containsKey("failedToInvite") -> bundle.getBoolean("failedToInvite")
                                                        else -> throw IllegalArgumentException("Required argument \"failedToInvite\" is missing and does not have an android:defaultValue")
                                                    }
                                                )
                                            }
                                            else -> throw IllegalArgumentException("Required argument \"alreadyScheduledList\" is missing and does not have an android:defaultValue")
                                        }
                                    }
                                    else -> throw IllegalArgumentException("Required argument \"invitedNameList\" is missing and does not have an android:defaultValue")
                                }
                            }
                        else -> throw UnsupportedOperationException("${Date::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                else -> throw IllegalArgumentException("Required argument \"selectedDate\" is missing and does not have an android:defaultValue")
            }

        }
    }
}
