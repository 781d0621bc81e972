/*
 * Binds one measurement to a list card and starts its deletion. bind sets the value and unit, the
 * relative date, an optional remark row, the not-uploaded marker and the change from the next
 * entry, then attaches an ItemOptionsListener. Deletion runs deleteFromDatabase inside an
 * Observable on Schedulers.io and observes on the Android main thread. The per-type observer saves
 * the row flagged as deleted and completes the emitter. Completion then sets the data-change
 * preference, posts InputSettingSuccess and shows a toast.
 */
package com.kproduce.weight.adapter.measurements.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.event.InputSettingSuccess;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.Disposable;
import unnamed.ToastUtil;
import unnamed.CalendarUtils;
import unnamed.Observable;
import unnamed.AppPreferences;
import unnamed.LoginStore;
import unnamed.ObservableEmitter;
import unnamed.EventBus;
import unnamed.DensityUtils;
import unnamed.Observer;

public class MeasurementsHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from itemView and shared with the listeners through getHolderContext for dialogs,
     * resources and starting activities.
     */
    public Context context;
    public LinearLayout notUploadLayout;
    public LinearLayout mainCardLayout;
    public LinearLayout timeRowLayout;
    public LinearLayout remarkLayout;
    public TextView valueText;
    public TextView unitText;
    public TextView timeText;
    public TextView trendText;
    public TextView remarkText;
    public View blankView;

    public MeasurementsHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        notUploadLayout = itemView.findViewById(R.id.ll_not_upload);
        mainCardLayout = itemView.findViewById(R.id.ll_main_card);
        timeRowLayout = itemView.findViewById(R.id.ll_time_row);
        remarkLayout = itemView.findViewById(R.id.ll_remark);
        valueText = itemView.findViewById(R.id.tv_value);
        unitText = itemView.findViewById(R.id.tv_unit);
        timeText = itemView.findViewById(R.id.tv_time);
        trendText = itemView.findViewById(R.id.tv_trend);
        remarkText = itemView.findViewById(R.id.tv_remark);
        blankView = itemView.findViewById(R.id.view_blank);
    }

    /**
     * Static accessor used by ItemOptionsListener and OptionsDialogListener to reach this card's
     * context.
     */
    public static Context getHolderContext(MeasurementsHolder holder) {
        return holder.context;
    }

    /**
     * Called from the delete confirmation button in OptionsDialogListener.
     */
    public static void requestDelete(MeasurementsHolder holder, Measurements measurement) {
        holder.deleteMeasurement(measurement);
    }

    /**
     * Builds the stream whose emitter is handed to deleteFromDatabase. Nothing is emitted through
     * onNext; only completion from a type observer reaches this subscriber.
     */
    public final void deleteMeasurement(Measurements measurement) {
        try {
            Observable.<Measurements>b(e -> deleteFromDatabase(measurement, e)).y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread()).subscribe(new Observer<Measurements>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Measurements value) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Runs after a type observer completes the emitter, including after a failed
                    // lookup. It marks data as changed, posts InputSettingSuccess and shows the
                    // success toast.
                    AppPreferences.setDataChange(true);
                    EventBus.c().l(new InputSettingSuccess());
                    ToastUtil.show(R.string.toast_delete_success);
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Types whose cards use the compact layout and may show a remark row.
    public final boolean isRemarkType(int type) {
        // Type 13, the percent type, is not in this set, so it keeps the 14dp padding and never
        // shows a remark.
        return type == 7 || type == 8 || type == 9 || type == 10
                || type == 11 || type == 12 || type == 17;
    }

    // Loads the record of the measurement's table and stores it flagged as deleted and pending upload.
    public final void deleteFromDatabase(Measurements measurement, ObservableEmitter<Measurements> e) throws Exception {
        // The measurement's type code picks the table: 1001 to 1007 for the built-in parts and
        // 2000 for custom measures. Any other code reaches default and starts no lookup.
        switch (measurement.type) {
            case 1001:
                // Each branch finds the record by measurement.id, calls o and j with the io
                // scheduler, and hands the result to the matching observer together with this
                // holder and the emitter.
                BustDatabase.getInstance().bustDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new BustDeleteObserver(this, e));
                break;
            case 1002:
                WaistDatabase.getInstance().waistDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new WaistDeleteObserver(this, e));
                break;
            case 1003:
                HipDatabase.getInstance().getHipDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new HipDeleteObserver(this, e));
                break;
            case 1004:
                UpperArmDatabase.getInstance().getUpperArmDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new UpperArmDeleteObserver(this, e));
                break;
            case 1005:
                ThighDatabase.getInstance().getThighDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new ThighDeleteObserver(this, e));
                break;
            case 1006:
                CalfDatabase.getInstance().calfDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new CalfDeleteObserver(this, e));
                break;
            case 1007:
                BodyFatDatabase.getInstance().bodyFatDao().findById(measurement.id).o(Schedulers.io())
                        .j(Schedulers.io()).a(new BodyFatDeleteObserver(this, e));
                break;
            case 2000:
                CustomMeasureDatabase.getInstance().getCustomMeasureDao().findById(measurement.id)
                        .o(Schedulers.io()).j(Schedulers.io()).a(new CustomMeasureDeleteObserver(this, e));
                break;
            default:
                break;
        }
    }

    /**
     * listOfSubType holds the rows on screen and gives this card's entry by position. listOfTotal,
     * which may be null, is the list used to find the previous entry for the trend. The tag id and
     * name only pass through to the click listener.
     */
    public void bind(List<Measurements> listOfSubType, List<Measurements> listOfTotal, int type,
                        int position, int measureTagId, String measureTagName) {
        Measurements measurements = listOfSubType.get(position);

        // Rounded half-up to one decimal place, so a whole value still shows a trailing ".0".
        String valueString = BigDecimal.valueOf(measurements.value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        // Type 13 shows a percent sign; every other type shows the cm string resource.
        if (type == 13) {
            valueText.setText(valueString);
            unitText.setText("%");
        } else {
            valueText.setText(valueString);
            unitText.setText(context.getResources().getString(R.string.cm));
        }

        boolean showRemarkType = isRemarkType(type);
        // A null remark becomes empty, and trimming turns a whitespace-only remark into empty, so
        // only a non-blank remark on a remark type shows the row.
        String remark = measurements.remark == null ? "" : measurements.remark.trim();
        boolean showRemark = showRemarkType && !TextUtils.isEmpty(remark);

        // Remark types get 11dp vertical padding, a 5dp time-row margin and 0.65 time alpha;
        // others get 14dp, 8dp and 0.6. All three are set on every bind because RecyclerView
        // reuses holders.
        int verticalPadding = DensityUtils.dp2px(context, showRemarkType ? 11f : 14f);
        mainCardLayout.setPadding(mainCardLayout.getPaddingLeft(), verticalPadding,
                mainCardLayout.getPaddingRight(), verticalPadding);

        LinearLayout.LayoutParams timeRowParams = (LinearLayout.LayoutParams) timeRowLayout.getLayoutParams();
        timeRowParams.topMargin = DensityUtils.dp2px(context, showRemarkType ? 5f : 8f);
        timeRowLayout.setLayoutParams(timeRowParams);
        timeText.setAlpha(showRemarkType ? 0.65f : 0.6f);

        // With a remark the card uses the top-only background so the remark row can sit below it;
        // otherwise it uses the full background and the row is hidden.
        if (showRemark) {
            mainCardLayout.setBackgroundResource(R.drawable.bg_user_measure_card_top);
            remarkLayout.setVisibility(View.VISIBLE);
            remarkText.setText(context.getString(R.string.home_item_remark, remark));
        } else {
            mainCardLayout.setBackgroundResource(R.drawable.bg_user_measure_card_full);
            remarkLayout.setVisibility(View.GONE);
        }

        timeText.setText(CalendarUtils.formatRelativeDay(new Date(measurements.createTime)));

        // The blank view shows only under the last row. For example, with 3 rows, position 2 gives
        // 3, which is not below 3, so the view is visible.
        if ((position + 1) < listOfSubType.size()) {
            blankView.setVisibility(View.GONE);
        } else {
            blankView.setVisibility(View.VISIBLE);
        }

        // The marker appears only when upload notice is on, the user is logged in and auto-upload
        // is off. It then shows for any uploadStatus other than 2.
        if (AppPreferences.isOpenUploadNotice() && LoginStore.isLoggedIn() && !AppPreferences.isAutoUpload()) {
            notUploadLayout.setVisibility(measurements.uploadStatus != 2 ? View.VISIBLE : View.GONE);
        } else {
            notUploadLayout.setVisibility(View.GONE);
        }

        Measurements lastMeasure = null;

        // The trend compares against the entry after this one. With listOfTotal, indexOf uses
        // equals, and an index of -1 makes index + 1 equal 0, so a missing entry is compared with
        // the first element. Without listOfTotal, the next row in listOfSubType is used.
        if (null != listOfTotal) {
            int index = listOfTotal.indexOf(measurements);
            if (index + 1 < listOfTotal.size()) {
                lastMeasure = listOfTotal.get(index + 1);
            }
        } else {
            if ((position + 1) < listOfSubType.size()) {
                lastMeasure = listOfSubType.get(position + 1);
            }
        }

        String trendValueStr;

        // For example, 70.5 against 70.0 gives "+ 0.5", and 69.8 against 70.0 gives "- 0.2". The
        // difference is always written positive after the sign. Equal values or no earlier entry
        // give "--".
        if (null != lastMeasure) {
            if (measurements.value > lastMeasure.value) {
                trendValueStr = "+ " + BigDecimal.valueOf(measurements.value - lastMeasure.value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            } else if (measurements.value == lastMeasure.value) {
                trendValueStr = "--";
            } else {
                trendValueStr = "- " + BigDecimal.valueOf(lastMeasure.value - measurements.value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            }
        } else {
            trendValueStr = "--";
        }

        if (TextUtils.isEmpty(trendValueStr)) {
            trendText.setVisibility(View.GONE);
        } else {
            trendText.setVisibility(View.VISIBLE);
            trendText.setText(trendValueStr);
        }

        // Setting a new listener on each bind replaces the previous one, so taps act on the
        // measurement currently shown.
        itemView.setOnClickListener(new ItemOptionsListener(this, type, measurements, measureTagId, measureTagName));
    }
}
