/*
 * Shows an eighteen-entry palette of hex color strings in a two-row, sideways-scrolling grid for
 * picking either a font or a background color. The adapter is created without data; open sets the
 * mode, rewrites the first entry for that mode, picks the selected color and hands the list to the
 * adapter through setDatas. Binding parses each string for its swatch, checks the entry matching
 * mSelectedColor and adds spacers at both ends. A tap reports the entry and the mode to the
 * listener, and the check mark moves only when open runs again.
 */
package com.kproduce.weight.widget.editor.quill;

import android.content.Context;
import android.graphics.Color;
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

public class NoteEditorFontColorView extends LinearLayout {

    public static final int TYPE_FONT = 0;
    public static final int TYPE_BG = 1;

    private View rootView;
    private RecyclerView recycleColor;

    /**
     * Either TYPE_FONT or TYPE_BG; only open sets it, and every tap passes it back.
     */
    private int mType = TYPE_FONT;

    private ColorAdapter mColorAdapter;
    private final List<NoteColor> mColors = new ArrayList<>();
    /**
     * Compared ignoring case, so #ff882b marks the #FF882B entry; while this is null, as before
     * the first open, no entry is marked.
     */
    private String mSelectedColor;
    private NoteColorSelectListener mNoteColorSelectListener;

    public NoteEditorFontColorView(Context context) {
        super(context);
        init(context);
    }

    public NoteEditorFontColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoteEditorFontColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_note_editor_font_color, this);
        recycleColor = rootView.findViewById(R.id.recycle_colors);
        initColorData();
        mColorAdapter = new ColorAdapter(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        recycleColor.setLayoutManager(gridLayoutManager);
        recycleColor.setAdapter(mColorAdapter);
    }

    private void initColorData() {
        mColors.add(new NoteColor("#222226"));
        mColors.add(new NoteColor("#FF882B"));
        mColors.add(new NoteColor("#F6F6F6"));

        mColors.add(new NoteColor("#F7A560"));
        mColors.add(new NoteColor("#767676"));
        mColors.add(new NoteColor("#F3D7AF"));

        mColors.add(new NoteColor("#1490B3"));
        mColors.add(new NoteColor("#EF655B"));
        mColors.add(new NoteColor("#00CCBB"));

        mColors.add(new NoteColor("#F86F96"));
        mColors.add(new NoteColor("#25D3DE"));
        mColors.add(new NoteColor("#FA7CC0"));

        mColors.add(new NoteColor("#66CCFF"));
        mColors.add(new NoteColor("#FAA59F"));
        mColors.add(new NoteColor("#12AAAC"));

        mColors.add(new NoteColor("#186CBA"));
        mColors.add(new NoteColor("#66CC00"));
        mColors.add(new NoteColor("#1877FE"));
    }

    public void open(int type, String selectedColor) {
        mType = type;
        if (mType == TYPE_BG) {
            // Changes the first NoteColor object in place, so anything holding that object,
            // including one already passed to the listener, sees the new string. The eight-digit
            // #AARRGGBB form has alpha 00, which makes isNoBg true and parses to a fully
            // transparent swatch.
            mColors.get(0).color = "#00000000";
        } else {
            mColors.get(0).color = "#222226";
        }
        if (selectedColor == null) {
            // When no selection is given, the first entry as just set for this mode is marked,
            // e.g. #00000000 for TYPE_BG.
            mSelectedColor = mColors.get(0).color;
        } else {
            mSelectedColor = selectedColor;
        }
        if (mColorAdapter != null) {
            mColorAdapter.setDatas(mColors);
        }
    }

    public class ColorAdapter extends BaseListAdapter<NoteColor, ColorViewHolder> implements View.OnClickListener {


        public ColorAdapter(Context context) {
            super(context);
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
                NoteColor noteColor = mDatas.get(position);
                holder.frameColorBg.setBackgroundColor(Color.parseColor(noteColor.color));
                holder.ivNoteNoBg.setVisibility(mType == TYPE_BG && noteColor.isNoBg() ? View.VISIBLE : View.GONE);
                // Called on the item's string with mSelectedColor as the argument, so a null
                // selection yields false rather than an exception.
                holder.ivColorSelect.setVisibility(noteColor.color.equalsIgnoreCase(mSelectedColor) ? View.VISIBLE : View.GONE);
                holder.itemView.setTag(noteColor);
                holder.itemView.setOnClickListener(this);
                // With two rows per column, positions 0 and 1 form the first column and 16 and 17
                // the last of the eighteen, so these spacers pad both ends of the strip; the
                // indices must follow any change to the palette length.
                holder.viewBlankFirst.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
                holder.viewBlankLast.setVisibility(position == 16 || position == 17 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // The tag set in onBindViewHolder identifies which entry this shared listener was
            // tapped for.
            NoteColor noteColor = (NoteColor) view.getTag();
            if (mNoteColorSelectListener != null) {
                // Without a listener the tap is dropped and nothing in this view changes.
                mNoteColorSelectListener.onSelect(noteColor, mType);
            }
        }
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {


        private RoundFrameLayout frameColorBg;
        private ImageView ivNoteNoBg;
        private ImageView ivColorSelect;

        private View viewBlankFirst;
        private View viewBlankLast;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            frameColorBg = itemView.findViewById(R.id.frame_color_bg);
            ivNoteNoBg = itemView.findViewById(R.id.iv_note_no_bg);
            ivColorSelect = itemView.findViewById(R.id.iv_color_select);
            viewBlankFirst = itemView.findViewById(R.id.view_blank_first);
            viewBlankLast = itemView.findViewById(R.id.view_blank_last);
        }
    }

    public class NoteColor {
        public String color;

        public NoteColor(String color) {
            this.color = color;
        }

        public boolean isNoBg() {
            // A null string counts as no background, as does the transparent string in any letter
            // case.
            return color == null || "#00000000".equalsIgnoreCase(color);
        }
    }


    public interface NoteColorSelectListener {
        void onSelect(NoteColor color, int type);
    }

    public void setNoteColorSelectListener(NoteColorSelectListener listener) {
        this.mNoteColorSelectListener = listener;
    }
}
