/*
 * Immutable result of a LoginInterface call, posted on EventBus from the worker thread; msg is the
 * response's message.
 */
package com.jaltanor.net.net.event;

/**
 * Posted when a login, a config load or a login refresh through LoginInterface has ended.
 */
public class AutoLoginEvent {
    private final boolean success;
    private final String msg;

    public AutoLoginEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
