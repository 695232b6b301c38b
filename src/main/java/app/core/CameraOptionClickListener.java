/*
 * Handles the camera choice in a photo dialog. It reports the typed caption, closes the dialog,
 * records the camera screen in analytics, and opens PhotoActivity with the requested lens
 * direction, expecting a result.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics2.AnalyticsTracker;

import app.base.BaseTrackedActivity;

import app.base.BaseFragment;

import app.zalrero.AnnotationMapHolder;

import com.mireno.app.ui.screens.photo.PhotoActivity;

public final class CameraOptionClickListener implements View.OnClickListener {
    public final PhotoDialogListener listener;
    public final AnnotationMapHolder host;
    public final TextView input;
    public final Dialog dialog;
    public final int cameraLensFacing;

    public CameraOptionClickListener(PhotoDialogListener listener, TextView input, Dialog dialog, AnnotationMapHolder host, int cameraLensFacing) {
        this.listener = listener;
        this.input = input;
        this.dialog = dialog;
        this.host = host;
        this.cameraLensFacing = cameraLensFacing;
    }

    @Override
    public final void onClick(View v) {
        // A null listener skips only the caption callback; the dialog still closes and the camera
        // still opens.
        if (this.listener != null) {
            this.listener.onCaptionConfirmed(this.input.getText().toString());
        }
        this.dialog.dismiss();
        BaseTrackedActivity baseActivity = (BaseTrackedActivity) this.host.activity;
        ((AnalyticsTracker) baseActivity.getAnalytics()).setCurrentScreen("photo_camera");
        Intent startIntent = new Intent(baseActivity, PhotoActivity.class);
        // The lens value is passed through unchanged as an int extra.
        startIntent.putExtra("com.mireno.app.CAMERA_LENS_FACING", this.cameraLensFacing);
        // When the host has a fragment, the request goes through it so that the fragment receives
        // the result for request code 1001; otherwise the activity starts it.
        Fragment currentFragment = (BaseFragment) this.host.fragment;
        if (currentFragment != null) {
            currentFragment.startActivityForResult(startIntent, 1001);
        } else {
            baseActivity.startActivityForResult(startIntent, 1001);
        }
    }
}
