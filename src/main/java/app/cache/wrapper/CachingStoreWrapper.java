/*
 * Implements the OSS client interface by holding a single OSS instance in the public delegate
 * field and handing every interface call straight to it with the same arguments. The three
 * constructors differ only in which OSSClient constructor they call. After any of them the field
 * holds a fresh OSSClient, so methods can be used at once with no setup calls and no required call
 * order. Each override reads the field at call time, so threading, request handling and failures
 * all come from whichever object the field holds at that moment. Besides that field, the wrapper
 * keeps no state between calls.
 */
package app.cache.wrapper;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;

import java.io.IOException;

import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.PutBucketLifecycleResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.GetObjectACLRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketLifecycleResult;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.alibaba.sdk.android.oss.model.AbortMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CreateBucketResult;
import com.alibaba.sdk.android.oss.model.GetObjectACLResult;
import com.alibaba.sdk.android.oss.model.AppendObjectResult;
import com.alibaba.sdk.android.oss.model.ListMultipartUploadsRequest;
import com.alibaba.sdk.android.oss.model.ImagePersistResult;
import com.alibaba.sdk.android.oss.model.GetObjectMetaResult;
import com.alibaba.sdk.android.oss.model.GetObjectMetaRequest;
import com.alibaba.sdk.android.oss.model.AbortMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.ImagePersistRequest;
import com.alibaba.sdk.android.oss.model.ListBucketsResult;
import com.alibaba.sdk.android.oss.model.PutBucketRefererResult;
import com.alibaba.sdk.android.oss.model.PutBucketRefererRequest;
import com.alibaba.sdk.android.oss.model.GetBucketACLResult;
import com.alibaba.sdk.android.oss.model.RestoreObjectResult;
import com.alibaba.sdk.android.oss.model.RestoreObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.GetBucketLifecycleResult;
import com.alibaba.sdk.android.oss.model.GetBucketACLRequest;
import com.alibaba.sdk.android.oss.model.ListMultipartUploadsResult;
import com.alibaba.sdk.android.oss.model.TriggerCallbackRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketLifecycleRequest;
import com.alibaba.sdk.android.oss.model.GetBucketLifecycleRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.ListBucketsRequest;
import com.alibaba.sdk.android.oss.model.ListPartsRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.GetBucketInfoRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketLoggingResult;
import com.alibaba.sdk.android.oss.model.DeleteBucketLoggingRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutBucketLoggingRequest;
import com.alibaba.sdk.android.oss.model.PutBucketLoggingResult;
import com.alibaba.sdk.android.oss.model.GetObjectTaggingRequest;
import com.alibaba.sdk.android.oss.model.GetObjectTaggingResult;
import com.alibaba.sdk.android.oss.model.GetSymlinkResult;
import com.alibaba.sdk.android.oss.model.GetBucketRefererResult;
import com.alibaba.sdk.android.oss.model.GetBucketRefererRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.alibaba.sdk.android.oss.model.GetSymlinkRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.GetBucketLoggingRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.TriggerCallbackResult;
import com.alibaba.sdk.android.oss.model.PutObjectTaggingRequest;
import com.alibaba.sdk.android.oss.model.PutSymlinkRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketResult;
import com.alibaba.sdk.android.oss.model.ListPartsResult;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectTaggingRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectTaggingResult;
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.GetBucketLoggingResult;
import com.alibaba.sdk.android.oss.model.PutObjectTaggingResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.PutSymlinkResult;
import com.alibaba.sdk.android.oss.model.GetBucketInfoResult;
import com.alibaba.sdk.android.oss.model.DeleteBucketRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutBucketLifecycleRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.CopyObjectResult;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

/**
 * Forwards every call to the underlying {@link OSSClient}.
 */
