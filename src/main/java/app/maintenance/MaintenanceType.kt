package app.maintenance

/**
 * What the maintenance screen shows.
 */
enum class MaintenanceType {
    BASE
}
