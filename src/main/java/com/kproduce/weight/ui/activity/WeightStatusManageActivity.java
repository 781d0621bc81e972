/*
 * Lists the user's weight statuses in two sections, visible and hidden, and lets the user reorder
 * them by long-press drag, move them between sections, edit, add or delete them, or reset to
 * defaults. loadStatuses reads statuses from WeightDatabase into visibleStatuses and
 * hiddenStatuses, the same lists handed to WeightStatusManageAdapter. Every change mutates those
 * lists in place and then notifies the adapter. Order and visibility changes are saved through
 * persistOrder, which passes copies of both lists to WeightStatusManager.saveOrder. The edit and
 * add dialogs get loadStatuses as their callback, and a reset calls it directly.
 */
package com.kproduce.weight.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.WeightStatusManageAdapter;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWeightStatusManageBinding;
import com.kproduce.weight.model.WeightStatus;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.WeightStatusEditDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.StatusBarUtils;
import unnamed.ThemeResolver;
import unnamed.WeightStatusManager;
import unnamed.i64;
import unnamed.p64;
import unnamed.vn0;
import unnamed.yg0;

public class WeightStatusManageActivity extends BaseActivity<ActivityWeightStatusManageBinding> {

    /**
     * Rows of the visible section, in display order. The field is final and is only cleared,
     * refilled or rearranged, so it stays the same list object the adapter was built with in
     * initView.
     */
    public final List<WeightStatus> visibleStatuses = new ArrayList<>();
    /**
     * Counterpart of visibleStatuses for the hidden section; a status lands here when its isHidden
     * is 1.
     */
    public final List<WeightStatus> hiddenStatuses = new ArrayList<>();
    public WeightStatusManageAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Set by onMove on each successful step of a drag and consumed in clearView. A drag with
     * several steps is therefore saved once, when the row is released, and a drag that moved
     * nothing saves nothing.
     */
    public boolean orderChanged = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_weight_status_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        initView();
        loadStatuses();
    }

    private void initView() {
        binding.backIcon.setOnClickListener(v -> finish());
        binding.resetText.setOnClickListener(v -> showResetConfirm());
        binding.addButton.setOnClickListener(v -> showAddDialog());
        // -- 跟随主题色 --
        int themeColor = ThemeResolver.resolveColor(this, R.attr.themeColor);
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        binding.addButton.setImageTintList(
                ColorStateList.valueOf(getResources().getColor(R.color.white, null)));

        // The adapter gets both section lists plus three callbacks: toggling moves a row between
        // sections, delete asks for confirmation first, and tapping a row opens the edit dialog.
        adapter = new WeightStatusManageAdapter(this, visibleStatuses, hiddenStatuses);
        adapter.setOnToggleClickListener((status, isNowHidden) -> onToggleVisibility(status, isNowHidden));
        adapter.setOnDeleteClickListener(this::showDeleteConfirm);
        adapter.setOnRowClickListener(this::showEditDialog);

        binding.statusList.setLayoutManager(new LinearLayoutManager(this));
        binding.statusList.setAdapter(adapter);

        setupDragAndDrop();
    }

    /**
     * Rebuilds both section lists from the status table. queryStatuses is the callable of an i64
     * chain given Schedulers.io() and AndroidSchedulers.mainThread(), and onSuccess does the
     * splitting.
     */
    private void loadStatuses() {
        i64.g(WeightStatusManageActivity::queryStatuses)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<WeightStatus>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<WeightStatus> statuses) {
                        // Both lists are cleared first so that a reload after an edit, add or
                        // reset replaces the rows instead of appending to them. A null result
                        // leaves both sections empty.
                        visibleStatuses.clear();
                        hiddenStatuses.clear();
                        if (statuses != null) {
                            for (WeightStatus s : statuses) {
                                // The status with id "sys_default" is kept out of both lists, so
                                // no row for it appears on this screen.
                                if ("sys_default".equals(s.id)) {
                                    continue;
                                }
                                // Only isHidden == 1 counts as hidden; any other value, 0
                                // included, puts the status in the visible section.
                                if (s.isHidden == 1) {
                                    hiddenStatuses.add(s);
                                } else {
                                    visibleStatuses.add(s);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Returns the list from queryAll unchanged; loadStatuses does all the filtering and splitting.
     */
    private static List<WeightStatus> queryStatuses() throws Exception {
        return WeightDatabase.getMainInstance().getWeightStatusDao().queryAll();
    }

    private void setupDragAndDrop() {
        // 视图类型 2: 显示中的状态行, 5: 已隐藏的状态行
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Dragging starts on a long press of a row.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // A drop is allowed only between two rows of the same type, and only for the two
            // status-row types. A visible row therefore never lands among hidden ones, or on any
            // other kind of row.
            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView.ViewHolder current,
                                       @NonNull RecyclerView.ViewHolder target) {
                int currentType = current.getItemViewType();
                int targetType = target.getItemViewType();
                if (currentType != targetType) {
                    return false;
                }
                return currentType == 2
                        || currentType == 5;
            }

            // Only the two status-row types get drag flags, limited to up and down. Swipe flags
            // are 0, so no row can be swiped and onSwiped has nothing to handle.
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                int vType = viewHolder.getItemViewType();
                int dragFlags;
                if (vType == 2
                        || vType == 5) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            // Raises the dragged row to elevation 8 on each drag frame before the default drawing
            // moves it. clearView sets the elevation back to 0.
            @Override
            public void onChildDraw(@NonNull Canvas c,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                        actionState, isCurrentlyActive);
            }

            // Performs one step of a drag in both the backing list and the adapter. Example: if
            // previewPosition() returns 0, visible rows start at adapter position 1, so moving a
            // type-2 row from position 3 to position 1 calls moveElement(visibleStatuses, 2, 0).
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                int fromType = source.getItemViewType();
                int toType = target.getItemViewType();
                // Repeats the type check from canDropOver. Returning false tells ItemTouchHelper
                // that the move did not happen.
                if (fromType != toType) {
                    return false;
                }

                int fromPosition = source.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();
                // A holder that is being rebound or removed reports NO_POSITION, and subtracting
                // the section offset from it would give a meaningless index.
                if (fromPosition == RecyclerView.NO_POSITION
                        || toPosition == RecyclerView.NO_POSITION) {
                    return false;
                }

                if (fromType == 2) {
                    int fs = adapter.previewPosition() + 1;
                    moveElement(visibleStatuses, fromPosition - fs, toPosition - fs);
                } else if (fromType == 5) {
                    int hs = adapter.hiddenSectionPosition() + 1;
                    moveElement(hiddenStatuses, fromPosition - hs, toPosition - hs);
                } else {
                    return false;
                }

                // The list is changed before notifyItemMoved so that the data and the rows stay in
                // step. Returning true lets the drag continue from the new position.
                adapter.notifyItemMoved(fromPosition, toPosition);
                orderChanged = true;
                return true;
            }

            // Sets the same drag elevation as onChildDraw when a drag starts, and resets it to 0
            // on the idle state. viewHolder may be null here, which both branches check.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setOutlineProvider(null);
                    viewHolder.itemView.setClipToOutline(false);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    viewHolder.itemView.setElevation(0f);
                }
            }

            // Runs when the row is released. The flag is cleared so the next drag starts fresh,
            // adapter position 0 is rebound, and the new order is saved once for the whole drag.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setElevation(0f);
                if (orderChanged) {
                    orderChanged = false;
                    adapter.notifyItemChanged(0);
                    persistOrder();
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.statusList);
    }

    /**
     * Moves the element at from to index to by a chain of adjacent swaps, shifting every element
     * in between by one place. Example: [A, B, C, D] with from 0 and to 2 swaps 0/1 and then 1/2,
     * giving [B, C, A, D]. An index outside the list leaves it untouched, and from equal to to
     * changes nothing.
     */
    public static void moveElement(List<WeightStatus> list, int from, int to) {
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                java.util.Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                java.util.Collections.swap(list, i, i - 1);
            }
        }
    }

    /**
     * Asks for confirmation before deleting a status; Cancel only dismisses the dialog.
     */
    public final void showDeleteConfirm(WeightStatus status) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.weight_status_delete_confirm_title));
        dialog.setDesc(getString(R.string.weight_status_delete_confirm_desc,
                WeightStatusManager.getStatusName(status)));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                // Marks the row deleted with the current time in milliseconds, then calls
                // WeightStatusManager.reload. Both run in the same callable, so the reload always
                // follows the database write.
                i64.g(() -> {
                    WeightDatabase.getMainInstance().getWeightStatusDao()
                            .markDeleted(status.id, System.currentTimeMillis());
                    WeightStatusManager.reload();
                    return 0;
                }).o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Integer>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Integer v) {
                                // Removing from both lists means the code never has to check which
                                // section held the status; remove on a list that lacks it changes
                                // nothing.
                                visibleStatuses.remove(status);
                                hiddenStatuses.remove(status);
                                adapter.notifyDataSetChanged();
                                // If the deleted status was the app-wide selection, the selection
                                // falls back to "sys_default" at index 0.
                                if (status.id != null && status.id.equals(
                                        WeightApp.instance.selectedStatusId)) {
                                    WeightApp.instance.selectedStatusId = "sys_default";
                                    WeightApp.instance.selectedStatusIndex = 0;
                                }
                                vn0.c().l(new InputSettingSuccess());
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                // The dialog is dismissed as soon as the delete is started, without waiting for
                // onSuccess.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showEditDialog(WeightStatus status) {
        // The existing status is passed together with loadStatuses as the callback, so the lists
        // can be rebuilt from the database after an edit.
        WeightStatusEditDialog dialog = new WeightStatusEditDialog(this, status,
                this::loadStatuses);
        dialog.show();
    }

    /**
     * Moves a status across sections: it is removed from its list, its isHidden is set to match,
     * and it is appended to the end of the other list. Both lists are then saved. Example: hiding
     * the second of three visible statuses leaves two visible rows and places it last among the
     * hidden ones.
     */
    public final void onToggleVisibility(WeightStatus status, boolean isNowHidden) {
        if (isNowHidden) {
            visibleStatuses.remove(status);
            status.isHidden = 1;
            hiddenStatuses.add(status);
        } else {
            hiddenStatuses.remove(status);
            status.isHidden = 0;
            visibleStatuses.add(status);
        }
        adapter.notifyDataSetChanged();
        persistOrder();
    }

    /**
     * Opens the add dialog only while countCustom reports fewer than 10 custom statuses. Unlike
     * showEditDialog, the dialog here is built with a null status.
     */
    public final void showAddDialog() {
        i64.g(WeightStatusManageActivity::queryCustomCount)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<Integer>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        // Example: a count of 9 opens the dialog, while a count of 10 shows the
                        // toast with 10 formatted into its message.
                        if (count >= 10) {
                            android.widget.Toast.makeText(WeightStatusManageActivity.this,
                                    getString(R.string.weight_status_custom_max_reached, 10),
                                    android.widget.Toast.LENGTH_SHORT).show();
                        } else {
                            WeightStatusEditDialog dialog = new WeightStatusEditDialog(
                                    WeightStatusManageActivity.this, null,
                                    () -> loadStatuses());
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Returns the value of countCustom, which showAddDialog compares against its limit of 10.
     */
    private static Integer queryCustomCount() throws Exception {
        return WeightDatabase.getMainInstance().getWeightStatusDao().countCustom();
    }

    /**
     * Copies both lists before building the i64 chain, so saveOrder works on a snapshot taken now.
     * Drags or toggles that change the fields later do not alter what this call saves, and each
     * call starts its own save.
     */
    public final void persistOrder() {
        final List<WeightStatus> vis = new ArrayList<>(visibleStatuses);
        final List<WeightStatus> hid = new ArrayList<>(hiddenStatuses);
        i64.g(() -> {
            WeightStatusManager.saveOrder(vis, hid);
            return 0;
        }).o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<Integer>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(Integer v) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Asks for confirmation before WeightStatusManager.resetDefault runs, then reloads the lists.
     */
    public final void showResetConfirm() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.reset));
        dialog.setDesc(getString(R.string.weight_status_reset_confirm_desc));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                i64.g(() -> {
                    WeightStatusManager.resetDefault();
                    return 0;
                }).o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Integer>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Integer v) {
                                // After the reset, a selected id that does not start with "sys_"
                                // is replaced by "sys_default" at index 0. A null selection is
                                // left as it is, and any "sys_" id is kept.
                                loadStatuses();
                                if (WeightApp.instance.selectedStatusId != null
                                        && !WeightApp.instance.selectedStatusId.startsWith("sys_")) {
                                    WeightApp.instance.selectedStatusId = "sys_default";
                                    WeightApp.instance.selectedStatusIndex = 0;
                                }
                                vn0.c().l(new InputSettingSuccess());
                            }

                            @Override
                            public void onError(Throwable e) { }
                        });
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
