package com.mireno.app.ui.views

import android.os.Handler
import android.os.Looper
import app.toolbar.PhoneTextWatcher

/**
 * Run on a worker thread by [PhoneNumberInputLayout.reattachTextWatcher]: builds the formatting
 * watcher for the selected country there, then attaches it to the number field on [looper]
 * (the main thread).
 */
class PhoneTextWatcherTask(
    private val layout: PhoneNumberInputLayout,
    private val looper: Looper,
) : Runnable {

    override fun run() {
        val watcher = PhoneTextWatcher(layout, layout.countryCode)
        Handler(looper).post {
            layout.phoneTextWatcher = watcher
            layout.binding.phonePhoneNumber.addTextChangedListener(watcher)
        }
    }
}
