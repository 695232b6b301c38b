/*
 * Reacts to events for the info screen, either by forwarding a link intent (mode 0) or by
 * rendering a DefaultInfoState (any other mode). In state mode, each InfoStateType changes views
 * on the activity's binding, sends follow-up intents to the view model, sets an activity result,
 * or opens another screen or dialog. Several branches require an announcement or its id to be
 * present and throw IllegalStateException otherwise.
 */
package app.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.announcement.AnnouncementMenuFragment
import app.card.Announcement
import app.core.showErrorSnackbarForActivity
import app.core.showSnackbarForActivity
import app.core4.startActivitySafely
import app.resources.getHtmlString
import com.mireno.app.R
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity

internal class InfoEventHandler(
    private val activity: DefaultInfoActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    /**
     * The event is ignored in mode 0; in other modes it must be a DefaultInfoState, or the cast
     * fails.
     */
    override fun invoke(event: Any?) {
        when (mode) {
            0 -> {
                activity.viewModel.sendIntent(InfoLinkItem.INSTANCE)
            }

            else -> {
                val infoState = event as DefaultInfoState
                // A var because MARKED_AS_SAFE and LOAD_ANNOUNCEMENT_FAIL may replace a null id
                // with the announcement's own id.
                var announcementID = infoState.announcementId
                val announcement = infoState.announcement

                when (infoState.type) {
                    InfoStateType.ERROR -> {
                        // Hides the loader and stops the button spinner before the error shows, so
                        // the screen is not left looking busy.
                        activity.binding.progressBar.setVisibility(View.GONE)
                        activity.binding.primaryButton.showProgressSpinner = false
                        activity.showErrorSnackbarForActivity(
                            infoState.error,
                            duration = -2
                        )
                    }

                    InfoStateType.ANNOUNCEMENT -> {
                        activity.binding.progressBar.setVisibility(View.GONE)
                        activity.bindAnnouncement(announcement, announcementID)
                        // Binding still happens with a null id; only the seen-marking intent is
                        // skipped.
                        if (announcementID != null) {
                            activity.viewModel.sendIntent(MarkAnnouncementAsSeenIntent(announcementID))
                        }
                    }

                    InfoStateType.END_TAKE_OVER_SUCCESS -> {
                        // Uses the same result code, 2555, as MARKED_AS_SAFE and
                        // LOAD_ANNOUNCEMENT_FAIL, then closes the screen.
                        activity.setResult(2555)
                        activity.finish()
                    }

                    InfoStateType.OPEN_ANNOUNCEMENT_MENU -> {
                        val supportFragmentManager = activity.supportFragmentManager
                        val str2 = Announcement::class.java.toString() + " is not found."
                        // The dialog cannot open without an announcement; a null one throws before
                        // any fragment is created.
                        if (announcement == null) {
                            throw IllegalStateException(str2)
                        }
                        val bundle = Bundle()
                        // The menu fragment receives the announcement only through its arguments,
                        // under the EXTRA_ANNOUNCEMENT key.
                        bundle.putParcelable("EXTRA_ANNOUNCEMENT", announcement)
                        val announcementMenuFragment = AnnouncementMenuFragment()
                        announcementMenuFragment.setStyle(0, R.style.DefaultDialogTheme)
                        announcementMenuFragment.setArguments(bundle)
                        announcementMenuFragment.show(supportFragmentManager, "AnnouncementMenuDialog")
                    }

                    InfoStateType.CLOSE -> {
                        activity.finish()
                    }

                    InfoStateType.ON_IMAGE_LOADED, InfoStateType.ON_NO_IMAGE -> {
                        // In announcement mode the image result just re-binds the announcement.
                        // Otherwise the screen falls back to the emergency description with a
                        // dismiss-button header and no secondary button.
                        if (infoState.mode == ContactRole.ANNOUNCEMENT) {
                            activity.bindAnnouncement(announcement, announcementID)
                        } else {
                            val baseContext = activity.baseContext
                            val spanned = baseContext.getHtmlString(
                                R.string.emergency_info_description
                            )
                            val string = activity.getString(R.string.emergency_screening_dismiss_button)
                            activity.setHeaderText(string, spanned)
                            activity.binding.secondaryButton.setVisibility(View.GONE)
                        }
                    }

                    InfoStateType.SHOW_IMAGE_CONTENT_INDICATOR -> {
                        // Content becomes INVISIBLE, not GONE, so it keeps its layout space
                        // while the progress bar shows.
                        activity.binding.scrollView.setVisibility(View.INVISIBLE)
                        activity.binding.progressBar.setVisibility(View.VISIBLE)
                        activity.binding.secondaryButton.setVisibility(View.GONE)
                    }

                    InfoStateType.SHOW_NETWORK_CONNECTING -> {
                        activity.binding.primaryButton.showProgressSpinner = true
                    }

                    InfoStateType.MARKED_AS_SAFE -> {
                        val model = activity.viewModel
                        // The id comes from the state first and the announcement second. For
                        // example, announcementId null and announcement.id "a1" loads "a1", but if
                        // both are null the branch throws before sending anything.
                        if (announcementID == null) {
                            announcementID = announcement?.id
                            val message = "${String::class.java} is not found."
                            if (announcementID == null) {
                                throw IllegalStateException(message)
                            }
                        }
                        model.sendIntent(LoadAnnouncementIntent(announcementID))
                        // The result is set without finishing, so the screen stays open while the
                        // announcement reloads.
                        activity.setResult(2555)
                    }

                    InfoStateType.DISMISS_HANDLER -> {
                        val intent = Intent()
                        // The screening card travels back to the caller with result code 2503 as
                        // the screen closes.
                        intent.putExtra("EXTRA_PREREGISTRATION_CARD", infoState.screeningCard)
                        activity.setResult(2503, intent)
                        activity.finish()
                    }

                    InfoStateType.OPEN_SENT_LOG -> {
                        val message = "${Announcement::class.java} is not found."
                        // The sent log screen needs the announcement itself, passed under the
                        // "announcement" extra; a null one throws instead.
                        if (announcement == null) {
                            throw IllegalStateException(message)
                        }
                        val intent3 = Intent(activity, SentLogActivity::class.java)
                        intent3.putExtra("announcement", announcement)
                        activity.startActivity(intent3)
                    }

                    InfoStateType.OPEN_LINK -> {
                        var url = infoState.announcementUrl
                        if (url == null) {
                            url = String()
                        }
                        // Links without a scheme are opened as http.
                        val parse = Uri.parse(
                            if (!url.startsWith("http://", false) && !url.startsWith("https://", false)) {
                                "http://" + url
                            } else {
                                url
                            }
                        )
                        val intent2 = Intent("android.intent.action.VIEW", parse)
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Wrapping the view intent in a chooser makes the user pick a browser each
                        // time.
                        val createChooser = Intent.createChooser(intent2, "Choose browser")
                        activity.startActivitySafely(createChooser)
                    }

                    InfoStateType.LOAD_ANNOUNCEMENT_FAIL -> {
                        // After showing the retry snackbar, requests the load again at once. It
                        // uses the same id fallback as MARKED_AS_SAFE.
                        val string2 = activity.getString(R.string.retry_snackbar_title)
                        activity.showSnackbarForActivity(
                            string2,
                            activity.getString(R.string.retry_snackbar_retry),
                            iconResId = R.drawable.ic_notification_error
                        )
                        val model = activity.viewModel
                        if (announcementID == null) {
                            announcementID = announcement?.id
                            val message = "${String::class.java} is not found."
                            if (announcementID == null) {
                                throw IllegalStateException(message)
                            }
                        }
                        model.sendIntent(LoadAnnouncementIntent(announcementID))
                        activity.setResult(2555)
                    }

                    else -> {
                        // No-op.
                    }
                }
            }
        }
    }
}
