/*
 * Lists the ways a set of users can be selected, each taking a RequestContext and returning a
 * ResultContext: by role, group or organisation and their combinations, by explicit or logged-in
 * user, by a source list with or without exclusions, by history, by variable and by interface.
 * Only the source, historic, variable and interface methods declare checked exceptions.
 */
package com.valvotor.wf.service;

import com.valvotor.wf.bean.RequestContext;
import com.valvotor.wf.bean.ResultContext;

public interface IUserPool {
	
	public ResultContext byRole(RequestContext requestContext);
	public ResultContext byRoleAndOrg(RequestContext requestContext);
	public ResultContext byRoleSite(RequestContext requestContext);
	
	public ResultContext byGroup(RequestContext requestContext);
	public ResultContext byGroupAndOrg(RequestContext requestContext);
	
	public ResultContext byOrg(RequestContext requestContext);
	
	public ResultContext byUserId(RequestContext requestContext);
	
	public ResultContext byLoginUser(RequestContext requestContext);
	
	public ResultContext bySource(RequestContext requestContext) throws Exception;

	public ResultContext bySourceExcept(RequestContext requestContext) throws Exception;
	
	public ResultContext byHistroicAssignee(RequestContext requestContext) throws Exception;
	
	public ResultContext byHistroicOrgAndRole(RequestContext requestContext) throws Exception;
	
	public ResultContext byHistroicOrgAndGroup(RequestContext requestContext) throws Exception;
	
	public ResultContext byVariable(RequestContext requestContext) throws Exception;
	
	public ResultContext byInterface(RequestContext requestContext) throws Exception;
	
}
