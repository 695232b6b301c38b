package app.keyboard

/**
 * Keyboard visibility of an activity as LayoutWatcher (mode 1) measures it on each layout. When
 * the keyboard goes away while [hiddenPending] is set and the holder is not [dismissed],
 * [notifyKeyboardHidden] runs [onKeyboardHidden] once.
 */
class KeyboardStateHolder(var onKeyboardHidden: (() -> Unit)? = null) {
    @JvmField
    var keyboardVisible: Boolean = false

    /** Set by the owner when it waits for the keyboard to close. */
    @JvmField
    var hiddenPending: Boolean = false

    @JvmField
    var dismissed: Boolean = false

    companion object {
        @JvmStatic
        fun notifyKeyboardHidden(holder: KeyboardStateHolder) {
            holder.hiddenPending = false
            holder.onKeyboardHidden?.invoke()
        }
    }
}
