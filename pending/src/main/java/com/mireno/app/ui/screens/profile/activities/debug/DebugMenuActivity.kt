/*
 * Runs a debug screen whose layout is bound by hand. It wires the toolbar close button and two
 * item rows to listener objects, sets a click listener on the submit button, and hands view model
 * state changes to an observer. Saved state is pushed into the view model's LiveData before the
 * views are set up. On save, the state is written back with its status reset to BASE. A result
 * with request code 3200 and result code 3201 supplies a token under "jwt", which is sent to the
 * view model as a LoginWithToken intent.
 */
package com.mireno.app.ui.screens.profile.activities.debug

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.d_2
import androidx.viewbinding.ViewBindings
import bindings.DebugMenuBinding
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import com.google.android.material.button.MaterialButton
import debugmenu.BaseActivity
import debugmenu.CloseButtonListener
import debugmenu.DebugIntent
import debugmenu.DebugState
import debugmenu.FirstItemListener
import debugmenu.SecondItemListener
import app.core4.requireValue
import observers.PermissionStateObserver

class DebugMenuActivity : BaseActivity() {
    private val viewModel: DebugMenuViewModel by viewModels()

    /**
     * LazyThreadSafetyMode.NONE means this must first be read on the main thread. Each required
     * child is looked up in turn, and missingId is moved ahead before each lookup so the thrown
     * message names the first absent view.
     */
    private val binding: DebugMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_debug, null, false)
        var missingId = R.id.debugQrCode
        val debugQrCode = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.debugQrCode)
        if (debugQrCode != null) {
            missingId = R.id.debugString
            val debugString = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.debugString)
            if (debugString != null) {
                missingId = R.id.debugToolbar
                val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.debugToolbar)
                if (toolbar != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (progressBar != null) {
                        missingId = R.id.submitButton
                        val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submitButton)
                        if (submitButton != null) {
                            // Reached only when all five children exist; the cast requires the
                            // layout's root to be a ConstraintLayout.
                            return@lazy DebugMenuBinding(
                                view as ConstraintLayout,
                                debugQrCode,
                                debugString,
                                toolbar,
                                progressBar,
                                submitButton,
                            )
                        }
                    }
                }
            }
        }
        // For example, if debugString is absent, missingId is still R.id.debugString here, and its
        // resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A state saved while LOADING or ERROR comes back as BASE after recreation.
        outState.putParcelable(
            INSTANCE_STATE,
            viewModel.state.requireValue().copy(status = DebugStatus.BASE),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state: DebugState? = savedInstanceState?.getParcelable(INSTANCE_STATE)
        // postValue applies the value on a later main-thread pass, so the observer added below
        // still receives it; with no saved bundle, a default DebugState is used.
        viewModel.state.postValue(state ?: DebugState())

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.title = getString(R.string.debug_text)
        binding.toolbar.setBackArrow(true)
        binding.toolbar.setCloseButtonListener(CloseButtonListener(this))

        binding.debugQrCode.setOnItemClickListener(FirstItemListener(this))

        binding.submitButton.setOnClickListener(d_2(this))

        binding.debugString.setOnActionClickListener(SecondItemListener(this))
        viewModel.state.observe(this, PermissionStateObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match. If the result lacks the "jwt" extra, it throws rather than being
        // ignored.
        if (requestCode == 3200 && resultCode == 3201) {
            val token = data?.getStringExtra("jwt")
                ?: throw IllegalStateException("No JWT to parse?")
            viewModel.sendIntent(DebugIntent.LoginWithToken(token))
        }
    }

    companion object {
        const val NO_RESULT_CODE = 0

        private const val INSTANCE_STATE = "instance.state"
    }
}
