/*
 * Stand-in for EaseIMKit's EaseEvent: a change notice posted on the LiveData bus.
 */
package com.hyphenate.easeui.model;

public class EaseEvent {

    public enum TYPE { GROUP }

    public final String message;
    public final TYPE type;

    private EaseEvent(String message, TYPE type) {
        this.message = message;
        this.type = type;
    }

    public static EaseEvent create(String message, TYPE type) {
        return new EaseEvent(message, type);
    }
}
