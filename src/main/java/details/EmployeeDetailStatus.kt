package details

/**
 * Where the employee detail screen is in its loading: a fresh screen, loading the employee's
 * schedule, showing it, or restored from a saved instance (whose load is not resumed).
 */
enum class EmployeeDetailStatus {
    BASE,
    LOADING,
    LOADED,
    RESTORE,
}
