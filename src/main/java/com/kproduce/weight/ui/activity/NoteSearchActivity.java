/*
 * Lets the user search saved notes by a trimmed keyword, an inclusive creation-date range, or
 * both, and shows the matches in a list whose layout follows a stored preference. Search input,
 * the date pickers and EventBus events all lead into search(), which runs queryNotes() on an io
 * thread and hands the filtered list back to the main thread. The fields keyword, startTime and
 * endTime hold the last criteria, so later events can repeat the same search. Note events go
 * through onNoteChanged(), which writes the note through the DAO off the main thread and searches
 * again when any criterion is set.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.note.NoteAdapter;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.databinding.ActivityNoteSearchBinding;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.event.InputNoteSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.Observer2;
import unnamed.ToastUtil;
import unnamed.CalendarUtils;
import unnamed.RecordSync;
import unnamed.Observable;
import unnamed.AppPreferences;
import unnamed.ObservableEmitter;
import unnamed.EventBus;
import unnamed.Subscribe;
import unnamed.StatusBarUtil;
import unnamed.Disposable;

/**
 * 备忘录搜索 Activity
 */
public class NoteSearchActivity extends BaseActivity<ActivityNoteSearchBinding> {

    /**
     * Last submitted keyword; set only by searchByInput(), so date picks and events reuse it until
     * the next submit.
     */
    public String keyword;
    /**
     * Inclusive lower bound in epoch millis, always at local midnight once set; null means no
     * lower bound.
     */
    public Long startTime;
    /**
     * Inclusive upper bound in epoch millis, always at 23:59:59.999 local time once set; null
     * means no upper bound.
     */
    public Long endTime;
    public NoteAdapter adapter;
    /**
     * Layout style the current adapter was built for; refreshAdapter() compares it with the stored
     * preference to decide whether to rebuild.
     */
    public boolean gridMode;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only run while
        // the activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), true);
        initView();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Runs before any search, so adapter is non-null by the time search() or onNoteChanged()
        // uses it.
        refreshAdapter();
        binding.a.requestFocus();
    }


    private void initListeners() {
        binding.b.setOnClickListener(v -> finish());
        binding.a.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows c only while there is text; clicking c clears the text and puts focus back
                // on a.
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                binding.c.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.a.setOnEditorActionListener(this::onEditorAction);
        binding.c.setOnClickListener(v -> {
            binding.a.setText("");
            binding.a.requestFocus();
        });
        binding.i.setOnClickListener(v -> searchByInput());
        binding.f.setOnClickListener(v -> showDatePicker(true));
        binding.d.setOnClickListener(v -> showDatePicker(false));
    }

    /**
     * Only the IME search action starts a search and is consumed; any other action returns false
     * so the default handling still runs.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        searchByInput();
        return true;
    }

    public final void searchByInput() {
        keyword = binding.a.getText().toString().trim();
        // At least one criterion is needed; an empty keyword with no dates shows a hint instead of
        // listing every note.
        if (TextUtils.isEmpty(keyword) && startTime == null && endTime == null) {
            ToastUtil.show(getString(R.string.search_hint));
            return;
        }
        search(keyword);
    }

    private void showDatePicker(boolean isStart) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // The start picker opens on the current start, else on the end date, else today; the end
        // picker opens on the current end, else today.
        if (isStart) {
            if (startTime != null) {
                now.setTimeInMillis(startTime);
                year = now.get(Calendar.YEAR);
                month = now.get(Calendar.MONTH);
                day = now.get(Calendar.DAY_OF_MONTH);
            } else if (endTime != null) {
                now.setTimeInMillis(endTime);
                year = now.get(Calendar.YEAR);
                month = now.get(Calendar.MONTH);
                day = now.get(Calendar.DAY_OF_MONTH);
            }
        } else if (endTime != null) {
            now.setTimeInMillis(endTime);
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
        }
        // The lowest selectable day is a fixed year in code, or the chosen start date for the end
        // picker; the highest is today, or the chosen end date for the start picker, so start can
        // never come after end.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, 2019);
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar maxCal = Calendar.getInstance();
        if (isStart && endTime != null) {
            maxCal.setTimeInMillis(endTime);
        }
        if (!isStart && startTime != null) {
            minCalendar.setTimeInMillis(startTime);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> onDateSet(isStart, view, year1, month1, dayOfMonth), year, month, day);
        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
        dialog.show();
    }

    /**
     * Month is zero-based, as DatePicker reports it.
     */
    public final void onDateSet(boolean isStart, DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (isStart) {
            // Start snaps to 00:00:00.000 and end to 23:59:59.999, so the inclusive checks in
            // queryNotes cover whole days; picking the same day for both keeps every note created
            // on that day.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            startTime = cal.getTimeInMillis();
            binding.j.setText(CalendarUtils.formatYearMonthDay(startTime));
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);
            endTime = cal.getTimeInMillis();
            binding.h.setText(CalendarUtils.formatYearMonthDay(endTime));
        }
        // One bound was just set, so this re-runs the search with the last submitted keyword, or
        // with the dates alone if none was submitted.
        if (!TextUtils.isEmpty(keyword) || startTime != null || endTime != null) {
            search(keyword);
        }
    }

    public final void search(String keyword) {
        // The query blocks on the DAO, so it runs on the io scheduler and the result is delivered
        // on the main thread to touch the views.
        Observable.<List<Note>>create(q -> queryNotes(keyword, q))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<List<Note>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Note> notes) {
                        // Matches pass through RecordSync.dedupeNotes before display; g is shown
                        // for results and e for the empty state.
                        if (notes != null && !notes.isEmpty()) {
                            adapter.setDatas(RecordSync.dedupeNotes(notes));
                            binding.g.setVisibility(View.VISIBLE);
                            binding.e.setVisibility(View.GONE);
                        } else {
                            adapter.setDatas(new ArrayList<>());
                            binding.g.setVisibility(View.GONE);
                            binding.e.setVisibility(View.VISIBLE);
                            // Only an empty result shows this toast; an error shows the empty
                            // state with no message.
                            ToastUtil.show(getString(R.string.search_no_result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown in queryNotes, including from blockingGet, arrives
                        // here and clears the list.
                        adapter.setDatas(new ArrayList<>());
                        binding.g.setVisibility(View.GONE);
                        binding.e.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Emits exactly one list, never null, then completes.
     */
    public final void queryNotes(String keyword, ObservableEmitter<List<Note>> q) throws Exception {
        List<Note> notes = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            List<Note> searchNotes = NoteDatabase.getInstance().getNoteDao().searchNotes(keyword).blockingGet();
            // Keying by id drops rows without a positive id and keeps only the last row seen for
            // each id.
            Map<Long, Note> noteMap = new HashMap<>();
            if (searchNotes != null) {
                for (Note note : searchNotes) {
                    if (note.id > 0) {
                        noteMap.put(note.id, note);
                    }
                }
            }
            // HashMap order is arbitrary, so the keyword results are re-sorted newest first; the
            // unfiltered getAll branch keeps the DAO's order.
            notes = new ArrayList<>(noteMap.values());
            notes.sort(NoteSearchActivity::compareByCreateTimeDesc);
        } else {
            notes = NoteDatabase.getInstance().getNoteDao().getAll().blockingGet();
        }
        if (notes != null && !notes.isEmpty()) {
            List<Note> filteredNotes = new ArrayList<>();
            for (Note note : notes) {
                // Both bounds are inclusive: with startTime 100 and endTime 200, notes created at
                // 100 and 200 pass and one at 201 is dropped.
                boolean matchStart = startTime == null || startTime <= note.createTime;
                boolean matchEnd = endTime == null || endTime >= note.createTime;
                if (matchStart && matchEnd) {
                    filteredNotes.add(note);
                }
            }
            notes = filteredNotes;
        }
        // Covers getAll returning null.
        if (notes == null) {
            notes = new ArrayList<>();
        }
        q.onNext(notes);
        q.onComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        // May swap in a new, empty adapter, so the search is repeated to fill it again when
        // criteria exist.
        refreshAdapter();
        if (!TextUtils.isEmpty(keyword) || startTime != null || endTime != null) {
            search(keyword);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Note note) {
        // Events can arrive before the adapter is built; null notes are ignored.
        if (note == null || adapter == null) {
            return;
        }
        onNoteChanged(note);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputNoteSuccess event) {
        // Without any criterion set, nothing is shown, so there is nothing to refresh.
        if (!TextUtils.isEmpty(keyword) || startTime != null || endTime != null) {
            search(keyword);
        }
    }

    /**
     * A new adapter is built only when none exists or the stored style differs from gridMode; the
     * old style uses a two-column staggered grid, the other a vertical list.
     */
    public final void refreshAdapter() {
        boolean isOldStyle = AppPreferences.isShowNoteOldStyle();
        if (adapter == null || gridMode != isOldStyle) {
            adapter = new NoteAdapter(this, isOldStyle);
            if (isOldStyle) {
                binding.g.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            } else {
                binding.g.setLayoutManager(new LinearLayoutManager(this));
            }
            binding.g.setAdapter(adapter);
        }
        gridMode = isOldStyle;
    }

    /**
     * Finds the note in the displayed list by id to choose between removal, update and insert.
     */
    public final void onNoteChanged(Note note) {
        if (adapter == null || adapter.getDatas() == null) {
            return;
        }
        List<Note> notes = adapter.getDatas();
        int index = -1;
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).id == note.id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // A displayed note with deleteFlag 1 is removed from the list at once, then falls
            // through to saveNote and the empty-state check below.
            if (note.deleteFlag == 1) {
                adapter.removeItem(index);
            } else {
                // A displayed note that is not deleted is written off the main thread, and the
                // list is refreshed by a new search once the write completes.
                Observable.<Note>create(q -> updateNote(note, q))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer2<Note>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Note newNote) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                if (!TextUtils.isEmpty(keyword) || startTime != null || endTime != null) {
                                    search(keyword);
                                }
                            }
                        });
                return;
            }
        } else if (note.deleteFlag == 0) {
            Observable.<Note>create(q -> insertNote(note, q))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer2<Note>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Note newNote) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            if (!TextUtils.isEmpty(keyword) || startTime != null || endTime != null) {
                                search(keyword);
                            }
                        }
                    });
            return;
        }
        // Reached for a removed note or for one that is neither shown nor flagged 0; it is saved
        // in the background without waiting for the result.
        Observable.<Note>create(q -> saveNote(note, q))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        // Shows e once the removal has emptied the list.
        binding.e.setVisibility(adapter.getDatas() == null || adapter.getDatas().size() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Newest first: for createTime 200 and 100 the result is negative, so the note at 200 sorts
     * ahead.
     */
    public static int compareByCreateTimeDesc(Note note1, Note note2) {
        return Long.compare(note2.createTime, note1.createTime);
    }

    /**
     * Marks data as changed, turns uploadStatus 2 into 1, then forces 0 for a note without a
     * positive id, so a new note ends at 0 whatever it held before.
     */
    public static void saveNote(Note finalEntity, ObservableEmitter<Note> q) throws Exception {
        AppPreferences.setDataChange(true);
        if (finalEntity.uploadStatus == 2) {
            finalEntity.uploadStatus = 1;
        }
        if (finalEntity.id <= 0) {
            finalEntity.uploadStatus = 0;
        }
        // The id returned by insert is written back into the note, so a new note gets its assigned
        // id.
        finalEntity.id = NoteDatabase.getInstance().getNoteDao().insert(finalEntity);
        q.onComplete();
    }

    /**
     * Same steps as saveNote; onNoteChanged uses it for a note that is not shown.
     */
    public static void insertNote(Note note, ObservableEmitter<Note> q) throws Exception {
        AppPreferences.setDataChange(true);
        if (note.uploadStatus == 2) {
            note.uploadStatus = 1;
        }
        if (note.id <= 0) {
            note.uploadStatus = 0;
        }
        note.id = NoteDatabase.getInstance().getNoteDao().insert(note);
        q.onComplete();
    }

    /**
     * Same steps as saveNote, also through insert; it emits no item, so callers act in onComplete.
     */
    public static void updateNote(Note note, ObservableEmitter<Note> q) throws Exception {
        AppPreferences.setDataChange(true);
        if (note.uploadStatus == 2) {
            note.uploadStatus = 1;
        }
        if (note.id <= 0) {
            note.uploadStatus = 0;
        }
        note.id = NoteDatabase.getInstance().getNoteDao().insert(note);
        q.onComplete();
    }

}
