package melvarex

/**
 * Step of the primary-location screen: loading the locations, showing them, confirming the choice,
 * saving it as the user's primary location, the two error kinds, and RESTORE after a restored
 * screen. The state parcel stores it by name.
 */
enum class PrimaryLocationState {
    BASE,
    LOADING_LOCATION,
    LOCATION_LOADED,
    CONFIRM,
    SETTING_PRIMARY_LOCATION,
    ERROR,
    PRIMARY_LOCATION_ERROR,
    RESTORE,
}
