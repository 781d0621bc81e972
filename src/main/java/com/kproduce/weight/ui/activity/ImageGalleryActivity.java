/*
 * Builds a five-tab gallery of every image attached to weight records (shape photos and remark
 * images), notes, diets and exercises. It lets the user pick two shape photos to compare and
 * delete selected images from their records. Each loader queries its table, turns the stored image
 * strings into MediaGalleryInfo lists, then rebinds pages. A ViewPager2 adapter creates one
 * GalleryPageHolder per tab and caches it in pageHolders by position, so the refresh methods can
 * rebind without recreating views. The mode flags, the shape filter, selectedItems and the
 * app-wide contrastImages list are shared by the activity and its holders.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.gallery.ImageGalleryAdapter;
import com.kproduce.weight.adapter.gallery.ImageGalleryContainerAdapter;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import androidx.databinding.DataBindingUtil;
import com.kproduce.weight.databinding.ActivityImageGalleryBinding;
import com.kproduce.weight.databinding.ItemGalleryCategoryPageBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.GalleryWeightInfo;
import com.kproduce.weight.model.MediaGalleryInfo;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.event.SelectImageContrastEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.torrilor.roundview.RoundTextView;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.MediaGalleryListener;
import unnamed.StatusBarUtil;
import unnamed.i64;
import unnamed.p64;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;

public class ImageGalleryActivity extends BaseActivity<ActivityImageGalleryBinding> implements
        MediaGalleryListener {

    /**
     * The order fixes each page index: 0 shape, 1 note, 2 remark, 3 diet, 4 exercise. tabViews,
     * tabIndicators, pageHolders and the currentPage checks in every loader depend on it, so
     * reordering here means updating all of them.
     */
    private MediaGalleryInfo.MediaType[] mediaTypes = new MediaGalleryInfo.MediaType[]{
            MediaGalleryInfo.MediaType.SHAPE,
            MediaGalleryInfo.MediaType.NOTE,
            MediaGalleryInfo.MediaType.REMARK,
            MediaGalleryInfo.MediaType.DIET,
            MediaGalleryInfo.MediaType.EXERCISE
    };
    private TextView[] tabViews;
    private View[] tabIndicators;
    private RecyclerView.Adapter<?> pagerAdapter;
    /**
     * Pixel edge length of one grid cell, computed once in onCreate and passed to every bind call.
     */
    private int itemSize;
    /**
     * Position ViewPager2 last reported as selected; each loader compares it with its own tab
     * index to decide whether to also rebind the visible page.
     */
    private int currentPage = 0;

    /**
     * allShapes holds every shape entry. The four lists below partition it by shape value, and
     * each entry object sits in allShapes and in exactly one partition.
     */
    private ArrayList<MediaGalleryInfo> allShapes = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> freedomShapes = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> frontShapes = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> sideShapes = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> backShapes = new ArrayList<>();
    /**
     * Holds a reference to one of the five shape lists, not a copy; loaders and selectCategory
     * reassign it, and the SHAPE page displays whichever list it points at.
     */
    private ArrayList<MediaGalleryInfo> visibleShapes = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> remarkList = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> noteList = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> dietList = new ArrayList<>();
    private ArrayList<MediaGalleryInfo> exerciseList = new ArrayList<>();
    private ImageGalleryContainerAdapter[] containerAdapters = new ImageGalleryContainerAdapter[5];
    private ImageGalleryAdapter[] gridAdapters = new ImageGalleryAdapter[5];
    /**
     * One cached holder per page position, filled in onBindViewHolder and cleared on recycle; a
     * null slot means that page has no live view to rebind.
     */
    private GalleryPageHolder[] pageHolders = new GalleryPageHolder[5];
    /**
     * Shape filter key: all, freedom, front, side or back. selectCategory and updateCategoryTabs
     * compare against these literals.
     */
    private String currentShape = "all";
    /**
     * selectMode is contrast picking and deleteMode is multi-delete. The handlers that turn one on
     * turn the other off, and updateBottomBar gives selectMode priority if both were ever set.
     */
    private boolean selectMode = false;
    private boolean deleteMode = false;
    /**
     * Items marked for deletion. Membership uses contains and remove, so MediaGalleryInfo equality
     * decides whether an item is already selected.
     */
    private final ArrayList<MediaGalleryInfo> selectedItems = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.white), true);
        vn0.c().p(this);
        // contrastImages lives on the application object, so it is reset here and in onDestroy to
        // keep picks from an earlier gallery from showing as selected.
        WeightApp.instance.contrastImages = new ArrayList<>();
        // Four cells share the screen width minus a 9dp margin, then 3dp is added back. For
        // example, if dp2px gives 27 and 9 on a 1080-pixel screen, (1080 - 27) / 4 = 263 by
        // integer division, plus 9 gives 272.
        itemSize = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 9.0F)) / 4
                + DensityUtils.dp2px(this, 3.0F);
        // Both arrays must be filled before initListener, which loops over tabViews to attach
        // clicks, and before updateTabs reads them.
        tabViews = new TextView[mediaTypes.length];
        tabViews[0] = binding.tabShape;
        tabViews[1] = binding.tabNote;
        tabViews[2] = binding.tabRemark;
        tabViews[3] = binding.tabDiet;
        tabViews[4] = binding.tabExercise;

        tabIndicators = new View[mediaTypes.length];
        tabIndicators[0] = binding.indicatorShape;
        tabIndicators[1] = binding.indicatorNote;
        tabIndicators[2] = binding.indicatorRemark;
        tabIndicators[3] = binding.indicatorDiet;
        tabIndicators[4] = binding.indicatorExercise;

        // initView attaches the pager adapter before loadMedia starts, so results that arrive
        // later have an adapter to notify.
        initListener();
        initView();
        binding.cancelDelete.setTextColor(themeColor);
        // The icon shows grid while the date-grouped list is active and list otherwise, matching
        // what onSwitchClick sets.
        binding.switchMode.setImageResource(AppPreferences.isGalleryShowDate() ? R.mipmap.ic_gallery_grid
                : R.mipmap.ic_gallery_list);
        updateBottomBar();
        loadMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vn0.c().r(this);
        WeightApp.instance.contrastImages = new ArrayList<>();
    }

    private void initListener() {
        binding.back.setOnClickListener(v -> onBackClick());
        binding.switchMode.setOnClickListener(v -> onSwitchClick());
        binding.cancel.setOnClickListener(v -> onCancelClick());
        // Entering delete mode drops contrast picks and select mode, so the two modes never
        // overlap.
        binding.manage.setOnClickListener(v -> {
            selectMode = false;
            WeightApp.instance.contrastImages = new ArrayList<>();
            deleteMode = true;
            updateBottomBar();
            refreshAllPages();
        });
        // Leaving delete mode discards the selection, so a later delete starts empty.
        binding.cancelDelete.setOnClickListener(v -> {
            deleteMode = false;
            selectedItems.clear();
            updateBottomBar();
            refreshAllPages();
        });
        for (int i = 0; i < tabViews.length; i++) {
            // Copies the loop index into a final local so each tab's lambda captures its own
            // position.
            final int index = i;
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
    }

    private void initView() {
        pagerAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return mediaTypes.length;
            }

            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewRecycled(holder);
                // Clear reference when view is recycled
                for (int i = 0; i < pageHolders.length; i++) {
                    if (pageHolders[i] == holder) {
                        pageHolders[i] = null;
                        break;
                    }
                }
            }

            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gallery_category_page, parent, false);
                return new GalleryPageHolder(view);
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GalleryPageHolder pageHolder = (GalleryPageHolder) holder;
                if (position >= 0 && position < pageHolders.length) {
                    pageHolders[position] = pageHolder;
                }
                MediaGalleryInfo.MediaType type = mediaTypes[position];
                pageHolder.bind(type, getListForType(type), itemSize, selectMode, deleteMode);
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                deleteMode = false;
                selectedItems.clear();
                updateBottomBar();
                updateTabs();
                refreshSelection();
                if (mediaTypes[position] == MediaGalleryInfo.MediaType.SHAPE) {
                    currentShape = "all";
                    visibleShapes = allShapes;
                } else {
                    selectMode = false;
                    WeightApp.instance.contrastImages = new ArrayList<>();
                }
                updateBottomBar();
                refreshCurrentPage();
            }
        });
        // Sets the initial tab styling for page 0 before any page-change callback has fired.
        updateTabs();
        refreshSelection();
    }

    private void selectTab(int index) {
        binding.viewPager.setCurrentItem(index, true);
    }

    /**
     * Five independent queries. Results can arrive in any order, and each loader rebuilds only its
     * own list before rebinding.
     */
    private void loadMedia() {
        loadWeights();
        loadRemarks();
        loadNotes();
        loadDiets();
        loadExercises();
    }

    /**
     * Flattens every weight row into shape entries. For example, a row with image a.jpg and a
     * shape list holding front b.jpg and an unlabelled c.jpg yields three entries in allShapes: a
     * and c filed under freedom, b under front.
     */
    private void loadWeights() {
        WeightDatabase.getUserInstance().getWeightDao().getAll().o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Weight>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<Weight> o) {
                        // All five shape lists are cleared before rebuilding, so a reload such as
                        // the one after a delete does not duplicate entries.
                        allShapes.clear();
                        freedomShapes.clear();
                        frontShapes.clear();
                        sideShapes.clear();
                        backShapes.clear();

                        if (o != null && !o.isEmpty()) {
                            for (Weight weight : o) {
                                // The row's own image field is always filed as freedom.
                                if (!TextUtils.isEmpty(weight.image)) {
                                    MediaGalleryInfo info = new MediaGalleryInfo();
                                    info.image = weight.image;
                                    info.shape = "freedom";
                                    info.mediaType = MediaGalleryInfo.MediaType.SHAPE;
                                    info.weight = weight;
                                    allShapes.add(info);
                                    freedomShapes.add(info);
                                }
                                if (!TextUtils.isEmpty(weight.shape)) {
                                    ArrayList<ShapeImage> shapeImages = AppUtil.parseShapeImages(
                                            weight.shape);
                                    if (shapeImages != null && !shapeImages.isEmpty()) {
                                        for (ShapeImage shapeImage : shapeImages) {
                                            if (!TextUtils.isEmpty(shapeImage.image)) {
                                                // An item with no shape falls back to freedom. Any
                                                // value other than front, side or back also lands in
                                                // freedomShapes below.
                                                String shape = !TextUtils.isEmpty(shapeImage.shape)
                                                        ? shapeImage.shape
                                                        : "freedom";
                                                MediaGalleryInfo info = new MediaGalleryInfo();
                                                info.image = shapeImage.image;
                                                info.shape = shape;
                                                info.mediaType = MediaGalleryInfo.MediaType.SHAPE;
                                                info.weight = weight;
                                                allShapes.add(info);

                                                if ("front".equals(shape)) {
                                                    frontShapes.add(info);
                                                } else if ("side".equals(
                                                        shape)) {
                                                    sideShapes.add(info);
                                                } else if ("back".equals(shape)) {
                                                    backShapes.add(info);
                                                } else {
                                                    freedomShapes.add(info);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A reload resets the filter to all, so a filter chosen before a delete is
                        // not kept.
                        visibleShapes = allShapes;
                        currentShape = "all";
                        // refreshAllPages only rebinds cached holders. The extra
                        // refreshCurrentPage on page 0 also reaches the shape page when its holder
                        // is not cached yet.
                        refreshAllPages();
                        if (currentPage == 0) {
                            refreshCurrentPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Reads the same weight rows as loadWeights but looks only at the remark JSON. A remark with
     * several image paths yields one entry per path, each carrying the row's date and createTime.
     */
    private void loadRemarks() {
        WeightDatabase.getUserInstance().getWeightDao().getAll().o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Weight>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<Weight> o) {
                        remarkList.clear();

                        if (o != null && !o.isEmpty()) {
                            Gson gson = new Gson();
                            for (Weight weight : o) {
                                if (TextUtils.isEmpty(weight.remark)) {
                                    continue;
                                }
                                // A remark that Gson or parseList rejects drops only that row; the
                                // other rows keep loading.
                                try {
                                    WeightRemark remark = gson.fromJson(weight.remark, WeightRemark.class);
                                    if (remark != null && !TextUtils.isEmpty(remark.image)) {
                                        ArrayList<String> images = AppUtil.parseList(remark.image);
                                        if (images != null) {
                                            for (String imagePath : images) {
                                                if (!TextUtils.isEmpty(imagePath)) {
                                                    MediaGalleryInfo info = new MediaGalleryInfo();
                                                    info.image = imagePath;
                                                    // Non-shape entries get an empty shape, so
                                                    // buildWeightInfos and the adapters never see null
                                                    // here.
                                                    info.shape = "";
                                                    info.mediaType = MediaGalleryInfo.MediaType.REMARK;
                                                    info.weight = weight;
                                                    info.remarkDate = weight.date;
                                                    info.remarkCreateTime = weight.createTime;
                                                    remarkList.add(info);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse error, skip this weight
                                }
                            }
                        }
                        refreshAllPages();
                        // 2 is REMARK's index in mediaTypes.
                        if (currentPage == 2) {
                            refreshCurrentPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void loadNotes() {
        NoteDatabase.getInstance().getNoteDao().getAll().o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Note>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<Note> o) {
                        noteList.clear();

                        if (o != null && !o.isEmpty()) {
                            for (Note note : o) {
                                if (TextUtils.isEmpty(note.image)) {
                                    continue;
                                }
                                // Note database may store image path as JSON list or single path
                                try {
                                    // A note whose image string parses into three paths produces
                                    // three entries, all pointing at the same Note.
                                    ArrayList<String> images = AppUtil.parseList(note.image);
                                    if (images != null) {
                                        for (String imagePath : images) {
                                            if (!TextUtils.isEmpty(imagePath)) {
                                                MediaGalleryInfo info = new MediaGalleryInfo();
                                                info.image = imagePath;
                                                info.shape = "";
                                                info.mediaType = MediaGalleryInfo.MediaType.NOTE;
                                                info.note = note;
                                                noteList.add(info);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // If parse fails, treat as single image path
                                    MediaGalleryInfo info = new MediaGalleryInfo();
                                    info.image = note.image;
                                    info.shape = "";
                                    info.mediaType = MediaGalleryInfo.MediaType.NOTE;
                                    info.note = note;
                                    noteList.add(info);
                                }
                            }
                        }
                        refreshAllPages();
                        // 1 is NOTE's index in mediaTypes.
                        if (currentPage == 1) {
                            refreshCurrentPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void loadDiets() {
        DietDatabase.getInstance().getDietDao().getAll().o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Diet>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<Diet> o) {
                        dietList.clear();

                        if (o != null && !o.isEmpty()) {
                            for (Diet diet : o) {
                                if (TextUtils.isEmpty(diet.image)) {
                                    continue;
                                }
                                // Diet.image is a JSON array of image paths
                                try {
                                    // Unlike notes, a diet whose image string cannot be parsed
                                    // contributes no entries at all.
                                    ArrayList<String> images = AppUtil.parseList(diet.image);
                                    if (images != null) {
                                        for (String imagePath : images) {
                                            if (!TextUtils.isEmpty(imagePath)) {
                                                MediaGalleryInfo info = new MediaGalleryInfo();
                                                info.image = imagePath;
                                                info.shape = "";
                                                info.mediaType = MediaGalleryInfo.MediaType.DIET;
                                                info.diet = diet;
                                                dietList.add(info);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse error, skip this diet
                                }
                            }
                        }
                        refreshAllPages();
                        // 3 is DIET's index in mediaTypes.
                        if (currentPage == 3) {
                            refreshCurrentPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void loadExercises() {
        ExerciseDatabase.getInstance().getExerciseDao().getAll().o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Exercise>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<Exercise> o) {
                        exerciseList.clear();

                        if (o != null && !o.isEmpty()) {
                            for (Exercise exercise : o) {
                                if (TextUtils.isEmpty(exercise.image)) {
                                    continue;
                                }
                                // Exercise.image is a JSON array of image paths
                                try {
                                    // Same handling as diets: one entry per non-empty path, and a
                                    // row that fails to parse is skipped.
                                    ArrayList<String> images = AppUtil.parseList(exercise.image);
                                    if (images != null) {
                                        for (String imagePath : images) {
                                            if (!TextUtils.isEmpty(imagePath)) {
                                                MediaGalleryInfo info = new MediaGalleryInfo();
                                                info.image = imagePath;
                                                info.shape = "";
                                                info.mediaType = MediaGalleryInfo.MediaType.EXERCISE;
                                                info.exercise = exercise;
                                                exerciseList.add(info);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse error, skip this exercise
                                }
                            }
                        }
                        refreshAllPages();
                        // 4 is EXERCISE's index in mediaTypes.
                        if (currentPage == 4) {
                            refreshCurrentPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Rebinds every cached holder directly. notifyDataSetChanged then makes ViewPager2 rebind the
     * pages it shows, which also refills pageHolders for pages whose holder was not cached.
     */
    private void refreshAllPages() {
        for (int i = 0; i < pageHolders.length; i++) {
            GalleryPageHolder pageHolder = pageHolders[i];
            if (pageHolder == null) {
                continue;
            }
            MediaGalleryInfo.MediaType type = mediaTypes[i];
            pageHolder.bind(type, getListForType(type), itemSize, selectMode, deleteMode);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First tries the cached holder for the visible page. Failing that, it looks the holder up in
     * ViewPager2's inner RecyclerView and caches it. As a last resort it asks the adapter to
     * rebind that position.
     */
    private void refreshCurrentPage() {
        GalleryPageHolder holder = null;
        if (currentPage >= 0 && currentPage < pageHolders.length) {
            holder = pageHolders[currentPage];
        }
        if (holder != null) {
            MediaGalleryInfo.MediaType type = mediaTypes[currentPage];
            holder.bind(type, getListForType(type), itemSize, selectMode, deleteMode);
        } else {
            // If holder is null, try to get from RecyclerView and cache it
            try {
                // Reads ViewPager2's private mRecyclerView field. If the field cannot be found or
                // read, the exception goes to the catch below and control reaches the
                // notifyItemChanged fallback.
                Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
                field.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) field.get(binding.viewPager);
                if (recyclerView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPage);
                    if (viewHolder != null && viewHolder instanceof GalleryPageHolder) {
                        GalleryPageHolder pageHolder = (GalleryPageHolder) viewHolder;
                        // Cache it for next time
                        if (currentPage >= 0 && currentPage < pageHolders.length) {
                            pageHolders[currentPage] = pageHolder;
                        }
                        MediaGalleryInfo.MediaType type = mediaTypes[currentPage];
                        pageHolder.bind(type, getListForType(type), itemSize, selectMode, deleteMode);
                        return;
                    }
                }
            } catch (Exception e) {
                // Reflection failed, use notifyItemChanged
            }
            // Fallback: use notifyItemChanged to trigger rebind
            if (pagerAdapter != null) {
                // notifyItemChanged makes RecyclerView call onBindViewHolder for this position,
                // which both caches the holder and binds it.
                pagerAdapter.notifyItemChanged(currentPage);
            }
        }
    }

    /**
     * Redraws check marks only on the visible page; refreshChecks itself does nothing outside
     * delete mode.
     */
    private void refreshCheckState() {
        if (currentPage >= 0 && currentPage < pageHolders.length) {
            GalleryPageHolder holder = pageHolders[currentPage];
            if (holder != null) {
                holder.refreshChecks();
            }
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            TextView tab = tabViews[i];
            View indicator = tabIndicators[i];
            boolean checked = i == currentPage;
            if (checked) {
                tab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            } else {
                // 清除粗体设置并恢复正常字体样式
                tab.setTypeface(null);
                tab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            // Update text alpha: hard set based on checked state
            float targetAlpha = checked ? 1f : 0.5f;
            tab.setAlpha(targetAlpha);
            // Only the selected tab's indicator takes up layout space; the others are GONE rather
            // than INVISIBLE.
            indicator.setVisibility(checked ? View.VISIBLE : View.GONE);
            // Force redraw to ensure layout and text rendering are updated
            tab.post(() -> {
                // 强制重新布局和重绘
                tab.invalidate();
                tab.requestLayout();
            });
        }
    }

    private void refreshSelection() {

    }

    /**
     * Picks one of three bottom-bar states. Select mode shows only cancel, delete mode shows only
     * cancelDelete, and the idle state shows manage and the layout switch.
     */
    private void updateBottomBar() {
        if (selectMode) {
            binding.manage.setVisibility(View.GONE);
            binding.switchMode.setVisibility(View.GONE);
            binding.cancelDelete.setVisibility(View.GONE);
            binding.cancel.setVisibility(View.VISIBLE);
        } else if (deleteMode) {
            binding.manage.setVisibility(View.GONE);
            binding.switchMode.setVisibility(View.GONE);
            binding.cancelDelete.setVisibility(View.VISIBLE);
            binding.cancel.setVisibility(View.GONE);
        } else {
            binding.manage.setVisibility(View.VISIBLE);
            binding.switchMode.setVisibility(View.VISIBLE);
            binding.cancelDelete.setVisibility(View.GONE);
            binding.cancel.setVisibility(View.GONE);
        }
    }

    /**
     * SHAPE returns visibleShapes, the list for the current filter, so the shape page follows
     * selectCategory without extra bookkeeping.
     */
    private List<MediaGalleryInfo> getListForType(MediaGalleryInfo.MediaType type) {
        switch (type) {
            case NOTE:
                return noteList;
            case DIET:
                return dietList;
            case EXERCISE:
                return exerciseList;
            case REMARK:
                return remarkList;
            case SHAPE:
                return visibleShapes;
        }
        // Reached only for a MediaType value not listed above; an empty list makes the page show
        // its empty view.
        return new ArrayList<>();
    }

    /**
     * Handles contrast-pick events in the main thread mode and ignores events that carry no
     * gallery item.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(SelectImageContrastEvent event) {
        GalleryWeightInfo info = event.gallery;
        if (info == null) {
            return;
        }
        toggleContrastSelection(info);
    }

    /**
     * Leaves contrast picking and drops both picks. Only the current page is rebound, because
     * select mode is only reachable from the shape page.
     */
    public void onCancelClick() {
        WeightApp.instance.contrastImages = new ArrayList<>();
        selectMode = false;
        updateBottomBar();
        refreshCurrentPage();
    }

    /**
     * Toggles a pick while holding at most two. With [A, B] picked, tapping A leaves [B], and
     * tapping C is ignored until one is removed. Matching uses contains, so GalleryWeightInfo
     * equality decides it.
     */
    private void toggleContrastSelection(GalleryWeightInfo info) {
        if (WeightApp.instance.contrastImages.contains(info)) {
            WeightApp.instance.contrastImages.remove(info);
            refreshCurrentPage();
            refreshAfterContrastChange();
            return;
        }
        if (WeightApp.instance.contrastImages.size() >= 2) {
            return;
        }
        WeightApp.instance.contrastImages.add(info);
        refreshCurrentPage();
        refreshAfterContrastChange();
    }

    /**
     * Rebinds the current page so the contrast button's text and enabled state follow the number
     * of picks.
     */
    private void refreshAfterContrastChange() {
        refreshCurrentPage();
    }

    public void onBackClick() {
        finish();
    }

    /**
     * Flips the stored layout preference. bind reads it on every call, so refreshAllPages moves
     * each cached page between the date-grouped list and the four-column grid.
     */
    public void onSwitchClick() {
        boolean isList = AppPreferences.isGalleryShowDate();
        AppPreferences.setGalleryShowDate(!isList);
        binding.switchMode.setImageResource(!isList ? R.mipmap.ic_gallery_grid
                : R.mipmap.ic_gallery_list);
        refreshAllPages();
    }

    /**
     * With three items selected the label becomes the title followed by "(3" plus the unit and
     * ")". With none it shows the plain title on red at alpha 77 of 255, about 30% opacity.
     */
    public void updateDeleteButton(ItemGalleryCategoryPageBinding pageBinding) {
        if (pageBinding == null) {
            return;
        }
        boolean isEnable = !selectedItems.isEmpty();
        pageBinding.tvGalleryDelete.setBackgroundColor(isEnable ? Color.RED : Color.argb(77, 255, 0, 0));
        String title = getString(R.string.gallery_delete_image_title);
        String unit = getString(R.string.gallery_count_unit);
        pageBinding.tvGalleryDelete.setText(isEnable
                ? (title + "(" + selectedItems.size() + unit + ")")
                : title);
    }

    @Override
    public void setSelected(MediaGalleryInfo info) {
        if (info == null) {
            return;
        }
        if (selectedItems.contains(info)) {
            selectedItems.remove(info);
        } else {
            selectedItems.add(info);
        }
        refreshCheckState();
    }

    @Override
    public boolean isSelected(MediaGalleryInfo info) {
        return info != null && selectedItems.contains(info);
    }

    /**
     * The success lambda passes deleteAll's outcome to onDeleteFinished, and any error is only
     * printed, leaving the lists and selection untouched.
     */
    private void deleteSelected(ArrayList<MediaGalleryInfo> itemsToDelete) {
        i64.g(() -> deleteAll(itemsToDelete))
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(result -> onDeleteFinished(itemsToDelete, result),
                        Throwable::printStackTrace);
    }

    /**
     * Each failed item is removed from itemsToDelete itself, so the list onDeleteFinished receives
     * names only items whose record update did not throw. For example, deleting A, B and C where B
     * throws leaves [A, C] and returns false.
     */
    private Boolean deleteAll(ArrayList<MediaGalleryInfo> itemsToDelete) throws Exception {
        boolean allDeleted = true;
        Iterator<MediaGalleryInfo> iterator = itemsToDelete.iterator();
        while (iterator.hasNext()) {
            MediaGalleryInfo info = iterator.next();
            try {
                deleteMedia(info);
            } catch (RuntimeException e) {
                iterator.remove();
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    /**
     * removeMedia trims the local lists first, so note, diet and exercise pages, which are not
     * queried again, drop the deleted items at once.
     */
    private void onDeleteFinished(ArrayList<MediaGalleryInfo> itemsToDelete,
            Boolean result) throws Exception {
        removeMedia(itemsToDelete);
        selectedItems.clear();
        refreshAllPages();
        // Shape and remark entries hold separate copies of a row, so both are read again.
        loadWeights();
        loadRemarks();
    }

    /**
     * Confirm snapshots the current selection and starts the delete; cancel only closes the
     * dialog.
     */
    private void showDeleteDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.gallery_delete_image_title));
        dialog.setDesc(getString(R.string.gallery_delete_image_desc));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // A copy is passed so deleteAll can remove failed items from it, and selectedItems
                // can change, without either list affecting the other.
                ArrayList<MediaGalleryInfo> itemsToDelete = new ArrayList<>(selectedItems);
                deleteSelected(itemsToDelete);
            }
        });
        dialog.show();
    }

    /**
     * Each item's failure is printed here and passed on to deleteAll, which keeps that item out of
     * the trimmed lists and goes on with the rest of the batch.
     */
    private void deleteMedia(MediaGalleryInfo info) {
        // Items without a type are treated as done and stay in the batch passed to removeMedia.
        if (info == null || info.mediaType == null) {
            return;
        }
        try {
            switch (info.mediaType) {
                case SHAPE:
                    clearWeightImage(info);
                    break;
                case REMARK:
                    clearRemarkImage(info);
                    break;
                case NOTE:
                    clearNoteImage(info);
                    break;
                case DIET:
                    clearDietImage(info);
                    break;
                case EXERCISE:
                    clearExerciseImage(info);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Strips one path from both places a weight row can hold it: the image field and the shape
     * JSON list. Every shape item with that path is removed, not just the first. An emptied list
     * sets shape to null instead of storing an empty array. uploadStatus is set to 1 before the
     * row is written back with insert.
     */
    private void clearWeightImage(MediaGalleryInfo info) {
        Weight weight = info.weight;
        if (weight == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.image) && info.image.equals(weight.image)) {
            weight.image = null;
        }
        if (!TextUtils.isEmpty(weight.shape)) {
            ArrayList<ShapeImage> items = AppUtil.parseShapeImages(weight.shape);
            if (items != null) {
                Iterator<ShapeImage> iterator = items.iterator();
                while (iterator.hasNext()) {
                    ShapeImage item = iterator.next();
                    // Null items are kept in the list and written back unchanged.
                    if (item == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(info.image) && info.image.equals(item.image)) {
                        iterator.remove();
                    }
                }
                if (items.isEmpty()) {
                    weight.shape = null;
                } else {
                    weight.shape = new Gson().toJson(items);
                }
            }
        }
        weight.uploadStatus = 1;
        WeightDatabase.getUserInstance().getWeightDao().insert(weight);
    }

    /**
     * ArrayList.remove(Object) drops only the first matching path. The rest is stored back as a
     * Gson JSON array, which is [] once the last image goes.
     */
    private void clearNoteImage(MediaGalleryInfo info) throws Exception {
        Note note = info.note;
        if (note == null || TextUtils.isEmpty(note.image)) {
            return;
        }
        ArrayList<String> images = AppUtil.parseList(note.image);
        if (images == null) {
            return;
        }
        images.remove(info.image);
        note.image = new Gson().toJson(images);
        note.uploadStatus = 1;
        NoteDatabase.getInstance().getNoteDao().insert(note);
    }

    /**
     * Remark images sit two levels deep: a JSON image list inside the remark JSON inside the
     * weight row. Both layers are parsed, edited and serialized back in that order.
     */
    private void clearRemarkImage(MediaGalleryInfo info) throws Exception {
        Weight weight = info.weight;
        if (weight == null || TextUtils.isEmpty(weight.remark)) {
            return;
        }
        Gson gson = new Gson();
        WeightRemark remark = gson.fromJson(weight.remark, WeightRemark.class);
        if (remark == null || TextUtils.isEmpty(remark.image)) {
            return;
        }
        ArrayList<String> images = AppUtil.parseList(remark.image);
        if (images == null) {
            return;
        }
        images.remove(info.image);
        // remark.image must be rewritten before remark is serialized, or weight.remark would keep
        // the old list.
        remark.image = gson.toJson(images);
        weight.remark = gson.toJson(remark);
        weight.uploadStatus = 1;
        WeightDatabase.getUserInstance().getWeightDao().insert(weight);
    }

    /**
     * Same steps as clearNoteImage on the diet row; a missing diet or empty image string leaves
     * the record untouched.
     */
    private void clearDietImage(MediaGalleryInfo info) throws Exception {
        Diet diet = info.diet;
        if (diet == null || TextUtils.isEmpty(diet.image)) {
            return;
        }
        ArrayList<String> images = AppUtil.parseList(diet.image);
        if (images == null) {
            return;
        }
        images.remove(info.image);
        diet.image = new Gson().toJson(images);
        diet.uploadStatus = 1;
        DietDatabase.getInstance().getDietDao().insert(diet);
    }

    /**
     * Same steps as clearNoteImage on the exercise row, including the first-match-only removal.
     */
    private void clearExerciseImage(MediaGalleryInfo info) throws Exception {
        Exercise exercise = info.exercise;
        if (exercise == null || TextUtils.isEmpty(exercise.image)) {
            return;
        }
        ArrayList<String> images = AppUtil.parseList(exercise.image);
        if (images == null) {
            return;
        }
        images.remove(info.image);
        exercise.image = new Gson().toJson(images);
        exercise.uploadStatus = 1;
        ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
    }

    /**
     * Each item is removed from every list because one entry sits in allShapes and a partition.
     * visibleShapes refers to one of those lists, so one of the two removals finds nothing, and
     * ArrayList.remove just returns false.
     */
    private void removeMedia(List<MediaGalleryInfo> itemsToDelete) {
        for (MediaGalleryInfo info : itemsToDelete) {
            visibleShapes.remove(info);
            allShapes.remove(info);
            freedomShapes.remove(info);
            frontShapes.remove(info);
            sideShapes.remove(info);
            backShapes.remove(info);
            remarkList.remove(info);
            noteList.remove(info);
            dietList.remove(info);
            exerciseList.remove(info);
        }
    }

    /**
     * One holder per tab page. As an inner class it reads and writes the activity's shape filter,
     * mode flags and selection directly.
     */
    public class GalleryPageHolder extends RecyclerView.ViewHolder {

        private ItemGalleryCategoryPageBinding binding;
        private MediaGalleryInfo.MediaType mediaType;
        private ImageGalleryContainerAdapter containerAdapter;
        private ImageGalleryAdapter gridAdapter;

        public GalleryPageHolder(@NonNull View itemView) {
            super(itemView);
            // The five filter chips are wired once per holder; bind shows their row only on the
            // shape page.
            binding = DataBindingUtil.bind(itemView);
            binding.tvShapeFilterAll.setOnClickListener(v -> selectCategory("all"));
            binding.tvShapeFilterFreedom.setOnClickListener(v -> selectCategory("freedom"));
            binding.tvShapeFilterFront.setOnClickListener(v -> selectCategory("front"));
            binding.tvShapeFilterSide.setOnClickListener(v -> selectCategory("side"));
            binding.tvShapeFilterBack.setOnClickListener(v -> selectCategory("back"));
        }

        /**
         * Rebuilds the page from items and the flags passed in. The filter row and contrast button
         * appear only for SHAPE, and delete mode swaps the contrast button for the delete button.
         * An empty list shows the empty view and skips adapter setup.
         */
        public void bind(MediaGalleryInfo.MediaType type,
                List<MediaGalleryInfo> items,
                int itemSize,
                boolean selectMode,
                boolean deleteMode) {
            this.mediaType = type;

            boolean isShape = type == MediaGalleryInfo.MediaType.SHAPE;
            binding.hsvShapeFilter.setVisibility(isShape ? View.VISIBLE : View.GONE);
            if (isShape) {
                updateCategoryTabs(currentShape);
            }

            ArrayList<GalleryWeightInfo> list = buildWeightInfos(items);
            boolean isEmpty = items == null || items.isEmpty();
            binding.llEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            binding.rvImage.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

            if (deleteMode) {
                binding.tvCreateContrast.setVisibility(View.GONE);
                binding.tvGalleryDelete.setVisibility(View.VISIBLE);
                ImageGalleryActivity.this.updateDeleteButton(binding);
                // The listener checks selectedItems at click time, since the selection can change
                // after this bind.
                binding.tvGalleryDelete.setOnClickListener(v -> {
                    if (!ImageGalleryActivity.this.selectedItems.isEmpty()) {
                        showDeleteDialog();
                    }
                });
            } else {
                binding.tvGalleryDelete.setVisibility(View.GONE);
                binding.tvCreateContrast.setVisibility(isShape ? View.VISIBLE : View.GONE);
                if (isShape) {
                    // The lambda captures this bind's selectMode value, so a click acts on the
                    // mode as of the last bind; every mode change calls refreshCurrentPage to
                    // rebind with the new value.
                    binding.tvCreateContrast.setOnClickListener(v -> onContrastClick(selectMode, v));
                    // Check if any shape has actual image data
                    boolean hasAnyShapeImage = ImageGalleryActivity.this.allShapes != null && !ImageGalleryActivity.this.allShapes.isEmpty();
                    if (hasAnyShapeImage) {
                        // Has shape images, check normal selectMode logic
                        if (selectMode) {
                            // With zero or one pick the button is dimmed and disabled with the
                            // pick-two prompt; at two it shows confirm and becomes clickable.
                            if (WeightApp.instance.contrastImages.size() < 2) {
                                binding.tvCreateContrast.setAlpha(0.6f);
                                binding.tvCreateContrast.setText(getResources().getString(R.string.gallery_select_two_images));
                                binding.tvCreateContrast.setEnabled(false);
                            } else {
                                binding.tvCreateContrast.setAlpha(1f);
                                binding.tvCreateContrast.setText(getResources().getString(R.string.confirm));
                                binding.tvCreateContrast.setEnabled(true);
                            }
                        } else {
                            binding.tvCreateContrast.setAlpha(1f);
                            binding.tvCreateContrast.setText(getResources().getString(R.string.image_gallery_create_contrast));
                            binding.tvCreateContrast.setEnabled(true);
                        }
                    } else {
                        // No shape images, disable regardless of selectMode
                        binding.tvCreateContrast.setAlpha(0.6f);
                        binding.tvCreateContrast.setText(getResources().getString(R.string.image_gallery_create_contrast));
                        binding.tvCreateContrast.setEnabled(false);
                    }
                }
            }

            if (isEmpty) {
                return;
            }

            // Date mode uses a vertical list of date groups; otherwise a four-column grid is used.
            if (AppPreferences.isGalleryShowDate()) {
                if (binding.rvImage.getLayoutManager() == null
                        || binding.rvImage.getLayoutManager().getClass() != LinearLayoutManager.class) {
                    binding.rvImage.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(),
                            RecyclerView.VERTICAL, false));
                    // The other layout's adapter is dropped, so switching back creates a fresh one
                    // for that layout manager.
                    gridAdapter = null;
                }
                if (containerAdapter == null) {
                    containerAdapter = new ImageGalleryContainerAdapter(binding.getRoot().getContext());
                }
                binding.rvImage.setAdapter(containerAdapter);
                // The activity is passed as the MediaGalleryListener, so item taps reach
                // setSelected and isSelected.
                containerAdapter.setSelectable(deleteMode, ImageGalleryActivity.this);
                containerAdapter.setShowTime(selectMode);
                containerAdapter.setShowCheck(isShape);
                containerAdapter.groupByDate(list);
            } else {
                if (!(binding.rvImage.getLayoutManager() instanceof GridLayoutManager)) {
                    binding.rvImage.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 4,
                            RecyclerView.VERTICAL, false));
                    containerAdapter = null;
                }
                if (gridAdapter == null) {
                    gridAdapter = new ImageGalleryAdapter(binding.getRoot().getContext());
                }
                binding.rvImage.setAdapter(gridAdapter);
                // The grid adapter takes the whole state in one call: the items, the select and
                // delete flags, whether the page is SHAPE, the cell size and the listener.
                gridAdapter.setData(list, null, selectMode, isShape, deleteMode, itemSize,
                        ImageGalleryActivity.this);
            }
        }

        /**
         * Points visibleShapes at the chosen partition and rebinds only the current page, since
         * this chip row exists only on the shape page. Reselecting the current filter returns
         * early, and an unknown key would change currentShape but leave visibleShapes as it was.
         */
        private void selectCategory(String category) {
            if (category.equals(currentShape)) {
                return;
            }
            currentShape = category;
            switch (currentShape) {
                case "freedom":
                    visibleShapes = freedomShapes;
                    break;
                case "all":
                    visibleShapes = allShapes;
                    break;
                case "front":
                    visibleShapes = frontShapes;
                    break;
                case "side":
                    visibleShapes = sideShapes;
                    break;
                case "back":
                    visibleShapes = backShapes;
                    break;
                default:
                    break;
            }
            updateCategoryTabs(currentShape);
            refreshCurrentPage();
        }

        /**
         * The first click enters select mode; a later click with two picks opens the comparison.
         * The older pick by createTime becomes param_image_old. For example, picks created at 200
         * then 100 send the 100 one as old. Equal times send the second pick as old.
         */
        private void onContrastClick(boolean selectMode, View view) {
            if (!selectMode) {
                deleteMode = false;
                selectedItems.clear();
                ImageGalleryActivity.this.selectMode = true;
                updateBottomBar();
                refreshCurrentPage();
                return;
            }
            if (WeightApp.instance.contrastImages.size() < 2) {
                return;
            }
            GalleryWeightInfo first = WeightApp.instance.contrastImages.get(0);
            GalleryWeightInfo second = WeightApp.instance.contrastImages.get(1);
            // Compare by weight.createTime
            GalleryWeightInfo old = second.weight.createTime > first.weight.createTime ? first : second;
            GalleryWeightInfo now = second.weight.createTime > first.weight.createTime ? second : first;

            Intent intent = new Intent(ImageGalleryActivity.this,
                    ShareContrastImageActivity.class);
            intent.putExtra("param_image_old", old);
            intent.putExtra("param_image_now", now);
            startActivity(intent);
        }

        private void updateCategoryTabs(String category) {
            setTabStyle(binding.tvShapeFilterAll, "all".equals(category));
            setTabStyle(binding.tvShapeFilterFreedom, "freedom".equals(category));
            setTabStyle(binding.tvShapeFilterFront, "front".equals(category));
            setTabStyle(binding.tvShapeFilterSide, "side".equals(category));
            setTabStyle(binding.tvShapeFilterBack, "back".equals(category));
        }

        /**
         * A selected chip keeps the light theme color's RGB and sets its alpha to 0x33, about 20%.
         * For example, 0xFF4CAF50 becomes 0x334CAF50, and the border uses the same color so it
         * blends in.
         */
        private void setTabStyle(RoundTextView tv, boolean selected) {
            if (tv == null) {
                return;
            }
            int backgroundColor = selected
                    ? (themeColorLight & 0x00FFFFFF) | 0x33000000
                    : binding.getRoot().getContext().getResources().getColor(R.color.transparent);
            int borderColor = selected ? backgroundColor
                    : binding.getRoot().getContext().getResources().getColor(R.color.trans_20_black_color);
            tv.setBackgroundColor(backgroundColor);
            tv.setStrokeColor(borderColor);
            tv.setTextColor(selected ? themeColor
                    : binding.getRoot().getContext().getResources().getColor(R.color.text_black_color));
        }

        /**
         * Wraps each entry for the adapters. Entries without a weight row get a new Weight
         * carrying only the entry's date and createTime, so every wrapper has a Weight with those
         * fields. sourceMedia keeps a link back to the original entry.
         */
        private ArrayList<GalleryWeightInfo> buildWeightInfos(List<MediaGalleryInfo> items) {
            ArrayList<GalleryWeightInfo> list = new ArrayList<>();
            for (MediaGalleryInfo info : items) {
                Weight weight = info.weight;
                if (weight == null) {
                    weight = new Weight();
                    weight.date = info.getDate();
                    weight.createTime = info.getCreateTime();
                }
                String shape = info.shape == null ? "" : info.shape;
                GalleryWeightInfo galleryInfo = new GalleryWeightInfo(info.image, shape, weight);
                galleryInfo.sourceMedia = info;
                list.add(galleryInfo);
            }
            return list;
        }

        /**
         * Only delete mode has check marks. The page refreshes its delete label and redraws
         * whichever adapter is in use, so items show the state isSelected now reports.
         */
        public void refreshChecks() {
            if (!deleteMode) {
                return;
            }
            ImageGalleryActivity.this.updateDeleteButton(binding);
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
            if (containerAdapter != null) {
                containerAdapter.notifyDataSetChanged();
            }
        }
    }
}
