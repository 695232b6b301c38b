/*
 * Shows the signed-in user's profile: a tab pager, an avatar loaded at two sizes, the full name
 * and a close toolbar bound by hand from the root layout. Picker results, the request-1001
 * activity result, an "autoSignInCancel" launch argument and destruction of the fragment all
 * become ProfileSection events passed to ProfileViewModel.dispatchEvent. The screen state lives in
 * the view model's LiveData: onSaveInstanceState stores it under "instance.state" with its type
 * reset to BASE, both onCreate and onViewCreated hand the saved Bundle back to restoreState, and
 * onViewCreated observes changes through ActionCallback for the view's lifecycle. onViewCreated
 * must bind toolbarCloseBinding before loadProfileImages uses it.
 */
package com.mireno.app.ui.screens.profile

import app.analytics2.ElementTapped
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import scheduling.AppBarOffsetListener
import app.callbacks2.ActionCallback
import com.mireno.app.R
import app.databinding.PickerBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.toolbar.CircleTextDrawable
import app.bottomtab.BottomTabEvent
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import imagepicker.ImagePickerContract
import app.locationpicker2.CallbackObserver
import app.profile.EditSection
import app.profile.FriendSection
import app.profile.HiltProfileFragment
import app.profile.PhotoChosenIntent
import app.profile.ProfileBindingFactory
import app.profile.ProfileClickListener
import app.profile.ProfilePagerAdapter
import app.profile.ProfileType
import tabs.TabConfigStrategy
import app.core.CircleOutlineProvider
import app.core.PhotoUtils
import coil.Coil
import coil.request.ImageRequest

class ProfileFragment : HiltProfileFragment() {

    override val layoutResId = R.layout.fragment_profile
    val binding by viewBinding(ProfileBindingFactory.BINDER)
    val viewModel: ProfileViewModel by viewModels()
    /**
     * Registered as a field so registration happens before the fragment is created; a cancelled
     * pick yields a null uri and dispatches nothing.
     */
    private val imagePickerLauncher = registerForActivityResult(ImagePickerContract()) { uri ->
        if (uri != null) viewModel.dispatchEvent(PhotoChosenIntent(uri))
    }

