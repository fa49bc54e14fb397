/*
 * Uploads one local file to the object store asynchronously and broadcasts its progress and
 * outcome. Each call builds a fresh OSS client from ApiUrls settings and wraps the file in a
 * PutObjectRequest under objectKey. Every SDK callback is forwarded to the OssListenerHub
 * singleton, so each listener there sees every upload and must tell uploads apart by the request
 * it is given.
 */
package com.belvinex.jiaoyou.net;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.cache.wrapper.CachingStoreWrapper;
import app.constant.ApiUrls;

import manager.AppHolder;

import upload.OssListenerHub;

/**
 * Uploads a local file under objectKey to the OSS bucket on the app's server, through the
 * app's OSS client, CachingStoreWrapper. Progress, success and failure reach every listener of
 * OssListenerHub.
 */
public class OSSFileUploadRequest {
    public OSSAsyncTask<PutObjectResult> request(String objectKey, String localPath) {
        ClientConfiguration configuration = new ClientConfiguration();
        // Path-style access puts the bucket name in the URL path instead of in the host name.
        configuration.setPathStyleAccessEnable(true);
        OSS client = new CachingStoreWrapper(AppHolder.getInstance().getContext(), ApiUrls.getOssEndpoint(),
                new OSSPlainTextAKSKCredentialProvider(ApiUrls.OSS_ACCESS_KEY_ID, ApiUrls.OSS_ACCESS_KEY_SECRET), configuration);

        // objectKey is the name the file gets inside the bucket; localPath is read by the SDK when
        // the upload runs, not here.
        PutObjectRequest put = new PutObjectRequest(ApiUrls.OSS_BUCKET, objectKey, localPath);
        put.setProgressCallback((request, currentSize, totalSize) ->
                OssListenerHub.getInstance().notifyProgress(request, currentSize, totalSize));
        // The returned task lets the caller cancel the upload or wait for it, while the outcome
        // itself goes only to the hub.
        return client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OssListenerHub.getInstance().notifySuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The SDK hands over both exception slots, so listeners must check which of the
                // two is set.
                OssListenerHub.getInstance().notifyFailure(request, clientException, serviceException);
            }
        });
    }
}
