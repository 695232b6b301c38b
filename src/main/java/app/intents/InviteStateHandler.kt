/*
 * Reacts to InviteListState values from the view model's state LiveData, and to card text-button
 * clicks. Rendering picks a branch on state.type. Some branches change the list, the empty view or
 * the refresh indicator; others toggle the progress spinners of the row at cardIndex; others start
 * a screen whose result code comes back to InviteListFragment.onActivityResult. Several branches
 * send events back to the view model, so rendering one state can lead to the next.
 */
package app.intents

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.view.isVisible
import app.call.model.ActionSubtype
import app.card.InviteCard
import app.card.LoadingCard
import app.card.VisitorCard
import app.core.DialogButton
import app.core.baseActivity
import app.core.showAlertDialog
import app.core.showErrorSnackbarIfVisible
import app.core.showSnackbarForFragment
import app.core4.requestCameraAndAudio
import app.info.ContactRole as InfoMode
import app.intents.InviteListStatus.*
import app.profile.BraroLix
import app.recycler.PageViewHolder
import app.geofence.db.StringUtils as MessageUtils
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity
import com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleActivity
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.permission.permission.activities.PermissionActivity
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.screens.visitor.VisitorActivity
import com.mireno.app.ui.screens.web.WebActivity
import com.mireno.data.legacy.models.Visitor
import com.mireno.app.R

