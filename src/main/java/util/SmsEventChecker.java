/*
 * A null event counts as a failed send. Otherwise the event's success flag decides.
 */
package util;

import event.SmsSendEvent;

/**
 * Reads the result of an SMS code send.
 */
public class SmsEventChecker {

    public static boolean isSendSuccess(SmsSendEvent event) {
        return event != null && event.success;
    }
}
