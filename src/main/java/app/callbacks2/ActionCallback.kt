package app.callbacks2

import android.widget.Toast
import app.profile.ProfileState
import app.profile.ProfileType
import app.profile.accounts.AccountSelectionDialogFragment
import coil.Coil
import coil.request.ImageRequest
import com.mireno.app.ui.screens.profile.ProfileFragment

/**
 * One-argument callback whose work is picked by [kind] over its [owner]. Kind 13 renders a
 * [ProfileState] on a [ProfileFragment]: a chosen photo is shown in the header, and an error state
 * shows its message, and a tap on the account name opens the account selection.
 */
class ActionCallback(private val owner: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            13 -> {
                val fragment = owner as ProfileFragment
                val state = value as ProfileState
                state.photoUri?.let { uri ->
                    val imageView = fragment.binding.imageView
                    Coil.imageLoader(imageView.context)
                        .enqueue(ImageRequest.Builder(imageView.context).data(uri).target(imageView).build())
                }
                val messageResId = state.error?.messageResId
                if (state.type == ProfileType.ERROR && messageResId != null) {
                    Toast.makeText(fragment.requireContext(), messageResId, Toast.LENGTH_SHORT).show()
                }
                if (state.type == ProfileType.SELECT_ACCOUNT) {
                    AccountSelectionDialogFragment().show(fragment.childFragmentManager, "account_selection")
                    fragment.viewModel.uiStateLiveData.value = state.copy(type = ProfileType.BASE)
                }
            }
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
    }
}
