/*
 * Holds one sign-in entry: employee, location, stamp, photo, sign-in and sign-out times, how the
 * sign-in happened, user data, visitor, flow, and the delivery and agreement flags.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class EntryFragment(
    val id: String,
    val employee: Employee3?,
    val location: Location?,
    val passportStamp: PassportStamp?,
    val photoUrl: String?,
    val signedInAt: Date,
    val signedInVia: String,
    val signedOutAt: Date?,
    val userData: ArrayList<UserDatum>,
    val visitor: Visitor,
    val flow: Flow?,
    val isDelivery: Boolean,
    val agreementRefused: Boolean?,
    val nda: String?
) : Fragment.Data
