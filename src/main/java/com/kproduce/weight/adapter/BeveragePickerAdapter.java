/*
 * Shows drink types for picking one, tracking the chosen type as a string. The constructor and
 * setItems copy the given list into an adapter-owned list, so later edits to the caller's list
 * don't change the rows. Binding highlights the row whose type equals the selection. A tap stores
 * the new selection, redraws every row so the old highlight clears, then reports the choice.
 */
package com.kproduce.weight.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrinkTypes;

public class BeveragePickerAdapter extends RecyclerView.Adapter<BeveragePickerAdapter.PickerViewHolder> {

  public interface PickerClickListener {
    void onClick(String drinkType);
  }

  /**
   * Final and owned here; setItems clears and refills it in place instead of replacing it.
   */
  public final List<String> items = new ArrayList<>();
  public String selected;
  public final PickerClickListener clickListener;

  public BeveragePickerAdapter(List<String> items, String selected,
                               PickerClickListener clickListener) {
    if (items != null) this.items.addAll(items);
    this.selected = selected;
    this.clickListener = clickListener;
  }

  @NonNull @Override public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_beverage_picker, parent, false);
    return new PickerViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull PickerViewHolder holder, int position) {
    String drinkType = items.get(position);
    DrinkTypes.DrinkType info = DrinkTypes.findDrinkType(drinkType);

    holder.iconView.setImageResource(info.iconRes);
    holder.nameView.setText(info.labelRes);

    // A null selection matches no row, so nothing is highlighted until a tap.
    boolean isSelected = drinkType.equals(selected);
    holder.iconContainer.setBackgroundResource(isSelected
        ? R.drawable.bg_beverage_grid_item_selected
        : R.drawable.bg_beverage_grid_item);
    holder.nameView.setTextColor(holder.itemView.getResources().getColor(isSelected
        ? R.color.drink_color : R.color.text_black_color));
    // Bold is applied to every row, selected or not.
    holder.nameView.setTypeface(null, Typeface.BOLD);

    holder.itemView.setOnClickListener(v -> selectItem(drinkType, v));
  }

  private void selectItem(String drinkType, View view) {
    this.selected = drinkType;
    // A full refresh is needed because the previously selected row must lose its highlight, and
    // its position isn't stored.
    notifyDataSetChanged();
    // Fires after the redraw is requested; a null listener means selection only changes visually.
    if (clickListener != null) clickListener.onClick(drinkType);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * A null list leaves the adapter empty rather than failing.
   */
  public void setItems(List<String> items) {
    this.items.clear();
    if (items != null) this.items.addAll(items);
    notifyDataSetChanged();
  }

  public static final class PickerViewHolder extends RecyclerView.ViewHolder {
    public final View iconContainer;
    public final ImageView iconView;
    public final TextView nameView;

    public PickerViewHolder(@NonNull View itemView) {
      super(itemView);
      iconContainer = itemView.findViewById(R.id.icon_container);
      iconView = itemView.findViewById(R.id.iv_icon);
      nameView = itemView.findViewById(R.id.tv_name);
    }
  }
}
