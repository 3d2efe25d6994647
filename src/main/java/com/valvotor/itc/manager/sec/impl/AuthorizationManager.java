/*
 * Answers every user lookup with one SQL query over sec_user, built in retriveUsers from a join or
 * where fragment, an optional active filter and an optional organisation list. The org filter is
 * appended starting with "and", so each caller's condition must already contain a where clause
 * whenever an orgId is passed; every fragment here starts with a space for the same joining
 * reason.
 */
package com.valvotor.itc.manager.sec.impl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.google.common.collect.Lists;
import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.itc.manager.sec.IAuthorizationManager;

@Service
public class AuthorizationManager implements IAuthorizationManager {
	/**
	 * ROLE and GROUP each end in a where clause, so ACTIVE and the org filter can follow with
	 * "and".
	 */
	private static final String ROLE = " join sec_user_role r on r.user_id = u.user_id where r.role_id = ?";
	private static final String GROUP = " join sec_user_group g on g.user_id = u.user_id where g.group_id = ?";
	private static final String ACTIVE = " and u.active";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public SecureUser retriveUserById(String userId, String siteId) {
		// A null siteId skips the site condition, and only userId is bound.
		List<SecureUser> users = siteId == null ? retriveUsers(" where u.user_id = ?", null, false, userId)
				: retriveUsers(" where u.user_id = ? and u.site_id = ?", null, false, userId, siteId);
		// singleResult gives null when no row matches and throws when more than one row comes
		// back.
		return DataAccessUtils.singleResult(users);
	}

	public List<SecureUser> retriveUsersWithSpecificRole(String roleId, String orgId, boolean activeOnly, boolean withSubOrgs) {
		return retriveUsers(activeOnly ? ROLE + ACTIVE : ROLE, orgId, withSubOrgs, roleId);
	}

	public List<SecureUser> retriveUsersWithSpecificGroup(String groupId, String orgId, boolean activeOnly, boolean withSubOrgs) {
		return retriveUsers(activeOnly ? GROUP + ACTIVE : GROUP, orgId, withSubOrgs, groupId);
	}

	public List<SecureUser> retriveUsersWithSpecificRoleAndSite(String roleId, String siteId) {
		return retriveUsers(ROLE + ACTIVE + " and u.site_id = ?", null, false, roleId, siteId);
	}

	public List<SecureUser> retriveActiveUsersOfGivenOrg(String orgId, boolean withSubOrgs) {
		// No args here: the org filter supplies every bound value, and a null orgId returns all
		// active users.
		return retriveUsers(" where u.active", orgId, withSubOrgs);
	}

	/**
	 * args bind the placeholders of condition in order, so the org ids must be appended after
	 * them.
	 */
	private List<SecureUser> retriveUsers(String condition, String orgId, boolean withSubOrgs, Object... args) {
		List<Object> params = Lists.newArrayList(args);
		if (orgId != null) {
			List<String> orgIds = Lists.newArrayList(orgId);
			// Breadth-first walk: orgIds grows while the loop reads it, so each newly found child
			// is itself queried in turn. For HQ with child SALES, HQ adds SALES, then SALES adds
			// its own children, and the loop ends when no unread index remains; with withSubOrgs
			// false it never runs.
			for (int i = 0; withSubOrgs && i < orgIds.size(); i++) {
				orgIds.addAll(jdbcTemplate.queryForList("select org_id from sec_organization where parent_id = ?", String.class, orgIds.get(i)));
			}
			// repeat yields one placeholder per org id, for example three orgs give "?,?,?".
			condition += " and u.org_id in (" + StringUtils.repeat("?", ",", orgIds.size()) + ")";
			params.addAll(orgIds);
		}
		// distinct keeps one row per id and name even when the join matches several rows; user_id
		// is aliased to id so it maps onto SecureUser, and results sort by id.
		return jdbcTemplate.query("select distinct u.user_id as id, u.name from sec_user u" + condition + " order by id",
				new BeanPropertyRowMapper<SecureUser>(SecureUser.class), params.toArray());
	}
}
