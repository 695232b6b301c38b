package com.mireno.app.ui.screens.permission.autosignin.activities

import android.os.Bundle
import app.base.BaseActivity
import com.mireno.app.R
import app.databinding.ToolbarLayoutBinding
import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The tag lets onCreate find the fragment the FragmentManager restored after recreation, so a
 * second copy is never added on top of it.
 */
private const val AUTO_SIGN_IN_FRAGMENT_TAG = "autoSignInFragment"

/**
 * An activity that acts as a holder for the [AutoSignInFragment].
 */
@AndroidEntryPoint
class AutoSignInActivity : Hilt_AutoSignInActivity() {
  private val binding by
      lazy(LazyThreadSafetyMode.NONE) { ToolbarLayoutBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.toolbar.closeButtonListener = { finish() }

    supportFragmentManager.beginTransaction().apply {
      // Reuse the existing auto sign in fragment, or add a new one, and commit changes.
      supportFragmentManager.findFragmentByTag(AUTO_SIGN_IN_FRAGMENT_TAG)
          ?.let { replace(R.id.content_frame, it, AUTO_SIGN_IN_FRAGMENT_TAG) }
          ?: add(R.id.content_frame, AutoSignInFragment.newInstance(), AUTO_SIGN_IN_FRAGMENT_TAG)

      // Commits even if the activity's state was already saved; in that case this change can be
      // lost.
      commitAllowingStateLoss()
    }
  }
}
