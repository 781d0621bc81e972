/*
 * Shows one reminder row with its "HH:mm" time and an on/off switch, and runs the dialogs that
 * toggle, retime or delete it. Each change reloads the list from ReminderStore, adds or removes
 * the matching system calendar event through CalendarHelper, saves the list and posts a
 * RemindChangeEvent. A row counts as on when its stored event id is non-empty. Tapping the row
 * opens the edit/delete menu, whose ItemClickListener calls onEditItem or onDeleteItem.
 */
package com.kproduce.weight.adapter.weight.holder;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.Remind;
import com.kproduce.weight.model.event.RemindChangeEvent;
import com.kproduce.weight.widget.common.SelectView;

import java.util.Calendar;
import java.util.List;

import unnamed.CalendarHelper;
import unnamed.EventDispatcher;
import unnamed.ReminderStore;

/**
 * 提醒 holder
 */
public class RemindHolder extends RecyclerView.ViewHolder {
    public final TextView timeView;
    public final SelectView selectView;

    public RemindHolder(@NonNull View itemView) {
        super(itemView);
        timeView = itemView.findViewById(R.id.tv_time);
        selectView = itemView.findViewById(R.id.sv);
    }

    /**
     * Both click lambdas capture the position, so later actions find the row by index in a freshly
     * loaded list rather than through this Remind object.
     */
    public void bind(List<Remind> data, int position) {
        Remind remind = data.get(position);
        timeView.setText(remind.time);
        // The switch state comes only from whether a calendar event id is stored.
        selectView.setSelected(!TextUtils.isEmpty(remind.event));
        selectView.setOnClickListener(view -> onToggleClick(remind, position));
        itemView.setOnClickListener(view -> showItemMenu(position, view));
    }

    /**
     * 切换提醒开关
     * @param remind 提醒数据
     * @param position 位置标识
     */
    public final void onToggleClick(Remind remind, int position) {
        // Off branch: builds today's date at the reminder time and registers a calendar event,
        // e.g. "07:30" becomes 07:30:00 today. Only seconds are zeroed, so milliseconds keep the
        // current value.
        if (!selectView.isSelected()) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(remind.time.split(":")[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(remind.time.split(":")[1]));
            calendar.set(Calendar.SECOND, 0);
            String event = CalendarHelper.insert(
                    WeightApp.instance.getResources().getString(R.string.remind_system_calendar_title),
                    WeightApp.instance.getResources().getString(R.string.remind_system_calendar_desc),
                    WeightApp.instance.getResources().getString(R.string.remind_system_calendar_location),
                    calendar.getTimeInMillis()
            );
            // The list is reloaded, and the index check skips the update if the row no longer
            // exists, though the list is still saved.
            List<Remind> reminders = ReminderStore.loadReminders();
            if (position < reminders.size()) {
                reminders.get(position).event = event;
            }
            ReminderStore.saveReminders(reminders);
        } else {
            // On branch: deletes the event using the id from the bound Remind, then clears the
            // stored id so the row reads as off.
            CalendarHelper.delete(remind.event);
            List<Remind> reminders = ReminderStore.loadReminders();
            if (position < reminders.size()) {
                reminders.get(position).event = "";
            }
            ReminderStore.saveReminders(reminders);
        }
        // The switch is not changed here; this event is the only signal of the change.
        EventDispatcher.getDefault().post(new RemindChangeEvent());
    }

    /**
     * 显示编辑/删除提醒弹窗
     * @param position position
     * @param view view
     */
    public final void showItemMenu(int position, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        String[] items = new String[] {
                itemView.getContext().getResources().getString(R.string.edit),
                itemView.getContext().getResources().getString(R.string.delete),
        };
        // Item order matters, because ItemClickListener maps index 0 to edit and index 1 to
        // delete.
        builder.setItems(items, new ItemClickListener(this, position));
        builder.show();
    }

