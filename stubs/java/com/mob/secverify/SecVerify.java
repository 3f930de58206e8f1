/*
 * Stand-in for Mob's SecVerify, one-click login through the phone's carrier. This machine has no
 * carrier, so the pre-verification always reports failure, as the real one does without a SIM.
 */
package com.mob.secverify;

import java.util.function.Consumer;

public final class SecVerify {

    /** The callbacks the caller sets on the builder it is handed. */
    public static final class PreVerifyCallbacks {
        Consumer<Object> complete;
        Consumer<Throwable> failure;

        public void onComplete(Consumer<Object> complete) {
            this.complete = complete;
        }

        public void onFailure(Consumer<Throwable> failure) {
            this.failure = failure;
        }
    }

    public static void preVerify(Consumer<PreVerifyCallbacks> setup) {
        PreVerifyCallbacks callbacks = new PreVerifyCallbacks();
        setup.accept(callbacks);
        if (callbacks.failure != null) callbacks.failure.accept(new IllegalStateException("无SIM卡，无法一键登录"));
    }
}
