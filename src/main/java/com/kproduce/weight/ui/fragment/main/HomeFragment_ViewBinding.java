/*
 * Wires HomeFragment to its inflated layout: the constructor finds each required child view in
 * source, stores it in the fragment's matching field, and for seven of them installs a click
 * listener that forwards the click to a fragment method. Views that carry a listener are also kept
 * in this binding's own fields, because unbind still needs them after it has nulled the fragment's
 * fields. unbind runs once, nulls all sixteen fragment fields, then detaches each of the seven
 * listeners and drops the kept views.
 */
package com.kproduce.weight.ui.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kproduce.weight.R;
import com.kproduce.weight.widget.WeightView;

import unnamed.BindingClickListener;
import unnamed.BindingUtils;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    /**
     * References to the clickable views, kept here because calendarView and titleFilterView have
     * no fragment field at all and the other five fragment fields are already null by the time
     * unbind removes listeners.
     */
    public View fabAddView;
    public View ivUploadView;
    public View ivMoreView;
    public View llSetDataView;
    public View tvTrendView;
    public View calendarView;
    public View titleFilterView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // viewStatusBar is stored as a plain View with no type cast, unlike the typed lookups that
        // follow.
        target.viewStatusBar = BindingUtils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        target.tvTitle = BindingUtils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // view is reused for each clickable element: it is found once, cast into the fragment
        // field, saved in this binding, and given its listener.
        View view;
        // The description lists both the field and the click method bound to this id, since this
        // one lookup serves both.
        view = BindingUtils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'openWeightInput'");
        target.fabAdd = BindingUtils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
        fabAddView = view;
        // The listener captures the constructor's target parameter, not this.target, so clicks
        // keep reaching the fragment after this.target is cleared, until unbind removes the
        // listener.
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.openWeightInput(v);
            }
        });
        view = BindingUtils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'openUpload'");
        target.ivUpload = BindingUtils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        ivUploadView = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.openUpload(v);
            }
        });
        view = BindingUtils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClick'");
        target.ivMore = BindingUtils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick(v);
            }
        });
        target.viewUploadNotice = BindingUtils.findRequiredView(source, R.id.view_upload_notice, "field 'viewUploadNotice'");
        target.viewTbNoData = BindingUtils.findRequiredViewAsType(source, R.id.view_tb_no_data, "field 'viewTbNoData'", ViewGroup.class);
        target.wvNoData = BindingUtils.findRequiredViewAsType(source, R.id.wv_no_data, "field 'wvNoData'", WeightView.class);
        view = BindingUtils.findRequiredView(source, R.id.ll_set_data, "field 'llSetData' and method 'setData'");
        target.llSetData = BindingUtils.castView(view, R.id.ll_set_data, "field 'llSetData'", LinearLayout.class);
        llSetDataView = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.setData(v);
            }
        });
        target.viewTbData = BindingUtils.findRequiredViewAsType(source, R.id.view_tb_data, "field 'viewTbData'", ViewGroup.class);
        target.wvData = BindingUtils.findRequiredViewAsType(source, R.id.wv_data, "field 'wvData'", WeightView.class);
        target.tvFatRate = BindingUtils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'tvFatRate'", TextView.class);
        target.tvBmi = BindingUtils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        view = BindingUtils.findRequiredView(source, R.id.tv_trend, "field 'tvTrend' and method 'onTrendClick'");
        target.tvTrend = BindingUtils.castView(view, R.id.tv_trend, "field 'tvTrend'", TextView.class);
        tvTrendView = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrendClick(v);
            }
        });
        target.rvList = BindingUtils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.viewRvNoData = BindingUtils.findRequiredViewAsType(source, R.id.view_rv_no_data, "field 'viewRvNoData'", ViewGroup.class);
        // This id has no fragment field, so only the click handler to openCalendar is bound and
        // the view is kept solely so unbind can remove its listener.
        view = BindingUtils.findRequiredView(source, 2131231125, "method 'openCalendar'");
        calendarView = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.openCalendar(v);
            }
        });
        // Same pattern as the calendar view: a listener only, forwarding to onTitleFilterClick,
        // with no fragment field.
        view = BindingUtils.findRequiredView(source, 2131231278, "method 'onTitleFilterClick'");
        titleFilterView = view;
        view.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleFilterClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target null and throws; this.target is cleared before any field is
        // touched so that check holds from here on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatusBar = null;
        target.tvTitle = null;
        target.fabAdd = null;
        target.ivUpload = null;
        target.ivMore = null;
        target.viewUploadNotice = null;
        target.viewTbNoData = null;
        target.wvNoData = null;
        target.llSetData = null;
        target.viewTbData = null;
        target.wvData = null;
        target.tvFatRate = null;
        target.tvBmi = null;
        target.tvTrend = null;
        target.rvList = null;
        target.viewRvNoData = null;

        // Listeners are removed through the saved views because the fragment fields were nulled
        // above and two of these views never had one; this also ends the listeners' hold on the
        // fragment they captured.
        fabAddView.setOnClickListener(null);
        fabAddView = null;
        ivUploadView.setOnClickListener(null);
        ivUploadView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        llSetDataView.setOnClickListener(null);
        llSetDataView = null;
        tvTrendView.setOnClickListener(null);
        tvTrendView = null;
        calendarView.setOnClickListener(null);
        calendarView = null;
        titleFilterView.setOnClickListener(null);
        titleFilterView = null;
    }
}
