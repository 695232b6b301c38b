/*
 * Drives the web check-in path end to end under Robolectric. It reads the home screen's office
 * cards from their view model to find the screening check-in card, moves the pager to it, taps its
 * start button and builds the started WebActivity. It then calls the WebView's clients directly
 * through shadows: it reports one finished page, then answers one file-chooser request with an
 * image and a second with a cancellation. Each chooser result must follow its own request, because
 * it is matched to the intent the page has just started.
 */
package com.mireno.app.ui.screens.web

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebChromeClient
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The pre-registration page of today's invite (Alan, in the stand-in's seed: approved, not presigned, with a
 * pre-registration link): checking in from the home office card opens it in the app's web screen; the page's file
 * input gets a picked image (and nothing when the chooser is cancelled), and closing the screen hands the visited pages back.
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
        // If no screening check-in card is listed, indexOfFirst gives -1 and the view-holder cast
        // below fails.
        val index = cards.indexOfFirst { it is ScreeningCheckInCard }
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, so the card's
        // view holder is looked up there by adapter position.
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        home.componentBinding.viewPager.setCurrentItem(index, false)   // swiped to the card
        Host.idle(1)
        Host.tap((pages.findViewHolderForAdapterPosition(index) as PageViewHolder).startButton)
        Host.idle(4)

        // The start is read from the application's shadow rather than the home activity's, so this
        // assumes the tap starts the screen through the application context.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        Host.idle(2)
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals("https://northwind.example/preregister/1205", shadowOf(web).lastLoadedUrl)

        // Reports a finished page by hand; this address is the one the result must list later as
        // visited.
        shadowOf(web).webViewClient.onPageFinished(web, "https://northwind.example/preregister/1205/done")
        var picked: Array<Uri>? = null
        val imageInput = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // The callback stores whatever array the page is given, so picked stays null until the
        // chooser's result is delivered.
        shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, imageInput)
        Host.idle(2)
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val image = Uri.parse("content://media/external/images/7")
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(image))
        Host.idle(2)
        assertEquals(listOf(image), picked?.toList())
        // A cancelled chooser answers the page with no file.
        var cancelled = false
        // The flag turns true only if the callback receives null, which is how the page is told no
        // file was chosen.
        shadowOf(web).webChromeClient.onShowFileChooser(web, { cancelled = it == null }, imageInput)
        Host.idle(2)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        Host.idle(2)
        assertTrue(cancelled)

        // Going back finishes the screen, and its result intent carries the visited addresses as a
        // string array.
        page.onBackPressed()
        Host.idle(2)
        assertTrue(page.isFinishing)
        assertEquals(listOf("https://northwind.example/preregister/1205/done"),
            shadowOf(page).resultIntent.getStringArrayExtra(WebActivity.RESULT_EXTRA_VISITED_URLS)?.toList())
    }
}
