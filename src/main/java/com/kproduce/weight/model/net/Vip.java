/*
 * Six public boxed fields, so any of them may be null.
 */
package com.kproduce.weight.model.net;

public class Vip {
    public Integer appType;
    public Long createTime;
    public String orderNo;
    public String remark;
    public Integer tier;
    public String userName;

}