    /**
     * Set in onViewCreated; loadProfileImages casts its headerView, so it must be assigned before
     * that call.
     */
    lateinit var toolbarCloseBinding: PickerBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for request 1001 are handled; the uri comes from the IMAGE_URI
        // extra, else from the intent data, and can still be null when both are missing.
        if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            viewModel.dispatchEvent(
                PhotoChosenIntent(
                    (data?.extras?.get("com.mireno.app.IMAGE_URI") as? Uri)
                        ?: data?.data
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null Bundle posts a fresh default ProfileState, and because postValue is asynchronous
        // the state is not in place when this returns.
        viewModel.restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        // Dispatched before super so the view model still receives the event while the fragment is
        // being torn down.
        viewModel.dispatchEvent(FriendSection.INSTANCE)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PhotoUtils.onPhotoPermissionResult(this, requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The type is reset to BASE so a recreated screen starts from its base state rather than,
        // for example, the ERROR state set by showError.
        outState.putParcelableIfSmall(
            "instance.state",
            viewModel.uiStateLiveData.requireValue().copy(type = ProfileType.BASE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the launch argument is skipped, so EditSection is dispatched only on the
        // first creation.
        if (savedInstanceState != null) {
            viewModel.restoreState(savedInstanceState)
        } else {
            arguments?.let { it.getString("setting") }?.also {
                if (it == "autoSignInCancel") {
                    viewModel.dispatchEvent(EditSection.INSTANCE)
                }
            }
        }

        // Binds the close toolbar views inside the root layout, failing on the first missing one
        val root = binding.root
        val closeImage = ViewBindings.findChildViewById<ImageView>(root, R.id.toolbar_close_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_close_image)
            )
        val closeLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.toolbar_close_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_close_layout)
            )
        val closeTitle = ViewBindings.findChildViewById<TextView>(root, R.id.toolbar_close_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_close_title)
            )
        // Called only after all three views are found, since each lookup throws on a missing view.
        toolbarCloseBinding = PickerBinding(root, closeImage, closeLayout, closeTitle, 2)
        binding.username.apply {
            // The name text and the toolbar close layout share the "select_account" tag but get
            // ProfileClickListener with different second arguments.
            setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
            setTag(androidx.core.R.id.tag_unhandled_key_event_manager, ElementTapped("select_account"))
        }
        (toolbarCloseBinding.secondPicker as FrameLayout).apply {
            setOnClickListener(ProfileClickListener(this@ProfileFragment, 0))
            setTag(androidx.core.R.id.tag_unhandled_key_event_manager, ElementTapped("select_account"))
        }
        // The order below matters: loadProfileImages reads toolbarCloseBinding, which is bound
        // above.
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))
        setupViewPager()
        loadProfileImages()
        bindProfileInfo()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, while
        // the fragment may live on.
        viewModel.uiStateLiveData.observe(
            viewLifecycleOwner,
            CallbackObserver(ActionCallback(this, 13))
        )

        // Runs last, after the view is set up and the observer is attached.
        BottomTabEvent.BOTTOM_TAB_CHANGE_IDLE.markIdle()
    }

    private fun setupViewPager() {
        binding.viewpager.apply {
            adapter = ProfilePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            // A limit equal to the number of pages keeps every page alive once created, however
            // far the user swipes.
            offscreenPageLimit = ProfileAdapter.ProfilePage.values().size
            // The pager does not save or restore its own state, so after recreation it does not
            // restore its previous page.
            isSaveEnabled = false
        }

        binding.tabs.apply {
            // The adapter is set first because TabLayoutMediator needs it at attach time to create
            // one tab per page.
            TabLayoutMediator(this, binding.viewpager, TabConfigStrategy(2)).attach()

            val position = ProfileAdapter.ProfilePage.SETTINGS.ordinal
            // The tab exists only because attach already built the tabs; the safe calls skip
            // tagging if it is missing.
            getTabAt(position)
                ?.view
                ?.setTag(androidx.core.R.id.tag_unhandled_key_event_manager, ElementTapped("settings"))
            setSelectedTabIndicatorColor(viewModel.userManager.getPrimaryColor())
            // Unselected tabs use grey_60 and the selected tab uses the user's primary color,
            // matching the indicator.
            setTabTextColors(
                context.getColor(R.color.grey_60),
                viewModel.userManager.getPrimaryColor()
            )
        }
    }

    private fun loadProfileImages() {
        // A cached avatar uri wins over the remote url; when both are null the request has no data
        // and Coil shows the fallback drawable.
        val imageUrl = viewModel.userManager.requireUser().cachedAvatarUri
            ?: viewModel.userManager.requireUser().avatarUrl?.toUri()

        binding.imageView.apply {
            clipToOutline = true
            outlineProvider = CircleOutlineProvider()
            scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
            request.data(imageUrl)
            request.target(this)
            // The same image is requested twice, each with its own dimension resource for the
            // initials drawable.
            request.configureImageRequest(R.dimen.profile_avatar_size)
            imageLoader.enqueue(request.build())
        }
        (toolbarCloseBinding.headerView as ImageView).apply {
            clipToOutline = true
            outlineProvider = CircleOutlineProvider()
            scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
            request.data(imageUrl)
            request.target(this)
            request.configureImageRequest(R.dimen.toolbar_avatar_size)
            // Each enqueue starts its own asynchronous load targeting its own view.
            imageLoader.enqueue(request.build())
        }
    }

    private fun bindProfileInfo() {
        // The toolbar title and the name text both show the user's full name.
        binding.toolbarTitle.text = viewModel.userManager.requireUser().fullName
        binding.username.text = viewModel.userManager.requireUser().fullName
            ?: viewModel.userManager.requireUser().fullName
    }

    // Uses one initials drawable for the placeholder, error and fallback images
    private fun ImageRequest.Builder.configureImageRequest(sizeDimension: Int) {
        // The dimension resource is passed as the text size, so each target gets initials scaled
        // to its own size.
        val drawable = CircleTextDrawable(
            requireContext(),
            viewModel.userManager.requireUser().fullName,
            textSizeRes = sizeDimension
        )
        // Crossfade animates from the placeholder to the loaded image.
        crossfade(true)
        placeholder(drawable)
        error(drawable)
        fallback(drawable)
    }
}
