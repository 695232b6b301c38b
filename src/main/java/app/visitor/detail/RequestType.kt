package app.visitor.detail

/** Where the visitor detail screen stands: idle, waiting on a request, or done and closing. */
enum class RequestType {
    BASE,
    LOADING,
    FINISH,
    /** The visitor and the actions offered for them are shown. */
    LOADED,
    /** The state's error is shown. */
    ERROR,
    /** Restored after recreation. */
    RESTORE,
    /** The visitor's phone number is to be called. */
    PHONE,
    /** The invite is to be opened in the invite form (the menu's edit item). */
    EDIT_INVITE,
    /** The visitor is to be added to the device's contacts (the menu's add-to-contacts item). */
    ADD_TO_CONTACT,
    /** The invite's pre-registration page is to be opened ("Send invite now", the button and the menu item). */
    PRE_REGISTER,
}
