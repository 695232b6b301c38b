package app.host.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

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
     * loaded, and that same drawable is also passed to f, d and e.
     */
    public final void bindImage(Context context, Object obj) {
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.delivery_profile_icon);
        ImageView imageView = this.settingsView.getBinding().icon;
        if (obj == null) {
            obj = drawable;
        }
        // Loader and request use the image view's context, not the context argument.
        k.f imageLoader = k.a_2.a(imageView.getContext());
        v.h imageRequestBuilder = new v.h(imageView.getContext());
        imageRequestBuilder.c = obj;
        imageRequestBuilder.i(imageView);
        imageRequestBuilder.b();
        imageRequestBuilder.f(drawable);
        imageRequestBuilder.d(drawable);
        imageRequestBuilder.e(drawable);
        v.j build = imageRequestBuilder.a();
        ((k.o_2) imageLoader).b(build);
    }
}
