/*
 * A click listener whose constructor picks its behaviour by setting kind. With kind 0, onClick
 * passes id to the owner function of a PreferenceAdapter. With any other kind, it hands id, a
 * Bundle and the clicked view to Navigation.b.
 */
package app.host.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function1;

public final class RowClickListener implements View.OnClickListener {
    /**
     * The adapter constructor sets 0 and the Bundle constructor sets 1. onClick treats every value
     * other than 0 the same as 1.
     */
    public final int kind;
    public final int id;
    /**
     * Holds either the PreferenceAdapter or the Bundle, matching kind, and onClick casts it
     * according to kind.
     */
    public final Object payload;

    public RowClickListener(int i, Bundle bundle) {
        this.kind = 1;
        this.id = i;
        this.payload = bundle;
    }

    public RowClickListener(PreferenceAdapter preferenceAdapter, int i) {
        this.kind = 0;
        this.payload = preferenceAdapter;
        this.id = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PreferenceAdapter preferenceAdapter = (PreferenceAdapter) this.payload;
                Function1 function1 = preferenceAdapter.owner;
                Integer num = this.id;
                function1.invoke(num);
                return;
            default:
                Navigation.b(this.id, (Bundle) this.payload, view);
                return;
        }
    }
}
