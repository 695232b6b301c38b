/*
 * Binding shared by layouts with a card root or a constraint root; variant tells getRoot which
 * root class to cast to. inflate builds the account selection dialog as variant 1 without checking
 * its children. bind wraps an existing ConstraintLayout as variant 2, requires only the titleView,
 * and uses the root itself as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mireno.app.R;

public final class CardLayoutBinding implements ViewBinding {

    // Selects which layout this shared binding was created for.
    public final int variant;
    /**
     * Typed ViewGroup so that both a CardView root and a ConstraintLayout root fit.
     */
    public final ViewGroup root;
    public final ViewGroup content;
    public final View label;

    public CardLayoutBinding(ViewGroup root, ViewGroup content, View label, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Variant 0 needs a CardView root and every other value a ConstraintLayout; a root of the
        // wrong class throws ClassCastException.
        switch (variant) {
            case 0:
                return (CardView) root;
            case 1:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Inflates the account selection dialog: its root, the account list as the content and the
     * title as the label (variant 1, a ConstraintLayout root).
     */
    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_account_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Unlike bind, these findViewById results are not checked, so content or label is null
        // when the dialog layout lacks that id.
        return new CardLayoutBinding(root, root.findViewById(R.id.account_list), root.findViewById(R.id.titleView), 1);
    }

    public static CardLayoutBinding bind(View rootView) {
        ConstraintLayout cardView = (ConstraintLayout) rootView;
        // Only the title is required; its absence throws NullPointerException naming the titleView
        // resource.
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
        if (label == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleView)));
        }
        // The root is passed as both root and content, so content is the whole layout here, not a
        // list.
        return new CardLayoutBinding(cardView, cardView, label, 2);
    }
}
