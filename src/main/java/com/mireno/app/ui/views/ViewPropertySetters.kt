/*
 * Each function and extension property forwards to one property of the same view and holds no
 * state of its own, so the getters read back whatever the view now holds.
 */
package com.mireno.app.ui.views

/*
 * The setters of ItemLineTextView and SettingsView under the names the visitor invite form calls.
 */

fun ItemLineTextView.setFooterText(text: String) {
    footerText = text
}

fun ItemLineTextView.setFooterTextInputType(inputType: Int) {
    footerTextInputType = inputType
}

fun ItemLineTextView.setFooterTextEditable(editable: Boolean) {
    footerTextEditable = editable
}

fun ItemLineTextView.setHeaderText(text: String?) {
    // A null header is passed on as an empty string.
    headerText = text.orEmpty()
}

var ItemLineTextView.isArrowVisible: Boolean
    get() = arrowVisible
    set(visible) {
        arrowVisible = visible
    }

var SettingsView.isSwitchChecked: Boolean
    get() = switchChecked
    set(checked) {
        switchChecked = checked
    }

fun SettingsView.setSwitchEnabled(enabled: Boolean) {
    switchEnabled = enabled
}
