/*
 * Shows a weight as an integer part, a fractional part and a unit name in three TextViews inflated
 * from a layout into this RelativeLayout. setWeight converts the value through AppUtil and splits
 * it, while updateUnit, run once by the constructor through refresh, sets the unit label, so a
 * later unit change shows only after another refresh or updateUnit call.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kproduce.weight.R;

import unnamed.AppUtil;

public class WeightView extends RelativeLayout {

    public Context context;

    public TextView mainText;
    public TextView behindText;
    public TextView unitText;

    public String pointSeparator;
    public String zeroText;

    public WeightView(Context context) {
        this(context, null);
    }

    public WeightView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_weight, this);
        // pointSeparator tells whether the converted value has a fraction; zeroText fills the
        // fraction field when it does not.
        pointSeparator = getResources().getString(R.string.point);
        zeroText = getResources().getString(R.string.zero);

        mainText=findViewById(R.id.tv_weight_main);
        behindText=findViewById(R.id.tv_weight_behind);
        unitText=findViewById(R.id.tv_weight_unit);

        refresh();
    }

    public final void refresh() {
        updateUnit();
    }

    public void updateUnit(){
        unitText.setText(AppUtil.getWeightUnitName());
    }

    public void setWeight(float w) {
        try {
            // String.valueOf of a float yields text such as "65.25"; that string is split at the
            // decimal point.
            String main = String.valueOf(AppUtil.convertWeightDefaultScale(w).floatValue());
            String behind = zeroText;
            // 小数点处理
            if (main.contains(pointSeparator)) {
                // The dot is escaped because split takes a regular expression.
                String[] arr = main.split("\\.");
                main = arr[0];
                behind = arr[1];

                int weightScale = AppUtil.getWeightScale();
                // Extra digits are cut, not rounded: "25" with scale 1 shows as "2".
                if (behind.length() > weightScale) {
                    behind = behind.substring(0, weightScale);
                }
            }
            mainText.setText(main);
            behindText.setText(behind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
