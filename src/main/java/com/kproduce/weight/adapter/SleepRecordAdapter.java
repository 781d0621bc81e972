/*
 * Shows sleep records in a RecyclerView, one row per record, with duration, a type icon tinted by
 * type, start and end clock times, a marker when the record spans two calendar dates, and an
 * optional feeling badge. setRecords replaces the held list and redraws every row.
 * onCreateViewHolder inflates a row, and SleepViewHolder.bind fills it using the formatting and
 * feeling lookup helpers. Clicks and long clicks go to the single listener set through
 * setOnItemClickListener, which is read when the click happens.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Sleep;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SleepRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The adapter's own list, refilled by setRecords; positions given to onBindViewHolder index
     * into it.
     */
    public final List<Sleep> records = new ArrayList<>();
    /**
     * May stay null. Row click handlers read it at click time, so a listener set after rows are
     * bound still takes effect.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Sleep record);
        void onItemLongClick(Sleep record);
    }

    public SleepRecordAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps only non-null records whose date is non-null and adds them to the adapter's own list,
     * so later changes to the caller's list are not seen here. A null argument just clears the
     * list.
     */
    public void setRecords(List<Sleep> newRecords) {
        records.clear();
        if (newRecords != null) {
            for (Sleep record : newRecords) {
                if (record != null && record.date != null) {
                    records.add(record);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sleep_record, parent, false);
        return new SleepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SleepViewHolder) {
            ((SleepViewHolder) holder).bind(records.get(position));
        }
    }

    /**
     * Splits milliseconds into whole hours and leftover minutes, drops seconds, and leaves out a
     * zero part. Example: 5,400,000 ms gives 1 hour and 30 minutes, shown as 1 plus the hour unit
     * then 30 plus the minute unit. 59,999 ms gives 0 and 0 and shows 0 plus the minute unit.
     * Negative input also ends in the zero-minute text because neither part is above zero.
     */
    public final String formatDurationText(long durationMs) {
        long hours = durationMs / 3600000L;
        long minutes = (durationMs % 3600000L) / 60000L;
        String hourUnit = context.getString(R.string.sleep_unit_hour);
        String minuteUnit = context.getString(R.string.sleep_unit_minute);
        if (hours > 0 && minutes > 0) {
            return hours + hourUnit + minutes + minuteUnit;
        }
        if (hours > 0) {
            return hours + hourUnit;
        }
        if (minutes > 0) {
            return minutes + minuteUnit;
        }
        return "0" + minuteUnit;
    }

    private String formatClock(long timestamp) {
        // Uses 24-hour hours and minutes in the default locale and time zone; a new formatter is
        // built on each call.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp);
    }

    /**
     * Compares year, month and day of month in the default time zone, so 23:30 to 07:00 the next
     * morning returns true even though under eight hours pass.
     */
    public static boolean isDifferentDay(long start, long end) {
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(start);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);
        return s.get(Calendar.YEAR) != e.get(Calendar.YEAR)
                || s.get(Calendar.MONTH) != e.get(Calendar.MONTH)
                || s.get(Calendar.DAY_OF_MONTH) != e.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Despite the name, returns a packed ARGB color value, not a resource id; any value other than
     * 0, 1 or 2 gets the default color.
     */
    public static int feelingColorRes(int feeling) {
        switch (feeling) {
            case 0: return 0xFFFFB74D;
            case 1: return 0xFFBDBDBD;
            case 2: return 0xFF90A4AE;
            default: return 0xFF222226;
        }
    }

    /**
     * Returns 0 for unknown feelings, and bind uses that 0 to hide the feeling badge.
     */
    public static int feelingIconRes(int feeling) {
        switch (feeling) {
            case 0: return R.mipmap.ic_emoji_good_1;
            case 1: return R.mipmap.ic_emoji_same_1;
            case 2: return R.mipmap.ic_emoji_bad_1;
            default: return 0;
        }
    }

    /**
     * Out-of-range values map to the normal label; bind only calls this for 0, 1 or 2.
     */
    public final int feelingTextRes(int feeling) {
        switch (feeling) {
            case 0: return R.string.sleep_feeling_easy;
            case 1: return R.string.sleep_feeling_normal;
            case 2: return R.string.sleep_feeling_hard;
            default: return R.string.sleep_feeling_normal;
        }
    }

    public class SleepViewHolder extends RecyclerView.ViewHolder {
        public final TextView durationText;
        public final ImageView typeIcon;
        public final TextView startTimeText;
        public final TextView endTimeText;
        public final TextView prevDayText;
        public final LinearLayout feelingLayout;
        public final View feelingBackground;
        public final ImageView feelingIconView;
        public final TextView feelingLabel;

        public SleepViewHolder(@NonNull View itemView) {
            super(itemView);
            durationText = itemView.findViewById(R.id.tv_duration);
            typeIcon = itemView.findViewById(R.id.iv_type_icon);
            startTimeText = itemView.findViewById(R.id.tv_start_time);
            endTimeText = itemView.findViewById(R.id.tv_end_time);
            prevDayText = itemView.findViewById(R.id.tv_prev_day);
            feelingLayout = itemView.findViewById(R.id.ll_feeling);
            feelingBackground = itemView.findViewById(R.id.v_feeling_bg);
            feelingIconView = itemView.findViewById(R.id.iv_feeling);
            feelingLabel = itemView.findViewById(R.id.tv_feeling_label);
        }

        public void bind(Sleep record) {
            // Type 0 is drawn as sleep; every other type uses the nap color and the rest icon.
            boolean isSleep = record.type == 0;
            int typeColor = isSleep
                    ? context.getResources().getColor(R.color.sleep_color)
                    : context.getResources().getColor(R.color.sleep_nap_color);

            durationText.setText(formatDurationText(record.getDurationMs()));

            typeIcon.setImageResource(isSleep ? R.mipmap.ic_sleep : R.mipmap.ic_sleep_rest);
            typeIcon.setImageTintList(ColorStateList.valueOf(typeColor));

            String startLabel = context.getString(R.string.sleep_start_time_label);
            startTimeText.setText(startLabel + " " + formatClock(record.startTime));

            boolean crossDay = isDifferentDay(record.startTime, record.endTime);
            prevDayText.setVisibility(crossDay ? View.VISIBLE : View.GONE);

            String endLabel = context.getString(R.string.sleep_end_time_label);
            endTimeText.setText(endLabel + " " + formatClock(record.endTime));

            int feeling = record.feeling;
            // Feeling -1, or any value with no icon, hides the whole feeling group. The else
            // branch is needed because a recycled row may have shown a badge before.
            if (feeling != -1 && feelingIconRes(feeling) != 0) {
                feelingLayout.setVisibility(View.VISIBLE);
                int feelingColor = feelingColorRes(feeling);

                GradientDrawable oval = new GradientDrawable();
                oval.setShape(GradientDrawable.OVAL);
                // Keeps the feeling color's RGB and replaces its alpha with 0x1F (31 of 255), so
                // 0xFF123456 becomes 0x1F123456, a faint circle behind the icon.
                int bgColor = (feelingColor & 0x00FFFFFF) | 0x1F000000;
                oval.setColor(bgColor);
                feelingBackground.setBackground(oval);

                feelingIconView.setImageResource(feelingIconRes(feeling));

                feelingLabel.setText(feelingTextRes(feeling));
                feelingLabel.setTextColor(feelingColor);
            } else {
                feelingLayout.setVisibility(View.GONE);
            }

            // Handlers are set again on every bind so a recycled row reports the record it shows
            // now.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(record);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(record);
                }
                // Returning true consumes the long press, so the ordinary click does not fire as
                // well.
                return true;
            });
        }
    }
}
