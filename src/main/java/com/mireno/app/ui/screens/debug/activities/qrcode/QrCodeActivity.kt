package com.mireno.app.ui.screens.debug.activities.qrcode

import android.os.Bundle
import app.databinding.ActivityQrCodeBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment
import dagger.hilt.android.AndroidEntryPoint
import hilt.HiltActivity

/**
 * Debug activity that hosts the QR code fragment in debug mode
 */
@AndroidEntryPoint
class QrCodeActivity : HiltActivity() {
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityQrCodeBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.toolbar.closeButtonListener = { finish() }

    // A fixed tag lets a fragment restored after recreation be found again, so a second copy is
    // not added on top of it.
    val qrCodeFragmentTag = "qrCodeFragment"
    supportFragmentManager.beginTransaction().apply {
      // reuse an existing fragment if there is one, otherwise add a new one in debug mode
      supportFragmentManager.findFragmentByTag(qrCodeFragmentTag)
        ?.let { replace(R.id.qrCodeFragmentContainer, it, qrCodeFragmentTag) }
        ?: QrCodeFragment().also {
          // Only a newly created fragment gets these arguments; a reused one keeps the arguments
          // it was created with.
          it.arguments = Bundle().apply { putSerializable("mode", QrCodeFragment.Mode.DEBUG) }
          add(R.id.qrCodeFragmentContainer, it, qrCodeFragmentTag)
        }
    }.commitAllowingStateLoss()
  }
}
