/*
 * Shows a QrCodeFragment in DEBUG mode under a toolbar. The layout is bound by hand, with the same
 * missing-view check as the debug menu. onCreate reattaches a fragment already held under the tag,
 * or adds a new one carrying the mode argument. The transaction is committed with state loss
 * allowed.
 */
package com.mireno.app.ui.screens.profile.activities.debug

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.QrCodeBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment
import com.mireno.app.ui.views.EnvoyToolbar
import debugmenu.BaseCloseActivity
import debugmenu.QrCloseButtonListener

class QrCodeActivity : BaseCloseActivity() {

    /**
     * The children are checked in order, and the exception names the first one not found.
     */
    private val binding: QrCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_qr_code, null, false)
        var missingId = R.id.fragmentContainer
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer)
        if (fragmentContainer != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The root cast requires the layout's top view to be a ConstraintLayout.
                return@lazy QrCodeBinding(view as ConstraintLayout, fragmentContainer, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setCloseButtonListener(QrCloseButtonListener(this))

        supportFragmentManager.beginTransaction()
            .apply {
                // After recreation, the manager already holds the tagged fragment, so it is put
                // back with replace instead of adding a second copy; a new fragment is created
                // only when none is found.
                supportFragmentManager.findFragmentByTag(QR_CODE_FRAGMENT_TAG)?.let { fragment ->
                    replace(
                        R.id.fragmentContainer,
                        fragment,
                        QR_CODE_FRAGMENT_TAG,
                    )
                }
                    ?: add(
                        R.id.fragmentContainer,
                        QrCodeFragment().apply {
                            arguments = Bundle().apply {
                                // The mode travels as a Serializable under the "mode" key.
                                putSerializable(MODE, QrCodeFragment.Mode.DEBUG)
                            }
                        },
                        QR_CODE_FRAGMENT_TAG,
                    )
            }
            .commitAllowingStateLoss()
    }

    companion object {
        private const val QR_CODE_FRAGMENT_TAG = "qrCodeFragment"
        private const val MODE = "mode"
    }
}
