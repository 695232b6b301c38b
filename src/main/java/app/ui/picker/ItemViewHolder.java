package app.ui.picker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.userdocument.review.ReviewClickListener;

import bindings.ItemBinding;

/**
 * View holder for one item of a {@link PickerAdapter}.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

  public final @NonNull PickerAdapter item;
  public final @NonNull ItemBinding binding;

  /**
   * @param adapter The adapter the item belongs to.
   * @param binding The item's views.
   */
  public ItemViewHolder(final @NonNull PickerAdapter adapter, final ItemBinding binding) {
    super(binding.root);
    item = adapter;
    this.binding = binding;
    itemView.setOnClickListener(new ReviewClickListener(2, adapter, this));
  }
}
