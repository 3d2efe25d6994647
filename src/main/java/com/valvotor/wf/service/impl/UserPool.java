/*
 * Resolves workflow participant rules into lists of people. Each by* method reads positional
 * string parameters (param1, param2, ...) from a RequestContext and asks the authorization
 * manager, the security facade or the MVC user service for matching SecureUser records. It then
 * converts them with covertToParticipants into deduplicated "person" Participants, stored under
 * the "result" key of a ResultContext marked successful. The byRoleAndOrg and byGroupAndOrg
 * overloads that take plain strings hold the query-type decoding and can be called directly. The
 * class is abstract and leaves the historic, variable and interface rules of IUserPool to
 * subclasses, which can also reach the Spring ApplicationContext kept in appContext.
 */
package com.valvotor.wf.service.impl;

import com.google.common.collect.Lists;
import com.valvotor.itc.SecurityBeanHelper;
import com.valvotor.itc.chita.bean.Participant;
import com.valvotor.itc.chita.exception.BusinessException;
import com.valvotor.itc.chita.webservice.IBusinessFacade;
import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.itc.facade.sec.ISecurityFacade;
import com.valvotor.itc.manager.sec.IAuthorizationManager;
import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.mvc.bean.userinfo.UserInfoScope;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.wf.bean.RequestContext;
import com.valvotor.wf.bean.ResultContext;
import com.valvotor.wf.service.IUserPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public abstract class UserPool implements IUserPool,ApplicationContextAware{
	
	@Autowired
	public ItcMvcService itcMvcService;
	
	@Autowired
	public ISecurityFacade securityFacade;
	
	@Autowired
	public IBusinessFacade businessFacade;
	
	/**
	 * Not injected by Spring: the constructor takes it from the SecurityBeanHelper singleton, so
	 * it is already set while the autowired fields are still unfilled.
	 */
	public IAuthorizationManager am;
	
	public Logger log;  
	
	public ApplicationContext appContext;
	
	public UserPool(){
		this.am = SecurityBeanHelper.getInstance().getBean(IAuthorizationManager.class);
		this.log = Logger.getLogger(UserPool.class);
	}
	
	/**
	 * Keeps the first user seen for each id and the input order, so users [A, B, A] yield
	 * participants A and B. A null list yields an empty list rather than null.
	 */
	protected List<Participant> covertToParticipants(List<SecureUser> secureUsers){
		if(secureUsers != null){
			Map<String,Participant> participantMap = new HashMap<String,Participant>();
			List<Participant> participants = Lists.newArrayList();
			for(SecureUser secureUser:secureUsers){
				if(participantMap.get(secureUser.getId()) == null){
					Participant participant = new Participant();
					participant.setTypeCode("person");
					participant.setId(secureUser.getId());
					participant.setName(secureUser.getName());
					participants.add(participant);
					participantMap.put(secureUser.getId(), participant);
				}
			}
			return participants;
		}
		return Lists.newArrayList();
	}
	
	/**
	 * Takes user ids from every parameter whose key starts with "param", each value possibly a
	 * comma-separated list. Ids the authorization manager cannot find are skipped, and repeats
	 * across parameters are removed by covertToParticipants. The result order follows the key
	 * order of the parameter map.
	 */
	public ResultContext byUserId(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		List<SecureUser> list = new ArrayList<SecureUser>();
		for(String key : requestContext.getParameters().keySet()){
			if(key.startsWith("param")){
				String userId = (String)requestContext.getParameter(key);
				if(StringUtils.isNotBlank(userId)){			
					// Ids are not trimmed, so "a, b" looks up "a" and " b".
					String[] userIds = userId.split(",");
					for(String id:userIds){
						SecureUser user = am.retriveUserById(id, null);
						if(user != null){
							list.add(user);
						}
					}
				}
			}
		}
		rlt.addResult("result", this.covertToParticipants(list));
		rlt.setSuccess(true);
		return rlt;
	}
	/**
	 * param1: roleId
	 * param2: orgId
	 * param3: Normal/Super/Normal+OnlyOneOrg/Super+OnlyOneOrg
	 */
	public ResultContext byRoleAndOrg(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		
		String roleId = (String)requestContext.getParameter("param1");
		String orgId = (String)requestContext.getParameter("param2");
		String queryType = (String)requestContext.getParameter("param3");
		
		List<SecureUser> list = this.byRoleAndOrg(roleId, orgId, queryType);
		rlt.addResult("result", this.covertToParticipants(list));
		rlt.setSuccess(true);
		return rlt;
	}
	
	/**
	 * Null, empty or exactly "N" gives type "", and anything else gives its first character as the
	 * type. A second character "O" selects the one-org facade call. For example, "SO" gives type
	 * "S" and the one-org query, while "S" gives type "S" and the plain query.
	 */
	public List<SecureUser> byRoleAndOrg(String roleId,String orgId,String queryType){
		String type =StringUtils.isEmpty(queryType) || "N".equals(queryType)?"":queryType.substring(0, 1);	
		Boolean isOnlyOneOrg = StringUtils.isNotBlank(queryType) && queryType.length()>1 && "O".equals(queryType.substring(1, 2));
		
		return isOnlyOneOrg ? securityFacade.retriveActiveUsersInOneOrgWithSpecificRole(roleId, orgId,type)
		:securityFacade.retriveActiveUsersWithSpecificRole(roleId, orgId,type);
	}
	
	/**
	 * param1: groupId
	 * param2: orgId
	 * param3: Normal/Super/Normal+OnlyOneOrg/Super+OnlyOneOrg
	 */
	public ResultContext byGroupAndOrg(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		String groupId = (String) requestContext.getParameter("param1");
		String orgId = (String) requestContext.getParameter("param2");
		String queryType = (String)requestContext.getParameter("param3");
        List<SecureUser> userlists = this.byGroupAndOrg(groupId, orgId, queryType);
        rlt.addResult("result", this.covertToParticipants(userlists));
        rlt.setSuccess(true);
		return rlt;
	}
	
	/**
	 * Decodes queryType the same way as byRoleAndOrg, but for group queries; for example, "NO"
	 * gives type "N" with the one-org group query.
	 */
	public List<SecureUser> byGroupAndOrg(String groupId,String orgId,String queryType){
		String type =StringUtils.isEmpty(queryType) || "N".equals(queryType)?"":queryType.substring(0, 1);	
		Boolean isOnlyOneOrg = StringUtils.isNotBlank(queryType) && queryType.length()>1 && "O".equals(queryType.substring(1, 2));
		
		return isOnlyOneOrg ? securityFacade.retriveActiveUsersInOneOrgWithSpecificGroup(groupId, orgId,type)
		:securityFacade.retriveActiveUsersWithSpecificGroup(groupId, orgId,type);
	}
	
	
	public ResultContext byRole(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		String roleId = (String)requestContext.getParameter("param1");
		// The role id is logged before the lookup and the size of the returned list after it.
		log.info("select byRole "+roleId);
		List<SecureUser> us = am.retriveUsersWithSpecificRole(roleId,null,true,true);
		log.info("select byRole "+us.size());
		rlt.addResult("result", this.covertToParticipants(us));
		rlt.setSuccess(true);
		return rlt;
	}
	public ResultContext byRoleSite(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		String roleId = (String)requestContext.getParameter("param1");
		log.info("select byRoleSite:"+roleId);
		// The site comes from the logged-in user's scope data, not from the request, so the same
		// role id can give different users for different callers.
		String siteId=itcMvcService.getUserInfoScopeDatas().getSiteId();
		List<SecureUser> us = am.retriveUsersWithSpecificRoleAndSite(roleId,siteId);
		log.info("select byRoleSite count: "+us.size());
		rlt.addResult("result", this.covertToParticipants(us));
		rlt.setSuccess(true);
		return rlt;
	}
	public ResultContext byOrg(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		String orgId = (String)requestContext.getParameter("param1");
		List<SecureUser> us = am.retriveActiveUsersOfGivenOrg(orgId,true);
		rlt.addResult("result", this.covertToParticipants(us));
		rlt.setSuccess(true);
		return rlt;
	}
	public ResultContext byGroup(RequestContext requestContext) {
		ResultContext rlt = new ResultContext();
		String groupId = (String)requestContext.getParameter("param1");	
		List<SecureUser> us = am.retriveUsersWithSpecificGroup(groupId, null, true, true);
		rlt.addResult("result", this.covertToParticipants(us));
		rlt.setSuccess(true);
		return rlt;
	}
	/**
	 * Ignores the request and builds the single participant from the current user's scope data
	 * without a directory lookup, so only id and name are set.
	 */
	public ResultContext byLoginUser(RequestContext requestContext){
		ResultContext rlt = new ResultContext();
		List<SecureUser> users = Lists.newArrayList();
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		SecureUser secureUser = new SecureUser();
		secureUser.setName(userInfoScope.getUserName());
		secureUser.setId(userInfoScope.getUserId());
		users.add(secureUser);
		rlt.addResult("result", this.covertToParticipants(users));
		rlt.setSuccess(true);
		return rlt;
	}
	/**
	 * param1 must be a non-empty comma-separated id list, otherwise a BusinessException is thrown.
	 * Each id is kept exactly as given, and only its display name is read through itcMvcService.
	 */
	public ResultContext bySource(RequestContext requestContext) throws Exception {
		ResultContext rlt = new ResultContext();
		String userIds = (String)requestContext.getParameter("param1");
		if(StringUtils.isEmpty(userIds)){
			throw new BusinessException("参与人列表不能为空！");
		}
		List<SecureUser> secureUsers = Lists.newArrayList();
		String[] ids = userIds.split(",");
		for(int i=0;i<ids.length;i++){
			UserInfo user = itcMvcService.getUserInfoById(ids[i]);
			SecureUser secureUser = new SecureUser();
			secureUser.setId(ids[i]);
			secureUser.setName(user.getUserName());
			secureUsers.add(secureUser);
		}
		rlt.addResult("result", this.covertToParticipants(secureUsers));
		rlt.setSuccess(true);
		return rlt;
	}
	/**
	 * param1 holds the candidate ids, and param2 through param11 hold comma-separated ids to leave
	 * out; for example, param1 "a,b,c" with param2 "b" yields a and c. Names are read the same way
	 * as in bySource.
	 */
	public ResultContext bySourceExcept(RequestContext requestContext) throws Exception {
		ResultContext rlt = new ResultContext();
		String userIds = (String)requestContext.getParameter("param1");
		// 此处填写根据需要需要排除的一类用户，可能是前面节点的参与人，可能是其他，视用户聚会源（目标集合）而定。过多的话可以归根到上面的byLoginUser/byOrg等等处理
		List<String> exceptUserIds = new ArrayList<String>(0);
		// The bound of 12 is exclusive, so exactly ten exclusion parameters (param2 to param11)
		// are read, and absent ones are skipped. Values that are not strings are turned into
		// strings with String.valueOf before splitting.
		for(int i=2;i<12;i++){
			Object obj = requestContext.getParameter("param"+String.valueOf(i));
			if(obj!=null){
				String tmpUserStr = String.valueOf(obj);
				for(int j=0;j<tmpUserStr.split(",").length;j++){
					exceptUserIds.add(tmpUserStr.split(",")[j]);
				}
			}
		}
		List<SecureUser> secureUsers = Lists.newArrayList();
		String[] ids = userIds.split(",");
		for(int i=0;i<ids.length;i++){
			// Matching is by exact string, so an excluded " b" with a leading space does not
			// remove "b".
			if(!exceptUserIds.contains(ids[i])){
				UserInfo user = itcMvcService.getUserInfoById(ids[i]);
				SecureUser secureUser = new SecureUser();
				secureUser.setId(ids[i]);
				secureUser.setName(user.getUserName());
				secureUsers.add(secureUser);
			}
		}
		rlt.addResult("result", this.covertToParticipants(secureUsers));
		rlt.setSuccess(true);
		return rlt;
	}
	/**
	 * Spring calls this because the class implements ApplicationContextAware, and the context is
	 * kept in the public appContext field.
	 */
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.appContext = applicationContext;
	}
}
