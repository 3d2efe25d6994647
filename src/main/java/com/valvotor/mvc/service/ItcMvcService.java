/*
 * Keeps the signed-in user id per thread and loads users from sec_user. setCurrentUserId must run
 * on the same thread before getUserInfoScopeDatas, which reads that id back and loads the matching
 * row.
 */
package com.valvotor.mvc.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.mvc.bean.userinfo.UserInfoScope;

@Service
public class ItcMvcService {
    /**
     * Static and thread-local: each thread sees only the id it set itself, whichever instance it
     * calls.
     */
    private static final ThreadLocal<String> currentUserId = new ThreadLocal<String>();

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public void setCurrentUserId(String userId) {
        currentUserId.set(userId);
    }

    public UserInfo getUserInfoById(String userId) {
        // Rows map to UserInfoScope so site_id is kept, and the cast in getUserInfoScopeDatas
        // relies on that; no row gives null and more than one throws.
        return DataAccessUtils.singleResult(jdbcTemplate.query("select user_id, name as user_name, site_id from sec_user where user_id = ?",
                new BeanPropertyRowMapper<UserInfoScope>(UserInfoScope.class), userId));
    }

    public UserInfoScope getUserInfoScopeDatas() {
        // With no id set on this thread the query binds null, which matches no row, so the result
        // is null.
        return (UserInfoScope) getUserInfoById(currentUserId.get());
    }
}
