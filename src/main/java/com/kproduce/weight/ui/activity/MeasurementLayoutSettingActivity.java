/*
 * Lets the user order, show or hide, and delete the body-measurement fields: the built-in keys
 * plus custom tags. All of them appear in one RecyclerView with a visible section and a hidden
 * section. On every resume, loadTags reads the tags off the main thread. It then rebuilds the
 * valid-key list and the labels, and restores visibleKeys and hiddenKeys from the saved JSON
 * config before refreshing the adapter. The two key lists are handed to the adapter once and are
 * only changed in place afterwards. A drag, toggle, reset or delete edits them and then calls
 * saveSettings, which writes them back and posts an InputSettingSuccess event.
 */
package com.kproduce.weight.ui.activity;

import android.graphics.Canvas;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.MeasurementLayoutSettingUnifiedAdapter;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.databinding.ActivityMeasurementLayoutSettingBinding;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CustomTags;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.RxSingle;
import unnamed.SingleObserver;
import unnamed.StatusBarUtil;

public class MeasurementLayoutSettingActivity extends BaseActivity<ActivityMeasurementLayoutSettingBinding> {

    public MeasurementLayoutSettingUnifiedAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Ordered keys of the visible and hidden sections. These same list objects were given to the
     * adapter's constructor and are never reassigned, so every change uses clear, add, remove or
     * swap.
     */
    public List<String> visibleKeys = new ArrayList<>();
    public List<String> hiddenKeys = new ArrayList<>();
    /**
     * Every key that currently exists: the default tags followed by custom tag keys. restoreLayout
     * uses it to throw away stale saved keys.
     */
    public List<String> allTagKeys = new ArrayList<>();
    /**
     * Maps each key to its display text: localized strings for built-ins, the tag name for custom
     * tags.
     */
    public Map<String, String> keyLabels = new HashMap<>();
    /**
     * Tags from the last load. The reset dialog reuses them without querying again.
     */
    public List<MeasureTag> tags = new ArrayList<>();
    
    @Override
    public int getLayoutRes() {
        return R.layout.activity_measurement_layout_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.c(this, getResources().getColor(R.color.base_color), true);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up tags that were added or changed while another screen
        // was on top.
        loadTags();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvReset.setOnClickListener(v -> showResetDialog());
        
        adapter = new MeasurementLayoutSettingUnifiedAdapter(this, visibleKeys, hiddenKeys);
        adapter.setHeaderTitle(getString(R.string.show) + getString(R.string.measure_layout_show_desc));
        adapter.setFooterTitle(getString(R.string.hidden));
        adapter.setOnToggleClickListener(this::onToggleVisibility);
        adapter.setOnDeleteClickListener(this::showDeleteDialog);
        
        binding.rvUnifiedList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvUnifiedList.setAdapter(adapter);
        
        setupDragHelper();
    }
    
