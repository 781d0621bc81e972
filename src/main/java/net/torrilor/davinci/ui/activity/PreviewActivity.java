/*
 * Shows a full-screen pager over the media list in DavinciConfig.listeners, starting at
 * DavinciConfig.currentItem, and lets the user add that item to DavinciConfig.selectedPhotos or
 * DavinciConfig.selectedVideos, or remove it. These static lists are the same ones the grid
 * adapters read and write, so a change made here shows up there when they rebind. onCreate sets
 * the theme before super.onCreate, then sets up the system bars and the helper, then the title and
 * the listeners, and builds the pager last. Each page change stores the new item in currentItem
 * and then redraws the select badge and the title. Taps and long presses reach this screen through
 * LiveDataBus under the keys "preview_click" and "preview_long_click".
 */
package net.torrilor.davinci.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import net.torrilor.davinci.R;
import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.core.entity.DavinciVideo;
import net.torrilor.davinci.databinding.DavinciActivityPreviewBinding;
import net.torrilor.davinci.ui.adapter.PreviewPagerAdapter;
import net.torrilor.davinci.ui.viewmodel.PreviewViewModel;
import net.torrilor.mvvm_java.ui.activity.BaseBindingViewModelActivity;

import net.torrilor.davinci.BR;
import unnamed.DefaultPreviewHelper;
import unnamed.DavinciConfig;
import unnamed.LiveDataBus;
import unnamed.MediaItem;
import unnamed.PreviewHelper;
import unnamed.SystemBarConfig;
import unnamed.ToastUtil2;

/**
 * 预览界面
 */
public class PreviewActivity extends BaseBindingViewModelActivity<DavinciActivityPreviewBinding, PreviewViewModel> {

