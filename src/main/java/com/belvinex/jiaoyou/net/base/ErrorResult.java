/*
 * Holds the status code and the message of a failed request.
 */
package com.belvinex.jiaoyou.net.base;

/**
 * A failed request: the envelope's code and msg when the server refuses, or -1 with the network
 * error text when the call itself fails.
 */
public class ErrorResult {
    public int code;
    public String msg;

    /**
     * Leaves code at 0 and msg null, for callers that fill the public fields themselves.
     */
    public ErrorResult() {
    }

    public ErrorResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
