/*
 * Shows a fixed palette of eighteen ARGB int colors in a two-row grid that scrolls sideways, and
 * marks the entry equal to selectedColor with a check image. Each constructor calls init, which
 * inflates the layout into this view, fills colors and then builds the adapter, whose data list is
 * that same colors list. The inner adapter and holder classes are non-static, so binding reads the
 * outer type and selectedColor fields as they are at bind time. A tap reaches onClick through the
 * view tag set during binding.
 */
package com.kproduce.weight.widget.editor.java;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.roundview.RoundFrameLayout;

public class NoteEditorFontColorByIntView extends LinearLayout {

    public View rootView;
    public RecyclerView recycleColor;
    public ColorAdapter colorAdapter;
    /**
     * The no-background image can appear only when this is 1, and then only for an item whose
     * color is 0.
     */
    public int type = 0;

    /**
     * Defaults to 0, and no palette entry equals 0 because each has 0xFF in its top byte, so no
     * item shows the check mark until this field is set and the grid rebinds.
     */
    public int selectedColor;

    public final List<ColorItem> colors = new ArrayList<>();

    public NoteEditorFontColorByIntView(Context context) {
        super(context);
        init(context);
    }

    public NoteEditorFontColorByIntView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoteEditorFontColorByIntView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_note_editor_font_color, this);
        recycleColor = rootView.findViewById(R.id.recycle_colors);
        initColorData();
        colorAdapter = new ColorAdapter(context);
        // A span count of 2 with horizontal orientation fills columns of two, so the eighteen
        // items form nine columns; for example, positions 0 and 1 share the first column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        recycleColor.setLayoutManager(gridLayoutManager);
        recycleColor.setAdapter(colorAdapter);
    }

    public final void initColorData() {
        colors.add(new ColorItem(0xFF222226));
        colors.add(new ColorItem(0xFFFF882B));
        colors.add(new ColorItem(0xFFF6F6F6));

        colors.add(new ColorItem(0xFFF7A560));
        colors.add(new ColorItem(0xFF767676));
        colors.add(new ColorItem(0xFFF3D7AF));

        colors.add(new ColorItem(0xFF1490B3));
        colors.add(new ColorItem(0xFFEF655B));
        colors.add(new ColorItem(0xFF00CCBB));

        colors.add(new ColorItem(0xFFF86F96));
        colors.add(new ColorItem(0xFF25D3DE));
        colors.add(new ColorItem(0xFFFA7CC0));

        colors.add(new ColorItem(0xFF66CCFF));
        colors.add(new ColorItem(0xFFFAA59F));
        colors.add(new ColorItem(0xFF12AAAC));

        colors.add(new ColorItem(0xFF186CBA));
        colors.add(new ColorItem(0xFF66CC00));
        colors.add(new ColorItem(0xFF1877FE));
    }

    public class ColorAdapter extends BaseListAdapter<ColorItem, ColorViewHolder> implements View.OnClickListener {


        public ColorAdapter(Context context) {
            super(context);
            // Assigns the outer list itself, not a copy, so the adapter and the view share one
            // list of items.
            mDatas = colors;
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_note_font_and_bg_color, parent, false);
            return new ColorViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            if (mDatas != null) {
                ColorItem colorItem = mDatas.get(position);
                holder.frameColorBg.setBackgroundColor(colorItem.color);
                holder.ivNoteNoBg.setVisibility(type == 1 && colorItem.color == 0 ? View.VISIBLE : View.GONE);
                holder.ivColorSelect.setVisibility(selectedColor == colorItem.color ? View.VISIBLE : View.GONE);
                // The tag carries the bound item so that the single shared click listener can tell
                // which entry was tapped.
                holder.itemView.setTag(colorItem);
                holder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // No listener is kept, so the clicked color is not reported
            ColorItem colorItem = (ColorItem) view.getTag();
        }
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {


        public RoundFrameLayout frameColorBg;
        public ImageView ivNoteNoBg;
        public ImageView ivColorSelect;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            frameColorBg = itemView.findViewById(R.id.frame_color_bg);
            ivNoteNoBg = itemView.findViewById(R.id.iv_note_no_bg);
            ivColorSelect = itemView.findViewById(R.id.iv_color_select);
        }
    }

    public class ColorItem {
        public int color;
        public String hexColor;

        public ColorItem(int color) {
            this.color = color;
            // %X prints a negative int in its unsigned two's-complement form padded to eight
            // digits, so 0xFF1877FE becomes #FF1877FE and the alpha byte is kept.
            hexColor = String.format("#%08X", color);
        }
    }


    public interface NoteColorSelectListener {
    }

    // The listener is ignored by this view
    public void setNoteColorSelectListener(NoteColorSelectListener listener) {
    }
}
