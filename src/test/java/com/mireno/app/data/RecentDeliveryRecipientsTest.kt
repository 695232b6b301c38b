package com.mireno.app.data

import android.os.Parcel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recent delivery recipients the app keeps: stored as JSON, handed between screens as a Parcelable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecentDeliveryRecipientsTest {

    private val adapter = Moshi.Builder().build().adapter(RecentDeliveryRecipients::class.java)

    @Test
    fun storedRecipientsReadBack() {
        val recent = RecentDeliveryRecipients(listOf(DeliveryRecipient(7, null, "Ada"), DeliveryRecipient(9, "b@x.io", "Bo")))
        val json = adapter.toJson(recent)
        assertEquals(recent, adapter.fromJson(json))
    }

    @Test(expected = JsonDataException::class)
    fun recipientWithoutNameIsRejected() {
        adapter.fromJson("""{"recipients":[{"employeeId":1,"email":null}]}""")
    }

    @Test
    fun recipientTravelsAsParcelable() {
        val parcel = Parcel.obtain()
        DeliveryRecipient(3, "c@x.io", "Cy").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = DeliveryRecipient::class.java.getField("CREATOR").get(null) as android.os.Parcelable.Creator<*>
        assertEquals(DeliveryRecipient(3, "c@x.io", "Cy"), back.createFromParcel(parcel))
    }
}
