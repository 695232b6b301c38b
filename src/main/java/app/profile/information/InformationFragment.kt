/*
 * Shows the signed-in user's profile details and routes photo changes to the view model.
 * onViewCreated restores the saved InformationState, or a fresh one, into uiState, then loads the
 * avatar and binds the detail rows and the notice. onActivityCreated observes uiState and runs
 * each state's type changeTypeAction with this fragment. Photos from the picker, or from an OK
 * result with request code 1001, reach the view model as a PhotoUriChosenIntent. Certain other
 * results rebind the screen and dispatch a profile refresh to the activity-scoped EnvoyViewModel.
 */
package app.profile.information

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.SessionManager2
import app.core.PhotoUtils
import app.core.AvatarOutlineProvider
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils
import app.core4.viewBinding
import app.envoy.ui.ProfileNoticeCheck as RefreshProfileIntent
import imagepicker.ImagePickerContract as PhotoPickerContract
import coil.Coil
import coil.request.ImageRequest
import app.toolbar.CircleTextDrawable
import com.mireno.app.R
import com.mireno.app.databinding.FragmentInformationBinding
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import com.mireno.app.ui.screens.profile.fragments.information.InformationViewModel

class InformationFragment : AmenityFragment() {

    val binding: FragmentInformationBinding by viewBinding(FragmentInformationBinding::bind)

    private val viewModel: EnvoyViewModel by activityViewModels()
    /**
     * Scoped to this fragment, while viewModel above is shared with the hosting activity.
     */
    val infoViewModel: InformationViewModel by viewModels(ownerProducer = { this })

    private val layoutId = R.layout.fragment_information

    override val layoutResId: Int
        get() = layoutId