    private PreviewHelper previewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.davinci_activity_preview;
    }

    @Override
    public int getVariableId() {
        return BR.viewmodel;
    }

    private void initPreviewHelper() {
        // finish() only schedules closing, so onCreate keeps running after this return. The later
        // steps guard against a null list on their own, and previewHelper stays null, which
        // onRequestPermissionsResult checks.
        if (DavinciConfig.listeners == null) {
            finish();
            return;
        }
        previewHelper = new DefaultPreviewHelper(this);
    }

    private void bindListeners() {
        // A tap posted on "preview_click" closes the screen, unless DavinciConfig.autoPlay is set.
        LiveDataBus.getInstance().getLiveData("preview_click").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (!DavinciConfig.autoPlay) {
                    finish();
                }
            }
        });

        LiveDataBus.getInstance().getTypedLiveData("preview_long_click", MediaItem.class).observe(this, new Observer<MediaItem>() {
            @Override
            public void onChanged(MediaItem item) {
                // Null items are ignored, and the dialog opens only for titles that begin with
                // "http".
                if (item != null && item.title.startsWith("http")) {
                    previewHelper.showLongClickDialog(item.title);
                }
            }
        });

        binding.davinciIvBack.setOnClickListener(view -> finish());
        // Toggles the current item in or out of its selection list. Videos are capped at one and
        // photos at DavinciConfig.maxPhotoCount; the cap is checked only while
        // binding.davinciTvSelect is not selected.
        binding.davinciFlSelect.setOnClickListener(view -> {
            // Both flags stay false when currentItem is neither a DavinciVideo nor a DavinciPhoto,
            // so the click does nothing.
            boolean addFlag = false;
            boolean isVideo = false;

            if (DavinciConfig.currentItem instanceof DavinciVideo) {
                if (!binding.davinciTvSelect.isSelected() && DavinciConfig.selectedVideos.size() >= 1) {
                    ToastUtil2.showToast(this, getResources().getString(R.string.davinci_over_max_count_tips_video, 1));
                    return;
                }
                addFlag = true;
                isVideo = true;
            } else if (DavinciConfig.currentItem instanceof DavinciPhoto) {
                if (!binding.davinciTvSelect.isSelected() && DavinciConfig.selectedPhotos.size() >= DavinciConfig.maxPhotoCount) {
                    ToastUtil2.showToast(this, getResources().getString(R.string.davinci_over_max_count_tips, DavinciConfig.maxPhotoCount));
                    return;
                }
                addFlag = true;
            }

            if (addFlag) {
                try {
                    // The frame's own selected state decides the action: a selected frame removes
                    // the item and an unselected one adds it.
                    if (view.isSelected()) {
                        if (isVideo) {
                            DavinciConfig.selectedVideos.remove((DavinciVideo) DavinciConfig.currentItem);
                        } else {
                            DavinciConfig.selectedPhotos.remove((DavinciPhoto) DavinciConfig.currentItem);
                        }

                        binding.davinciTvSelect.setText("");
                        view.setSelected(false);
                    } else {
                        if (isVideo) {
                            DavinciConfig.selectedVideos.add((DavinciVideo) DavinciConfig.currentItem);
                            // The badge shows the item's 1-based position in the list. For
                            // example, a video added to an empty list shows "1".
                            binding.davinciTvSelect.setText(String.valueOf(DavinciConfig.selectedVideos.indexOf((DavinciVideo) DavinciConfig.currentItem) + 1));
                        } else {
                            DavinciConfig.selectedPhotos.add((DavinciPhoto) DavinciConfig.currentItem);
                            // If two photos were already selected, the new photo sits at index 2
                            // and the badge reads "3".
                            binding.davinciTvSelect.setText(String.valueOf(DavinciConfig.selectedPhotos.indexOf((DavinciPhoto) DavinciConfig.currentItem) + 1));
                        }

                        view.setSelected(true);
                        // Adding an item closes the preview, while removing one keeps it open.
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception thrown by the casts or list calls is printed, and the click
                    // otherwise has no effect.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 沉浸式
     */
    private void initSystemBars() {
        SystemBarConfig.getInstance()
                .setTransparentStatus(true)
                .setAnimDuration(1000)
                .apply(this);
        // The placeholder view is sized to the real status bar height, so the content below it
        // sits clear of the transparent status bar.
        binding.davinciViewStatusBar.getLayoutParams().height = SystemBarConfig.getStatusBarHeight(this);
    }

    private void initPager() {
        // The adapter gets the same list object that onPageSelected indexes, so pager positions
        // and list positions match. A null list becomes an empty pager.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager(), DavinciConfig.listeners);
        binding.davinciVpPreview.setAdapter(adapter);
        binding.davinciVpPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An entry that is not a MediaItem leaves currentItem, the badge and the title as
                // they were.
                Object obj = DavinciConfig.listeners.get(position);
                if (obj instanceof MediaItem) {
                    DavinciConfig.currentItem = (MediaItem) obj;
                    updateSelectState();
                    updatePageTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 显示当前
        if (DavinciConfig.listeners != null && DavinciConfig.currentItem != null) {
            // Jumps to the starting item without animation. If currentItem is not in the list,
            // indexOf returns -1.
            binding.davinciVpPreview.setCurrentItem(DavinciConfig.listeners.indexOf(DavinciConfig.currentItem), false);
        }
        // Refreshes the badge for the starting item here rather than waiting for a page change.
        updateSelectState();
    }

    private void updatePageTitle() {
        if (DavinciConfig.listeners == null) return;
        // The title shows a 1-based page over the list size. For example, index 2 in a list of 10
        // passes 3 and 10 to the format string.
        binding.davinciTvTitle.setText(getResources().getString(R.string.davinci_pager_page, (DavinciConfig.listeners.indexOf(DavinciConfig.currentItem) + 1), DavinciConfig.listeners.size()));
    }

    /**
     * Re-derives binding.davinciFlSelect's selected flag and binding.davinciTvSelect's text from
     * the selection lists; an item in neither list leaves both cleared.
     */
    private void updateSelectState() {
        boolean selected = false;
        if (DavinciConfig.currentItem instanceof DavinciVideo) {
            if (DavinciConfig.selectedVideos.contains((DavinciVideo) DavinciConfig.currentItem)) {
                binding.davinciTvSelect.setText(String.valueOf(DavinciConfig.selectedVideos.indexOf((DavinciVideo) DavinciConfig.currentItem) + 1));
                selected = true;
            }
        } else if (DavinciConfig.currentItem instanceof DavinciPhoto) {
            if (DavinciConfig.selectedPhotos.contains((DavinciPhoto) DavinciConfig.currentItem)) {
                binding.davinciTvSelect.setText(String.valueOf(DavinciConfig.selectedPhotos.indexOf((DavinciPhoto) DavinciConfig.currentItem) + 1));
                selected = true;
            }
        }

        binding.davinciFlSelect.setSelected(selected);
        if (!selected) {
            binding.davinciTvSelect.setText("");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A NullPointerException thrown while touches are dispatched is printed, and the event is
        // reported as unhandled instead of ending the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade pair runs on close, matching the one applied on open in onCreate.
        overridePendingTransition(R.anim.davinci_fade_in, R.anim.davinci_fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the layout inflated there picks it up.
        // allowGif true selects the Day theme and false selects the Night theme.
        setTheme(DavinciConfig.allowGif ? R.style.DavinciTheme_Day : R.style.DavinciTheme_Night);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.davinci_fade_in, R.anim.davinci_fade_out);
        initSystemBars();
        // The helper is created before bindListeners because the long-press handler calls
        // previewHelper.
        initPreviewHelper();
        updatePageTitle();
        bindListeners();

        initPager();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // result starts equal to PERMISSION_GRANTED and becomes -1 at the first denied
                // entry, so a single denial shows the toast. An empty array leaves it granted.
                int result = 0;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        result = -1;
                        break;
                    }
                }
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil2.showToast(this, getResources().getString(R.string.davinci_no_permission_write));
                    return;
                }

                if (previewHelper != null) {
                    // With the permission granted, the helper is asked to save with a null
                    // argument. previewHelper is null only when the list was missing and the
                    // activity is finishing.
                    previewHelper.save(null);
                }
                break;
        }

    }

}
