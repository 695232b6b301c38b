package employeedetail

/**
 * Base of the intents the employee detail screen sends to its view model.
 */
abstract class EmployeeIntent
