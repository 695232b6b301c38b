package employeedetail

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.FragmentEmployeeDetailBinding
import app.databinding.WalkthroughBinding

import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to FragmentEmployeeDetailBinding.bind that can be passed wherever a
 * one-argument View-to-binding function is expected. Arity, owner, name and signature describe
 * that target.
 */
class EmployeeDetailBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, Any?> {

    companion object {
        /**
         * Single shared instance. Arity 1 matches the one View parameter, and the signature string
         * must stay in step with bind's JVM descriptor.
         */
        @JvmField
        val BINDER: EmployeeDetailBinder = EmployeeDetailBinder(1, FragmentEmployeeDetailBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/mireno/app/databinding/FragmentEmployeeDetailBinding;", 0)
    }

    // Looks up every required child view in turn; the first one missing is reported by its resource name.
    override fun invoke(originView: View): FragmentEmployeeDetailBinding {
        // The root is kept unchanged because the final cast and the error lookup both refer back
        // to it.
        val originView1 = originView
        // viewId is reassigned before every lookup, so after any failure it still holds the ID
        // that was not found. The error message at the end relies on this ordering.
        var viewId = 2131362516
        // findChildViewById searches the descendants of the root. The first null result ends the
        // chain, and later IDs are never looked up.
        val lChevron = ViewBindings.findChildViewById<TextView>(originView1, viewId)
        if (lChevron != null) {
            viewId = 2131362517
            val pasteIcon = ViewBindings.findChildViewById<EnvoyButton>(originView1, viewId)
            if (pasteIcon != null) {
                viewId = 2131362518
                val productButtonGroup = ViewBindings.findChildViewById<View>(originView1, viewId)
                if (productButtonGroup != null) {
                    viewId = 2131362519
                    val rChevron = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                    if (rChevron != null) {
                        viewId = 2131362520
                        val secondaryText = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                        if (secondaryText != null) {
                            viewId = 2131362521
                            val retro_manor = ViewBindings.findChildViewById<View>(originView1, viewId)
                            if (retro_manor != null) {
                                viewId = 2131362522
                                val reviewHeaderImage = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                if (reviewHeaderImage != null) {
                                    viewId = 2131362524
                                    // This view must exist but is not handed to the binding. The
                                    // check only enforces that the layout contains it.
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(originView1, viewId) != null) {
                                        viewId = 2131362525
                                        val showAllDirectory = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                        if (showAllDirectory != null) {
                                            viewId = 2131362526
                                            val signupTxt = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                            if (signupTxt != null) {
                                                viewId = 2131362527
                                                val subtitleText = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                                if (subtitleText != null) {
                                                    viewId = 2131362528
                                                    val simplexAvatar = ViewBindings.findChildViewById<ImageView>(originView1, viewId)
                                                    if (simplexAvatar != null) {
                                                        viewId = 2131362529
                                                        val simplexTransparent = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                                        if (simplexTransparent != null) {
                                                            viewId = 2131362530
                                                            val skipButton = ViewBindings.findChildViewById<View>(originView1, viewId)
                                                            if (skipButton != null) {
                                                                viewId = 2131362531
                                                                val standardsNotice = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                                                if (standardsNotice != null) {
                                                                    viewId = 2131362532
                                                                    val swatchColor = ViewBindings.findChildViewById<ImageView>(originView1, viewId)
                                                                    if (swatchColor != null) {
                                                                        viewId = 2131362533
                                                                        val trailingIcon = ViewBindings.findChildViewById<ImageView>(originView1, viewId)
                                                                        if (trailingIcon != null) {
                                                                            viewId = 2131362534
                                                                            val switcher = ViewBindings.findChildViewById<EnvoyProgressBar>(originView1, viewId)
                                                                            if (switcher != null) {
                                                                                viewId = 2131362535
                                                                                val tagsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(originView1, viewId)
                                                                                if (tagsRecyclerView != null) {
                                                                                    viewId = 2131362536
                                                                                    val templateCategoriesProgressBar = ViewBindings.findChildViewById<ProgressBar>(originView1, viewId)
                                                                                    if (templateCategoriesProgressBar != null) {
                                                                                        viewId = 2131362537
                                                                                        val templateCategoryAll = ViewBindings.findChildViewById<EnvoyButton>(originView1, viewId)
                                                                                        if (templateCategoryAll != null) {
                                                                                            viewId = 2131362538
                                                                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(originView1, viewId)
                                                                                            if (toolbar != null) {
                                                                                                viewId = 2131363428
                                                                                                // Required like the others, yet not stored in the
                                                                                                // binding.
                                                                                                if (ViewBindings.findChildViewById<TextView>(originView1, viewId) != null) {
                                                                                                    viewId = 2131363927
                                                                                                    // Root of an included layout. It is passed through
                                                                                                    // WalkthroughBinding.bind rather than stored as a
                                                                                                    // plain View, so that binding's own required-view
                                                                                                    // checks also apply.
                                                                                                    val walkthroughView = ViewBindings.findChildViewById<View>(originView1, viewId)
                                                                                                    if (walkthroughView != null) {
                                                                                                        // The root must be a ConstraintLayout, or this cast
                                                                                                        // throws ClassCastException even after every child
                                                                                                        // was found. Constructor arguments are positional,
                                                                                                        // so their order must match the binding's field
                                                                                                        // order exactly.
                                                                                                        return FragmentEmployeeDetailBinding((originView1 as ConstraintLayout), lChevron, pasteIcon, productButtonGroup, rChevron, secondaryText, retro_manor, reviewHeaderImage, showAllDirectory, signupTxt, subtitleText, simplexAvatar, simplexTransparent, skipButton, standardsNotice, swatchColor, trailingIcon, switcher, tagsRecyclerView, templateCategoriesProgressBar, templateCategoryAll, toolbar, WalkthroughBinding.bind(walkthroughView))
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the last assigned ID
        // into its "package:type/name" form, and throws Resources.NotFoundException if the ID is
        // unknown to the resources.
        val viewResourceName = originView1.resources.getResourceName(viewId)
        // Fails outright rather than returning a partially filled binding.
        throw NullPointerException("Missing required view with ID: " + viewResourceName)
    }
}
