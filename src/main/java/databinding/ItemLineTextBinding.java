/*
 * Holds direct references to the views of the item_line_text row layout, so callers do not repeat
 * lookups. inflate adds the layout's views into the given parent, and bind then finds each
 * required child by ID under that parent. The first missing child stops the lookup and raises an
 * exception that names its resource ID. The footerEditText, editText and itemContainer fields are
 * aliases that hold the same objects as footerEditTextView and the root, so a change made through
 * any of these names reaches the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout item_line_text.xml.
 */
public final class ItemLineTextBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the view that bind was given; when
   * inflate built the binding, that view is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final View arrowClickView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView endTextView;

  /**
   * The constructor also stores this view in footerEditText and editText, so all three fields
   * point at one EditText.
   */
  @NonNull
  public final EditText footerEditTextView;

  /** The footer field under the names the visitor sign-in and report screens read. */
  @NonNull
  public final EditText footerEditText;

  @NonNull
  public final EditText editText;

  /** The whole row, which takes the item's clicks. */
  @NonNull
  public final View itemContainer;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final TextView headerTextView;

  /**
   * Seven views come in but eleven fields are set, because footerEditText, editText and
   * itemContainer are filled from footerEditTextView and rootView rather than from parameters of
   * their own.
   */
  public ItemLineTextBinding(@NonNull View rootView, @NonNull ImageView arrowView, @NonNull View arrowClickView, @NonNull View dividerView, @NonNull TextView endTextView, @NonNull EditText footerEditTextView, @NonNull TextView footerTextView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.arrowClickView = arrowClickView;
    this.dividerView = dividerView;
    this.endTextView = endTextView;
    this.footerEditTextView = footerEditTextView;
    this.footerEditText = footerEditTextView;
    this.editText = footerEditTextView;
    this.itemContainer = rootView;
    this.footerTextView = footerTextView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout goes straight into parent, and parent becomes the binding's root, so a null
    // parent would leave nothing to search and is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent, so bind
    // searches parent and the returned view is not needed.
    inflater.inflate(R.layout.item_line_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemLineTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it searches, so when a view is missing, break leaves the block
    // with id still holding the failed ID, and the code after the block turns that ID into the
    // message.
    missingId: {
      id = R.id.found_view_4;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.found_view_5;
      View arrowClickView = ViewBindings.findChildViewById(rootView, id);
      if (arrowClickView == null) {
        break missingId;
      }

      id = R.id.found_view_6;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.found_view_7;
      TextView endTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTextView == null) {
        break missingId;
      }

      id = R.id.found_view_8;
      EditText footerEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerEditTextView == null) {
        break missingId;
      }

      id = R.id.found_view_9;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.found_view_10;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new ItemLineTextBinding(rootView, arrowView, arrowClickView, dividerView, endTextView, footerEditTextView, footerTextView, headerTextView);
    }
    // getResourceName gives the full resource name, so a missing found_view_6, for example, yields
    // a message ending in id/found_view_6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
