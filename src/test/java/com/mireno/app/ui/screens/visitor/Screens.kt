package com.mireno.app.ui.screens.visitor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mireno.app.Host
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** What the visitor and delivery tests read: the views a person taps, and the stand-in's data after an action. */
object Screens {

    /** The shown view under [view] that displays [text] (a row of a list, a button). */
    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The list row (the item view of its RecyclerView) that holds [view]; tapping it is tapping the row. */
    fun row(view: View): View =
        generateSequence(view) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView || it.parent is android.widget.AdapterView<*> }

    /** Scrolls the list that holds [row] until the row stands at its top, as a person's swipe does; returns the row. */
    fun onScreen(row: View): View {
        (row.parent as androidx.recyclerview.widget.RecyclerView).scrollBy(0, row.top)
        Host.idle(1)
        return row
    }

    /**
     * Taps the menu item [id] of [toolbar] as a finger does: its button on the toolbar, or else the overflow button and then
     * the item's row in the menu that opens.
     */
    fun tapMenu(toolbar: androidx.appcompat.widget.Toolbar, id: Int) {
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        all(toolbar).firstOrNull { it is androidx.appcompat.view.menu.ActionMenuItemView && it.itemData.itemId == id }?.let { return Host.tap(it) }
        Host.tap(all(toolbar).first { it.contentDescription == toolbar.context.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description) })
        val roots = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) } as List<*>
        val title = toolbar.menu.findItem(id).title.toString()
        Host.tap(row(roots.filterIsInstance<View>().firstNotNullOf { find(it, title) }))
    }

    /** The last activity that [from] started for a result as a [type] (the request it is waiting on). */
    fun started(from: android.app.Activity, type: Class<*>): org.robolectric.shadows.ShadowActivity.IntentForResult =
        generateSequence { org.robolectric.Shadows.shadowOf(from).nextStartedActivityForResult }
            .last { it.intent.component?.className == type.name }

    /**
     * The pre-registration page of Kay's invite (1208) that [from] started: she gives her details there, which the server
     * keeps with the invite, and the page finishes with OK.
     */
    fun preRegisterKaysInvite(from: android.app.Activity) {
        val page = started(from, com.mireno.app.ui.screens.web.WebActivity::class.java)
        org.junit.Assert.assertEquals("https://northwind.example/preregister/1208", page.intent.getStringExtra("URL"))
        ask("kay@example.org", "mutation { editInvite(id: \"1208\") { id } }")
        org.robolectric.Shadows.shadowOf(from).receiveResult(page.intent, android.app.Activity.RESULT_OK, android.content.Intent())
        Host.idle(10)
    }

    /** The raw JSON answer of the stand-in to a GraphQL [query], asked as [email] is signed in there. */
    fun ask(email: String, query: String): String {
        val token = Host.backend.signIn(email)["access_token"]
        val body = "{\"query\":\"${query.replace("\"", "\\\"")}\"}".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(Host.backend.graphqlUrl()).header("Authorization", "Bearer $token").post(body).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
