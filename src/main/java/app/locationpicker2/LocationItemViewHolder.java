/*
 * Row holder for one location, keeping the LocationAdapter that created it as parentAdapter. Its
 * title, subtitle and action button are each held in a kotlin Lazy built in the constructor. As a
 * result, each findViewById runs when that view's getter first calls getValue, not when the holder
 * is made. Later getter calls return the same view without searching itemView again.
 */
package app.locationpicker2;

import android.view.View;

import android.widget.TextView;

import app.util2.LazyFactory;
import com.mireno.app.R;
import kotlin.Lazy;

public final class LocationItemViewHolder extends LocationViewHolderBase {
   private final Lazy<View> actionButton;
   public final LocationAdapter parentAdapter;
   private final Lazy<TextView> subtitleLabel;
   private final Lazy<TextView> titleLabel;

   public LocationItemViewHolder(final LocationAdapter parentAdapter, final View itemView) {
      super(itemView);
      this.parentAdapter = parentAdapter;
      // The lambdas capture itemView, so the lookups search this row's own layout and no other.
      this.titleLabel = LazyFactory.synchronizedLazy(() -> itemView.findViewById(R.id.location_title));
      this.subtitleLabel = LazyFactory.synchronizedLazy(() -> itemView.findViewById(R.id.location_subtitle));
      this.actionButton = LazyFactory.synchronizedLazy(() -> itemView.findViewById(R.id.location_action_button));
   }

   /** The location's name. */
   public TextView getTitleLabel() {
      return titleLabel.getValue();
   }

   /** The location's address. */
   public TextView getSubtitleLabel() {
      return subtitleLabel.getValue();
   }

   /** Shown only on the row of the current location. */
   public View getActionButton() {
      return actionButton.getValue();
   }
}
