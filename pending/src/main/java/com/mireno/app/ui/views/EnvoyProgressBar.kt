package com.mireno.app.ui.views

import app.accounts.result.UserManager
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Styled progress bars
 */
@AndroidEntryPoint
class EnvoyProgressBar constructor(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs) {

    @Inject
    lateinit var userManager: UserManager

    /**
     * Injected before init, which reads it. SRC_IN paints the primary color only where the spinner
     * drawable already draws.
     */
    init {
        // Declare style
        indeterminateDrawable.setColorFilter(
            userManager.getPrimaryColor(),
            PorterDuff.Mode.SRC_IN
        )
    }
}
