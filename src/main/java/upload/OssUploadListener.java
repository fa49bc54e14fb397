/*
 * Callback contract of OssListenerHub. Every listener hears every upload's success, progress and
 * failure on the main thread, and must ignore results for requests that are not its own.
 */
package upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Hears every upload that OSSFileUploadRequest starts, on the main thread. A listener matches a
 * result to its own upload by the request's object key or local file path.
 */
public interface OssUploadListener {
    void onUploadSuccess(PutObjectRequest request, PutObjectResult result);

    /**
     * currentSize and totalSize are the OSS SDK's progress counts for this request. For example,
     * 512 of 2048 means a quarter has been sent.
     */
    void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);

    /**
     * Both exception arguments are passed on exactly as the SDK reported the failure.
     */
    void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
