/*
 * In-memory AI chat message holding role and text, flags for errors, streaming and image upload,
 * an optional card, and the stored row id once saved.
 */
package com.kproduce.weight.model.ai;

import org.json.JSONObject;

/**
 * AI 对话消息
 */
public class AiMessage {
    public static final String ROLE_USER = "user";
    public static final String ROLE_ASSISTANT = "assistant";

    public String role;
    public String content;
    public boolean isError;
    public boolean isUpsell;
    public boolean isReceipt;
    public String imagePath; // 用户消息缓存的真实图片路径
    public int imageWidth;
    public int imageHeight;
    public boolean imageProcessing;
    /** 图片发送进度 */
    public int imageUploadProgress;
    public JSONObject card; // 卡片
    public Long dbId; // 已落库的消息ID，可能为null
    public boolean streaming;
    /** 图片消息的上下文 */
    public String imageContext;
    public long createTime = System.currentTimeMillis(); // 消息创建时间

    /**
     * Null content becomes "", so content is non-null after construction.
     */
    public AiMessage(String role, String content) {
        this.role = role;
        this.content = content == null ? "" : content;
    }

    /**
     * Calling equals on the constant makes a null role return false.
     */
    public boolean isUser() {
        return ROLE_USER.equals(role);
    }
}
