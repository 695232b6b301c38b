package employeedetail

/** Older name of [WorkplaceKind], the type of the employee detail state. */
typealias EmployeeDetailStateType = WorkplaceKind

/** Older name of [LoadLocationsIntent]. */
typealias LoadEmployeeLocationsEvent = LoadLocationsIntent

/** Reloads the employee detail's schedule (the retry of a failed load). */
typealias LoadEmployeeDetailEvent = LoadScheduleIntent
