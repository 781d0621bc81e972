/*
 * Binds one weight record into a RecyclerView row and wires the row's actions. bindData reads the
 * record at position and compares it with the entry that follows it (from showData when given,
 * else weightData) to pick the trend arrow, colors and weather emoji. Display preferences from
 * AppPreferences decide the date header, fat or trend slot, thumbnail and remark. A tap opens the
 * detail screen or, when profile data is missing, a CustomDialog routed through
 * DetailRequirementListener. Swipe buttons and a long-press menu lead to WeightInputDialog for
 * editing or to deleteWeight. deleteWeight runs deleteWeightInBackground through m62 and, on
 * completion, flags the data change and shows a toast.
 */
package com.kproduce.weight.adapter.weight.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.event.DeleteWeightSuccess;
import com.kproduce.weight.ui.activity.WeightDetailActivity;
import com.kproduce.weight.widget.WeightGoalSwipeLayout;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import java.util.Calendar;
import java.util.List;

import net.torrilor.roundview.RoundRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.yg0;
import unnamed.vn0;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.m62;
import unnamed.q62;
import unnamed.Observer2;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WeightStatusManager;

/**
 * 体重数据 holder
 */
public class WeightHolder extends RecyclerView.ViewHolder {
    /**
     * Looks up each child view once so bindData can reuse them on every recycle. context comes
     * from itemView and is used for resources, dialogs and activity starts.
     */
    public WeightHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();

        weatherIcon = itemView.findViewById(R.id.iv_weather);
        swipeLayout = itemView.findViewById(R.id.swipe_card);
        cardView = itemView.findViewById(R.id.rl_weight_card);
        // action host 为空时加载滑动操作按钮布局
        if (swipeLayout != null) {
            // The action host is only filled when it is empty, so a layout that already carries
            // its own buttons keeps them and a second set is never inflated.
            swipeLayout.setActionMarginEndDp(16);
            if (swipeLayout.getActionHost().getChildCount() == 0) {
                LayoutInflater.from(context).inflate(
                        R.layout.include_weight_swipe_actions,
                        swipeLayout.getActionHost(), true);
            }
        }

