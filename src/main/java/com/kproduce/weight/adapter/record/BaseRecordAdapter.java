/*
 * Lists diet records in a RecyclerView followed by one footer row. The item count is the inherited
 * count plus one; the last position gets view type 1 and a FooterHolder, and every other position
 * gets a RecordViewHolder bound from the inherited mDatas list. Each record row shows a day header
 * only when its relative-day label differs from the previous record's, and it rebuilds its
 * thumbnail strip on every bind.
 */
package com.kproduce.weight.adapter.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.FooterHolder;
import com.kproduce.weight.model.TempRecordData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CalendarUtils;
import unnamed.AppUtil;
import unnamed.RecordItemListener;
import unnamed.ImageLoader2;
import unnamed.DensityUtils;

public class BaseRecordAdapter extends BaseListAdapter<TempRecordData, RecyclerView.ViewHolder> {

    protected BaseRecordAdapter() {
        super(null);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so with no records the count is 1 and position 0 is the
        // footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer and type 0 a record; these values must match the branches in
        // onCreateViewHolder.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // The footer sits at position mDatas.size(), so this bound check and the instanceof
            // test both keep it from being bound as a record.
            if (position < mDatas.size()) {
                recordViewHolder.bind(mDatas.get(position), position, mDatas);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_rv_footer, parent, false);
            return new FooterHolder(inflate);
        } else {
            //设置布局文件
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_diet, parent, false);
            return new RecordViewHolder(inflate, null);
        }
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dateContainer;
        public TextView dateText;
        public ImageView indulgeIcon;
        public TextView titleText;
        public TextView kcalText;
        public TextView contentText;
        public TextView timeText;
        public LinearLayout imageContainer;
        /**
         * Side length in pixels of each square thumbnail, worked out once from 72dp.
         */
        public int imageSize;

        public TempRecordData record;

        public Context context;

        public RecordViewHolder(@NonNull View itemView, RecordItemListener listener) {
            super(itemView);

            this.context = itemView.getContext();
            dateContainer = itemView.findViewById(R.id.ll_diet_date);
            dateText = itemView.findViewById(R.id.tv_diet_date);
            titleText = itemView.findViewById(R.id.tv_diet_title);
            kcalText = itemView.findViewById(R.id.tv_diet_kcal);
            contentText = itemView.findViewById(R.id.tv_diet_content);
            timeText = itemView.findViewById(R.id.tv_diet_time);
            imageContainer = itemView.findViewById(R.id.ll_image);
            indulgeIcon = itemView.findViewById(R.id.iv_indulge);

            imageSize = DensityUtils.dp2px(context, 72.0F);

            // 长按事件被消费，不做其他处理
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        /**
         * Days are compared by their formatted labels from CalendarUtils.formatRelativeDay, so two
         * records share a header exactly when their labels are equal; row 0 always shows its
         * header. The label text is set even when the header is hidden.
         */
        public void bind(TempRecordData record, int position, List<TempRecordData> listData) {
            this.record = record;
            String dateText = CalendarUtils.formatRelativeDay(new Date(record.getCreateTime()));
            String lastDate = null;
            TempRecordData lastRecord = null;
            if (position > 0) {
                lastRecord = listData.get(position - 1);
                lastDate = CalendarUtils.formatRelativeDay(new Date(lastRecord.getCreateTime()));
            }
            boolean showDate = true;
            if (lastRecord != null) {
                if (dateText.equals(lastDate)) {
                    showDate = false;
                }
            }
            if (showDate) {
                dateContainer.setVisibility(View.VISIBLE);
            } else {
                dateContainer.setVisibility(View.GONE);
            }
            this.dateText.setText(dateText);

            indulgeIcon.setVisibility(record.isIndulgeDay() ? View.VISIBLE : View.GONE);
            titleText.setText(record.getTitle());

            // TextUtils.isEmpty treats null and "" alike, so both show the 无 placeholder.
            contentText.setText(TextUtils.isEmpty(record.getContent()) ? "无" : record.getContent());
            // The extra info is shown only when the record's flag is set and its text is
            // non-empty; otherwise the view is hidden so a recycled row loses old text.
            if (record.isShowExtraInfo() && !TextUtils.isEmpty(record.getExtraInfo())) {
                kcalText.setVisibility(View.VISIBLE);
                kcalText.setText(record.getExtraInfo());
            } else {
                kcalText.setVisibility(View.GONE);
            }
            String timeText = CalendarUtils.formatHourMinute(record.getCreateTime());

            this.timeText.setText(timeText);

            // Holders are recycled, so without this clear the thumbnails of an earlier record
            // would stay and the new ones would be appended after them.
            imageContainer.removeAllViews();

            // The strip is hidden in three cases: the image string is empty, the parsed list is
            // null, or the parsed list is empty.
            if (!TextUtils.isEmpty(record.getImage())) {
                ArrayList<String> imageList = AppUtil.parseList(record.getImage());
                if (imageList != null && !imageList.isEmpty()) {
                    imageContainer.setVisibility(View.VISIBLE);

                    // 添加所有新图片
                    for (String imagePath : imageList) {
                        // Inflated with no parent, so the layout's own root params are dropped and
                        // addView supplies a square of imageSize with a 12dp right margin instead;
                        // at density 3 that is a 216px square with a 36px gap.
                        View item = LayoutInflater.from(context).inflate(R.layout.item_record_image, null);
                        ImageView imageView = item.findViewById(R.id.iv_upload_image);

                        ImageLoader2.getInstance().load2(context, imagePath, imageView);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
                        lp.rightMargin = DensityUtils.dp2px(context, 12.0F);

                        imageContainer.addView(item, lp);
                    }
                } else {
                    imageContainer.setVisibility(View.GONE);
                }
            } else {
                imageContainer.setVisibility(View.GONE);
            }
        }
    }
}
