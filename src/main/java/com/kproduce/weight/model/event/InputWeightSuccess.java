/*
 * Carries one public Weight field, null until a sender assigns it.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.Weight;

//输入体重成功发布这个事件
public class InputWeightSuccess {
    public Weight weight;
}
