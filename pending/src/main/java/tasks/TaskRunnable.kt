/*
 * Runs one of several deferred operations, picked by an integer mode, on two untyped inputs that
 * each branch casts to the types it expects. Some branches pass task results on to a dispatcher.
 * They call a continuation, route any exception to a failure, and otherwise register the
 * dispatcher as success, failure and cancel listener on the returned task. Other branches work on
 * UI and SDK state: attaching a text watcher, anchoring a view, pausing on low disk space,
 * recording session descriptors, showing an image preview, applying a fetched conversation page,
 * toggling an item, failing a continuation, timing out an IPC request and placing a tab indicator.
 * Several branches post follow-up steps or listeners that receive this runnable itself.
 */
package tasks

import actions.ApiAction
import analytics.AnalyticsEvents
import anchors.ViewAnchor
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import api.ApiCalls
import callbacks.ImageCallback
import calls.PendingCall
import clients.ContextClient
import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.tasks.RuntimeExecutionException
import com.instabug.library.networkv2.NetworkManager
import common.Checks
import common.Logger
import config.ConfigHolder
import conversations.ConversationsFragment
import conversations.ListPresenter
import core.DatabaseManager
import core.FeatureState
import app.dispatch.SdkCore
import app.dispatch.SdkState
import core.SdkStateManager
import executors.SdkExecutors
import fetching.FetchRequest
import app.base.BaseFragment
import handlers.SessionHandlers
import handlers.TaskStep
import helpers.CoreLog
import helpers.ViewOffsets
import holders.PreviewHolder
import indicators.IndicatorLayout
import bindings.ItemBinding
import items.ItemViewHolder
import app.reporting.ActivityTracker
import app.reporting.SdkActivityCallbacks
import app.profile.information.ActionClickListener
import messaging.IpcRequest
import messaging.MessengerConnection
import models.MediaItem
import models.SessionSettings
import paging.PageBuffer
import preview.ImagePreview
import preview.PreviewViews
import recording.DescriptorRecorder
import results.ConversationItem
import results.FetchResult
import sessions.SessionDescriptor
import settings.FeatureSettings
import steps.AnchorStep
import support.Continuations
import support.FeatureChecks
import support.Results
import support.SdkFlags
import app.tasks4.ExecutorDispatcher
import app.tasks4.ListenerDispatcher
import app.tasks4.OnFailureListener
import app.tasks4.SuccessContinuation
import app.tasks4.Task
import app.tasks4.TaskDefaults
import widgets.ViewUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

