package app.cache.wrapper;

import android.content.Context;

import java.io.IOException;

import model.EntryAyRequest;
import model.EntryAyResult;
import model.EntryAsResult;
import model.StoragePaths;
import model.EntryXRequest;
import model.StringUtils;
import model.EntryYRequest;
import model.EntryBbRequest;
import model.EntryYResult;
import model.FileUtils;
import model.EntryOResult;
import model.EntryBkRequest;
import model.EntryBnResult;
import model.EntryTResult;
import model.EntryTRequest;
import model.EntryBbResult;
import model.EntryORequest;
import model.EntryBnRequest;
import model.EntryCResult;
import model.EntryAhResult;
import model.EntryAhRequest;
import model.EntryAeResult;
import model.EntryBrResult;
import model.EntryBrRequest;
import model.EntryQRequest;
import model.EntryAwResult;
import model.EntryAeRequest;
import model.EntryBkResult;
import model.EntryBmRequest;
import model.EntryAxRequest;
import model.EntryAwRequest;
import model.EntryQResult;
import model.EntryCRequest;
import model.EntryBjRequest;
import model.EntryAmRequest;
import model.EntryHResult;
import model.EntryHRequest;
import model.EntryAaRequest;
import model.EntryAiResult;
import model.EntryAiRequest;
import model.LocalMessageDispatcher;
import model.EntryAnRequest;
import model.EntryAnResult;
import model.EntryCaRequest;
import model.EntryCaResult;
import model.EntryBqResult;
import model.EntryAgResult;
import model.EntryAgRequest;
import model.WriteEntryResult;
import model.EntryBqRequest;
import model.UploadProgress;
import model.EntryArRequest;
import model.EntryDResult;
import model.ToastUtils;
import model.EntryBmResult;
import model.EntryByRequest;
import model.EntryBoRequest;
import model.EntryZResult;
import model.EntryBjResult;
import model.KeyTextRequest;
import model.EntryCbRequest;
import model.EntryCbResult;
import model.EntryBvResult;
import model.WriteEntryRequest;
import model.EntryArResult;
import model.EntryByResult;
import model.EntryAzResult;
import model.EntryBoResult;
import model.EntryAaResult;
import model.EntryZRequest;
import model.UploadTask;
import model.ResourceRequest;
import model.ResourceResult;
import model.EntryAsRequest;
import model.EntryKResult;
import model.EntryWRequest;
import model.EntryWResult;
import model.EntryBaRequest;
import model.EntryBaResult;
import model.EntryBvRequest;

import task.TaskHandle;

import callback.ImageLoader;

import keys.StoreKey;

/**
 * Forwards every call to the underlying {@link StoreImpl}.
 */
