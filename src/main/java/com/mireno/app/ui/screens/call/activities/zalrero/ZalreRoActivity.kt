package com.mireno.app.ui.screens.call.activities.zalrero

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.zalrero.ActionHandler
import app.zalrero.BackPressedAction
import app.zalrero.ZalreRoState
import app.zalrero.InjectableActivity
import app.zalrero.LiveDataObserverWrapper
import app.zalrero.LoadDataAction
import app.zalrero.PermissionResultAction
import com.mireno.app.R
import databinding.ActivityCallAssistanceBinding
import app.card.ScreenRoute as CallAssistanceData

class ZalreRoActivity : InjectableActivity() {

	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityCallAssistanceBinding.inflate(layoutInflater)
	}

	val viewModel by viewModels<CallAssistanceViewModel>()

	override fun onBackPressed() {
		super.onBackPressed()
		viewModel.dispatch(BackPressedAction)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Clears only the light-status-bar flag so icons draw light over the transparent bar.
		window.decorView.systemUiVisibility =
			window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
		window.statusBarColor = ContextCompat.getColor(this, R.color.colorTransparent)

		setShowWhenLocked(true)
		setTurnScreenOn(true)

		setContentView(binding.root)

		binding.composeContainer.setContent {
			Theme {
				CallAssistanceScreen()
			}
		}

		// Observe before restoring or loading so the posted or dispatched state reaches
		// ActionHandler.
		viewModel.stateLiveData().observe(this, LiveDataObserverWrapper(ActionHandler(this)))

		// Restore the saved state; on a fresh start load the data passed in the intent
		if (savedInstanceState != null) {
			// postValue delivers on a later main-thread pass, not during onCreate. A missing saved
			// state falls back to a default ZalreRoState.
			viewModel.stateLiveData().postValue(
				savedInstanceState.getParcelable<ZalreRoState>("zalreRo.state")
					?: ZalreRoState()
			)
		} else {
			// An absent extra, or one of another type, gives LoadDataAction(null).
			viewModel.dispatch(
				LoadDataAction(
					intent.getParcelableExtra<Parcelable>("EXTRA_CALL_ASSISTANCE_DATA") as? CallAssistanceData
				)
			)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putParcelable("zalreRo.state", viewModel.stateLiveData().value)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Request code used when this screen asks for permissions
		if (requestCode == 8472)
			viewModel.dispatch(PermissionResultAction)
	}

	companion object {
		/**
		 * Opens the call screen from [fragment] to place the call described by [data]; the call's end comes back to
		 * [fragment] as request 8470 (result 8480 with the end reason), which shows the call-ended sheet.
		 */
		@JvmStatic
		fun start(fragment: androidx.fragment.app.Fragment, data: CallAssistanceData?) {
			fragment.startActivityForResult(
				android.content.Intent(fragment.requireContext(), ZalreRoActivity::class.java)
					.putExtra("EXTRA_CALL_ASSISTANCE_DATA", data),
				8470
			)
		}
	}
}
