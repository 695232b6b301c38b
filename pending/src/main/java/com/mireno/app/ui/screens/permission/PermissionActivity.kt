/*
 * Hosts the permission screen, launched through startForResult with a Permission and an optional
 * entry location id, and reports back to the calling fragment under request code 55442. On a fresh
 * launch onCreate passes those extras to PermissionViewModel as an InitArguments intent. After
 * recreation it instead puts the saved view state back into the view model.
 * PermissionStateObserver then follows the view model's state, and the toolbar close button goes
 * to PermissionCloseListener. When saving, the current state is stored with its state field forced
 * to RESTORE.
 */
package com.mireno.app.ui.screens.permission

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import bindings.ActivityPermissionBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.permission.fragments.permission.Permission
import com.mireno.app.ui.views.EnvoyToolbar
import app.core4.requireValue
import observers.PermissionStateObserver
import permissionflow.BaseActivity
import permissionflow.PermissionCloseListener
import app.permission.PermissionIntent
import permissionflow.PermissionViewState

class PermissionActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        fun startForResult(
            fragment: Fragment,
            permission: Permission,
            entryLocationId: String?
        ) {
            val intent = Intent(fragment.context, PermissionActivity::class.java)
            intent.putExtra("permission", permission)
            intent.putExtra("entryLocationId", entryLocationId)
            fragment.startActivityForResult(intent, 55442)
        }
    }

    /**
     * Inflated on first read, which is setContentView in onCreate; NONE skips locking, so reads
     * must stay on the main thread.
     */
    private val binding: ActivityPermissionBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_permission, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.fragmentContainer
        val fragmentContainer =
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer)
        if (fragmentContainer != null) {
            // The container was found, so any failure past this point is the toolbar.
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                return@lazy ActivityPermissionBinding(
                    view as ConstraintLayout,
                    fragmentContainer,
                    toolbar
                )
            }
        }
        // Turns the missing id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val viewModel: PermissionViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isUserValid fails, onCreate stops before any state, observer or layout is set up.
        if (isUserValid().not())
            return

        // Extras are read only on a fresh launch, so InitArguments is not sent again after
        // recreation.
        if (savedInstanceState == null) {
            // A launch without the permission extra fails at this cast.
            val permission = (intent.extras?.getSerializable(
                "permission"
            )) as Permission
            val entryLocationId = intent.extras?.getString("entryLocationId")

            viewModel.sendIntent(PermissionIntent.InitArguments(permission, entryLocationId))
        } else {
            // Falls back to a default PermissionViewState when the bundle holds none.
            viewModel.state.value =
                savedInstanceState.getParcelable("instance.state")
                    ?: PermissionViewState()
        }
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.state.observe(
            this,
            PermissionStateObserver(
                this
            )
        )

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        with(binding.toolbar) {
            setCloseButtonListener(
                PermissionCloseListener(
                    this@PermissionActivity
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The copy with state RESTORE is what onCreate reads back from this same key.
        outState.putParcelable(
            "instance.state",
            viewModel.state.requireValue().copy(state = PermissionState.RESTORE)
        )
    }
}
