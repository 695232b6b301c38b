package stampdetails

/**
 * Step of the stamp details screen; the screen dispatches on the ordinal, so the order stays:
 * BASE shows the stamp when there is one, ERROR shows the state's error, LOADED shows the loaded
 * stamp, SHARE shares the stamp as an image. The parcel stores it by name.
 */
enum class StampType {
    BASE,
    ERROR,
    LOADED,
    SHARE,
}
