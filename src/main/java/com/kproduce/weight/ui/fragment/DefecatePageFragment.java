/*
 * Shows one day's list of records on a page, where the page index counts days from a fixed base
 * day. Once the view exists, onViewCreated builds the RecyclerView and starts loadDefecates. The
 * load's observer stores the list, gives it to the adapter and calls updateList, which switches
 * between the list and empty layouts, updates the count card and sizes the list. A change event
 * for this page's day runs the same load again. A delete tap removes the row locally and reruns
 * updateList, and a press is passed to the listener set from outside.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.adapter.record.DefecateRecordAdapter;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.databinding.FragmentDefecatePageBinding;
import com.kproduce.weight.databinding.LayoutDefecateSummaryCardBinding;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.event.InputDefecateSuccess;
import com.kproduce.weight.ui.layoutmanager.WrapContentLinearLayoutManager;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.SingleObserver;
import unnamed.Subscribe;

public class DefecatePageFragment extends Fragment {

    public FragmentDefecatePageBinding binding;

    public DefecateRecordAdapter adapter;

    public List<Defecate> defecates;

    public int pageIndex;

    /**
     * Number shown on the summary card; each updateList call resets it to 0 and sets it to the
     * list size only when there are rows.
     */
    public int count = 0;

    private Disposable loadDisposable;

    /**
     * The page index is stored in the arguments under "page_index" and read back in onCreate, so
     * it survives when the framework recreates the fragment.
     */
    public static DefecatePageFragment newInstance(int page) {
        DefecatePageFragment instance = new DefecatePageFragment();
        Bundle args    = new Bundle();
        args.putInt("page_index", page);
        instance.setArguments(args);
        return instance;
    }

    public void loadDefecates() {
        // Page 0 is the base day and page n is n days later, so page 31 is 31 days after the base;
        // the time fields and milliseconds are zeroed so the offset starts from midnight.
        Calendar data = Calendar.getInstance();
        data.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        data.set(Calendar.MILLISECOND, 0);
        Calendar pageDate = (Calendar) data.clone();
        pageDate.add(Calendar.DATE, pageIndex);
        String date = CalendarUtils.formatSlashDate(pageDate.getTimeInMillis());

        DefecateDatabase
                .getInstance()
                .getDefecateDao()
                .h(date)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Defecate>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous subscription means only the latest load can reach
                        // onSuccess, so two quick reloads cannot deliver their results out of
                        // order.
                        if (loadDisposable != null) {
                            loadDisposable.dispose();
                        }
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<Defecate> defecates) {
                        // The field keeps the list reference that is given to the adapter;
                        // removeDefecateAt edits this field and then calls notifyDataSetChanged.
                        DefecatePageFragment.this.defecates = defecates;
                        adapter.setDatas(defecates);
                        updateList(defecates);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateList(null);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pageIndex, the list and the subscription across
        // configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index");
        }
        EventBus.c().p(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDefecatePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefecateDataChanged(InputDefecateSuccess success) {
        Defecate defecate = success.defecate;
        if (defecate != null) {
            int dayOffset = CalendarUtils.daysSince2000(defecate.createTime);
            // Only a record whose day offset equals this page's index causes a reload; events with
            // no record or for other days are ignored.
            if (dayOffset >= 0 && dayOffset == pageIndex) {
                loadDefecates();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending load from calling updateList after the fragment is
        // destroyed; setting the field to null avoids a second dispose.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        EventBus.c().r(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the load starts, because onSuccess calls adapter.setDatas.
        initRecyclerView();
        loadDefecates();
    }

    private void initRecyclerView() {
        binding.rvDefecateList.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        binding.rvDefecateList.setNestedScrollingEnabled(false);
        binding.rvDefecateList.setHasFixedSize(false);

        adapter = new DefecateRecordAdapter(getContext());
        binding.rvDefecateList.setAdapter(adapter);

        adapter.setOnDefecateDelListener(this::removeDefecateAt);
        adapter.setOnDefecatePressListener(this::dispatchPress);
    }

    public final void updateList(List<Defecate> defecates) {
        // Resetting the count first makes a null list, such as one from a failed load, or an empty
        // list show 0 on the card.
        count = 0;
        if (defecates == null || defecates.isEmpty()) {
            binding.svContent.setVisibility(View.GONE);
            binding.llContent.setVisibility(View.VISIBLE);
        } else {
            binding.svContent.setVisibility(View.VISIBLE);
            binding.llContent.setVisibility(View.GONE);
            binding.rvDefecateList.setVisibility(View.VISIBLE);
            count = defecates.size();
            // Posting delays sizing until after the current layout pass, when the list may have a
            // width to measure against.
            binding.rvDefecateList.post(this::adjustListHeightWhenReady);
        }
        updateSummaryCount();
    }

    private void removeDefecateAt(int index) {
        // A delete is ignored when no list is loaded or the index is at or past the end, e.g.
        // index 3 in a list of size 3.
        if (defecates == null || index >= defecates.size()) {
            return;
        }
        defecates.remove(index);
        adapter.notifyDataSetChanged();
        // Rerunning updateList refreshes the count and switches to the empty layout when the last
        // row is removed.
        updateList(defecates);
    }

    public final void updateSummaryCount() {
        if (binding.summaryScroll == null) {
            return;
        }
        LayoutDefecateSummaryCardBinding summaryCard = binding.summaryScroll;
        if (summaryCard.tvCount != null) {
            summaryCard.tvCount.setText(String.valueOf(count));
        }
    }

    public final void adjustListHeightWhenReady() {
        // A width of 0 means the list has not been laid out yet; there is a single retry after 100
        // ms, and adjustListHeight does nothing if the width is still 0.
        if (binding.rvDefecateList.getWidth() > 0) {
            adjustListHeight();
        } else {
            binding.rvDefecateList.postDelayed(this::adjustListHeight, 100);
        }
    }

    public final void adjustListHeight() {
        if (binding.rvDefecateList.getWidth() > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(binding.rvDefecateList.getWidth(), View.MeasureSpec.EXACTLY);
            // MeasureSpec stores its mode in the top two bits, so the size must fit in 30 bits;
            // Integer.MAX_VALUE >> 2 is 536870911, which fits and works as an almost unbounded
            // AT_MOST limit.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            binding.rvDefecateList.measure(widthSpec, heightSpec);

            ViewGroup.LayoutParams params = binding.rvDefecateList.getLayoutParams();
            // Fixing the layout height to the measured height makes the list exactly as tall as
            // all of its rows.
            params.height = binding.rvDefecateList.getMeasuredHeight();
            binding.rvDefecateList.setLayoutParams(params);
        }
    }

    public interface OnDefecatePageListener {
        void onDefecatePressed(Defecate defecate);
    }

    public OnDefecatePageListener listener;

    public void setOnDefecatePageListener(OnDefecatePageListener listener) {
        this.listener = listener;
    }

    public final void dispatchPress(Defecate defecate) {
        if (listener != null) {
            listener.onDefecatePressed(defecate);
        }
    }
}
