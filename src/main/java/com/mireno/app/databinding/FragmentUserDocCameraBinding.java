/*
 * Turns the fragment_user_doc_camera layout into an object with typed fields for six views,
 * including a CameraX PreviewView, under a ConstraintLayout root. bind finds them by id in a fixed
 * order and throws at the first missing one; the constructor then stores each and copies four into
 * second fields, so both names reach one object.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout fragment_user_doc_camera.xml.
 */
public final class FragmentUserDocCameraBinding implements ViewBinding {
  /**
   * Reached through getRoot; the cast in bind throws ClassCastException if the root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageView view12;

  /**
   * Has no second field; only the view2 name reaches it.
   */
  @NonNull
  public final ImageView view2;

  /**
   * The CameraX PreviewView found by id view3; it has no second field.
   */
  @NonNull
  public final PreviewView view3;

  @NonNull
  public final TextView view4;

  /** The document title (view4) under the name the camera screen reads. */
  @NonNull
  public final TextView documentTitle;

  /** The capture area (layout2), its camera icon (view12) and the cancel button (button2) under the camera screen's names. */
  @NonNull
  public final ConstraintLayout captureButton;

  @NonNull
  public final ImageView takePictureIcon;

  @NonNull
  public final ImageButton cancelButton;

  /**
   * Takes six views; the four alias fields are copied from these parameters here, so they always
   * match the fields they repeat.
   */
  public FragmentUserDocCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout2, @NonNull ImageButton button2, @NonNull ImageView view12, @NonNull ImageView view2, @NonNull PreviewView view3, @NonNull TextView view4) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.button2 = button2;
    this.view12 = view12;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.documentTitle = view4;
    this.captureButton = layout2;
    this.takePictureIcon = view12;
    this.cancelButton = button2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDocCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDocCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives the root its layout params without attaching it; addView attaches it when
    // attachToParent is true and throws NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.fragment_user_doc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDocCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result breaks out with id still set to the view sought, so the message below names
    // the first missing one in this order.
    missingId: {
      id = R.id.layout_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.button_2;
      ImageButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The id view1_2 fills view12 and, through the constructor, takePictureIcon.
      id = R.id.view1_2;
      ImageView view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      PreviewView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      TextView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new FragmentUserDocCameraBinding((ConstraintLayout) rootView, layout2, button2, view12, view2, view3, view4);
    }
    // getResourceName yields the full name of the missing id, such as one ending in id/view1_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
