/*
 * Holds a user's id and name; the fields are package-private, so same-package subclasses such as
 * UserInfoScope reach them directly.
 */
package com.valvotor.mvc.bean.userinfo;

public class UserInfo {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
