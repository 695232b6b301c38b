/*
 * Lets the user take a photo, pick one from the gallery, or skip a single attachment. Local
 * choices go through this screen's AttachmentViewModel, and the picked file goes to the
 * activity-wide UserDocumentViewModel. When the local state turns SELECT_EXISTING_PHOTO, the
 * gallery opens under request 1001. The returned URI is resolved to a file path and dispatched as
 * UpdateUserDocument with the attachment's id. The screen navigates up once the document state
 * reports ATTACHMENT_SAVED.
 */
package com.mireno.app.ui.screens.userdocument.fragments.attachment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import attachment.AttachmentBaseFragment
import attachment.AttachmentEvent
import attachment.AttachmentFragmentArgs
import attachment.AttachmentState
import attachment.AttachmentStateType
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocAttachmentBinding
import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import app.core.PhotoUtils.onPhotoPermissionResult
import app.analytics2.ElementTapped
import userdocument.state.ContentKind
import userdocument.state.UserDocumentEvent
import java.io.File

class AttachmentFragment : AttachmentBaseFragment() {
    override val layoutResId = R.layout.fragment_user_doc_attachment

    private val attachmentViewModel: AttachmentViewModel by viewModels()
    private val userDocumentViewModel: UserDocumentViewModel by activityViewModels()

    private val binding by viewBinding(FragmentUserDocAttachmentBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            attachmentViewModel.stateLiveData.value = savedInstanceState.getParcelable<AttachmentState>(
                "instance.state"
            ) ?: AttachmentState()
        } else {
            val args: AttachmentFragmentArgs by navArgs()
            // The attachment comes from the navigation arguments only on first creation; after
            // recreation it comes from the saved state.
            attachmentViewModel.dispatch(AttachmentEvent.InitAttachment(args.attachment))
        }
        attachmentViewModel
            .stateLiveData
            .observe(viewLifecycleOwner) { state ->
                if (state.type == AttachmentStateType.SELECT_EXISTING_PHOTO) {
                    // LiveData hands its latest value to each new observer, so this check relies
                    // on the state being saved as BASE. Otherwise a recreated fragment would open
                    // the picker again.
                    startActivityForResult(
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        1001,
                    )
                }
            }
        userDocumentViewModel
            .stateLiveData
            .observe(viewLifecycleOwner) { userDocumentState ->
                if (userDocumentState.type == ContentKind.ATTACHMENT_SAVED) {
                    // The document state only becomes ATTACHMENT_SAVED after the path dispatched
                    // from onActivityResult is reduced, which closes this screen once the photo is
                    // stored.
                    findNavController().navigateUp()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other requests are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 1001) return
        val context = requireContext()
        val file = data?.data?.let { uri ->
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // A null cursor or an empty result leaves file null, and then nothing is dispatched.
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                val imagePath = if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks
                    // the DATA column.
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
                } else {
                    null
                }
                cursor.close()
                imagePath
            }?.let { imagePath ->
                File(imagePath)
            }
        }
        // Send the picked file's path on up to the user document view model.
        file?.let {
            // The attachment must already be set, by InitAttachment or by restored state,
            // otherwise error() throws IllegalStateException.
            userDocumentViewModel.dispatch(
                UserDocumentEvent.UpdateUserDocument(
                    path = it.absolutePath,
                    identifier = (attachmentViewModel.stateLiveData.requireValue().attachment
                        ?: error("No vax doc?")).id,
                )
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are handed to the shared photo helper together with this fragment.
        onPhotoPermissionResult(
            this,
            requestCode,
            grantResults,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(attachmentViewModel) {
            // Saving with type BASE keeps a pending SELECT_EXISTING_PHOTO from relaunching the
            // picker after restore.
            outState.putParcelableIfSmall(
                "instance.state",
                stateLiveData.requireValue().copy(type = AttachmentStateType.BASE),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setBackArrow(true)
            toolbar.setCloseButtonListener {
                // Routing through the activity's back handling means this screen pops without a
                // Back event reaching the document state.
                requireActivity().onBackPressed()
            }
            // The take-photo button is removed on devices without a camera, so its listener and
            // analytics tag are only set when the camera exists.
            if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                takePhoto.setOnClickListener {
                    attachmentViewModel.dispatch(AttachmentEvent.TakePhoto)
                }
                takePhoto.setTag(R.id.analytics_tag, ElementTapped(elementIdentifier = "take_photo"))
            } else {
                takePhoto.visibility = View.GONE
            }
            selectExisting.setOnClickListener {
                attachmentViewModel.dispatch(AttachmentEvent.SelectExistingPhoto)
            }
            selectExisting.setTag(R.id.analytics_tag, ElementTapped(elementIdentifier = "select_existing_photo"))
            skip.setOnClickListener {
                attachmentViewModel.dispatch(AttachmentEvent.Skip)
            }
            skip.setTag(R.id.analytics_tag, ElementTapped(elementIdentifier = "skip"))
        }
    }
}
