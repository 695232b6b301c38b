/*
 * Styles a Material chip with theme colors read from userManager, which init fetches from the view
 * component before building three checked/unchecked color lists for background, stroke and text.
 * The colors are read only at construction, and nothing in this class applies them again.
 */
package com.mireno.app.ui.views

import app.accounts.result.UserManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.mireno.app.R
import com.google.android.material.chip.Chip
import app.core.getContextColor
import common.ViewComponentImpl
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject

/**
 * Styled chip
 */
@AndroidEntryPoint
class EnvoyChip constructor(context: Context, attrs: AttributeSet?) :
    Chip(context, attrs) {
    /**
     * Assigned by hand at the start of init because the three color lists below read it.
     */
    @Inject
    lateinit var userManager: UserManager

    /**
     * In the states array, checked comes first. A checked chip gets the secondary color for
     * background and stroke with accent text, and an unchecked chip gets a white background, gray1
     * stroke and dark text.
     */
    init {
        // No bytecode transform runs here, so the view takes its field from its component itself.
        userManager = (ViewComponentManager(this, false).generatedComponent() as ViewComponentImpl)
            .singletonComponent.userManagerProvider.get()
        // Declare style
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        // - Secondary color
        chipBackgroundColor = ColorStateList(
            states,
            intArrayOf(
                userManager.getSecondaryColor(),
                Color.WHITE
            )
        )

        // - Stroke color
        chipStrokeColor = ColorStateList(
            states,
            intArrayOf(
                userManager.getSecondaryColor(),
                getContextColor(R.color.gray1)
            )
        )

        // - Accent color text
        setTextColor(
            ColorStateList(
                states,
                intArrayOf(
                    userManager.getAccentColor(),
                    getContextColor(R.color.dark)
                )
            )
        )
    }
}
