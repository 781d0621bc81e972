/*
 * Shows a media picker screen where the user browses albums, picks photos or videos, reorders the
 * picks and returns them to the caller. onCreate wires adapters, listeners and bus observers, then
 * starts an album load whose result flows through viewModel.albums into the album list and the
 * first album's grids. Selections live in the shared DavinciConfig lists, which the grids, the
 * preview strip, the drag callback and finishWithSelection all read and change.
 * viewModel.mediaType (1 photos, 2 videos) decides which grid, which selection list and which
 * refresh path each step uses. updateSelection re-syncs the done button and preview strip after
 * every selection change.
 */
package net.torrilor.davinci.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import net.torrilor.davinci.BR;
import net.torrilor.davinci.R;
import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.core.entity.DavinciVideo;
import net.torrilor.davinci.databinding.DavinciActivityPhotoBinding;
import net.torrilor.davinci.databinding.DavinciItemAlbumBinding;
import net.torrilor.davinci.ui.adapter.MediaPreviewAdapter;
import net.torrilor.davinci.ui.adapter.PhotoAdapter;
import net.torrilor.davinci.ui.adapter.VideoAdapter;
import net.torrilor.davinci.ui.viewmodel.AlbumItemViewModel;
import net.torrilor.davinci.ui.viewmodel.PhotoViewModel;
import net.torrilor.mvvm_java.ui.activity.BaseBindingViewModelActivity;
import net.torrilor.mvvm_java.ui.adapter.BindingViewModelAdapter;

import unnamed.Album;
import unnamed.AlbumLoader;
import unnamed.DavinciConfig;
import unnamed.DavinciPicker;
import unnamed.LiveDataBus;
import unnamed.ModeFlags;
import unnamed.PermissionUtil;
import unnamed.PhotoCapture;
import unnamed.PickerScope;
import unnamed.SystemBarConfig;
import unnamed.ThemeColors;
import unnamed.ToastUtil2;

/**
 * 图片选择编辑页面
 */
public class PhotoActivity extends BaseBindingViewModelActivity<DavinciActivityPhotoBinding, PhotoViewModel> {

    /**
     * Grid adapters for the two media types, the album list adapter and the strip of chosen items;
     * initAdapters and setupViews fill these before any data loads.
     */
    public PhotoAdapter photoAdapter;
    public BindingViewModelAdapter<Album, DavinciItemAlbumBinding> albumAdapter;
    public MediaPreviewAdapter previewAdapter;
    public PickerScope pickerScope;
    public VideoAdapter videoAdapter;

    /**************************************************************************
     * Lifecycle
     **************************************************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate inflates the layout, and it is picked from
        // the same allowGif flag that later picks icon tints and the status bar mode.
        setTheme(DavinciConfig.allowGif ? R.style.DavinciTheme_Day : R.style.DavinciTheme_Night);
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色与模式
        SystemBarConfig
                .getInstance()
                .setStatusBarColor(ThemeColors.resolveAttr(this, R.attr.davinciBackgroundColor))
                .setStatusBarMode(DavinciConfig.allowGif ? 1001 : 1000)
                .apply(this);


        // Adapters come first because setListeners and observeEvents call methods that use them,
        // and the album observer registered inside initAdapters must exist before loadData
        // publishes albums.
        initAdapters();
        setListeners();
        observeEvents();

        // 基础设置
        setupViews();

        // 载入数据
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to this screen the visible grid and the selection bar are redrawn from the
        // shared DavinciConfig lists so they match any changes made while away.
        if (viewModel.mediaType == 1 && photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        } else if (viewModel.mediaType == 2) {
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        }
        updateSelection();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album dropdown; only a second back with the dropdown gone
        // leaves the screen.
        if (binding.davinciFlAlbums.getVisibility() == View.VISIBLE) {
            // 如果相册列表显示,先隐藏相册列表
            hideAlbumList();
            binding.davinciIvArrow.setImageResource(R.drawable.davinci_arrow_down);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.davinci_activity_photo;
    }

    @Override
    public int getVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the camera request code 1, sent by launchPicker, is
        // handled.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            // The media scanner is told about the new file before the photo entry is built from
            // it.
            PhotoCapture.init(getApplication()).notifyMediaScanner();

            /*
             * 构建对象
             * 1.添加到已选中的列表中
             * 2.添加到当前要操作的数据源中
             * 3.粗暴刷新当前相册数据
             */

            DavinciPhoto mediaOption = PhotoCapture.init(getApplication()).buildPhoto(this);

            //已选中的列表中
            DavinciConfig.selectedPhotos.add(mediaOption);

