/*
 * Declares the user queries that the facade and workflow code build on. orgId narrows results to
 * one organisation, withSubOrgs extends that to its descendants, activeOnly drops inactive users,
 * and siteId restricts to one site.
 */
package com.valvotor.itc.manager.sec;

import java.util.List;

import com.valvotor.itc.dto.sec.SecureUser;

public interface IAuthorizationManager {

	public SecureUser retriveUserById(String userId, String siteId);

	public List<SecureUser> retriveUsersWithSpecificRole(String roleId, String orgId, boolean activeOnly, boolean withSubOrgs);

	public List<SecureUser> retriveUsersWithSpecificGroup(String groupId, String orgId, boolean activeOnly, boolean withSubOrgs);

	public List<SecureUser> retriveUsersWithSpecificRoleAndSite(String roleId, String siteId);

	public List<SecureUser> retriveActiveUsersOfGivenOrg(String orgId, boolean withSubOrgs);

}