public class CachingStoreWrapper
        implements Store {
    /**
     * Read on every call and not final, so assigning another Store here redirects all later calls.
     * Nothing in this class checks it for null, so a null value only shows up as a
     * NullPointerException on the next forwarded call.
     */
    public Store delegate;

    /**
     * Same as the four-argument form with a null config. How a null config is handled is decided
     * inside StoreImpl.
     */
    public CachingStoreWrapper(Context context, String address, StoreKey key) {
        this(context, address, key, null);
    }

    public CachingStoreWrapper(Context context, String address, StoreKey key, StoreConfig config) {
        this.delegate = new StoreImpl(context, address, key, config);
    }

    /**
     * Uses the StoreImpl constructor that takes no address. The config is passed on as given, null
     * included.
     */
    public CachingStoreWrapper(Context context, StoreKey key, StoreConfig config) {
        this.delegate = new StoreImpl(context, key, config);
    }

    /**
     * No override here caches, checks or changes arguments, results or exceptions. Each one
     * returns exactly what the delegate returns, and load methods hand back the delegate's
     * TaskHandle with the caller's callback passed through unwrapped.
     */
    @Override
    public TaskHandle<ResourceResult> loadResource(ResourceRequest request,
            ImageLoader<ResourceRequest, ResourceResult> callback) {
        return this.delegate.loadResource(request, callback);
    }

    /**
     * Method letters do not follow the request or result types. This one takes ToastUtils and
     * yields EntryAzResult, the same pair as readEntryAz.
     */
    @Override
    public TaskHandle<EntryAzResult> loadEntryA(ToastUtils request, ImageLoader<ToastUtils, EntryAzResult> callback) {
        return this.delegate.loadEntryA(request, callback);
    }

    @Override
    public TaskHandle<EntryAyResult> loadEntryB(EntryAyRequest request,
            ImageLoader<EntryAyRequest, EntryAyResult> callback) {
        return this.delegate.loadEntryB(request, callback);
    }

    /**
     * UploadError and UploadResult pass through uncaught. UploadResult arrives as a thrown
     * exception from these reads, never as a return value.
     */
    @Override
    public EntryCResult readEntryC(EntryCRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryC(request);
    }

    @Override
    public ResourceResult readResource(ResourceRequest request) throws UploadError, UploadResult {
        return this.delegate.readResource(request);
    }

    @Override
    public EntryDResult readEntryD(LocalMessageDispatcher request) throws UploadError, UploadResult {
        return this.delegate.readEntryD(request);
    }

    @Override
    public TaskHandle<EntryAnResult> loadEntryE(EntryAnRequest request,
            ImageLoader<EntryAnRequest, EntryAnResult> callback) {
        return this.delegate.loadEntryE(request, callback);
    }

    @Override
    public TaskHandle<EntryAsResult> loadEntryF(EntryAsRequest request,
            ImageLoader<EntryAsRequest, EntryAsResult> callback) {
        return this.delegate.loadEntryF(request, callback);
    }

    @Override
    public TaskHandle<EntryCaResult> loadEntryG(EntryCaRequest request,
            ImageLoader<EntryCaRequest, EntryCaResult> callback) {
        return this.delegate.loadEntryG(request, callback);
    }

    @Override
    public EntryHResult readEntryH(EntryHRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryH(request);
    }

    @Override
    public TaskHandle<EntryBoResult> loadEntryI(EntryBoRequest request,
            ImageLoader<EntryBoRequest, EntryBoResult> callback) {
        return this.delegate.loadEntryI(request, callback);
    }

    @Override
    public TaskHandle<EntryBqResult> loadEntryJ(EntryBqRequest request,
            ImageLoader<EntryBqRequest, EntryBqResult> callback) {
        return this.delegate.loadEntryJ(request, callback);
    }

    @Override
    public EntryKResult readEntryK(StoragePaths request) throws UploadError, UploadResult {
        return this.delegate.readEntryK(request);
    }

    /**
     * loadEntryL and loadEntryBh take and return the same types, as do readEntryAf and
     * readEntryBu. Each is still a separate delegate call, so swapping or merging them changes
     * which StoreImpl method runs.
     */
    @Override
    public TaskHandle<WriteEntryResult> loadEntryL(WriteEntryRequest request,
            ImageLoader<WriteEntryRequest, WriteEntryResult> callback) {
        return this.delegate.loadEntryL(request, callback);
    }

    @Override
    public TaskHandle<EntryAgResult> loadEntryM(EntryAgRequest request,
            ImageLoader<EntryAgRequest, EntryAgResult> callback) {
        return this.delegate.loadEntryM(request, callback);
    }

    @Override
    public TaskHandle<EntryBjResult> loadEntryN(EntryBjRequest request,
            ImageLoader<EntryBjRequest, EntryBjResult> callback) {
        return this.delegate.loadEntryN(request, callback);
    }

    @Override
    public EntryOResult readEntryO(EntryORequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryO(request);
    }

    /**
     * Takes EntryTRequest and yields EntryTResult, matching readEntryT despite the P in its name.
     */
    @Override
    public TaskHandle<EntryTResult> loadEntryP(EntryTRequest request,
            ImageLoader<EntryTRequest, EntryTResult> callback) {
        return this.delegate.loadEntryP(request, callback);
    }

    @Override
    public EntryQResult readEntryQ(EntryQRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryQ(request);
    }

    /**
     * Same UploadTask request and UploadProgress result as readEntryBp.
     */
    @Override
    public TaskHandle<UploadProgress> loadEntryR(UploadTask request,
            ImageLoader<UploadTask, UploadProgress> callback) {
        return this.delegate.loadEntryR(request, callback);
    }

    /**
     * Same LocalMessageDispatcher request and EntryDResult result as readEntryD.
     */
    @Override
    public TaskHandle<EntryDResult> loadEntryS(LocalMessageDispatcher request,
            ImageLoader<LocalMessageDispatcher, EntryDResult> callback) {
        return this.delegate.loadEntryS(request, callback);
    }

    @Override
    public EntryTResult readEntryT(EntryTRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryT(request);
    }

    @Override
    public TaskHandle<EntryBnResult> loadEntryU(EntryBnRequest request,
            ImageLoader<EntryBnRequest, EntryBnResult> callback) {
        return this.delegate.loadEntryU(request, callback);
    }

    @Override
    public TaskHandle<EntryAiResult> loadEntryV(EntryAiRequest request,
            ImageLoader<EntryAiRequest, EntryAiResult> callback) {
        return this.delegate.loadEntryV(request, callback);
    }

    /**
     * Declares only UploadError, not UploadResult. joinKeys below declares no exception at all, so
     * no checked exception can leave it through this wrapper.
     */
    @Override
    public String buildKey(String first, String second, long value) throws UploadError {
        return this.delegate.buildKey(first, second, value);
    }

    @Override
    public EntryWResult readEntryW(EntryWRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryW(request);
    }

    @Override
    public FileUtils readEntryX(EntryXRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryX(request);
    }

    @Override
    public EntryYResult readEntryY(EntryYRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryY(request);
    }

    @Override
    public EntryZResult readEntryZ(EntryZRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryZ(request);
    }

    @Override
    public EntryAaResult readEntryAa(EntryAaRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAa(request);
    }

    @Override
    public TaskHandle<EntryCbResult> loadEntryAb(EntryCbRequest request,
            ImageLoader<EntryCbRequest, EntryCbResult> callback) {
        return this.delegate.loadEntryAb(request, callback);
    }

    @Override
    public TaskHandle<EntryArResult> loadEntryAc(EntryArRequest request,
            ImageLoader<EntryArRequest, EntryArResult> callback) {
        return this.delegate.loadEntryAc(request, callback);
    }

    /**
     * loadEntryAd (StoragePaths) and loadEntryAk (EntryAmRequest) both deliver EntryKResult. Their
     * matching reads are readEntryK and readEntryAm.
     */
    @Override
    public TaskHandle<EntryKResult> loadEntryAd(StoragePaths request,
            ImageLoader<StoragePaths, EntryKResult> callback) {
        return this.delegate.loadEntryAd(request, callback);
    }

    @Override
    public EntryAeResult readEntryAe(EntryAeRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAe(request);
    }

    @Override
    public WriteEntryResult readEntryAf(WriteEntryRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAf(request);
    }

    @Override
    public EntryAgResult readEntryAg(EntryAgRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAg(request);
    }

    @Override
    public EntryAhResult readEntryAh(EntryAhRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAh(request);
    }

    /**
     * Declares only UploadError, so an UploadResult cannot surface here as a declared failure.
     */
    @Override
    public String readKeyText(KeyTextRequest request) throws UploadError {
        return this.delegate.readKeyText(request);
    }

    @Override
    public EntryAiResult readEntryAi(EntryAiRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAi(request);
    }

    @Override
    public TaskHandle<EntryBbResult> loadEntryAj(EntryBbRequest request,
            ImageLoader<EntryBbRequest, EntryBbResult> callback) {
        return this.delegate.loadEntryAj(request, callback);
    }

    @Override
    public TaskHandle<EntryKResult> loadEntryAk(EntryAmRequest request,
            ImageLoader<EntryAmRequest, EntryKResult> callback) {
        return this.delegate.loadEntryAk(request, callback);
    }

    @Override
    public TaskHandle<EntryBvResult> loadEntryAl(EntryBvRequest request,
            ImageLoader<EntryBvRequest, EntryBvResult> callback) {
        return this.delegate.loadEntryAl(request, callback);
    }

    @Override
    public String joinKeys(String first, String second) {
        return this.delegate.joinKeys(first, second);
    }

    @Override
    public EntryKResult readEntryAm(EntryAmRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAm(request);
    }

    @Override
    public EntryAnResult readEntryAn(EntryAnRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAn(request);
    }

    @Override
    public TaskHandle<EntryBaResult> loadEntryAo(EntryBaRequest request,
            ImageLoader<EntryBaRequest, EntryBaResult> callback) {
        return this.delegate.loadEntryAo(request, callback);
    }

    @Override
    public TaskHandle<EntryOResult> loadEntryAp(EntryORequest request,
            ImageLoader<EntryORequest, EntryOResult> callback) {
        return this.delegate.loadEntryAp(request, callback);
    }

    @Override
    public TaskHandle<EntryBkResult> loadEntryAq(EntryBkRequest request,
            ImageLoader<EntryBkRequest, EntryBkResult> callback) {
        return this.delegate.loadEntryAq(request, callback);
    }

    @Override
    public EntryArResult readEntryAr(EntryArRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAr(request);
    }

    @Override
    public EntryAsResult readEntryAs(EntryAsRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAs(request);
    }

    @Override
    public TaskHandle<EntryAeResult> loadEntryAt(EntryAeRequest request,
            ImageLoader<EntryAeRequest, EntryAeResult> callback) {
        return this.delegate.loadEntryAt(request, callback);
    }

    /**
     * EntryAxRequest yields StringUtils here and in readEntryAx.
     */
    @Override
    public TaskHandle<StringUtils> loadEntryAu(EntryAxRequest request,
            ImageLoader<EntryAxRequest, StringUtils> callback) {
        return this.delegate.loadEntryAu(request, callback);
    }

    @Override
    public TaskHandle<EntryBrResult> loadEntryAv(EntryBrRequest request,
            ImageLoader<EntryBrRequest, EntryBrResult> callback) {
        return this.delegate.loadEntryAv(request, callback);
    }

    @Override
    public EntryAwResult readEntryAw(EntryAwRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAw(request);
    }

    @Override
    public StringUtils readEntryAx(EntryAxRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAx(request);
    }

    @Override
    public EntryAyResult readEntryAy(EntryAyRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryAy(request);
    }

    @Override
    public EntryAzResult readEntryAz(ToastUtils request) throws UploadError, UploadResult {
        return this.delegate.readEntryAz(request);
    }

    @Override
    public EntryBaResult readEntryBa(EntryBaRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBa(request);
    }

    @Override
    public EntryBbResult readEntryBb(EntryBbRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBb(request);
    }

    @Override
    public TaskHandle<EntryBmResult> loadEntryBc(EntryBmRequest request,
            ImageLoader<EntryBmRequest, EntryBmResult> callback) {
        return this.delegate.loadEntryBc(request, callback);
    }

    /**
     * Returns nothing and declares no exception, so the caller gets no signal from here about
     * whether anything was cleared.
     */
    @Override
    public void clearEntry(StoreKey key) {
        this.delegate.clearEntry(key);
    }

    @Override
    public TaskHandle<EntryWResult> loadEntryBd(EntryWRequest request,
            ImageLoader<EntryWRequest, EntryWResult> callback) {
        return this.delegate.loadEntryBd(request, callback);
    }

    /**
     * EntryXRequest yields FileUtils here and in readEntryX.
     */
    @Override
    public TaskHandle<FileUtils> loadEntryBe(EntryXRequest request, ImageLoader<EntryXRequest, FileUtils> callback) {
        return this.delegate.loadEntryBe(request, callback);
    }

    @Override
    public TaskHandle<EntryQResult> loadEntryBf(EntryQRequest request,
            ImageLoader<EntryQRequest, EntryQResult> callback) {
        return this.delegate.loadEntryBf(request, callback);
    }

    /**
     * Any failure reaches the caller as UploadError or UploadResult from the delegate, never as a
     * false return added by this wrapper.
     */
    @Override
    public boolean hasEntry(String first, String second) throws UploadError, UploadResult {
        return this.delegate.hasEntry(first, second);
    }

    @Override
    public TaskHandle<EntryZResult> loadEntryBg(EntryZRequest request,
            ImageLoader<EntryZRequest, EntryZResult> callback) {
        return this.delegate.loadEntryBg(request, callback);
    }

    @Override
    public TaskHandle<WriteEntryResult> loadEntryBh(WriteEntryRequest request,
            ImageLoader<WriteEntryRequest, WriteEntryResult> callback) {
        return this.delegate.loadEntryBh(request, callback);
    }

    @Override
    public TaskHandle<EntryCResult> loadEntryBi(EntryCRequest request,
            ImageLoader<EntryCRequest, EntryCResult> callback) {
        return this.delegate.loadEntryBi(request, callback);
    }

    @Override
    public EntryBjResult readEntryBj(EntryBjRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBj(request);
    }

    @Override
    public EntryBkResult readEntryBk(EntryBkRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBk(request);
    }

    @Override
    public TaskHandle<EntryByResult> loadEntryBl(EntryByRequest request,
            ImageLoader<EntryByRequest, EntryByResult> callback) {
        return this.delegate.loadEntryBl(request, callback);
    }

    @Override
    public EntryBmResult readEntryBm(EntryBmRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBm(request);
    }

    @Override
    public EntryBnResult readEntryBn(EntryBnRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBn(request);
    }

    @Override
    public EntryBoResult readEntryBo(EntryBoRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBo(request);
    }

    @Override
    public UploadProgress readEntryBp(UploadTask request) throws UploadError, UploadResult {
        return this.delegate.readEntryBp(request);
    }

    @Override
    public EntryBqResult readEntryBq(EntryBqRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBq(request);
    }

    @Override
    public EntryBrResult readEntryBr(EntryBrRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBr(request);
    }

    @Override
    public TaskHandle<EntryAwResult> loadEntryBs(EntryAwRequest request,
            ImageLoader<EntryAwRequest, EntryAwResult> callback) {
        return this.delegate.loadEntryBs(request, callback);
    }

    /**
     * Declares IOException instead of UploadError and UploadResult. A write therefore fails with a
     * different exception type than readEntryAf and readEntryBu, even though all three take a
     * WriteEntryRequest.
     */
    @Override
    public void writeEntry(WriteEntryRequest request) throws IOException {
        this.delegate.writeEntry(request);
    }

    @Override
    public TaskHandle<EntryHResult> loadEntryBt(EntryHRequest request,
            ImageLoader<EntryHRequest, EntryHResult> callback) {
        return this.delegate.loadEntryBt(request, callback);
    }

    @Override
    public EntryBvResult readEntryBv(EntryBvRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBv(request);
    }

    @Override
    public WriteEntryResult readEntryBu(WriteEntryRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBu(request);
    }

    @Override
    public TaskHandle<EntryYResult> loadEntryBw(EntryYRequest request,
            ImageLoader<EntryYRequest, EntryYResult> callback) {
        return this.delegate.loadEntryBw(request, callback);
    }

    @Override
    public TaskHandle<EntryAaResult> loadEntryBx(EntryAaRequest request,
            ImageLoader<EntryAaRequest, EntryAaResult> callback) {
        return this.delegate.loadEntryBx(request, callback);
    }

    @Override
    public EntryByResult readEntryBy(EntryByRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryBy(request);
    }

    @Override
    public TaskHandle<EntryAhResult> loadEntryBz(EntryAhRequest request,
            ImageLoader<EntryAhRequest, EntryAhResult> callback) {
        return this.delegate.loadEntryBz(request, callback);
    }

    @Override
    public EntryCaResult readEntryCa(EntryCaRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryCa(request);
    }

    @Override
    public EntryCbResult readEntryCb(EntryCbRequest request) throws UploadError, UploadResult {
        return this.delegate.readEntryCb(request);
    }
}
