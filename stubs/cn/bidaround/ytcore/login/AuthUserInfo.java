/*
 * Stand-in for the ytcore SDK's AuthUserInfo (cn.bidaround.ytcore), an outside sign-in service
 * that no registry serves: a signed-in user of one platform, made from its fields (openid, uid,
 * name, nickname, screen_name, nick, image, gender, sex, birthday, country, language, province,
 * response). A missing field reads as "".
 */
package cn.bidaround.ytcore.login;

import java.util.HashMap;
import java.util.Map;

public class AuthUserInfo {

    public static final String QQ = "qq";
    public static final String SINA = "sina";
    public static final String WECHAT = "wechat";
    public static final String TENCENT_WB = "tencentwb";

    private final String platform;
    private final Map<String, String> fields;

    public AuthUserInfo(String platform, Map<String, String> fields) {
        this.platform = platform;
        this.fields = new HashMap<>(fields);
    }

    private String get(String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    public boolean isQqPlatform() {
        return QQ.equals(platform);
    }

    public boolean isSinaPlatform() {
        return SINA.equals(platform);
    }

    public boolean isWechatPlatform() {
        return WECHAT.equals(platform);
    }

    public boolean isTencentWbPlatform() {
        return TENCENT_WB.equals(platform);
    }

    public String getQqUserInfoResponse() {
        return get("response");
    }

    public String getQqOpenid() {
        return get("openid");
    }

    public String getQqGender() {
        return get("gender");
    }

    public String getQqImageUrl() {
        return get("image");
    }

    public String getQqNickName() {
        return get("nickname");
    }

    public String getSinaUserInfoResponse() {
        return get("response");
    }

    public String getSinaUid() {
        return get("uid");
    }

    public String getSinaGender() {
        return get("gender");
    }

    public String getSinaName() {
        return get("name");
    }

    public String getSinaProfileImageUrl() {
        return get("image");
    }

    public String getSinaScreenname() {
        return get("screen_name");
    }

    public String getTencentUserInfoResponse() {
        return get("response");
    }

    public String getTencentWbOpenid() {
        return get("openid");
    }

    public String getTencentWbName() {
        return get("name");
    }

    public String getTencentWbNick() {
        return get("nick");
    }

    public String getTencentWbBirthday() {
        return get("birthday");
    }

    public String getTencentWbHead() {
        return get("image");
    }

    public String getTencentWbGender() {
        return get("gender");
    }

    public String getWeChatUserInfoResponse() {
        return get("response");
    }

    public String getWechatOpenId() {
        return get("openid");
    }

    public String getWechatCountry() {
        return get("country");
    }

    public String getWechatImageUrl() {
        return get("image");
    }

    public String getWechatLanguage() {
        return get("language");
    }

    public String getWechatNickName() {
        return get("nickname");
    }

    public String getWechatProvince() {
        return get("province");
    }

    public String getWechatSex() {
        return get("sex");
    }
}
