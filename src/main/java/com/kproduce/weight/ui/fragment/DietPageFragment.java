/*
 * Shows one day's diet records on a page, where the page index counts days from a fixed base day,
 * together with summary cards for calories, an optional calorie target and macronutrients.
 * loadDiets reads the records and sorts them by creation time in the order the preference asks
 * for. It then gives them to the adapter and calls updateDietList, which resets and sums the
 * totals, sizes the list and calls updateSummary to fill the four summary cards.
 * updateSummaryVisibility uses targetValue, which comes from the arguments or from setTargetValue,
 * to choose which cards are visible. onDestroyView sets binding and adapter to null, so callbacks
 * that may run later check binding first, and posted sizing work checks that the binding it
 * captured is still the current one.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.record.DietRecordAdapter;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.databinding.FragmentDietPageBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.layoutmanager.WrapContentLinearLayoutManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.RecordSync;
import unnamed.SingleObserver;
import unnamed.Subscribe;

public class DietPageFragment extends Fragment {

    public FragmentDietPageBinding binding;

    public DietRecordAdapter adapter;

    public List<Diet> diets;

    /**
     * Subscription of the most recent load; a newer load disposes it, and so does onDestroyView.
     */
    public Disposable disposable;

    public int pageIndex;

    public int targetValue = -1;  // 目标热量值，-1 表示未设置

    /**
     * The page index and the target are stored in the arguments and read back in onCreate; a
     * target of -1 means no target is set.
     */
    public static DietPageFragment newInstance(int page, int targetValue) {
        DietPageFragment instance = new DietPageFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", page);
        args.putInt("target_value", targetValue);
        instance.setArguments(args);
        return instance;
    }

    public void loadDiets() {
        // Events can arrive after the view is destroyed, when binding is null; in that case
        // nothing is loaded.
        if (binding == null) {
            return;
        }

        // 以 2000-01-01 为基准，按页码偏移得到当页日期
        Calendar data = Calendar.getInstance();
        data.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        data.set(Calendar.MILLISECOND, 0);
        Calendar pageDate = (Calendar) data.clone();
        pageDate.add(Calendar.DATE, pageIndex);
        String date = CalendarUtils.formatSlashDate(pageDate.getTimeInMillis());

        DietDatabase
                .getInstance()
                .getDietDao()
                .h(date)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Diet>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest load may reach onSuccess, so an older load that is still
                        // running is disposed.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<Diet> diets) {
                        // The view may have been destroyed between the start of the load and the
                        // arrival of its result.
                        if (binding == null || adapter == null) {
                            return;
                        }
                        List<Diet> sortedDiets = RecordSync.dedupeDiets(diets);
                        boolean asc = AppPreferences.isDietExerciseRecordAsc();
                        // With ascending order on, createTime values 100, 300, 200 sort to 100,
                        // 200, 300; with it off they sort to 300, 200, 100.
                        Collections.sort(sortedDiets,
                                (a, b) -> asc ?
                                        Long.compare(a.createTime, b.createTime) :
                                        Long.compare(b.createTime, a.createTime));
                        // The sorted result of RecordSync.dedupeDiets, not the raw query result,
                        // is what the field, the adapter and the totals all use.
                        DietPageFragment.this.diets = sortedDiets;
                        adapter.setDatas(sortedDiets);
                        updateDietList(sortedDiets);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (binding == null) {
                            return;
                        }
                        // A failed load is shown as an empty day, with all totals at zero.
                        updateDietList(null);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pageIndex, targetValue and the loaded list across
        // configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index");
            // If "target_value" is missing, the value falls back to -1, which is the no-target
            // state.
            targetValue = getArguments().getInt("target_value", -1);
        }
        EventBus.c().p(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDietPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.c().r(this);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending load from reaching a view that no longer exists; the
        // binding checks in the callbacks cover a result that was already queued.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        if (binding != null) {
            // The adapter is detached from the RecyclerView before the adapter and binding
            // references are dropped.
            binding.rvDietList.setAdapter(null);
        }
        adapter = null;
        binding = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDietDataChanged(InputDietSuccess success) {
        Diet diet = success.diet;
        if (diet == null) {
            return;
        }
        int dayOffset = CalendarUtils.daysSince2000(diet.createTime);
        // Only a record whose day offset equals this page's index causes a reload; records for
        // other days and events without a record are ignored.
        if (dayOffset >= 0 && dayOffset == pageIndex) {
            loadDiets();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(InputSettingSuccess success) {
        // Every settings event causes a reload, without checking what changed, so the current sort
        // preference and the summary are applied again.
        loadDiets();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // initRecyclerView must run first, because it creates the adapter that onSuccess needs.
        loadDiets();
    }

    private void initRecyclerView() {
        binding.rvDietList.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Nested scrolling is off and fixed size is false because adjustListHeight sets the list's
        // height to fit all of its content.
        binding.rvDietList.setNestedScrollingEnabled(false);
        binding.rvDietList.setHasFixedSize(false);

        adapter = new DietRecordAdapter(getContext());
        adapter.setOnDietPressListener(this::dispatchPress);
        binding.rvDietList.setAdapter(adapter);

        // 设置摘要卡片点击事件
        android.view.View.OnClickListener summaryClickListener = v -> {
            if (listener != null) {
                listener.onSummaryClicked();
            }
        };
        // All four summary cards share one click listener, so the host gets the same summary
        // callback whichever card is showing.
        binding.getRoot().findViewById(R.id.include_summary_scroll).setOnClickListener(summaryClickListener);
        binding.getRoot().findViewById(R.id.include_summary_scroll_progress).setOnClickListener(summaryClickListener);
        binding.getRoot().findViewById(R.id.include_summary_empty).setOnClickListener(summaryClickListener);
        binding.getRoot().findViewById(R.id.include_summary_empty_progress).setOnClickListener(summaryClickListener);

        // Applies the current targetValue to the cards as soon as the view exists, including a
        // target that was set before the view was created.
        updateSummaryVisibility();
    }

    private void updateDietList(List<Diet> diets) {
        if (binding == null) {
            return;
        }
        // Totals are zeroed on every call, so a reload does not add to the earlier sums, and an
        // empty or failed load shows 0.
        totalValue = 0.0;
        totalProtein = 0.0;
        totalFat = 0.0;
        totalCarb = 0.0;
        if (diets == null || diets.isEmpty()) {
            binding.svContent.setVisibility(View.GONE);
            binding.llContent.setVisibility(View.VISIBLE);
        } else {
            binding.svContent.setVisibility(View.VISIBLE);
            binding.llContent.setVisibility(View.GONE);
            binding.rvDietList.setVisibility(View.VISIBLE);

            // 计算所有食物的热量、蛋白质、脂肪、碳水化合物总和
            for (Diet diet : diets) {
                totalValue += diet.value;
                accumulateMacros(diet);
            }
            // 动态调整列表高度
            FragmentDietPageBinding bindingRef = binding;
            // Capturing the binding lets the posted callback detect that the view was destroyed or
            // recreated before it ran.
            bindingRef.rvDietList.post(() -> adjustListHeightWhenReady(bindingRef));
        }

        // 更新摘要
        updateSummary();
    }

    private void updateMacroSummary(View summaryCard) {
        if (summaryCard == null) {
            return;
        }
        TextView tvMacro = summaryCard.findViewById(R.id.tv_macro);
        if (tvMacro == null) {
            return;
        }
        // The macro line is hidden only when none of the three totals is positive; with carb 12.5,
        // protein 30 and fat 0 it still shows 12.5g, 30g and 0g after their labels.
        if (!(totalCarb > 0) && !(totalProtein > 0) && !(totalFat > 0)) {
            tvMacro.setVisibility(View.GONE);
            return;
        }
        String text = getString(R.string.diet_macro_carb) + " " + formatValue(totalCarb) + "g  ·  " +
                getString(R.string.diet_macro_protein) + " " + formatValue(totalProtein) + "g  ·  " +
                getString(R.string.diet_macro_fat) + " " + formatValue(totalFat) + "g";
        tvMacro.setText(text);
        tvMacro.setVisibility(View.VISIBLE);
    }

    public final void adjustListHeight(FragmentDietPageBinding bindingRef) {
        // A late callback from an earlier binding returns without touching any views.
        if (binding != bindingRef) {
            return;
        }
        if (bindingRef.rvDietList.getWidth() > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(bindingRef.rvDietList.getWidth(), View.MeasureSpec.EXACTLY);
            // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a MeasureSpec
            // and works as an almost unbounded AT_MOST limit; the measured height then becomes the
            // list's fixed height.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            bindingRef.rvDietList.measure(widthSpec, heightSpec);

            ViewGroup.LayoutParams params = bindingRef.rvDietList.getLayoutParams();
            params.height = bindingRef.rvDietList.getMeasuredHeight();
            bindingRef.rvDietList.setLayoutParams(params);
        }
    }

    public final void adjustListHeightWhenReady(FragmentDietPageBinding bindingRef) {
        if (binding != bindingRef) {
            return;
        }
        // A width of 0 means the list is not laid out yet; there is one retry after 100 ms, and
        // adjustListHeight skips the work if the width is still 0.
        if (bindingRef.rvDietList.getWidth() > 0) {
            adjustListHeight(bindingRef);
        } else {
            // 如果宽度还未准备好，延迟调整
            bindingRef.rvDietList.postDelayed(() -> adjustListHeight(bindingRef), 100);
        }
    }

    /**
     * Implemented by the host to receive a tapped record and a tap on any summary card.
     */
    public interface OnDietPageListener {
        void onDietPressed(Diet diet);
        void onSummaryClicked();
    }

    public OnDietPageListener listener;

    public void setOnDietPageListener(OnDietPageListener listener) {
        this.listener = listener;
    }

    public final void dispatchPress(Diet diet) {
        if (listener != null) {
            listener.onDietPressed(diet);
        }
    }

    /**
     * 设置目标热量值
     */
    public void setTargetValue(int targetValue) {
        // Before the view exists both update calls return at once; the stored value is applied
        // later by initRecyclerView and by the next load.
        this.targetValue = targetValue;
        updateSummaryVisibility();
        updateSummary();
    }

    /**
     * 更新摘要可见性
     */
    public final void updateSummaryVisibility() {
        if (binding == null) {
            return;
        }
        // A target of 0 still counts as set; only a negative value selects the no-target cards.
        boolean hasTarget = targetValue >= 0;

        // 查找子视图
        View includeScrollNoTarget = binding.getRoot().findViewById(R.id.include_summary_scroll);
        View includeScrollWithTarget = binding.getRoot().findViewById(R.id.include_summary_scroll_progress);
        View includeEmptyNoTarget = binding.getRoot().findViewById(R.id.include_summary_empty);
        View includeEmptyWithTarget = binding.getRoot().findViewById(R.id.include_summary_empty_progress);

        // 显示/隐藏对应的摘要视图
        if (includeScrollNoTarget != null) {
            // In each pair, the with-target card is shown exactly when its no-target partner is
            // hidden, so only one card of each pair is visible.
            includeScrollNoTarget.setVisibility(hasTarget ? View.GONE : View.VISIBLE);
        }
        if (includeScrollWithTarget != null) {
            includeScrollWithTarget.setVisibility(hasTarget ? View.VISIBLE : View.GONE);
        }
        if (includeEmptyNoTarget != null) {
            includeEmptyNoTarget.setVisibility(hasTarget ? View.GONE : View.VISIBLE);
        }
        if (includeEmptyWithTarget != null) {
            includeEmptyWithTarget.setVisibility(hasTarget ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sums for the current list; updateDietList rebuilds them, and updateSummary and
     * updateMacroSummary read them.
     */
    public double totalValue = 0;
    public double totalProtein = 0;
    public double totalFat = 0;
    public double totalCarb = 0;

    /**
     * 更新摘要卡片
     */
    private void updateSummary() {
        if (binding == null) {
            return;
        }
        // Math.round rounds halves up, so a total of 1234.5 kcal is shown as 1235.
        int actualTotalValue = (int) Math.round(totalValue);
        double progress = 0;

        boolean hasTarget = targetValue >= 0;

        // 更新各摘要卡片的营养素信息
        updateMacroSummary(binding.getRoot().findViewById(R.id.include_summary_scroll));
        // Together with the call above, these calls refresh the macro line on all four cards,
        // including hidden ones, so switching cards later needs no recompute.
        updateMacroSummary(binding.getRoot().findViewById(R.id.include_summary_scroll_progress));
        updateMacroSummary(binding.getRoot().findViewById(R.id.include_summary_empty));
        updateMacroSummary(binding.getRoot().findViewById(R.id.include_summary_empty_progress));

        // A target of 0 gives a ratio of 0 instead of dividing by zero, and ratios above 1 are
        // capped, so the bar and the percentage stay between 0 and 100.
        if (hasTarget) {
            // 计算进度（最多显示100%）
            double progressRatio = targetValue > 0 ? totalValue / targetValue : 0;
            progress = progressRatio > 1.0 ? 1.0 : progressRatio;
            // For example, 1500 against a target of 2000 gives 75; 2500 is capped at 100; 1999
            // gives 0.9995, which the int cast truncates to 99.
            int progressPercent = (int) (progress * 100);

            // 更新有目标的摘要
            View includeScrollWithTarget = binding.getRoot().findViewById(R.id.include_summary_scroll_progress);
            if (includeScrollWithTarget != null) {
                TextView tvTotalValue = includeScrollWithTarget.findViewById(R.id.tv_total_value);
                TextView tvTarget = includeScrollWithTarget.findViewById(R.id.tv_target);
                android.widget.ProgressBar progressBar = includeScrollWithTarget.findViewById(R.id.progress_bar);
                TextView tvProgress = includeScrollWithTarget.findViewById(R.id.tv_progress);

                if (tvTotalValue != null) {
                    tvTotalValue.setText(String.valueOf(actualTotalValue));
                }
                if (tvTarget != null) {
                    tvTarget.setText(targetValue + "kcal");
                }
                if (progressBar != null) {
                    progressBar.setProgress(progressPercent);
                }
                if (tvProgress != null) {
                    tvProgress.setText(progressPercent + "%");
                }
            }

            // 更新空状态+有目标的摘要
            View includeEmptyWithTarget = binding.getRoot().findViewById(R.id.include_summary_empty_progress);
            // The empty-state card gets the same numbers, so it is already correct if it becomes
            // visible.
            if (includeEmptyWithTarget != null) {
                TextView tvTotalValueEmpty = includeEmptyWithTarget.findViewById(R.id.tv_total_value_empty);
                TextView tvTargetEmpty = includeEmptyWithTarget.findViewById(R.id.tv_target_empty);
                android.widget.ProgressBar progressBarEmpty = includeEmptyWithTarget.findViewById(R.id.progress_bar_empty);
                TextView tvProgressEmpty = includeEmptyWithTarget.findViewById(R.id.tv_progress_empty);

                if (tvTotalValueEmpty != null) {
                    tvTotalValueEmpty.setText(String.valueOf(actualTotalValue));
                }
                if (tvTargetEmpty != null) {
                    tvTargetEmpty.setText(targetValue + "kcal");
                }
                if (progressBarEmpty != null) {
                    progressBarEmpty.setProgress(progressPercent);
                }
                if (tvProgressEmpty != null) {
                    tvProgressEmpty.setText(progressPercent + "%");
                }
            }
        } else {
            // 更新无目标的摘要
            View includeScrollNoTarget = binding.getRoot().findViewById(R.id.include_summary_scroll);
            // Without a target, only this card's calorie number is set; the empty no-target card
            // only gets its macro line.
            if (includeScrollNoTarget != null) {
                TextView tvCalorie = includeScrollNoTarget.findViewById(R.id.tv_calorie);
                if (tvCalorie != null) {
                    tvCalorie.setText(String.valueOf(actualTotalValue));
                }
            }
        }
    }

    public final void accumulateMacros(Diet diet) {
        // Only fields that are null are filled from the food details; a stored value, even 0, is
        // kept as it is.
        Double protein = diet.protein;
        Double fat = diet.fat;
        Double carb = diet.carb;
        // 若大类字段为空，再从食物明细补算
        if (protein == null || fat == null || carb == null) {
            double foodProtein = 0;
            double foodFat = 0;
            double foodCarb = 0;
            for (DietFood food : DietFood.decode(diet.foods)) {
                // A food with a null nutrient adds 0, so fat values 3, null and 5 sum to 8.
                foodProtein += food.protein == null ? 0 : food.protein;
                foodFat += food.fat == null ? 0 : food.fat;
                foodCarb += food.carb == null ? 0 : food.carb;
            }
            if (protein == null) {
                protein = foodProtein;
            }
            if (fat == null) {
                fat = foodFat;
            }
            if (carb == null) {
                carb = foodCarb;
            }
        }
        totalProtein += protein;
        totalFat += fat;
        totalCarb += carb;
    }

    public final String formatValue(double value) {
        // Values within 0.05 of a whole number are printed without decimals: 12.03 gives "12" and
        // 12.96 gives "13", while 12.46 gives "12.5".
        if (Math.abs(value - Math.rint(value)) < 0.05) {
            return String.valueOf(Math.round(value));
        }
        // Locale.US keeps a dot as the decimal separator whatever the device's locale is.
        return String.format(Locale.US, "%.1f", value);
    }
}
