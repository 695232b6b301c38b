/*
 * Passes the group name and employees straight to the view model's editWorkplaceGroup and returns
 * its result.
 */
package app.garraro

import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.data.legacy.models.Employee

internal suspend fun GarraRoViewModel.removeCoworkersLambda(groupName: String,
                                                                      selectedCoworkers: List<Employee>) = editWorkplaceGroup(groupName, selectedCoworkers)
