/*
 * Stand-in for Mob's ShareSDK, sign-in with WeChat, Douyin and Weibo, which needs those apps and
 * their servers. It is plain: each platform signs in the user given by the setting
 * "sharesdk.user" (a nickname, by default 微信用户 / 抖音用户 / 微博用户), whose open id is the
 * platform's name and that nickname.
 */
package cn.sharesdk.framework;

import android.app.Activity;

public final class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
