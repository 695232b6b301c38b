/*
 * Converts between the card-layer AudienceType and the schema audience enum, imported as
 * AudienceTypeEnum, and derives display labels and counts for an audience. Status and count labels
 * come from string resources, while counts are picked from totals the caller passes in. The two
 * conversion functions map the same ten named values in each direction. Unknown values become null
 * one way and AudienceType.NONE the other, so NONE goes to null and then back to NONE.
 */
package app.models.convert

import android.content.Context
import app.card.AudienceStatus
import app.card.AudienceType
import app.schema.AnnouncementType3 as AudienceTypeEnum
import com.mireno.app.R

/**
 * The when has no else branch, so a new AudienceStatus value will not compile until it gets a
 * label; COMPLETED shows the sent string.
 */
internal fun AudienceStatus.getStatusLabelResId(): Int =
  when (this) {
    AudienceStatus.AVAILABLE  -> R.string.available
    AudienceStatus.RECEIVING  -> R.string.receiving
    AudienceStatus.PROCESSING -> R.string.processing
    AudienceStatus.COMPLETED  -> R.string.sent
  }

/**
 * Builds the count text for an audience. receivingOption fills the location slot of the two
 * location formats only, and formattedTotalCount is inserted as already formatted. A null or
 * unlisted audience gives the choose-audience prompt to senders and an empty string to everyone
 * else.
 */
internal fun AudienceTypeEnum?.getCountLabel(
  context: Context,
  receivingOption: String?,
  formattedTotalCount: String,
  isSender: Boolean,
): String =
  when (this) {
    // A sender targeting themselves always sees a count of 1, while a receiver sees the total
    // through the choice format.
    AudienceTypeEnum.SELF                              -> if (isSender) context.getString(R.string.audience_count_self, 1) else context.getString(R.string.audience_count_choice, formattedTotalCount)
    AudienceTypeEnum.ALL_EMPLOYEES_AT_LOCATION         -> context.getString(R.string.audience_count_location_all_employees, receivingOption, formattedTotalCount)
    AudienceTypeEnum.ALL_EMPLOYEES_AT_DEFAULT_LOCATION -> context.getString(R.string.audience_count_location_all_employees_short, receivingOption, formattedTotalCount)
    AudienceTypeEnum.ALL_EMPLOYEES_CHECKED_IN          -> context.getString(R.string.audience_count_all_employees_checked_in, formattedTotalCount)
    AudienceTypeEnum.ALL_EMPLOYEES_WITH_RESERVATION    -> context.getString(R.string.audience_count_all_employees_with_reservation, formattedTotalCount)
    AudienceTypeEnum.ALL_VISITORS_CHECKED_IN           -> context.getString(R.string.audience_count_all_visitors_checked_in, formattedTotalCount)
    AudienceTypeEnum.ALL_VISITORS_WITH_RESERVATION     -> context.getString(R.string.audience_count_all_visitors_with_reservation, formattedTotalCount)
    AudienceTypeEnum.ALL_VISITORS_SIGNED_OUT           -> context.getString(R.string.audience_count_all_visitors_signed_out, formattedTotalCount)
    else                                               -> if (isSender) context.getString(R.string.choose_audience) else ""
  }

/**
 * Returns the argument that matches this audience. The visitor checked-in and with-reservation
 * counts have no default and must be passed, and the rest default to 0. Null,
 * EMPLOYEE_GROUP_AUDIENCE, CUSTOM_EMPLOYEE_AUDIENCE and any other value give 0; for example,
 * EMPLOYEE_GROUP_AUDIENCE with allEmployeesCheckedIn = 5 returns 0.
 */
