/*
 * A RecyclerView row holder over a SettingsView that keeps the PreferenceAdapter it was created
 * with. bindImage first resolves the default profile drawable. It then queues a Coil request that
 * loads the given data into the row's settings icon.
 */
package app.host.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.mireno.app.R;
import com.mireno.app.ui.views.SettingsView;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final PreferenceAdapter presenter;
    public final SettingsView settingsView;

    public SettingsViewHolder(PreferenceAdapter preferenceAdapter, SettingsView settingsView) {
        super(settingsView);
        this.presenter = preferenceAdapter;
        this.settingsView = settingsView;
    }

    /**
     * Loads obj into the row icon. When obj is null, the default profile drawable itself is
     * loaded, and that same drawable is also the placeholder, error and fallback image.
     */
    public final void bindImage(Context context, Object obj) {
        // The drawable is resolved again on every bind, before the null check, because the request
        // below uses it as its placeholder, error and fallback even when obj is not null.
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.delivery_profile_icon);
        ImageView imageView = this.settingsView.getBinding().settingsIcon;
        if (obj == null) {
            obj = drawable;
        }
        // The loader and the builder use the ImageView's context. The context argument is used
        // only to resolve the drawable.
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(obj);
        imageRequestBuilder.target(imageView);
        imageRequestBuilder.placeholder(drawable);
        imageRequestBuilder.error(drawable);
        imageRequestBuilder.fallback(drawable);
        ImageRequest build = imageRequestBuilder.build();
        // enqueue runs the request asynchronously, so the icon changes after bindImage has
        // returned.
        imageLoader.enqueue(build);
    }
}
