package app.card.actions

/** Where the card screen stands; CardActivity reacts to each step once. */
enum class CardLoadState {
    BASE,
    RESTORE,
    LOADING,
    ERROR,
    SIGNED_OUT,
    ADD_CONTACT,
    PICKED_UP,
    RESENT_NOTIFICATION,
    DELETE_DELIVERY,
    /** The menu's edit item: the delivery's edit screen is to be opened. */
    EDIT_DELIVERY,
    /** The invite form is to be opened on the card's visitor, editing the invite or inviting again. */
    EDIT_INVITE,
    INVITE_AGAIN,
    /** The invite's visitor was signed in (the menu's menu_show_qr item): the card changed, the screen closes. */
    SIGN_IN_VISITOR,
    /** A desk row's reservation was released or checked in: the card shows the changed list. */
    CARD_UPDATED,
    /** A desk row's desk is to be opened (the caller opens it), to view it or, from its Edit, to change it. */
    VIEW_DESK,
    EDIT_DESK,
    /** The planner is to be opened on the card's day, to book a desk. */
    VIEW_SCHEDULE,
}