// kind 0 handles a card's text button click; any other kind renders a new InviteListState.
class InviteStateHandler(
    private val fragment: InviteListFragment,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        when (kind) {
                0 -> {
                    // This handler goes through emit rather than onEvent. A card that is not an
                    // InviteCard throws ClassCastException.
                    fragment.viewModel.emit(CardTextButtonClickIntent(p0 as InviteCard))
                }

                else -> {
                // Any value other than an InviteListState throws ClassCastException here.
                val state = p0 as InviteListState
                val cards = state.cardList
                // cardIndex is an adapter position. findViewHolderForAdapterPosition returns null
                // when that row is not currently laid out, and the spinner updates below then do
                // nothing.
                val index = state.cardIndex
                val binding = fragment.binding
                // The answers to a card's start button (CARD_BUTTON_LOADING): its button stops spinning.
                if (state.type in listOf(CARDS_LOADED, BLUETOOTH, LOCATION_PERMISSIONS)) {
                    (binding.recyclerView.findViewHolderForAdapterPosition(index) as PageViewHolder?)?.startButton?.showProgressSpinner = false
                }
                when (state.type) {
                    CARD_BUTTON_LOADING -> {
                        (binding.recyclerView.findViewHolderForAdapterPosition(index) as PageViewHolder?)?.startButton?.showProgressSpinner = true
                    }

                    CARD_ERROR -> {
                        // Rebinds the failed row, such as the one ResendInviteAction marks with
                        // CARD_ERROR, then shows the state's error as a snackbar.
                        fragment.adapter.notifyItemChanged(index)
                        fragment.showErrorSnackbarIfVisible(state.error)
                    }

                    SHOW_PRE_REGISTRATION_CONFIRMATION -> {
                        // Sends the same event the fragment sends when its view is created.
                        fragment.viewModel.emit(InviteListActionS.INSTANCE)
                    }

                    SHOW_TOUCHLESS_CHECKIN_SCREEN -> {
                        // Replaces whatever list is shown with two loading placeholder cards.
                        fragment.adapter.submitList(
                            listOf(
                                LoadingCard.LOADING_CARD,
                                LoadingCard.LOADING_CARD
                            )
                        )
                    }

                    ERROR -> {
                        // Whether the state still holds cards decides which of the list or the
                        // empty text is shown, never both. The pull-to-refresh indicator is
                        // stopped either way.
                        binding.emptyText.isVisible = cards.isEmpty()
                        binding.recyclerView.isVisible = !cards.isEmpty()
                        binding.refreshLayout.isRefreshing = false
                        fragment.showErrorSnackbarIfVisible(state.error)
                    }

                    BLUETOOTH -> {
                        // Without Bluetooth hardware only the alert appears, and return leaves
                        // invoke before the permission screen is started.
                        if (!state.isBluetoothSupported) {
                            fragment.baseActivity.showAlertDialog(
                                R.string.no_bluetooth_support,
                                R.string.check_bluetooth_hardware_support,
                                positiveButton = DialogButton(
                                    R.string.ok,
                                    null,
                                    true
                                ),
                                negativeButton = null
                            )
                            return
                        }
                        // Request code 55442 is matched in the fragment's onActivityResult, which
                        // sends an event only when permission was granted.
                        fragment.startActivityForResult(Intent(fragment.context, PermissionActivity::class.java).putExtra("permission", Permission.TOUCHLESS_BLUETOOTH).putExtra("entryLocationId", state.locationId), 55442)
                    }

                    SHOW_TOUCHLESS_CAMERA_PERMISSION_DIALOG -> {
                        fragment.requireContext().requestCameraAndAudio(fragment)
                    }

                    SHOW_CALL_Q_PERMISSION_FORM -> {
                        (binding.recyclerView.findViewHolderForAdapterPosition(index) as PageViewHolder?)?.let {
                            // Both buttons of the row stop spinning before the microphone
                            // rationale screen opens. InviteStateMapper.PERMISSION_DENIED produces
                            // this state type.
                            it.startButton.showProgressSpinner = false
                            it.endButton.showProgressSpinner = false
                        }

                        CallPermissionRationaleActivity.start(fragment.requireContext(), ActionSubtype.MICROPHONE)
                    }

                    SHOW_LEARN_MORE_DIALOG -> {
                        val intent = Intent(fragment.context, DefaultInfoActivity::class.java)
                        intent.putExtra("EXTRA_MODE", InfoMode.VISIT_CARD)
                        fragment.startActivity(intent)
                    }

                    CARDS_LOADED -> {
                        binding.emptyText.isVisible = cards.isEmpty()
                        binding.recyclerView.isVisible = !cards.isEmpty()
                        // An empty card list is not submitted, so the adapter keeps its previous
                        // items while the list is hidden. toList hands the adapter a copy of the
                        // state's cards.
                        if (
                            !cards.isEmpty()) {
                            fragment.adapter.submitList(cards.toList())
                        }
                        binding.refreshLayout.isRefreshing = false
                    }

                    SHOW_VISITOR_DETAIL -> {
                        val destination = state.destination
                        // Only a BraroLix destination is valid here; anything else crashes
                        // with the destination in the message.
                        if (destination !is BraroLix) {
                            throw IllegalStateException("Unexpected destination: $destination")
                        }
                        val visitor: Visitor = destination.invite
                        val intent = Intent(fragment.context, VisitorActivity::class.java)
                        intent.putExtra("mode", "SINGLE_VISITOR_DETAIL")
                        intent.putExtra("isTouchlessSignInPresenceRequired", destination.isPresenceRequired)
                        intent.putExtra("isTouchlessSignInAvailable", destination.isTouchlessSignInAvailable)
                        intent.putExtra("visitor", visitor)
                        // Request 2345 comes back to the fragment, which sends its load event
                        // again on RESULT_OK. The event below is sent right after the screen
                        // starts, without waiting for that result.
                        fragment.startActivityForResult(intent, 2345)
                        fragment.viewModel.emit(InviteListActionK.INSTANCE)
                    }

                    LOCATION_PERMISSIONS -> {
                        // Shares request 55442 with the Bluetooth screen, so the fragment's
                        // handling branches only on the returned result code.
                        fragment.startActivityForResult(Intent(fragment.context, PermissionActivity::class.java).putExtra("permission", Permission.TOUCHLESS_LOCATION).putExtra("entryLocationId", state.locationId), 55442)
                    }

                    PROXIMITY_UPDATE -> {
                        val adapter = fragment.adapter
                        adapter.useLocationIds = state.isProximityAvailable
                        adapter.locationIds = state.proximityLocationIdList
                        // The new proximity settings apply to every row, so the whole list is
                        // rebound instead of a single item.
                        adapter.notifyDataSetChanged()
                    }

                    SHOW_DEFAULT_ERROR_DIALOG ->{
                        // Retry runs InviteListProvider kind 1 and cancel runs kind 2, each
                        // sending its own event to the view model.
                        fragment.baseActivity.showAlertDialog(
                            R.string.envoy_default_error,
                            R.string.envoy_default_error_message,
                            positiveButton = DialogButton(
                                R.string.retry,
                                { InviteListProvider(fragment, 1)() },
                                true
                            ),
                            negativeButton = DialogButton(
                                R.string.cancel,
                                { InviteListProvider(fragment, 2)() },
                                true
                            ),
                            showNegativeButton = true
                        )
                    }
                    SHOW_PRE_REGISTER_PAGE -> {
                        val context = fragment.requireContext()
                        // Without WebView support, a snackbar is shown instead of the page. With
                        // it, a null preRegistrationUrl throws IllegalStateException.
                        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
                            val message = MessageUtils.withClassName(String::class.java, " is not found.")
                            val url = state.preRegistrationUrl ?: throw IllegalStateException(message)
                            // Request 9417 returns to the fragment, which sends its event only on
                            // RESULT_OK.
                            WebActivity.start(
                                fragment = fragment,
                                requestCode = 9417,
                                url = url,
                                isCheckIn = false
                            )
                        } else {
                            val title = fragment.getString(R.string.webview_failed_to_load_content)
                            fragment.showSnackbarForFragment(
                                title,
                                fragment.getString(R.string.failed_to_load_content_message),
                                iconResId = R.drawable.ic_error
                            )
                        }

                    }

                    LOADING_FINISHED -> {
                        (binding.recyclerView.findViewHolderForAdapterPosition(index) as PageViewHolder?)?.let {
                            // Both spinners are reset, then the call screen starts with the
                            // state's card wrapped in a VisitorCard.
                            it.startButton.showProgressSpinner = false
                            it.endButton.showProgressSpinner = false
                        }

                        ZalreRoActivity.start(fragment, VisitorCard(state.card))
                    }

                    else -> Unit
                }
            }
        }
    }
}
