package com.valvotor.mvc.bean.userinfo;

/**
 * Adds the user's site id to UserInfo; ItcMvcService maps query rows into it.
 */
public class UserInfoScope extends UserInfo {
    String siteId;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
