package com.ec.union.ecu.spg.model;

/** Stand-in for the ECUnion SDK's signed-in user. */
public class UserInfo {
    private final String userId, userName;

    public UserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userName=" + userName + "}";
    }
}
