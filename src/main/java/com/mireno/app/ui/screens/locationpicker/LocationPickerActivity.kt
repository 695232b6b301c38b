/*
 * Hosts the location picker. It reads the mode from the launching intent, restores the picker
 * state after recreation, places one tagged LocationPickerFragment in the container and titles the
 * toolbar from the mode. The state is written to the bundle on save and read back in the next
 * onCreate. Callers open it through start, which supplies the mode extra.
 */
package com.mireno.app.ui.screens.locationpicker

import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.databinding.ToolbarContainerBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import app.locationpicker.LocationPickerState as LocationPickerActivityState
import app.locationpicker.LocationPickerBaseActivity
import app.locationpicker.LocationPickerClickHandler

class LocationPickerActivity : LocationPickerBaseActivity() {

    private val binding: ToolbarContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarContainerBinding.inflate(layoutInflater)
    }
    val viewModel: LocationPickerViewModel by viewModels()
    private var mode: LocationPickerMode = LocationPickerMode.SWITCH_LOCATIONS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isUserValid() is false, onCreate stops right after super, with no content view,
        // observer or fragment set up.
        if (!isUserValid()) {
            return
        }

        // Set up the view model's initial state.
        if (savedInstanceState != null) {
            // On restore, mode is read from the intent again, so the toolbar title below matches it.
            mode = intent.extras?.let { it.getSerializable("mode") as LocationPickerMode }
                ?: LocationPickerMode.SWITCH_LOCATIONS
            // A null saved value, as when the state was null at save time, falls back to a fresh
            // default state.
            viewModel.state.value = savedInstanceState.getParcelable<LocationPickerActivityState>("instance.state")
                ?: LocationPickerActivityState()
        } else {
            mode = intent.extras?.let { it.getSerializable("mode") as LocationPickerMode }
                ?: LocationPickerMode.SWITCH_LOCATIONS
        }
        // Registered after any restore, so the restored value is the first one handed to the
        // handler.
        viewModel.state.observe(this) { LocationPickerClickHandler(this, 1)(it) }

        setContentView(binding.root)

        val fragment = supportFragmentManager.findFragmentByTag("locationPickerFragment")
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the fragment manager already holds the tagged fragment, so it is put
        // back in place. Adding a new one would stack a second copy under the same tag.
        if (fragment != null) {
            transaction.replace(R.id.toolbar_7, fragment, "locationPickerFragment")
        } else {
            val newFragment = LocationPickerFragment()

            newFragment.arguments = bundleOf("mode" to mode)

            transaction.add(R.id.toolbar_7, newFragment, "locationPickerFragment")
        }

        // Committing after state may already be saved does not throw, but the transaction can then
        // be lost on a later restore.
        transaction.commitAllowingStateLoss()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbar.apply {
            title = getString(mode.titleResId)
            closeButtonListener = LocationPickerClickHandler(this@LocationPickerActivity, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("instance.state", viewModel.state.value)
    }

    companion object {
        /** Opens the picker in [mode] from [fragment]; its result comes back to it as request 420. */
        fun start(fragment: androidx.fragment.app.Fragment, mode: LocationPickerMode) {
            val intent = android.content.Intent(fragment.requireContext(), LocationPickerActivity::class.java)
            fragment.startActivityForResult(intent.putExtra("mode", mode), 420)
        }
    }
}
