/*
 * Holds the signed-in user's profile as plain fields with getters and setters, with no checks on
 * the values.
 */
package com.gartador.lark.common;

/**
 * The signed-in user's profile, kept by UserSession (as JSON in the preferences) and sent by the server.
 * userType: 0 = own account, 2 = QQ; sex: 1 = male.
 */
public class User {

    private String username;
    private String nickname;
    private String headImage;
    /**
     * Stored as a byte, so only the small codes listed above fit.
     */
    private byte userType;
    private byte sex;
    private String signature;

    /**
     * An empty constructor, so the object can be built blank and then filled through the setters.
     */
    public User() {
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public byte getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUsername() {
        return username;
    }

    public byte getUserType() {
        return userType;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
    }

}
