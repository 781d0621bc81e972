package com.kproduce.weight.adapter.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.model.Exercise;

import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.j70;

/**
 * Adapter for displaying exercise records in a vertical list.
 *
 * Features:
 * - Display exercise time, title, and report
 * - Show up to 9 images in a simple adaptive image grid
 * - Provide click callbacks for detail view and delete handle via interface
 * - Open image previews with Davinci
 */
public class ExerciseRecordAdapter extends BaseListAdapter<Exercise, RecyclerView.ViewHolder> {

    public OnExerciseDelListener delListener;
    public OnExercisePressListener pressListener;

    /**
     * Create new exercise record adapter.
     *
     * @param context Context
     */
    public ExerciseRecordAdapter(Context context) {
        super(context);
    }

    public void setExercises(List<Exercise> exercises) {
        setDatas(exercises);
    }

    // ==================== Adapter Interface Methods ====================

    @Override
    public int getItemCount() {
        // One extra slot for the footer. An empty list still shows the footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer and type 0 an exercise row. onCreateViewHolder relies on these
        // values.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExerciseRecordHolder) {
            // The footer position equals mDatas.size(), so it is never bound to data.
            if (position < mDatas.size()) {
                ((ExerciseRecordHolder) holder).bindExercise(
                        mDatas.get(position),
                        position,
                        delListener,
                        pressListener);
            }
        }
    }

    /**
     * Create view holder for normal record rows and footer spacing.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_footer, parent, false);
            return new ExerciseFooterHolder(v);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exercise_record, parent, false);
        return new ExerciseRecordHolder(v);
    }

    // ==================== Public API ====================

    /**
     * Set delete callback passed to each record holder.
     *
     * @param listener Delete callback
     */
    public void setOnExerciseDelListener(OnExerciseDelListener listener) {
        this.delListener = listener;
    }

    /**
     * Set click callback invoked when an exercise row is clicked or long-pressed.
     *
     * @param listener Click callback
     */
    public void setOnExercisePressListener(OnExercisePressListener listener) {
        this.pressListener = listener;
    }

    /**
     * Exercise delete callback.
     */
    public interface OnExerciseDelListener {
        void onDelClick(int position);
    }

    /**
     * Exercise press callback.
     */
    public interface OnExercisePressListener {
        void onExercisePressed(Exercise exercise);
    }

    /**
     * Footer view holder for list bottom spacing.
     */
    public static class ExerciseFooterHolder extends RecyclerView.ViewHolder {
        public ExerciseFooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ViewHolder for displaying exercise record information.
     * Handles exercise data binding and the not-uploaded label.
     */
    public static class ExerciseRecordHolder extends RecyclerView.ViewHolder {

        /** Display exercise time */
        public TextView timeText;

        /** Display exercise activity name */
        public TextView titleText;

        /** Display exercise duration in minutes */
        public TextView durationText;

        /** Display calories consumed during exercise */
        public TextView calorieText;

        /** Display exercise report/description */
        public TextView contentText;

        /** Display no report label */
        public TextView noContentText;

        /** Display exercise type badge */
        public TextView typeBadge;

        /** Exercise images container */
        public LinearLayout imageGrid;

        /** "Not uploaded" label showing exercise has not been uploaded to server */
        public LinearLayout notUploadLayout;

        /** Data model */
        public Exercise exercise;
        public ExerciseRecordAdapter.OnExerciseDelListener delListener;
        public OnExercisePressListener pressListener;
        public Context context;
        public int position;

        public ExerciseRecordHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            // Bind views
            timeText = itemView.findViewById(R.id.tv_exercise_time);
            titleText = itemView.findViewById(R.id.tv_exercise_title);
            durationText = itemView.findViewById(R.id.tv_exercise_duration);
            calorieText = itemView.findViewById(R.id.tv_exercise_calorie);
            contentText = itemView.findViewById(R.id.tv_exercise_content);
            noContentText = itemView.findViewById(R.id.tv_no_content);
            typeBadge = itemView.findViewById(R.id.tv_exercise_type_badge);
            imageGrid = itemView.findViewById(R.id.ll_image_grid);
            notUploadLayout = itemView.findViewById(R.id.ll_not_upload);

            // Click to edit
            itemView.setOnClickListener(v -> {
                if (exercise != null && pressListener != null) {
                    pressListener.onExercisePressed(exercise);
                }
            });

            // With no press listener, a long press does nothing but still consumes the event, so
            // no click follows.
            itemView.setOnLongClickListener(v -> {
                if (exercise != null && pressListener != null) {
                    pressListener.onExercisePressed(exercise);
                }
                return true;
            });

        }

        /**
         * Show exercise images as an adaptive grid (max 9 images).
         * Layout: 1-3 images in a single row, 4 images in 2 columns, 5+ images in 3 columns (up to 3 rows).
         * Clicking an image opens a Davinci preview.
         * Only shows remote URLs (starting with "http"). Hides grid if there are none.
         */
        public final void showImages(Exercise exercise) {
            // Holders are recycled, so the previous record's rows are cleared first. Each early
            // return below then leaves the grid empty and hidden.
            imageGrid.removeAllViews();

            if (TextUtils.isEmpty(exercise.image)) {
                imageGrid.setVisibility(View.GONE);
                return;
            }

            // Use AppUtil.parseList to parse image list
            java.util.ArrayList<String> allImages =
                    AppUtil.parseList(exercise.image);

            if (allImages == null || allImages.isEmpty()) {
                imageGrid.setVisibility(View.GONE);
                return;
            }

            // Keep only remote URLs (starting with "http")
            java.util.ArrayList<String> localImages = new java.util.ArrayList<>();
            for (String image : allImages) {
                // Null entries and anything not starting with "http" are dropped; "https" URLs
                // pass. localImages therefore holds only these remote URLs.
                if (image != null && image.startsWith("http")) {
                    localImages.add(image);
                }
            }

            // If no remote images, hide grid
            if (localImages.isEmpty()) {
                imageGrid.setVisibility(View.GONE);
                return;
            }

            // At most 9 cells are laid out. The preview still receives the full filtered list.
            int count = Math.min(localImages.size(), 9);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int leftSpace = DensityUtils.dp2px(context, 33.0f);
            // Worked example: a 1080px-wide screen where 3dp is 9px and 33dp is 99px gives
            // maxWidth 720.
            int maxWidth = (int) (screenWidth * 2.0 / 3.0);
            int gap = DensityUtils.dp2px(context, 3.0f);
            int columns = 2; // columns per row
            int totalWidth;
            int rightMargin;
            int itemSize;

            // Calculate cell size, total width, right margin and columns based on image count
            if (count == 1) {
                // Single image
                totalWidth = maxWidth / 2;
                // One image: totalWidth and itemSize 360, rightMargin 1080 - 99 - 360 - 99 = 522.
                rightMargin = screenWidth - leftSpace - totalWidth - DensityUtils.dp2px(context, 33.0f);
                itemSize = totalWidth;
                columns = 1;
            } else if (count == 2) {
                // Two images - adjust width
                totalWidth = (int) (maxWidth * 3.0 / 4.0);
                // Two images: totalWidth 540 and itemSize 270, with no gap subtracted; rightMargin
                // 342.
                itemSize = totalWidth / 2;
                rightMargin = screenWidth - leftSpace - totalWidth - DensityUtils.dp2px(context, 33.0f);
            } else {
                int gapsWidth = gap * 2;
                // Three or more images: itemSize is (720 - 18) / 3 = 234.
                itemSize = (maxWidth - gapsWidth) / 3;
                // Four images make a 2x2 grid 477 wide. Three images and five to nine use three
                // columns, 720 wide.
                if (count == 4) {
                    // Four images (2x2): 2 columns + 1 gap
                    totalWidth = itemSize * 2 + gap;
                } else {
                    // Three or more images (3xN): 3 columns + 2 gaps
                    totalWidth = itemSize * 3 + gapsWidth;
                    columns = 3;
                }
                // The right margin takes whatever screen width remains after leftSpace, the grid
                // and a further 33dp.
                rightMargin = screenWidth - leftSpace - totalWidth - DensityUtils.dp2px(context, 33.0f);
            }

            // For example, 7 images in 3 columns give 3 rows, and 4 images in 2 columns give 2
            // rows.
            int rowCount = (int) Math.ceil(count / (double) columns);

            // Set LinearLayout width
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
            // Without layout params, the grid keeps its layout-defined width and margins.
            if (layoutParams != null) {
                layoutParams.width = totalWidth;
                layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        rightMargin,
                        layoutParams.bottomMargin
                );
                imageGrid.setLayoutParams(layoutParams);
            }
            imageGrid.setVisibility(View.VISIBLE);

            // Create images row by row
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                int startIndex = row * columns;
                // endIndex is capped at count, so the last row of 7 images in 3 columns holds only
                // index 6.
                int endIndex = Math.min(startIndex + columns, count);
                int itemsInRow = endIndex - startIndex;
                boolean isLastRow = row == rowCount - 1;

                // Create images in row
                for (int i = 0; i < itemsInRow; i++) {
                    int index = startIndex + i;
                    String imageUrl = localImages.get(index);

                    // Outer frame container with white background
                    FrameLayout frameContainer = new FrameLayout(context);
                    // Gaps are margins on the image inside its frame, so this white background
                    // shows through as the separator.
                    frameContainer.setBackgroundColor(0xFFFFFFFF); // White background
                    LinearLayout.LayoutParams frameParams;
                    // From three images on, cells are fixed itemSize squares. With one or two,
                    // cells share the row by weight and are itemSize tall.
                    if (count >= 3) {
                        frameParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                    } else {
                        // For 1-2 images, use equal weight distribution
                        frameParams = new LinearLayout.LayoutParams(0, itemSize, 1.0f);
                    }
                    frameContainer.setLayoutParams(frameParams);

                    // Image inside frame
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);

                    // Set margins for spacing
                    if (i != itemsInRow - 1) {
                        imageParams.rightMargin = gap;
                    }
                    if (!isLastRow) {
                        imageParams.bottomMargin = gap;
                    }
                    imageView.setLayoutParams(imageParams);

                    // 加载图片
                    ImageLoader2.getInstance().load2(context, imageUrl, imageView);

                    // index is a new local on each pass, so each image opens the preview at its
                    // own position.
                    imageView.setOnClickListener(v -> openImagePreview(localImages, index, v));

                    frameContainer.addView(imageView);
                    rowLayout.addView(frameContainer);
                }

                imageGrid.addView(rowLayout);
            }
        }

        private void openImagePreview(java.util.ArrayList<String> localImages, int index, View v) {
            // Guards against an index outside the list.
            if (localImages.isEmpty() || index >= localImages.size()) {
                return;
            }
            // context is cast to Activity, so the item view must be inflated from an Activity
            // context or the cast throws.
            j70.a()
                    .b(localImages)
                    .a(false)
                    .d((Activity) context, new DavinciPhoto(localImages.get(index)));
        }

        /**
         * Bind data to view.
         *
         * @param exercise Exercise data
         * @param position Exercise position
         */
        public void bindExercise(Exercise exercise, int position, OnExerciseDelListener delListener,
                                 OnExercisePressListener pressListener) {
            // Record rows in this adapter always bind in list mode.
            bindExerciseDetail(exercise, position, delListener, pressListener, false);
        }

        /**
         * Bind exercise data to view with detail mode support.
         * Detail mode: the duration view shows calories and the calorie view shows minutes.
         * List mode: the duration view shows minutes and the calorie view shows calories.
         *
         * @param exercise Exercise data
         * @param position Exercise position
         * @param delListener Delete listener
         * @param pressListener Press listener
         * @param isDetailMode true for detail mode, false for list mode
         */
        public void bindExerciseDetail(Exercise exercise, int position, OnExerciseDelListener delListener, OnExercisePressListener pressListener, boolean isDetailMode) {
            this.delListener = delListener;
            this.pressListener = pressListener;
            this.exercise = exercise;
            this.position = position;

            // Fields are cleared to the new values first, so a null exercise disables taps on a
            // recycled holder.
            if (exercise == null) return;

            // Set exercise time
            timeText.setText(CalendarUtils.formatHourMinute(exercise.createTime));

            // Set exercise title (if title exists)
            if (titleText != null) {
                String title = exercise.title;
                // Only null falls back to the generic label. An empty title stays empty.
                if (title == null) {
                    title = context.getString(R.string.exercise);
                }
                titleText.setText(title);
                // 设置字体颜色为黑色加粗
                titleText.setTextColor(context.getResources().getColor(R.color.text_black_color));
                // Size, colour and weight are reapplied on every bind, overriding whatever the
                // layout sets.
                titleText.setTextSize(20);
                titleText.setTypeface(null, android.graphics.Typeface.BOLD);
                titleText.setVisibility(View.VISIBLE);
            }

            // Set duration (robust display)
            if (durationText != null) {
                // Detail mode: shown when the calorie value > 0
                // List mode: shown when duration > 0
                if (isDetailMode ? (exercise.value > 0) : (exercise.duration > 0)) {
                    // %.0f rounds half up, so a value of 452.6 shows as "453kcal".
                    String durationDisplay;
                    if (isDetailMode) {
                        // Detail mode: show as "453kcal" (calorie value as duration)
                        durationDisplay = String.format("%.0f", exercise.value) + "kcal";
                    } else {
                        // List mode: show the duration in minutes
                        durationDisplay = exercise.duration
                                + context.getString(R.string.exercise_minute);
                    }
                    durationText.setText(durationDisplay);
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.GONE);
                }
            }

            // Detail mode: check duration field instead of value field (because they're swapped)
            // List mode: check value field
            boolean hasCalorie = isDetailMode ? (exercise.duration > 0) : (exercise.value > 0);

            // Set calorie value (robust display)
            if (calorieText != null) {
                // Because the two views swap roles, hasCalorie always tracks the number
                // calorieText actually shows. Each view hides on its own when its number is 0 or
                // less.
                if (hasCalorie) {
                    String calorieDisplay;
                    if (isDetailMode) {
                        // Detail mode: show the duration in minutes
                        calorieDisplay = exercise.duration
                                + context.getString(R.string.exercise_minute);
                    } else {
                        // List mode: show as "453kcal"
                        calorieDisplay =
                                String.format("%.0f", exercise.value) + "kcal";
                    }
                    calorieText.setText(calorieDisplay);
                    calorieText.setVisibility(View.VISIBLE);
                } else {
                    calorieText.setVisibility(View.GONE);
                }
            }

            // Set exercise report
            boolean hasContent =
                    exercise.content != null && !exercise.content.isEmpty();
            // Null and empty content both hide the report.
            if (contentText != null) {
                if (hasContent) {
                    contentText.setText(exercise.content);
                    contentText.setVisibility(View.VISIBLE);
                    // Adjust topMargin based on whether the calorie view is shown
                    ViewGroup.MarginLayoutParams contentLayoutParams =
                            (ViewGroup.MarginLayoutParams) contentText.getLayoutParams();
                    if (contentLayoutParams != null) {
                        // The report sits 2dp below a visible calorie view and 8dp below when it
                        // is hidden.
                        if (hasCalorie) {
                            contentLayoutParams.topMargin = DensityUtils.dp2px(context, 2f);
                        } else {
                            contentLayoutParams.topMargin = DensityUtils.dp2px(context, 8f);
                        }
                        contentText.setLayoutParams(contentLayoutParams);
                    }
                } else {
                    contentText.setVisibility(View.GONE);
                }
            }

            // Show images
            showImages(exercise);

            // Show type badge
            showTypeBadge(exercise);

            // Show not uploaded label
            updateUploadBadge(exercise);
        }

        /**
         * The badge shows only when upload notices are on, the user is logged in, auto-upload is
         * off and uploadStatus is not 2.
         */
        public final boolean canUpload(Exercise exercise) {
            if (!AppPreferences.isOpenUploadNotice()) return false;
            if (!LoginStore.isLoggedIn()) return false;

            return !AppPreferences.isAutoUpload()
                    && exercise.uploadStatus != 2;
        }

        /**
         * Show exercise type badge (aerobic/anaerobic).
         */
        public final void showTypeBadge(Exercise exercise) {
            if (typeBadge == null) return;

            // Only type 0 counts as aerobic. Any other value shows the anaerobic label and orange
            // colour.
            boolean isAerobic = exercise.type == 0;

            // Set text
            String typeText =
                    context.getString(isAerobic ? R.string.exercise_aerobic : R.string.exercise_anaerobic);
            typeBadge.setText(typeText);

            // Set badge color and background (using theme colors)
            int themeColor;
            if (isAerobic) {
                themeColor = R.color.theme_green_color; // Green
            } else {
                themeColor = R.color.theme_orange_color; // Orange
            }
            int color = context.getResources().getColor(themeColor);

            // Create colored badge background with about 7% opacity
            GradientDrawable badgeBackground = new GradientDrawable();
            badgeBackground.setShape(GradientDrawable.RECTANGLE);
            badgeBackground.setCornerRadius(DensityUtils.dp2px(context, 4));
            // Keep the color's RGB values with about 7% opacity
            int alphaColor = (color & 0xFFFFFF) | 0x12000000; // 0x12 = 18/255, about 7%
            badgeBackground.setColor(alphaColor);
            typeBadge.setBackground(badgeBackground);

            // Set text color with 80% opacity
            color = context.getResources().getColor(isAerobic ?
                    R.color.theme_green_color
                    : R.color.theme_orange_color);
            // 80% alpha = 0xCC (204/255)
            int textAlphaColor = (color & 0xFFFFFF) | 0xCC000000;
            typeBadge.setTextColor(textAlphaColor);

            typeBadge.setVisibility(View.VISIBLE);
        }

        public final void updateUploadBadge(Exercise exercise) {
            // A layout without ll_not_upload leaves this null, and the badge step is skipped.
            if (notUploadLayout == null) return;
            boolean showBadge = canUpload(exercise);
            notUploadLayout.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        }
    }
}
