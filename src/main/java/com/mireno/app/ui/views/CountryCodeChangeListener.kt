package com.mireno.app.ui.views

import com.hbb20.CountryCodePicker

/**
 * The country picker of [PhoneNumberInputLayout]: a new country gets its own number formatting,
 * then the layout's [PhoneNumberInputLayout.onCountryCodeChanged] callback runs.
 */
class CountryCodeChangeListener(
    private val layout: PhoneNumberInputLayout,
) : CountryCodePicker.OnCountryChangeListener {

    override fun onCountrySelected() {
        layout.reattachTextWatcher()
        layout.onCountryCodeChanged?.invoke()
    }
}
