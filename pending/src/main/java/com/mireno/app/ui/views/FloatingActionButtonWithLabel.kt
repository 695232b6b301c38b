/*
 * A horizontal row pairing a floating action button with a text label, both configured from XML
 * attributes at construction. The attributes set the label text, icon, size, start margin and
 * color style, and applyStyle chooses between the style's tint and the account brand color.
 * shouldBeShown holds visibility changes back while an enclosing FloatingActionMenu is closed, and
 * clicks on either child reach one listener.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewParent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.FloatingActionButtonWithLabelBinding
import com.mireno.app.R.styleable as StyleableAttrs
import app.accounts.result.UserManager
import utils.ViewUtils
import widgets.EnvoyLinearLayout

class FloatingActionButtonWithLabel(context: Context, attrs: AttributeSet?) : EnvoyLinearLayout(
    context, attrs
) {
    /**
     * Until assigned, applyStyle uses the style's own tint and no brand color.
     */
    lateinit var userManager: UserManager
    var binding: FloatingActionButtonWithLabelBinding

    // Inflate the merged layout and bind its child views
    init {
        LayoutInflater.from(context).inflate(R.layout.floating_action_button_with_label_contents, this)
        var missingId = R.id.fab
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(this, R.id.fab)
        var label: TextView? = null
        if (fab != null) {
            missingId = R.id.label
            label = ViewBindings.findChildViewById(this, R.id.label)
        }
        if (fab == null || label == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = FloatingActionButtonWithLabelBinding(this, fab, label)
    }

    var shouldBeShown: Boolean = true
        set(value) {
            field = value
            // Visibility is only updated when there is no enclosing menu or the menu is open
            var parent: ViewParent? = this.getParent()
            var menuShowing: Boolean
            while (true) {
                if (parent == null) {
                    menuShowing = true
                    break
                }
                if (parent is FloatingActionMenu) {
                    menuShowing = parent.showing
                    break
                }
                parent = parent.getParent()
            }
            if (menuShowing) {
                visibility = if (field) VISIBLE else GONE
            }
        }

    init {
        clipChildren = false
        clipToPadding = false
        orientation = HORIZONTAL

        if (attrs != null) {
            ViewUtils.obtainStyledAttributes(
                attrs, context, StyleableAttrs.FloatingActionButtonWithLabel
            ).apply {
                try {
                    val withLabel = this
                    // Indices into the styleable array: 2 is the label text, 1 the icon resource
                    // (0 means none, so the current image stays), 3 the size ordinal and 0 the
                    // style ordinal.
                    binding.label.setText(withLabel.getString(2))
                    val fabSrcResId = withLabel.getResourceId(1, 0)
                    if (fabSrcResId != 0) binding.fab.setImageResource(fabSrcResId)
                    val defaultSize = Card.SMALL
                    // A missing value reads as -1 and falls back to the default; otherwise the
                    // number is a Card ordinal, so 1 selects Card.values()[1].
                    val fabSize = withLabel.getInt(
                        3, -1
                    ).let { if (it >= 0) Card.values()[it] else defaultSize }
                    binding.fab.setSize(fabSize.size)
                    val defaultStyle = Style.LIGHT
                    val fabStyle = withLabel.getInt(
                        0, -1
                    ).let { if (it >= 0) Style.values()[it] else defaultStyle }
                    // userManager cannot be assigned while the constructor runs, so this call
                    // takes the style tint; a later assignment needs another applyStyle call for a
                    // brand color to show.
                    applyStyle(fabStyle)
                    // The default Card.SMALL gets the rundle_2_5x start margin and every other
                    // size gets rundle_2x.
                    val fabLabelDistanceFromEdgeRes = when (fabSize) {
                        defaultSize -> R.dimen.rundle_2_5x
                        else -> R.dimen.rundle_2x
                    }
                    val layoutParams = binding.fab.layoutParams as MarginLayoutParams
                    layoutParams.marginStart = resources.getDimensionPixelSize(
                        fabLabelDistanceFromEdgeRes
                    )
                } finally {
                    // Runs even when a read above throws, so the attribute array is released.
                    recycle()
                }
            }
        }
    }

    fun applyStyle(style: Style) {
        val hasBrandColor = ::userManager.isInitialized && userManager.hasBrandColor()
        binding.fab.backgroundTintList = if (!hasBrandColor) {
            ContextCompat.getColorStateList(context, style.colorRes())
        } else {
            ColorStateList.valueOf(userManager.brandColor())
        }

        // With a brand color, featureFlagProvider() must return non-null and colors.primary must
        // parse as a color, or this throws; without one the filter is transparent.
        val brandColorAccent = if (hasBrandColor) Color.parseColor(userManager.featureFlagProvider()!!.colors.primary) else Color.TRANSPARENT
        binding.fab.setColorFilter(brandColorAccent);

        binding.fab.setRippleColor(ContextCompat.getColorStateList(context, style.rippleRes()));
    }

    /**
     * Sends the listener to the button and the label instead of this container, so a tap on either
     * one triggers it.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.fab.setOnClickListener(onClickListener);
        binding.label.setOnClickListener(onClickListener);
    }
}
