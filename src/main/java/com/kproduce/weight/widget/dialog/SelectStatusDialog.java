/*
 * Shows a picker dialog of weight statuses laid out as a two-column grid of pills, and reports the
 * tapped status id to a listener before closing. Each selectable pill stacks a normal and a
 * selected view in a FrameLayout. The two views are stored in mAllPillPairs at the same index as
 * the status id in mAllPillIds, and refreshStatus uses that shared index to show one selected
 * view. The grid is built in onCreate and rebuilt whenever the window regains focus, so statuses
 * changed in the management screen, reached from the last pill, appear on return. Call the setters
 * before show so the initial selection and title apply.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.WeightStatus;
import com.kproduce.weight.ui.activity.WeightStatusManageActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextUtil;
import unnamed.WeightStatusManager;
import unnamed.SysEventKeys;

public class SelectStatusDialog extends Dialog {
    /**
     * Id of the highlighted status. "sys_default" is the id given to the no-status pill, and
     * refreshStatus falls back to that pill when this id matches no pill.
     */
    private String mSelectStatusId = "sys_default";
    private StatusSelectListener mListener;
    private boolean mShowTitle;

    private LinearLayout llDynamicExtra;

    /**
     * Parallel to mAllPillIds: entry i holds the normal and selected views of the pill whose id is
     * entry i there, so both lists must always be appended together.
     */
    private final List<View[]> mAllPillPairs = new ArrayList<>();
    private final List<String> mAllPillIds = new ArrayList<>();

    public SelectStatusDialog(Context context) {
        super(context, R.style.TipsDialog);
    }

    /**
     * Must run after setContentView, because it sets the window and the first child of the content
     * frame to the same computed width, so the inflated root matches the window.
     */
    private void applyDialogWidth() {
        int w = computeDialogWidthPx(getContext());
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = w;
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
        }
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) content;
            if (vg.getChildCount() > 0) {
                View rl = vg.getChildAt(0);
                if (rl != null && rl.getLayoutParams() != null) {
                    rl.getLayoutParams().width = w;
                }
            }
        }
    }

    private void attachWithContainerStyle(LayoutInflater inflater, LinearLayout row, View pillView, boolean withLeftMarginPx) {
        // Inflating with row as parent but without attaching gives the container LinearLayout
        // params, which is why the cast to MarginLayoutParams holds.
        RelativeLayout container = (RelativeLayout) inflater.inflate(R.layout.view_select_status_container, row, false);
        // Only the right-hand cell gets a 16dp start margin, which forms the gap between the two
        // columns.
        if (withLeftMarginPx) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            int px16 = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            lp.setMarginStart(px16);
            container.setLayoutParams(lp);
        }
        container.addView(pillView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        row.addView(container);
    }

    private View buildAddCustomPill() {
        // The add pill is never put into the pair and id lists, so it never shows as selected and
        // does not shift the indexes that refreshStatus relies on.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_select_status_add_pill, null);
        v.setOnClickListener(view -> {
            Context ctx = getContext();
            Intent intent = new Intent(ctx, WeightStatusManageActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(ctx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        });
        return v;
    }

    private void buildDynamicExtras() {
        // The lists are cleared before the null check, so a rebuild never keeps pairs belonging to
        // views that are no longer shown.
        mAllPillPairs.clear();
        mAllPillIds.clear();

        if (llDynamicExtra == null) return;
        llDynamicExtra.removeAllViews();

        List<WeightStatus> customs = new ArrayList<>();
        // Keeps statuses that are visible and not deleted. "sys_default" is skipped here because
        // the dedicated no-status pill added below represents it.
        for (WeightStatus ws : WeightStatusManager.getStatuses()) {
            if (ws == null) continue;
            if (ws.isHidden == 1) continue;
            if (ws.deletedAt > 0L) continue;
            if ("sys_default".equals(ws.id)) continue;
            customs.add(ws);
        }

        List<View> pills = new ArrayList<>();
        for (WeightStatus ws : customs) {
            pills.add(buildStatusPillRow(ws));
        }
        // The pill order is the kept statuses in manager order, then the no-status pill, then the
        // add pill, so the grid always has at least these two cells.
        pills.add(buildNullPillRow());
        pills.add(buildAddCustomPill());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;
        // Pairs pills into rows of two. For example, three kept statuses give five pills and rows
        // at i = 0, 2 and 4, and the last row holds the add pill beside an empty spacer cell.
        // Every row after the first gets a 16dp top margin.
        for (int i = 0; i < pills.size(); i += 2) {
            LinearLayout row = new LinearLayout(getContext());
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) rlp.topMargin = (int) (16 * density);
            row.setLayoutParams(rlp);
            row.setOrientation(LinearLayout.HORIZONTAL);

            View left = pills.get(i);
            View right = (i + 1 < pills.size()) ? pills.get(i + 1) : createSpacerCell();

            attachWithContainerStyle(inflater, row, left, false);
            attachWithContainerStyle(inflater, row, right, true);

            llDynamicExtra.addView(row);
        }
    }

    private View buildNullPillRow() {
        View[] pair = new View[2];
        FrameLayout pill = new FrameLayout(getContext());
        pill.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View normal = inflater.inflate(R.layout.view_select_status_null_pill, pill, false);
        View selected = inflater.inflate(R.layout.view_select_status_null_pill_sel, pill, false);
        pair[0] = normal;
        pair[1] = selected;
        pill.addView(normal);
        pill.addView(selected);
        // The pill starts unselected; refreshStatus decides which view of the pair is visible.
        selected.setVisibility(View.GONE);
        pill.setOnClickListener(v -> selectStatus("sys_default"));
        mAllPillPairs.add(pair);
        mAllPillIds.add("sys_default");
        return pill;
    }

    private View buildStatusPillRow(WeightStatus status) {
        FrameLayout pill = new FrameLayout(getContext());
        pill.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Built-in statuses use the preset layouts and all others use the custom ones; both must
        // contain iv_pill_icon and tv_pill_text.
        boolean builtin = (status.isBuiltIn == 1);
        int itemRes = builtin ? R.layout.view_select_status_preset_pill : R.layout.view_select_status_custom_pill;
        int selRes = builtin ? R.layout.view_select_status_preset_pill_sel : R.layout.view_select_status_custom_pill_sel;

        View itemView = inflater.inflate(itemRes, pill, false);
        View selectedView = inflater.inflate(selRes, pill, false);

        int iconRes = WeightStatusManager.getIconRes(status.iconKey);
        String name = WeightStatusManager.getStatusName(status);

        ImageView iconNormal = itemView.findViewById(R.id.iv_pill_icon);
        TextView textNormal = itemView.findViewById(R.id.tv_pill_text);
        ImageView iconSel = selectedView.findViewById(R.id.iv_pill_icon);
        TextView textSel = selectedView.findViewById(R.id.tv_pill_text);

        // A resource id of 0 leaves whatever icon the layouts already define.
        if (iconRes != 0) {
            iconNormal.setImageResource(iconRes);
            iconSel.setImageResource(iconRes);
        }
        textNormal.setText(name);
        textSel.setText(name);

        pill.addView(itemView);
        pill.addView(selectedView);
        selectedView.setVisibility(View.GONE);
        // The id is copied to a local so the click handler selects this pill's status.
        String sid = status.id;
        pill.setOnClickListener(v -> selectStatus(sid));
        mAllPillPairs.add(new View[]{itemView, selectedView});
        mAllPillIds.add(sid);
        return pill;
    }

    /**
     * For English, the width is 85% of the screen kept within 276dp to 400dp; other languages use
     * a fixed 276dp. At density 3 with a 1080px screen: base 828, max 1200, and 85% is 918, so the
     * result is 918. With a 900px screen, 85% is 765, so the result is 828.
     */
    public static int computeDialogWidthPx(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        if ("en".equals(ContextUtil.getLanguage())) {
            int baseWidthPx = (int) (276 * density);
            int maxWidthPx = (int) (400 * density);
            int screenBasedWidthPx = (int) (screenW * 0.85f);

            return Math.max(baseWidthPx, Math.min(maxWidthPx, screenBasedWidthPx));
        } else {
            return (int) (276 * density);
        }
    }

    private View createSpacerCell() {
        View spacer = new View(getContext());
        return spacer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_status);
        setCanceledOnTouchOutside(true);

        applyDialogWidth();

        // mShowTitle is read only here, so setShowTitle has an effect only before the dialog is
        // first created.
        TextView titleTv = (TextView) findViewById(R.id.tv_filter_status_title);
        if (titleTv != null) {
            titleTv.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        }

        llDynamicExtra = findViewById(R.id.ll_dynamic_extra);
        buildDynamicExtras();
        refreshStatus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rebuilding on regained focus picks up statuses added or removed in the management
        // activity. The null check skips calls that arrive before onCreate has found the
        // container.
        if (hasFocus && llDynamicExtra != null) {
            buildDynamicExtras();
            refreshStatus();
        }
    }

    private void refreshStatus() {
        // First returns every pill to its normal view, then shows the selected view of the first
        // pill whose id matches, so at most one pill looks selected.
        for (View[] pair : mAllPillPairs) {
            if (pair == null || pair.length < 2) continue;
            pair[0].setVisibility(View.VISIBLE);
            pair[1].setVisibility(View.GONE);
        }

        boolean foundId = false;
        for (int i = 0; i < mAllPillIds.size(); i++) {
            if (mAllPillIds.get(i).equals(mSelectStatusId)) {
                foundId = true;
                View[] pair = mAllPillPairs.get(i);
                if (pair != null && pair.length >= 2) {
                    pair[0].setVisibility(View.GONE);
                    pair[1].setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        // An id with no pill, for example one hidden or deleted after it was set, highlights the
        // no-status pill instead.
        if (!foundId) {
            for (int i = 0; i < mAllPillIds.size(); i++) {
                if ("sys_default".equals(mAllPillIds.get(i))) {
                    View[] pair = mAllPillPairs.get(i);
                    if (pair != null && pair.length >= 2) {
                        pair[0].setVisibility(View.GONE);
                        pair[1].setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    private void selectStatus(String statusId) {
        // The state is updated and redrawn before the listener is called, and the dialog closes
        // afterwards whatever the listener does.
        mSelectStatusId = statusId;
        refreshStatus();
        if (mListener != null) {
            mListener.onStatusSelected(mSelectStatusId);
        }
        dismiss();
    }

    public void setOnStatusSelectListener(StatusSelectListener listener) {
        mListener = listener;
    }

    /**
     * 按整型常量设置选中状态；也可用 {@link #setSelectStatusId(String)}。
     */
    public void setSelectStatus(int eventConstY) {
        // Only stores the mapped key; an open dialog shows it after its next rebuild.
        mSelectStatusId = SysEventKeys.keyOf(eventConstY);
    }

    /**
     * @param statusId 状态 id，为 null 时保持不变
     */
    public void setSelectStatusId(String statusId) {
        if (statusId != null) {
            // Like setSelectStatus, this does not redraw the pills by itself.
            mSelectStatusId = statusId;
        }
    }

    public void setShowTitle(boolean isShow) {
        mShowTitle = isShow;
    }

    /**
     * Receives the tapped id, which is "sys_default" for the no-status pill.
     */
    public interface StatusSelectListener {
        void onStatusSelected(String statusId);
    }
}
