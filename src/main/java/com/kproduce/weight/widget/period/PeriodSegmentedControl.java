/*
 * Yes/No segmented control built on SegmentedControlWidget. Every constructor calls init after the
 * superclass constructor, which labels the left segment with R.string.period_yes and the right
 * with R.string.period_no, and selects the left segment.
 */
package com.kproduce.weight.widget.period;

import android.content.Context;
import android.util.AttributeSet;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.common.SegmentedControlWidget;

/**
 * 经期选择分段控制器（是/否），继承通用 SegmentedControlWidget
 * 左：是，右：否
 */
public class PeriodSegmentedControl extends SegmentedControlWidget
{
    /**
     * 经期操作回调
     */
    public interface OnPeriodActionListener
    {
    }

    public PeriodSegmentedControl(Context context)
    {
        super(context);
        init();
    }

    public PeriodSegmentedControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PeriodSegmentedControl(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init()
    {
        // 设置文案
        setLeftText(getContext().getString(R.string.period_yes));
        setRightText(getContext().getString(R.string.period_no));
        // 默认选中左侧（是），下标0
        setSelectedIndex(0);
        // The registered index listener does nothing, so selection changes have no effect beyond
        // the base widget.
        setOnSelectedIndexChangedListener(this::onIndexChanged);
    }

    /**
     * 设置操作回调（当前为空实现）
     *
     * @param listener 操作回调
     */
    public void setOnPeriodActionListener(OnPeriodActionListener listener)
    {
    }

    public final void onIndexChanged(int index)
    {
        // 选中项变化时不做处理
    }
}