// Runs one of several deferred actions chosen by mode; primary and secondary carry its inputs.
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run: values 0 through 12 each have their own branch, and any other
     * value positions a tab indicator.
     */
    @JvmField
    val mode: Int
    /**
     * The type of this field depends on mode, and run casts it without a check, so a mismatched
     * type fails inside run.
     */
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?

    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0: primary is the watcher, and secondary is the field it is attached to.
                val listener = primary as android.text.TextWatcher
                (secondary as android.widget.EditText).addTextChangedListener(listener)
            }
            1 -> {
                val dispatcher = primary as ExecutorDispatcher
                // Mode 1: the continuation receives the finished source task and must return the
                // task to follow next.
                val afterSuccessTask = try {
                    dispatcher.continuation.then(secondary as Task) as Task?
                } catch (runtimeEx: RuntimeExecutionException) {
                    // A wrapped cause that is an Exception is reported unwrapped; any other cause
                    // leaves the wrapper itself as the failure.
                    val cause = runtimeEx.cause
                    if (cause is Exception) {
                        dispatcher.task.setException(cause as Exception?)
                    } else {
                        dispatcher.task.setException(runtimeEx)
                    }
                    // The failure has already been set on dispatcher.task, so no listeners are
                    // registered.
                    return
                } catch (ex: Exception) {
                    dispatcher.task.setException(ex)
                    return
                }
                // A null follow-up task cannot be observed, so it is reported as a
                // NullPointerException failure.
                if (afterSuccessTask == null) {
                    dispatcher.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val executor = TaskDefaults.executor
                    // The dispatcher listens for all three outcomes, so the follow-up task's
                    // result reaches it on the default executor however that task ends.
                    afterSuccessTask.addOnSuccessListener(executor, dispatcher)
                    afterSuccessTask.addOnFailureListener(executor, dispatcher)
                    afterSuccessTask.addOnCanceledListener(executor, dispatcher)
                }
            }
            2 -> {
                val dispatcher = primary as ListenerDispatcher
                // Mode 2: the listener is read and called while holding the dispatcher lock; a
                // null target skips the call.
                synchronized(dispatcher.lock) {
                    val listener = dispatcher.target as OnFailureListener?
                    if (listener != null) {
                        val ex = (secondary as Task).exception
                        Checks.checkNotNull(ex)
                        listener.onFailure(ex!!)
                    }
                }
            }
            3 -> {
                val dispatcher = primary as ListenerDispatcher
                val afterSuccessTask = try {
                    // Mode 3: here the lock field holds the success continuation, and it receives
                    // the source task's result.
                    val continuation = dispatcher.lock as SuccessContinuation
                    val nextResult = (secondary as Task).result
                    continuation.then(nextResult)
                } catch (runtimeEx: RuntimeExecutionException) {
                    val cause = runtimeEx.cause
                    if (cause is Exception) {
                        dispatcher.onFailure(cause as Exception?)
                    } else {
                        dispatcher.onFailure(runtimeEx)
                    }
                    return
                } catch (cancelled: CancellationException) {
                    dispatcher.onCanceled()
                    return
                } catch (ex: Exception) {
                    dispatcher.onFailure(ex)
                    return
                }
                if (afterSuccessTask == null) {
                    dispatcher.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val executor = TaskDefaults.executor
                    afterSuccessTask.addOnSuccessListener(executor, dispatcher)
                    afterSuccessTask.addOnFailureListener(executor, dispatcher)
                    afterSuccessTask.addOnCanceledListener(executor, dispatcher)
                }
            }
            4 -> {
                val viewRef = primary as ViewAnchor
                // The reference may already be cleared, and then only the step binding below runs.
                val view = viewRef.ref?.get() as View?
                if (view != null && ActivityTracker.instance.currentActivity() != null) {
                    // The view is moved only while an activity is current, because the offset is
                    // computed from that activity.
                    view.y = ViewOffsets.topOffset(ActivityTracker.instance.currentActivity())
                }
                // The step is bound even when the view is gone.
                ViewAnchor.bindStep(viewRef, secondary as AnchorStep)
            }
            5 -> {
                // If no size can be measured the value stays at -1, which is below 50, so that
                // case also pauses the SDK.
                var validFreeStorage: Long = -1

                if (AnalyticsEvents.getInstance().enabled) {
                    val appContext = SdkCore.getContext()
                    if (appContext != null) {
                        val internalStorage = appContext.filesDir
                        if (internalStorage != null) {
                            // Converts bytes to whole megabytes: 104857600 usable bytes give 100,
                            // which passes the 50 MB check.
                            validFreeStorage = internalStorage.usableSpace / (1024 * 1024)
                        } else {
                            CoreLog.write(
                                "IBG-Core",
                                "Got Error while calculating free storage"
                            )
                        }
                    } else {
                        CoreLog.write(
                            "IBG-Core",
                            "Context was null while calculating free storage"
                        )
                    }
                    if (validFreeStorage < 50) {
                        SdkCore.pause()
                        CoreLog.write(
                            "IBG-Core",
                            "Instabug was disabled temporary because of low disk storage '< " +
                                    "50MB' and it will be resumed next session one there is available disk storage"
                        )
                        (primary as SdkActivityCallbacks).pausedForStorage = true
                        return
                    }
                    // A pending resume re-enables the feature and runs the resume API call. The
                    // flag is then cleared so a later run does not repeat this.
                    if (SdkFlags.pendingResume) {
                        FeatureSettings.getInstance().setFeatureState(
                            "INSTABUG",
                            FeatureState.ENABLED,
                        )
                        ApiCalls.run(
                            "Instabug.resumeSdk",
                            ApiAction(3),
                        )
                        SdkFlags.pendingResume = false
                    }
                    val dbExecutedMigration = DatabaseManager.getInstance()
                    // The database manager's resume runs while holding that manager's own monitor.
                    synchronized(dbExecutedMigration) {
                        dbExecutedMigration.resume()
                    }
                    // Clearing enabled makes later runs skip this whole storage block.
                    AnalyticsEvents.getInstance().enabled = false
                }
                // Reached when the storage block was skipped or passed. The low-storage case has
                // already returned and schedules nothing.
                SdkExecutors.execute(TaskStep(this, 16))
            }
            6 -> {
                // Mode 6 is set by the ContextClient constructor. It only schedules a delayed step
                // that receives this runnable, and only when the feature check passes.
                if (FeatureChecks.isEnabled()) {
                    SdkExecutors.executeDelayed(TaskStep(this, 17))
                }
            }
            7 -> {
                // A descriptor is appended only when the SDK is not disabled, settings exist with
                // a nonzero count, and a recorder is present.
                if (SdkStateManager.getInstance().state != SdkState.DISABLED) {
                    val state =
                        ((primary as SessionHandlers).configHolder as ConfigHolder).value as SessionSettings?
                    if (state != null && state.count != 0) {
                        val recorder = (primary as SessionHandlers).recorder as DescriptorRecorder?
                        if (recorder != null) {
                            recorder.descriptors.append(secondary as SessionDescriptor)
                        }
                    }
                }
            }
            8 -> {
                val product: ImagePreview = primary as ImagePreview
                // Mode 8: the progress view is hidden and the image view shown before the image at
                // the item's path is loaded in the background, with a callback built from this
                // runnable.
                val progressView = ((product.holder as PreviewHolder).views as PreviewViews).progressView
                if (progressView != null) {
                    progressView.visibility = View.GONE
                }
                val holder = product.holder as PreviewHolder
                val imageView = (holder.views as PreviewViews).imageView
                if (imageView != null) {
                    imageView.visibility = View.VISIBLE
                }
                val path = (secondary as MediaItem).source.path
                val task = ImageCallback(this, 19)
                SdkExecutors.executeBackground(org.altbeacon.beacon.service.a_2(6, path, task))
                val actionView = (holder.views as PreviewViews).actionView
                if (actionView != null) {
                    // The click listener also receives this runnable, whose primary and secondary
                    // fields are public.
                    actionView.setOnClickListener(ActionClickListener(this, 4))
                }
            }
            9 -> {
                val fetchResultItem: FetchResult = secondary as FetchResult
                val fetchedConversations = fetchResultItem.items
                val task = primary as FetchRequest
                // Mode 9: the buffer changes only for a non-empty page. A null or empty result
                // still updates the screen below.
                if (fetchedConversations != null && fetchedConversations.size > 0) {
                    val logger = task.pager as Logger
                    // A refresh drops the earlier items and restarts at page 1 before the new
                    // items are appended.
                    if (task.refresh) {
                        val pages = logger.buffer as PageBuffer
                        pages.clear()
                        pages.page = 1
                    }
                    (logger.buffer as PageBuffer).append(fetchResultItem.items)
                    // Starting at page 1, hasNextPage true moves the buffer to page 2. Without a
                    // next page, hasMore becomes false and the page number stays as it is.
                    if (fetchResultItem.hasNextPage) {
                        (logger.buffer as PageBuffer).page++
                    } else {
                        logger.hasMore = false
                    }
                }
                val uiFragment: ListPresenter = task.presenter as ListPresenter
                val view = uiFragment.view
                if (view != null) {
                    val fetchFragment: Fragment = view as BaseFragment
                    // The UI is touched only while the fragment is added and has a context.
                    if (fetchFragment.isAdded && fetchFragment.context != null) {
                        val screen = view as ConversationsFragment
                        val layout = screen.refreshLayout
                        if (layout != null) {
                            layout.isRefreshing = false
                        }
                        // With no items, the screen shows the empty state when online and the
                        // no-connection state otherwise.
                        if (uiFragment.getItemCount() == 0) {
                            if (NetworkManager.isOnline()) {
                                screen.showEmpty()
                            } else {
                                screen.showNoConnection()
                            }
                        } else {
                            if (screen.listView != null) {
                                screen.refreshItems()
                                val adapter = screen.adapter
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            val listFooter = screen.footerProgress
                            val presenter = screen.presenter
                            if (presenter != null && listFooter != null) {
                                // With more pages the footer progress view is shown. Otherwise the
                                // list's scroll listener is removed and the footer is hidden.
                                if ((presenter as ListPresenter).pager.hasMore) {
                                    listFooter.visibility = View.VISIBLE
                                } else {
                                    val listView = screen.listView
                                    if (listView != null) {
                                        listView.setOnScrollListener(null)
                                    }
                                    listFooter.visibility = View.GONE
                                }
                            }
                            screen.footerProgress = listFooter
                            // Clearing loading marks this fetch as done on the screen.
                            screen.loading = false
                        }
                    }
                }
            }
            10 -> {
                val range =
                    secondary as ConversationItem
                // Mode 10: flips the item's expanded state, then refreshes the bound content view.
                range.expanded = !range.expanded
                ViewUtils.refresh(((primary as ItemViewHolder).binding as ItemBinding).content)
            }
            11 -> {
                val continuation = secondary as PendingCall<*>
                // Mode 11: resumes the pending call with a failure that carries primary as the
                // error.
                Continuations.from(continuation).resumeWith(Results.failure(primary as Throwable))
            }
            12 -> {
                val messengerIpcClient: MessengerConnection = secondary as MessengerConnection
                val requestId = (primary as IpcRequest).requestId
                // Mode 12: under the connection's monitor, a request still in pendingRequests is
                // removed, failed with a timeout error and reported finished. If it is no longer
                // pending, nothing happens.
                synchronized(messengerIpcClient) {
                    val cancelling = messengerIpcClient.pendingRequests.get(requestId) as IpcRequest?
                    if (cancelling != null) {
                        Log.w("MessengerIpcClient", "Timing out request: $requestId")
                        messengerIpcClient.pendingRequests.remove(requestId)
                        cancelling.fail(zzt("Timed out waiting for response", null))
                        messengerIpcClient.onRequestFinished()
                    }
                }
            }
            else -> {
                // Any other mode positions the tab indicator, and does nothing unless both the
                // indicator view and the anchor params exist.
                val tabIndicator = primary as IndicatorLayout
                if (tabIndicator.indicatorView == null) {
                    return
                }
                if (tabIndicator.anchorParams == null) {
                    return
                }
                val leftMargin: Int =
                    tabIndicator.anchorParams!!.leftMargin - tabIndicator.indicatorView!!.width
                val params =
                    secondary as FrameLayout.LayoutParams
                params.leftMargin = leftMargin
                // The right margin runs from the anchor's left edge to the container width, for
                // example 1080 - 300 = 780.
                params.rightMargin = tabIndicator.containerWidth - tabIndicator.anchorParams!!.leftMargin
                val verticalCenter: Int =
                    (tabIndicator.anchorParams!!.height + tabIndicator.extraHeight) / 2 - tabIndicator.indicatorView!!.height
                params.topMargin = tabIndicator.anchorParams!!.topMargin + verticalCenter / 2
                tabIndicator.indicatorView!!.layoutParams = params
            }
        }
    }

    constructor(mode: Int, primary: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    // The flag only selects this overload, which takes secondary before primary.
    constructor(mode: Int, secondary: Any?, swapped: Boolean, primary: Any?) {
        this.mode = mode
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Sets mode 6 and holds the context only through a WeakReference, so this runnable does not
     * keep the context from being collected.
     */
    constructor(primary: ContextClient, secondary: Context) {
        mode = 6
        this.primary = primary
        this.secondary = WeakReference<Context>(secondary)
    }
}