            //添加到当前要操作的数据源中
            DavinciConfig.listeners.add(mediaOption);
            updateSelection();

            // The new shot goes to index 0 so it appears first in the current grid, matching the
            // order the selection list received it in.
            photoAdapter.getDatas().add(0, mediaOption);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the capture intent with request code 1, which onActivityResult matches; an
     * IOException from preparing the capture is only printed, so nothing opens.
     */
    public final void launchPicker() {
        try {
            startActivityForResult(
                    PhotoCapture.init(getApplication()).createCaptureIntent(),
                    1
            );
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
        }
    }

    private void setupViews() {
        binding.davinciIvBack.setColorFilter(getResources()
                .getColor(DavinciConfig.allowGif ? R.color.davinci_background_night : R.color.davinci_text_night));
        binding.davinciIvArrow.setColorFilter(getResources()
                .getColor(DavinciConfig.allowGif ? R.color.davinci_background_night : R.color.davinci_text_night));

        // The album adapter is created here rather than in initAdapters, so the album observer
        // checks it for null before use.
        albumAdapter = new BindingViewModelAdapter<>(R.layout.davinci_item_album, BR.viewmodel, AlbumItemViewModel.class, null);
        binding.davinciRvAlbums.setAdapter(albumAdapter);
    }

    public final void initAdapters() {
        photoAdapter = new PhotoAdapter(this, new PhotoAdapter.SelectionChangeListener() {
            @Override
            public void onChange() {
                updateSelection();
            }
        }, new PhotoAdapter.CameraClickListener() {
            @Override
            public void onClick() {
                // The camera tile does nothing until PermissionUtil reports the permission
                // granted.
                if (!PermissionUtil.isPermissionGranted(PhotoActivity.this)) return;
                launchPicker();
            }
        }, new PhotoAdapter.PhotoClickListener() {
            @Override
            public void onClick(DavinciPhoto davinciPhoto) {
                // A copy of the grid's current items is stored in DavinciConfig.listeners before
                // the preview screen opens, so later changes to the grid's list do not alter that
                // copy.
                DavinciConfig.listeners = new ArrayList<>(photoAdapter.getDatas());
                DavinciPicker.createBuilder(false).setCompressFlag(true).start(PhotoActivity.this, davinciPhoto);
            }
        });

        videoAdapter = new VideoAdapter(this, new VideoAdapter.VideoChangeListener() {
            @Override
            public void onChange() {
                updateSelection();
            }
        }, new VideoAdapter.VideoClickListener() {
            @Override
            public void onClick(DavinciVideo davincidata) {
                // Same as the photo path: the video grid is copied into DavinciConfig.listeners
                // before the clicked video is opened.
                DavinciConfig.listeners = new ArrayList<>(videoAdapter.getDatas());
                DavinciPicker.createBuilder(false).setCompressFlag(true).start(PhotoActivity.this, davincidata);
            }
        });

        //已选视频时默认展示视频
        switchMediaType(DavinciConfig.selectedVideos != null && DavinciConfig.selectedVideos.size() > 0 ? 2 : 1);

        // Each album list published by loadAlbums fills the album dropdown and shows the first
        // album, so the grids start on albums.get(0).
        viewModel.albums.observe(this, albums -> {
            if (albumAdapter != null) {
                albumAdapter.setDatas(albums);
            }

            //默认展示的列表
            applyAlbum(albums.get(0));
        });

        previewAdapter = new MediaPreviewAdapter(this, new MediaPreviewAdapter.DeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                // The preview position is used directly as an index into the selection list of the
                // current type, so the strip must show that same list in the same order, which
                // updateSelection ensures.
                if (viewModel.mediaType == 1) {
                    DavinciConfig.selectedPhotos.remove(pos);
                    photoAdapter.notifyDataSetChanged();
                } else if (viewModel.mediaType == 2) {
                    DavinciConfig.selectedVideos.remove(pos);
                    videoAdapter.notifyDataSetChanged();
                }
                updateSelection();
            }
        });

        binding.davinciRvSelected.setAdapter(previewAdapter);


        // Drag-to-reorder for the preview strip: rows move visually during the drag, and the
        // selection list itself is changed once when the drag ends.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // -1 表示尚未开始拖动
            private int fromPosition = -1;
            // fromPosition keeps where the drag started and toPosition the last slot it passed
            // over.
            private int toPosition = -1;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // All four drag directions are allowed and swipe flags are 0, so swiping never
                // removes an item.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                final int fp = viewHolder.getBindingAdapterPosition();
                // Only the first onMove of a drag records the start; later calls keep it and
                // update toPosition. Example: dragging item 0 over 1 then 2 leaves fromPosition 0
                // and toPosition 2.
                if (fromPosition < 0) {
                    fromPosition = fp;
                }
                toPosition = target.getBindingAdapterPosition();
                // Only the views move here; the backing list stays unchanged until
                // onSelectedChanged.
                previewAdapter.notifyItemMoved(fp, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // When the drag goes idle and the item actually moved, the element is taken from
                // fromPosition and inserted at toPosition. With the example above, remove(0) then
                // add(2, item) moves the first pick to third.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE &&
                        fromPosition != toPosition) {
                    // 拖动完毕之后保存参数
                    if (viewModel.mediaType == 1) {
                        final DavinciPhoto remove = DavinciConfig.selectedPhotos.remove(fromPosition);
                        DavinciConfig.selectedPhotos.add(toPosition, remove);
                        photoAdapter.notifyDataSetChanged();
                    } else if (viewModel.mediaType == 2) {
                        final DavinciVideo remove = DavinciConfig.selectedVideos.remove(fromPosition);
                        DavinciConfig.selectedVideos.add(toPosition, remove);
                        videoAdapter.notifyDataSetChanged();
                    }
                    // Both markers go back to -1 so the next drag records a fresh start position.
                    fromPosition = -1;
                    toPosition = -1;
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // A drag that ends where it started changes nothing but still clears the
                    // markers.
                    fromPosition = -1;
                    toPosition = -1;
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });
        mItemTouchHelper.attachToRecyclerView(binding.davinciRvSelected);
        pickerScope = new PickerScope() {
        };
    }

    public final void setListeners() {

        //返回按钮
        binding.davinciIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //打开相册列表
        binding.davinciLlAlbumTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown toggles only once at least one album has loaded; opening it also
                // flips the arrow up, while hideAlbumList sets it back down.
                if (PhotoActivity.this.viewModel.albums.getValue() != null && PhotoActivity.this.viewModel.albums.getValue().size() > 0) {
                    if (binding.davinciFlAlbums.getVisibility() == View.GONE) {
                        showAlbumList();
                        binding.davinciIvArrow.setImageResource(R.drawable.davinci_arrow_up);
                    } else {
                        hideAlbumList();
                    }
                }
            }
        });

        //选择图片
        binding.davinciTvPhoto.setOnClickListener(view -> {
            // Switching type is ignored until albums exist; switchMediaType then applies its own
            // rules.
            if (viewModel.albums.getValue() != null && viewModel.albums.getValue().size() > 0) {
                switchMediaType(1);
            }
        });

        //选择视频
        binding.davinciTvVideo.setOnClickListener(view -> {
            if (viewModel.albums.getValue() != null && viewModel.albums.getValue().size() > 0) {
                switchMediaType(2);
            }
        });

        //编辑完成-下一步
        binding.davinciTvDone.setOnClickListener(view -> {

            finishWithSelection();
        });

        //消费掉点击事件,避免被穿透事件
        binding.davinciLlBottom.setOnClickListener(view -> {
        });

        //相册列表空白处点击
        binding.davinciViewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank area click is posted on the bus instead of hiding directly; the
                // observer in observeEvents receives it and closes the dropdown.
                LiveDataBus.getInstance().getLiveData("album_blank_click").setValue(null);
            }
        });
    }

    public final void observeEvents() {

        //列表选中
        LiveDataBus.getInstance().getTypedLiveData("album_select", Album.class)
                .observe(this, new Observer<Album>() {
                    @Override
                    public void onChanged(Album album) {
                        // An album chosen in the dropdown arrives through the bus, replaces both
                        // grids' data and closes the dropdown.
                        applyAlbum(album);
                        hideAlbumList();
                    }
                });

        //相册列表空白处点击
        LiveDataBus.getInstance().getLiveData("album_blank_click")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        hideAlbumList();
                    }
                });
    }

    /**************************************************************************
     * Process
     **************************************************************************/

    public final void loadData() {
        loadAlbums();
    }


    public final void loadAlbums() {
        // The progress indicator is set hidden before the load starts; results come back through
        // onAlbumsLoaded.
        viewModel.progressVisibility.setValue(View.GONE);
        AlbumLoader.loadAlbums(this, this::onAlbumsLoaded);
    }

    public final void onAlbumsLoaded(ArrayList<Album> albums) {
        new StringBuilder().append("onLoadFinished====").append(albums.toString());
        // Setting the LiveData triggers the observer registered in initAdapters, which fills the
        // dropdown and applies the first album.
        viewModel.albums.setValue(albums);

        updateSelection();
    }

    public final void updateSelection() {
        // The done button is enabled and shown only when the current type's list has at least one
        // pick; any type other than 1 uses the video list.
        if (viewModel.mediaType == 1) {
            binding.davinciTvDone.setEnabled(DavinciConfig.selectedPhotos.size() > 0);
            viewModel.doneVisibility.setValue(DavinciConfig.selectedPhotos.size() > 0 ? View.VISIBLE : View.GONE);
            // The strip is given the live selection list so positions from its delete and drag
            // callbacks index that same list.
            previewAdapter.setDatas(DavinciConfig.selectedPhotos);
        } else {
            binding.davinciTvDone.setEnabled(DavinciConfig.selectedVideos.size() > 0);
            viewModel.doneVisibility.setValue(DavinciConfig.selectedVideos.size() > 0 ? View.VISIBLE : View.GONE);
            previewAdapter.setDatas(DavinciConfig.selectedVideos);
        }
    }

    public final void applyAlbum(Album album) {
        // A null album leaves the title and both grids as they were.
        if (album == null) return;
        binding.davinciTvAlbumName.setText(album.name);
        // Both grids get data whatever the current type, so a later switchMediaType only swaps
        // which adapter the grid uses.
        photoAdapter.setDatas(album.photos);
        videoAdapter.setDatas(album.videos);

    }


    /**
     * 返回上一级页面,并携带参数
     */
    public final void finishWithSelection() {
        Intent intent = new Intent();
        // Both selection lists are returned under fixed keys with RESULT_OK, whichever type is
        // showing.
        intent.putParcelableArrayListExtra("SELECTED_PHOTOS", DavinciConfig.selectedPhotos);
        intent.putParcelableArrayListExtra("SELECTED_VIDEOS", DavinciConfig.selectedVideos);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 切换媒体展示类型
     *
     * @param type 1 图片, 2 视频
     */
    public final void switchMediaType(int type) {
        // Choosing the type already shown returns early, leaving the tabs and grid adapter as they
        // are.
        if (viewModel.mediaType == type) {
            return;
        }

        // Switching is refused, with a toast, while the other type has picks; e.g. with two videos
        // selected, tapping photos keeps type 2 until those videos are removed.
        if ((type == 1 && DavinciConfig.selectedVideos.size() > 0)
                || (type == 2 && DavinciConfig.selectedPhotos.size() > 0)) {
            ToastUtil2.show(this, getResources().getString(R.string.davinci_photo_video_cant_same_choice));
            return;
        }
        viewModel.mediaType = type;

        // The tab for the active type is marked selected and bold, and the other is set back to
        // normal.
        binding.davinciTvPhoto.setSelected(viewModel.mediaType == 1);
        binding.davinciTvPhoto.setTypeface(null, viewModel.mediaType == 1 ? Typeface.BOLD : Typeface.NORMAL);
        binding.davinciTvVideo.setSelected(viewModel.mediaType == 2);
        binding.davinciTvVideo.setTypeface(null, viewModel.mediaType == 2 ? Typeface.BOLD : Typeface.NORMAL);
        if (viewModel.mediaType == 1) {
            binding.davinciRvMedia.setAdapter(photoAdapter);
        } else if (viewModel.mediaType == 2) {
            binding.davinciRvMedia.setAdapter(videoAdapter);
        }
    }

    /*
     * 方法名：hideAlbumList
     * 功    能：隐藏相册列表
     */
    public void hideAlbumList() {
        // Calling this when the dropdown is already gone does nothing, so callers need not check
        // first.
        if (binding.davinciFlAlbums.getVisibility() == View.GONE)
            return;
        // This slides binding.davinciRvAlbums up by its own height, from 0 to -1 relative to itself.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(150);
        // Fill-after keeps the list at its end offset until the end callback hides the container,
        // so it does not jump back into view for a frame.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.davinciFlAlbums.setVisibility(View.GONE);
            }
        });
        binding.davinciRvAlbums.startAnimation(animation);

        // The arrow resets at the start of the animation, not when it ends.
        binding.davinciIvArrow.setImageResource(R.drawable.davinci_arrow_down);
    }

    /*
     * 方法名：showAlbumList
     * 功    能：显示相册列表
     */
    public void showAlbumList() {
        // Showing an already visible dropdown is ignored; the container is made visible before the
        // list slides down from one height above.
        if (binding.davinciFlAlbums.getVisibility() == View.VISIBLE)
            return;
        binding.davinciFlAlbums.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(150);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        binding.davinciRvAlbums.startAnimation(animation);
    }
}
