/*
 * Hosts the camera-based QR code screen. It turns lifecycle callbacks into events dispatched to
 * QrCodeViewModel and renders the resulting state through QrCodeStateObserver. On first creation
 * it dispatches its navigation arguments, and after recreation it dispatches the saved Bundle
 * instead. Camera permission is requested when missing, and the result is forwarded to the view
 * model. Each resume with permission granted dispatches CameraInitEvent.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.annotation.Keep
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import app.databinding.FragmentQrcodeBinding
import app.core4.BundleIntentUtils
import app.core4.requireValue
import app.core4.viewBinding
import java.util.concurrent.Executor
import app.onboarding.qrcode.CameraInitEvent
import app.onboarding.qrcode.PermissionResultIntent
import app.onboarding.qrcode.QrCodeAction
import app.onboarding.qrcode.QrCodeBindingAdapter
import app.onboarding.qrcode.QrCodeEvent
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragmentStub
import app.onboarding.qrcode.RestoreIntent
import app.core.findChildOfType

class QrCodeFragment : QrCodeBaseFragment() {

    @Keep
    enum class Mode {
        ONBOARDING,
        DEBUG
    }

    val viewModel by viewModels<QrCodeViewModel>()

    val binding: FragmentQrcodeBinding
        by viewBinding(QrCodeBindingAdapter)

    override val layoutResId: Int = R.layout.fragment_qrcode

    /**
     * Set in onCreate and used by QrCodeStateObserver to run the camera-provider listener, so it
     * must not be read before onCreate.
     */
    lateinit var mainThreadExecutor: Executor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the fragment has no context, since there is no executor to use in that case.
        mainThreadExecutor = context?.let {
            ContextCompat.getMainExecutor(it)
        } ?: throw IllegalStateException("no context?")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A non-null bundle means the fragment is being recreated, so saved state takes priority
        // over the navigation arguments.
        if (savedInstanceState != null) {
            viewModel.dispatch(RestoreIntent(savedInstanceState))
        } else {
            val args by navArgs<QrCodeFragmentArgs>()
            viewModel.dispatch(InitializeFragmentIntent(email = args.email, mode = args.mode))
        }

        // Observed with the view lifecycle so that updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, QrCodeStateObserver(this))

        // Request camera permissions
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            // Only the first grant result is passed because only the camera permission is
            // requested; it is null when the request was cancelled and the array is empty.
            viewModel.dispatch(PermissionResultIntent(grantResults.firstOrNull()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume so that granting the permission in system settings and coming
        // back also starts the camera.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.dispatch(CameraInitEvent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The type is reset to BASE, which QrCodeStateObserver ignores, so a restored state does
        // not rerun a pending action by itself.
        BundleIntentUtils.putParcelableIfSmall(
            bundle = outState,
            key = "instance.state",
            value = viewModel.state.requireValue().copy(type = QrCodeAction.BASE)
        )
    }

    fun focusAtCenter(camera: Camera) {
        // Focuses on the middle of the focus frame, measured relative to the preview. The camera
        // is only controlled once the preview's TextureView exists and its surface is available.
        val textureView = binding.previewView.findChildOfType(TextureView::class)
        if (textureView != null && textureView.isAvailable) {
            val meteringPoint = run {
                // Example: with the frame at x=100 and width 200 and the preview at x=20, the
                // point is 100 + 100 - 20 = 180 in preview coordinates.
                val x = binding.focusFrame.x + (binding.focusFrame.width / 2.0f) - binding.previewView.x
                val y = binding.focusFrame.y + (binding.focusFrame.height / 2.0f) - binding.previewView.y
                val factory = SurfaceOrientedMeteringPointFactory(
                    binding.previewView.width.toFloat(), binding.previewView.height.toFloat()
                )
                factory.createPoint(x, y)
            }
            val action = FocusMeteringAction.Builder(
                meteringPoint
            ).build()
            camera.cameraControl.startFocusAndMetering(action)
        } else {
            // Retries every 100 ms until the surface is ready; this method places no limit on the
            // retries.
            binding.previewView.postDelayed({
                focusAtCenter(camera)
            }, 100)
        }
    }

    companion object {

        /**
         * Tags the camera permission request so that onRequestPermissionsResult can recognise its
         * answer.
         */
        private const val REQUEST_CODE = 418
    }
}
