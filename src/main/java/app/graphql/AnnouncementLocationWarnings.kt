/*
 * Pairs two warning results, and either one may be null on its own.
 */
package app.graphql

data class AnnouncementLocationWarnings  (
  val employeesWithoutPhoneNumbers: EmployeesWithoutPhoneNumbers?,
  val visitorFlowsWithoutPhoneNumberRequired: VisitorFlowsWithoutPhoneNumberRequired?
)
