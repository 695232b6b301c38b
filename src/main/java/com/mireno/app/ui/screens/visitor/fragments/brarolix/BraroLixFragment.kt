/*
 * Shows one visitor's details and turns user taps into intents for a view model, then renders each
 * state that view model emits. On first creation the navigation arguments feed an initialize
 * intent; on recreation the saved state is put back directly. Each emitted state is drawn by
 * bindState and then passed to openFor, which starts an edit screen, a contacts insert or a web
 * page depending on the state's request type. Results from the edit screen and the web page come
 * back through onActivityResult as further intents. Menu options and menu clicks go through an
 * activity-scoped view model, and a shown MapView gets the fragment's lifecycle callbacks
 * forwarded to it.
 */
package com.mireno.app.ui.screens.visitor.fragments.brarolix

import app.analytics2.ElementTapped
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import coil.load
import com.mireno.app.R
import com.mireno.app.databinding.FragmentBraroLixBinding
import com.mireno.app.ui.screens.visitor.VisitorViewModel
import com.mireno.app.ui.screens.visitor.menu.VisitorMenuViewModel
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.screens.web.WebActivity
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.setFooterText
import com.mireno.data.legacy.models.Visitor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.core.TiledBitmapDrawable
import com.mireno.data.legacy.models.VisitorStatus
import messages.Messages as ErrorMessages
import app.core4.DateHelpers
import app.core4.putParcelableSafe as putParcelableValue
import app.core4.requireValue
import app.core4.startActivitySafely
import app.core4.viewBinding
import brarolix.AddToContactIntent
import brarolix.AmenityFragment
import brarolix.EditInviteIntent
import app.visitor.detail.FinishRegistrationIntent
import app.visitor.detail.InitializeIntent
import app.visitor.detail.RequestType
import brarolix.SendInviteIntent
import brarolix.SignInIntent
import brarolix.SignOutIntent
import app.visitor.detail.UpdateInviteIntent
import app.visitor.detail.BraroLixFragmentArgs
import app.visitor.detail.BraroLixState
import visitorlist.FetchUpcomingVisits
import visitor.menu.BraroLixMenuBundle as MapEntryTypeCompanion

class BraroLixFragment : AmenityFragment() {

    /**
     * Both stay null until bindState shows the map. Until then, every lifecycle forwarder below
     * does nothing.
     */
    var googleMap: GoogleMap? = null
    var mapView: MapView? = null

    /**
     * Scoped to this fragment, so its state is lost with the fragment. onSaveInstanceState and
     * onViewCreated carry it across recreation.
     */
    val viewModel: VisitorDetailViewModel by viewModels()

    /**
     * Activity-scoped, so it is shared with the menu: this fragment pushes which items are visible
     * and observes which item was clicked.
     */
    val visitorMenuViewModel: VisitorMenuViewModel by activityViewModels()

    /**
     * Activity-scoped as well. After a successful edit it is told to refetch upcoming visits, so
     * other screens of the same activity can see the change.
     */
    val visitorViewModel: VisitorViewModel by activityViewModels()

    val binding by viewBinding(FragmentBraroLixBinding::bind)

    override val layoutResId: Int = R.layout.fragment_visitor_detail

    fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Returns early when the fragment is not attached, because requireContext would throw. It
     * hides any map so that the avatar and the map never show together.
     */
    fun showDefaultAvatar() {
        if (!isAdded) return
        mapView?.visibility = View.GONE
        binding.ivAvatar.visibility = View.VISIBLE
        binding.ivAvatar.setImageDrawable(TiledBitmapDrawable(requireContext()))
    }

