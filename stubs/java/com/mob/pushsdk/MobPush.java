/*
 * Stand-in for Mob's push service MobPush (com.mob.pushsdk, not on Central, a remote service): there
 * is no push server here, so it does nothing and no receiver is ever called.
 */
package com.mob.pushsdk;

public class MobPush {
    public static void getAlias() {
    }

    public static void setAlias(String alias) {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
    }
}
