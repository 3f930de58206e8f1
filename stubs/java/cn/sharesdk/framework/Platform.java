/* Stand-in for ShareSDK's platform (see ShareSDK): showUser answers the platform's user. */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private boolean authorized;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and hands the user's fields to the listener, in the platform's own names. */
    public void showUser(String account) {
        String nickname = System.getProperty("sharesdk.user",
                name.equals("Wechat") ? "微信用户" : name.equals("Douyin") ? "抖音用户" : "微博用户");
        String openId = name + "-" + nickname;
        HashMap<String, Object> user = new HashMap<>();
        authorized = true;
        if (name.equals("Wechat")) {
            user.put("openid", openId);
            user.put("nickname", nickname);
            user.put("headimgurl", "");
            user.put("sex", 0);
        } else {
            HashMap<String, Object> data = name.equals("Douyin") ? new HashMap<>() : user;
            data.put("open_id", openId);
            data.put("nickname", nickname);
            data.put("avatar", "");
            data.put("avatar_larger", "");
            data.put("gender", 0);
            if (data != user) user.put("data", data);
        }
        // In this stub the listener runs at once, on the caller's thread, before showUser returns;
        // ShareSDK calls it later, from a thread of its own.
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, user);
    }
}
