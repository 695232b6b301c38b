/*
 * Holds the notes screen state. Parcelize makes it bundle-saveable, and the defaults give BASE
 * with no recipient or notes.
 */
package app.scan.deliverynotes

import android.os.Parcelable
import com.mireno.data.core.models.DeliveryRecipient
import app.scan.deliverynotes.DeliveryNotesType as BundleData
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryNotesState(val type: BundleData = BundleData.BASE, val recipient: DeliveryRecipient? = null, val notes: String? = null) : Parcelable
