/*
 * Shows a toolbar panel whose back arrow finishes the activity, and puts the password fragment
 * into the panel's container. A fragment already tagged passwordFragment is reused; otherwise a
 * new one is added.
 */
package com.mireno.app.ui.screens.debug.activities.password

import android.os.Bundle
import app.databinding.ToolbarPanelBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment
import dagger.hilt.android.AndroidEntryPoint
import app.hilt.activity.HiltComponentActivity

/**
 * An activity that hosts the [PasswordFragment].
 *
 * This will set the mode of the password screen to be [PasswordFragment.Mode.DEBUG]
 */
@AndroidEntryPoint
class PasswordActivity : HiltComponentActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToolbarPanelBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.apply {
            setBackArrow(displayArrow = true)
            closeButtonListener = { finish() }
        }
        // commitAllowingStateLoss does not throw if the state has already been saved, but in that
        // case the transaction can be lost when the activity is restored.
        supportFragmentManager.
        beginTransaction()
            .apply {
                // After recreation the fragment manager already holds the tagged fragment, so it
                // is reused; only when none exists is a new one built with the mode argument.
                val fragment = supportFragmentManager.findFragmentByTag("passwordFragment")
                if (fragment == null || replace(R.id.container, fragment, "passwordFragment") == null) {
                    add(
                        R.id.container,
                        PasswordFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("mode", PasswordFragment.Mode.DEBUG)
                            }
                        },
                        "passwordFragment"
                    )
                }
            }
            .commitAllowingStateLoss()
    }
}
