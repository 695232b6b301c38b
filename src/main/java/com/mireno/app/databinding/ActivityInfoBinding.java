/*
 * Holds typed references to the views of the activity_info layout in two groups. Eighteen final
 * fields are passed to the constructor, and sixteen more, read by the announcement screen, are
 * filled in only by bind after construction. inflate creates the tree and calls bind, which looks
 * up thirty-one views by id and stops at the first missing one with a NullPointerException naming
 * it. Otherwise bind constructs the binding and then assigns the announcement fields. Three of
 * those fields reuse constructor views instead of separate lookups, so code reading toolbar and
 * code reading toolbar4, for example, act on one view.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * After bind this is the same view as secondaryButton.
   */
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

  /**
   * After bind this is shared with progressBar.
   */
  @NonNull
  public final EnvoyProgressBar progressBar4;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView secondInfoText;

  /**
   * After bind this is shared with toolbar, so a title or navigation change made through either
   * name shows on the one toolbar.
   */
  @NonNull
  public final EnvoyToolbar toolbar4;

  @NonNull
  public final TextView thirdInfoText;

  @NonNull
  public final TextView thirdInfoText2;

  @NonNull
  public final ConstraintLayout contentLayout2;

  /**
   * Unlike the neighbouring info lines, this one is typed as a plain ImageView, so
   * ItemLineTextView methods are not reachable through it.
   */
  @NonNull
  public final ImageView thirdInfoLine;

  @NonNull
  public final ItemLineTextView thirdInfoLine2;

  @NonNull
  public final ItemLineTextView fourthInfoLine;

  @NonNull
  public final EnvoyButton primaryButton;

  @NonNull
  public final ItemLineTextView fifthInfoLine;

  @NonNull
  public final ItemLineTextView sixthInfoLine;

  // The announcement views. toolbar, progressBar and secondaryButton are the views of toolbar4,
  // progressBar4 and button under the names the announcement screen reads.
  @NonNull
  public EnvoyToolbar toolbar;

  @NonNull
  public EnvoyProgressBar progressBar;

  @NonNull
  public EnvoyButton secondaryButton;

  /**
   * This field and the ones after it come from their own lookups in bind, not from aliases. Like
   * toolbar, progressBar and secondaryButton, they are not final.
   */
  @NonNull
  public ConstraintLayout header;

  @NonNull
  public TextView title;

  @NonNull
  public TextView description;

  @NonNull
  public ConstraintLayout stickyType;

  @NonNull
  public TextView status;

  @NonNull
  public EnvoyButton markSafe;

  @NonNull
  public ConstraintLayout details;

  @NonNull
  public ItemLineTextView date;

  @NonNull
  public ItemLineTextView visitors;

  @NonNull
  public ItemLineTextView location;

  @NonNull
  public ItemLineTextView creator;

  @NonNull
  public ItemLineTextView channels;

  @NonNull
  public TextView markedSafe;

  /**
   * Stores only the eighteen final views and touches none of the sixteen announcement fields.
   * Those fields stay null on a binding built through this constructor alone, until bind or the
   * caller assigns them.
   */
  public ActivityInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyButton button, @NonNull TextView headerText, @NonNull ItemLineTextView firstInfoLine, @NonNull ItemLineTextView secondInfoLine, @NonNull ScrollView scrollView, @NonNull EnvoyProgressBar progressBar4, @NonNull TextView firstInfoText, @NonNull TextView secondInfoText, @NonNull EnvoyToolbar toolbar4, @NonNull TextView thirdInfoText, @NonNull TextView thirdInfoText2, @NonNull ConstraintLayout contentLayout2, @NonNull ImageView thirdInfoLine, @NonNull ItemLineTextView thirdInfoLine2, @NonNull ItemLineTextView fourthInfoLine, @NonNull EnvoyButton primaryButton, @NonNull ItemLineTextView fifthInfoLine, @NonNull ItemLineTextView sixthInfoLine) {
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
    this.thirdInfoText = thirdInfoText;
    this.thirdInfoText2 = thirdInfoText2;
    this.contentLayout2 = contentLayout2;
    this.thirdInfoLine = thirdInfoLine;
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
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block runs thirty-one lookups in a fixed order: first the eighteen constructor views,
    // then the thirteen announcement views that have ids of their own. The first null result jumps
    // past the return with id left at the missing view. For example, a layout lacking both header
    // and title reports only header, because header is looked up first.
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

      id = R.id.third_info_text;
      TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      id = R.id.third_info_text_2;
      TextView thirdInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText2 == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      ConstraintLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout2 == null) {
        break missingId;
      }

      // Found as an ImageView, although the neighbouring info lines are ItemLineTextView. A view
      // of another class under third_info_line would fail with a ClassCastException at this
      // assignment, not with the missing-view error.
      id = R.id.third_info_line;
      ImageView thirdInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoLine == null) {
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

      id = R.id.sixth_info_line;
      ItemLineTextView sixthInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (sixthInfoLine == null) {
        break missingId;
      }

      // From here on, the views exist only for the announcement fields. Each one still aborts the
      // whole bind if absent, so the layout must carry them all.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sticky_type;
      ConstraintLayout stickyType = ViewBindings.findChildViewById(rootView, id);
      if (stickyType == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.mark_safe;
      EnvoyButton markSafe = ViewBindings.findChildViewById(rootView, id);
      if (markSafe == null) {
        break missingId;
      }

      id = R.id.details;
      ConstraintLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.date;
      ItemLineTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.visitors;
      ItemLineTextView visitors = ViewBindings.findChildViewById(rootView, id);
      if (visitors == null) {
        break missingId;
      }

      id = R.id.location;
      ItemLineTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.creator;
      ItemLineTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.channels;
      ItemLineTextView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.marked_safe;
      TextView markedSafe = ViewBindings.findChildViewById(rootView, id);
      if (markedSafe == null) {
        break missingId;
      }

      // Builds the binding first and then fills the announcement fields. The three aliases take
      // the constructor's views instead of new lookups, so secondaryButton and button, for
      // instance, are one EnvoyButton.
      ActivityInfoBinding binding = new ActivityInfoBinding((ConstraintLayout) rootView, button, headerText, firstInfoLine, secondInfoLine, scrollView, progressBar4, firstInfoText, secondInfoText, toolbar4, thirdInfoText, thirdInfoText2, contentLayout2, thirdInfoLine, thirdInfoLine2, fourthInfoLine, primaryButton, fifthInfoLine, sixthInfoLine);
      binding.toolbar = toolbar4;
      binding.progressBar = progressBar4;
      binding.secondaryButton = button;
      binding.header = header;
      binding.title = title;
      binding.description = description;
      binding.stickyType = stickyType;
      binding.status = status;
      binding.markSafe = markSafe;
      binding.details = details;
      binding.date = date;
      binding.visitors = visitors;
      binding.location = location;
      binding.creator = creator;
      binding.channels = channels;
      // After this last assignment, every announcement field holds a view that was actually found,
      // so none is null.
      binding.markedSafe = markedSafe;
      return binding;
    }
    // getResourceName gives the id in its full package:type/name form, so the message names the
    // view in the layout instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
