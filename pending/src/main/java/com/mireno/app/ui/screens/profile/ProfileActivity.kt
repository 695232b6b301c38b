/*
 * Hosts the profile screen: it sets up the toolbar, a view pager of profile pages with tabs and
 * pull-to-refresh, and passes user actions and system callbacks to ProfileViewModel as
 * ProfileIntent values. onCreate restores the view model from saved state before reading its
 * state, registers the viewState observer, and then sends Load followed by Sync. The tab mediator
 * is attached in onResume and detached in onPause, so tabs are linked to pages only while the
 * activity is resumed. Permission results go to PermissionAssistant, and activity results become
 * image or picker intents.
 */
package com.mireno.app.ui.screens.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.camera.core.impl.c_2
import androidx.constraintlayout.core.state.b
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityProfileBinding
import databinding.ToolbarCloseBinding
import graphics.ToolbarStyle
import observers.ProfileStateObserver
import q.i_2
import scheduling.AppBarOffsetListener
import ui.BaseActivity
import ui.ProfileIntent
import ui.ProfilePageChangeCallback
import utils.PermissionAssistant

class ProfileActivity : BaseActivity() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    private val passportViewModel by viewModels<PassportViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val inviteListViewModel by viewModels<InviteListViewModel>()
    /**
     * The layout is inflated with no parent, and the binding is created on first access without
     * locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProfileBinding.bind(layoutInflater.inflate(R.layout.activity_profile, null, false))
    }
    private lateinit var toolbarCloseBinding: ToolbarCloseBinding
    private lateinit var tablistMediator: TabLayoutMediator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup stops here when isUserValid returns false.
        if (!isUserValid()) return

        // This must run before the state is read for the action image below.
        profileViewModel.init(savedInstanceState)

        // The close-toolbar binding wraps the same root view, and that root becomes the content
        // view.
        toolbarCloseBinding = ToolbarCloseBinding.bind(binding.root)
        setContentView(toolbarCloseBinding.root)
        binding.backButton.setOnClickListener { finish() }

        // The action image is shown only when a user exists and isLimited returns false; a null
        // user hides it.
        toolbarCloseBinding.actionImage.visibility =
            if (profileViewModel.state.user?.isLimited() == false) View.VISIBLE else View.GONE
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarCloseBinding.actionImage.setOnClickListener { finish() }
        toolbarCloseBinding.closeButton.setOnClickListener { finish() }
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        binding.viewPager.adapter = ProfileAdapter(supportFragmentManager, lifecycle)
        // Up to four pages on each side stay alive offscreen, and with isSaveEnabled false the
        // pager does not restore its own state.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.registerOnPageChangeCallback(ProfilePageChangeCallback(binding.viewPager, this))

        // The mediator is only created here; attach happens in onResume.
        tablistMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, b.u)

        binding.swipeRefresh.setOnRefreshListener(c_2(this))

        profileViewModel.viewState.observe(this, ProfileStateObserver(this))

        profileViewModel.sendIntent(ProfileIntent.Load(this))
        profileViewModel.sendIntent(ProfileIntent.Sync(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // ProfileViewModel.init reads this saved state back when the activity is recreated.
        profileViewModel.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        tablistMediator.attach()
    }

    override fun onPause() {
        super.onPause()
        tablistMediator.detach()
    }

    override fun onDestroy() {
        // Destroyed is sent before super.onDestroy runs.
        profileViewModel.sendIntent(ProfileIntent.Destroyed)
        super.onDestroy()
    }

    /**
     * Builds one ToolbarStyle from the company colour, with its alpha scaled by the scroll offset,
     * and applies it to the builder.
     */
    fun applyToolbarStyle(builder: i_2.a_2, scrollOffset: Int) {
        val toolbarStyle =
            ToolbarStyle(this, profileViewModel.state.company.color, alphaMultiplier = scrollOffset)
        with(builder) {
            b(true)
            C = toolbarStyle
            B = 0
            E = toolbarStyle
            D = 0
            G = toolbarStyle
            F = 0
            h(t.a_2())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionAssistant.handlePermissionResult(PermissionAssistant.ActivityHost(this), requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For code 1001 only RESULT_OK produces an intent, while code 7214 forwards any result
        // code to PickerResult.
        if (requestCode == 1001) {
            // The image may come as an extra or as the intent's data
            if (resultCode == Activity.RESULT_OK) {
                // The extra is preferred; if it is absent or not a Uri, the intent data is used,
                // and the uri may still be null.
                val uri: Uri? = data?.extras?.get("com.mireno.app.IMAGE_URI") as? Uri
                    ?: data?.data
                profileViewModel.sendIntent(ProfileIntent.ImagePicked(uri))
            }
        } else if (requestCode == 7214) {
            profileViewModel.sendIntent(ProfileIntent.PickerResult(resultCode))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation is applied after the default back handling.
        overridePendingTransition(R.anim.anim_slide_bounce_in_left, R.anim.anim_slide_bounce_out_left)
    }
}
