/*
 * Shows a list of years and reports the tapped year to a listener, then closes. The year list can
 * be supplied before or after the dialog is created: setYears pushes it into the adapter when one
 * exists, and onCreate and show push the stored list again. The inner adapter reads the dialog's
 * selected year and listener directly while binding rows and handling clicks.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.calendar.holder.YearViewHolder;

import java.util.List;

import unnamed.ThemeColors2;

public class SelectYearDialog extends Dialog {
    private RecyclerView rvYearList;
    private YearSelectListener mListener;
    private YearAdapter mAdapter;
    private List<Integer> mYears;
    /**
     * Stays 0 until setSelectedYear is called, so by default no real year is highlighted.
     */
    private int mSelectedYear;

    public SelectYearDialog(Activity context) {
        super(context, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_select_year);

        rvYearList = findViewById(R.id.rv_year_list);
        rvYearList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new YearAdapter(getContext());
        rvYearList.setAdapter(mAdapter);

        // A null or empty list is never pushed, so the adapter keeps whatever it held before.
        if (mYears != null && !mYears.isEmpty()) {
            mAdapter.setDatas(mYears);
        }
    }

    public void setYears(List<Integer> years) {
        mYears = years;
        if (mAdapter != null && years != null && !years.isEmpty()) {
            mAdapter.setDatas(years);
        }
    }

    public void setSelectedYear(int year) {
        // This does not redraw anything; show re-binds every row, so set the year before show.
        mSelectedYear = year;
    }

    public void setOnYearSelectListener(YearSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Calls notifyDataSetChanged so the rows re-bind with the current selected year even when
        // the list itself is unchanged.
        if (mYears != null && !mYears.isEmpty() && mAdapter != null) {
            mAdapter.setDatas(mYears);
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface YearSelectListener {
        void onYearSelected(int year);
    }

    public class YearAdapter extends BaseListAdapter<Integer, YearViewHolder> {
        public int selectedColor;

        public YearAdapter(Context context) {
            super(context);
            // Resolved once from the theme attribute and reused for every highlighted row.
            selectedColor = ThemeColors2.resolveColor(context, R.attr.themeColor);
        }

        @Override
        public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_year, parent, false);
            return new YearViewHolder(view);
        }

        @Override
        public void onBindViewHolder(YearViewHolder holder, int position) {
            Integer year = mDatas.get(position);
            holder.yearText.setText(String.valueOf(year));
            // Both branches set the text color and background, because a recycled holder keeps
            // whatever colors the previous year gave it.
            if (year.intValue() == SelectYearDialog.this.mSelectedYear) {
                holder.yearText.setTextColor(selectedColor);
                holder.yearText.setBackgroundColor(SelectYearDialog.this.getContext().getResources().getColor(R.color.base_color));
            } else {
                holder.yearText.setTextColor(SelectYearDialog.this.getContext().getResources().getColor(R.color.text_black_color));
                holder.yearText.setBackgroundColor(0);
            }

            holder.itemView.setOnClickListener(v -> onItemClicked(year, v));
        }

        /**
         * The listener is notified first, then the dialog dismisses itself.
         */
        public final void onItemClicked(Integer year, View v) {
            if (SelectYearDialog.this.mListener != null) {
                SelectYearDialog.this.mListener.onYearSelected(year);
            }
            SelectYearDialog.this.dismiss();
        }
    }
}
