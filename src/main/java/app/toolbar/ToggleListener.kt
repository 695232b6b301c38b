package app.toolbar

/** Told the new state each time a settings row's switch is toggled by a click on the row. */
interface ToggleListener {
    fun onToggle(enabled: Boolean)
}
