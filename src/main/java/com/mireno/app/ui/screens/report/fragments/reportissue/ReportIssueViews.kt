package com.mireno.app.ui.screens.report.fragments.reportissue

import com.mireno.app.ui.views.ItemLineTextView

/** Makes the row's footer an editable field, which the screen focuses and reads on submit. */
internal fun ItemLineTextView.initFooter() {
    footerTextEditable = true
}
