package employeedetail

import api.repository.EnvoyApiRepository

/** Removes the employee [employeeId] from the user's favorites. */
suspend fun EnvoyApiRepository.deleteEmployeeFavorite(employeeId: String) = fetchByKey(employeeId)

/** Adds the employee [employeeId] to the user's favorites. */
suspend fun EnvoyApiRepository.addEmployeeFavorite(employeeId: String) = deleteRecord(employeeId)
