package app.zenbetro

/** What the carrier picker is opened with: the id of the carrier selected so far, if any. */
data class CarrierPickerArgs(val selectedId: String?)
