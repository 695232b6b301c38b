/*
 * Moshi-serialized analytics record of user, employee, company and location ids, with defaults for
 * the front-end name and version.
 */
package com.mireno.app.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsPayload(
  val user_id: String,
  val employee_id: String?,
  val company_id: String?,
  val location_id: String?,
  val fe_name: String = "android",
  val fe_version: String = "4.98.0"
)