public class CachingStoreWrapper
        implements OSS {
    /**
     * Read on every call and not final, so assigning another OSS here redirects all later calls.
     * Nothing in this class checks it for null, so a null value only shows up as a
     * NullPointerException on the next forwarded call.
     */
    public OSS delegate;

    /**
     * Same as the four-argument form with a null config. How a null config is handled is decided
     * inside OSSClient.
     */
    public CachingStoreWrapper(Context context, String address, OSSCredentialProvider key) {
        // Chaining through this(...) keeps the OSSClient construction in the four-argument
        // constructor, so a change made there also applies to this constructor.
        this(context, address, key, null);
    }

    /**
     * Adds no checks of its own on context, address or key. Whatever OSSClient's constructor
     * throws for bad arguments propagates out of this constructor unchanged.
     */
    public CachingStoreWrapper(Context context, String address, OSSCredentialProvider key, ClientConfiguration config) {
        // Every constructor assigns a newly created OSSClient here, so the field is non-null right
        // after construction and stays so unless a caller reassigns it.
        this.delegate = new OSSClient(context, address, key, config);
    }

    /**
     * Uses the OSSClient constructor that takes no address. The config is passed on as given, null
     * included.
     */
    public CachingStoreWrapper(Context context, OSSCredentialProvider key, ClientConfiguration config) {
        // Of the three constructors, this is the only one that passes no address string to
        // OSSClient. Any endpoint the client uses therefore comes from OSSClient itself or from
        // the config.
        this.delegate = new OSSClient(context, key, config);
    }

    /**
     * No override here caches, checks or changes arguments, results or exceptions. Each one
     * returns exactly what the delegate returns, and async methods hand back the delegate's
     * OSSAsyncTask with the caller's callback passed through unwrapped.
     */
    @Override
    public OSSAsyncTask<GetObjectResult> asyncGetObject(GetObjectRequest request,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        // The task object comes straight from the delegate, and the wrapper keeps no reference to
        // it. Any waiting or cancelling a caller does on it acts on the delegate's own request.
        return this.delegate.asyncGetObject(request, callback);
    }

    /**
     * Takes InitiateMultipartUploadRequest and yields InitiateMultipartUploadResult, the same pair
     * as initMultipartUpload.
     */
    @Override
    public OSSAsyncTask<InitiateMultipartUploadResult> asyncInitMultipartUpload(InitiateMultipartUploadRequest request, OSSCompletedCallback<InitiateMultipartUploadRequest, InitiateMultipartUploadResult> callback) {
        return this.delegate.asyncInitMultipartUpload(request, callback);
    }

    /**
     * The callback is typed on both ListObjectsRequest and ListObjectsResult, so a callback
     * written for another operation will not compile here. Its blocking counterpart is
     * listObjects.
     */
    @Override
    public OSSAsyncTask<ListObjectsResult> asyncListObjects(ListObjectsRequest request,
            OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        return this.delegate.asyncListObjects(request, callback);
    }

    /**
     * ClientException and ServiceException pass through uncaught. ServiceException arrives as a
     * thrown exception from these calls, never as a return value.
     */
    @Override
    public ListBucketsResult listBuckets(ListBucketsRequest request) throws ClientException, ServiceException {
        return this.delegate.listBuckets(request);
    }

    /**
     * The blocking counterpart of asyncGetObject. The forwarded call runs on the caller's thread,
     * so the caller chooses which thread waits for the delegate to return.
     */
    @Override
    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.getObject(request);
    }

    /**
     * Which object gets deleted is carried entirely by the DeleteObjectRequest. The wrapper sets
     * no bucket or key and keeps no default.
     */
    @Override
    public DeleteObjectResult deleteObject(DeleteObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.deleteObject(request);
    }

    /**
     * Bucket logging has put, get and delete operations, each present here in an async and a
     * blocking form. Each form is its own separate delegate call.
     */
    @Override
    public OSSAsyncTask<PutBucketLoggingResult> asyncPutBucketLogging(PutBucketLoggingRequest request,
            OSSCompletedCallback<PutBucketLoggingRequest, PutBucketLoggingResult> callback) {
        return this.delegate.asyncPutBucketLogging(request, callback);
    }

    /**
     * Bucket lifecycle mirrors bucket logging: put, get and delete, each in an async and a
     * blocking form.
     */
    @Override
    public OSSAsyncTask<PutBucketLifecycleResult> asyncPutBucketLifecycle(PutBucketLifecycleRequest request,
            OSSCompletedCallback<PutBucketLifecycleRequest, PutBucketLifecycleResult> callback) {
        return this.delegate.asyncPutBucketLifecycle(request, callback);
    }

    /**
     * Object tagging also comes as put, get and delete, each in both forms. This async get pairs
     * with getObjectTagging.
     */
    @Override
    public OSSAsyncTask<GetObjectTaggingResult> asyncGetObjectTagging(GetObjectTaggingRequest request,
            OSSCompletedCallback<GetObjectTaggingRequest, GetObjectTaggingResult> callback) {
        return this.delegate.asyncGetObjectTagging(request, callback);
    }

    /**
     * The wrapper does not split the request. All objects named in the DeleteMultipleObjectRequest
     * go to the delegate in one call, and one combined result comes back.
     */
    @Override
    public DeleteMultipleObjectResult deleteMultipleObject(DeleteMultipleObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.deleteMultipleObject(request);
    }

    /**
     * Pairs with putSymlink. The wrapper keeps nothing between a put and a later getSymlink, so
     * the link's details travel only in the requests.
     */
    @Override
    public OSSAsyncTask<PutSymlinkResult> asyncPutSymlink(PutSymlinkRequest request,
            OSSCompletedCallback<PutSymlinkRequest, PutSymlinkResult> callback) {
        return this.delegate.asyncPutSymlink(request, callback);
    }

    @Override
    public OSSAsyncTask<GetSymlinkResult> asyncGetSymlink(GetSymlinkRequest request,
            OSSCompletedCallback<GetSymlinkRequest, GetSymlinkResult> callback) {
        return this.delegate.asyncGetSymlink(request, callback);
    }

    /**
     * Runs the whole multipart flow as a single call. The step-by-step calls initMultipartUpload,
     * uploadPart, listParts, completeMultipartUpload and abortMultipartUpload are also forwarded,
     * and the wrapper enforces no order among them, so any order those steps need is left to the
     * caller and the delegate.
     */
    @Override
    public CompleteMultipartUploadResult multipartUpload(MultipartUploadRequest request) throws ClientException, ServiceException {
        return this.delegate.multipartUpload(request);
    }

    /**
     * asyncResumableUpload and asyncSequenceUpload take and return the same types, as do
     * resumableUpload and sequenceUpload. Each is still a separate delegate call, so swapping or
     * merging them changes which OSSClient method runs.
     */
    @Override
    public OSSAsyncTask<ResumableUploadResult> asyncResumableUpload(ResumableUploadRequest request,
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        return this.delegate.asyncResumableUpload(request, callback);
    }

    /**
     * Referer settings come as get and put, each in both forms. This async get pairs with
     * getBucketReferer.
     */
    @Override
    public OSSAsyncTask<GetBucketRefererResult> asyncGetBucketReferer(GetBucketRefererRequest request,
            OSSCompletedCallback<GetBucketRefererRequest, GetBucketRefererResult> callback) {
        return this.delegate.asyncGetBucketReferer(request, callback);
    }

    /**
     * Pairs with listParts. The ListPartsRequest identifies which upload's parts are listed, since
     * the wrapper tracks no upload ids.
     */
    @Override
    public OSSAsyncTask<ListPartsResult> asyncListParts(ListPartsRequest request,
            OSSCompletedCallback<ListPartsRequest, ListPartsResult> callback) {
        return this.delegate.asyncListParts(request, callback);
    }

    /**
     * The wrapper stores nothing between appends. Whatever links one appendObject call to the next
     * must travel in each AppendObjectRequest.
     */
    @Override
    public AppendObjectResult appendObject(AppendObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.appendObject(request);
    }

    /**
     * Takes GetObjectMetaRequest and yields GetObjectMetaResult, matching getObjectMeta.
     */
    @Override
    public OSSAsyncTask<GetObjectMetaResult> asyncGetObjectMeta(GetObjectMetaRequest request,
            OSSCompletedCallback<GetObjectMetaRequest, GetObjectMetaResult> callback) {
        return this.delegate.asyncGetObjectMeta(request, callback);
    }

    /**
     * headObject and getObjectMeta both read object information, but they use different request
     * and result types and reach different delegate methods.
     */
    @Override
    public HeadObjectResult headObject(HeadObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.headObject(request);
    }

    /**
     * Same PutObjectRequest and PutObjectResult as putObject.
     */
    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return this.delegate.asyncPutObject(request, callback);
    }

    /**
     * Same DeleteObjectRequest and DeleteObjectResult as deleteObject.
     */
    @Override
    public OSSAsyncTask<DeleteObjectResult> asyncDeleteObject(DeleteObjectRequest request,
            OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        return this.delegate.asyncDeleteObject(request, callback);
    }

    @Override
    public GetObjectMetaResult getObjectMeta(GetObjectMetaRequest request) throws ClientException, ServiceException {
        return this.delegate.getObjectMeta(request);
    }

    /**
     * Pairs with imagePersist. Both take an ImagePersistRequest and yield an ImagePersistResult.
     */
    @Override
    public OSSAsyncTask<ImagePersistResult> asyncImagePersist(ImagePersistRequest request,
            OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> callback) {
        return this.delegate.asyncImagePersist(request, callback);
    }

    /**
     * Async form of deleteBucketLogging. The callback receives the DeleteBucketLoggingRequest type
     * it was declared with.
     */
    @Override
    public OSSAsyncTask<DeleteBucketLoggingResult> asyncDeleteBucketLogging(DeleteBucketLoggingRequest request,
            OSSCompletedCallback<DeleteBucketLoggingRequest, DeleteBucketLoggingResult> callback) {
        return this.delegate.asyncDeleteBucketLogging(request, callback);
    }

    /**
     * Declares only ClientException, not ServiceException. presignPublicObjectURL below declares no
     * exception at all, so no checked exception can leave it through this wrapper.
     */
    @Override
    public String presignConstrainedObjectURL(String first, String second, long value) throws ClientException {
        // The three arguments are passed in the order received, and the wrapper gives them no
        // meaning of its own. Swapping first and second here would silently change the URL the
        // delegate builds.
        return this.delegate.presignConstrainedObjectURL(first, second, value);
    }

    /**
     * Blocking counterpart of asyncCopyObject. The source and target come only from the
     * CopyObjectRequest.
     */
    @Override
    public CopyObjectResult copyObject(CopyObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.copyObject(request);
    }

    @Override
    public GetObjectACLResult getObjectACL(GetObjectACLRequest request) throws ClientException, ServiceException {
        return this.delegate.getObjectACL(request);
    }

    /**
     * The bucket-level calls createBucket, deleteBucket and getBucketInfo take request objects
     * only. No bucket name is held in this class.
     */
    @Override
    public CreateBucketResult createBucket(CreateBucketRequest request) throws ClientException, ServiceException {
        return this.delegate.createBucket(request);
    }

    @Override
    public DeleteBucketResult deleteBucket(DeleteBucketRequest request) throws ClientException, ServiceException {
        return this.delegate.deleteBucket(request);
    }

    /**
     * Pairs with asyncGetBucketInfo and forwards the GetBucketInfoRequest as given.
     */
    @Override
    public GetBucketInfoResult getBucketInfo(GetBucketInfoRequest request) throws ClientException, ServiceException {
        return this.delegate.getBucketInfo(request);
    }

    /**
     * Async form of deleteObjectTagging in the tagging group.
     */
    @Override
    public OSSAsyncTask<DeleteObjectTaggingResult> asyncDeleteObjectTagging(DeleteObjectTaggingRequest request,
            OSSCompletedCallback<DeleteObjectTaggingRequest, DeleteObjectTaggingResult> callback) {
        return this.delegate.asyncDeleteObjectTagging(request, callback);
    }

    /**
     * Async form of getBucketLogging in the logging group.
     */
    @Override
    public OSSAsyncTask<GetBucketLoggingResult> asyncGetBucketLogging(GetBucketLoggingRequest request,
            OSSCompletedCallback<GetBucketLoggingRequest, GetBucketLoggingResult> callback) {
        return this.delegate.asyncGetBucketLogging(request, callback);
    }

    /**
     * asyncMultipartUpload (MultipartUploadRequest) and asyncCompleteMultipartUpload
     * (CompleteMultipartUploadRequest) both deliver CompleteMultipartUploadResult. Their matching
     * blocking calls are multipartUpload and completeMultipartUpload.
     */
    @Override
    public OSSAsyncTask<CompleteMultipartUploadResult> asyncMultipartUpload(MultipartUploadRequest request,
            OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult> callback) {
        return this.delegate.asyncMultipartUpload(request, callback);
    }

    /**
     * Bucket and object ACLs are only read through this class. There is a get for each in both
     * forms, and no method here sets an ACL.
     */
    @Override
    public GetBucketACLResult getBucketACL(GetBucketACLRequest request) throws ClientException, ServiceException {
        return this.delegate.getBucketACL(request);
    }

    /**
     * abortResumableUpload takes the same ResumableUploadRequest type, so one request object can
     * describe both an upload and its abort.
     */
    @Override
    public ResumableUploadResult resumableUpload(ResumableUploadRequest request) throws ClientException, ServiceException {
        return this.delegate.resumableUpload(request);
    }

    @Override
    public GetBucketRefererResult getBucketReferer(GetBucketRefererRequest request) throws ClientException, ServiceException {
        return this.delegate.getBucketReferer(request);
    }

    /**
     * The only place a referer setting is written in blocking form. Its async form is
     * asyncPutBucketReferer.
     */
    @Override
    public PutBucketRefererResult putBucketReferer(PutBucketRefererRequest request) throws ClientException, ServiceException {
        return this.delegate.putBucketReferer(request);
    }

    /**
     * Declares only ClientException, so a ServiceException cannot surface here as a declared
     * failure.
     */
    @Override
    public String presignConstrainedObjectURL(GeneratePresignedUrlRequest request) throws ClientException {
        return this.delegate.presignConstrainedObjectURL(request);
    }

    /**
     * Blocking counterpart of asyncDeleteBucketLogging.
     */
    @Override
    public DeleteBucketLoggingResult deleteBucketLogging(DeleteBucketLoggingRequest request) throws ClientException, ServiceException {
        return this.delegate.deleteBucketLogging(request);
    }

    /**
     * Aborts a step-by-step multipart upload and is separate from abortResumableUpload. The two
     * take different request types and fail with different exception types.
     */
    @Override
    public OSSAsyncTask<AbortMultipartUploadResult> asyncAbortMultipartUpload(AbortMultipartUploadRequest request,
            OSSCompletedCallback<AbortMultipartUploadRequest, AbortMultipartUploadResult> callback) {
        return this.delegate.asyncAbortMultipartUpload(request, callback);
    }

    @Override
    public OSSAsyncTask<CompleteMultipartUploadResult> asyncCompleteMultipartUpload(CompleteMultipartUploadRequest request,
            OSSCompletedCallback<CompleteMultipartUploadRequest, CompleteMultipartUploadResult> callback) {
        return this.delegate.asyncCompleteMultipartUpload(request, callback);
    }

    /**
     * The blocking counterpart is named syncResumableDownload, not resumableDownload. A search for
     * a matching name will not find it.
     */
    @Override
    public OSSAsyncTask<ResumableDownloadResult> asyncResumableDownload(ResumableDownloadRequest request,
            OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult> callback) {
        return this.delegate.asyncResumableDownload(request, callback);
    }

    /**
     * Takes two strings, passed in order, with no long argument, unlike the three-argument
     * presignConstrainedObjectURL.
     */
    @Override
    public String presignPublicObjectURL(String first, String second) {
        return this.delegate.presignPublicObjectURL(first, second);
    }

    /**
     * Final step of the step-by-step multipart flow. It yields the same result type as the
     * single-call multipartUpload.
     */
    @Override
    public CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest request) throws ClientException, ServiceException {
        return this.delegate.completeMultipartUpload(request);
    }

    @Override
    public PutBucketLoggingResult putBucketLogging(PutBucketLoggingRequest request) throws ClientException, ServiceException {
        return this.delegate.putBucketLogging(request);
    }

    /**
     * Uploads one part in the background. The wrapper does not track part numbers or collect part
     * results, so gathering them for completeMultipartUpload is left to the caller.
     */
    @Override
    public OSSAsyncTask<UploadPartResult> asyncUploadPart(UploadPartRequest request,
            OSSCompletedCallback<UploadPartRequest, UploadPartResult> callback) {
        return this.delegate.asyncUploadPart(request, callback);
    }

    /**
     * Async form of appendObject. As with the blocking form, no state is kept here between
     * appends.
     */
    @Override
    public OSSAsyncTask<AppendObjectResult> asyncAppendObject(AppendObjectRequest request,
            OSSCompletedCallback<AppendObjectRequest, AppendObjectResult> callback) {
        return this.delegate.asyncAppendObject(request, callback);
    }

    /**
     * Pairs with listMultipartUploads. It returns what the delegate reports, since the wrapper
     * tracks no uploads of its own.
     */
    @Override
    public OSSAsyncTask<ListMultipartUploadsResult> asyncListMultipartUploads(ListMultipartUploadsRequest request,
            OSSCompletedCallback<ListMultipartUploadsRequest, ListMultipartUploadsResult> callback) {
        return this.delegate.asyncListMultipartUploads(request, callback);
    }

    @Override
    public GetBucketLoggingResult getBucketLogging(GetBucketLoggingRequest request) throws ClientException, ServiceException {
        return this.delegate.getBucketLogging(request);
    }

    /**
     * Blocking lifecycle write. The matching read is getBucketLifecycle and the removal is
     * deleteBucketLifecycle.
     */
    @Override
    public PutBucketLifecycleResult putBucketLifecycle(PutBucketLifecycleRequest request) throws ClientException, ServiceException {
        return this.delegate.putBucketLifecycle(request);
    }

    @Override
    public OSSAsyncTask<GetBucketACLResult> asyncGetBucketACL(GetBucketACLRequest request,
            OSSCompletedCallback<GetBucketACLRequest, GetBucketACLResult> callback) {
        return this.delegate.asyncGetBucketACL(request, callback);
    }

    /**
     * DeleteBucketLifecycleRequest yields DeleteBucketLifecycleResult here and in
     * deleteBucketLifecycle.
     */
    @Override
    public OSSAsyncTask<DeleteBucketLifecycleResult> asyncDeleteBucketLifecycle(DeleteBucketLifecycleRequest request,
            OSSCompletedCallback<DeleteBucketLifecycleRequest, DeleteBucketLifecycleResult> callback) {
        return this.delegate.asyncDeleteBucketLifecycle(request, callback);
    }

    /**
     * Pairs with restoreObject. Both take a RestoreObjectRequest.
     */
    @Override
    public OSSAsyncTask<RestoreObjectResult> asyncRestoreObject(RestoreObjectRequest request,
            OSSCompletedCallback<RestoreObjectRequest, RestoreObjectResult> callback) {
        return this.delegate.asyncRestoreObject(request, callback);
    }

    @Override
    public GetBucketLifecycleResult getBucketLifecycle(GetBucketLifecycleRequest request) throws ClientException, ServiceException {
        return this.delegate.getBucketLifecycle(request);
    }

    @Override
    public DeleteBucketLifecycleResult deleteBucketLifecycle(DeleteBucketLifecycleRequest request) throws ClientException, ServiceException {
        return this.delegate.deleteBucketLifecycle(request);
    }

    @Override
    public ListObjectsResult listObjects(ListObjectsRequest request) throws ClientException, ServiceException {
        return this.delegate.listObjects(request);
    }

    /**
     * First step of the step-by-step multipart flow. The returned InitiateMultipartUploadResult is
     * handed to the caller without being stored, so later steps get upload details only through
     * their own requests.
     */
    @Override
    public InitiateMultipartUploadResult initMultipartUpload(InitiateMultipartUploadRequest request) throws ClientException, ServiceException {
        return this.delegate.initMultipartUpload(request);
    }

    @Override
    public UploadPartResult uploadPart(UploadPartRequest request) throws ClientException, ServiceException {
        return this.delegate.uploadPart(request);
    }

    /**
     * Blocking counterpart of asyncAbortMultipartUpload.
     */
    @Override
    public AbortMultipartUploadResult abortMultipartUpload(AbortMultipartUploadRequest request) throws ClientException, ServiceException {
        return this.delegate.abortMultipartUpload(request);
    }

    /**
     * Pairs with triggerCallback. Both take a TriggerCallbackRequest.
     */
    @Override
    public OSSAsyncTask<TriggerCallbackResult> asyncTriggerCallback(TriggerCallbackRequest request,
            OSSCompletedCallback<TriggerCallbackRequest, TriggerCallbackResult> callback) {
        return this.delegate.asyncTriggerCallback(request, callback);
    }

    /**
     * Returns nothing and declares no exception, so the caller gets no signal from here about
     * whether the credential provider was updated.
     */
    @Override
    public void updateCredentialProvider(OSSCredentialProvider key) {
        // The provider goes only to the object in delegate at this moment. If the field is later
        // reassigned, the new object does not get it from here, because the wrapper keeps no copy
        // of any provider.
        this.delegate.updateCredentialProvider(key);
    }

    @Override
    public OSSAsyncTask<CopyObjectResult> asyncCopyObject(CopyObjectRequest request,
            OSSCompletedCallback<CopyObjectRequest, CopyObjectResult> callback) {
        return this.delegate.asyncCopyObject(request, callback);
    }

    /**
     * GetObjectACLRequest yields GetObjectACLResult here and in getObjectACL.
     */
    @Override
    public OSSAsyncTask<GetObjectACLResult> asyncGetObjectACL(GetObjectACLRequest request, OSSCompletedCallback<GetObjectACLRequest, GetObjectACLResult> callback) {
        return this.delegate.asyncGetObjectACL(request, callback);
    }

    /**
     * Async form of headObject, with the callback typed on HeadObjectRequest and HeadObjectResult.
     */
    @Override
    public OSSAsyncTask<HeadObjectResult> asyncHeadObject(HeadObjectRequest request,
            OSSCompletedCallback<HeadObjectRequest, HeadObjectResult> callback) {
        return this.delegate.asyncHeadObject(request, callback);
    }

    /**
     * Any failure reaches the caller as ClientException or ServiceException from the delegate,
     * never as a false return added by this wrapper.
     */
    @Override
    public boolean doesObjectExist(String first, String second) throws ClientException, ServiceException {
        // The arguments go through in the order first, second, and the boolean comes straight from
        // the delegate.
        return this.delegate.doesObjectExist(first, second);
    }

    @Override
    public OSSAsyncTask<DeleteBucketResult> asyncDeleteBucket(DeleteBucketRequest request,
            OSSCompletedCallback<DeleteBucketRequest, DeleteBucketResult> callback) {
        return this.delegate.asyncDeleteBucket(request, callback);
    }

    /**
     * A separate delegate call from asyncResumableUpload even though both use the same request and
     * result types. Its blocking form is sequenceUpload.
     */
    @Override
    public OSSAsyncTask<ResumableUploadResult> asyncSequenceUpload(ResumableUploadRequest request,
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        return this.delegate.asyncSequenceUpload(request, callback);
    }

    /**
     * Pairs with listBuckets, the only listing here that is not scoped by a bucket-level request
     * type.
     */
    @Override
    public OSSAsyncTask<ListBucketsResult> asyncListBuckets(ListBucketsRequest request,
            OSSCompletedCallback<ListBucketsRequest, ListBucketsResult> callback) {
        return this.delegate.asyncListBuckets(request, callback);
    }

    @Override
    public ListPartsResult listParts(ListPartsRequest request) throws ClientException, ServiceException {
        return this.delegate.listParts(request);
    }

    @Override
    public ListMultipartUploadsResult listMultipartUploads(ListMultipartUploadsRequest request) throws ClientException, ServiceException {
        return this.delegate.listMultipartUploads(request);
    }

    @Override
    public OSSAsyncTask<PutObjectTaggingResult> asyncPutObjectTagging(PutObjectTaggingRequest request,
            OSSCompletedCallback<PutObjectTaggingRequest, PutObjectTaggingResult> callback) {
        return this.delegate.asyncPutObjectTagging(request, callback);
    }

    /**
     * Blocking counterpart of asyncTriggerCallback.
     */
    @Override
    public TriggerCallbackResult triggerCallback(TriggerCallbackRequest request) throws ClientException, ServiceException {
        return this.delegate.triggerCallback(request);
    }

    @Override
    public ImagePersistResult imagePersist(ImagePersistRequest request) throws ClientException, ServiceException {
        return this.delegate.imagePersist(request);
    }

    @Override
    public PutSymlinkResult putSymlink(PutSymlinkRequest request) throws ClientException, ServiceException {
        return this.delegate.putSymlink(request);
    }

    /**
     * Blocking counterpart of asyncPutObject. The content and target come only from the
     * PutObjectRequest.
     */
    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.putObject(request);
    }

    @Override
    public GetSymlinkResult getSymlink(GetSymlinkRequest request) throws ClientException, ServiceException {
        return this.delegate.getSymlink(request);
    }

    @Override
    public RestoreObjectResult restoreObject(RestoreObjectRequest request) throws ClientException, ServiceException {
        return this.delegate.restoreObject(request);
    }

    /**
     * Async form of getBucketLifecycle in the lifecycle group.
     */
    @Override
    public OSSAsyncTask<GetBucketLifecycleResult> asyncGetBucketLifecycle(GetBucketLifecycleRequest request,
            OSSCompletedCallback<GetBucketLifecycleRequest, GetBucketLifecycleResult> callback) {
        return this.delegate.asyncGetBucketLifecycle(request, callback);
    }

    /**
     * Declares IOException instead of ClientException and ServiceException. An abort therefore
     * fails with a different exception type than resumableUpload and sequenceUpload, even though
     * all three take a ResumableUploadRequest.
     */
    @Override
    public void abortResumableUpload(ResumableUploadRequest request) throws IOException {
        // Only IOException is declared here. A ClientException or ServiceException from an abort
        // therefore cannot surface through this method's signature.
        this.delegate.abortResumableUpload(request);
    }

    @Override
    public OSSAsyncTask<DeleteMultipleObjectResult> asyncDeleteMultipleObject(DeleteMultipleObjectRequest request,
            OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult> callback) {
        return this.delegate.asyncDeleteMultipleObject(request, callback);
    }

    /**
     * Blocking counterpart of asyncResumableDownload, declaring the same exceptions as the other
     * blocking calls.
     */
    @Override
    public ResumableDownloadResult syncResumableDownload(ResumableDownloadRequest request) throws ClientException, ServiceException {
        return this.delegate.syncResumableDownload(request);
    }

    /**
     * Blocking form of asyncSequenceUpload. It shares ResumableUploadRequest with resumableUpload
     * and abortResumableUpload.
     */
    @Override
    public ResumableUploadResult sequenceUpload(ResumableUploadRequest request) throws ClientException, ServiceException {
        return this.delegate.sequenceUpload(request);
    }

    /**
     * Async form of createBucket. The CreateBucketRequest alone defines the bucket.
     */
    @Override
    public OSSAsyncTask<CreateBucketResult> asyncCreateBucket(CreateBucketRequest request,
            OSSCompletedCallback<CreateBucketRequest, CreateBucketResult> callback) {
        return this.delegate.asyncCreateBucket(request, callback);
    }

    @Override
    public OSSAsyncTask<GetBucketInfoResult> asyncGetBucketInfo(GetBucketInfoRequest request,
            OSSCompletedCallback<GetBucketInfoRequest, GetBucketInfoResult> callback) {
        return this.delegate.asyncGetBucketInfo(request, callback);
    }

    /**
     * Blocking tagging write. getObjectTagging and deleteObjectTagging complete the group.
     */
    @Override
    public PutObjectTaggingResult putObjectTagging(PutObjectTaggingRequest request) throws ClientException, ServiceException {
        return this.delegate.putObjectTagging(request);
    }

    @Override
    public OSSAsyncTask<PutBucketRefererResult> asyncPutBucketReferer(PutBucketRefererRequest request,
            OSSCompletedCallback<PutBucketRefererRequest, PutBucketRefererResult> callback) {
        return this.delegate.asyncPutBucketReferer(request, callback);
    }

    @Override
    public GetObjectTaggingResult getObjectTagging(GetObjectTaggingRequest request) throws ClientException, ServiceException {
        return this.delegate.getObjectTagging(request);
    }

    /**
     * Blocking counterpart of asyncDeleteObjectTagging and the last of the tagging operations.
     */
    @Override
    public DeleteObjectTaggingResult deleteObjectTagging(DeleteObjectTaggingRequest request) throws ClientException, ServiceException {
        return this.delegate.deleteObjectTagging(request);
    }
}
