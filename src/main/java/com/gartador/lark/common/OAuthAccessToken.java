/*
 * Holds an OAuth2 token response whose field names match its JSON keys, and derives an absolute
 * expireTime from the relative expires_in the first time a non-zero value arrives. isExpired
 * treats the token as expired 20 minutes before that time.
 */
package com.gartador.lark.common;

import com.gartador.core.utils.DateUtils;

import java.util.Date;

/**
 * OAuth2认证信息
 */
public class OAuthAccessToken {
    private String access_token;
    private Date expireTime;
    private Integer expires_in;
    private String refresh_token;
    private String scope;
    private String token_type;

    public OAuthAccessToken() {
        // The setter ignores 0, so expires_in stays null and expireTime unset until a real value
        // arrives.
        setExpires_in(0);
    }

    public String getAccess_token() {
        return access_token;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public boolean isExpired() {
        // Needs expireTime to be set. Example: a token expiring at 10:30 counts as expired from
        // 10:10 on, because now plus 20 minutes is then after 10:30.
        Date now = DateUtils.addMinutes(new Date(), 20);
        return now.after(expireTime);
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpires_in(Integer expires_in) {
        // Null and 0 are ignored. expireTime is computed from the current clock only when none is
        // set and the value has changed, so an expireTime already stored is kept; for example,
        // 7200 sets it two hours from now.
        if (expires_in != null && expires_in != 0) {
            if (expireTime == null && !expires_in.equals(this.expires_in)) {
                expireTime = DateUtils.addSeconds(new Date(), expires_in);
            }
            this.expires_in = expires_in;
        }
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