    private void setupDragHelper() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Only view types 2 and 5 can be dragged; onMove treats them as rows of the
                // visible and hidden lists. Every other type (headers and the like) gets no drag
                // flags. Swipe flags are always 0, so onSwiped is never triggered.
                int viewType = viewHolder.getItemViewType();
                int dragFlags = 0;
                if (viewType == 2 || viewType == 5) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                   @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                   int actionState, boolean isCurrentlyActive) {
                // Lifts the row while it is dragged. Clearing the outline provider and clipping
                // keeps the raised row from being clipped to its outline.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
                int fromType = current.getItemViewType();
                int toType = target.getItemViewType();

                // A drop is allowed only onto a row of the same type. A drag therefore never moves
                // a key between sections; toggling is the only way to do that.
                if (fromType != toType) {
                    return false;
                }

                if (fromType == 2 || fromType == 5) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder,
                                @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                int fromViewType = viewHolder.getItemViewType();
                int toViewType = target.getItemViewType();
                
                if (fromViewType != toViewType) {
                    return false;
                }
                
                // NO_POSITION occurs while the adapter is updating. Using it as an index would
                // break the swaps below.
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                    return false;
                }
                
                // Convert adapter positions to indexes in the visible or hidden list
                if (fromViewType == 2) {
                    // The visible section starts after one header row, so list index = adapter
                    // position − 1. Example: dragging from position 3 to position 1 means indexes
                    // 2→0. The loop swaps (2,1) and then (1,0), so the dragged key lands at 0 and
                    // the keys between shift down by one.
                    int visibleFrom = from - 1;
                    int visibleTo = to - 1;
                    if (visibleFrom < visibleTo) {
                        for (int i = visibleFrom; i < visibleTo; i++) {
                            Collections.swap(visibleKeys, i, i + 1);
                        }
                    } else {
                        for (int i = visibleFrom; i > visibleTo; i--) {
                            Collections.swap(visibleKeys, i, i - 1);
                        }
                    }
                } else if (toViewType == 5) {
                    // Hidden list index = adapter position − hiddenSectionStart − 1. Example: with
                    // hiddenSectionStart 5, position 7 is hidden index 1.
                    int hiddenSectionStart = adapter.getHiddenSectionStart();
                    int hiddenFrom = from - hiddenSectionStart - 1;
                    int hiddenTo = to - hiddenSectionStart - 1;
                    if (hiddenFrom < hiddenTo) {
                        for (int i = hiddenFrom; i < hiddenTo; i++) {
                            Collections.swap(hiddenKeys, i, i + 1);
                        }
                    } else {
                        for (int i = hiddenFrom; i > hiddenTo; i--) {
                            Collections.swap(hiddenKeys, i, i - 1);
                        }
                    }
                } else {
                    return false;
                }
                
                // ItemTouchHelper calls onMove for each position crossed, so a single long drag
                // saves the config several times.
                adapter.notifyItemMoved(from, to);
                saveSettings();
                return true;
            }
            
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    // Returns the elevation to normal once the drag ends.
                    viewHolder.itemView.setElevation(0f);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setElevation(0f);
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.rvUnifiedList);
    }

    /**
     * Cleared first so that labels of deleted tags do not remain. If customTags is null, only the
     * six built-in labels are set.
     */
    public final void updateKeyLabels(List<MeasureTag> customTags) {
        keyLabels.clear();
        keyLabels.put("bust", getString(R.string.set_bust));
        keyLabels.put("waist", getString(R.string.set_waist));
        keyLabels.put("hip", getString(R.string.set_hip));
        keyLabels.put("upper_arm", getString(R.string.set_upper_arm));
        keyLabels.put("thigh", getString(R.string.set_thigh));
        keyLabels.put("calf", getString(R.string.set_calf));
        if (customTags != null) {
            for (MeasureTag tag : customTags) {
                keyLabels.put(CustomTags.customTagName(tag.id), tag.name);
            }
        }
        
        adapter.setAliases(keyLabels);
    }
    
    /**
     * Queries on the io scheduler and delivers on the main thread. Both outcomes run the same
     * steps in the same order. allTagKeys must be rebuilt before restoreLayout, which filters
     * against it, and the labels and lists must be ready before refreshItems.
     */
    public final void loadTags() {
        MeasureTagDatabase.getInstance().getTagDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<MeasureTag>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<MeasureTag> list) {
                        // A copy is kept, so the database result list is never changed.
                        tags = list != null ? new ArrayList<>(list) : new ArrayList<>();
                        updateAllTagKeys(tags);
                        updateKeyLabels(list);
                        restoreLayout(tags);
                        adapter.refreshItems();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed query, the screen falls back to the built-in keys only.
                        tags = new ArrayList<>();
                        updateAllTagKeys(tags);
                        updateKeyLabels(null);
                        restoreLayout(tags);
                        adapter.refreshItems();
                    }
                });
    }
    
    /**
     * Defaults come first, then custom keys sorted by ascending id. Example: tags with ids 7 and 3
     * give the defaults, then customTagName(3), then customTagName(7).
     */
    public final void updateAllTagKeys(List<MeasureTag> tags) {
        allTagKeys.clear();
        allTagKeys.addAll(CustomTags.DEFAULT_TAGS);
        if (tags != null && !tags.isEmpty()) {
            List<Long> ids = new ArrayList<>();
            for (MeasureTag tag : tags) ids.add(tag.id);
            Collections.sort(ids);
            for (long id : ids) allTagKeys.add(CustomTags.customTagName(id));
        }
    }
    
    public final void restoreLayout(List<MeasureTag> tags) {
        String json = AppPreferences.getMeasureLayoutConfig();
        // A missing or empty config falls back to the default layout.
        if (json == null || json.isEmpty()) {
            resetToDefaults(tags);
        } else {
            try {
                Map<String, List<String>> map = new Gson().fromJson(json, new TypeToken<Map<String, List<String>>>(){}.getType());
                visibleKeys.clear();
                hiddenKeys.clear();
                // A missing "visible" or "hidden" entry is treated as empty. Both empty counts as
                // no config and resets to defaults; otherwise mergeTags combines the saved order
                // with the loaded tags.
                if (map.get("visible") != null) visibleKeys.addAll(map.get("visible"));
                if (map.get("hidden") != null) hiddenKeys.addAll(map.get("hidden"));
                if (visibleKeys.isEmpty() && hiddenKeys.isEmpty()) {
                    resetToDefaults(tags);
                } else {
                    CustomTags.mergeTags(visibleKeys, hiddenKeys, tags);
                }
            } catch (Exception e) {
                // JSON that does not parse falls back to defaults instead of failing the load.
                resetToDefaults(tags);
            }
        }
        // Drop saved keys that are not among the known tag keys
        Set<String> validKeys = new HashSet<>(allTagKeys);
        // Runs after every branch above, so keys of deleted tags and unknown keys never reach the
        // adapter.
        visibleKeys.removeIf(key -> !validKeys.contains(key));
        hiddenKeys.removeIf(key -> !validKeys.contains(key));
    }
    
    /**
     * Only visibleKeys is passed to resetTags, so the hidden list is left empty.
     */
    public final void resetToDefaults(List<MeasureTag> tags) {
        hiddenKeys.clear();
        visibleKeys.clear();
        CustomTags.resetTags(visibleKeys, tags);
    }
    
    private void onToggleVisibility(String key, boolean isVisible) {
        // isVisible is the key's current state. The key moves to the end of the other list.
        // Example: hiding "waist" takes it out of visibleKeys and appends it to hiddenKeys.
        if (isVisible) {
            visibleKeys.remove(key);
            hiddenKeys.add(key);
        } else {
            hiddenKeys.remove(key);
            visibleKeys.add(key);
        }
        adapter.refreshItems();
        saveSettings();
    }
    
    private void showResetDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.record_layout_reset));
        dialog.setDesc(getString(R.string.measure_layout_reset_desc));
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
                // Uses the tags from the last load, so the reset includes the custom tags
                // currently shown.
                resetToDefaults(tags);
                adapter.refreshItems();
                saveSettings();
            }
        });
        dialog.show();
    }

    private void saveSettings() {
        // Copies are stored, so the saved snapshot does not change when the lists are edited
        // later. The stored form is {"visible":[...],"hidden":[...]}, the same form restoreLayout
        // parses.
        Map<String, List<String>> map = new HashMap<>();
        map.put("visible", new ArrayList<>(visibleKeys));
        map.put("hidden", new ArrayList<>(hiddenKeys));
        String json = new Gson().toJson(map);
        AppPreferences.setMeasureLayoutConfig(json);
        EventBus.c().l(new InputSettingSuccess());
    }

    public final void showDeleteDialog(String tagKey) {
        // A negative id means the key is not a custom tag, so built-in keys can never be deleted
        // this way.
        long tagId = CustomTags.parseCustomTagId(tagKey);
        if (tagId < 0) return;
        String label = keyLabels.get(tagKey);
        // Falls back to the raw key when no label is known.
        String displayName = (label != null) ? label : tagKey;
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.measure_tag_delete_confirm));
        dialog.setDesc(getString(R.string.measure_tag_delete_confirm_desc, displayName));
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
                deleteTag(tagKey, tagId);
            }
        });
        dialog.show();
    }

    public final void deleteTag(String key, long tagId) {
        // Runs on the io scheduler. It first deletes the tag's measurements, then finds the tag
        // among all rows. The tag row is marked rather than removed: deleteFlag and uploadStatus
        // are set to 1, updateTime gets the timestamp, and the row is updated. If no row has that
        // id, only the measurements are deleted.
        RxSingle.g(() -> {
            long timeStamp = System.currentTimeMillis();
            CustomMeasureDatabase.getInstance().getCustomMeasureDao().deleteByTagId(tagId);
            List<MeasureTag> all = ((List<MeasureTag>) MeasureTagDatabase.getInstance().getTagDao().queryAll().b());
            MeasureTag tag = all.stream().filter(t -> t.id == tagId).findFirst().orElse(null);
            if (tag != null) {
                tag.deleteFlag = 1;
                tag.updateTime = timeStamp;
                tag.uploadStatus = 1;
                MeasureTagDatabase.getInstance().getTagDao().update(tag);
            }
            return 0;
        })
        .o(Schedulers.io())
        .j(AndroidSchedulers.mainThread())
        .a(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                
            }

            @Override
            public void onSuccess(Integer count) {
                // The key leaves both lists before saving, so the stored config no longer refers
                // to it. loadTags then rebuilds keys, labels and the layout from the database.
                visibleKeys.remove(key);
                hiddenKeys.remove(key);
                saveSettings();
                AppPreferences.setDataChange(true);
                loadTags();
            }

            @Override
            public void onError(Throwable e) {
                
            }
        });
    }
}
