/*
 * Shows a full-screen preview of one repro-step screenshot inside the reporting container
 * activity. onAttach keeps the host as a callback. onCreate turns the fragment arguments into a
 * ScreenshotInfo, swaps the toolbar title and creates the presenter holder. initViews starts an
 * asynchronous load of the screenshot and stores its subscription on that holder. onDestroy
 * disposes that subscription if it is still running and puts the saved toolbar title back, so both
 * the title swap and the load are undone when the fragment goes away.
 */
package bug.reprosteps

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import callbacks.BugReportingCallback
import com.instabug.bug.R
import com.instabug.bug.view.reporting.ReportingContainerActivity
import app.dispatch.TaggedHolder
import functions.FunctionDefaults
import app.schedule.SchedulerHolder
import schedulers.IoScheduler
import sources.CallableSource
import sources.LifecycleSource
import tasks.RichTextTransformingCallable
import app.base.BaseFragment
import app.sdk.util.ApplicationHolder
import java.lang.ref.WeakReference

/**
 * Handles repro steps preview page.
 */
class ReproStepPreviewFragment : BaseFragment(), View.OnClickListener, ReproStepView {
    /**
     * Set in onAttach only when the host activity implements BugReportingCallback; it stays null
     * otherwise, and then onCreate and onDestroy make no toolbar changes.
     */
    @JvmField
    var callback: BugReportingCallback? = null

    /**
     * Toolbar title captured before onCreate replaces it with the screenshot title; onDestroy
     * restores it.
     */
    @JvmField
    var savedTitle: String? = null

    @JvmField
    var stepPreview: ImageView? = null

    @JvmField
    var stepProgress: ProgressBar? = null

    /**
     * Built from the fragment arguments in onCreate; it is null when there were no arguments, and
     * then no preview load starts.
     */
    @JvmField
    var screenshotInfo: ScreenshotInfo? = null

    override fun getLayout(): Int {
        return R.layout.ibg_bug_fragment_repro_step_preview
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        if (activity is ReportingContainerActivity) {
            val containerActivity = activity as ReportingContainerActivity
            containerActivity.toolbar?.setNavigationContentDescription(R.string.feature_request_go_back)
        }
        view.setOnClickListener(this)

        stepPreview = findViewById(R.id.step_preview) as ImageView?
        stepProgress = findViewById(R.id.step_preview_prgressbar) as ProgressBar?

        val holder = presenter as EmptyActionHolder?

        // Previewing image before processing
        stepPreview?.apply {
            // The image stays hidden here; only the progress bar is made visible below.
            visibility = View.INVISIBLE
            val info = screenshotInfo
            if (info != null) {
                // Example: a screen name of "HomeImage" gives the content description "Home".
                // Every occurrence of "Image" is removed, not only a suffix.
                contentDescription = info.screenName.replace("Image", "")
            }
        }

        val info = screenshotInfo
        if (info != null && holder != null) {
            // The holder value is read as a weak reference to the view; if the reference or its
            // target is gone, no load starts.
            val reference = holder.value as WeakReference<*>?
            if (reference != null) {
                val reproStepView = reference.get() as ReproStepView?
                if (reproStepView != null) {
                    (reproStepView as ReproStepPreviewFragment).stepProgress!!.visibility = View.VISIBLE
                    // The transform of the screenshot URI runs on the IO scheduler, and its result
                    // is delivered on the scheduler from SchedulerHolder.
                    val source = CallableSource(RichTextTransformingCallable(info.screenShotUri, 6))
                        .subscribeOn(IoScheduler.INSTANCE)
                        .observeOn(SchedulerHolder.getScheduler())
                    // Storing the disposable on the holder lets onDestroy cancel a load still in
                    // flight, so no result is pushed to a destroyed view.
                    holder.disposable = LifecycleSource(
                        source,
                        FunctionDefaults.EMPTY,
                        ApplicationHolder(reproStepView, 14),
                        2
                    ).subscribe(TaggedHolder(reproStepView, 14))
                }
            }
        }

        // Writes the holder back to presenter; it is the same object read above, now carrying the
        // disposable.
        presenter = holder
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is BugReportingCallback) {
            try {
                callback = activity as BugReportingCallback
            } catch (e: Exception) {
                throw RuntimeException("Must implement BugReportingActivityCallBack")
            }
        }
    }

    override fun onClick(view: View) {}

    /**
     * Android calls onAttach before onCreate, so callback is already set when the toolbar is
     * prepared here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        presenter = EmptyActionHolder(this)

        // Fragment arguments
        val bundle = arguments
        if (bundle != null) {
            // Missing argument keys fall back to empty strings, so the ScreenshotInfo fields are
            // never null when arguments exist.
            val title = bundle.getString("title", "")
            val screenName = bundle.getString("screen_name", "")
            val uri = bundle.getString("uri", "")
            val info = ScreenshotInfo()
            info.title = title
            info.screenShotUri = uri
            info.screenName = screenName
            screenshotInfo = info
        }

        // Preparing toolbar
        if (callback != null) {
            val currentTitle: CharSequence? = (callback as ReportingContainerActivity).title
            savedTitle = currentTitle.toString()
            val info = screenshotInfo
            if (info != null) {
                (callback as ReportingContainerActivity).title = info.title
            }
            (callback as ReportingContainerActivity).s()
        }
    }

    /**
     * Cancels the load before super.onDestroy, then restores the title only if one was saved and a
     * callback exists.
     */
    override fun onDestroy() {
        run {
            val holder = presenter
            if (holder != null) {
                val disposable = (holder as EmptyActionHolder).disposable
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
            }
            val title = savedTitle
            if (title != null && callback != null) {
                (callback as ReportingContainerActivity).title = title
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()

            else -> {}
        }
        // The home press is handled above, yet super is still called and its result returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        stepPreview?.requestFocus()
    }
}
