package app.sydalia

/**
 * What the visitor invite form does next. ActivityEventHandler dispatches on the ordinal, so the order is fixed: 1 fields loaded (the full render, texts included), 2 error, 3 form reset, 4/7/20 progress, 5 restore (fields only: the rows keep their own texts), 6 contact picker, 8 contact loaded, 9 host picker, 10 host selected, 11 date picker, 12 arrival time set, 13 visitor type picker, 15 visitor flow selected, 16 additional guests, 21 full capacity, 22 navigation; 14 and 17 to 19 only refresh the submit button.
 */
enum class FlagScope {
    BASE,
    FIELDS_LOADED,
    ERROR,
    FORM_RESET,
    FIELDS_LOADING,
    RESTORE,
    PICK_CONTACT,
    CONTACT_LOADING,
    CONTACT_LOADED,
    PICK_HOST,
    HOST_SELECTED,
    PICK_ARRIVAL_DATE,
    ARRIVAL_TIME_SELECTED,
    PICK_VISITOR_TYPE,
    EMAIL_CHANGED,
    VISITOR_FLOW_SELECTED,
    ADDITIONAL_GUESTS_SELECTED,
    NOTIFY_VISITOR_CHANGED,
    NOTES_CHANGED,
    FORM_CHANGED,
    SAVING,
    FULL_CAPACITY,
    NAVIGATION
}
