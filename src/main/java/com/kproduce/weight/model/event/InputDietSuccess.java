/*
 * Carries a Diet, an optional AI comment and an update flag, through four constructors that each
 * fill one more field than the last.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.Diet;

public class InputDietSuccess {
    public Diet diet;
    public String aiComment;  // AI 评论
    public boolean isUpdate;  // 是否为更新操作（修改已有饮食）

    public InputDietSuccess() {
        super();
    }

    /**
     * Leaves aiComment null and isUpdate false, the same defaults as the no-argument constructor.
     */
    public InputDietSuccess(Diet diet) {
        super();
        this.diet = diet;
    }

    public InputDietSuccess(Diet diet, String aiComment) {
        super();
        this.diet = diet;
        this.aiComment = aiComment;
    }

    public InputDietSuccess(Diet diet, String aiComment, boolean isUpdate) {
        super();
        this.diet = diet;
        this.aiComment = aiComment;
        this.isUpdate = isUpdate;
    }
}
