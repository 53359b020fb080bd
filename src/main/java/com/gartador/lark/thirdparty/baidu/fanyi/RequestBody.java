/*
 * Builds the signed parameter set for a translation request. The constructor sets the source
 * language to auto-detect and stores the target language and query text. It then takes the current
 * time as the salt and signs appid, query, salt and secret with an MD5 hex digest. The getters and
 * setters expose each field as it stands. The sign is computed only once, in the constructor, so
 * later setter calls do not change it.
 */
package com.gartador.lark.thirdparty.baidu.fanyi;

import com.gartador.core.utils.StringEncryptor;

import java.util.Random;

public class RequestBody {
    private static final Random random = new Random();

    private String salt;
    private String sign;
    private String from;
    private String to;
    private String appid;
    private String q;

    public RequestBody(String to, String q) {
        init(to, q);
    }

    private void init(String to, String q) {
        this.from = "auto";
        this.to = to;
        this.q = q;
        this.appid = "YOUR_BAIDU_FANYI_APP_ID";
        // The salt is the millisecond clock written as decimal text, so two bodies built in the
        // same millisecond share a salt.
        this.salt = String.valueOf(System.currentTimeMillis());
        // The parts are joined in the order appid, q, salt, secret with no separators; for example
        // appid "A", q "hi" and salt "1700" give "Ahi1700" followed by the secret.
        String waitForCrypt = appid + q + salt + "YOUR_BAIDU_FANYI_SECRET_KEY";
        this.sign = StringEncryptor.md5Hex(waitForCrypt);
    }

    public String getAppid() {
        return appid;
    }

    public String getFrom() {
        return from;
    }

    public String getQ() {
        return q;
    }

    public String getSalt() {
        return salt;
    }

    public String getSign() {
        return sign;
    }

    public String getTo() {
        return to;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTo(String to) {
        this.to = to;
    }

}