    /**
     * 显示删除确认
     * @param position position
     */
    public final void showDeleteConfirm(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        builder.setMessage(R.string.remind_delete_confirm);
        // The positive button carries the cancel label and only dismisses the dialog; the negative
        // button carries the confirm label and performs the deletion.
        builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
            onCancelClick(dialog, which);
        });
        builder.setNegativeButton(R.string.confirm, (dialog, which) -> {
            deleteRemind(position, dialog, which);
        });
        builder.create().show();
    }

    /**
     * 显示时间选择框
     * @param position position
     */
    public final void showTimePicker(final int position) {
        // Returns without a dialog when the index is past the end of the list; the loaded list is
        // handed to onTimeSet and changed there.
        final List<Remind> list = ReminderStore.loadReminders();
        if (position >= list.size()) {
            return;
        }
        TimePickerDialog dialog = new TimePickerDialog(
                itemView.getContext(),
                (view, hourOfDay, minute) -> onTimeSet(list, position, view, hourOfDay, minute),
                Integer.parseInt(list.get(position).time.split(":")[0]),
                Integer.parseInt(list.get(position).time.split(":")[1]),
                true
        );
        dialog.show();
    }

    /**
     * 删除提醒
     * @param position 位置标识
     * @param dialog 删除确认弹窗
     * @param which which
     */
    public static void deleteRemind(final int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        final List<Remind> reminders = ReminderStore.loadReminders();
        // The calendar event is removed only when the row is on, then the row itself is removed.
        // An out-of-range index leaves the list unchanged, but it is still saved and the change is
        // still posted.
        if (position < reminders.size() && !TextUtils.isEmpty(reminders.get(position).event)) {
            CalendarHelper.delete(reminders.get(position).event);
        }
        if (position < reminders.size()) {
            reminders.remove(position);
        }
        ReminderStore.saveReminders(reminders);
        EventDispatcher.getDefault().post(new RemindChangeEvent());
    }

    /**
     * 时间选择器确定
     * @param list list
     * @param position position
     * @param view view
     * @param hourOfDay hourOfDay
     * @param minute minute
     */
    public static void onTimeSet(List<Remind> list, int position, TimePicker view, int hourOfDay, int minute) {
        // Zero-padding keeps the "HH:mm" form that the parsers split, e.g. hour 7 and minute 5
        // give "07:05".
        String hour, mi;
        if (hourOfDay < 10) {
            hour = "0" + hourOfDay;
        } else {
            hour = String.valueOf(hourOfDay);
        }
        if (minute < 10) {
            mi = "0" + minute;
        } else {
            mi = String.valueOf(minute);
        }
        String time = hour + ":" + mi;
        list.get(position).time = time;
        // An enabled reminder is moved by deleting its old event and inserting one for today at
        // the new time, then storing the new id. A disabled reminder only has its time changed.
        if (!TextUtils.isEmpty(list.get(position).event)) {
            CalendarHelper.delete(list.get(position).event);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
            calendar.set(Calendar.SECOND, 0);
            String event = CalendarHelper.insert(
                    WeightApp.instance.getResources().getString(R.string.remind_system_calendar_title),
                    WeightApp.instance.getResources().getString(R.string.remind_system_calendar_desc),
                    WeightApp.instance.getResources().getString(R.string.remind_system_calendar_location),
                    calendar.getTimeInMillis()
            );
            list.get(position).event = event;
        }
        ReminderStore.saveReminders(list);
        EventDispatcher.getDefault().post(new RemindChangeEvent());
    }

    /**
     * 取消删除
     * @param dialog 删除确认弹窗
     * @param which which
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 编辑
     * @param holder RemindHolder
     * @param position position标识
     */
    public static void onEditItem(RemindHolder holder, final int position) {
        // Editing a reminder changes only its time.
        holder.showTimePicker(position);
    }

    /**
     * 删除
     * @param holder RemindHolder
     * @param position position标识
     */
    public static void onDeleteItem(RemindHolder holder, final int position) {
        // A delete from the menu goes through the confirmation dialog rather than happening at
        // once.
        holder.showDeleteConfirm(position);
    }
}
