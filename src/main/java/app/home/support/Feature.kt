package app.home.support

/**
 * A feature the home walkthrough introduces, for an employee or for an admin of it. Travels in
 * parcels by name.
 */
enum class Feature {
    VISITORS,
    VISITORS_ADMIN,
    DELIVERIES,
    DELIVERIES_ADMIN,
    ROOMS,
    ROOMS_ADMIN,
}