    fun loadProfileImage() {
        // When the account is not ready the avatar view keeps its layout defaults and no image
        // request is made.
        if (!infoViewModel.isAccountReady) {
            return
        }
        binding.profileImage.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            outlineProvider = AvatarOutlineProvider()
            clipToOutline = true
        }
        Coil.imageLoader(binding.profileImage.context).enqueue(ImageRequest.Builder(binding.profileImage.context).apply {
            data((infoViewModel.userManager as SessionManager2).currentUser?.avatarUrl)
            target(binding.profileImage)
            // The same initials drawable is used as placeholder, error and fallback, so it shows
            // while loading, on failure, and when avatarUrl is null.
            val circleTextDrawable = CircleTextDrawable(binding.profileImage.context, (infoViewModel.userManager as SessionManager2).requireUser().fullName, textSizeRes = R.dimen.cancellation_group_margin_top)
            crossfade(true)
            placeholder(circleTextDrawable)
            error(circleTextDrawable)
            fallback(circleTextDrawable)
        }.build())
    }

    fun bindProfile() {
        val buildDialogContent = infoViewModel.buildDialogContent()
        if (buildDialogContent != null) {
            binding.noticeContainer.apply {
                // buildDialogContent is called a second time here; 8 is the value of View.GONE.
                visibility = if (infoViewModel.buildDialogContent() != null) View.VISIBLE else 8
                // Action 0 makes a tap dispatch NoticeClickIntent.
                setOnClickListener(ActionClickListener(this@InformationFragment, 0))
            }
            binding.noticeTitle.text = buildDialogContent.first
            binding.noticeMessage.text = buildDialogContent.second
            // NoticeShownIntent is dispatched each time the notice is bound. The return keeps the
            // container from being hidden.
            infoViewModel.dispatch(NoticeShownIntent)
            return
        }
        // Reached only when there is no notice content.
        binding.noticeContainer.visibility = View.GONE
    }

    fun bindDetails() {
        val sessionManager = infoViewModel.userManager as SessionManager2

        binding.profileImageContainer.apply {
            // A ready account makes the image container tappable with action 1, which opens the
            // photo picker; otherwise the container and its divider are hidden.
            if (infoViewModel.isAccountReady) {
                visibility = View.VISIBLE
                setOnClickListener(ActionClickListener(this@InformationFragment, 1))
            } else {
                visibility = View.GONE
                binding.profileImageDivider.visibility = View.GONE
            }
        }

        binding.itemLineUserInfoName.apply {
            visibility = View.VISIBLE
            // The name row is always shown, but it only offers editing when the account is ready.
            if (infoViewModel.isAccountReady) {
                setArrowVisible(true)
                setFooterText(sessionManager.requireUser().fullName)
                setArrowClickListener { infoViewModel.dispatch(EditNameIntent) }
            } else {
                setArrowVisible(false)
            }
        }

        binding.itemLineUserInfoEmail.setFooterText(sessionManager.requireUser().email)

        val phoneInfoItemLine = binding.itemLineUserInfoPhone

        val str = sessionManager.requireUser().phoneNumber
        // formatNumber is skipped for a null number, and a null result falls back to an empty
        // footer.
        val formattedPhone = if (str != null) {
            PhoneNumberUtils.formatNumber(str)
        } else null
        phoneInfoItemLine.setFooterText(formattedPhone ?: String())

        // Phone editing is offered when the mobilePhoneNumber feature is on or the user has no
        // company.
        if (infoViewModel.featureConfig.state.userProfile.mobilePhoneNumber || (infoViewModel.userManager as SessionManager2).currentUser?.hasNoCompany == true) {
            phoneInfoItemLine.setArrowVisible(true)
            phoneInfoItemLine.setArrowClickListener {
                infoViewModel.dispatch(
                    EditPhoneIntent
                )
            }
        } else {
            phoneInfoItemLine.setArrowVisible(false)
        }

        // The divider is hidden only when the user has no company and the session is inactive.
        phoneInfoItemLine.setDividerVisible(!sessionManager.requireUser().hasNoCompany || infoViewModel.isSessionActive)

        val itemLineUserInfoCompany = binding.itemLineUserInfoCompany
        val hasNoCompany = sessionManager.requireUser().hasNoCompany
        // The company row needs both a company and a non-null name.
        if (!hasNoCompany && sessionManager.requireUser().companyName != null) {
            itemLineUserInfoCompany.visibility = View.VISIBLE
            itemLineUserInfoCompany.setFooterText(sessionManager.requireUser().companyName)
            itemLineUserInfoCompany.setDividerVisible(infoViewModel.isSessionActive)
        } else {
            itemLineUserInfoCompany.visibility = View.GONE
        }

        val itemLineUserInfoDefaultLocation = binding.itemLineUserInfoDefaultLocation
        if (infoViewModel.isSessionActive) {
            itemLineUserInfoDefaultLocation.visibility = View.VISIBLE
            // Without the primaryLocation feature or an employeeId, the row stays visible but gets
            // no arrow, footer or click handler.
            if (infoViewModel.featureConfig.state.userProfile.primaryLocation && (infoViewModel.userManager as SessionManager2).currentUser?.employeeId != null) {
                itemLineUserInfoDefaultLocation.setArrowVisible(true)
                itemLineUserInfoDefaultLocation.setFooterText(sessionManager.requireUser().defaultLocationName ?: String())
                itemLineUserInfoDefaultLocation.setArrowClickListener {
                    infoViewModel.dispatch(
                        EditDefaultLocationIntent
                    )
                }
            }
        } else {
            itemLineUserInfoDefaultLocation.visibility = View.GONE
        }
    }

    /**
     * Passes name, phone and the request code to ChangeUserInfoActivity; its result returns
     * through onActivityResult.
     */
    fun openEditInfo(requestCode: Int) {
        val requireUser = (infoViewModel.userManager as SessionManager2).requireUser()

        val intentCompanyDetailsActivity = (infoViewModel.userManager as SessionManager2).requireUser()

        val intent = Intent(activity, ChangeUserInfoActivity::class.java)
        intent.putExtra("user_name_key", requireUser.fullName)
        intent.putExtra("phone_number_key", intentCompanyDetailsActivity.phoneNumber)
        intent.putExtra("user_info_request", requestCode)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        this.infoViewModel.uiState.observe(viewLifecycleOwner) {
            it.type.changeTypeAction(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // OK results for any other request code are ignored.
            if (requestCode != 1001) return

            val parcelable = intent?.extras?.get("com.mireno.app.IMAGE_URI")
            // The Uri extra is preferred, then the intent's data; either may be missing, so the
            // intent can carry null.
            val intent1 = parcelable as? Uri ?: intent?.data
            this.infoViewModel.dispatch(PhotoUriChosenIntent(intent1))
        } else if (resultCode == 1236 || requestCode == 1234 || resultCode == 422 || resultCode == 421) {
            bindDetails()
            bindProfile()
            viewModel.dispatch(RefreshProfileIntent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved copy is reset to BASE with no destination, so a restored screen starts from
        // the base state.
        BundleIntentUtils.putParcelableIfSmall(
            outState, "instance.state", LiveDataUtils.requireValue(this.infoViewModel.uiState).copy(
                type = InformationStateType.BASE,
                destination = null
            )
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // postValue is asynchronous, so the binds below run on the current user data rather than
        // waiting for the restored state to be observed.
        this.infoViewModel.uiState.postValue(bundle?.getParcelable<InformationState>("instance.state") ?: InformationState())
        loadProfileImage()
        bindDetails()
        // The badge's visibility is taken directly from loginVisibility.
        binding.badgeImage.visibility = (infoViewModel.userManager as SessionManager2).loginVisibility
        bindProfile()
    }

    /**
     * The picked photo goes to infoViewModel as a PhotoUriChosenIntent.
     */
    private val photoPicker = registerForActivityResult(PhotoPickerContract()) { this.infoViewModel.dispatch(PhotoUriChosenIntent(it)) }

    /** Opens the system image picker for a new profile photo. */
    fun pickPhoto() = photoPicker.launch(null)

    companion object {
        // Shows or hides the progress bar of the given fragment.
        fun setLoadingVisible(fragment: InformationFragment, visible: Boolean) {
            fragment.binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
