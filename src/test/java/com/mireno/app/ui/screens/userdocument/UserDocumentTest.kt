package com.mireno.app.ui.screens.userdocument

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.card.UserDocumentCard
import app.recycler.PageViewHolder
import app.userdocument.review.TaskKind
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/**
 * Ada's office asks for a signed health declaration: from its card on the home she opens the document's screens,
 * picks a photo of the page from the gallery, answers the date it was signed, reviews and sends it. The gallery is
 * the device's: its answer (a picked image, which the system's media store resolves to a file) is handed back the way
 * the system returns it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserDocumentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Opens the declaration from its card on Ada's home: its welcome screen. */
    private fun openForm(): UserDocumentActivity {
        Host.backend.setFeature("vaccinationVerification", true)   // the company verifies health documents
        val shell = Shell.open("ada@northwind.example")
        val home = Shell.screen(shell) as HomeFragment
        val cardList = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java].uiStateLiveData.value!!.cardList
        val index = cardList.indexOfFirst { it is UserDocumentCard }
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        home.componentBinding.viewPager.setCurrentItem(index, false)   // swiped to the card
        Host.idle(1)
        Host.tap((pages.findViewHolderForAdapterPosition(index) as PageViewHolder).itemView)
        Host.idle(4)
        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(UserDocumentActivity::class.java.name, opened.component?.className)

        val document = Robolectric.buildActivity(UserDocumentActivity::class.java, opened).setup().get()
        Host.idle()
        return document
    }

    /** Opens the declaration and goes on from its welcome screen to the review. */
    private fun openReview(): UserDocumentActivity {
        val document = openForm()
        Host.tap(document.findViewById(R.id.continue_button))
        Host.idle(4)
        return document
    }

    @Test
    fun aHealthDeclarationIsPickedReviewedAndSent() {
        val document = openReview()
        // The review lists the form (laid out as it shows): the date it was signed, then the page's photo, not picked yet.
        fun fields() = document.findViewById<RecyclerView>(R.id.fieldsList).also { Host.visibleTexts(it) }
        Host.tap(fields().findViewHolderForAdapterPosition(1)!!.itemView)
        Host.idle(4)

        // The attachment screen: pick an existing photo from the gallery.
        Host.tap(document.findViewById(R.id.btn_save))
        Host.idle(2)
        val pick = shadowOf(document).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = File(app.cacheDir, "declaration.jpg")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ShadowContentResolver.registerProviderInternal("media", MediaStoreAnswer(picture))
        shadowOf(document).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        Host.idle(4)

        // Back on the review: the date it was signed, from the date picker.
        Host.tap(fields().findViewHolderForAdapterPosition(0)!!.itemView)
        Host.idle(2)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 11, 14)
        Host.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        Host.idle(2)
        Host.tap(document.findViewById(R.id.markCompleteButton))
        Host.idle(20)

        assertTrue(Host.visibleTexts(document.window.decorView).any { "Health declaration" in it })
        val sent = Host.backend.rows("userDocuments").single()
        assertEquals("2101", sent["userDocumentTemplateId"].toString())
        assertEquals(listOf(mapOf("identifier" to "date", "value" to "2026-12-14")), sent["inputFieldsData"])
        val attachment = (sent["userDocumentAttachments"] as List<*>).single() as Map<*, *>
        assertEquals("2111", attachment["userDocumentTemplateAttachmentId"])
        val upload = Host.backend.rows("uploads").single { it["url"] == attachment["fileUrl"] }
        assertTrue(Host.backend.upload(upload["key"].toString())?.isNotEmpty() == true)
        document.onBackPressed()   // Back on the result closes the form
        assertTrue(document.isFinishing)
    }

    /** Back on the review steps back to the welcome; Back there closes the form, and nothing is sent. */
    @Test
    fun backLeavesTheFormFromItsWelcome() {
        val document = openReview()
        val stored = Host.backend.rows("userDocuments")
        document.onBackPressed()
        Host.idle(2)
        assertFalse(document.isFinishing)
        assertTrue(document.findViewById<View>(R.id.continue_button).isShown)
        document.onBackPressed()
        Host.idle(2)
        assertTrue(document.isFinishing)
        assertEquals(stored, Host.backend.rows("userDocuments"))
    }

    /** Sent without the page's photo and its date, the declaration is refused: the review shows the error and nothing is stored. */
    @Test
    fun aDeclarationWithoutItsPhotoIsRefused() {
        val document = openReview()
        val stored = Host.backend.rows("userDocuments")
        Host.tap(document.findViewById(R.id.markCompleteButton))
        Host.idle(8)

        val review = document.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.first()
        val state = (review as ReviewFragment).getViewModel().state.value!!
        assertEquals(TaskKind.ERROR, state.type)
        assertEquals(R.string.generic_error_title, state.error!!.titleResId)   // refused, not offline
        val shown = Host.visibleTexts(document.window.decorView)
        assertTrue(shown.toString(), document.getString(state.error!!.titleResId!!) in shown)   // the error snackbar
        assertEquals(stored, Host.backend.rows("userDocuments"))
    }

    /** The device's media store as far as the gallery's answer needs it: the picked image's file. */
    private class MediaStoreAnswer(private val file: File) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file.path)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
