/*
 * Shows one day's drink records and water intake progress against a daily target, for a page
 * picked by a day offset. The page index and target come from newInstance arguments; loadDrinks
 * turns the index into a date and queries it off the main thread. Results go to the drinks field,
 * the adapter and showDrinkList, which sums effective water, switches between the list and empty
 * layouts, sizes the list and calls updateProgress. An event bus subscription reloads the page
 * when a drink saved for the same day is reported. Taps on a record go to an optional listener,
 * and deletions from the adapter edit the in-memory list.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.record.DrinkRecordAdapter;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.databinding.FragmentDrinkPageBinding;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.ui.layoutmanager.WrapContentLinearLayoutManager;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.RecordSync;
import unnamed.SingleObserver;
import unnamed.Subscribe;
import unnamed.ToastUtil;

public class DrinkPageFragment extends Fragment {
    public FragmentDrinkPageBinding binding;
    /**
     * Days since 2000-01-01 shown on this page; loadDrinks and onDrinkDataChanged both depend on
     * it.
     */
    public int pageIndex;
    public DrinkRecordAdapter adapter;
    /**
     * Last list that loaded successfully, null until the first query succeeds; onError draws it
     * again and removeDrink edits it.
     */
    public List<Drink> drinks;
    /**
     * Daily goal in ml; progress is shown as 0 when it is 0 or less.
     */
    public int targetValue;
    /**
     * Rebuilt from zero by each showDrinkList call and then read by updateProgress.
     */
    public double totalWaterMl = 0;
    public OnDrinkPageListener listener;
    
    /**
     * Arguments are read back in onCreate, so index and target survive when the system re-creates
     * the fragment.
     */
    public static DrinkPageFragment newInstance(int pageIndex, int targetValue) {
        DrinkPageFragment fragment = new DrinkPageFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", pageIndex);
        args.putInt("target_value", targetValue);
        fragment.setArguments(args);
        return fragment;
    }
    
    public interface OnDrinkPageListener {
        void onDrinkClick(Drink drink);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate and onDestroy across configuration changes, so the
        // event bus registration below is not repeated on rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index");
            targetValue = getArguments().getInt("target_value");
        }
        EventBus.getDefault().register(this);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDrinkPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkDataChanged(InputDrinkSuccess event) {
        if (event.drink == null) {
            return;
        }
        // Reload only when the saved drink belongs to this page's day; a negative offset never
        // matches a page. Example: pageIndex 9000 reloads only for a drink whose day index is
        // 9000.
        int offset = CalendarUtils.getDayIndex(event.drink.createTime);
        if (offset < 0 || offset != pageIndex) {
            return;
        }
        loadDrinks();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        loadDrinks();
    }
    
    private void initRecyclerView() {
        binding.rvDrink.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        binding.rvDrink.setNestedScrollingEnabled(false);
        binding.rvDrink.setHasFixedSize(false);
        adapter = new DrinkRecordAdapter(getContext());
        binding.rvDrink.setAdapter(adapter);
        adapter.setOnDrinkDelListener(this::removeDrink);
        adapter.setOnDrinkPressListener(this::handleDrinkPress);
    }
    
    private void removeDrink(int position) {
        // An unloaded list or a position past the end is ignored. The record leaves only this
        // in-memory list, and showDrinkList recomputes the total from what remains.
        if (drinks == null || position >= drinks.size()) return;
        drinks.remove(position);
        adapter.notifyDataSetChanged();
        showDrinkList(drinks);
    }
    
    public final void handleDrinkPress(Drink drink) {
        if (listener != null) {
            listener.onDrinkClick(drink);
        }
    }
    
    private void adjustListHeightOnLayout() {
        if (binding == null) return;
        if (binding.rvDrink.getWidth() > 0) {
            adjustListHeight();
        } else {
            // Before the first layout the width is still zero, so sizing waits 100 ms;
            // adjustListHeight checks the width again and does nothing if it is still zero.
            binding.rvDrink.postDelayed(this::adjustListHeight, 100);
        }
    }
    
    // Sizes the list to its full content height so it doesn't scroll on its own.
    private void adjustListHeight() {
        if (binding == null) return;
        if (binding.rvDrink.getWidth() > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(binding.rvDrink.getWidth(), View.MeasureSpec.EXACTLY);
            // MeasureSpec keeps its mode in the top two bits, so the bound is shifted right by two
            // to fit the size field; AT_MOST with this large bound lets the list report its full
            // content height.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            binding.rvDrink.measure(widthSpec, heightSpec);
            
            ViewGroup.LayoutParams params = binding.rvDrink.getLayoutParams();
            params.height = binding.rvDrink.getMeasuredHeight();
            binding.rvDrink.setLayoutParams(params);
        }
    }
    
    private void showDrinkList(List<Drink> drinkList) {
        if (binding == null) return;
        
        totalWaterMl = 0;
        if (drinkList != null && !drinkList.isEmpty()) {
            binding.layoutDrinkList.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            
            for (Drink drink : drinkList) {
                totalWaterMl += drink.getEffectiveWaterMl();
            }
            // Posted so the height is measured after the new items have been laid out.
            binding.rvDrink.post(this::adjustListHeightOnLayout);
        } else {
            binding.layoutDrinkList.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        }
        updateProgress();
    }
    
    private void updateProgress() {
        if (binding == null) return;
        
        // Example: 1250.4 ml against a 2000 ml target shows 1250 and 62%; 2500 ml is capped at
        // 100%, and a target of 0 shows 0%.
        int currentValue = (int) Math.round(totalWaterMl);
        double progress = targetValue > 0 ? (totalWaterMl / targetValue) : 0;
        if (progress > 1) progress = 1;
        int percentage = (int) (progress * 100);
        
        binding.tvCurrent.setText(String.valueOf(currentValue));
        binding.tvTarget.setText(targetValue + "ml");
        binding.progressDrink.setProgress(percentage);
        binding.tvPercent.setText(percentage + "%");
        binding.tvCurrentMini.setText(String.valueOf(currentValue));
        binding.tvTargetMini.setText(targetValue + "ml");
        binding.progressDrinkMini.setProgress(percentage);
        binding.tvPercentMini.setText(percentage + "%");
    }
    
    public void loadDrinks() {
        Calendar startCalendar = Calendar.getInstance();
        // Days count from local midnight on 2000-01-01, as in EnergyPageFragment.getDayCalendar;
        // pageIndex 366 gives 2001-01-01 because 2000 is a leap year.
        startCalendar.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        
        Calendar targetCalendar = (Calendar) startCalendar.clone();
        targetCalendar.add(Calendar.DAY_OF_MONTH, pageIndex);
        
        String date = CalendarUtils.formatDate(targetCalendar.getTimeInMillis());
        
        DrinkDatabase.getInstance().getDrinkDao().queryByDate(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<List<Drink>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                
                @Override
                public void onSuccess(List<Drink> drinkList) {
                    // The converted list becomes the one shared by the field, the adapter and the
                    // summary, so later removals act on it.
                    List<Drink> dedupedDrinks = RecordSync.toMutableList(drinkList);
                    drinks = dedupedDrinks;
                    adapter.setDatas(dedupedDrinks);
                    showDrinkList(dedupedDrinks);
                }
                
                @Override
                public void onError(Throwable e) {
                    // The toast appears only while the page is resumed and attached; the last good
                    // list, if any, is drawn again so the totals stay visible.
                    if (isResumed() && getContext() != null) {
                        ToastUtil.show(getString(R.string.drink_load_fail));
                    }
                    if (drinks != null) {
                        showDrinkList(drinks);
                    }
                }
            });
    }
    
    /**
     * Changes the goal without reloading records; updateProgress reuses the current total and does
     * nothing before the view exists.
     */
    public void setTargetValue(int target) {
        this.targetValue = target;
        updateProgress();
    }

    public void setOnDrinkPageListener(OnDrinkPageListener listener) {
        this.listener = listener;
    }
}
