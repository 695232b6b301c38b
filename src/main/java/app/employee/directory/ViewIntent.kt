package app.employee.directory

/**
 * What the employee detail screen is asked to do; its view model handles each kind.
 */
abstract class ViewIntent
