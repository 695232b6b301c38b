/*
 * Turns an inflated permission-screen root view into a FragmentPermissionBinding by looking up
 * each required child by ID. The class is a function reference named after
 * FragmentPermissionBinding.bind, so its shared instance can serve as a (View) -> binding
 * function. Lookups run in a fixed order, and the first missing view throws a NullPointerException
 * naming that resource.
 */
package app.permission

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentPermissionBinding
import com.mireno.app.R
import com.mireno.app.ui.views.PulseView
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The five constructor arguments only fill the reflective metadata of FunctionReferenceImpl
 * (arity, owner class, name, JVM signature, flags); invoke never reads them.
 */
class FragmentPermissionBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, FragmentPermissionBinding> {

    companion object {
        /**
         * One shared static instance, describing a one-argument reference to bind with flags 0.
         */
        @JvmField
        val bindingFactory: FragmentPermissionBinder = FragmentPermissionBinder(
            1,
            FragmentPermissionBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/mireno/app/databinding/FragmentPermissionBinding;",
            0
        )
    }

    override fun invoke(view: View): FragmentPermissionBinding {
        // The icon must be present, but the binding does not keep it
        ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iconView))
            )
        // findChildViewById searches the root's descendants for the ID; a null result means the
        // layout lacks it, so the elvis throws before any binding is built.
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleView))
            )
        val nextButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.nextButton)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nextButton))
            )
        val skipButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.skipButton)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.skipButton))
            )
        val pulseView = ViewBindings.findChildViewById<PulseView>(view, R.id.pulseView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.pulseView))
            )
        val subTitleView = ViewBindings.findChildViewById<TextView>(view, R.id.subTitleView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subTitleView))
            )
        // The unchecked cast needs the root itself to be a ConstraintLayout, otherwise a
        // ClassCastException follows even though every child was found.
        return FragmentPermissionBinding(
            view as ConstraintLayout,
            titleView,
            nextButton,
            skipButton,
            pulseView,
            subTitleView
        )
    }
}
