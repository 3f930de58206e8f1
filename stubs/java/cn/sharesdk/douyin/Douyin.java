/* Stand-in for ShareSDK's Douyin platform (see cn.sharesdk.framework.ShareSDK): its name. */
package cn.sharesdk.douyin;

public final class Douyin {
    public static final String NAME = "Douyin";
}
