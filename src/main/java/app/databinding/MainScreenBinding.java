/*
 * Plain holder for one screen's views, all passed in already found: buttons, images, text, a
 * progress bar, a toolbar, a footer, and a nested ImageBinding for the header. It does no
 * inflation or lookup, so the builder must make sure none of them are null. getRoot returns the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;

public final class MainScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EnvoyButton actionButton;
    public final ImageView leadingImage;
    public final ImageView trailingImage;
    public final LinearLayout contentLayout;
    public final EnvoyProgressBar progressBar;
    public final TextView titleView;
    /**
     * Nested binding whose own getRoot returns the header's ImageView.
     */
    public final ImageBinding headerBinding;
    public final TextView subtitleView;
    public final Toolbar toolbar;
    public final View footerView;

    /**
     * Argument order differs from field order: subtitleView and toolbar come before headerBinding,
     * and footerView comes last.
     */
    public MainScreenBinding(ConstraintLayout rootView, EnvoyButton actionButton, ImageView leadingImage, ImageView trailingImage, LinearLayout contentLayout, EnvoyProgressBar progressBar, TextView titleView, TextView subtitleView, Toolbar toolbar, ImageBinding headerBinding, View footerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.headerBinding = headerBinding;
        this.footerView = footerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
