/*
 * Shows a list of diet records in a RecyclerView, with one footer row after the last record. The
 * adapter creates a record holder for every position except the last, which gets a footer holder,
 * and passes each record and the shared press listener to DietRecordHolder.bind. bind fills the
 * time, title, calories and content text, then builds the food rows, a nutrient summary and an
 * image grid in code, and sets the meal icon, indulge icon and not-uploaded badge. The views built
 * in code are cleared at the start of each rebuild, so a recycled holder does not keep the
 * previous record's rows or images.
 */
package com.kproduce.weight.adapter.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import unnamed.DavinciPicker;
import unnamed.CalendarUtils;
import unnamed.AppPreferences;
import unnamed.LoginStore;
import unnamed.AppUtil;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtil;
import unnamed.DensityUtils;

/**
 * 饮食记录列表适配器。
 */
public class DietRecordAdapter extends BaseListAdapter<Diet, RecyclerView.ViewHolder> {

    /**
     * Callback for a tap or a long press on a record row; both gestures deliver the same bound
     * Diet.
     */
    public interface OnDietPressListener {
        void onDietPress(Diet diet);
    }

    /**
     * Read by onBindViewHolder on each bind, so a listener set later reaches a row only when that
     * row is bound again.
     */
    public OnDietPressListener onDietPressListener;

    /**
     * Delegates to the base adapter's setDatas; the footer row is counted on top of that list.
     */
    public void setDiets(List<Diet> diets) {
        setDatas(diets);
    }

