package app.card

/**
 * The channel a notification is sent through, as the screens hold it. ChannelMapper maps the
 * schema's ChannelNameEnum onto it (NONE for null or other channels). Travels in parcels by name.
 */
enum class ChannelType {
    NONE,
    PUSH,
    MOBILE_PUSH,
    SMS,
    EMAIL,
    SLACK,
    TEAMS,
}
