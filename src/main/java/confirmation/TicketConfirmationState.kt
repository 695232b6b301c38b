package confirmation

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.mireno.app.ui.screens.report.fragments.ticketconfirmation.TicketConfirmationStep

/**
 * State of the ticket confirmation screen: its [step], and for an error the message and the
 * action its retry button runs. The action is not written to a parcel, so a restored state has none.
 */
data class TicketConfirmationState(
    val step: TicketConfirmationStep = TicketConfirmationStep.BASE,
    val messageRes: Int? = null,
    val action: ((View) -> Unit)? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(step.name)
        out.writeValue(messageRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketConfirmationState> {
            override fun createFromParcel(source: Parcel) = TicketConfirmationState(
                TicketConfirmationStep.valueOf(source.readString()!!),
                source.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketConfirmationState>(size)
        }
    }
}
