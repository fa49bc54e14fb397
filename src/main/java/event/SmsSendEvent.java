/*
 * Event pairing a success flag with a target class name, both stored as given.
 */
package event;

/**
 * 短信验证码发送结果, for the screen named by targetClassName.
 */
public class SmsSendEvent {
    public String targetClassName;
    public boolean success;

    public SmsSendEvent(String targetClassName, boolean success) {
        this.targetClassName = targetClassName;
        this.success = success;
    }
}
