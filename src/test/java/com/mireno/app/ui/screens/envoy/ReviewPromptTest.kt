package com.mireno.app.ui.screens.envoy

import android.app.Activity
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.account.SessionManager2
import app.card.ScreeningCheckInCard
import app.core.ReviewFlowManager
import app.graphql.AppComponent2
import app.graphql.BaseEnvoyApplication
import app.recycler.PageViewHolder
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.mireno.app.EnvoyApplication
import com.mireno.app.Host
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The store's review prompt of the shell: every completed check-in screening counts, and the third one asks
 * for a review. No store answers here, so the device's store is Play's own fake review manager.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReviewPromptTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theThirdCompletedScreeningAsksForAReview() {
        val launched = mutableListOf<Activity>()
        val activity = Shell.open("margaret@northwind.example") {
            val app = RuntimeEnvironment.getApplication() as EnvoyApplication
            val reviews = (app.generatedComponent() as AppComponent2).reviewFlowManagerProvider.get() as ReviewFlowManager
            val store = object : FakeReviewManager(app) {
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
                    super.launchReviewFlow(activity, info).also { launched += activity }
            }
            ReviewFlowManager::class.java.getDeclaredField("reviewManager").apply { isAccessible = true }.set(reviews, store)
            // Margaret completed two screenings on earlier days.
            ((app as BaseEnvoyApplication).userManager as SessionManager2).getUserPreferences().lastAskedForReview = 2
        }
        assertTrue(launched.isEmpty())

        // Her invite for today asks for a screening first: its card opens the screening page (request 9421)
        // on a device with a web view.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit   // the sign-in's and the splash's starts
        val home = Shell.screen(activity) as HomeFragment
        val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java].uiStateLiveData.value!!.cardList
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        Host.tap((pages.findViewHolderForAdapterPosition(cards.indexOfFirst { it is ScreeningCheckInCard }) as PageViewHolder).startButton)
        Host.idle(20)
        val screening = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebActivity::class.java.name, screening.intent.component?.className)
        assertEquals("https://screening.northwind.example/1205", screening.intent.getStringExtra("URL"))

        // She completes it: the third screening asks the store for its review flow.
        shadowOf(activity).receiveResult(screening.intent, Activity.RESULT_OK, null)
        Host.idle(20)
        assertEquals(listOf<Activity>(activity), launched)
        val app = RuntimeEnvironment.getApplication() as BaseEnvoyApplication
        assertEquals(3, (app.userManager as SessionManager2).getUserPreferences().lastAskedForReview)
    }
}
