/*
 * Builds the attachment screen's binding from an inflated root, looking up nine child views in a
 * fixed order. Each lookup runs only after the previous one succeeded, and missingId always holds
 * the id being sought. So the first absent view ends the chain, and its resource name goes into a
 * NullPointerException. Only the root and five of the views are kept in the binding; the rest just
 * have to exist.
 */
package attachment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentUserDocAttachmentBinding
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyToolbar
import com.google.android.material.button.MaterialButton

// Binds the attachment layout; throws naming the first required view that is missing.
class DocAttachmentBindingFunction : (View) -> FragmentUserDocAttachmentBinding {
  override fun invoke(p0: View): FragmentUserDocAttachmentBinding {
    var missingId: Int
    missingId = R.id.btn_cancel
    val btnCancel =
      ViewBindings.findChildViewById<MaterialButton>(p0, R.id.btn_cancel.also { missingId = it } )
    if (btnCancel != null) {
      missingId = R.id.btn_save
      val btnSave = ViewBindings.findChildViewById<MaterialButton>(p0, R.id.btn_save.also { missingId = it } )
      if (btnSave != null) {
        missingId = R.id.doc_info
        // For example, if doc_info is absent, missingId is left at R.id.doc_info, the inner ifs
        // are skipped and the message names that id's resource.
        val docInfo = ViewBindings.findChildViewById<TextView>(p0, R.id.doc_info.also { missingId = it } )
        if (docInfo != null) {
          missingId = R.id.iv_edit
          val ivEdit = ViewBindings.findChildViewById<ImageView>(p0, R.id.iv_edit.also { missingId = it } )
          if (ivEdit != null) {
            missingId = R.id.rescanBtn
            val rescanBtn = ViewBindings.findChildViewById<MaterialButton>(p0, R.id.rescanBtn.also { missingId = it } )
            if (rescanBtn != null) {
              missingId = R.id.toolbar
              val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(p0, R.id.toolbar.also { missingId = it } )
              if (toolbar != null) {
                missingId = R.id.tv_toolbar_title
                val tvToolbarTitle = ViewBindings.findChildViewById<ImageView>(p0, R.id.tv_toolbar_title.also { missingId = it } )
                if (tvToolbarTitle != null) {
                  missingId = R.id.userdoc_base_info
                  val userdocBaseInfo = ViewBindings.findChildViewById<ConstraintLayout>(p0, R.id.userdoc_base_info.also { missingId = it } )
                  if (userdocBaseInfo != null) {
                    missingId = R.id.userdoc_doc_info
                    val userdocDocInfo = ViewBindings.findChildViewById<ConstraintLayout>(p0, R.id.userdoc_doc_info.also { missingId = it } )
                    if (userdocDocInfo != null) {
                      // The root must be a ConstraintLayout; any other type throws
                      // ClassCastException here rather than the missing-view error.
                      return FragmentUserDocAttachmentBinding(p0 as ConstraintLayout, btnCancel, btnSave, docInfo, rescanBtn, toolbar)
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException if the id has none.
    val missingResourceName = p0.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }

  /**
   * BINDER is one shared instance, which works because the function keeps no state between calls.
   */
  companion object {
    @JvmField
    val BINDER : (View) -> FragmentUserDocAttachmentBinding = DocAttachmentBindingFunction()
  }
}
