/*
 * Carries one announcement's fields as an Apollo fragment data object, including nested creator,
 * location, statistics, the viewer's recipient state and optional takeovers, while actions and
 * channels stay untyped lists.
 */
package app.graphql.fragment

import app.schema.AnnouncementType
import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class AnnouncementFragment(
  val actions: List<Any?>,
  val channels: List<Any?>,
  val creatorEmployee: CreatorEmployee?,
  val description: String,
  val id: String,
  val isArchived: Boolean,
  val link: String?,
  val location: Location4,
  val createdAt: Date?,
  val statistics: Statistics?,
  val title: String,
  val type: AnnouncementType,
  val viewerAnnouncementRecipient: ViewerAnnouncementRecipient?,
  val takeovers: List<Takeover>?,
) : Fragment.Data
