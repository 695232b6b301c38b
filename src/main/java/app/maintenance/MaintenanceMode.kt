package app.maintenance

/**
 * Why the app is unavailable: planned maintenance.
 */
enum class MaintenanceMode {
    MAINTENANCE
}
