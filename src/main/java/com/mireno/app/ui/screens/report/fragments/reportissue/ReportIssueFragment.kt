/*
 * Shows the report-issue form: category chips, date and location fields, a photo strip and a
 * submit button in the toolbar. Each user action becomes an intent sent to ReportIssueViewModel. A
 * single observer on its state redraws the chips, toggles submit and reacts to one-off state types
 * such as an error, a photo request, a created ticket or leaving. Photos come back through the
 * camera permission result and onActivityResult, then addPhoto renders them. The state is saved
 * into the instance bundle and handed back to the view model when the fragment is recreated.
 */
package com.mireno.app.ui.screens.report.fragments.reportissue

import app.autosignin.adapter.ChipListAdapter
import app.autosignin.adapter.ItemListener
import app.report2.CategoryChipListener
import app.report2.SelectedCategoryIntent
import app.core.showErrorSnackbarIfVisible
import androidx.navigation.fragment.findNavController
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toFile
import androidx.fragment.app.viewModels
import com.mireno.app.R
import com.mireno.app.databinding.FragmentReportIssueBinding
import app.databinding.PhotoItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.core.KeyboardHelper
import app.core.PhotoUtils
import app.core.addTextChangedAction as setOnTextChanged
import javax.inject.Inject
import app.account.SessionManager2
import report.AddPhotoIntent
import app.base.BaseFragment
import app.report2.CategoryItem
import report.CloseIntent
import report.ExpandIntent
import report.LoadDataIntent
import report.LocationPickedIntent
import app.report2.PhotoCapturedIntent
import report.PhotoNotFoundIntent
import app.report2.RemovePhotoIntent
import app.report2.ReportIssueState
import app.report2.ReportIssueType
import report.SchedulePickedIntent
import report.SubmitIntent
import app.models.parcelable.TicketCategory
import timber.log.Timber
import app.analytics2.ElementTapped
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils
import app.core4.viewBinding
import app.toolbar.PhotoItemView