    /**
     * Shows at most one button, chosen in a fixed priority: reinvite, then sign in, then sign out,
     * then add to contacts. For example, with sign in and sign out both true, only "sign in" is
     * shown. Each branch replaces the click listener and stores an ElementTapped value as a view
     * tag.
     */
    fun updateActionButton(
        reInviteAvailable: Boolean,
        signInAvailable: Boolean,
        signOutAvailable: Boolean,
        addToContactAvailable: Boolean,
    ) {
        // The button is made visible first, so the else branch is the only path that hides it.
        binding.btnAction.visibility = View.VISIBLE
        when {
            reInviteAvailable -> {
                val btnAction = binding.btnAction
                btnAction.text = getString(R.string.send_invite_now)
                btnAction.setOnClickListener {
                    viewModel.dispatchAction(
                        SendInviteIntent(
                            R.string.event_pre_register_send_invite_clicked
                        )
                    )
                }
                btnAction.setTag(R.id.employee_adapter, ElementTapped("preregister"))
            }

            signInAvailable -> {
                val btnAction = binding.btnAction
                btnAction.text = getString(R.string.sign_in)
                btnAction.setOnClickListener {
                    viewModel.dispatchAction(
                        SignInIntent(
                            R.string.event_pre_register_sign_in_clicked
                        )
                    )
                }
                btnAction.setTag(R.id.employee_adapter, ElementTapped("sign_in"))
            }

            signOutAvailable -> {
                val btnAction = binding.btnAction
                btnAction.text = getString(R.string.sign_out)
                btnAction.setOnClickListener {
                    viewModel.dispatchAction(
                        SignOutIntent(
                            R.string.event_pre_register_sign_out_clicked
                        )
                    )
                }
                btnAction.setTag(R.id.employee_adapter, ElementTapped("sign_out"))
            }

            addToContactAvailable -> {
                val btnAction = binding.btnAction
                btnAction.text = getString(R.string.add_invite_to_contacts)
                btnAction.setOnClickListener {
                    viewModel.dispatchAction(
                        AddToContactIntent(
                            R.string.event_pre_register_add_to_contact_clicked
                        )
                    )
                }
                btnAction.setTag(R.id.employee_adapter, ElementTapped("add_invite_to_contacts"))
            }

            else -> {
                binding.btnAction.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing until getMapAsync has delivered the map. Gestures are turned off so the map
     * acts as a static picture, and the camera is centred on the point at zoom 15.
     */
    fun showLocationOnMap(latLng: LatLng, title: String?) {
        val map = googleMap ?: return
        map.uiSettings.setAllGesturesEnabled(false)
        map.addMarker(MarkerOptions().position(latLng).title(title))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        // The map view may be assigned after the fragment's onResume has already run. In that case
        // the forwarder never resumed it, so this call resumes it here.
        mapView?.onResume()
    }

    /**
     * Called for every emitted state. While availabilities is null it returns at once, leaving the
     * progress bar and all fields as they were. With availabilities but no visitor, only the
     * title, the menu and the action button are updated.
     */
    fun bindState(state: BraroLixState) {
        val availabilities = state.availabilities ?: return
        setLoading(false)
        binding.tvBraroLixTitle.text = state.title
        visitorMenuViewModel.setMenuOptions(
            MapEntryTypeCompanion(
                isAddToContactVisible = availabilities.isAddToContactAvailable,
                isEditVisible = availabilities.isEditAvailable,
                isReinviteVisible = availabilities.isReinviteAvailable,
                isSignInVisible = availabilities.isSignInAvailable,
                isSignOutVisible = availabilities.isSignOutAvailable
            )
        )
        updateActionButton(
            reInviteAvailable = availabilities.isReinviteAvailable,
            signInAvailable = availabilities.isSignInAvailable,
            signOutAvailable = availabilities.isSignOutAvailable,
            addToContactAvailable = availabilities.isAddToContactAvailable,
        )
        // Everything below needs the visitor, so a state without one stops here.
        val visitor = state.visitor ?: return
        // Either the map or the avatar image takes the avatar slot. The avatar is made INVISIBLE
        // rather than GONE, so it keeps its space while the map shows.
        if (availabilities.isMapAvailable) {
            binding.ivAvatar.visibility = View.INVISIBLE
            val mapLocation = binding.mapLocation
            mapView = mapLocation
            mapLocation.visibility = View.VISIBLE
            mapLocation.onCreate(arguments)
            mapLocation.getMapAsync { map ->
                googleMap = map
                showLocationOnMap(
                    LatLng(visitor.locationLatitude ?: 0.0, visitor.locationLongitude ?: 0.0),
                    getString(R.string.active_visit_location_address)
                )
            }
        } else {
            val avatarUrl = visitor.avatarUrl
            if (!avatarUrl.isNullOrEmpty()) {
                // The same tiled drawable is used as both placeholder and error image, so a failed
                // load looks like the default avatar.
                binding.ivAvatar.load(visitor.avatarUrl) {
                    val placeholderDrawable = TiledBitmapDrawable(requireContext())
                    crossfade(true)
                    placeholder(placeholderDrawable)
                    error(placeholderDrawable)
                }
            } else {
                showDefaultAvatar()
            }
        }

        val locationAddress = visitor.locationAddress
        // The address row is only set up for visitors in INVITE status that have an address. In
        // every other case the row keeps whatever visibility it already had.
        if (locationAddress != null && visitor.status == VisitorStatus.INVITE) {
            binding.itlvVisitorContactId.visibility = View.VISIBLE
            binding.itlvVisitorContactId.footerText = locationAddress
            binding.itlvVisitorContactId.arrowVisible = true
            binding.itlvVisitorContactId.onClick {
                // The address is URL-encoded into a geo query, for example "1 Main St" becomes
                // geo:0,0?q=1%20Main%20St.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(locationAddress)))
                )
            }
        }
        // A null or blank email leaves the email row untouched.
        visitor.email?.let { email ->
            if (!email.isBlank()) {
                binding.itlvVisitorEmail.footerText = visitor.email
                    ?: throw IllegalStateException(
                        ErrorMessages.forClass(String::class.java, " is not found.")
                    )
                binding.itlvVisitorEmail.arrowVisible = true
                binding.itlvVisitorEmail.onClick {
                    // The address is read from the view model's current state at tap time, not
                    // from the visitor captured in this binding. If that state has no email, the
                    // tap does nothing.
                    val address = viewModel.state.value?.visitor?.email ?: return@onClick
                    requireContext().startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
                }
                binding.itlvVisitorEmail.visibility = View.VISIBLE
            }
        }
        visitor.hostName?.let {
            binding.itlvHostName.footerText = it
            binding.itlvHostName.visibility = View.VISIBLE
        }
        visitor.locationName?.let {
            binding.itlvVisitorLocation.visibility = View.VISIBLE
            binding.itlvVisitorLocation.footerText = visitor.locationName ?: ""
        }
        if (visitor.locationName == null) {
            binding.itlvVisitorLocation.visibility = View.GONE
        }
        // This last block decides the final state of the location row: visible with the name, or
        // GONE with empty text when the name is null.
        binding.itlvVisitorLocation.let {
            it.visibility = if (visitor.locationName != null) View.VISIBLE else View.GONE
            it.footerText = visitor.locationName.orEmpty()
        }
        visitor.agreementPage?.let { agreementPage ->
            binding.itlvAgreementPage.setFooterText(
                getString(
                    if (agreementPage) R.string.check_in_visit_status_yes
                    else R.string.check_in_visit_status_no
                )
            )
        }
        // When agreementPage is non-null the row keeps its existing visibility and only gets "yes"
        // or "no" text.
        if (visitor.agreementPage == null) {
            binding.itlvAgreementPage.visibility = View.GONE
        }
        // A VISITED visitor's date is labelled as the arrival. Any other status labels it as the
        // expected arrival.
        binding.itlvVisitorDate.headerText = getString(
            if (visitor.status == VisitorStatus.VISITED) R.string.arrive
            else R.string.expectation_arrival
        )
        binding.itlvVisitorDate.footerText = DateHelpers.formatDateTime(
            visitor.dateArrivalTime
        )
        // The departure row is only shown when a departure time exists. Otherwise it keeps its
        // existing visibility.
        visitor.dateDepartureTime?.let {
            binding.itlvExpectedDeparture.footerText = DateHelpers.formatDateTime(
                it
            )
            binding.itlvExpectedDeparture.visibility = View.VISIBLE
        }
        // Cleared first because bindState runs again for each new state. Without this, the
        // form-field rows would pile up in duplicate.
        binding.llEnvoyPasses.removeAllViews()
        // Drops keys listed in hostHeaders and entries with null or blank values; checkNotNull
        // only narrows the type. For example, {"Phone": "555", "Note": " "} keeps only Phone.
        val formFields = (visitor.formFields ?: emptyMap())
            .filter { it.key !in VisitorDetailViewModel.hostHeaders }
            .filter { !it.value.isNullOrBlank() }
            .mapValues { checkNotNull(it.value) { "Entry value is null after verifying" } }
        if (formFields.isNotEmpty()) {
            binding.llEnvoyPasses.visibility = View.VISIBLE
            for ((title, info) in formFields) {
                val itlvEnvoyPass = ItemLineTextView(requireContext(), title, info, false)
                itlvEnvoyPass.contentDescription = getString(
                    R.string.visitor_detail_field_desc,
                    info
                )
                binding.llEnvoyPasses.addView(itlvEnvoyPass)
                // A field counts as a phone number when its title contains the localized phone
                // label or "phone" in any case, such as "Mobile Phone". Tapping it opens the
                // dialer with the value as a tel: URI.
                if (title.contains(getString(R.string.psetting_label_phone), ignoreCase = true) ||
                    title.contains("phone", ignoreCase = true)
                ) {
                    itlvEnvoyPass.arrowVisible = true
                    itlvEnvoyPass.onClick {
                        val phoneIntent = Intent("android.intent.action.DIAL")
                        phoneIntent.data = Uri.parse("tel:$info")
                        startActivity(phoneIntent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // A restored state is marked so the view model knows it was not freshly loaded
            viewModel.state.value = savedInstanceState
                .getParcelable<BraroLixState>(STATE_STORAGE)
                ?.copy(RequestType.RESTORE)
                ?: BraroLixState()
        } else {
            // The navigation arguments are read only on first creation. Once the fragment is
            // recreated, the saved state replaces them.
            val args: BraroLixFragmentArgs by navArgs()
            viewModel.dispatchAction(
                InitializeIntent(
                    visitor = args.visitor,
                    entryId = args.entryId,
                    inviteId = args.inviteId,
                    isTouchlessSignInAvailable = args.isTouchlessSignInAvailable,
                    isTouchlessSignInPresenceRequired = args.isTouchlessSignInPresenceRequired
                )
            )
        }
        // The rendering happens before openFor, so the screen is up to date when another activity
        // is started. A restored state carries RESTORE, which openFor ignores, so recreation never
        // starts the same activity again.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let {
                bindState(state = state)
                openFor(state)
            }
        }
        // Menu item ids not listed here are ignored.
        visitorMenuViewModel.menuItemClicks.observe(viewLifecycleOwner) { menuItem ->
            when (menuItem) {
                R.id.action_edit -> {
                    viewModel.dispatchAction(
                        EditInviteIntent(
                            R.string.event_pre_register_edit_clicked
                        )
                    )
                }

                R.id.action_reinvite -> {
                    viewModel.dispatchAction(
                        SendInviteIntent(
                            R.string.event_pre_register_remove_visit_clicked
                        )
                    )
                }

                R.id.action_add_to_device -> {
                    viewModel.dispatchAction(
                        AddToContactIntent(
                            R.string.event_pre_register_add_to_contact_clicked
                        )
                    )
                }

                R.id.action_sign_in -> viewModel.dispatchAction(SignInIntent(R.string.event_pre_register_sign_in_clicked))

                R.id.action_sign_out -> viewModel.dispatchAction(SignOutIntent(R.string.event_pre_register_sign_out_clicked))
            }
        }
    }

    /**
     * The menu's edit item opens the invite form on this visitor (its result comes back under 7000, see
     * [onActivityResult]); add-to-contacts opens the contacts app's new-contact screen filled with the visitor
     * (where a contacts app is installed); "Send invite now" opens the invite's pre-registration page (its result comes
     * back under 9411).
     */
    private fun openFor(state: BraroLixState) {
        val visitor = state.visitor ?: return
        // Only EDIT_INVITE, ADD_TO_CONTACT and PRE_REGISTER start anything. Every other request
        // type, RESTORE included, does nothing here.
        when (state.type) {
            RequestType.EDIT_INVITE -> startActivityForResult(
                Intent(requireContext(), SydaLiaActivity::class.java)
                    .putExtra("EXTRA_MODE", "EDIT_INVITE").putExtra("EXTRA_VISITOR", visitor), 7000)
            RequestType.ADD_TO_CONTACT -> requireContext().startActivitySafely(
                Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.dir/raw_contact")
                    .putExtra("name", visitor.fullName).putExtra("email", visitor.email).putExtra("email_type", 2)
                    .putExtra("phone", visitor.phoneNumber).putExtra("phone_type", 3))
            RequestType.PRE_REGISTER -> WebActivity.start(this, 9411, visitor.preregistrationUrls!!.preregistrationUrl, false)
            else -> Unit
        }
    }

    /**
     * Stores the current view model state under STATE_STORAGE, so onViewCreated can read it back
     * and mark it as RESTORE.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableValue(STATE_STORAGE, viewModel.state.requireValue())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK is handled. The host activity is also marked OK, and the visited URLs
            // go to the view model, or null when the extra or data is absent.
            9411 -> {
                if (resultCode == Activity.RESULT_OK) {
                    activity?.setResult(Activity.RESULT_OK)
                    val visitedUrls = data
                        ?.getStringArrayExtra("VISITED_URLS")
                        ?.toList()
                    viewModel.dispatchAction(
                        FinishRegistrationIntent(
                            visitedUrls = visitedUrls
                        )
                    )
                }
            }

            7000 -> {
                // Only result code 7001 is handled. If the extras exist, a missing flag reads as
                // false through Bundle.getBoolean; if data or its extras are null, both flags and
                // the visitor are null.
                if (resultCode == 7001) {
                    val visitor = data?.extras
                        ?.getParcelable<Visitor>("EXTRA_VISITOR")
                    val touchlessSignInAvailable = data?.extras
                        ?.getBoolean("EXTRA_TOUCHLESS_SIGN_IN_AVAILABLE")
                    val touchlessSignInPresenceRequired = data
                        ?.extras
                        ?.getBoolean(
                            "EXTRA_TOUCHLESS_SIGN_IN_PRESENCE_REQUIRED"
                        )
                    // Upcoming visits are refetched before the view model is given the edited
                    // visitor.
                    visitorViewModel.handleAction(FetchUpcomingVisits)
                    viewModel.dispatchAction(
                        UpdateInviteIntent(
                            visitor = visitor,
                            isTouchlessSignInAvailable = touchlessSignInAvailable,
                            isTouchlessSignInPresenceRequired = touchlessSignInPresenceRequired,
                        )
                    )
                }
            }
        }
    }

    /**
     * MapView requires each lifecycle call to be forwarded. Before the map is shown, mapView is
     * null and these forwarders do nothing.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    companion object {
        /**
         * The bundle key that onSaveInstanceState writes and onViewCreated reads. Both must use
         * the same key.
         */
        private const val STATE_STORAGE = "instance.state"
    }
}
