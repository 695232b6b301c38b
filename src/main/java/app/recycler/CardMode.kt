package app.recycler

/**
 * Where a CardAdapter shows its cards: LISTER makes each card fill the parent's height, OFFICE
 * and INVITES switch on their own bindings, ANNOUNCEMENTS lists announcement cards.
 */
enum class CardMode {
    LISTER,
    OFFICE,
    INVITES,
    ANNOUNCEMENTS,
}
