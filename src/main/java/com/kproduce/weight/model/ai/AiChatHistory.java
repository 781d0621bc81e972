package com.kproduce.weight.model.ai;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * AI聊天-数据历史表实体
 */
@Entity(tableName = "ai_chat")
public class AiChatHistory {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String role;
    public String content;
    public String card;
    @ColumnInfo(name = "is_receipt")
    public int isReceipt; // 是否为小票
    @ColumnInfo(name = "image_path")
    public String imagePath; // 用户消息附带图片的本地缓存路径
    /**
     * defaultValue "0" makes 0 the schema default for width and height.
     */
    @ColumnInfo(name = "image_width", defaultValue = "0")
    public int imageWidth;
    @ColumnInfo(name = "image_height", defaultValue = "0")
    public int imageHeight;
    @ColumnInfo(name = "create_time")
    public long createTime;
}
