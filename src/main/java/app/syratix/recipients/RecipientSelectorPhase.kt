package app.syratix.recipients

/**
 * What the recipient selector shows.
 */
enum class RecipientSelectorPhase {
    BASE,
    RECIPIENT_RESULTS,
    RECIPIENT_SELECTED,
    CLOSE,
    ERROR
}
