package event;

/**
 * 第三方账号绑定变化
 */
public class BindAccountChangeEvent {
}
