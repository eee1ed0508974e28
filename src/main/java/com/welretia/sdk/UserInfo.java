/*
 * Immutable holder for a user id; toString gives for example UserInfo{userId=42}, which
 * MainActivity logs.
 */
package com.welretia.sdk;

/**
 * 渠道登录成功后的用户信息
 */
public class UserInfo {

    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + "}";
    }
}
