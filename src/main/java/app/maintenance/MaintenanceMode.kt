package app.maintenance

/**
 * Why the app is unavailable: planned maintenance or an outage (the status page's answer).
 */
enum class MaintenanceMode {
    MAINTENANCE,
    OUTAGE
}
