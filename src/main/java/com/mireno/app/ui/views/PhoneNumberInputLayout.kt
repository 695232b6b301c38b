/*
 * Wraps a country code picker and a phone number text field in one horizontal row that reads and
 * writes the number with or without its dialling code. The constructor inflates the layout, builds
 * the binding from the required children, selects the device's country and calls
 * reattachTextWatcher. Setting countryCode calls reattachTextWatcher again, so each country change
 * detaches the old PhoneTextWatcher before a new thread runs PhoneTextWatcherTask. Reading the
 * number goes straight to the text field, while phoneNumberWithCountryCode prefixes it with the
 * picker's current code.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.analytics2.ElementTapped
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import app.core.PhoneRegionResolver
import app.core.SearchEditorActionListener
import app.core.setAutofillHintsCompat as applyAutofillHint
import com.mireno.app.R
import databinding.PhoneNumberInputBinding as ParcelableState
import app.toolbar.PhoneTextWatcher

class PhoneNumberInputLayout : LinearLayout {

    var onCountryCodeChanged: Function0<Unit>? = null
    var onNumberChanged: Function0<Unit>? = null

    @JvmField
    var phoneTextWatcher: PhoneTextWatcher? = null

    var phoneNumber: String
        get() {
            return binding.phonePhoneNumber.text.toString()
        }
        set(number) {
            var _number = number
            if (_number.startsWith("+")) {
                // The strip goes by the length of the selected code alone: with +44 selected, "+44
                // 7700 900123" loses three characters and, after spaces are removed, becomes
                // "7700900123". Spaces are removed only in this case.
                _number = number.substring(binding.phoneCountryCode.selectedCountryCodeWithPlus.toString().length)
                _number = _number.replace(" ", "")
            }
            binding.phonePhoneNumber.setText(_number)
        }

    /**
     * For example, "+44" and field text "7700900123" give "+447700900123"; whatever the field
     * holds is appended unchanged.
     */
    val phoneNumberWithCountryCode: String get() = binding.phoneCountryCode.selectedCountryCodeWithPlus + binding.phonePhoneNumber.text

    var countryCode: String
        get() = binding.phoneCountryCode.selectedCountryNameCode
        set(code) {
            binding.phoneCountryCode.setCountryForNameCode(code)
            reattachTextWatcher()
        }

    /**
     * Write-only: assigning wraps the callback in a SearchEditorActionListener on the number
     * field, and reading the property throws.
     */
    var onEditorAction: Function0<Unit>
        get() = throw IllegalArgumentException("set-only property")
        set(mclListener) {
            binding.phonePhoneNumber.setOnEditorActionListener(SearchEditorActionListener(mclListener, 0))
        }

    lateinit var binding: ParcelableState

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_phone_number_input, this)

        // Find all views and create the view binding
        var missingId = R.id.country_code_picker
        // missingId is moved forward before each lookup, so the thrown message names the first
        // required child that is absent.
        val countryCodePicker = ViewBindings.findChildViewById<CountryCodePicker>(this, R.id.country_code_picker)
        if (countryCodePicker != null) {
            missingId = R.id.phone_number_text
            val phoneNumberText = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.phone_number_text)
            if (phoneNumberText != null) {
                missingId = R.id.phone_number_input_layout
                if (ViewBindings.findChildViewById<TextInputLayout>(this, R.id.phone_number_input_layout) != null) {
                    binding = ParcelableState(this, countryCodePicker, phoneNumberText)

                    orientation = HORIZONTAL

                    val card = findViewById<View>(R.id.card_3)
                    card.setPadding(0, 0, 0, 0)

                    // The picker starts at the device's country, not the library's default.
                    binding.phoneCountryCode.setCountryForNameCode(PhoneRegionResolver.detectCountryCode(context))
                    binding.phoneCountryCode.setOnCountryChangeListener(CountryCodeChangeListener(this))

                    reattachTextWatcher()

                    binding.phonePhoneNumber.applyAutofillHint("phoneNumber")
                    binding.phoneCountryCode.setTag(R.id.employee_adapter, ElementTapped("phone_change_country_code"))
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Detaches the current watcher, if any, then starts a separate thread that runs
     * PhoneTextWatcherTask with this view and the main looper; the call returns without waiting
     * for that thread.
     */
    fun reattachTextWatcher() {
        if (phoneTextWatcher != null) {
            binding.phonePhoneNumber.removeTextChangedListener(phoneTextWatcher)
        }
        Looper.getMainLooper().let { looper ->
            Thread(
                PhoneTextWatcherTask(
                    this,
                    looper
                )
            )
        }.start()
    }
}