@AndroidEntryPoint
class ReportIssueFragment :
  ReportIssueBaseFragment() {

  override val layoutResId: Int = R.layout.fragment_report_issue

  private val binding by viewBinding(FragmentReportIssueBinding::bind)
  private val viewModel: ReportIssueViewModel by viewModels()
  @Inject
  lateinit var keyboardHelper: KeyboardHelper
  private val adapter: ChipListAdapter = ChipListAdapter()

  /**
   * Only a successful result for REQUEST_IMAGE is forwarded, together with the screen width in
   * pixels as photoWidth.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
      viewModel.handleIntent(
        PhotoCapturedIntent(
          data = data,
          photoWidth = DisplayMetrics().also { requireActivity().windowManager.defaultDisplay.getMetrics(it) }.widthPixels.toFloat()
        )
      )
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    PhotoUtils.onPhotoPermissionResult(this, requestCode, grantResults)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On recreation with a saved bundle, the stored state is reposted instead of loading data
    // again, and a bundle without the entry falls back to a fresh ReportIssueState.
    if (savedInstanceState != null) {
      viewModel.state.postValue(
        savedInstanceState.getParcelable<ReportIssueState>(INSTANCE_STATE) ?: ReportIssueState()
      )
    } else {
      viewModel.handleIntent(LoadDataIntent)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The saved copy has type RESTORE and no error, so restoring it re-triggers none of the
    // observer's one-off reactions: snackbar, navigation, camera request or finish.
    val state: ReportIssueState = LiveDataUtils.requireValue(viewModel.state)
    BundleIntentUtils.putParcelableIfSmall(
      outState,
      INSTANCE_STATE,
      state.copy(type = ReportIssueType.RESTORE, error = null)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val attachButton = binding.attachButton
    attachButton.setOnClickListener {
      viewModel.handleIntent(AddPhotoIntent)
    }
    attachButton.setTag(R.id.log_tag, ElementTapped(REPORT_ELEMENT_TAG))

    val addPhotoButton = binding.addPhotoButton
    addPhotoButton.setOnClickListener {
      viewModel.handleIntent(AddPhotoIntent)
    }
    addPhotoButton.setTag(R.id.log_tag, ElementTapped(REPORT_ELEMENT_TAG))

    // While the view exists, back is intercepted and sent as CloseIntent, like the toolbar close
    // button, so the view model decides whether to leave. The callback goes away with
    // viewLifecycleOwner.
    requireActivity()
      .onBackPressedDispatcher
      .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          viewModel.handleIntent(CloseIntent)
        }
      })

    // Flexbox wraps the category chips onto as many rows as they need.
    binding.photoRecyclerView.layoutManager = FlexboxLayoutManager(context)

    binding.photoRecyclerView.adapter = adapter
    adapter.itemListener = object : CategoryChipListener {
      override fun onCategorySelected(category: TicketCategory) = viewModel.handleIntent(SelectedCategoryIntent(category))
    }

    binding.showPhotoSection.setTextColor((viewModel.userManager as SessionManager2).getPrimaryColor())
    binding.showPhotoSection.setOnClickListener {
      // Flips the current collapsed flag: with the chips collapsed the call passes false, which
      // shows show_less and expands them.
      updatePhotoLimitText(!adapter.collapsed)
    }
    binding.messageCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.handleIntent(ExpandIntent(checked)) }

    val dateToggleLayoutView = binding.dateToggleLayoutView
    dateToggleLayoutView.binding.editText.setOnTextChanged { viewModel.handleIntent(SchedulePickedIntent(it)) }
    dateToggleLayoutView.initFooter()

    val locationApp = binding.locationApp
    locationApp.binding.editText.setOnTextChanged { viewModel.handleIntent(LocationPickedIntent(it)) }
    locationApp.setTag(R.id.log_tag, ElementTapped("location", elementValue = locationApp.footerText))

    // Focus goes to the date footer 200 ms later, posted on the view's queue rather than set
    // during onViewCreated.
    binding.dateToggleLayoutView.footerEditText.postDelayed({
      binding.dateToggleLayoutView.footerEditText.requestFocus()
    }, 200L)

    binding.showPhotoSection.setTextColor((viewModel.userManager as SessionManager2).getPrimaryColor())

    val toolbar = binding.toolbar
    toolbar.endButton.visibility = View.VISIBLE
    toolbar.endButton.text = getString(R.string.button_submit)
    toolbar.setTitle(getString(R.string.expected_arrival))
    toolbar.setCloseButtonListener { viewModel.handleIntent(CloseIntent) }
    // Submit sends the date footer's current text along with the intent.
    toolbar.endButton.setOnClickListener {
      viewModel.handleIntent(SubmitIntent(dateToggleLayoutView.footerText))
    }
    toolbar.endButton.setTag(R.id.log_tag, ElementTapped(REPORT_LEFT_TAG))

    viewModel.state.observe(viewLifecycleOwner) { reportIssueState: ReportIssueState ->
      // The picked category shows as picked (showPhotos binds the chips again with each state).
      adapter.selectionFilter = reportIssueState.selectedCategory?.let { CategoryItem(it) }
      showPhotos(reportIssueState.categories)
      // A failed load or submit shows its error; once the ticket is added the confirmation follows.
      if (reportIssueState.type == ReportIssueType.ERROR) showErrorSnackbarIfVisible(reportIssueState.error)
      if (reportIssueState.type == ReportIssueType.TICKET_CREATED) {
        // However the report then closes, the home confirms the ticket (846 gives 847) with the user's email.
        requireActivity().setResult(847, Intent().putExtra("user_email", (viewModel.userManager as SessionManager2).requireUser().email))
        findNavController().navigate(R.id.ticketConfirmationFragment)
      }
      // Add photo asks for the camera; the granted request opens the camera screen (onRequestPermissionsResult).
      if (reportIssueState.type == ReportIssueType.ADD_PHOTO) requestPermissions(arrayOf(Manifest.permission.CAMERA), PhotoUtils.REQUEST_PHOTO_CAMERA)
      // PHOTO_ADDED carries the file Uri and id of the new photo for addPhoto to render.
      if (reportIssueState.type == ReportIssueType.PHOTO_ADDED) addPhoto(reportIssueState.addedPhotoUri, reportIssueState.addedPhotoId)
      // Finishing the activity plays ReportActivity's exit animation.
      if (reportIssueState.type == ReportIssueType.SHOULD_NAVIGATE_OUT) requireActivity().finish()
      // Submit waits for a description and a category, and stays off while loading.
      binding.toolbar.endButton.isEnabled = !reportIssueState.isLoading && reportIssueState.submitEnabled
    }
  }

  /**
   * Sets the toggle label opposite to the new state, so collapsed shows show_more. It then redraws
   * every chip so the adapter applies the new collapsed flag.
   */
  private fun updatePhotoLimitText(collapsed: Boolean) {
    binding.showPhotoSection.text =
      resources.getString(if (!collapsed) R.string.show_less else R.string.show_more)
    adapter.collapsed = collapsed
    adapter.notifyDataSetChanged()
  }

  /**
   * The chips are rebuilt from the categories on each state. The show more/less toggle appears
   * only above six, so 7 categories show it and 6 hide it.
   */
  private fun showPhotos(categories: List<TicketCategory>) {
    adapter.submitList(categories.map { category -> CategoryItem(category) }.toMutableList())
    binding.showPhotoSection.visibility =
      if (categories.size > MAX_VISIBLE_CATEGORIES) View.VISIBLE else View.GONE
  }

  /**
   * Renders one captured photo into photoLayout and wires its delete button to RemovePhotoIntent
   * with the same id. A missing Uri or an undecodable bitmap sends PhotoNotFoundIntent and logs
   * instead.
   */
  fun addPhoto(photoUri: Uri?, photoId: String) {
    val bitmap: Bitmap? = photoUri?.let {
      // toFile accepts only a file: Uri, and the bitmap is decoded at the display width with its
      // rotation fixed.
      val file = photoUri.toFile()
      val dm = DisplayMetrics()
      this.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
      PhotoUtils.loadBitmapAndFixRotation(file, dm.widthPixels)
    }

    if (photoUri == null) {
      viewModel.handleIntent(PhotoNotFoundIntent)
      Timber.e("Failed to render photo, photoUri not found.")
      return
    }

    if (bitmap != null) {
      binding.attachButton.visibility = View.GONE
      binding.photoSection.visibility = View.VISIBLE
      // The count is taken before this photo is added, so with 8 already shown the add button
      // hides as the ninth appears.
      if (binding.photoLayout.childCount >= MAX_DISPLAY) {
        binding.addPhotoButton.visibility = View.GONE
      }

      val context = requireContext()
      val removeListener = View.OnClickListener {
        viewModel.handleIntent(RemovePhotoIntent(photoId))
      }
      val photoView = PhotoItemView(context, null)
      val itemView = LayoutInflater.from(context).inflate(R.layout.item_photo, photoView, false)
      photoView.addView(itemView)
      photoView.binding = PhotoItemBinding.bind(itemView)
      photoView.setTag(R.id.log_tag, ElementTapped("images_add_image_delete_image"))
      photoView.setImageBitmap(bitmap)
      photoView.setPhotoId(photoId)
      photoView.setPhotoRemoveClickListener(removeListener)
      binding.photoLayout.addView(photoView)

      // The layout params exist only after addView, which has the parent create them. The 10 dp
      // right margin becomes pixels through the system density; for example, 2.75 gives 27.
      val params = photoView.layoutParams as LinearLayout.LayoutParams
      params.setMargins(0, 0, (10 * Resources.getSystem().displayMetrics.density).toInt(), 0)
      photoView.layoutParams = params
    } else {
      viewModel.handleIntent(PhotoNotFoundIntent)
      Timber.e("Failed to render photo, bitmap not found for Uri: $photoUri")
    }
  }

  companion object {
    const val REPORT_ELEMENT_TAG: String = "images_add_image"
    const val REPORT_LEFT_TAG: String = "submit"
    /**
     * MAX_DISPLAY is the photo count that hides the add button, and MAX_VISIBLE_CATEGORIES is the
     * chip count above which the toggle shows.
     */
    private const val MAX_DISPLAY: Int = 8
    private const val MAX_VISIBLE_CATEGORIES: Int = 6
    private const val REQUEST_IMAGE: Int = 1001
    private const val INSTANCE_STATE: String = "instance.state"
  }
}
