/*
 * Template record with required text fields and one optional image URL.
 */
package app.graphql

import java.util.ArrayList

/**
 * The three lists are java.util.ArrayList of Any, so holders can change them in place.
 */
data class UserDocumentTemplate  (
  val active: Boolean,
  val description: String,
  val id: String,
  val title: String,
  val illustrationImageUrl: String?,
  val userDocuments: ArrayList<Any>,
  val userDocumentTemplateAttachments: ArrayList<Any>,
  val inputFields: ArrayList<Any>
)
