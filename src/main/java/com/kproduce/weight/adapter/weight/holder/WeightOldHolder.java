/*
 * Fills one row of a weight-record list and wires up its interactions. bind reads the record at a
 * position and picks the record to compare it with. It then sets the date header, not-uploaded
 * badge, trend or body-fat block, thumbnail, remark and texts, with most choices driven by
 * AppPreferences. The same call attaches swipe edit and delete actions, a tap that opens the
 * record's detail, and a long-press edit/delete menu. When height, age or sex is unset, the tap
 * shows a dialog handled by DetailSettingDialogListener instead. Both delete paths ask for
 * confirmation and end in deleteWeight, which flags and deletes the record off the main thread and
 * then posts DeleteWeightSuccess.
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
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.Observable;
import unnamed.Observer2;
import unnamed.ObservableEmitter;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WeightStatusManager;

/**
 * Rows are recycled, so bind writes the visibility of every view it toggles on every call, in both
 * branches. Without that, a reused row would keep headers, badges or remarks from the record it
 * showed before.
 */
public class WeightOldHolder extends RecyclerView.ViewHolder {
    public View weightCard;
    public WeightGoalSwipeLayout swipeLayout;
    public Context context;
    public View topView;
    public LinearLayout dateLayout;
    public LinearLayout notUploadLayout;
    public TextView dateText;
    public TextView timeText;
    public ImageView weatherIcon;
    public TextView weightNumText;
    public TextView weightUnitText;
    public TextView statusText;
    public RelativeLayout fatLayout;
    public TextView fatNumText;
    public TextView fatTagText;
    public RelativeLayout trendLayout;
    public TextView trendNumText;
    public TextView trendUnitText;
    public ImageView noteTagIcon;
    public LinearLayout remarkLayout;
    public TextView remarkText;
    public RoundRelativeLayout imageLayout;
    public ImageView imageView;
    public ImageView angleIcon;

