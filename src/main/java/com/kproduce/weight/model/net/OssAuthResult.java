/*
 * Holds four public string fields: key id, key secret, token and expiration.
 */
package com.kproduce.weight.model.net;

public class OssAuthResult {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
}
