/*
 * Carries the current search box text as an intent for the invite flow.
 */
package app.schedule.invite

internal data class SearchTextChangedIntent(val text: String) :
    ScheduledInviteIntent()
