// Replacement for the Aliyun OSS upload result.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
