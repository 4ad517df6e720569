// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: looks up the platforms this app names.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
