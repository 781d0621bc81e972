/*
 * Lists the user's notes below a character-count banner row and keeps the list, the database and
 * the banner consistent. initData creates the header adapter and then calls setupRecyclerView,
 * which wraps it with the NoteAdapter in a ConcatAdapter; initListeners runs the first loadNotes.
 * Each load resets the adapter's data and then calls loadCharCount, whose query result fills or
 * hides the banner. A Note event edits the visible list first and saves the note afterwards, while
 * download, setting and note-input events reload everything. The list or grid style is read from
 * AppPreferences, and gridMode records which one the adapter was built for.
 */
package com.kproduce.weight.ui.fragment.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.note.NoteAdapter;
import com.kproduce.weight.adapter.note.NoteCharCountHeaderAdapter;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.databinding.FragmentNoteTabBinding;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.event.DownloadSuccess;
import com.kproduce.weight.model.event.InputNoteSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.NoteEditorQuillActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.DensityUtils;
import unnamed.NoteStatistics;
import unnamed.RecordSync;
import unnamed.ThemeColors2;
import unnamed.m62;
import unnamed.p64;
import unnamed.q62;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;

/**
 * Tab 形态的笔记 Fragment。与 {@link NoteFragment} 的数据加载、保存与事件处理相同，
 * 差异：
 * <ul>
 *   <li>不设置顶部状态栏与返回按钮；</li>
 *   <li>没有切换列表/网格样式的按钮。</li>
 * </ul>
 */
public class NoteTabFragment extends BaseFragment<FragmentNoteTabBinding> {

    /**
     * setupRecyclerView replaces this when the style changes, so an older reference stops being
     * the one shown.
     */
    public NoteAdapter adapter;
    public NoteCharCountHeaderAdapter headerAdapter;
    /**
     * Style of the current adapter; a mismatch with the stored preference triggers a rebuild.
     */
    public boolean gridMode;

    /**
     * 1dp in pixels; scroll steps no larger than this leave the FAB unchanged.
     */
    public int scrollThreshold;

    /**
     * Status 2 becomes 1, then a non-positive id resets the status to 0, so a new note always
     * starts at 0: id 0 with status 2 ends at 0, id 4 with status 2 ends at 1. The id is replaced
     * by the insert result and the source only completes, emitting nothing.
     */
    public static void saveNote(Note note, q62<Note> emitter) throws Exception {
        AppPreferences.setDataChange(true);
        if (note.uploadStatus == 2) {
            note.uploadStatus = 1;
        }
        if (note.id <= 0) {
            note.uploadStatus = 0;
        }
        note.id = NoteDatabase.getInstance().getNoteDao().insert(note);
        emitter.onComplete();
    }

    public static void onSaveSuccess(Note note) throws Exception {
    }

    public static void onSaveError(Throwable throwable) throws Exception {
    }

