// Replacement for the Aliyun OSS delete result.
package com.alibaba.sdk.android.oss.model;

public class DeleteObjectResult {
}
