/*
 * Declares lookups of active users by role or by group for an organisation. In SecurityFacade the
 * InOneOrg variants leave out sub-organisations, and type chooses whether the given organisation
 * or its parent is used.
 */
package com.valvotor.itc.facade.sec;

import java.util.List;

import com.valvotor.itc.dto.sec.SecureUser;

public interface ISecurityFacade {

	public List<SecureUser> retriveActiveUsersWithSpecificRole(String roleId, String orgId, String type);

	public List<SecureUser> retriveActiveUsersInOneOrgWithSpecificRole(String roleId, String orgId, String type);

	public List<SecureUser> retriveActiveUsersWithSpecificGroup(String groupId, String orgId, String type);

	public List<SecureUser> retriveActiveUsersInOneOrgWithSpecificGroup(String groupId, String orgId, String type);

}
