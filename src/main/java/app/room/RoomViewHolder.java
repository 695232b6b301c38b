/*
 * A RecyclerView view holder that only passes its item view to the base class.
 */
package app.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RoomViewHolder extends RecyclerView.ViewHolder {
    public RoomViewHolder(View view) {
        super(view);
    }
}
