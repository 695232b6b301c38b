package com.mireno.app.ui.screens.web

import android.content.pm.PackageManager
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.card.ScreeningCheckInCard
import app.graphql.BaseEnvoyApplication
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The pre-registration page of today's invite (Alan, in the stand-in's seed: approved, not presigned, with a
 * pre-registration link): checking in from the home office card opens it in the app's web screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun checkingInFromTheCardOpensThePreRegistrationPage() {
        val home = Shell.screen(Shell.open("alan@northwind.example")) as HomeFragment
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java].uiStateLiveData.value!!.cardList
        val index = cards.indexOfFirst { it is ScreeningCheckInCard }
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        (pages.findViewHolderForAdapterPosition(index) as PageViewHolder).startButton.performClick()
        Host.idle(4)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        Host.idle(2)
        assertEquals("https://northwind.example/preregister/1205", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
