/*
 * Builds com.instabug.library.core.plugin.d category trees for one report type from JSON stored
 * under ib_remote_report_categories, and updates state on the current bug. loadRemoteCategories
 * parses the JSON and selects a subtree through A9.a_2.b, then toCategories and createCategory
 * call each other to convert every level of it. The companion functions work on the object from
 * com.instabug.bug.i.d() and on the shared I9.a_2.a.
 */
package app.core4

import android.app.Activity
import android.net.Uri
import com.instabug.bug.BugPlugin
import org.json.JSONArray
import org.json.JSONException

internal class BugReportHelper {
    /**
     * Tags map to slugs: "bug" to report-a-problem, "feedback" to suggest-an-improvement, "ask a
     * question" to ask-a-question; any other tag, absent or malformed JSON, or an empty lookup
     * gives an empty list.
     */
    fun loadRemoteCategories(reportTypeTag: String): ArrayList<com.instabug.library.core.plugin.d> {
        je.a_2.C()
        val remoteCategories =
            try {
                val json =
                    (K9.c_2.j()?.t as Uc.i?)
                        ?.getString("ib_remote_report_categories", null)
                if (json != null) {
                    val categoriesJson = JSONArray(json)

                    when (reportTypeTag) {
                        "bug" -> A9.a_2.b(
                            categoriesJson,
                            "report-a-problem",
                        )?.let { if (it.size > 0) it else null }

                        "feedback" -> A9.a_2
                            .b(
                                categoriesJson,
                                "suggest-an-improvement",
                            )?.let {
                                if (it.size > 0) it else null
                            }

                        "ask a question" -> A9.a_2
                            .b(
                                categoriesJson,
                                "ask-a-question",
                            )?.let { if (it.size > 0) it else null }

                        else -> null
                    }
                } else {
                    null
                }
            } catch (e: JSONException) {
                com.instabug.library.util.InstabugSDKLogger.e("IBG-BR", "error while getRemoteSubReportCategories", e)
                null
            }

        // With no usable categories, je.a_2.C() and K9.b_2.a() are called and null is passed on,
        // so the result is an empty list.
        val categories =
            if (remoteCategories == null) {
                je.a_2.C()
                K9.b_2.a()
                null
            } else {
                remoteCategories
            }

        return toCategories(categories, null, reportTypeTag)
    }

    /**
     * Each element becomes one category whose s is its index; a null element throws
     * NullPointerException through the !! below.
     */
    fun toCategories(
        hardcodedCategories: List<A9.a_2?>?,
        parentCategory: com.instabug.library.core.plugin.d?,
        reportTypeTag: String,
    ): ArrayList<com.instabug.library.core.plugin.d> {
        var count = 0
        val categoriesList = ArrayList<com.instabug.library.core.plugin.d>()

        if (hardcodedCategories != null && hardcodedCategories.size > 0) {
            count = hardcodedCategories.size
        }

        for (i in 0 until count) {
            categoriesList.add(
                createCategory(
                    hardcodedCategories!![i]!!,
                    parentCategory,
                    reportTypeTag,
                    i,
                ),
            )
        }

        return categoriesList
    }

    /**
     * index restarts at 0 for each child list, so an entry's second child gets s = 1.
     */
    fun createCategory(
        remoteCategory: A9.a_2,
        category: com.instabug.library.core.plugin.d?,
        reportTypeTag: String,
        index: Int,
    ): com.instabug.library.core.plugin.d {
        val newCategory = com.instabug.library.core.plugin.d()
        newCategory.s = index
        newCategory.t = remoteCategory.b
        newCategory.u = remoteCategory.a
        newCategory.A = true
        newCategory.z = toCategories(remoteCategory.c, newCategory, reportTypeTag)
        return newCategory
    }

    companion object {
        /**
         * Stores the uri's path on the current bug when enabled
         */
        fun setAttachmentPath(uri: Uri?) {
            val bugPlugin: BugPlugin? = com.instabug.library.core.plugin.f.a(BugPlugin::class.java) as BugPlugin?
            if (bugPlugin?.appContext != null) {
                com.instabug.bug.i.d().e(bugPlugin.appContext)
            }

            // A null uri stores nothing; the path is written only when je.a_2.c().s is true and a
            // current bug exists.
            if (uri != null) {
                je.a_2.C()
                if (je.a_2.c().s) {
                    val bugState =
                        com.instabug.bug.i.d()
                    if (bugState.a != null) {
                        bugState.a.E = uri.path
                    }
                }
            }
        }

        fun restartViewInspection() {
            val activity: Activity = le.c_2.h_2.c() ?: return
            // Returns early without an activity, when the current bug is missing or its A is not
            // true, or when V5.o4_2.a(activity) is true.
            if (com.instabug.bug.i.d().a?.A != true || V5.o4_2.a(activity)) {
                return
            }

            synchronized(I9.a_2::class.java) {
                I9.a_2.a?.let { manager ->
                    val applicationContext = activity.applicationContext

                    // A previous instance with c set gets b = true, and Bb.G(applicationContext,
                    // 3) is passed to xe.a_2.i.
                    if (manager.c) {
                        com.instabug.library.util.InstabugSDKLogger.d("IBG-BR", "CancelViewInspection called")
                        manager.b = true

                        xe.a_2.i(
                            Bb.G(applicationContext, 3)
                        )
                    }
                }

                // The new instance is stored in I9.a_2.a with c = true before c(activity) runs,
                // all while the class lock is held.
                H9.a_2()
                    .apply {
                        this.c = true
                        I9.a_2.a = this
                    }
                    .let {
                        it.c(activity)
                    }
            }
        }
    }
}
