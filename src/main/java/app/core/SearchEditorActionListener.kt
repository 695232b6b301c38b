package app.core

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [action] when the keyboard's action key (Done, Go, Search or Next) or Enter is pressed in a
 * text field, and consumes that key. [kind] 0 is the one variant the screens use.
 */
class SearchEditorActionListener(
    private val action: () -> Unit,
    private val kind: Int = 0,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val isActionKey = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
        val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (kind == 0 && (isActionKey || isEnter)) {
            action()
            return true
        }
        return false
    }
}
