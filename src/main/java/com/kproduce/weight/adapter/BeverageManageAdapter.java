/*
 * Lists drink types in a single state, shown or hidden, fixed for the adapter's lifetime by the
 * constructor flag. Each row gets its icon and label from DrinkTypes.findDrinkType. Each row also
 * has a toggle whose text and tinted rounded background follow that flag. Tapping the toggle hands
 * the row's drink type and the flag to the listener. The adapter changes no data itself; rows
 * change only when setItems supplies a new list.
 */
package com.kproduce.weight.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import java.util.List;

import unnamed.DrinkTypes;
import unnamed.ThemeColors2;

public class BeverageManageAdapter extends RecyclerView.Adapter<BeverageManageAdapter.Holder> {

  public interface ToggleClickListener {
    void onToggleClick(String drinkType, boolean hidden);
  }

  public List<String> items;
  public final boolean hidden;
  public ToggleClickListener toggleListener;

  public BeverageManageAdapter(List<String> items, boolean hidden) {
    this.items = items;
    this.hidden = hidden;
  }

  public void setOnToggleClickListener(ToggleClickListener listener) {
    this.toggleListener = listener;
  }

  @NonNull @Override public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_beverage_manage, parent, false);
    return new Holder(view);
  }

  /**
   * Holders are recycled, so every visual property and the toggle listener are set on each bind.
   */
  @Override public void onBindViewHolder(@NonNull Holder holder, int position) {
    String drinkType = items.get(position);
    DrinkTypes.DrinkType info = DrinkTypes.findDrinkType(drinkType);

    holder.iconView.setImageResource(info.iconRes);
    holder.nameView.setText(info.labelRes);

    // A new rounded drawable is built per bind. The radius is 4 dp converted with display density,
    // e.g. 4 × 2.75 = 11 px on a density-2.75 screen.
    GradientDrawable gd = new GradientDrawable();
    gd.setShape(GradientDrawable.RECTANGLE);
    gd.setCornerRadius(dpToPx(holder.itemView, 4));

    if (hidden) {
      holder.toggleView.setText(R.string.hidden);
      int textColor = holder.itemView.getResources().getColor(R.color.text_black_color, null);
      // Hidden rows keep the RGB of the black text color. The background uses alpha 20 of 255
      // (about 8%) and the text uses alpha 153 (60%).
      gd.setColor(Color.argb(20, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
      holder.toggleView.setTextColor(Color.argb(153, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    } else {
      holder.toggleView.setText(R.string.show);
      int themeColor = ThemeColors2.resolveColor(holder.itemView.getContext(), R.attr.themeColor);
      // Shown rows use the theme color at alpha 25 of 255 (about 10%) for the background, with the
      // text at full theme color.
      gd.setColor(Color.argb(25, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));
      holder.toggleView.setTextColor(themeColor);
    }
    holder.toggleView.setBackground(gd);

    // The lambda captures the drink type bound now, and rebinding a recycled holder replaces it.
    holder.toggleView.setOnClickListener(v -> notifyToggle(drinkType, v));

    // Clears row-level click handling, so the toggle is the row's tap target.
    holder.itemView.setOnClickListener(null);
    holder.itemView.setClickable(false);
    holder.itemView.setFocusable(false);
  }

  /**
   * Reports the adapter-wide hidden flag, the same for every row, and does nothing when no
   * listener is set.
   */
  public final void notifyToggle(String drinkType, View view) {
    if (toggleListener != null) {
      toggleListener.onToggleClick(drinkType, hidden);
    }
  }

  @Override public int getItemCount() {
    // A null list, possible through the constructor or setItems, counts as zero rows.
    return items == null ? 0 : items.size();
  }

  public void setItems(List<String> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * Multiplies by screen density: 4 dp at density 2.0 gives 8.0 px.
   */
  public static float dpToPx(View view, int dp) {
    return dp * view.getResources().getDisplayMetrics().density;
  }

  public static final class Holder extends RecyclerView.ViewHolder {
    public final ImageView dragHandle;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView toggleView;

    public Holder(@NonNull View itemView) {
      super(itemView);
      dragHandle = itemView.findViewById(R.id.iv_drag);
      iconView = itemView.findViewById(R.id.iv_icon);
      nameView = itemView.findViewById(R.id.tv_name);
      toggleView = itemView.findViewById(R.id.tv_toggle);
    }
  }
}
