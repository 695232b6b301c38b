package app.shared

/**
 * The rows of the visitors filter modal: the two host rows, then the four status rows. Analytics
 * reports a tap by this enum's ordinal (button_index) and size (num_buttons), so the order stays.
 */
enum class VisitorsFilterButton {
    ALL_VISITORS,
    MY_VISITORS,
    ALL_STATUSES,
    EXPECTED_STATUSES,
    SIGNED_IN_STATUSES,
    SIGNED_OUT_STATUSES,
}
