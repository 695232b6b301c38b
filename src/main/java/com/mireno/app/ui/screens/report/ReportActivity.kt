/*
 * Hosts the report flow in a view-bound layout and plays an exit animation after every finish.
 */
package com.mireno.app.ui.screens.report

import android.os.Bundle
import app.base.BaseActivity
import com.mireno.app.R
import com.mireno.app.databinding.ActivityReportBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportActivity : Hilt_ReportActivity() {

  private val binding: ActivityReportBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityReportBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When isLocationValid() is false, onCreate stops here and no content view is set.
    if (!isLocationValid()) return
    setContentView(binding.root)
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(
      R.anim.no_anim,
      R.anim.anim_exit
    )
  }
}