    public DietRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Adds one position after the records for the footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1, the footer. With 3 records the count is 4, so position
        // 3 is the footer and positions 0 to 2 are records.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no data. The size check keeps a record holder from reading past the
        // end of the list.
        if (holder instanceof DietRecordHolder) {
            if (position < mDatas.size()) {
                ((DietRecordHolder) holder).bind(mDatas.get(position), position, onDietPressListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 matches the footer position in getItemViewType; any other type inflates a record
        // row.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diet_record, parent, false);
        return new DietRecordHolder(view);
    }

    public void setOnDietPressListener(OnDietPressListener onDietPressListener) {
        this.onDietPressListener = onDietPressListener;
    }

    /**
     * Holds the footer layout only and has no binding.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one record row and rebuilds its food rows, nutrient tags and image grid in code on
     * each bind.
     */
    public static class DietRecordHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView kcalView;
        public TextView contentView;
        public TextView noContentView;
        public LinearLayout foodsDetailLayout;
        public ImageView typeIcon;
        public ImageView indulgeIcon;
        public LinearLayout imageGrid;
        public LinearLayout notUploadLayout;
        /**
         * Taken from the row view. It is used for resources, dp conversion and new views, and
         * openPreview uses it as the Activity that starts the preview.
         */
        public Context context;
        /**
         * listener, diet and position are replaced on each bind, so the click handlers created
         * once in the constructor always act on the record the holder shows now.
         */
        public OnDietPressListener listener;
        public Diet diet;
        public int position;

        public DietRecordHolder(@NonNull View view) {
            super(view);
            context = view.getContext();
            timeView = view.findViewById(R.id.tv_diet_time);
            titleView = view.findViewById(R.id.tv_diet_title);
            kcalView = view.findViewById(R.id.tv_diet_kcal);
            contentView = view.findViewById(R.id.tv_diet_content);
            noContentView = view.findViewById(R.id.tv_no_content);
            foodsDetailLayout = view.findViewById(R.id.ll_foods_detail);
            typeIcon = view.findViewById(R.id.iv_diet_type);
            indulgeIcon = view.findViewById(R.id.iv_indulge);
            imageGrid = view.findViewById(R.id.ll_image_grid);
            notUploadLayout = view.findViewById(R.id.ll_not_upload);

            // 点击 → 通知监听器
            view.setOnClickListener(v -> {
                // A holder bound with a null diet or with no listener ignores taps.
                if (diet != null && listener != null) {
                    listener.onDietPress(diet);
                }
            });

            // 长按 → 通知监听器
            view.setOnLongClickListener(v -> {
                if (diet != null && listener != null) {
                    listener.onDietPress(diet);
                }
                // Returning true consumes the long press, so a plain click is not also delivered.
                return true;
            });
        }

        /**
         * Whole values print without a decimal point and other values with one decimal, so 12.0
         * gives 12 and 12.34 gives 12.3. The US locale keeps a dot as the separator whatever the
         * device language.
         */
        public static String formatNumber(double value) {
            if (value == Math.rint(value)) {
                return String.valueOf((long) value);
            }
            return String.format(Locale.US, "%.1f", value);
        }

        /**
         * Each tag adds two children, a 5dp dot and a 10sp label. So after the first tag the child
         * count is above zero, and every later dot gets a 16dp gap from the tag before it.
         */
        public final void addNutrientTag(LinearLayout parent, int color, String text) {
            int dotSize = DensityUtils.dp2px(context, 5.0f);
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Keeps the colour's RGB and forces the alpha to 0x99, so 0xFF4CAF50 becomes
            // 0x994CAF50.
            circle.setColor((0x99000000 | (color & 0x00FFFFFF)));
            dot.setBackground(circle);
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (parent.getChildCount() > 0) {
                dotLp.leftMargin = DensityUtils.dp2px(context, 16.0f);
            }
            parent.addView(dot, dotLp);

            TextView label = new TextView(context);
            label.setText(text);
            label.setTextSize(10);
            label.setTextColor(0x66222226);
            LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            labelLp.leftMargin = DensityUtils.dp2px(context, 4.0f);
            parent.addView(label, labelLp);
        }

        /**
         * Builds one row per group returned by DietFood.group, then at most one nutrient line.
         * foods must not be null because isEmpty is called on it; an empty list hides the whole
         * block.
         */
        public final void bindFoods(java.util.List<DietFood> foods) {
            if (foodsDetailLayout == null) return;
            // Cleared before the empty check, so a recycled row never keeps the previous record's
            // food rows.
            foodsDetailLayout.removeAllViews();
            if (foods.isEmpty()) {
                foodsDetailLayout.setVisibility(View.GONE);
                return;
            }
            foodsDetailLayout.setVisibility(View.VISIBLE);
            String gramUnit = context.getString(R.string.food_gram_unit);
            int rowPadding = DensityUtils.dp2px(context, 3.0f);
            int screenW = context.getResources().getDisplayMetrics().widthPixels;
            // The width budget for a row is the screen width minus 66dp. At 1080px and density 3
            // that is 1080 - 198 = 882px.
            int availW = screenW - DensityUtils.dp2px(context, 66.0f);
            int minNameW = DensityUtils.dp2px(context, 40);
            int kcalGap = DensityUtils.dp2px(context, 12);

            for (com.kproduce.weight.model.DietFood.DietFoodGroup group : DietFood.group(foods)) {
                DietFood food = group.food;

                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, rowPadding, 0, rowPadding);

                // 份数/克数文本（份量放在食物名后）
                String serving;
                // A serving label equal to the localized gram unit is treated as no label, so the
                // grams branch prints the weight with a plain g. For example, grams 150 gives
                // 150g. With neither a label nor positive grams, the serving text is empty.
                boolean hasUnit = !TextUtils.isEmpty(food.servingLabel)
                        && !food.servingLabel.equals(gramUnit);
                if (hasUnit) {
                    serving = NumberFormatUtil.formatTrimmed(food.servingCount) + food.servingLabel;
                } else if (food.grams > 0) {
                    serving = NumberFormatUtil.formatTrimmed(food.grams) + "g";
                } else {
                    serving = "";
                }

                String foodName = group.displayName();
                int repeatCount = group.displayCount();
                // The count text appears only for groups shown more than once, as ×3 for three.
                String countText = repeatCount > 1 ? "×" + repeatCount : "";

                // 名称（主，左对齐）
                TextView nameTv = new TextView(context);
                nameTv.setText(foodName);
                nameTv.setTextSize(13);
                nameTv.setTextColor(0xD9222226);
                nameTv.setMaxLines(1);
                nameTv.setEllipsize(TextUtils.TruncateAt.END);

                // 重复次数 + 份量（次要，名称右侧）
                TextView countTv = null;
                int countWidth = 0;
                // The gap before the meta text is 4dp when the text starts with the count and 8dp
                // when it holds only the serving.
                int countGap = DensityUtils.dp2px(context, countText.isEmpty() ? 8f : 4f);
                StringBuilder metaBuilder = new StringBuilder();
                if (!countText.isEmpty()) metaBuilder.append(countText);
                if (!serving.isEmpty()) {
                    // Two spaces separate the count from the serving, as in ×2  150g.
                    if (metaBuilder.length() > 0) metaBuilder.append("  ");
                    metaBuilder.append(serving);
                }
                if (metaBuilder.length() > 0) {
                    countTv = new TextView(context);
                    countTv.setText(metaBuilder.toString());
                    countTv.setTextSize(11.5f);
                    countTv.setTextColor(0x40222226);
                    countTv.setMaxLines(1);
                    // The text is measured with the view's paint before layout so that the name's
                    // maximum width can be worked out now. The gap is added so it also counts
                    // against the row budget.
                    countWidth = (int) Math.ceil(countTv.getPaint().measureText(metaBuilder.toString()));
                    // 加上计数左侧间距，计入同行整体宽度
                    countWidth += countGap;
                }

                // kcal（右对齐）
                TextView kcalTv = new TextView(context);
                String kcalStr = Math.round(group.totalKcal()) + " kcal";
                kcalTv.setText(kcalStr);
                kcalTv.setTextSize(11.5f);
                kcalTv.setTextColor(0x40222226);
                int kcalW = (int) Math.ceil(kcalTv.getPaint().measureText(kcalStr));

                // 名称最大宽度，保证不溢出
                int maxNameW = availW - countWidth - (kcalW + kcalGap);
                if (maxNameW < minNameW) maxNameW = minNameW;
                nameTv.setMaxWidth(maxNameW);

                row.addView(nameTv, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                if (countTv != null) {
                    LinearLayout.LayoutParams countLP = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    countLP.leftMargin = countGap;
                    row.addView(countTv, countLP);
                }

                // 弹性空白占满剩余空间，kcal 紧贴右侧
                View spacer = new View(context);
                // Zero width with weight 1 lets the spacer take all free space, so the kcal text
                // sits at the right edge while the name and meta text stay on the left.
                LinearLayout.LayoutParams spacerLP = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                row.addView(spacer, spacerLP);

                LinearLayout.LayoutParams kcalLP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                kcalLP.leftMargin = kcalGap;
                row.addView(kcalTv, kcalLP);

                foodsDetailLayout.addView(row);
            }

            // 汇总营养素：碳水/蛋白质/脂肪
            double totalCarb = 0, totalProtein = 0, totalFat = 0;
            // Sums over every entry in foods, not over the groups; a null nutrient adds nothing.
            for (DietFood f : foods) {
                if (f.protein != null) totalProtein += f.protein;
                if (f.fat != null) totalFat += f.fat;
                if (f.carb != null) totalCarb += f.carb;
            }
            boolean hasProtein = totalProtein > 0;
            boolean hasFat = totalFat > 0;
            boolean hasCarb = totalCarb > 0;
            // A tag is added only for a nutrient whose total is positive, in the order carb,
            // protein, fat. When no total is positive, no nutrient line is added.
            if (hasProtein || hasFat || hasCarb) {
                LinearLayout nutrientRow = new LinearLayout(context);
                nutrientRow.setOrientation(LinearLayout.HORIZONTAL);
                nutrientRow.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams nlp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                nlp.topMargin = DensityUtils.dp2px(context, 7f);
                nlp.bottomMargin = DensityUtils.dp2px(context, 2f);
                nutrientRow.setLayoutParams(nlp);
                if (hasCarb) {
                    addNutrientTag(nutrientRow, 0xFF4CAF50,
                            context.getString(R.string.ai_food_carb) + " " + formatNumber(totalCarb) + "g");
                }
                if (hasProtein) {
                    addNutrientTag(nutrientRow, 0xFFFF6B64,
                            context.getString(R.string.ai_food_protein) + " " + formatNumber(totalProtein) + "g");
                }
                if (hasFat) {
                    addNutrientTag(nutrientRow, 0xFFFFB300,
                            context.getString(R.string.ai_food_fat) + " " + formatNumber(totalFat) + "g");
                }
                foodsDetailLayout.addView(nutrientRow);
            }
        }

        /**
         * Shows up to nine http images in a grid sized from the screen width. An empty image
         * string, an empty parsed list or a list with no http entries hides the grid.
         */
        public final void bindImages(Diet diet) {
            imageGrid.removeAllViews();
            if (TextUtils.isEmpty(diet.image)) {
                imageGrid.setVisibility(View.GONE);
                return;
            }
            ArrayList<String> images = AppUtil.parseList(diet.image);
            if (images == null || images.isEmpty()) {
                imageGrid.setVisibility(View.GONE);
                return;
            }
            ArrayList<String> httpImages = new ArrayList<>();
            for (String img : images) {
                // Only entries that start with http are kept. The preview receives this filtered
                // list, so its indices match the grid cells.
                if (img != null && img.startsWith("http")) {
                    httpImages.add(img);
                }
            }
            if (httpImages.isEmpty()) {
                imageGrid.setVisibility(View.GONE);
                return;
            }
            int imgCount = Math.min(httpImages.size(), 9);

            // 计算容器宽度和图片尺寸
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int containerPadding = DensityUtils.dp2px(context, 3);
            // Every size below starts from two thirds of the screen width.
            int maxContainerWidth = (int)(screenWidth * 2.0 / 3.0); // 2/3屏幕宽度
            int imageSize;
            int columnSize;
            int sideMargin = DensityUtils.dp2px(context, 33);

            // 根据图片数量设置容器宽度和布局
            int containerWidth;
            // At 1080px and density 3 the base width is 720px and the padding is 9px. One image
            // gives a 360px square. Two images give 540px split into 270px halves. Four images
            // give 234px cells in a 477px container. Three images, or five to nine, give 234px
            // cells in a 720px container.
            if (imgCount == 1) {
                // 1张图：占2/3的一半
                containerWidth = maxContainerWidth / 2;
                imageSize = containerWidth;
                columnSize = 1; // 单张图片时每行1个
            } else if (imgCount == 2) {
                // 2张图：占2/3的四分之三
                containerWidth = (int)(maxContainerWidth * 3.0 / 4.0);
                imageSize = containerWidth / 2;
                columnSize = 2; // 两张图片时每行2个（左右布局）
            } else if (imgCount == 4) {
                // 4张图：2×2 宫格
                imageSize = (maxContainerWidth - containerPadding * 2) / 3;
                containerWidth = imageSize * 2 + containerPadding;
                columnSize = 2; // 4张图片时每行2个图片，2行共4个图片（2*2）
            } else {
                // 3张图或≥5张图：占2/3
                imageSize = (maxContainerWidth - containerPadding * 2) / 3;
                containerWidth = imageSize * 3 + containerPadding * 2;
                columnSize = 3;
            }

            // 计算行数
            int rowCount = (int) Math.ceil((double) imgCount / columnSize);

            // 动态设置父容器的宽度和右边距
            int rightMargin = screenWidth - sideMargin - containerWidth - sideMargin;

            // 更新父容器的LayoutParams
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
            // The right margin is the screen width less 33dp on each side and less the container
            // width, for example 1080 - 99 - 99 - 720 = 162px. If the grid has no layout params
            // yet, its width and margins are left unchanged.
            if (layoutParams != null) {
                layoutParams.width = containerWidth;
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin);
                imageGrid.setLayoutParams(layoutParams);
            }

            imageGrid.setVisibility(View.VISIBLE);

            int margin = DensityUtils.dp2px(context, 3);

            // The row count rounds imgCount / columnSize up, so seven images in three columns make
            // three rows with one image in the last row.
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                int startIdx = row * columnSize;
                // endIdx stops at imgCount, so a short last row holds only the leftover images.
                int endIdx = Math.min(startIdx + columnSize, imgCount);
                int actualColumnsInRow = endIdx - startIdx;
                boolean isLastRow = (row == rowCount - 1);

                for (int col = 0; col < actualColumnsInRow; col++) {
                    final int idx = startIdx + col;
                    String imgUrl = httpImages.get(idx);

                    // 外层视图：包裹内层ImageView并添加白色背景
                    FrameLayout imageContainer = new FrameLayout(context);
                    // The white background shows through the inner image's margins and forms the
                    // 3dp gaps between cells.
                    imageContainer.setBackgroundColor(0xFFFFFFFF);

                    LinearLayout.LayoutParams containerLp;
                    // With one or two images, each cell takes an equal weighted share of the
                    // container width instead of a fixed size. So two images split a 540px
                    // container into two halves.
                    if (imgCount >= 3) {
                        // >=3张图：固定尺寸
                        containerLp = new LinearLayout.LayoutParams(imageSize, imageSize);
                    } else {
                        // 1-2张图：使用weight让所有图片平均宽度
                        containerLp = new LinearLayout.LayoutParams(0, imageSize, 1.0f);
                    }
                    imageContainer.setLayoutParams(containerLp);

                    // 内层ImageView
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // 计算内层ImageView的layout_marginRight和layout_marginBottom
                    FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);

                    // 水平方向：最后一列没有右边距
                    if (col != actualColumnsInRow - 1) {
                        // The last column gets no right margin and the last row gets no bottom
                        // margin, so gaps appear only between cells.
                        ivLp.rightMargin = margin;
                    }
                    // 垂直方向：最后一行没有下边距
                    if (!isLastRow) {
                        ivLp.bottomMargin = margin;
                    }
                    iv.setLayoutParams(ivLp);

                    ImageLoader2.getInstance()
                            .load2(context, imgUrl, iv);
                    // idx is captured for each cell, so a tap opens the preview at that image
                    // within the filtered list.
                    iv.setOnClickListener(v -> openPreview(httpImages, idx, v));
                    imageContainer.addView(iv);
                    rowLayout.addView(imageContainer);
                }
                imageGrid.addView(rowLayout);
            }
        }

        /**
         * Checks the title for the localized meal words in a fixed order and returns the first
         * match. A title holding both the breakfast and lunch words gets the breakfast icon. A
         * null title or no match gives the default icon.
         */
        public final int getFoodIcon(String title) {
            if (title == null) return R.mipmap.ic_food_default;
            if (title.contains(context.getString(R.string.diet_breakfast))) return R.mipmap.ic_food_breakfast;
            if (title.contains(context.getString(R.string.diet_lunch))) return R.mipmap.ic_food_lunch;
            if (title.contains(context.getString(R.string.diet_afternoon_tea))) return R.mipmap.ic_food_afternoon;
            if (title.contains(context.getString(R.string.diet_dinner))) return R.mipmap.ic_food_dinner;
            if (title.contains(context.getString(R.string.diet_night_snack))) return R.mipmap.ic_food_night;
            if (title.contains(context.getString(R.string.diet_add))) return R.mipmap.ic_food_add;
            if (title.contains(context.getString(R.string.diet_fruit))) return R.mipmap.ic_food_fruit;
            if (title.contains(context.getString(R.string.diet_fitness))) return R.mipmap.ic_food_fitness;
            if (title.contains(context.getString(R.string.diet_snacks))) return R.mipmap.ic_food_snacks;
            return R.mipmap.ic_food_default;
        }

        public final void openPreview(ArrayList<String> urls, int index, View source) {
            // Returns without opening anything when the list is empty or the index is past its
            // end. The cast requires the row's context to be an Activity.
            if (urls.isEmpty() || index >= urls.size()) return;
            DavinciPicker.createBuilder()
                    .setPhotos(urls)
                    .setShowFlag(false)
                    .start((Activity) context, new DavinciPhoto(urls.get(index)));
        }

        /**
         * The fields are stored before the null check, so after a null diet the click handlers
         * ignore taps on this holder.
         */
        public void bind(Diet diet, int position, OnDietPressListener listener) {
            this.listener = listener;
            this.diet = diet;
            this.position = position;
            if (diet == null) return;

            // 时间显示
            timeView.setText(CalendarUtils.formatHourMinute(diet.createTime));

            // 标题
            if (titleView != null) {
                // A null title falls back to the generic diet string. The raw title is also passed
                // to bindTypeIcon, where null gives the default icon.
                String title = diet.title != null ? diet.title : context.getString(R.string.diet);
                titleView.setText(title);
                titleView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                titleView.setTextSize(20);
                titleView.setTypeface(null, android.graphics.Typeface.BOLD);
                titleView.setVisibility(View.VISIBLE);
            }

            // kcal
            boolean hasKcal = diet.value > 0;
            // Calories show only when positive. %.0f rounds to a whole number in the device
            // locale, so 512.6 gives 513kcal.
            if (kcalView != null) {
                if (hasKcal) {
                    kcalView.setText(String.format("%.0f", diet.value) + "kcal");
                    kcalView.setTextColor(context.getResources().getColor(R.color.diet_color));
                    kcalView.setVisibility(View.VISIBLE);
                } else {
                    kcalView.setVisibility(View.GONE);
                }
            }

            // 食物详情 + 营养标签（合并展示）
            java.util.List<DietFood> foods = DietFood.decode(diet.foods);
            boolean hasFoods = !foods.isEmpty();
            // Becomes true once any single food has a positive protein, fat or carb value. It is
            // used only to choose the content margin below.
            boolean hasNutrients = false;
            for (DietFood f : foods) {
                if ((f.protein != null && f.protein > 0) ||
                    (f.fat != null && f.fat > 0) ||
                    (f.carb != null && f.carb > 0)) {
                    hasNutrients = true;
                    break;
                }
            }
            bindFoods(foods);

            // 内容与食物名称拼接结果相同时不重复显示
            StringBuilder foodsSb = new StringBuilder();
            // Joins the food names with 、 in list order and skips empty names, so the foods rice
            // and egg give rice、egg.
            for (DietFood f : foods) {
                if (f.name != null && !f.name.isEmpty()) {
                    if (foodsSb.length() > 0) foodsSb.append("、");
                    foodsSb.append(f.name);
                }
            }
            // The content is hidden when it is empty, or when foods exist and the content exactly
            // equals that joined string, so it does not repeat the food rows.
            boolean hasContent = (diet.content != null && !diet.content.isEmpty() && (!hasFoods || !diet.content.equals(foodsSb.toString())));

            if (contentView != null) {
                if (hasContent) {
                    contentView.setText(diet.content);
                    contentView.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams cl = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    // The top margin is 4dp when food rows are shown without any positive nutrient
                    // value, and 8dp otherwise.
                    if (cl != null) {
                        // 有食物但无营养信息时间距较小
                        cl.topMargin = DensityUtils.dp2px(context, (hasFoods && !hasNutrients) ? 4f : 8f);
                        contentView.setLayoutParams(cl);
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                }
            }
            // The no-content view is hidden on every bind, whatever the content.
            if (noContentView != null) noContentView.setVisibility(View.GONE);

            // 图片宫格
            bindImages(diet);
            // 餐类型图标
            bindTypeIcon(diet.title);
            // 放纵图标（isIndulge == 1 时显示）
            bindIndulge(diet.isIndulge == 1);
            // 未上传标记
            bindUploadStatus(diet);
        }

        /**
         * 是否需要显示"未上传"标记。
         */
        public final boolean canUpload(Diet diet) {
            // The badge shows only when the upload notice is on, the user is logged in, auto
            // upload is off and uploadStatus is not 2. Any failing check hides it.
            if (!AppPreferences.isOpenUploadNotice()) return false;
            if (!LoginStore.isLoggedIn()) return false;
            if (AppPreferences.isAutoUpload()) return false;
            return diet.uploadStatus != 2;
        }

        public final void bindTypeIcon(String title) {
            if (typeIcon == null) return;
            int iconRes = getFoodIcon(title);
            typeIcon.setImageResource(iconRes);
            // Always made visible; when no meal word matches, it shows the default icon.
            typeIcon.setVisibility(View.VISIBLE);
        }

        public final void bindIndulge(boolean indulge) {
            if (indulgeIcon == null) return;
            indulgeIcon.setVisibility(indulge ? View.VISIBLE : View.GONE);
        }

        public final void bindUploadStatus(Diet diet) {
            if (notUploadLayout == null) return;
            // Uses GONE rather than INVISIBLE, so the row takes no space for the badge when it is
            // off.
            notUploadLayout.setVisibility(canUpload(diet) ? View.VISIBLE : View.GONE);
        }
    }
}
