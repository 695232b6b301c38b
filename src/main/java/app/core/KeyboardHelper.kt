/*
 * Hides the soft keyboard for a view's window, or focuses an EditText and shows the keyboard,
 * deferring that to a LayoutWatcher when the view is not yet measured.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Keyboard helpers built on [InputMethodManager].
 */
class KeyboardHelper(context: Context) {

    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun hideKeyboard(view: View): Boolean {
        // Returns the manager's result, false when nothing was hidden.
        return inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun requestFocusWhenReady(view: EditText) {
        val showKeyboard: () -> Unit = { view.requestFocus(); inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
        // A zero width or height is taken as not yet laid out.
        val needsLayout = view.measuredHeight == 0 || view.measuredWidth == 0
        if (!needsLayout) {
            showKeyboard()
        } else {
            // Throws IllegalStateException instead of attaching to a dead observer.
            check(view.viewTreeObserver.isAlive) {
                "Tried to attach a viewTreeObserver but the observer is dead"
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(LayoutWatcher(view, showKeyboard))
        }
    }
}
