/*
 * Lists bottom-tab ids for a settings screen in a single state, shown or hidden, fixed by the
 * constructor flag. Each row shows a title resolved from the id, plus a toggle whose label and
 * tinted rounded background follow that flag. Tapping the toggle hands the tab id and the flag to
 * the listener. The tab list is held by reference and replaced only through setTabs, which redraws
 * all rows.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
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

import unnamed.ThemeColors2;

public class BottomTabSettingAdapter extends RecyclerView.Adapter<BottomTabSettingAdapter.TabViewHolder> {

  public interface ToggleClickListener {
    void onToggleClick(String tabId, boolean isHidden);
  }

  public List<String> tabs;
  public final boolean hidden;
  public final Context context;
  public ToggleClickListener toggleListener;

  public BottomTabSettingAdapter(Context context, List<String> tabs, boolean hidden) {
    this.context = context;
    this.tabs = tabs;
    this.hidden = hidden;
  }

  public void setOnToggleClickListener(ToggleClickListener listener) {
    this.toggleListener = listener;
  }

  /**
   * Maps the ids record, trend and calendar to string resources, and any other id is shown as-is,
   * e.g. "profile" displays as "profile". A null id throws, since switching on a null String
   * fails.
   */
  public final String getTabTitle(String tab) {
    switch (tab) {
      case "record":
        return context.getString(R.string.record);
      case "trend":
        return context.getString(R.string.trend_title);
      case "calendar":
        return context.getString(R.string.calendar);
      default:
        return tab;
    }
  }

  @NonNull @Override public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_tab_setting, parent, false);
    return new TabViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
    String tabId = tabs.get(position);

    holder.nameView.setText(getTabTitle(tabId));

    // The corner radius is 4 dp in pixels, e.g. 12 px at density 3.0.
    float d = holder.itemView.getContext().getResources().getDisplayMetrics().density;
    GradientDrawable gd = new GradientDrawable();
    gd.setShape(GradientDrawable.RECTANGLE);
    gd.setCornerRadius(d * 4.0f);

    if (hidden) {
      holder.toggleView.setText(context.getString(R.string.hidden));
      // Hidden: the background uses the black text color at alpha 20 of 255 and the text uses
      // alpha 153, keeping that color's RGB.
      int textColor = context.getResources().getColor(R.color.text_black_color, null);
      gd.setColor(Color.argb(20, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
      holder.toggleView.setBackground(gd);
      holder.toggleView.setTextColor(Color.argb(153, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    } else {
      holder.toggleView.setText(context.getString(R.string.show));
      // Shown: the background uses the theme color at alpha 25 of 255, and the text is drawn at
      // full strength.
      int themeColor = ThemeColors2.resolveColor(holder.itemView.getContext(), R.attr.themeColor);
      gd.setColor(Color.argb(25, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));
      holder.toggleView.setBackground(gd);
      holder.toggleView.setTextColor(themeColor);
    }

    // Captures the id bound now; a recycled holder gets a new listener on its next bind.
    holder.toggleView.setOnClickListener(v -> notifyToggle(tabId, v));
  }

  private void notifyToggle(String tabId, View v) {
    if (toggleListener != null) {
      toggleListener.onToggleClick(tabId, hidden);
    }
  }

  @Override public int getItemCount() {
    // A null tab list counts as zero rows.
    return tabs == null ? 0 : tabs.size();
  }

  public void setTabs(List<String> tabs) {
    this.tabs = tabs;
    notifyDataSetChanged();
  }

  public static class TabViewHolder extends RecyclerView.ViewHolder {
    public ImageView dragHandle;
    public TextView nameView;
    public TextView toggleView;

    public TabViewHolder(@NonNull View itemView) {
      super(itemView);
      dragHandle = itemView.findViewById(R.id.iv_drag);
      nameView = itemView.findViewById(R.id.tv_tab_name);
      toggleView = itemView.findViewById(R.id.tv_toggle);
    }
  }
}
