package employeelist

/**
 * Base of the actions sent to the home employees component
 * (EmployeesComponentViewModel.onEmployeeAction / onIntent).
 */
abstract class EmployeeAction
