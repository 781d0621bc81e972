// Replacement for the Aliyun OSS client: keeps objects as files under the app's files dir, oss/<bucket>/<key>.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OSSClient {

    private static final int CHUNK = 8192;

    private final File root;

    /**
     * The endpoint and credential provider are ignored, and objects become files under the app's
     * files directory, unlike the Aliyun OSS SDK, which sends each request to the service at that
     * endpoint.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        root = new File(context.getFilesDir(), "oss");
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        File file = objectFile(request.getBucketName(), request.getObjectKey());
        byte[] data = request.getUploadData();
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new ClientException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            int written = 0;
            do {
                int n = Math.min(CHUNK, data.length - written);
                out.write(data, written, n);
                written += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, written, data.length);
                }
            } while (written < data.length);
        } catch (IOException e) {
            throw new ClientException(e.getMessage());
        }
        return new PutObjectResult();
    }

    public DeleteObjectResult deleteObject(DeleteObjectRequest request) throws ClientException {
        File file = objectFile(request.getBucketName(), request.getObjectKey());
        if (file.exists() && !file.delete()) {
            throw new ClientException("cannot delete " + file);
        }
        return new DeleteObjectResult();
    }

    private File objectFile(String bucket, String key) throws ClientException {
        if (bucket == null || key == null || key.isEmpty()) {
            throw new ClientException("bucket and object key are required");
        }
        return new File(new File(root, bucket), key);
    }
}
