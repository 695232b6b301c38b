package attendance.help

/**
 * Asks the attendance help sheet to load its data. The sheet's figures arrive with its
 * arguments (InitArgumentsIntent), so the reducer has nothing more to fetch for it.
 */
object LoadDataIntent : AttendanceHelpIntent()
