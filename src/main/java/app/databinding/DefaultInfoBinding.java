/*
 * Binds the info screen layout: a ConstraintLayout root holding a scroll view, a header, text
 * lines, two buttons, a toolbar and an inner ConstraintLayout. Both inflate forms create the view
 * tree and hand it to bind. bind resolves sixteen ids in order and builds the binding only when
 * each one is found, so a binding never holds a null field. A missing id ends binding with a
 * NullPointerException naming that id, and no partial binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout activity_info.xml.
 */
public final class DefaultInfoBinding implements ViewBinding {
  /**
   * Outer root. contentLayout2 is a second ConstraintLayout found inside it and is a separate
   * view, not this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyButton button;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ItemLineTextView firstInfoLine;

  @NonNull
  public final ItemLineTextView secondInfoLine;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EnvoyProgressBar progressBar4;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView secondInfoText;

  @NonNull
  public final EnvoyToolbar toolbar4;

  /**
   * thirdInfoText2 and thirdInfoLine2 map to the suffixed ids third_info_text_2 and
   * third_info_line_2; this class has no unsuffixed third fields.
   */
  @NonNull
  public final TextView thirdInfoText2;

  @NonNull
  public final ConstraintLayout contentLayout2;

  @NonNull
  public final ItemLineTextView thirdInfoLine2;

  @NonNull
  public final ItemLineTextView fourthInfoLine;

  /**
   * Second EnvoyButton besides button. Both share a type, so only the constructor's argument order
   * keeps them apart.
   */
  @NonNull
  public final EnvoyButton primaryButton;

  @NonNull
  public final ItemLineTextView fifthInfoLine;

  @NonNull
  public final ItemLineTextView sixthInfoLine;

  public DefaultInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyButton button, @NonNull TextView headerText, @NonNull ItemLineTextView firstInfoLine, @NonNull ItemLineTextView secondInfoLine, @NonNull ScrollView scrollView, @NonNull EnvoyProgressBar progressBar4, @NonNull TextView firstInfoText, @NonNull TextView secondInfoText, @NonNull EnvoyToolbar toolbar4, @NonNull TextView thirdInfoText2, @NonNull ConstraintLayout contentLayout2, @NonNull ItemLineTextView thirdInfoLine2, @NonNull ItemLineTextView fourthInfoLine, @NonNull EnvoyButton primaryButton, @NonNull ItemLineTextView fifthInfoLine, @NonNull ItemLineTextView sixthInfoLine) {
    this.rootView = rootView;
    this.button = button;
    this.headerText = headerText;
    this.firstInfoLine = firstInfoLine;
    this.secondInfoLine = secondInfoLine;
    this.scrollView = scrollView;
    this.progressBar4 = progressBar4;
    this.firstInfoText = firstInfoText;
    this.secondInfoText = secondInfoText;
    this.toolbar4 = toolbar4;
    this.thirdInfoText2 = thirdInfoText2;
    this.contentLayout2 = contentLayout2;
    this.thirdInfoLine2 = thirdInfoLine2;
    this.fourthInfoLine = fourthInfoLine;
    this.primaryButton = primaryButton;
    this.fifthInfoLine = fifthInfoLine;
    this.sixthInfoLine = sixthInfoLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root for bind. Attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All sixteen lookups sit in one labeled block that shares id, so every failure exits to the
    // same throw with id set to the view that was not found.
    missingId: {
      id = R.id.button;
      EnvoyButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.first_info_line;
      ItemLineTextView firstInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoLine == null) {
        break missingId;
      }

      id = R.id.second_info_line;
      ItemLineTextView secondInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoLine == null) {
        break missingId;
      }

      // scroll_view is looked up like any other child, so it must be a descendant of the root, not
      // the root itself.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar_4;
      EnvoyProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.first_info_text;
      TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }

      id = R.id.second_info_text;
      TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoText == null) {
        break missingId;
      }

      id = R.id.toolbar_4;
      EnvoyToolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      id = R.id.third_info_text_2;
      TextView thirdInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText2 == null) {
        break missingId;
      }

      // Requested as a ConstraintLayout, so the result of findChildViewById is cast to that type,
      // and a different view class at this id throws ClassCastException.
      id = R.id.content_layout_2;
      ConstraintLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.third_info_line_2;
      ItemLineTextView thirdInfoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoLine2 == null) {
        break missingId;
      }

      id = R.id.fourth_info_line;
      ItemLineTextView fourthInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthInfoLine == null) {
        break missingId;
      }

      id = R.id.primary_button;
      EnvoyButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.fifth_info_line;
      ItemLineTextView fifthInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (fifthInfoLine == null) {
        break missingId;
      }

      // Last lookup; once it passes, all sixteen views are non-null.
      id = R.id.sixth_info_line;
      ItemLineTextView sixthInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (sixthInfoLine == null) {
        break missingId;
      }

      // Fields are passed in declaration order, and the root must be a ConstraintLayout or the
      // cast throws.
      return new DefaultInfoBinding((ConstraintLayout) rootView, button, headerText, firstInfoLine, secondInfoLine, scrollView, progressBar4, firstInfoText, secondInfoText, toolbar4, thirdInfoText2, contentLayout2, thirdInfoLine2, fourthInfoLine, primaryButton, fifthInfoLine, sixthInfoLine);
    }
    // For example, with primary_button absent this reads Missing required view with ID:
    // com.mireno.app:id/primary_button, and fifth_info_line and sixth_info_line are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
