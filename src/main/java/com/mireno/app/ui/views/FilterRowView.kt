/*
 * A selectable filter row: a single label in a FrameLayout whose background switches between a
 * selected and an unselected drawable. Construction first injects a FeatureFlagProvider from the
 * Hilt view component, outside edit mode. It then inflates the row layout, sets a minimum height
 * from a dimension and reads the label from XML attributes.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import common.ViewComponentImpl
import app.core.FeatureFlagProvider
import app.core.getContextColor
import app.databinding.FilterRowBinding
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

class FilterRowView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), GeneratedComponentManager<Any> {
    private var componentManager: ViewComponentManager? = null
    /**
     * Set once in init; featureFlagProvider is assigned only outside edit mode and stays
     * unassigned in the layout editor.
     */
    private var injected = false
    var binding: FilterRowBinding
    lateinit var featureFlagProvider: FeatureFlagProvider
    /**
     * The getter never returns null: it stringifies the label's text, so after the label is set to
     * null it reads back an empty string.
     */
    var labelText: String?
        get() {
            return binding.label.text.toString()
        }
        set(value) {
            binding.label.text = value
        }
    /**
     * Both branches reset the label to gray 600, so selection changes only the background. The
     * initial false is stored without the setter, so the layout's own background holds until the
     * first assignment.
     */
    var currentlySelected: Boolean = false
        set(value) {
            field = value
            binding.label.setTextColor(getContextColor(R.color.color_gray_600))
            when (value) {
                true -> {
                    setBackgroundResource(R.drawable.editable_field)
                    // Purple at alpha 48 of 255, roughly 19%, gives a light selected fill.
                    backgroundTintList = ColorStateList.valueOf(
                        ColorUtils.setAlphaComponent(getContextColor(R.color.color_purple), 48)
                    )
                    // SRC draws the tint color in place of the drawable's own pixels instead of
                    // blending with them.
                    backgroundTintMode = PorterDuff.Mode.SRC
                }
                false -> {
                    // The chosen row's tint goes, or it would stand over this drawable too.
                    backgroundTintList = null
                    setBackgroundResource(R.drawable.editable_field_unselected)
                }
            }
        }
    init {
        if (!isInEditMode && !injected) {
            injected = true
            featureFlagProvider = (generatedComponent() as ViewComponentImpl)
                .singletonComponent.featureFlagProviderProvider.get() as FeatureFlagProvider
        }
        // Read before inflation and applied afterwards as the row's minimum height in pixels.
        val minItemHeight = context.resources.getDimensionPixelSize(R.dimen.filter_item_height)
        LayoutInflater.from(context).inflate(R.layout.filter_row, this)
        val label = ViewBindings.findChildViewById<TextView>(this, R.id.label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.label)
            )
        binding = FilterRowBinding(this, label)
        minimumHeight = minItemHeight
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.FilterRowView).apply {
                try {
                    // Index 0 of the FilterRowView styleable; a missing attribute gives null,
                    // which shows as no text.
                    labelText = getString(0)
                } finally {
                    this.recycle()
                }
            }
        }
    }

    /**
     * Built on first use and cached; init casts its component to ViewComponentImpl to reach the
     * feature flag provider.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }
}
