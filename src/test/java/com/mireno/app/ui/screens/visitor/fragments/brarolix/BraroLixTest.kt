package com.mireno.app.ui.screens.visitor.fragments.brarolix

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.visitor.detail.RequestType
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.visitor.VisitorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The visitor detail: a host opens an expected visitor from the list and signs them in at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BraroLixTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theHostSignsAnExpectedVisitorIn() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, VisitorActivity::class.java).putExtra("mode", "LIST")
        val activity = Robolectric.buildActivity(VisitorActivity::class.java, intent).setup().get()
        Host.idle(20)

        Screens.row(Screens.find(activity.window.decorView, "Jane Visitor")!!).performClick()
        Host.idle(8)
        assertEquals(R.id.braroLixFragment, activity.navController.currentDestination?.id)
        val shown = Screens.texts(activity.window.decorView)
        assertTrue(shown.toString(), "jane@visitor.example" in shown)

        Screens.find(activity.window.decorView, app.getString(R.string.sign_in))!!.performClick()
        Host.idle(12)

        val detail = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.first() as BraroLixFragment
        assertEquals(RequestType.FINISH, detail.viewModel.state.value?.type)
        val answer = Screens.ask("ada@northwind.example", "{ invite(id: \"1201\") { entryId } }")
        assertTrue(answer, !answer.contains("\"entryId\":null"))
    }
}
