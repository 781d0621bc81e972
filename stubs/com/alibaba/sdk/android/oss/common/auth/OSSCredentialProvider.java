// Replacement for the Aliyun OSS credential source.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
