/*
 * Shows up to nine images by inflating one of nine prepared layouts, chosen by image count, and
 * then loading each URL into that layout's image views in order. Each setImages call removes the
 * previous children and inflates a new layout.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * 九宫格图片自适应展示
 */
public class FlexibleImageGridView extends LinearLayout {

    // 在顶部定义 Context 成员变量
    public Context context;

    /**
     * The last non-empty list given to setImages. A null or empty call clears the views but keeps
     * this value.
     */
    public List<String> imageUrls;

    // 布局资源ID数组（对应1-9张）
    public int[] layoutIds = {
            R.layout.view_flexible_image_1,
            R.layout.view_flexible_image_2,
            R.layout.view_flexible_image_3,
            R.layout.view_flexible_image_4,
            R.layout.view_flexible_image_5,
            R.layout.view_flexible_image_6,
            R.layout.view_flexible_image_7,
            R.layout.view_flexible_image_8,
            R.layout.view_flexible_image_9
    };

    // 所有可能的ImageView ID（按顺序）
    public int[] imageViewIds = {
            R.id.iv_flex_1, R.id.iv_flex_2, R.id.iv_flex_3,
            R.id.iv_flex_4, R.id.iv_flex_5, R.id.iv_flex_6,
            R.id.iv_flex_7, R.id.iv_flex_8, R.id.iv_flex_9
    };

    public View inflatedView; // 保存加载的布局View

    public FlexibleImageGridView(Context context) {
        super(context);
        setContext(context);
    }

    public FlexibleImageGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public FlexibleImageGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public void setImages(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            removeAllViews();
            return;
        }
        // Past this point the list has at least one entry, so count is 1 to 9 and count - 1 is a
        // valid index into layoutIds.
        this.imageUrls = imageUrls;

        // 计算图片数量（1-9）
        int count = Math.min(imageUrls.size(), 9);

        // 获取对应的布局资源ID
        int layoutId = layoutIds[count - 1];

        // 加载布局（使用 context 变量）
        removeAllViews();
        // Inflating with this view as the root attaches the layout as a child and returns this
        // view, so findViewById below searches the new layout.
        inflatedView = LayoutInflater.from(context).inflate(layoutId, this);

        // 绑定图片
        for (int i = 0; i < count; i++) {
            // The layout for count images must contain the first count IDs. URLs past the ninth
            // are ignored.
            ImageView iv = (ImageView) inflatedView.findViewById(imageViewIds[i]);
            ImageLoader2.getInstance().load2(context, imageUrls.get(i), iv);
        }
    }
}
