/*
 * Shows a live back-camera preview for photographing a user document and turns button taps into
 * CameraAction values for CameraViewModel. onViewCreated binds the views, starts the camera and
 * builds a non-cancelable confirmation bottom sheet. The sheet's visibility then follows the view
 * model's state type: BASE hides it and any other type shows it. onResume requests the camera
 * permission if it is missing. A grant starts the camera again, and a denial is reported to the
 * view model as MissingPermission. The state survives recreation through the saved-state bundle,
 * reset to BASE with no error.
 */
package com.mireno.app.ui.screens.userdocument.fragments.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocCameraBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.core4.putParcelableSafe as putState
import app.core4.requireValue
import app.core4.viewBinding
import app.analytics2.ElementTapped
import usercamera.BaseCameraFragment
import app.userdocument.camera.CameraAction
import app.userdocument.camera.CameraFragmentArgs
import app.userdocument.camera.ScanState
import usercamera.ScanStateType
import java.util.concurrent.Executor

@AndroidEntryPoint
class CameraFragment : BaseCameraFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_user_doc_camera

    private val binding by viewBinding(FragmentUserDocCameraBinding::bind)
    private val viewModel by viewModels<CameraViewModel>()
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCamera()
            } else {
                viewModel.onAction(CameraAction.MissingPermission)
            }
        }

    /**
     * Held only in this fragment instance and never written to the saved bundle. After a denial,
     * the permission is asked for again only by a newly created fragment.
     */
    private var permissionRequested = false

    /**
     * Set in onViewCreated before the first startCamera call, so the calls from onViewCreated and
     * from the permission callback both find it initialized.
     */
    lateinit var mainThreadExecutor: Executor

    lateinit var confirmationDialog: BottomSheetDialog

    /**
     * Stays null until the camera provider first answers. It is then replaced on every startCamera
     * run by the capture use case just bound.
     */
    var imageCapture: ImageCapture? = null

    fun startCamera() {
        // The provider arrives asynchronously: the future completes later and its listener runs on
        // mainThreadExecutor, so nothing is bound when this method returns.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
        cameraProviderFuture.addListener({
            // Binds a fresh capture use case to the back camera once the provider is ready
            val owner = viewLifecycleOwnerLiveData.value ?: return@addListener
            val cameraProvider = cameraProviderFuture.get()
            val capture = ImageCapture.Builder().build()
            imageCapture = capture
            // Unbinding first means a repeated call, such as the one after a permission grant,
            // leaves only the newest capture use case bound.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, capture)
        }, mainThreadExecutor)
    }

    override fun onResume() {
        super.onResume()

        val cameraPermission = Manifest.permission.CAMERA
        val permissionStatus = ContextCompat.checkSelfPermission(
            requireContext(),
            cameraPermission
        )

        // Asks once, only when the permission is missing. When it is already held, the camera was
        // started from onViewCreated.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED && !permissionRequested) {
            permissionRequested = true
            permissionLauncher.launch(cameraPermission)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved with type BASE and no error so that a restored screen starts without the
        // confirmation sheet or a stale error. requireValue expects the state to hold a value at
        // this point.
        outState.putState(
            "instance.state",
            requireValue(viewModel.state).copy(type = ScanStateType.BASE, error = null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainThreadExecutor = ContextCompat.getMainExecutor(requireContext())

        if (savedInstanceState != null) {
            // The restored value replaces whatever state the view model holds. A bundle without
            // the entry falls back to a fresh ScanState.
            viewModel.state.postValue(
                savedInstanceState.getParcelable("instance.state") ?: ScanState()
            )
        }
        val args: CameraFragmentArgs by navArgs()
        binding.documentTitle.text = args.documentType

        with(binding) {
            captureButton.setOnClickListener {
                viewModel.onAction(CameraAction.TakePicture)
            }

            // The icon and the cancel button each carry an ElementTapped event under the same tag
            // key.
            takePictureIcon.setTag(R.id.employee_adapter, ElementTapped("take_picture"))

            cancelButton.setOnClickListener {
                viewModel.onAction(CameraAction.Cancel)
            }

            cancelButton.setTag(R.id.employee_adapter, ElementTapped("cancel"))
        }

        // Runs whatever the permission status is. onResume covers the missing-permission case, and
        // its grant callback calls startCamera a second time.
        startCamera()

        confirmationDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.dialog_modal_bottom_sheet_view)
            findViewById<View>(R.id.confirm_btn_text)?.setOnClickListener {
                viewModel.onAction(CameraAction.Confirm)
            }
            findViewById<View>(R.id.reshoot_btn_text)?.setOnClickListener {
                viewModel.onAction(CameraAction.Retake)
            }
            // Not cancelable, so the sheet closes only when the state type returns to BASE or the
            // view is destroyed.
            setCancelable(false)
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.type == ScanStateType.BASE) confirmationDialog.dismiss() else confirmationDialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog was built with this view's context, so it is dismissed here rather than left
        // showing after the view is gone.
        confirmationDialog.dismiss()
    }
}
