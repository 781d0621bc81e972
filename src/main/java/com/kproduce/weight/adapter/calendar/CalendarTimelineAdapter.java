/*
 * Renders one day's timeline of mixed records (weight, exercise, diet, defecate and drink) in a
 * RecyclerView. Lists passed to setDatas are copied and handed to an AsyncListDiffer, which diffs
 * them off the main thread with ITEM_CALLBACK and then notifies this adapter; every count and bind
 * reads the differ's current list. Each row's bind picks a color and label from the item's numeric
 * type, then calls a per-type binder that first hides all optional views through hideAll and
 * reveals only its own. Tapping a row opens an edit/delete dialog that reports to the action
 * listener, and tapping a row's images opens a photo viewer when the context is an Activity.
 */
package com.kproduce.weight.adapter.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.CalendarTimelineItem;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.widget.FlexibleImageGridView;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DavinciPicker;
import unnamed.DrinkTypes;

public class CalendarTimelineAdapter extends RecyclerView.Adapter<CalendarTimelineAdapter.ItemViewHolder> {
    /**
     * Identity is the type code, the creation time and the record id together; contents are then
     * compared field by field, per record class.
     */
    public static final DiffUtil.ItemCallback<CalendarTimelineItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<CalendarTimelineItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull CalendarTimelineItem oldItem, @NonNull CalendarTimelineItem newItem) {
            // getItemId returns 0 for data of an unknown class, so two such items with equal type
            // and createTime count as the same item.
            return oldItem.type == newItem.type
                    && oldItem.createTime == newItem.createTime
                    && getItemId(oldItem) == getItemId(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CalendarTimelineItem oldItem, @NonNull CalendarTimelineItem newItem) {
            // A changed type code means a different layout arrangement, so the row is always
            // rebound.
            if (oldItem.type != newItem.type) {
                return false;
            }

            Object oldData = oldItem.data;
            Object newData = newItem.data;

            // Each branch matches only when both sides hold the same record class; mixed or
            // unknown classes fall through to false, which forces a rebind. Fields not listed in a
            // branch do not trigger a rebind when they change.
            if (oldData instanceof Weight && newData instanceof Weight) {
                Weight oldWeight = (Weight) oldData;
                Weight newWeight = (Weight) newData;
                return oldWeight.weight == newWeight.weight
                        && oldWeight.deleteFlag == newWeight.deleteFlag
                        && TextUtils.equals(oldWeight.remark, newWeight.remark)
                        && TextUtils.equals(oldWeight.image, newWeight.image);
            }

            if (oldData instanceof Exercise && newData instanceof Exercise) {
                Exercise oldExercise = (Exercise) oldData;
                Exercise newExercise = (Exercise) newData;
                return oldExercise.value == newExercise.value
                        && oldExercise.duration == newExercise.duration
                        && oldExercise.type == newExercise.type
                        && oldExercise.deleteFlag == newExercise.deleteFlag
                        && TextUtils.equals(oldExercise.title, newExercise.title)
                        && TextUtils.equals(oldExercise.content, newExercise.content)
                        && TextUtils.equals(oldExercise.image, newExercise.image);
            }

            if (oldData instanceof Diet && newData instanceof Diet) {
                Diet oldDiet = (Diet) oldData;
                Diet newDiet = (Diet) newData;
                // The foods list is compared as its raw JSON string, so reordering the same foods
                // still counts as a change.
                return oldDiet.value == newDiet.value
                        && oldDiet.isIndulge == newDiet.isIndulge
                        && oldDiet.deleteFlag == newDiet.deleteFlag
                        && TextUtils.equals(oldDiet.title, newDiet.title)
                        && TextUtils.equals(oldDiet.content, newDiet.content)
                        && TextUtils.equals(oldDiet.foods, newDiet.foods)
                        && TextUtils.equals(oldDiet.image, newDiet.image);
            }

            if (oldData instanceof Defecate && newData instanceof Defecate) {
                Defecate oldDefecate = (Defecate) oldData;
                Defecate newDefecate = (Defecate) newData;
                // Only type and deleteFlag are compared, which matches the only field bindDefecate
                // displays.
                return oldDefecate.type == newDefecate.type
                        && oldDefecate.deleteFlag == newDefecate.deleteFlag;
            }

            if (oldData instanceof Drink && newData instanceof Drink) {
                Drink oldDrink = (Drink) oldData;
                Drink newDrink = (Drink) newData;
                // beverageKey is compared because it selects the drink icon and label in
                // bindDrink.
                return oldDrink.value == newDrink.value
                        && oldDrink.deleteFlag == newDrink.deleteFlag
                        && TextUtils.equals(oldDrink.beverageKey, newDrink.beverageKey);
            }

            // Reached only when the data classes differ or are not one of the five record classes.
            return false;
        }

        // The first matching class wins; data of any other class, or null data, yields 0.
        public final long getItemId(CalendarTimelineItem item) {
            Object data = item.data;
            if (data instanceof Weight) {
                return ((Weight) data).id;
            }
            if (data instanceof Exercise) {
                return ((Exercise) data).id;
            }
            if (data instanceof Diet) {
                return ((Diet) data).id;
            }
            if (data instanceof Defecate) {
                return ((Defecate) data).id;
            }
            if (data instanceof Drink) {
                return ((Drink) data).id;
            }
            return 0;
        }
    };

    public final Context context;
    /**
     * Color used for weight rows and for rows with an unknown type code.
     */
    public final int homeColor;
    /**
     * Owns the displayed list; getItemCount and onBindViewHolder both read its current list, so
     * the list must not be kept or mutated anywhere else.
     */
    public final AsyncListDiffer<CalendarTimelineItem> differ;
    public OnTimelineRefreshListener refreshListener;
    public List<Weight> weights;
    public OnTimelineItemActionListener actionListener;

    public interface OnTimelineRefreshListener {
        void onRefresh();
    }

    public interface OnTimelineItemActionListener {
        void onEdit(CalendarTimelineItem item);

        void onDelete(CalendarTimelineItem item);
    }

    /**
     * The differ is built with this adapter, so finished diffs are dispatched as fine-grained
     * notifications straight to it.
     */
    public CalendarTimelineAdapter(Context context, int themeColor) {
        this.context = context;
        this.homeColor = themeColor;
        differ = new AsyncListDiffer<>(this, ITEM_CALLBACK);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_timeline, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // position indexes the differ's current list, which is only replaced once a submitted diff
        // has finished.
        holder.bind(differ.getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * The copy gives the differ a distinct list instance on every call, since AsyncListDiffer
     * ignores a list identical to the one it already holds, and keeps later edits to the caller's
     * list from reaching the display. A null argument submits an empty list and clears the
     * timeline.
     */
    public void setDatas(List<CalendarTimelineItem> items) {
        differ.submitList(items != null ? new ArrayList<>(items) : new ArrayList<>());
    }

    public void setWeights(List<Weight> weights) {
        this.weights = weights;
    }

    public void setOnTimelineRefreshListener(OnTimelineRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnTimelineItemActionListener(OnTimelineItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Inner (non-static) class so binders can read the adapter's context, homeColor and
     * actionListener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View dotView;
        public TextView timeText;
        public View typeBar;
        public TextView typeLabel;
        public TextView typeSuffix;
        public TextView weightValue;
        public TextView titleText;
        public TextView durationText;
        public TextView dotSeparator;
        public TextView kcalText;
        public TextView dietKcalText;
        public TextView defecateTypeText;
        public View drinkContent;
        public ImageView drinkIcon;
        public TextView drinkContentText;
        public TextView contentText;
        public TextView foodsText;
        public View indulgeIcon;
        public View titleContent;
        public View subInfo;
        public FrameLayout imageContainer;
        public FlexibleImageGridView imageGrid;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            dotView = itemView.findViewById(R.id.view_dot);
            timeText = itemView.findViewById(R.id.tv_time);
            typeBar = itemView.findViewById(R.id.view_type_bar);
            typeLabel = itemView.findViewById(R.id.tv_type_label);
            typeSuffix = itemView.findViewById(R.id.tv_type_suffix);
            weightValue = itemView.findViewById(R.id.tv_weight_value);
            titleText = itemView.findViewById(R.id.tv_title);
            durationText = itemView.findViewById(R.id.tv_duration);
            dotSeparator = itemView.findViewById(R.id.tv_dot_sep);
            kcalText = itemView.findViewById(R.id.tv_kcal);
            dietKcalText = itemView.findViewById(R.id.tv_diet_kcal);
            defecateTypeText = itemView.findViewById(R.id.tv_defecate_type);
            drinkContent = itemView.findViewById(R.id.ll_drink_content);
            drinkIcon = itemView.findViewById(R.id.iv_drink_type);
            drinkContentText = itemView.findViewById(R.id.tv_drink_content);
            contentText = itemView.findViewById(R.id.tv_content);
            foodsText = itemView.findViewById(R.id.tv_foods);
            indulgeIcon = itemView.findViewById(R.id.iv_diet_indulge);
            titleContent = itemView.findViewById(R.id.ll_title_content);
            subInfo = itemView.findViewById(R.id.ll_sub_info);
            imageContainer = itemView.findViewById(R.id.fl_image_container);
            imageGrid = itemView.findViewById(R.id.view_image_grid);
        }

        public void bind(CalendarTimelineItem item) {
            String timeString = CalendarUtils.formatHourMinute(item.createTime);
            // createTime is rendered as hour and minute only, since every row belongs to the same
            // day.
            timeText.setText(timeString);

            int color;
            String typeLabelStr;

            // Type codes: 0 weight, 1 exercise, 2 diet, 3 defecate, 4 drink; any other code hides
            // the optional views and shows an empty label.
            switch (item.type) {
                case 0:
                    color = homeColor;
                    typeLabelStr = context.getString(R.string.home_weight);
                    bindWeight(item);
                    break;
                case 1:
                    color = context.getResources().getColor(R.color.exercise_color);
                    typeLabelStr = context.getString(R.string.exercise);
                    bindExercise(item);
                    break;
                case 2:
                    color = context.getResources().getColor(R.color.diet_color);
                    typeLabelStr = context.getString(R.string.diet);
                    bindDiet(item);
                    break;
                case 3:
                    color = context.getResources().getColor(R.color.defecate_color);
                    typeLabelStr = context.getString(R.string.defecate_title);
                    bindDefecate(item);
                    break;
                case 4:
                    color = context.getResources().getColor(R.color.drink_color);
                    typeLabelStr = context.getString(R.string.drink_water);
                    bindDrink(item);
                    break;
                default:
                    color = homeColor;
                    hideAll();
                    typeLabelStr = "";
                    break;
            }

            // Alpha 102 of 255 is 40%; for example a type color of 0xFF4CAF50 gives a dot of
            // 0x664CAF50.
            dotView.setBackgroundColor(Color.argb(102,
                    Color.red(color), Color.green(color), Color.blue(color)));

            typeBar.setBackgroundColor(color);

            typeLabel.setText(typeLabelStr);
            typeLabel.setTextColor(color);

            // The listener is replaced on every bind so a recycled row acts on its current item
            // rather than the one it showed before.
            itemView.setOnClickListener(v -> onItemViewClick(item, v));
        }

        /**
         * Recycled rows keep whatever visibility the last bind set, so each binder calls this
         * first. typeSuffix, imageContainer and drinkIcon are not reset here; each binder sets
         * those itself.
         */
        public final void hideAll() {
            weightValue.setVisibility(View.GONE);
            titleContent.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            indulgeIcon.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            foodsText.setVisibility(View.GONE);
            subInfo.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
            dotSeparator.setVisibility(View.GONE);
            kcalText.setVisibility(View.GONE);
            dietKcalText.setVisibility(View.GONE);
            defecateTypeText.setVisibility(View.GONE);
            drinkContent.setVisibility(View.GONE);
        }

        public final void bindWeight(CalendarTimelineItem item) {
            hideAll();

            weightValue.setVisibility(View.VISIBLE);
            Weight data = (Weight) item.data;
            // The converted value is shown as a float with the unit name appended directly after
            // it.
            weightValue.setText(AppUtil.convertWeightDefaultScale(data.weight).floatValue()
                    + AppUtil.getWeightUnitName());

            // Weight rows show no suffix or images, so both are cleared in case the recycled row
            // showed them.
            typeSuffix.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }

        public final void bindExercise(CalendarTimelineItem item) {
            hideAll();

            titleContent.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            Exercise data = (Exercise) item.data;
            // An empty title falls back to the generic exercise label.
            titleText.setText(TextUtils.isEmpty(data.title)
                    ? context.getString(R.string.exercise) : data.title);

            if (!TextUtils.isEmpty(data.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.content);
                applyEllipsis(contentText);
            } else {
                contentText.setVisibility(View.GONE);
            }

            // Duration and calories each show only when positive, and the separator only when both
            // do; for example duration 30 with value 0 shows just the duration.
            boolean hasDuration = data.duration > 0;
            boolean hasKcal = data.value > 0;
            if (hasDuration || hasKcal) {
                subInfo.setVisibility(View.VISIBLE);

                durationText.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                // The text is set even when the view is hidden; only visibility decides what
                // appears.
                durationText.setText(data.duration + "分钟");

                dotSeparator.setVisibility(hasDuration && hasKcal ? View.VISIBLE : View.GONE);

                kcalText.setVisibility(hasKcal ? View.VISIBLE : View.GONE);
                // The int cast truncates, so 150.7 becomes "150kcal".
                kcalText.setText((int) data.value + "kcal");
                kcalText.setTextColor(context.getResources().getColor(R.color.exercise_color));
            } else {
                subInfo.setVisibility(View.GONE);
            }

            // Type 0 is treated as aerobic; every other value as anaerobic.
            boolean isAerobic = data.type == 0;
            typeSuffix.setVisibility(View.VISIBLE);
            typeSuffix.setText(isAerobic ? context.getString(R.string.exercise_aerobic) : context.getString(R.string.exercise_anaerobic));

            // Same hue as the type color: faint background, mostly opaque text
            int suffixColor = isAerobic ? context.getResources().getColor(R.color.theme_green_color) : context.getResources().getColor(R.color.theme_orange_color);
            // The mask keeps the RGB and replaces the alpha: 0x14 is 20/255 (about 8%) for the
            // background and 0xB3 is 179/255 (about 70%) for the text, so 0xFF4CAF50 becomes
            // 0x144CAF50 and 0xB34CAF50.
            typeSuffix.setBackgroundColor((suffixColor & 0x00FFFFFF) | 0x14000000);
            typeSuffix.setTextColor((suffixColor & 0x00FFFFFF) | 0xB3000000);

            bindImages(data.image);
        }

        public final void bindDiet(CalendarTimelineItem item) {
            hideAll();

            titleContent.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            Diet data = (Diet) item.data;
            titleText.setText(TextUtils.isEmpty(data.title)
                    ? context.getString(R.string.diet) : data.title);

            // Only the value 1 shows the indulge icon.
            indulgeIcon.setVisibility(data.isIndulge == 1 ? View.VISIBLE : View.GONE);

            // The local variable shadows the foodsText field, which is why the view is reached
            // through this.foodsText below.
            String foodsText = formatFoods(data.foods);
            if (!TextUtils.isEmpty(foodsText)) {
                this.foodsText.setVisibility(View.VISIBLE);
                this.foodsText.setText(foodsText);
                applyEllipsis(this.foodsText);
            } else {
                this.foodsText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.content);
                applyEllipsis(contentText);
            } else {
                contentText.setVisibility(View.GONE);
            }

            // Diet calories use their own view and are truncated like exercise calories; a value
            // of 0 or less hides them.
            if (data.value > 0) {
                dietKcalText.setVisibility(View.VISIBLE);
                dietKcalText.setText((int) data.value + "kcal");
            } else {
                dietKcalText.setVisibility(View.GONE);
            }

            // subInfo holds the exercise duration and calories only, so diet rows keep it hidden.
            subInfo.setVisibility(View.GONE);
            typeSuffix.setVisibility(View.GONE);

            bindImages(data.image);
        }

        public final void bindDefecate(CalendarTimelineItem item) {
            hideAll();

            defecateTypeText.setVisibility(View.VISIBLE);
            Defecate data = (Defecate) item.data;
            // Types outside 1–5 fall back to the normal label.
            defecateTypeText.setText(defecateTypeLabel(data.type));

            typeSuffix.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }

        public final void bindDrink(CalendarTimelineItem item) {
            hideAll();

            drinkContent.setVisibility(View.VISIBLE);
            Drink data = (Drink) item.data;
            // With an explicit beverage type, the icon and a formatted "label plus amount" string
            // are shown; otherwise just the truncated amount with the ml unit, and no icon.
            if (data.hasExplicitBeverageType()) {
                DrinkTypes.DrinkType drinkType = DrinkTypes.findDrinkType(data.beverageKey);
                drinkIcon.setVisibility(View.VISIBLE);
                drinkIcon.setImageResource(drinkType.iconRes);
                drinkContentText.setText(context.getString(R.string.drink_record_type_amount_format,
                        context.getString(drinkType.labelRes), (int) data.value));
            } else {
                drinkIcon.setVisibility(View.GONE);
                drinkContentText.setText((int) data.value + context.getString(R.string.ml));
            }

            typeSuffix.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }

        /**
         * Decodes the JSON food list, groups it, and joins each group's name with a full-width
         * comma, appending " ×n" when the count exceeds 1. Groups with a null or blank name are
         * skipped, so groups rice(2), egg(1) give "rice ×2，egg", and no usable groups give an
         * empty string.
         */
        public final String formatFoods(String json) {
            List<DietFood> foods = DietFood.decode(json);
            List<DietFood.DietFoodGroup> groups = DietFood.group(foods);
            StringBuilder builder = new StringBuilder();
            for (DietFood.DietFoodGroup group : groups) {
                String displayName = group.displayName();
                if (displayName == null || displayName.trim().isEmpty()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("，");
                }
                builder.append(displayName);
                int count = group.displayCount();
                if (count > 1) {
                    builder.append(" ×").append(count);
                }
            }
            return builder.toString();
        }

        /**
         * Only non-null entries starting with "http" are kept, and a null parse result counts as
         * no images. At most the first 9 are shown.
         */
        public final void bindImages(String imagesJson) {
            ArrayList<String> images = AppUtil.parseList(imagesJson);
            List<String> validImages = new ArrayList<>();
            if (images != null) {
                for (String url : images) {
                    if (url != null && url.startsWith("http")) {
                        validImages.add(url);
                    }
                }
            }

            if (validImages.isEmpty()) {
                imageContainer.setVisibility(View.GONE);
                // Clearing the listener stops a recycled container from reopening a previous
                // item's images.
                imageContainer.setOnClickListener(null);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                // Copying the sublist gives the grid and the click handler a list that does not
                // depend on validImages.
                ArrayList<String> displayImages = validImages.size() > 9
                        ? new ArrayList<>(validImages.subList(0, 9))
                        : new ArrayList<>(validImages);
                imageGrid.setImages(displayImages);
                imageContainer.setOnClickListener(v -> onImageClick(displayImages, v));
            }
        }

        /**
         * Entry point for the row click listener set in bind; it passes only the item on.
         */
        public final void onItemViewClick(CalendarTimelineItem item, View view) {
            onItemClick(item);
        }

        /**
         * Without a listener no dialog appears. The which index matches the order of the two
         * labels, so 0 edits and 1 deletes.
         */
        private void onItemClick(CalendarTimelineItem item) {
            if (actionListener == null) {
                return;
            }
            new AlertDialog.Builder(context)
                    .setItems(new String[]{context.getString(R.string.edit), context.getString(R.string.delete)}, (dialog, which) -> {
                        if (which == 0) {
                            actionListener.onEdit(item);
                        } else if (which == 1) {
                            actionListener.onDelete(item);
                        }
                    })
                    .show();
        }

        /**
         * The preference is read at bind time, so a change affects only rows bound afterwards.
         * Expanded shows every line; otherwise the text is one line, ending in an ellipsis.
         */
        public final void applyEllipsis(TextView textView) {
            if (AppPreferences.isCalendarTimelineExpandContent()) {
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setEllipsize(null);
            } else {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        /**
         * Maps 1–5 to specific labels; 0 and any other value give the normal label.
         */
        public final String defecateTypeLabel(int type) {
            switch (type) {
                case 1:
                    return context.getString(R.string.defecate_type_constipation);
                case 2:
                    return context.getString(R.string.defecate_type_diarrhea);
                case 3:
                    return context.getString(R.string.defecate_type_loose);
                case 4:
                    return context.getString(R.string.defecate_type_hard);
                case 5:
                    return context.getString(R.string.defecate_type_soft);
                default:
                    return context.getString(R.string.defecate_type_normal);
            }
        }

        public final void onImageClick(ArrayList<String> images, View view) {
            // Starting the viewer needs an Activity, so a non-Activity context does nothing.
            if (images.isEmpty() || !(context instanceof Activity)) {
                return;
            }
            // The viewer receives all shown images (at most 9) and opens on the first one.
            DavinciPicker.createBuilder()
                    .setPhotos(images)
                    .setShowFlag(false)
                    .start((Activity) context, new DavinciPhoto(images.get(0)));
        }
    }
}
