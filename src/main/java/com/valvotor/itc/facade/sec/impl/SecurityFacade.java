/*
 * Turns the four facade lookups into AuthorizationManager calls that always ask for active users
 * only, differing in role versus group and in whether sub-organisations are included. Each call
 * first resolves the organisation through getOrgId, where type "S" swaps the given org for its
 * parent and any other type, null included, keeps it unchanged.
 */
package com.valvotor.itc.facade.sec.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.itc.facade.sec.ISecurityFacade;
import com.valvotor.itc.manager.sec.IAuthorizationManager;

@Service
public class SecurityFacade implements ISecurityFacade {

	@Autowired
	private IAuthorizationManager authorizationManager;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<SecureUser> retriveActiveUsersWithSpecificRole(String roleId, String orgId, String type) {
		// Both flags true: active users only, in the org and every org below it.
		return authorizationManager.retriveUsersWithSpecificRole(roleId, getOrgId(orgId, type), true, true);
	}

	public List<SecureUser> retriveActiveUsersInOneOrgWithSpecificRole(String roleId, String orgId, String type) {
		// withSubOrgs false: only users whose own org is the resolved one.
		return authorizationManager.retriveUsersWithSpecificRole(roleId, getOrgId(orgId, type), true, false);
	}

	public List<SecureUser> retriveActiveUsersWithSpecificGroup(String groupId, String orgId, String type) {
		return authorizationManager.retriveUsersWithSpecificGroup(groupId, getOrgId(orgId, type), true, true);
	}

	public List<SecureUser> retriveActiveUsersInOneOrgWithSpecificGroup(String groupId, String orgId, String type) {
		return authorizationManager.retriveUsersWithSpecificGroup(groupId, getOrgId(orgId, type), true, false);
	}

	// S：上级组织
	private String getOrgId(String orgId, String type) {
		// The parent comes from sec_organization; a root org yields '' through coalesce rather
		// than null, so the org filter still applies, and an org id with no row makes
		// queryForObject throw because no row comes back.
		return "S".equals(type) ? jdbcTemplate.queryForObject("select coalesce(parent_id, '') from sec_organization where org_id = ?", String.class, orgId) : orgId;
	}
}
