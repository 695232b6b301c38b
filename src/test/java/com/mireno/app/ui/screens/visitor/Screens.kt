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
        generateSequence(view) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }

    /** The last activity that [from] started for a result as a [type] (the request it is waiting on). */
    fun started(from: android.app.Activity, type: Class<*>): org.robolectric.shadows.ShadowActivity.IntentForResult =
        generateSequence { org.robolectric.Shadows.shadowOf(from).nextStartedActivityForResult }
            .last { it.intent.component?.className == type.name }

    /** The raw JSON answer of the stand-in to a GraphQL [query], asked as [email] is signed in there. */
    fun ask(email: String, query: String): String {
        val token = Host.backend.signIn(email)["access_token"]
        val body = "{\"query\":\"${query.replace("\"", "\\\"")}\"}".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(Host.backend.graphqlUrl()).header("Authorization", "Bearer $token").post(body).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
