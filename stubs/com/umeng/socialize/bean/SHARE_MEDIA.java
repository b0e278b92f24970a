/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), an outside service that no registry
 * serves: the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, ALIPAY
}