    /**
     * swipeLayout may be absent from the inflated row, so every later use is null-checked. The
     * edit/delete action layout is inflated into the action host only when the host has no
     * children, so a host that already holds actions does not get a second set.
     */
    public WeightOldHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        weatherIcon = itemView.findViewById(R.id.iv_weather);
        swipeLayout = itemView.findViewById(R.id.swipe_card);
        weightCard = itemView.findViewById(R.id.rl_weight_card);
        if (swipeLayout != null) {
            // Initialize action margin and inflate actions once
            swipeLayout.setActionMarginEndDp(13);
            if (swipeLayout.getActionHost().getChildCount() == 0) {
                LayoutInflater.from(context).inflate(R.layout.include_weight_swipe_actions, swipeLayout.getActionHost(), true);
            }
        }
        topView = itemView.findViewById(R.id.view_top);
        dateLayout = itemView.findViewById(R.id.ll_date);
        notUploadLayout = itemView.findViewById(R.id.ll_not_upload);
        dateText = itemView.findViewById(R.id.tv_date);
        timeText = itemView.findViewById(R.id.tv_time);
        weightNumText = itemView.findViewById(R.id.tv_weight_num);
        weightUnitText = itemView.findViewById(R.id.tv_weight_unit);
        statusText = itemView.findViewById(R.id.tv_status);
        fatLayout = itemView.findViewById(R.id.rl_fat);
        fatNumText = itemView.findViewById(R.id.tv_fat_num);
        fatTagText = itemView.findViewById(R.id.tv_fat_tag);
        trendLayout = itemView.findViewById(R.id.rl_trend);
        trendNumText = itemView.findViewById(R.id.tv_trend_num);
        trendUnitText = itemView.findViewById(R.id.tv_trend_unit);
        noteTagIcon = itemView.findViewById(R.id.iv_note_tag);
        remarkLayout = itemView.findViewById(R.id.ll_remark);
        remarkText = itemView.findViewById(R.id.tv_remark);
        imageLayout = itemView.findViewById(R.id.rrl_image);
        imageView = itemView.findViewById(R.id.iv_image);
        angleIcon = itemView.findViewById(R.id.iv_angle);
    }

    /**
     * These static accessors let code outside the holder reach its fields and its private delete.
     * DetailSettingDialogListener uses getContext.
     */
    public static WeightGoalSwipeLayout getSwipeLayout(WeightOldHolder holder) {
        return holder.swipeLayout;
    }

    public static Context getContext(WeightOldHolder holder) {
        return holder.context;
    }

    public static void deleteWeight(WeightOldHolder holder, Weight weight) {
        holder.deleteWeight(weight);
    }

    /**
     * position indexes showWeightList. weightListBySort, when not null, is the list searched to
     * find the record to compare against. showDate enables day headers. showFat asks for the
     * body-fat block in place of the trend block. coordinator is handed to the swipe layout.
     */
    public void bind(List<Weight> showWeightList, List<Weight> weightListBySort, int position, boolean showDate, boolean showFat, WeightGoalSwipeLayout.Coordinator coordinator) {
        Weight bean = showWeightList.get(position);
        topView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Trend and fat blocks are mutually exclusive. Fat appears only when the caller passes
        // showFat and the user preference is also on; otherwise the trend block shows.
        trendLayout.setVisibility(showFat && AppPreferences.isShowFat() ? View.GONE : View.VISIBLE);
        fatLayout.setVisibility(showFat && AppPreferences.isShowFat() ? View.VISIBLE : View.GONE);
        // A header is shown on the first row and on any row whose logical day differs from the row
        // above it. For example, records at 08:00 and 20:00 on the same logical day give one
        // header, above the 08:00 row only if that row comes first in the list.
        if (showDate) {
            if (position == 0) {
                Calendar calendar = Calendar.getInstance();
                // Both the date text and the weekday come from the logical-day millis of
                // createTime, not the raw timestamp, so the header agrees with the day comparison
                // used below.
                calendar.setTimeInMillis(CalendarUtils.getLogicalDayMillis(bean.createTime));
                dateText.setText(CalendarUtils.formatDateSmart(CalendarUtils.getLogicalDayMillis(bean.createTime)) + (AppPreferences.isShowListWeekday() ? "  " + CalendarUtils.getWeekdayText(calendar) : ""));
                dateLayout.setVisibility(View.VISIBLE);
            } else {
                dateLayout.setVisibility(View.GONE);
                Weight preWeight = showWeightList.get(position - 1);
                // Days are compared as formatted logical-date strings. A null previous entry
                // leaves the header hidden.
                if (preWeight != null && !CalendarUtils.formatLogicalDate(bean.createTime).equals(CalendarUtils.formatLogicalDate(preWeight.createTime))) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(CalendarUtils.getLogicalDayMillis(bean.createTime));
                    dateText.setText(CalendarUtils.formatDateSmart(CalendarUtils.getLogicalDayMillis(bean.createTime)) + (AppPreferences.isShowListWeekday() ? "  " + CalendarUtils.getWeekdayText(calendar) : ""));
                    dateLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            dateLayout.setVisibility(View.GONE);
        }
        // The not-uploaded badge needs the notice on, a logged-in user and auto-upload off. It
        // shows when any record of the same day has an uploadStatus other than 2.
        if (AppPreferences.isOpenUploadNotice() && LoginStore.isLoggedIn() && !AppPreferences.isAutoUpload()) {
            // The scan matches on the date field across the whole displayed list, so every row of
            // one date shows the same badge state.
            boolean isNotUpload = false;
            for (Weight weight : showWeightList) {
                if (bean.date.equals(weight.date) && weight.uploadStatus != 2) {
                    isNotUpload = true;
                    break;
                }
            }
            notUploadLayout.setVisibility(isNotUpload ? View.VISIBLE : View.GONE);
        } else {
            notUploadLayout.setVisibility(View.GONE);
        }
        // The record to compare against is the element after bean. It comes from weightListBySort
        // when that list is given, otherwise from the next displayed row. For example, with
        // weightListBySort [C, B, A] and bean B at index 1, A is used. If bean is not in
        // weightListBySort, indexOf gives -1 and the first element is used. With no later element,
        // preWeight stays null.
        Weight preWeight = null;
        if (weightListBySort != null) {
            int index = weightListBySort.indexOf(bean);
            int preIndex = index + 1;
            if (preIndex < weightListBySort.size()) {
                preWeight = weightListBySort.get(preIndex);
            }
        } else {
            int nextIndex = position + 1;
            if (nextIndex < showWeightList.size()) {
                preWeight = showWeightList.get(nextIndex);
            }
        }
        if (preWeight != null) {
            int imageId = 0;
            // With the rain preference on, the icon follows the direction of change. With it off,
            // the decrease icon is used regardless of direction.
            if (AppPreferences.isShowRain()) {
                if (bean.weight > preWeight.weight) {
                    imageId = AppUtil.getIncreaseIcon();
                } else if (bean.weight == preWeight.weight) {
                    imageId = AppUtil.getEqualIcon();
                } else {
                    imageId = AppUtil.getDecreaseIcon();
                }
            } else {
                imageId = AppUtil.getDecreaseIcon();
            }
            weatherIcon.setImageResource(imageId);
            // The trend text carries an explicit sign and the absolute difference passed through
            // AppUtil.convertWeight. For example, 60.5 against a previous 61.0 gives "- " plus the
            // converted 0.5. Equal values give the zero string.
            if (bean.weight == preWeight.weight) {
                trendNumText.setText(R.string.zero);
            } else if (bean.weight > preWeight.weight) {
                trendNumText.setText("+ " + AppUtil.convertWeight(bean.weight - preWeight.weight));
            } else {
                trendNumText.setText("- " + AppUtil.convertWeight(preWeight.weight - bean.weight));
            }
        } else {
            // With no record to compare against, the row shows the equal icon and a zero trend.
            weatherIcon.setImageResource(AppUtil.getEqualIcon());
            trendNumText.setText(R.string.zero);
        }

        if (AppPreferences.isShowListImage()) {
            // The record's own image wins. Otherwise the first parsed shape image with a non-empty
            // URL is used, and null entries are skipped.
            String tempUrl = null;
            if (!TextUtils.isEmpty(bean.image)) {
                tempUrl = bean.image;
            } else if (!TextUtils.isEmpty(bean.shape)) {
                for (ShapeImage shapeImage : AppUtil.parseShapeImages(bean.shape)) {
                    if (shapeImage != null && !TextUtils.isEmpty(shapeImage.image)) {
                        tempUrl = shapeImage.image;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(tempUrl)) {
                imageLayout.setVisibility(View.VISIBLE);
                // The arrow is made INVISIBLE rather than GONE while a thumbnail shows, so it
                // keeps its space in the layout.
                angleIcon.setVisibility(View.INVISIBLE);
                // The query string asks the image host for a 200-pixel-wide, quality-80 rendition
                // instead of the full image.
                ImageLoader2.getInstance().load2(context, tempUrl + "?x-oss-process=image/resize,w_200/quality,q_80", imageView);
            } else {
                imageLayout.setVisibility(View.GONE);
                angleIcon.setVisibility(View.VISIBLE);
            }
        } else {
            imageLayout.setVisibility(View.GONE);
            angleIcon.setVisibility(View.VISIBLE);
        }
        // The arrow's left margin is 10dp only for list style 2 with list images enabled, and 0
        // otherwise. Layout params are reassigned only when the margin actually changes, which
        // avoids a layout request on every bind.
        ViewGroup.MarginLayoutParams arrowLayoutParams = (ViewGroup.MarginLayoutParams) angleIcon.getLayoutParams();
        int targetMargin = 0;
        if (AppUtil.getListStyle() == 2) {
            if (AppPreferences.isShowListImage()) {
                targetMargin = DensityUtils.dp2px(context, 10.0F);
            }
        }
        if (arrowLayoutParams.leftMargin != targetMargin) {
            arrowLayoutParams.leftMargin = targetMargin;
            angleIcon.setLayoutParams(arrowLayoutParams);
        }
        // One unit string labels both the weight and the trend difference, so both numbers must be
        // in that unit.
        weightNumText.setText(String.valueOf(AppUtil.convertWeight(bean.weight).floatValue()));
        String unit = AppUtil.getWeightUnit();
        weightUnitText.setText(unit);
        trendUnitText.setText(unit);
        String status = WeightStatusManager.getStatusNameById(bean.effectiveStatusId());
        // Records whose status id maps to no name hide the status label instead of showing an
        // empty one.
        statusText.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        statusText.setText(status);
        timeText.setText(CalendarUtils.formatHourMinute(bean.createTime));
        // A positive stored bodyFat is shown with its tag. Otherwise the value is computed from
        // the weight by AppUtil.calculateBodyFat and shown without the tag, so the tag marks a
        // stored figure.
        fatTagText.setVisibility(bean.bodyFat > 0 ? View.VISIBLE : View.GONE);
        fatNumText.setText(String.valueOf(bean.bodyFat > 0 ? bean.bodyFat : AppUtil.calculateBodyFat(bean.weight)));
        noteTagIcon.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        // The contains("note") check skips the Gson parse for remarks that cannot hold a note.
        // Only a non-empty note counts; Quill-format notes are first reduced to plain text, and
        // whitespace-only results are ignored.
        if (!TextUtils.isEmpty(bean.remark) && bean.remark.contains("note")) {
            WeightRemark weightRemark = new Gson().fromJson(bean.remark, WeightRemark.class);
            if (!TextUtils.isEmpty(weightRemark.note)) {
                String note = weightRemark.note;
                if (weightRemark.isQuill()) {
                    note = DeltaOps.getPlainText(note);
                }
                if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(note.trim())) {
                    // Remark show type 3 shows only the note icon. Type 2 allows up to 100 lines.
                    // Any other type shows type + 1 lines, so type 0 gives 1 line and type 1 gives
                    // 2.
                    if (AppPreferences.getRemarkShowType() != 3) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        remarkText.setMaxLines(AppPreferences.getRemarkShowType() == 2 ? 100 : AppPreferences.getRemarkShowType() + 1);
                        remarkText.setText(context.getString(R.string.home_item_remark, AppUtil.formatRemark(note)));
                    } else {
                        noteTagIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The row is closed without animation so a recycled row never appears already open. The
        // action listeners are replaced on each bind so they act on the current bean.
        if (swipeLayout != null) {
            swipeLayout.setCoordinator(coordinator);
            swipeLayout.close(false);
            View btnEdit = swipeLayout.getActionHost().findViewById(R.id.btn_phase_edit);
            View btnDelete = swipeLayout.getActionHost().findViewById(R.id.btn_phase_delete);
            if (btnEdit != null) {
                btnEdit.setOnClickListener(v -> {
                            onEditClick(bean, v);
                        }
                );
            }
            if (btnDelete != null) {
                btnDelete.setOnClickListener(v -> {
                    showDeleteConfirm(bean, v);
                });
            }
        }
        // The card is the tap target when the layout has one. In that case the itemView listeners
        // are cleared so that only the card responds.
        View clickView = weightCard != null ? weightCard : itemView;
        if (clickView != itemView) {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
        }
        // preWeight is assigned more than once, so the lambda cannot capture it directly; this
        // single-assignment copy is captured instead.
        Weight lastWeight = preWeight;
        clickView.setOnClickListener(v -> onItemClick(bean, lastWeight, v));
        // While the swipe actions are open, the long press returns false and is left unconsumed.
        // Otherwise it shows an edit/delete menu and consumes the event.
        clickView.setOnLongClickListener(new View.OnLongClickListener() {
                                             @Override
                                             public boolean onLongClick(View v) {
                                                 // 如果滑动删除控件可见，则什么都不显示
                                                 if (swipeLayout != null && swipeLayout.isOpen()) {
                                                     return false;
                                                 } else {
                                                     AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                     builder.setItems(new String[]{context.getResources().getString(R.string.edit), context.getResources().getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialog, int which) {
                                                             // Item 0 is edit and item 1 is delete, matching the
                                                             // order of the string array above.
                                                             switch (which) {
                                                                 case 0:
                                                                     if (dialog != null) {
                                                                         dialog.dismiss();
                                                                     }
                                                                     new WeightInputDialog(context, bean).show();
                                                                     break;
                                                                 case 1:
                                                                     if (dialog != null) {
                                                                         dialog.dismiss();
                                                                     }
                                                                     AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                                     builder.setMessage(R.string.weight_detail_delete_confirm);
                                                                     // The positive button carries the cancel label and
                                                                     // only dismisses. Deletion is bound to the negative
                                                                     // button, which carries the confirm label; the swipe
                                                                     // path in showDeleteConfirm uses the same
                                                                     // arrangement.
                                                                     builder.setPositiveButton(R.string.cancel, (d, w) -> {
                                                                         d.dismiss();
                                                                     });
                                                                     builder.setNegativeButton(R.string.confirm, (d, w) -> {
                                                                         d.dismiss();
                                                                         deleteWeight(bean);
                                                                     });
                                                                     AlertDialog alertDialog = builder.create();
                                                                     alertDialog.show();
                                                                     break;
                                                             }
                                                         }
                                                     });
                                                     builder.show();
                                                     return true;
                                                 }
                                             }
                                         }

        );
    }

    /**
     * Closes the open swipe row with animation before asking for confirmation. Only confirming
     * calls deleteWeight, and cancelling leaves the record untouched.
     */
    private void showDeleteConfirm(final Weight bean, View anchor) {
        swipeLayout.close(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.weight_detail_delete_confirm);
        builder.setPositiveButton(R.string.cancel, (d, w) -> d.dismiss());
        builder.setNegativeButton(R.string.confirm, (d, w) -> {
            d.dismiss();
            deleteWeight(bean);
        });
        builder.create().show();
    }

    /**
     * Called only from the swipe action, so swipeLayout is non-null here. The row closes before
     * the edit dialog opens on the same bean.
     */
    private void onEditClick(Weight bean, View v) {
        swipeLayout.close(true);
        new WeightInputDialog(context, bean).show();
    }

    /**
     * A tap on an open row only closes it. Otherwise, if height is 0, age is 0 or sex is -1, a
     * dialog offers the settings screen. Only with all three present does the detail screen open.
     */
    private void onItemClick(Weight bean, Weight preWeight, View v) {
        if (swipeLayout != null && swipeLayout.isOpen()) {
            swipeLayout.close(true);
            return;
        }
        if (UserSettings.getHeight() == 0 || UserSettings.syncAge() == 0 || UserSettings.getSex() == -1) {
            // The holder's context must be an Activity here, or this cast fails.
            CustomDialog customDialog = new CustomDialog((Activity) context);
            customDialog.setTitle(context.getResources().getString(R.string.weight_detail_need_all_data_title));
            customDialog.setDesc(context.getResources().getString(R.string.weight_detail_need_all_data_desc));
            customDialog.setCancelText(context.getResources().getString(R.string.cancel));
            customDialog.setConfirmText(context.getResources().getString(R.string.weight_detail_need_all_data_confirm));
            customDialog.setOnDialogClickListener(new DetailSettingDialogListener(WeightOldHolder.this, customDialog));
            customDialog.show();
        } else {
            Intent intent = new Intent(context, WeightDetailActivity.class);
            // Passing Weight as an extra requires it to be Parcelable or Serializable. last_data
            // may be null when there is no record to compare against.
            intent.putExtra("data", bean);
            intent.putExtra("last_data", preWeight);
            context.startActivity(intent);
        }
    }


    /**
     * deleteFlag is set to 1 and uploadStatus to 1 on the bean before the DAO delete, so the DAO
     * receives the updated fields. The work is subscribed on Schedulers.io() and its result
     * observed on the main thread. Only onComplete acts: it marks data as changed, posts
     * DeleteWeightSuccess and shows a toast. onError is empty, so a failure produces no event or
     * message.
     */
    private void deleteWeight(final Weight bean) {
        try {
            Observable.create((ObservableEmitter<Weight> emitter) -> {
                bean.deleteFlag = 1;
                bean.uploadStatus = 1;
                WeightDatabase.getUserInstance().getWeightDao().delete(bean);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer2<Weight>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Weight p) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    AppPreferences.setDataChange(true);
                    EventBus.getDefault().post(new DeleteWeightSuccess());
                    ToastUtil.show(R.string.toast_delete_success);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