    /**
     * Rebuilds only on the first call or when the stored style changed; the new adapter starts
     * empty, so a reload must follow, as in the InputSettingSuccess handler. headerAdapter must
     * already exist because it is the first adapter in the ConcatAdapter, which keeps the banner
     * at the top.
     */
    private void setupRecyclerView() {
        boolean gridModeNew = AppPreferences.isShowNoteOldStyle();
        if (adapter == null || gridMode != gridModeNew) {
            adapter = new NoteAdapter(getActivity(), gridModeNew);
            // Grid style is two staggered vertical columns; list style is one linear column.
            if (gridModeNew) {
                binding.rvNote.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            } else {
                binding.rvNote.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            binding.rvNote.setAdapter(new ConcatAdapter(headerAdapter, adapter));
        }
        gridMode = gridModeNew;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_note_tab;
    }

    @Override
    public void initListeners() {
        // Without an activity, both the threshold and the first load are skipped.
        if (getActivity() == null) {
            return;
        }
        scrollThreshold = DensityUtils.dp2px(getActivity(), 1f);
        loadNotes();
    }

    @Override
    public void initViews() {
        binding.rvNote.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Both directions must exceed the threshold: with 3px, a dy of -4 shows the FAB, 4
                // hides it and 3 changes nothing.
                if (dy > scrollThreshold || dy < -scrollThreshold) {
                    setFabVisible(dy < 0);
                }
            }
        });

        binding.fabAddNote.setOnClickListener(v -> openNoteEdit(v));

        binding.llNoData.setOnClickListener(v -> onNoDataClick(v));
    }

    @Override
    public void initData() {
        // Matched by vn0.c().r in onDestroyView.
        vn0.c().p(this);

        binding.fabAddNote.setBackgroundTintList(ThemeColors2.createStateListFromAttr(activity, R.attr.themeColor));

        // Must be created before setupRecyclerView below; it starts visible only when the
        // char-count preference is on.
        headerAdapter = new NoteCharCountHeaderAdapter();
        headerAdapter.setVisible(AppPreferences.isShowNoteCharCount());

        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        vn0.c().r(this);
        super.onDestroyView();
    }

    public void onNoDataClick(View v) {
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Note note) {
        handleNoteChange(note);
    }

    public void openNoteEdit(View view) {
        startActivity(new Intent(activity, NoteEditorQuillActivity.class));
    }

    /**
     * A non-negative oldPosition means an existing row: deleteFlag 1 removes it, otherwise the row
     * is replaced. A negative oldPosition with deleteFlag 0 inserts at the top and scrolls there;
     * other flags leave the list untouched. Saving happens for every branch, and loadCharCount
     * runs as the completion callback so the banner follows the saved state.
     */
    private void handleNoteChange(Note note) {
        if (note.oldPosition >= 0) {
            if (note.deleteFlag == 1) {
                adapter.removeItem(note.oldPosition);
            } else {
                adapter.replaceItem(note.oldPosition, note);
            }
        } else if (note.deleteFlag == 0) {
            adapter.insertItem(0, note);
            binding.rvNote.scrollToPosition(0);
        }
        // Checked after the edit, so the empty view tracks the list going to or from zero items.
        binding.llNoData.setVisibility(adapter.getDatas() == null || adapter.getDatas().size() <= 0 ? View.VISIBLE : View.GONE);

        m62.b((q62<Note> emitter) -> saveNote(note, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .v(savedNote -> onSaveSuccess(savedNote), throwable -> onSaveError(throwable), () -> loadCharCount());
    }

    private void loadNotes() {
        NoteDatabase.getInstance().getNoteDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Note>>() {
                    @Override
                    public void onSubscribe(yg0 disposable) {
                    }

                    @Override
                    public void onSuccess(List<Note> notes) {
                        // Non-empty results are deduplicated by RecordSync.dedupeNotes; null or
                        // empty yields a new empty list and shows the empty view. loadCharCount
                        // follows either way.
                        if (notes != null && notes.size() > 0) {
                            adapter.setDatas(RecordSync.dedupeNotes(notes));
                            binding.llNoData.setVisibility(View.GONE);
                        } else {
                            adapter.setDatas(new ArrayList<>());
                            binding.llNoData.setVisibility(View.VISIBLE);
                        }
                        loadCharCount();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    private void loadCharCount() {
        // When the preference is off, the banner is cleared and no query runs.
        if (!AppPreferences.isShowNoteCharCount()) {
            clearCharCount();
            return;
        }
        markHeaderLoading();
        m62.b(NoteTabFragment::queryCharCount)
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(this::onCharCountLoaded, this::onCharCountError);
    }

    /**
     * NoteStatistics is refreshed before the stat is read; one array is emitted, then completion.
     */
    public static void queryCharCount(q62<long[]> emitter) throws Exception {
        NoteStatistics.refresh();
        emitter.onNext(NoteStatistics.getCharCountStat());
        emitter.onComplete();
    }

    /**
     * Skips the update if the fragment is no longer added or binding is null, since this runs
     * after the asynchronous query. A positive counts[0] shows both values, so {45, 2} formats the
     * string with "45" and "2"; otherwise the banner is hidden.
     */
    public final void onCharCountLoaded(long[] counts) throws Exception {
        if (!isAdded() || binding == null) {
            return;
        }
        if (counts[0] > 0) {
            headerAdapter.setText(getString(R.string.note_char_count_stat,
                    String.valueOf(counts[0]),
                    String.valueOf(counts[1])));
        } else {
            clearCharCount();
        }
    }

    /**
     * On failure the banner is hidden instead of keeping earlier text.
     */
    public final void onCharCountError(Throwable throwable) throws Exception {
        clearCharCount();
    }

    /**
     * Does nothing if the header is already visible. A list that could not scroll up was at the
     * top; showing the header then adds a row above the viewport, so scrollToTop is posted to run
     * after layout and bring that row into view.
     */
    private void markHeaderLoading() {
        if (headerAdapter.getVisible()) {
            return;
        }
        boolean shouldRestoreTop = !binding.rvNote.canScrollVertically(-1);
        headerAdapter.setVisible(true);
        if (shouldRestoreTop) {
            binding.rvNote.post(this::scrollToTop);
        }
    }

    public final void scrollToTop() {
        binding.rvNote.scrollToPosition(0);
    }

    /**
     * Clears the text together with hiding, so earlier counts do not linger in the header.
     */
    private void clearCharCount() {
        headerAdapter.setVisible(false);
        headerAdapter.setText(null);
    }

    public void setFabVisible(boolean isVisible) {
        if (isVisible) {
            binding.fabAddNote.show();
        } else {
            binding.fabAddNote.hide();
        }
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadSuccess downloadSuccess) {
        // Downloaded notes replace the whole list.
        loadNotes();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess inputSettingSuccess) {
        // Order matters: a rebuilt adapter is empty until loadNotes fills it.
        setupRecyclerView();
        loadNotes();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputNoteSuccess inputNoteSuccess) {
        loadNotes();
    }
}