internal fun AudienceTypeEnum?.selectCountForAudience(
  allEmployeesAtLocation: Int = 0,
  allEmployeesAtDefaultLocation: Int = 0,
  allEmployeesCheckedIn: Int = 0,
  allEmployeesWithReservation: Int = 0,
  selfCount: Int = 0,
  allVisitorsCheckedIn: Int,
  allVisitorsWithReservation: Int,
  allVisitorsSignedOut: Int = 0,
): Int =
  when (this) {
    AudienceTypeEnum.ALL_EMPLOYEES_AT_LOCATION         -> allEmployeesAtLocation
    AudienceTypeEnum.ALL_EMPLOYEES_AT_DEFAULT_LOCATION -> allEmployeesAtDefaultLocation
    AudienceTypeEnum.ALL_EMPLOYEES_CHECKED_IN          -> allEmployeesCheckedIn
    AudienceTypeEnum.ALL_EMPLOYEES_WITH_RESERVATION    -> allEmployeesWithReservation
    AudienceTypeEnum.SELF                              -> selfCount
    AudienceTypeEnum.ALL_VISITORS_CHECKED_IN           -> allVisitorsCheckedIn
    AudienceTypeEnum.ALL_VISITORS_WITH_RESERVATION     -> allVisitorsWithReservation
    AudienceTypeEnum.ALL_VISITORS_SIGNED_OUT           -> allVisitorsSignedOut
    else                                               -> 0
  }

/**
 * Maps the card type onto the schema type by name; NONE, null or any other value gives null.
 */
internal fun AudienceType?.toAudienceType(): AudienceTypeEnum? =
  when (this) {
    AudienceType.ALL_EMPLOYEES_AT_LOCATION         -> AudienceTypeEnum.ALL_EMPLOYEES_AT_LOCATION
    AudienceType.ALL_EMPLOYEES_AT_DEFAULT_LOCATION -> AudienceTypeEnum.ALL_EMPLOYEES_AT_DEFAULT_LOCATION
    AudienceType.ALL_EMPLOYEES_CHECKED_IN          -> AudienceTypeEnum.ALL_EMPLOYEES_CHECKED_IN
    AudienceType.ALL_EMPLOYEES_WITH_RESERVATION    -> AudienceTypeEnum.ALL_EMPLOYEES_WITH_RESERVATION
    AudienceType.SELF                              -> AudienceTypeEnum.SELF
    AudienceType.ALL_VISITORS_CHECKED_IN           -> AudienceTypeEnum.ALL_VISITORS_CHECKED_IN
    AudienceType.ALL_VISITORS_WITH_RESERVATION     -> AudienceTypeEnum.ALL_VISITORS_WITH_RESERVATION
    AudienceType.EMPLOYEE_GROUP_AUDIENCE           -> AudienceTypeEnum.EMPLOYEE_GROUP_AUDIENCE
    AudienceType.CUSTOM_EMPLOYEE_AUDIENCE          -> AudienceTypeEnum.CUSTOM_EMPLOYEE_AUDIENCE
    AudienceType.ALL_VISITORS_SIGNED_OUT           -> AudienceTypeEnum.ALL_VISITORS_SIGNED_OUT
    else                                           -> null
  }

/**
 * Maps the ten shared values back by name, and null or any other value falls back to
 * AudienceType.NONE, so the result is never null.
 */
internal fun AudienceTypeEnum?.toAudienceSelection(): AudienceType =
  when (this) {
    AudienceTypeEnum.ALL_EMPLOYEES_AT_LOCATION         -> AudienceType.ALL_EMPLOYEES_AT_LOCATION
    AudienceTypeEnum.ALL_EMPLOYEES_AT_DEFAULT_LOCATION -> AudienceType.ALL_EMPLOYEES_AT_DEFAULT_LOCATION
    AudienceTypeEnum.ALL_EMPLOYEES_CHECKED_IN          -> AudienceType.ALL_EMPLOYEES_CHECKED_IN
    AudienceTypeEnum.ALL_EMPLOYEES_WITH_RESERVATION    -> AudienceType.ALL_EMPLOYEES_WITH_RESERVATION
    AudienceTypeEnum.SELF                              -> AudienceType.SELF
    AudienceTypeEnum.ALL_VISITORS_CHECKED_IN           -> AudienceType.ALL_VISITORS_CHECKED_IN
    AudienceTypeEnum.ALL_VISITORS_WITH_RESERVATION     -> AudienceType.ALL_VISITORS_WITH_RESERVATION
    AudienceTypeEnum.EMPLOYEE_GROUP_AUDIENCE           -> AudienceType.EMPLOYEE_GROUP_AUDIENCE
    AudienceTypeEnum.CUSTOM_EMPLOYEE_AUDIENCE          -> AudienceType.CUSTOM_EMPLOYEE_AUDIENCE
    AudienceTypeEnum.ALL_VISITORS_SIGNED_OUT           -> AudienceType.ALL_VISITORS_SIGNED_OUT
    else                                               -> AudienceType.NONE
  }
