package app.location;

/**
 * Call init with a listener before start; destroy releases what init created.
 */
public interface LocationController {

    /**
     * 开始定位
     */
    void start();

    /**
     * 初始化
     *
     * @param listener 定位监听器
     */
    void init(LocationListener listener);

    /**
     * 停止定位
     */
    void stop();

    /**
     * 销毁
     */
    void destroy();
}
