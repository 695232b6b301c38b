/*
 * Binds an inflated settings layout to a FragmentSettingsBinding by looking up each required child
 * view by its resource ID and passing the found views to the binding's constructor. The shared
 * bindFunction instance is a function reference object, so it can be handed to any caller that
 * expects a (View) -> FragmentSettingsBinding. The lookups run in a fixed order inside one run
 * block. The first missing view stops the search, and its ID is turned into a resource name for
 * the thrown exception.
 */
package app.permission.intents

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.mireno.app.ui.views.SettingsView
import app.databinding.FragmentSettingsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments go straight to FunctionReferenceImpl, which keeps them as the
 * description of the referenced bind method; this class adds only the invoke body.
 */
class FragmentSettingsBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> FragmentSettingsBinding {
    override fun invoke(view: View): FragmentSettingsBinding {
        // Yields the ID of the first required view that is missing
        val id: Int = run {
            // Each lookup either keeps the view or leaves run with that ID. If 2131362138 and
            // 2131362464 are both absent, only 2131362138 is reported, because its check returns
            // before the second lookup runs.
            val view1 = ViewBindings.findChildViewById<TextView>(view, 2131362138) ?: return@run 2131362138
            val view2 = ViewBindings.findChildViewById<View>(view, 2131362464) ?: return@run 2131362464
            val view3 = ViewBindings.findChildViewById<View>(view, 2131362465) ?: return@run 2131362465
            val view4 = ViewBindings.findChildViewById<View>(view, 2131362466) ?: return@run 2131362466
            val view5 = ViewBindings.findChildViewById<View>(view, 2131362467) ?: return@run 2131362467
            val view6 = ViewBindings.findChildViewById<View>(view, 2131362468) ?: return@run 2131362468
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362593) ?: return@run 2131362593
            // Some views are only checked for presence: the constructor takes no argument for
            // them, yet a missing one still fails the bind.
            if (ViewBindings.findChildViewById<TextView>(view, 2131362594) == null) return@run 2131362594
            if (ViewBindings.findChildViewById<TextView>(view, 2131362702) == null) return@run 2131362702
            val view7 = ViewBindings.findChildViewById<TextView>(view, 2131362785) ?: return@run 2131362785
            val view8 = ViewBindings.findChildViewById<SettingsView>(view, 2131363107) ?: return@run 2131363107
            val view9 = ViewBindings.findChildViewById<SettingsView>(view, 2131363402) ?: return@run 2131363402
            val view10 = ViewBindings.findChildViewById<SettingsView>(view, 2131363407) ?: return@run 2131363407
            val view11 = ViewBindings.findChildViewById<ImageView>(view, 2131363466) ?: return@run 2131363466
            val view12 = ViewBindings.findChildViewById<SettingsView>(view, 2131363634) ?: return@run 2131363634
            if (ViewBindings.findChildViewById<TextView>(view, 2131363689) == null) return@run 2131363689
            val view13 = ViewBindings.findChildViewById<TextView>(view, 2131363690) ?: return@run 2131363690
            val view14 = ViewBindings.findChildViewById<TextView>(view, 2131363691) ?: return@run 2131363691
            val view15 = ViewBindings.findChildViewById<TextView>(view, 2131363692) ?: return@run 2131363692
            val view16 = ViewBindings.findChildViewById<TextView>(view, 2131363693) ?: return@run 2131363693
            val view17 = ViewBindings.findChildViewById<TextView>(view, 2131363695) ?: return@run 2131363695
            val view18 = ViewBindings.findChildViewById<TextView>(view, 2131363697) ?: return@run 2131363697
            val view19 = ViewBindings.findChildViewById<TextView>(view, 2131363698) ?: return@run 2131363698
            if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363699) == null) return@run 2131363699
            val view20 = ViewBindings.findChildViewById<TextView>(view, 2131363700) ?: return@run 2131363700
            val view21 = ViewBindings.findChildViewById<TextView>(view, 2131363701) ?: return@run 2131363701
            if (ViewBindings.findChildViewById<TextView>(view, 2131363962) == null) return@run 2131363962
            if (ViewBindings.findChildViewById<TextView>(view, 2131364042) == null) return@run 2131364042
            // This return leaves invoke itself with the binding, so the code after run executes
            // only when some lookup failed. The cast needs the root to be a RelativeLayout; any
            // other root throws ClassCastException instead of the missing-view error.
            return FragmentSettingsBinding(
                view as RelativeLayout, view1, view2, view3, view4, view5, view6,
                layout, view7, view8, view9, view10, view11, view12, view13, view14,
                view15, view16, view17, view18, view19, view20, view21
            )
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the ID is not known to the resources.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * One shared instance with arity 1, owner FragmentSettingsBinding and name bind, which
         * describes bind(View) by its JVM signature; callers invoke it with the root view.
         */
        val bindFunction = FragmentSettingsBinder(
            1, FragmentSettingsBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lcom/mireno/app/databinding/FragmentSettingsBinding;", 0
        )
    }
}