        topView = itemView.findViewById(R.id.view_top);
        topCalendarView = itemView.findViewById(R.id.view_top_calendar);
        dateLayout = itemView.findViewById(R.id.ll_date);
        notUploadLayout = itemView.findViewById(R.id.ll_not_upload);
        dateText = itemView.findViewById(R.id.tv_date);
        timeText = itemView.findViewById(R.id.tv_time);
        weightNumText = itemView.findViewById(R.id.tv_weight_num);
        weightUnitText = itemView.findViewById(R.id.tv_weight_unit);
        statusLayout = itemView.findViewById(R.id.ll_status);
        statusIcon = itemView.findViewById(R.id.iv_status);
        statusText = itemView.findViewById(R.id.tv_status);
        fatLayout = itemView.findViewById(R.id.rl_fat);
        fatNumText = itemView.findViewById(R.id.tv_fat_num);
        fatTagText = itemView.findViewById(R.id.tv_fat_tag);
        trendLayout = itemView.findViewById(R.id.rl_trend);
        trendNumText = itemView.findViewById(R.id.tv_trend_num);
        trendIcon = itemView.findViewById(R.id.iv_trend);
        trendBgView = itemView.findViewById(R.id.view_trend_bg);
        trendUnitText = itemView.findViewById(R.id.tv_trend_unit);
        noteTagIcon = itemView.findViewById(R.id.iv_note_tag);
        remarkLayout = itemView.findViewById(R.id.ll_remark);
        remarkText = itemView.findViewById(R.id.tv_remark);
        imageContainer = itemView.findViewById(R.id.rrl_image);
        imageView = itemView.findViewById(R.id.iv_image);
        angleIcon = itemView.findViewById(R.id.iv_angle);
    }

    /**
     * May be null when the row layout has no swipe_card, and bindData and onItemClick check for
     * that. onEditClick and onDeleteClick do not check, because they are only reached from buttons
     * inside its action host.
     */
    private WeightGoalSwipeLayout swipeLayout;
    /**
     * Tap and long-press target; when it is absent, bindData falls back to itemView.
     */
    private View cardView;
    private View topView;
    private View topCalendarView;
    // 日期
    private TextView dateText;
    // 时间
    private TextView timeText;
    // 体重数字
    private TextView weightNumText;
    // 单位
    private TextView weightUnitText;
    // 天气
    private ImageView weatherIcon;
    // 根据上一次数据比较出涨跌的数据
    private TextView trendNumText;
    // 趋势icon
    private ImageView trendIcon;
    // 趋势背景
    private View trendBgView;
    // 单位
    private TextView trendUnitText;
    // 备注标签图标
    private ImageView noteTagIcon;
    // 图片
    private ImageView imageView;
    // 备注
    private TextView remarkText;
    // 体重阶段
    private LinearLayout statusLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private Context context;
    // 脂肪率
    private TextView fatNumText;
    // 脂肪tag标识
    private TextView fatTagText;
    // 日期布局
    private LinearLayout dateLayout;
    // 趋势布局
    private RelativeLayout trendLayout;
    // 脂肪布局
    private RelativeLayout fatLayout;
    // 备注
    private LinearLayout remarkLayout;
    // 图片
    private RoundRelativeLayout imageContainer;
    // 角标
    private ImageView angleIcon;
    // 没有上传服务器
    private LinearLayout notUploadLayout;

    /**
     * Re-applies every visible state on each call because the holder is recycled, so each view is
     * explicitly shown or hidden rather than left as the previous record set it. position indexes
     * weightData; showData, when non-null, is the list used to find the neighbouring record.
     */
    public void bindData(List<Weight> weightData, List<Weight> showData, int position, boolean isWeek, boolean isShowFat, WeightGoalSwipeLayout.Coordinator swipeCoordinator) {
        // 趋势默认灰色
        int trendResource = R.mipmap.ic_home_trend_equals;
        // These gray equals-style defaults stay in force when there is no next record or when the
        // weights are equal.
        int trendColor = R.color.item_trend_gray;
        int trendBgColor = R.color.item_trend_gray_bg;
        Weight currentWeight = weightData.get(position);

        // 判断是否需要显示日期以及显示最开始的一个条目的顶部的分割线
        topView.setVisibility((position == 0 && isWeek) ? View.VISIBLE : View.GONE);
        // Only the first row shows a top view, and only one of the two: topView in week mode,
        // topCalendarView otherwise.
        topCalendarView.setVisibility((position == 0 && !isWeek) ? View.VISIBLE : View.GONE);

        // 趋势布局默认显示
        trendLayout.setVisibility((isShowFat && AppPreferences.isShowFat()) ? View.GONE : View.VISIBLE);
        // Fat and trend share one slot. Fat replaces trend only when the caller passes isShowFat
        // and the stored preference also enables it; otherwise trend shows.
        fatLayout.setVisibility((isShowFat && AppPreferences.isShowFat()) ? View.VISIBLE : View.GONE);
        // 处理日期显示逻辑
        if (isWeek) {
            // 每天的第一条数据显示日期
            if (position == 0) {
                // 第一条数据总是显示日期
                Calendar calendar = Calendar.getInstance();
                // The header uses the logical day of createTime, so the formatted date and weekday
                // agree with the formatLogicalDate grouping used for later rows.
                calendar.setTimeInMillis(CalendarUtils.getLogicalDayMillis(currentWeight.createTime));
                String dateStr = CalendarUtils.formatDateSmart(CalendarUtils.getLogicalDayMillis(currentWeight.createTime));
                // The weekday text is appended after two spaces only when the list-weekday
                // preference is on.
                if (AppPreferences.isShowListWeekday()) {
                    dateStr += "  " + CalendarUtils.getWeekdayText(calendar);
                }
                dateText.setText(dateStr);
                dateLayout.setVisibility(View.VISIBLE);
            } else {
                // 其他数据：如果与前一条不是同一天，显示日期
                dateLayout.setVisibility(View.GONE);
                // Rows after the first hide the header, then show it again only when their logical
                // date differs from the previous row's, so one header starts each day. Example:
                // rows at 08:00 and 21:00 on the same logical day give a header on the first row
                // only.
                Weight preWeight = weightData.get(position - 1);
                if (preWeight != null && !CalendarUtils.formatLogicalDate(currentWeight.createTime).equals(CalendarUtils.formatLogicalDate(preWeight.createTime))) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(CalendarUtils.getLogicalDayMillis(currentWeight.createTime));
                    String dateStr = CalendarUtils.formatDateSmart(CalendarUtils.getLogicalDayMillis(currentWeight.createTime));
                    if (AppPreferences.isShowListWeekday()) {
                        dateStr += "  " + CalendarUtils.getWeekdayText(calendar);
                    }
                    dateText.setText(dateStr);
                    dateLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside week mode, no row shows a date header.
            dateLayout.setVisibility(View.GONE);
        }
        // The not-uploaded marker is only considered when the notice is enabled, the user is
        // logged in and auto upload is off.
        if (AppPreferences.isOpenUploadNotice() && LoginStore.isLoggedIn() && !AppPreferences.isAutoUpload()) {
            boolean isNotUpload = false;
            // Scans all of weightData for records sharing currentWeight.date, which must be
            // non-null here. One entry on that date with uploadStatus other than 2 is enough to
            // flag the date, so every row of that day shows the marker.
            for (Weight weight : weightData) {
                if (currentWeight.date.equals(weight.date)) {
                    if(weight.uploadStatus != 2) {
                        isNotUpload = true;
                    }
                }
            }
            notUploadLayout.setVisibility(isNotUpload ? View.VISIBLE : View.GONE);
        } else {
            notUploadLayout.setVisibility(View.GONE);
        }

        // 设置趋势
        Weight nextWeight = null;
        // The comparison record is the entry after the current one. With showData, the position
        // comes from indexOf; if currentWeight is not in showData, indexOf gives -1, the index
        // becomes 0, and the first showData entry is used.
        if (showData != null) {
            int currentWeightIndex = showData.indexOf(currentWeight) + 1;
            if (currentWeightIndex < showData.size()) {
                nextWeight = showData.get(currentWeightIndex);
            }
        } else {
            // Without showData, the last row of weightData has no next record.
            if (position + 1 < weightData.size()) {
                nextWeight = weightData.get(position + 1);
            }
        }
        int weatherIconResourceId;
        if (nextWeight != null) {
            // With the rain preference on, a higher current weight picks the bad emoji, an equal
            // one the same emoji and a lower one the good emoji. With the preference off, every
            // row that has a neighbour gets the good emoji.
            if (AppPreferences.isShowRain()) {
                if (currentWeight.weight > nextWeight.weight) {
                    // 天气不好
                    weatherIconResourceId = AppUtil.getBadEmojiRes();
                } else if (currentWeight.weight == nextWeight.weight) {
                    weatherIconResourceId= AppUtil.getSameEmojiRes();
                } else {
                    // 天气好
                    weatherIconResourceId= AppUtil.getGoodEmojiRes();
                }
            } else {
                weatherIconResourceId= AppUtil.getGoodEmojiRes();
            }

            weatherIcon.setImageResource(weatherIconResourceId);

            // 设置图标以及趋势颜色
            if (currentWeight.weight == nextWeight.weight) {
                trendNumText.setText(R.string.zero);
                // icon图标
                trendResource = R.mipmap.ic_home_trend_equals;
                // 数字文字颜色
                trendColor = R.color.item_trend_gray;
                // 底部背景颜色
                trendBgColor = R.color.item_trend_gray_bg;
            } else if (currentWeight.weight > nextWeight.weight) {
                trendNumText.setText(AppUtil.convertWeightDefaultScale(currentWeight.weight - nextWeight.weight) + "");
                // icon图标
                trendResource = R.mipmap.ic_home_trend_up;
                // 数字文字颜色
                trendColor = R.color.item_trend_red;
                // 底部背景颜色
                trendBgColor = R.color.item_trend_red_bg;
            } else {
                trendNumText.setText(AppUtil.convertWeightDefaultScale(nextWeight.weight - currentWeight.weight) + "");
                // icon图标
                trendResource = R.mipmap.ic_home_trend_down;
                // 数字文字颜色
                trendColor = R.color.item_trend_green;
                // 底部背景颜色
                trendBgColor = R.color.item_trend_green_bg;
            }
        } else {
            // With no neighbour, the row shows the same emoji and zero, and the gray defaults set
            // at the top of the method apply.
            weatherIcon.setImageResource(AppUtil.getSameEmojiRes());
            trendNumText.setText(R.string.zero);
        }
        // Applied after the branches so the defaults also cover the no-neighbour case.
        trendIcon.setImageResource(trendResource);
        trendIcon.setColorFilter(context.getResources().getColor(trendColor));
        trendBgView.setBackgroundColor(context.getResources().getColor(trendBgColor));

        // The picture comes from currentWeight.image first, otherwise from the first parsed shape
        // entry with a non-empty image. If neither yields one, the container hides and angleIcon
        // shows in its place.
        if (AppPreferences.isShowListImage()) {
            String displayImageUrl = null;
            if (!TextUtils.isEmpty(currentWeight.image)) {
                displayImageUrl = currentWeight.image;
            } else if (!TextUtils.isEmpty(currentWeight.shape)) {
                List<ShapeImage> shapeImages = AppUtil.parseShapeImages(currentWeight.shape);
                for (ShapeImage shapeImage : shapeImages) {
                    if (shapeImage != null && !TextUtils.isEmpty(shapeImage.image)) {
                        displayImageUrl = shapeImage.image;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(displayImageUrl)) {
                imageContainer.setVisibility(View.VISIBLE);
                angleIcon.setVisibility(View.INVISIBLE);
                // The appended query string requests a resized copy, width 200 and quality 80, for
                // the small thumbnail.
                ImageLoader2.getInstance().load2(context, displayImageUrl + "?x-oss-process=image/resize,w_200/quality,q_80", imageView);
            } else {
                imageContainer.setVisibility(View.GONE);
                angleIcon.setVisibility(View.VISIBLE);
            }
        } else {
            imageContainer.setVisibility(View.GONE);
            angleIcon.setVisibility(View.VISIBLE);
        }
        // angleIcon gets a 10dp left margin only when the weight scale is 2 and list images are
        // on, else 0. The layout params are reassigned only when the value changes, since
        // setLayoutParams requests a new layout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) angleIcon.getLayoutParams();
        int leftMargin = AppUtil.getWeightScale() == 2 && AppPreferences.isShowListImage() ? DensityUtils.dp2px(context, 10.0F) : 0;
        if (marginLayoutParams.leftMargin != leftMargin) {
            marginLayoutParams.leftMargin = leftMargin;
            angleIcon.setLayoutParams(marginLayoutParams);
        }

        // 设置体重
        weightNumText.setText(String.valueOf(AppUtil.convertWeightDefaultScale(currentWeight.weight).floatValue()));
        // 设置体重单位
        String weightUnitName = AppUtil.getWeightUnitName();
        weightUnitText.setText(weightUnitName);
        // 趋势单位
        trendUnitText.setText(weightUnitName);

        // The status row appears only when the status id maps to both a non-zero icon resource and
        // a non-empty name; otherwise the row hides and its old icon and text are not touched.
        String statusId = currentWeight.effectiveStatusId();
        int statusIconRes = WeightStatusManager.getIconResById(statusId);
        String statusNameForId = WeightStatusManager.getStatusNameById(statusId);
        boolean hasStatus = statusIconRes != 0 && !TextUtils.isEmpty(statusNameForId);
        statusLayout.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
        if (hasStatus) {
            statusIcon.setImageResource(statusIconRes);
            statusText.setText(statusNameForId);
        }

        // 设置时间
        timeText.setText(CalendarUtils.formatHourMinute(currentWeight.createTime));

        // 设置脂肪显示
        fatTagText.setVisibility(currentWeight.bodyFat > 0f ? View.VISIBLE : View.GONE);
        // A recorded bodyFat above 0 is shown with its tag; otherwise a value estimated from the
        // weight is shown and the tag is hidden.
        fatNumText.setText(String.valueOf(currentWeight.bodyFat > 0f ? currentWeight.bodyFat : AppUtil.estimateDefaultBodyFat(currentWeight.weight)));

        // 显示备注
        noteTagIcon.setVisibility(View.GONE);
        // Both remark views start hidden so a recycled row does not keep the previous record's
        // note.
        remarkLayout.setVisibility(View.GONE);
        // Only remarks whose raw string contains "note" are parsed as WeightRemark JSON, so plain
        // remarks skip Gson entirely.
        if (!TextUtils.isEmpty(currentWeight.remark) && currentWeight.remark.contains("note")) {
            WeightRemark weightRemark = new Gson().fromJson(currentWeight.remark, WeightRemark.class);
            if (!TextUtils.isEmpty(weightRemark.note)) {
                String displayNote = weightRemark.note;
                // Quill-formatted notes are reduced to plain text first, and a note that is empty
                // or only whitespace afterwards stays hidden.
                if (weightRemark.isQuill()) {
                    displayNote = DeltaOps.getPlainText(displayNote);
                }
                if (!TextUtils.isEmpty(displayNote) && !TextUtils.isEmpty(displayNote.trim())) {
                    // Remark show type 3 shows only the tag icon, and type 2 allows up to 100
                    // lines. Any other value v allows v + 1 lines, so 0 gives one line and 1 gives
                    // two.
                    if (AppPreferences.getRemarkShowType() != 3) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        remarkText.setMaxLines(AppPreferences.getRemarkShowType() == 2 ? 100 : AppPreferences.getRemarkShowType() + 1);
                        remarkText.setText(context.getString(R.string.home_item_remark, AppUtil.replaceNewlines(displayNote)));
                    } else {
                        noteTagIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 左滑动删除修改的处理逻辑
        if (swipeLayout != null) {
            // close(false) resets a row that was recycled while open, without animating. The edit
            // and delete buttons are rebound so they act on this record rather than the previous
            // one.
            swipeLayout.setCoordinator(swipeCoordinator);
            swipeLayout.close(false);
            View editAction = swipeLayout.getActionHost().findViewById(R.id.btn_phase_edit);
            View deleteAction = swipeLayout.getActionHost().findViewById(R.id.btn_phase_delete);
            if (editAction != null) {
                editAction.setOnClickListener(v -> onEditClick(currentWeight, v));
            }
            if (deleteAction != null) {
                deleteAction.setOnClickListener(v -> onDeleteClick(currentWeight, v));
            }
        }

        // item 的点击以及长按事件
        View clickView = cardView != null ? cardView : itemView;
        // When cardView is the target, the listeners on itemView are cleared so a recycled
        // itemView cannot fire for an old record.
        if (clickView != itemView) {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
        }
        // The click lambda needs an effectively final copy of nextWeight.
        Weight finalNextWeight = nextWeight;
        clickView.setOnClickListener(view -> onItemClick(currentWeight, finalNextWeight, view));
        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // While the swipe actions are open, the long press is not consumed and no menu
                // opens.
                if (swipeLayout != null && swipeLayout.isOpen()) {
                    return false;
                }
                // The menu is built on each long press and captures the currentWeight from the
                // bind that set this listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String[] items = new String[]{getContext().getResources().getString(R.string.edit), getContext().getResources().getString(R.string.delete)};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which follows the order of the items array: 0 edits, and 1 deletes after
                        // a second confirmation.
                        switch (which) {
                            case 0:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                new WeightInputDialog(getContext(), currentWeight).show();
                                break;
                            case 1:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage(R.string.weight_detail_delete_confirm);
                                // The positive button only dismisses; the negative button runs
                                // deleteWeight.
                                builder.setPositiveButton(R.string.cancel, (d1, w1) -> d1.dismiss());
                                builder.setNegativeButton(R.string.confirm, (d1, w1) -> {
                                    d1.dismiss();
                                    deleteWeight(currentWeight);
                                });
                                builder.create().show();
                                break;
                        }

                    }
                });
                builder.show();
                return true;
            }
        });
    }

    /**
     * Package-private so DetailRequirementListener can start activities from the row's context.
     */
    Context getContext() {
        return context;
    }

    /**
     * 查看详情
     */
    private void onItemClick(Weight item, Weight nextItem, View view) {
        // A tap on a row whose swipe actions are open only closes them.
        if (swipeLayout != null && swipeLayout.isOpen()) {
            swipeLayout.close(true);
            return;
        }
        // 是否已经设置好所必须的数据
        if (UserSettings.getHeight() == 0 ||
                UserSettings.syncAge() == 0f ||
                UserSettings.getSex() == -1) {
            // The detail screen needs height, age and sex; if height is 0, age is 0 or sex is -1,
            // a dialog offers the settings screen instead. The context is cast to Activity, so the
            // row must be inflated with an Activity context.
            CustomDialog dialog = new CustomDialog((Activity) context);
            dialog.setTitle(context.getResources().getString(R.string.weight_detail_need_all_data_title));
            dialog.setDesc(context.getResources().getString(R.string.weight_detail_need_all_data_desc));
            dialog.setCancelText(context.getResources().getString(R.string.cancel));
            dialog.setConfirmText(context.getResources().getString(R.string.weight_detail_need_all_data_confirm));
            dialog.setOnDialogClickListener(new DetailRequirementListener(this, dialog));
            dialog.show();
        } else {
            // last_data carries the comparison record chosen in bindData and is null when the row
            // had no neighbour.
            Intent intent = new Intent(context, WeightDetailActivity.class);
            intent.putExtra("data", item);
            intent.putExtra("last_data", nextItem);
            context.startActivity(intent);
        }
    }

    /**
     * 删除数据
     */
    private void onDeleteClick(Weight item, View view) {
        // The swipe row closes before the confirmation appears; only the confirm button reaches
        // onDeleteConfirmed and deleteWeight.
        swipeLayout.close(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.weight_detail_delete_confirm);
        builder.setPositiveButton(R.string.cancel, WeightHolder::dismissDialog);
        builder.setNegativeButton(R.string.confirm, (dialog, which) -> onDeleteConfirmed(item, dialog, which));
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onDeleteConfirmed(Weight item, DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteWeight(item);
    }

    /**
     * 编辑
     */
    private void onEditClick(Weight item, View view) {
        swipeLayout.close(true);
        new WeightInputDialog(context, item).show();
    }

    private void deleteWeight(Weight item) {
        try {
            // m62.b wraps deleteWeightInBackground with its emitter, and the chain is given the io
            // scheduler and the main-thread scheduler before subscribing.
            m62 netObservable = m62.b(emitter -> deleteWeightInBackground(item, emitter));
            netObservable.y(Schedulers.io()).q(AndroidSchedulers.mainThread()).subscribe(new Observer2<Weight>() {
                @Override
                public void onSubscribe(yg0 disposable) {
                }

                @Override
                public void onNext(Weight t) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    // On completion, the code marks the data as changed, passes a
                    // DeleteWeightSuccess event to vn0.c().l and shows the success toast.
                    AppPreferences.setDataChange(true);
                    vn0.c().l(new DeleteWeightSuccess());
                    ToastUtil.show(R.string.toast_delete_success);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the chain are printed rather than
            // propagated.
            e.printStackTrace();
        }
    }

    /**
     * Sets deleteFlag and uploadStatus to 1 on the passed object itself before handing it to the
     * DAO's delete, so any list still holding this instance sees the new values. onComplete is
     * signalled only after the DAO call returns.
     */
    private static void deleteWeightInBackground(Weight weight, q62 emitter) throws Exception {
        weight.deleteFlag = 1;
        weight.uploadStatus = 1;
        WeightDatabase.getUserInstance().getWeightDao().delete(weight);
        emitter.onComplete();
    }
}
