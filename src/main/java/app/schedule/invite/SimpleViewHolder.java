/*
 * RecyclerView holder that only passes its item view to the base class and adds no fields or
 * binding logic.
 */
package app.schedule.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
