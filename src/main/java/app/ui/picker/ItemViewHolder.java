package app.ui.picker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import app.databinding.ItemPickerBinding;

/**
 * View holder for one item of a {@link PickerAdapter}.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

  public final @NonNull PickerAdapter adapter;
  public final @NonNull ItemPickerBinding binding;

  /**
   * @param adapter The adapter the item belongs to.
   * @param binding The item's views.
   */
  public ItemViewHolder(final @NonNull PickerAdapter adapter, final ItemPickerBinding binding) {
    super(binding.getRoot());
    this.adapter = adapter;
    this.binding = binding;
    itemView.setOnClickListener(new PickerItemClickListener(adapter, this));
  }
}
