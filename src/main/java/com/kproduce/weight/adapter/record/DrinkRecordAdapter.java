/*
 * Shows a day's drink records as a list with one extra footer row, and lets the user open or
 * delete a record. The adapter hands both listeners to each DrinkRecordHolder on every bind. A tap
 * or long press calls the press listener. If no press listener is set, a long press opens an
 * edit/delete dialog instead. A confirmed delete marks the stored record as deleted rather than
 * removing it, then tells the delete listener which position it held.
 */
package com.kproduce.weight.adapter.record;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputSettingSuccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.DrinkTypes;
import unnamed.LoginStore;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.vn0;
import unnamed.yg0;

public class DrinkRecordAdapter extends BaseListAdapter<Drink, RecyclerView.ViewHolder> {

    /**
     * Both listeners are read again on every bind, so set them before items are bound, or rows
     * already on screen keep the old ones.
     */
    public OnDrinkDelListener delListener;
    public OnDrinkPressListener pressListener;

    public DrinkRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer: with 3 drinks this returns 4, and position 3 becomes the
        // footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets view type 1, which onCreateViewHolder turns into the footer
        // holder.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DrinkRecordHolder) {
            // The footer position is not less than mDatas.size(), so this check keeps mDatas.get
            // from going past the end.
            if (position < mDatas.size()) {
                ((DrinkRecordHolder) holder).bindDrink(
                        mDatas.get(position),
                        position,
                        delListener,
                        pressListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_footer, parent, false);
            return new DrinkFooterHolder(v);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_drink_record, parent, false);
        return new DrinkRecordHolder(v);
    }

    public void setOnDrinkDelListener(OnDrinkDelListener listener) {
        this.delListener = listener;
    }

    public void setOnDrinkPressListener(OnDrinkPressListener listener) {
        this.pressListener = listener;
    }

    public interface OnDrinkDelListener {
        void onDelClick(int position);
    }

    public interface OnDrinkPressListener {
        void onDrinkPressed(Drink drink);
    }

    public static class DrinkFooterHolder extends RecyclerView.ViewHolder {
        public DrinkFooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ViewHolder for displaying drink record information.
     * Handles drink data binding and upload status display.
     */
    public static class DrinkRecordHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView valueText;
        public TextView nameText;
        public ImageView iconView;
        public View typeLayout;
        public View notUploadView;

        /**
         * These hold what the last bindDrink passed in, and the click handlers and deleteDrink
         * read them when they run rather than when they were set up.
         */
        public Drink drink;
        public OnDrinkDelListener delListener;
        public OnDrinkPressListener pressListener;
        public Context context;
        public int position;

        public DrinkRecordHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            timeText = itemView.findViewById(R.id.tv_drink_time);
            valueText = itemView.findViewById(R.id.tv_drink_value);
            nameText = itemView.findViewById(R.id.tv_beverage_name);
            iconView = itemView.findViewById(R.id.iv_beverage_icon);
            typeLayout = itemView.findViewById(R.id.ll_beverage_type);
            notUploadView = itemView.findViewById(R.id.ll_not_upload);

            // Click to edit
            itemView.setOnClickListener(v -> {
                // A holder bound with a null drink ignores taps.
                if (drink != null && pressListener != null) {
                    pressListener.onDrinkPressed(drink);
                }
            });

            // Long click opens the record, or the edit/delete dialog when no press listener is set
            itemView.setOnLongClickListener(v -> {
                if (drink != null) {
                    if (pressListener != null) {
                        pressListener.onDrinkPressed(drink);
                    } else {
                        showActionDialog(drink);
                    }
                }
                // Returning true consumes the long press, so the ordinary click handler does not
                // fire as well.
                return true;
            });
        }

        /**
         * Bind drink data to view.
         * @param drink The drink to display
         * @param position Position in the list
         * @param delListener Delete listener
         * @param pressListener Press listener
         */
        public void bindDrink(Drink drink, int position, OnDrinkDelListener delListener,
                              OnDrinkPressListener pressListener) {
            // The fields are stored before the null check, so a null drink clears the old record
            // and the handlers stop acting on it.
            this.delListener = delListener;
            this.pressListener = pressListener;
            this.drink = drink;
            this.position = position;

            if (drink == null) return;

            timeText.setText(CalendarUtils.formatHourMinute(drink.createTime));
            // The cast truncates the value, so 250.7 is shown as "250".
            valueText.setText(String.valueOf((int) drink.value));

            // Show drink type row only when a beverage type has been explicitly selected.
            boolean hasBeverageType = drink.hasExplicitBeverageType();
            typeLayout.setVisibility(hasBeverageType ? View.VISIBLE : View.GONE);
            if (hasBeverageType) {
                // The label and icon come from the record's beverageKey and are only looked up
                // when an explicit type is set.
                DrinkTypes.DrinkType type = DrinkTypes.findDrinkType(drink.beverageKey);
                nameText.setText(type.labelRes);
                iconView.setImageResource(type.iconRes);
            }

            updateUploadBadge(drink);
        }

        /**
         * @return true if this record should show the not-uploaded suffix
         */
        public final boolean canUpload(Drink drink) {
            // The badge needs all four conditions: the upload notice is on, the user is logged in,
            // auto upload is off, and uploadStatus is not 2. For example, uploadStatus 1 with the
            // notice on, logged in and auto upload off shows the badge.
            if (!AppPreferences.isOpenUploadNotice()) return false;
            if (!LoginStore.isLoggedIn()) return false;

            return !AppPreferences.isAutoUpload() && drink.uploadStatus != 2;
        }

        public final void showActionDialog(Drink drink) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String[] items = new String[]{
                    context.getResources().getString(R.string.edit),
                    context.getResources().getString(R.string.delete)};
            // The value of which is the index into items, so 0 is edit and 1 is delete. Reordering
            // the array changes which action each choice runs.
            builder.setItems(items, (dialog, which) -> {
                if (which == 0) {
                    if (pressListener != null) {
                        dialog.dismiss();
                        pressListener.onDrinkPressed(drink);
                    }
                } else if (which == 1) {
                    if (dialog != null) dialog.dismiss();
                    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(context);
                    confirmBuilder.setMessage(R.string.weight_detail_delete_confirm);
                    confirmBuilder.setPositiveButton(R.string.cancel, (dialogInner, i) -> dialogInner.dismiss());
                    // The button labelled confirm is set as the negative button, and only it runs
                    // the delete. The one labelled cancel just dismisses.
                    confirmBuilder.setNegativeButton(R.string.confirm, (dialogInner, i) -> {
                        dialogInner.dismiss();
                        deleteDrink(drink);
                    });
                    confirmBuilder.create().show();
                }
            });
            builder.show();
        }

        public final void deleteDrink(Drink drink) {
            try {
                // The record is kept rather than removed: it is flagged as deleted and marked with
                // uploadStatus 1 and a new updateTime, then written back through the DAO. The
                // footer and list refresh happen only in onComplete.
                m62.<Drink>b(q -> {
                            if (drink == null) return;
                            drink.deleteFlag = 1;
                            drink.uploadStatus = 1;
                            drink.updateTime = System.currentTimeMillis();
                            DrinkDatabase.getInstance().getDrinkDao().insert(drink);
                            q.onComplete();
                        }).y(Schedulers.io())
                        .q(AndroidSchedulers.mainThread())
                        .subscribe(new a72<Drink>() {
                            @Override
                            public void onSubscribe(yg0 disposable) {
                            }

                            @Override
                            public void onNext(Drink drink) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                // The position comes from the last bind, so the listener is told
                                // the row index the holder had at that time.
                                if (delListener != null) delListener.onDelClick(position);
                                vn0.c().l(new InputSettingSuccess());
                                ToastUtil.show(R.string.toast_delete_success);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Show or hide the not-uploaded badge.
         * @param drink The drink record
         */
        public final void updateUploadBadge(Drink drink) {
            // Layouts without the ll_not_upload view skip the badge entirely.
            if (notUploadView == null) return;
            boolean showBadge = canUpload(drink);
            notUploadView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        }
    }
}
