/*
 * Binds a delivery details screen under a ConstraintLayout root. It holds six item line views, an
 * action button, a progress bar and an image, nine required children in all. inflate inflates the
 * layout and passes the root to bind. bind resolves the children by id in a fixed order, throws
 * naming the first one missing, and otherwise hands all nine to the constructor. Each field is
 * final and holds the view found for its id when the binding was made.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout fragment_delivery_details.xml.
 */
public final class FragmentDeliveryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLineTextView lineView1;

  @NonNull
  public final EnvoyButton button3;

  @NonNull
  public final ItemLineTextView lineView2;

  @NonNull
  public final EnvoyProgressBar progressBar5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ItemLineTextView lineView3;

  @NonNull
  public final ItemLineTextView lineView4;

  @NonNull
  public final ItemLineTextView lineView5;

  @NonNull
  public final ItemLineTextView lineView6;

  /**
   * Parameters follow the field declaration order, with button3, progressBar5 and imageView
   * between lineView2 and lineView3. Six parameters share the ItemLineTextView type, so a caller
   * that bypasses bind and swaps two of them still compiles but binds the wrong rows.
   */
  public FragmentDeliveryDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLineTextView lineView1, @NonNull EnvoyButton button3, @NonNull ItemLineTextView lineView2, @NonNull EnvoyProgressBar progressBar5, @NonNull ImageView imageView, @NonNull ItemLineTextView lineView3, @NonNull ItemLineTextView lineView4, @NonNull ItemLineTextView lineView5, @NonNull ItemLineTextView lineView6) {
    this.rootView = rootView;
    this.lineView1 = lineView1;
    this.button3 = button3;
    this.lineView2 = lineView2;
    this.progressBar5 = progressBar5;
    this.imageView = imageView;
    this.lineView3 = lineView3;
    this.lineView4 = lineView4;
    this.lineView5 = lineView5;
    this.lineView6 = lineView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind casts. Attaching
    // afterwards by hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delivery_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is not the numeric order of the line views. For example, if line_view1,
    // button_3 and line_view2 are found but progress_bar_5 is absent, the exception names
    // progress_bar_5, even when line_view3 through line_view6 are missing too.
    missingId: {
      id = R.id.line_view1;
      ItemLineTextView lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.button_3;
      EnvoyButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.line_view2;
      ItemLineTextView lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.progress_bar_5;
      EnvoyProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line_view3;
      ItemLineTextView lineView3 = ViewBindings.findChildViewById(rootView, id);
      if (lineView3 == null) {
        break missingId;
      }

      id = R.id.line_view4;
      ItemLineTextView lineView4 = ViewBindings.findChildViewById(rootView, id);
      if (lineView4 == null) {
        break missingId;
      }

      id = R.id.line_view5;
      ItemLineTextView lineView5 = ViewBindings.findChildViewById(rootView, id);
      if (lineView5 == null) {
        break missingId;
      }

      id = R.id.line_view6;
      ItemLineTextView lineView6 = ViewBindings.findChildViewById(rootView, id);
      if (lineView6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDeliveryDetailsBinding((ConstraintLayout) rootView, lineView1, button3, lineView2, progressBar5, imageView, lineView3, lineView4, lineView5, lineView6);
    }
    // id still holds the value from the failed step, so the message names exactly one missing
    // view, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
