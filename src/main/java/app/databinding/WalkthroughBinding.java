/*
 * Binding shared by several walkthrough-style layouts. The typed constructors fix variant at 0, 1,
 * 3 or 4, the general one lets the caller choose, and getRoot uses variant to pick the root's
 * class. Only variant 4 comes from walkthrough.xml through inflate and bind, which require image,
 * next button, progressBar and title children in that order. The generic fields change meaning per
 * variant; progressBar, for one, holds a progress bar in variant 0, an image in 1, a button in 3
 * and an image button in 4.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.HomeFeatureWalkthroughCarousel;

public final class WalkthroughBinding implements ViewBinding {

    // Selects which layout this shared binding was created for.
    public final int variant;
    public final ViewGroup rootView;
    public final View imageView;
    public final TextView titleView;
    public final View actionView;
    public final View progressBar;

    /**
     * General constructor for layouts without a typed one. variant comes from the caller, so
     * getRoot's cast only succeeds if the root passed matches that variant.
     */
    public WalkthroughBinding(ViewGroup rootView, View imageView, TextView titleView, View actionView, View progressBar, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.progressBar = progressBar;
    }

    /**
     * Variant 0 is the only one with a ScrollView root; imageView and actionView hold text views
     * here.
     */
    public WalkthroughBinding(ScrollView rootView, TextView titleView, TextView imageView, EnvoyProgressBar progressBar, TextView actionView) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.actionView = actionView;
    }

    /**
     * Variant 4, built by bind: the progressBar slot holds the AppCompatImageButton found under
     * R.id.progressBar.
     */
    public WalkthroughBinding(ConstraintLayout rootView, ImageView imageView, AppCompatImageButton actionView, AppCompatImageButton progressBar, TextView titleView) {
        this.variant = 4;
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionView = actionView;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    /**
     * Variant 3: the progressBar slot holds an EnvoyButton, and imageView and actionView hold
     * text.
     */
    public WalkthroughBinding(ConstraintLayout rootView, EnvoyButton progressBar, TextView titleView, TextView imageView, TextView actionView) {
        this.variant = 3;
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.imageView = imageView;
        this.actionView = actionView;
    }

    /**
     * Variant 1: titleView holds an EnvoyButton, which must therefore be a TextView; actionView
     * holds a RecyclerView and progressBar an image.
     */
    public WalkthroughBinding(ConstraintLayout rootView, EnvoyButton titleView, View imageView, RecyclerView actionView, ImageView progressBar) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.actionView = actionView;
        this.progressBar = progressBar;
    }

    /** Inflates walkthrough.xml and binds it like {@link #bind(View)}. */
    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached by hand, so bind receives the layout root; a true flag
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalkthroughBinding bind(View rootView) {
        // id tracks the lookup in progress. When any nested check fails, control falls through to
        // the throw below with id still naming that view; for example, if the image and next
        // button are found but progressBar is not, the message names progressBar.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            // The root is cast only after the image is found, so a missing image is reported
            // before a wrong root type could be.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.nextButton;
            AppCompatImageButton actionView = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.nextButton);
            if (actionView != null) {
                id = R.id.progressBar;
                // This id resolves to an image button here, not a progress indicator, and is
                // stored in the progressBar slot.
                AppCompatImageButton progressBarButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBarButton != null) {
                    id = R.id.titleView;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                    if (titleView != null) {
                        return new WalkthroughBinding(constraintLayout, imageView, actionView, progressBarButton, titleView);
                    }
                }
            }
        }
        // A NullPointerException is also what a caller sees for any missing child, not a null
        // return.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Cases 1 to 5 all cast to ConstraintLayout; variants 2 and 5 can be set only through the
        // general constructor. Any value outside 0 to 5 expects a HomeFeatureWalkthroughCarousel
        // root, and a root of the wrong class throws ClassCastException.
        switch (variant) {
            case 0:
                return (ScrollView) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            default:
                return (HomeFeatureWalkthroughCarousel) rootView;
        }
    }
}
