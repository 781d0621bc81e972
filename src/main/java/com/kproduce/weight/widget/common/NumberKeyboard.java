/*
 * Builds an on-screen number pad: a 3-column RecyclerView grid of twelve keys that reports key
 * presses to one registered listener. The keys run 1–9, then a blank placeholder, 0, and a delete
 * key, so the bottom row reads blank, 0, delete. Each KeyboardItem's type chooses how its key is
 * bound (text, delete icon, or nothing) and whether a click is passed on. The view's constructor
 * builds the grid and the adapter, and setOnKeyboardClickListener hands the listener to that
 * adapter.
 */
package com.kproduce.weight.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NumberKeyboard extends LinearLayout {

    public RecyclerView recyclerView;

    public KeyboardAdapter adapter;

    public NumberKeyboard(Context context) {
        super(context);
        initView(context);
    }

    public NumberKeyboard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberKeyboard(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is attached to this view, so it must contain recycle_keyboard, or the calls on
     * recyclerView below fail.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_num_keyboard, this);
        recyclerView = view.findViewById(R.id.recycle_keyboard);
        // 获取键盘数据
        List<KeyboardItem> datas = getKeyboardData();
        // 初始化 RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter is created in every constructor, so after construction the null check in
        // setOnKeyboardClickListener always passes.
        adapter = new KeyboardAdapter(context, datas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Calling this again replaces the listener. Passing null silences all keys.
     */
    public void setOnKeyboardClickListener(KeyClickListener keyClickListener) {
        if (adapter != null) {
            adapter.setOnKeyboardClickListener(keyClickListener);
        }
    }

    /**
     * The list has twelve entries in grid order. The no-argument item keeps type 0 and a null
     * label, which binding and clicks both treat as a blank cell.
     */
    private List<KeyboardItem> getKeyboardData() {
        List<KeyboardItem> keyboardItems = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            KeyboardItem keyboardItem = new KeyboardItem(String.valueOf(i + 1), 1);
            keyboardItems.add(keyboardItem);
        }
        keyboardItems.add(new KeyboardItem());
        keyboardItems.add(new KeyboardItem("0", 1));
        keyboardItems.add(new KeyboardItem("del", 2));
        return keyboardItems;
    }

    public class KeyboardAdapter extends BaseListAdapter<KeyboardItem, KeyViewHolder> implements
        View.OnClickListener {

        public KeyClickListener listener;

        public KeyboardAdapter(Context mContext, List<KeyboardItem> mDatas) {
            super(mContext, mDatas);
        }

        /**
         * The view type is the item's type (0 placeholder, 1 digit, 2 delete). A missing list or
         * item falls back to 0.
         */
        @Override
        public int getItemViewType(int position) {
            int result = 0;
            if (mDatas != null) {
                KeyboardItem data = mDatas.get(position);
                if (data != null) {
                    result = data.type;
                }
            }
            return result;
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type uses the same item layout. onBindViewHolder tells the types apart by
            // showing or hiding the two child views.
            return new KeyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_keyboard_key,
                parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
            if (mDatas != null) {
                KeyboardItem itemData = mDatas.get(position);
                if (itemData != null) {
                    // Each branch sets the visibility of both the text view and the icon view, so
                    // what shows depends only on this item.
                    if (itemData.type == 1) {
                        //数字
                        holder.getNumberView().setVisibility(VISIBLE);
                        holder.getActionView().setVisibility(GONE);
                        holder.getNumberView().setText(itemData.label);
                    } else if (itemData.type == 2) {
                        //删除
                        holder.getNumberView().setVisibility(GONE);
                        holder.getActionView().setVisibility(VISIBLE);
                        holder.getActionView().setImageResource(R.mipmap.ic_input_weight_delete);
                    } else {
                        holder.getNumberView().setVisibility(GONE);
                        holder.getActionView().setVisibility(GONE);
                    }
                    // The position stored in the tag is the only link back to the item when
                    // onClick runs.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // The tag is unboxed as an int. This relies on the clicked view having gone through
            // onBindViewHolder.
            int keyPosition = (int) view.getTag();
            KeyboardItem clickData = (KeyboardItem) mDatas.get(keyPosition);
            // A click on the placeholder, or a click with no listener set, does nothing. Digits
            // and delete pass the whole item on.
            if (clickData != null && clickData.type != 0) {
                if (listener != null) {
                    listener.onKeyClick(clickData);
                }
            }

        }

        public void setOnKeyboardClickListener(KeyClickListener keyClickListener) {
            this.listener = keyClickListener;
        }
    }


    public class KeyViewHolder extends RecyclerView.ViewHolder {

        public TextView numberView;

        public ImageView actionView;

        /**
         * Instantiates a new view holder.
         *
         * @param itemView the item view
         */
        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_keyboard_num);
            actionView = itemView.findViewById(R.id.iv_keyboard_action);
        }

        public TextView getNumberView() {
            return numberView;
        }

        public ImageView getActionView() {
            return actionView;
        }
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing NumberKeyboard.
     */
    public class KeyboardItem {
        //数据文本
        public String label;
        //数据类型
        public int type = 0; //0 占位符，1 数字，2 删除键

        public KeyboardItem(String label, int type) {
            this.label = label;
            this.type = type;
        }

        public KeyboardItem() {
        }
    }

    /**
     * The listener gets the pressed item and can tell delete (type 2, label "del") from a digit
     * key by its type.
     */
    public interface KeyClickListener {
        void onKeyClick(KeyboardItem keyData);
    }


}
