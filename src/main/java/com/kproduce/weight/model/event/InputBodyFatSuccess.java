package com.kproduce.weight.model.event;

//输入体脂成功发布这个事件
public class InputBodyFatSuccess {
}
