package com.mireno.app.ui.views

import app.accounts.result.UserManager
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar
import common.ViewComponentImpl
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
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
        // No bytecode transform runs here, so the view takes its field from its component itself.
        userManager = (ViewComponentManager(this, false).generatedComponent() as ViewComponentImpl)
            .singletonComponent.userManagerProvider.get()
        // Declare style
        indeterminateDrawable.setColorFilter(
            userManager.getPrimaryColor(),
            PorterDuff.Mode.SRC_IN
        )
    }
}
