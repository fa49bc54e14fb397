package event;

/**
 * 用户信息变化 (e.g. a phone was bound)
 */
public class UsersInfoChangeEvent {
}
