/*
 * Shows the user's notes in a RecyclerView whose top row is a character-count banner, and keeps
 * the list, the database and the banner in step. initData creates the header adapter before
 * setupRecyclerView, because that method wraps it in the ConcatAdapter; initListeners then runs
 * the first loadNotes. Each load replaces the adapter's data and ends in loadCharCount, which runs
 * the statistics query through an m62 chain with the io and main-thread schedulers and then fills
 * or hides the banner. A single Note event is applied to the list at once and saved afterwards,
 * while download, setting and note-input events reload the whole list.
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
import com.kproduce.weight.databinding.FragmentNoteBinding;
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

public class NoteFragment extends BaseFragment<FragmentNoteBinding> {

    /**
     * Replaced by setupRecyclerView whenever the layout style changes, so a reference kept
     * elsewhere can go stale.
     */
    public NoteAdapter adapter;
    public NoteCharCountHeaderAdapter headerAdapter;
    /**
     * Style the current adapter was built for; setupRecyclerView compares it with the stored
     * preference to decide whether to rebuild.
     */
    public boolean gridMode;

    /**
     * Minimum scroll step in pixels, 1dp converted by DensityUtils; smaller moves leave the FAB as
     * it is.
     */
    public int scrollThreshold;

    /**
     * Runs inside the m62 source built in handleNoteChange. Status 2 drops to 1, and any note
     * without a positive id is then forced to 0 whatever its status: id 0 with status 2 ends at 0,
     * while id 7 with status 2 ends at 1. The id is then overwritten with the value the DAO insert
     * returns, and only onComplete is signalled, with no value.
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
     * Creates a new NoteAdapter only on the first call or when the stored style differs from
     * gridMode; otherwise the current adapter and its data stay. A fresh adapter starts without
     * the old list, which is why the settings handler calls loadNotes right after this.
     * headerAdapter is listed first in the ConcatAdapter, so the banner is the top row, and it
     * must exist before this runs.
     */
    private void setupRecyclerView() {
        boolean gridModeNew = AppPreferences.isShowNoteOldStyle();
        if (adapter == null || gridMode != gridModeNew) {
            adapter = new NoteAdapter(getActivity(), gridModeNew);
            // Grid style uses two staggered vertical columns; list style uses a single linear
            // column.
            if (gridModeNew) {
                binding.rvNote.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            } else {
                binding.rvNote.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            binding.rvNote.setAdapter(new ConcatAdapter(headerAdapter, adapter));
        }
        // Updated on every call so the next comparison uses the style just applied; the icon below
        // shows the style a tap would switch to.
        gridMode = gridModeNew;
        //更新按钮图片
        binding.ivChangeTemplate.setImageResource(gridModeNew ? R.mipmap.ic_note_list : R.mipmap.ic_note_grid);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_note;
    }

    @Override
    public void initListeners() {
        if (getActivity() == null) {
            return;
        }
        // With no activity attached, the threshold stays 0 and the first loadNotes is skipped as
        // well.
        scrollThreshold = DensityUtils.dp2px(getActivity(), 1f);
        loadNotes();
    }

    @Override
    public void initViews() {
        binding.rvNote.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only moves larger than the threshold in either direction count: with a threshold
                // of 3px, a dy of 2 is ignored, -5 shows the FAB and 5 hides it.
                if (dy > scrollThreshold || dy < -scrollThreshold) {
                    setFabVisible(dy < 0);
                }
            }
        });

        binding.fabAddNote.setOnClickListener(v -> openNoteEdit(v));

        binding.llNoData.setOnClickListener(v -> onNoDataClick(v));

        binding.ivBack.setOnClickListener(v -> activity.finish());
    }

    @Override
    public void initData() {
        // Paired with the vn0.c().r call in onDestroyView.
        vn0.c().p(this);

        initStatusBar(binding.viewStatusBar);

        binding.fabAddNote.setBackgroundTintList(ThemeColors2.createStateListFromAttr(activity, R.attr.themeColor));

        // Created before setupRecyclerView, which places it in the ConcatAdapter; its first
        // visibility follows the char-count preference.
        headerAdapter = new NoteCharCountHeaderAdapter();
        headerAdapter.setVisible(AppPreferences.isShowNoteCharCount());
        //风格变化
        binding.ivChangeTemplate.setOnClickListener(v -> {
            // The click only flips the stored style and posts InputSettingSuccess; the
            // onReceiveEvent(InputSettingSuccess) handler below is what rebuilds the list with
            // setupRecyclerView and loadNotes.
            AppPreferences.setShowNoteOldStyle(!AppPreferences.isShowNoteOldStyle());
            vn0.c().l(new InputSettingSuccess());
        });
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
     * An oldPosition of 0 or more marks an existing row: deleteFlag 1 removes it and any other
     * flag replaces it. A negative oldPosition with deleteFlag 0 is a new note, put at the top and
     * scrolled into view; with any other flag the list is left alone. The note is saved in every
     * case, deletions included, and loadCharCount is the completion callback so the banner is
     * recounted after the save.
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
        // Recomputed after every change, so removing the last note shows the empty view and adding
        // one hides it.
        binding.llNoData.setVisibility(adapter.getDatas() == null || adapter.getDatas().size() <= 0 ? View.VISIBLE : View.GONE);

        m62.b((q62<Note> emitter) -> saveNote(note, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .v(savedNote -> onSaveSuccess(savedNote), throwable -> onSaveError(throwable), () -> loadCharCount());
    }

    /**
     * 读取笔记
     */
    public final void loadNotes() {
        // A non-empty result goes through RecordSync.dedupeNotes before display; null or empty
        // gives a fresh empty list and the empty view. Both branches end in loadCharCount.
        NoteDatabase.getInstance().getNoteDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Note>>() {
                    @Override
                    public void onSubscribe(yg0 disposable) {
                    }

                    @Override
                    public void onSuccess(List<Note> notes) {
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

    /**
     * 在开关打开时异步统计并展示字数。
     */
    public final void loadCharCount() {
        // With the preference off, the header is hidden and its text cleared without running the
        // query.
        if (!AppPreferences.isShowNoteCharCount()) {
            clearCharCount();
            return;
        }
        markHeaderLoading();
        m62.b(NoteFragment::queryCharCount)
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .u(this::onCharCountLoaded, this::onCharCountError);
    }

    /**
     * refresh runs before getCharCountStat on the same thread, and the array is emitted once,
     * followed by completion.
     */
    public static void queryCharCount(q62<long[]> emitter) throws Exception {
        NoteStatistics.refresh();
        emitter.onNext(NoteStatistics.getCharCountStat());
        emitter.onComplete();
    }

    /**
     * Returns early once the fragment is detached or binding is null, because the result arrives
     * after the request. A counts[0] above 0 fills the banner with counts[0] and counts[1], so
     * {120, 3} formats the string with "120" and "3"; 0 or less hides the banner.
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
     * A failed query hides the banner rather than leaving earlier text.
     */
    public final void onCharCountError(Throwable throwable) throws Exception {
        clearCharCount();
    }

    /**
     * Acts only when the header goes from hidden to visible. If the list could not scroll up
     * beforehand it was at the top, and the newly shown header row would sit above the viewport;
     * the posted scrollToTop runs after the layout so the header comes into view.
     */
    public final void markHeaderLoading() {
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
     * The text is nulled as well as hidden, so no earlier counts remain in the header.
     */
    public final void clearCharCount() {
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
        // A download replaces the list wholesale rather than merging into it.
        loadNotes();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess inputSettingSuccess) {
        // Must run before loadNotes: it may swap in an empty adapter, which loadNotes then fills.
        setupRecyclerView();
        loadNotes();
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputNoteSuccess inputNoteSuccess) {
        loadNotes();
    }
}
