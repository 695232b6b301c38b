/*
 * Holds the parsed fields of one delivery as fragment data; receivedAt is a required Date, while
 * pickedUpAt, recipient, carrier and both images may be null.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class DeliveryFragment(
  val id: String,
  val canEdit: Boolean,
  val recipient: Recipient?,
  val carrier: Carrier?,
  val imageThumb: ImageThumb?,
  val imageFull: ImageFull?,
  val receivedAt: Date,
  val pickedUpAt: Date?,
  val trackingNumber: String?,
  val deliveryArea: DeliveryArea3,
  val links: Links2,
  val status: String,
  val notes: String?,
) : Fragment.Data
