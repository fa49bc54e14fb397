package app.location;

import com.belvinex.jiaoyou.model.LocationModel;

/**
 * LocationPresenter sends the first two callbacks itself; the controller sends received and failed
 * results.
 */
public interface LocationListener {

    /**
     * GPS和网络定位均未开启
     */
    void onGpsDisabled();

    /**
     * 权限不足
     */
    void onPermissionDenied();

    /**
     * 成功接收定位消息
     *
     * @param locationModel 定位信息
     */
    void onLocationReceived(LocationModel locationModel);

    /**
     * 定位失败
     *
     * @param msg 失败的原因
     */
    void onLocationFailed(String msg);
}
