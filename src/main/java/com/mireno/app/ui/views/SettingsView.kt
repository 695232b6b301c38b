/*
 * Draws one settings row with an icon, title, optional description and a switch, where tapping
 * anywhere on the row flips the switch. The constructor builds the binding from required children,
 * gives the row the theme's selectable background and a click handler that calls toggleSwitch. It
 * then applies the title, title size, description and checked state from XML attributes.
 * toggleSwitch changes the switch at once and reports the new state to clickListener, while the
 * switchChecked setter only queues the change with post.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import databinding.SettingsViewBinding
import app.toolbar.ToggleListener

class SettingsView : ConstraintLayout {

    var clickListener: ToggleListener? = null

    var descText: String?
        get() = binding.settingsDescription.text.toString()
        set(description) {
            binding.settingsDescription.setText(description)
            // The getter always returns a String, so after setting null it reads back as an empty
            // string, not null.
            binding.settingsDescription.visibility = if (description != null && description.isNotEmpty()) View.VISIBLE else View.GONE
        }

    var icon: Int = 0
        set(iconResId) {
            // The default of 0 is only stored; an image is set only when this property is
            // assigned.
            binding.settingsIcon.setImageResource(iconResId)
            field = iconResId
        }

    var switchChecked: Boolean
        get() = binding.settingsSwitch.isChecked
        set(checked) {
            // Posting defers the change to the view's message queue, so reading switchChecked
            // straight after setting it still returns the old state; setting it this way never
            // calls clickListener.
            post { binding.settingsSwitch.isChecked = checked }
        }

    var switchEnabled: Boolean
        get() = binding.settingsSwitch.isEnabled
        set(enabled) {
            binding.settingsSwitch.isEnabled = enabled
        }

    var titleText: String?
        get() = binding.settingsTitle.text.toString()
        set(title) {
            binding.settingsTitle.setText(title)
        }

    var titleTextSize: Float = 0.0f
        set(titleSize) {
            // Zero is ignored, so an absent XML size (read as 0) keeps the layout's own size; a
            // non-zero value is taken as pixels, matching what getDimension returns.
            if (titleSize != 0.0f) {
                binding.settingsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                field = titleSize
            }
        }

    lateinit var binding: SettingsViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_settings_row, this)

        var missingId = R.id.settings_description
        val settingsDescription = ViewBindings.findChildViewById<TextView>(this, R.id.settings_description)
        if (settingsDescription != null) {
            missingId = R.id.settings_icon
            val settingsIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.settings_icon)
            if (settingsIcon != null) {
                missingId = R.id.settings_switch
                val settingsSwitch = ViewBindings.findChildViewById<SwitchCompat>(this, R.id.settings_switch)
                if (settingsSwitch != null) {
                    missingId = R.id.settings_title
                    val settingsTitle = ViewBindings.findChildViewById<TextView>(this, R.id.settings_title)
                    if (settingsTitle != null) {
                        missingId = R.id.settings_view_2
                        if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.settings_view_2) != null) {
                            binding = SettingsViewBinding(this, settingsDescription, settingsIcon, settingsSwitch, settingsTitle)
                            val outValue = TypedValue()
                            val theme = getContext().theme
                            // Resolving selectableItemBackground from the theme gives the row the
                            // theme's own touch-feedback background.
                            theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                            setBackgroundResource(outValue.resourceId)
                            isClickable = true
                            isFocusable = true
                            setOnClickListener { toggleSwitch() }

                            if (attrs != null) {
                                // Attributes are read by index into R.styleable.SettingsView: 3
                                // for the title, 4 for its size, 1 for the description and 0 for
                                // the checked state.
                                val array = context.obtainStyledAttributes(
                                    attrs, R.styleable.SettingsView
                                )
                                // The finally block recycles the TypedArray even if one of the
                                // setters throws.
                                try {
                                    titleText = array.getString(3)
                                    titleTextSize = array.getDimension(4, 0f)
                                    descText = array.getString(1)
                                    switchChecked = array.getBoolean(0, false)
                                } finally {
                                    array.recycle()
                                }
                            }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** A tap on the row flips the switch, then tells the listener the new state. */
    private fun toggleSwitch() {
        // Unlike the switchChecked setter, this flip is immediate, so the listener is passed the
        // state the switch now shows.
        binding.settingsSwitch.isChecked = !binding.settingsSwitch.isChecked
        clickListener?.onToggle(binding.settingsSwitch.isChecked)
    }

    /** Sets the switch (Java-style setter the screens call). */
    @JvmName("checkSwitch")
    fun setSwitchChecked(isSelected: Boolean) {
        switchChecked = isSelected
    }

    /** Sets the description under the title; null or empty hides it. */
    @JvmName("putDescText")
    fun setDescText(description: String?) {
        // The property's own setter already takes the JVM name setDescText, so this method is
        // exposed to Java as putDescText; the same holds for the other two renamed setters.
        descText = description
    }

    /** Sets the row's title. */
    @JvmName("putTitleText")
    fun setTitleText(title: String?) {
        titleText = title
    }

    /** Tells [listener] the switch's new state each time the row is tapped. */
    fun setClickListener(listener: (Boolean) -> Unit) {
        clickListener = object : ToggleListener {
            override fun onToggle(enabled: Boolean) = listener(enabled)
        }
    }
}
