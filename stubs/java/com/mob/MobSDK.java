/*
 * Stand-in for Mob's MobSDK, the base of its one-click login, sign-in and push services, which
 * need Mob's servers: it does nothing.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
