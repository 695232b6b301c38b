package app.card

/** Where an announcement stands with its audience: ready to send, being received, processed, sent. */
enum class AudienceStatus {
    AVAILABLE,
    RECEIVING,
    PROCESSING,
    COMPLETED,
}
