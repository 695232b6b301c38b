/*
 * Adds the given employees to the named group by passing both arguments straight to
 * addCoworkersToGroup and returning its result.
 */
package app.garraro

import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.data.legacy.models.Employee

internal suspend fun GarraRoViewModel.inviteCoworkersLambda(groupName: String,
                                                                      selectedCoworkers: List<Employee>) = addCoworkersToGroup(groupName, selectedCoworkers)
