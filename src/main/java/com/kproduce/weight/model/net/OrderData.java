/*
 * Groups eight public string fields for order parameters; none are checked or derived here.
 */
package com.kproduce.weight.model.net;

import java.io.Serializable;

public class OrderData implements Serializable {
    public String orderInfo;
    public String partnerId;
    public String prepayId;
    public String packages;
    public String nonceStr;
    public String timestamp;
    public String sign;
    public String appId;
}
