/*
 * Turns an inflated employee-detail root view into a FragmentEmployeeDetailBinding. BINDER is one
 * shared function object that can be passed wherever a View-to-binding function is expected.
 * Calling it runs invoke, which resolves each child by id under the root and passes the found
 * views to the binding constructor in a fixed order. The included walkthrough layout is wrapped in
 * its own WalkthroughBinding. No state is kept between calls, so the same instance can bind any
 * number of roots, and a failed lookup ends in a NullPointerException rather than a partial
 * binding.
 */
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

import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl so the instance carries the given arity, owning class, name,
 * signature and flags as metadata while also being callable as a one-argument function of View.
 */
class EmployeeDetailBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, Any?> {

    companion object {
        /**
         * Arity 1, owner FragmentEmployeeDetailBinding and the bind signature describe the static
         * bind method this reference names; flags 0 are passed through unchanged. It is built once
         * when the companion is initialised and shared by every caller.
         */
        @JvmField
        val BINDER: EmployeeDetailBinder = EmployeeDetailBinder(1, FragmentEmployeeDetailBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/mireno/app/databinding/FragmentEmployeeDetailBinding;", 0)
    }

    // Looks up every required child view in turn; the first one missing is reported by its resource name.
    override fun invoke(originView: View): FragmentEmployeeDetailBinding {
        // All lookups below search under this root, and the same root is later handed to the
        // binding as its top-level layout.
        val originView1 = originView
        // viewId is reassigned just before each lookup, so when a check fails it still holds the
        // id that was not found, and the error path at the end relies on that. For example, if
        // paste_icon is absent, viewId equals R.id.paste_icon when control falls out of the
        // nesting.
        var viewId = R.id.view_id
        // Each lookup is typed to the class the binding constructor expects for that slot.
        val lChevron = ViewBindings.findChildViewById<TextView>(originView1, viewId)
        if (lChevron != null) {
            viewId = R.id.paste_icon
            val pasteIcon = ViewBindings.findChildViewById<EnvoyButton>(originView1, viewId)
            if (pasteIcon != null) {
                viewId = R.id.product_button_group
                // product_button_group, retro_manor and skip_button are taken as plain View, so
                // any view type carrying those ids passes the check.
                val productButtonGroup = ViewBindings.findChildViewById<View>(originView1, viewId)
                if (productButtonGroup != null) {
                    viewId = R.id.r_chevron
                    val rChevron = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                    if (rChevron != null) {
                        viewId = R.id.secondary_text
                        val secondaryText = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                        if (secondaryText != null) {
                            viewId = R.id.retro_manor
                            val retro_manor = ViewBindings.findChildViewById<View>(originView1, viewId)
                            if (retro_manor != null) {
                                viewId = R.id.review_header_image
                                val reviewHeaderImage = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                if (reviewHeaderImage != null) {
                                    viewId = R.id.view_id_2
                                    // view_id_2 is only checked for presence: its result is
                                    // neither kept nor passed to the binding, yet its absence
                                    // still aborts the bind.
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(originView1, viewId) != null) {
                                        viewId = R.id.show_all_directory
                                        val showAllDirectory = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                        if (showAllDirectory != null) {
                                            viewId = R.id.signup_txt
                                            val signupTxt = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                            if (signupTxt != null) {
                                                viewId = R.id.subtitle_text_2
                                                val subtitleText = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                                if (subtitleText != null) {
                                                    viewId = R.id.simplex_avatar
                                                    // simplex_avatar, swatch_color and trailing_icon are
                                                    // looked up as ImageView, while most other text-like
                                                    // slots, including review_header_image, are
                                                    // TextView.
                                                    val simplexAvatar = ViewBindings.findChildViewById<ImageView>(originView1, viewId)
                                                    if (simplexAvatar != null) {
                                                        viewId = R.id.simplex_transparent
                                                        val simplexTransparent = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                                        if (simplexTransparent != null) {
                                                            viewId = R.id.skip_button
                                                            val skipButton = ViewBindings.findChildViewById<View>(originView1, viewId)
                                                            if (skipButton != null) {
                                                                viewId = R.id.standards_notice
                                                                val standardsNotice = ViewBindings.findChildViewById<TextView>(originView1, viewId)
                                                                if (standardsNotice != null) {
                                                                    viewId = R.id.swatch_color
                                                                    val swatchColor = ViewBindings.findChildViewById<ImageView>(originView1, viewId)
                                                                    if (swatchColor != null) {
                                                                        viewId = R.id.trailing_icon
                                                                        val trailingIcon = ViewBindings.findChildViewById<ImageView>(originView1, viewId)
                                                                        if (trailingIcon != null) {
                                                                            viewId = R.id.switcher
                                                                            // switcher is looked up as an EnvoyProgressBar,
                                                                            // while template_categories_progress_bar further
                                                                            // down is a plain ProgressBar, and each fills its
                                                                            // own constructor slot.
                                                                            val switcher = ViewBindings.findChildViewById<EnvoyProgressBar>(originView1, viewId)
                                                                            if (switcher != null) {
                                                                                viewId = R.id.tags_recycler_view
                                                                                val tagsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(originView1, viewId)
                                                                                if (tagsRecyclerView != null) {
                                                                                    viewId = R.id.template_categories_progress_bar
                                                                                    val templateCategoriesProgressBar = ViewBindings.findChildViewById<ProgressBar>(originView1, viewId)
                                                                                    if (templateCategoriesProgressBar != null) {
                                                                                        viewId = R.id.template_category_all
                                                                                        val templateCategoryAll = ViewBindings.findChildViewById<EnvoyButton>(originView1, viewId)
                                                                                        if (templateCategoryAll != null) {
                                                                                            viewId = R.id.toolbar_6
                                                                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(originView1, viewId)
                                                                                            if (toolbar != null) {
                                                                                                viewId = R.id.view_id_3
                                                                                                // Like view_id_2, view_id_3 is required but
                                                                                                // discarded once found.
                                                                                                if (ViewBindings.findChildViewById<TextView>(originView1, viewId) != null) {
                                                                                                    viewId = R.id.included_view
                                                                                                    // included_view is the root of an included layout.
                                                                                                    // It is found as a plain View here and passed to
                                                                                                    // WalkthroughBinding.bind rather than stored
                                                                                                    // directly.
                                                                                                    val walkthroughView = ViewBindings.findChildViewById<View>(originView1, viewId)
                                                                                                    if (walkthroughView != null) {
                                                                                                        // Reached only when every lookup succeeded. The root
                                                                                                        // is cast to ConstraintLayout, so a root of another
                                                                                                        // type throws ClassCastException here even though
                                                                                                        // all children were present. Arguments follow the
                                                                                                        // lookup order, minus the two presence-only ids, and
                                                                                                        // the walkthrough view is passed already wrapped.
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

        // Reached only when some lookup returned null, since every success path returns above.
        // getResourceName turns the integer id into its package:type/entry form for the message,
        // and it throws Resources.NotFoundException if the id is unknown to these resources.
        val viewResourceName = originView1.resources.getResourceName(viewId)
        // The method throws instead of returning null, so callers of invoke never receive a
        // partially bound result.
        throw NullPointerException("Missing required view with ID: " + viewResourceName)
    }
}
