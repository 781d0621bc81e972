/*
 * Caches the title, average and content views of one month tile in a year overview, and sizes the
 * month content from the screen width. The height is set once in the constructor, so a reused
 * holder keeps it across binds.
 */
package com.kproduce.weight.adapter.calendar.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.AnnualMonthView;

import unnamed.DensityUtils;

public class AnnualViewHolder extends RecyclerView.ViewHolder {
    public TextView monthTitle;
    public TextView monthAverage;
    public AnnualMonthView monthContent;
    public Context context;

    public AnnualViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        monthTitle = itemView.findViewById(R.id.tv_month_title);
        monthAverage = itemView.findViewById(R.id.tv_month_average);
        monthContent = itemView.findViewById(R.id.view_month_content);

        // The width left after subtracting four 13 dp spacings and 66 dp is split into thirds for
        // the content height. For example, a 360 px screen at density 1 gives 360 - 52 - 66 = 242,
        // so the height is 80 px.
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context,13) * 4 - DensityUtils.dpToPx(context,66);
        monthContent.getLayoutParams().height = width / 3;
    }
}
