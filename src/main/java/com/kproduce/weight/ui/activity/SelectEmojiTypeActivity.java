/*
 * Shows a three-page pager of emoji packs where the user picks which type to display, and keeps a
 * segmented control and the pager in step. initPager builds each page as a two-column grid from
 * buildPageItems and records the page's RecyclerView in pageViews. Card taps go through
 * onCardClicked, which either routes to login or VIP purchase or saves the new type, posts
 * InputSettingSuccess and refreshes every recorded page. The activity also subscribes to that
 * event, so a change made elsewhere redraws the pages too.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.EmojiPackAdapter;
import com.kproduce.weight.databinding.ActivitySelectEmojiTypeBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.EventBus;
import unnamed.LoginStore;
import unnamed.PackUtils;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;

public class SelectEmojiTypeActivity extends BaseActivity<ActivitySelectEmojiTypeBinding> {
    /**
     * One slot per pager page, indexed by page position and filled on bind; a slot stays null
     * until its page has been bound, which refreshPages tolerates.
     */
    public final RecyclerView[] pageViews = new RecyclerView[3];

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.segmentedControl.setOnSelectedIndexChangedListener(this::selectPage);
        // The two guards keep selection changes from looping: setSelectedIndex here may fire the
        // control's listener, but selectPage then sees the pager already on that index and
        // returns.
        binding.vpEmoji.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (binding.segmentedControl.getSelectedIndex() != position) {
                    binding.segmentedControl.setSelectedIndex(position);
                }
            }
        });
    }

    /**
     * Forces each bound page to re-read the selected type; pages never bound are skipped and will
     * show current state when first bound.
     */
    private void refreshPages() {
        for (RecyclerView pageView : pageViews) {
            if (pageView != null && pageView.getAdapter() != null) {
                pageView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Order matters: the VIP gate runs before the duplicate check, so tapping a VIP card while
     * AppUtil.isGenderSet() is false always opens login or purchase and never saves. Re-tapping
     * the current type does nothing.
     */
    private void onCardClicked(int type) {
        if (PackUtils.isVipPack(type) && !AppUtil.isGenderSet()) {
            openVipOrLogin();
            return;
        }
        if (AppPreferences.getShowEmojiType() == type) {
            return;
        }
        AppPreferences.setShowEmojiType(type);
        // The activity is itself a subscriber to this event, so onInputSettingSuccess refreshes
        // the pages as well as the direct call below.
        EventBus.getDefault().post(new InputSettingSuccess());
        refreshPages();
    }

    private void onOpenVipClicked() {
        openVipOrLogin();
    }

    /**
     * Page 0 holds a free header, the free cards, a VIP header and the VIP cards; pages 1 and 2
     * hold only free or only VIP cards, with no header. With 6 free emojis the first header reads
     * the free label followed by " · 6". Any other page index yields an empty list.
     */
    public final List<EmojiPackAdapter.EmojiItem> buildPageItems(int page) {
        List<EmojiPackAdapter.EmojiItem> items = new ArrayList<>();
        if (page == 0) {
            String freeTitle = getString(R.string.select_list_image_section_free) + " \u00b7 " + PackUtils.freeEmojis.length;
            items.add(EmojiPackAdapter.EmojiItem.createSection(freeTitle, false));
            for (int resId : PackUtils.freeEmojis) {
                items.add(EmojiPackAdapter.EmojiItem.createCard(resId));
            }

            String vipTitle = getString(R.string.select_list_image_section_vip) + " \u00b7 " + PackUtils.vipEmojis.length;
            items.add(EmojiPackAdapter.EmojiItem.createSection(vipTitle, true));
            for (int resId : PackUtils.vipEmojis) {
                items.add(EmojiPackAdapter.EmojiItem.createCard(resId));
            }
        } else if (page == 1) {
            for (int resId : PackUtils.freeEmojis) {
                items.add(EmojiPackAdapter.EmojiItem.createCard(resId));
            }
        } else if (page == 2) {
            for (int resId : PackUtils.vipEmojis) {
                items.add(EmojiPackAdapter.EmojiItem.createCard(resId));
            }
        }
        return items;
    }

    /**
     * Logged-in users go straight to purchase; others open login with request code 10001, whose
     * result is handled in onActivityResult.
     */
    public final void openVipOrLogin() {
        if (LoginStore.isLoggedIn()) {
            VipBuyActivity.start2(this);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 10001);
        }
    }

    public final void initPager() {
        // With three pages, a limit of 2 keeps the other pages alive from any position, so every
        // page gets bound and recorded in pageViews.
        binding.vpEmoji.setOffscreenPageLimit(2);
        binding.vpEmoji.setAdapter(new RecyclerView.Adapter<EmojiPageViewHolder>() {
            @NonNull
            @Override
            public EmojiPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_emoji_page, parent, false);
                return new EmojiPageViewHolder((RecyclerView) view);
            }

            @Override
            public void onBindViewHolder(@NonNull EmojiPageViewHolder holder, int position) {
                // Every bind overwrites the slot, so pageViews tracks the RecyclerView currently
                // showing that page.
                pageViews[position] = holder.recyclerView;
                holder.bindItems(position, buildPageItems(position));
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
    }

    public final void selectPage(int index) {
        int currentItem = binding.vpEmoji.getCurrentItem();
        if (currentItem == index) {
            return;
        }
        // only animate when moving to a neighbouring page
        boolean smoothScroll = Math.abs(index - currentItem) <= 1;
        binding.vpEmoji.setCurrentItem(index, smoothScroll);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the login screen
        if (resultCode == 20000 && requestCode == 10001) {
            if (!AppUtil.isGenderSet()) {
                VipBuyActivity.start2(this);
            } else {
                refreshPages();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        // Registered before the pager is built and unregistered in onDestroy, so refresh events
        // arrive only while the activity exists.
        EventBus.getDefault().register(this);

        // Starts the control on index 0 to match the pager's first page.
        binding.segmentedControl.setSelectedIndexWithoutAnimation(0);
        int vipActiveTextColor = getResources().getColor(R.color.vip_section_title_color);
        binding.segmentedControl.setRightSelectedTextColor(vipActiveTextColor);
        // same color at half opacity
        binding.segmentedControl.setRightUnselectedTextColor((vipActiveTextColor & 0x00FFFFFF) | 0x80000000);
        initPager();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputSettingSuccess(InputSettingSuccess inputSettingSuccess) {
        refreshPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the bar color is restored after returning from login or
        // purchase screens.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select_emoji_type;
    }

    /**
     * Each pager page is itself a RecyclerView; the holder reconfigures it on every bind.
     */
    public class EmojiPageViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public EmojiPageViewHolder(@NonNull RecyclerView itemView) {
            super(itemView);
            this.recyclerView = itemView;
        }

        /**
         * At density 2.0 the sides get 32px and the bottom 160px; the top is 8px on page 0, whose
         * header supplies its own spacing, and 40px on the card-only pages.
         */
        public void bindItems(int page, List<EmojiPackAdapter.EmojiItem> items) {
            float density = itemView.getContext().getResources().getDisplayMetrics().density;
            int horizontalPadding = (int) (16 * density);
            int topDp = page == 0 ? 4 : 20;
            int verticalPadding = (int) (topDp * density);
            int bottomPadding = (int) (80 * density);
            recyclerView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, bottomPadding);

            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // section headers span the full row
                    return items.get(position).type == 0 ? 2 : 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            // A rebound page keeps its decorations, so the spacing is added only once instead of
            // stacking on every bind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(10));
            }
            recyclerView.setAdapter(new EmojiPackAdapter(itemView.getContext(), items, new EmojiPackAdapter.EmojiPackListener() {
                @Override
                public void onCardClick(int type) {
                    SelectEmojiTypeActivity.this.onCardClicked(type);
                }

                @Override
                public void onOpenVipClick() {
                    SelectEmojiTypeActivity.this.onOpenVipClicked();
                }
            }));
        }
    }

    /**
     * Gives grid cards an inner gap between columns and a gap below each row, leaving section
     * headers untouched.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingItemDecoration(int dp) {
            // Uses the system display density, so 10dp at density 3.0 gives 30px.
            this.spacing = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A negative position means the view has no adapter position, as during removal, and
            // gets no offsets.
            if (position < 0) {
                return;
            }
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // no spacing for section headers
            if (adapter == null || adapter.getItemViewType(position) == 0) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int spanCount = layoutManager.getSpanCount();
            int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            // With 30px spacing in two columns, the left card gets left 0 and right 15 and the
            // right card gets left 15 and right 0, giving a 30px gap between them and none at the
            // outer edges.
            outRect.left = spanIndex == 0 ? 0 : spacing / 2;
            outRect.right = spanIndex == spanCount - 1 ? 0 : spacing / 2;
            outRect.top = 0;
            outRect.bottom = spacing;
        }
    }
}
