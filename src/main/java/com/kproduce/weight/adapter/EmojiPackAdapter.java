/*
 * Shows emoji packs as a flat list that mixes section headers and pack cards. Each EmojiItem's
 * type doubles as the RecyclerView view type, so the two kinds inflate different layouts. Headers
 * style their title by the section's VIP flag and may show an action that calls onOpenVipClick.
 * Cards show the pack's label and three icons. A card is marked in use when it matches the stored
 * preference, or locked when it is a VIP pack and AppUtil.isGenderSet() is false. Card taps always
 * report the pack id to the listener, whether or not the pack is locked.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

import java.util.List;

import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundView;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.EmojiIcons;
import unnamed.PackUtils;

/**
 * 表情包卡片适配器。
 *
 * <p>两种 ViewType：
 * <ul>
 *   <li>{@link #TYPE_SECTION} — 分组标题</li>
 *   <li>{@link #TYPE_CARD}    — 表情包卡片</li>
 * </ul>
 */
public class EmojiPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * These values are returned by getItemViewType and compared in onCreateViewHolder, so they must
   * match the type stored in each item.
   */
  public static final int TYPE_SECTION = 0;
  public static final int TYPE_CARD    = 1;

  // ─── 外部回调 ──────────────────────────────────────────────────────────────
  public interface EmojiPackListener {
    void onCardClick(int packId);
    void onOpenVipClick();
  }

  // ─── 列表条目（分组标题或卡片） ──────────────────────────────────────────────
  public static class EmojiItem {
    /**
     * Sections built by createSection carry packId 0. Cards built by createCard carry a null title
     * and a false VIP flag.
     */
    public final int    type;
    public final int    packId;
    public final String sectionTitle;
    /** {@code true} 表示该分组含付费内容。 */
    public final boolean isVipSection;

    public EmojiItem(int type, int packId, String title, boolean isVip) {
      this.type         = type;
      this.packId       = packId;
      this.sectionTitle = title;
      this.isVipSection = isVip;
    }

    public static EmojiItem createSection(String title, boolean isVip) {
      return new EmojiItem(TYPE_SECTION, 0, title, isVip);
    }

    public static EmojiItem createCard(int packId) {
      return new EmojiItem(TYPE_CARD, packId, null, false);
    }
  }

  // ─── 字段 ──────────────────────────────────────────────────────────────────
  public final Context           context;
  /**
   * May be null; each callback path checks before calling it.
   */
  public final EmojiPackListener listener;
  public final List<EmojiItem>   items;

  // ─── 构造 ──────────────────────────────────────────────────────────────────
  public EmojiPackAdapter(Context context, List<EmojiItem> items, EmojiPackListener listener) {
    this.context  = context;
    this.items    = items;
    this.listener = listener;
  }

  /**
   * Static accessors that the inner PackViewHolder uses to reach the enclosing adapter's fields.
   */
  public static Context getContext(EmojiPackAdapter adapter) {
    return adapter.context;
  }

  public static EmojiPackListener getListener(EmojiPackAdapter adapter) {
    return adapter.listener;
  }

  @Override public int getItemCount()           { return items.size(); }
  /**
   * The item's stored type picks the layout in onCreateViewHolder.
   */
  @Override public int getItemViewType(int pos) { return items.get(pos).type; }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Any view type other than TYPE_SECTION inflates a card.
    if (viewType == TYPE_SECTION) {
      View v = inflater.inflate(R.layout.item_emoji_section_header, parent, false);
      return new SectionViewHolder(v);
    }
    View v = inflater.inflate(R.layout.item_emoji_pack_card, parent, false);
    return new PackViewHolder(v);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    EmojiItem item = items.get(position);
    // Dispatches on holder class; this matches the item kind because the holder was created from
    // the same item's type.
    if (holder instanceof SectionViewHolder) {
      SectionViewHolder sh = (SectionViewHolder) holder;
      sh.titleView.setText(item.sectionTitle);
      if (item.isVipSection) {
        // 付费分组：VIP 标题色，不透明
        sh.titleView.setTextColor(ContextCompat.getColor(context, R.color.vip_section_title_color));
        sh.titleView.setAlpha(1.0f);
      } else {
        // 免费分组：黑色标题，半透明
        sh.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_black_color));
        sh.titleView.setAlpha(0.4f);
      }
      // The action shows only on VIP sections while AppUtil.isGenderSet() is false. Its click
      // listener is attached either way, but a GONE view takes no taps.
      boolean showBadge = item.isVipSection && !AppUtil.isGenderSet();
      sh.actionView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
      sh.actionView.setOnClickListener(v -> {
        if (listener != null) listener.onOpenVipClick();
      });
    } else if (holder instanceof PackViewHolder) {
      ((PackViewHolder) holder).bind(item.packId);
    }
  }

  // ─── Section ViewHolder ────────────────────────────────────────────────────
  public static class SectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView        titleView;
    public final LinearLayout    actionView;

    public SectionViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView  = itemView.findViewById(R.id.tv_section_title);
      actionView = itemView.findViewById(R.id.ll_section_action);
    }
  }

  // ─── Pack Card ViewHolder ──────────────────────────────────────────────────
  public class PackViewHolder extends RecyclerView.ViewHolder {
    public final TextView        nameView;
    public final ImageView       fallIcon;
    public final ImageView       riseIcon;
    public final ImageView       sameIcon;
    public final RoundView       selectedBorder;
    public final RoundLinearLayout inUseBadge;
    public final LinearLayout    vipBadge;

    public PackViewHolder(@NonNull View itemView) {
      super(itemView);
      nameView       = itemView.findViewById(R.id.tv_pack_name);
      fallIcon       = itemView.findViewById(R.id.iv_fall);
      riseIcon       = itemView.findViewById(R.id.iv_rise);
      sameIcon       = itemView.findViewById(R.id.iv_same);
      selectedBorder = itemView.findViewById(R.id.view_selected_border);
      inUseBadge     = itemView.findViewById(R.id.ll_badge_in_use);
      vipBadge       = itemView.findViewById(R.id.ll_badge_vip);
    }

    /**
     * Resets every piece of card state on each call because holders are recycled. Each branch
     * below sets both badges so no stale badge stays visible.
     */
    public void bind(int packId) {
      nameView.setText(EmojiIcons.selectListLabel(EmojiPackAdapter.getContext(EmojiPackAdapter.this), packId));
      // 0 = 下降，1 = 上升，2 = 持平
      fallIcon.setImageResource(EmojiIcons.emojiIcon(packId, 0));
      riseIcon.setImageResource(EmojiIcons.emojiIcon(packId, 1));
      sameIcon.setImageResource(EmojiIcons.emojiIcon(packId, 2));

      // Selection is checked before lock, so a selected VIP pack shows the in-use badge and hides
      // the VIP badge.
      boolean isSelected = AppPreferences.getShowEmojiType() == packId;
      boolean isLocked   = PackUtils.isVipPack(packId) && !AppUtil.isGenderSet();

      selectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);

      if (isSelected) {
        inUseBadge.setVisibility(View.VISIBLE);
        vipBadge.setVisibility(View.GONE);
      } else if (isLocked) {
        inUseBadge.setVisibility(View.GONE);
        vipBadge.setVisibility(View.VISIBLE);
      } else {
        inUseBadge.setVisibility(View.GONE);
        vipBadge.setVisibility(View.GONE);
      }

      // The tap reports the pack id even when the card shows the VIP badge.
      itemView.setOnClickListener(v -> notifyCardClick(packId, v));
    }

    /**
     * Reads the listener through the enclosing adapter; with no listener the tap does nothing.
     */
    public final void notifyCardClick(int packId, View view) {
      if (EmojiPackAdapter.getListener(EmojiPackAdapter.this) != null) {
        EmojiPackAdapter.getListener(EmojiPackAdapter.this).onCardClick(packId);
      }
    }
  }
}
