/*
 * Forwards an intent by calling send on the object that inviteState currently holds.
 */
package app.schedule.invite

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel

internal suspend fun ScheduledInviteComponentViewModel.sendIntentCoroutine(intent: ScheduledInviteIntent) =
    inviteState.value.send(intent)
