/*
 * Runs UserPool selection rules against a directory loaded by a SQL script and prints each result.
 * loadContext builds the Spring context and runs the script, signIn records the caller's id for
 * ItcMvcService and builds a pool with its dependencies injected, request packs positional
 * arguments as param1, param2 and so on, and participants formats the "result" list as "id name"
 * pairs. UserPoolTest reuses these helpers.
 */
package com.valvotor.wf.example;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.valvotor.itc.chita.bean.Participant;
import com.valvotor.mvc.bean.WFBean;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.wf.bean.RequestContext;
import com.valvotor.wf.bean.ResultContext;
import com.valvotor.wf.service.impl.UserPool;

public class UserPoolExample {

	/**
	 * Overrides the rules that need history, process variables or an external interface, so
	 * calling them throws UnsupportedOperationException instead of reaching the workflow engine.
	 */
	public static class CallerUserPool extends UserPool {
		public ResultContext byHistroicAssignee(RequestContext requestContext) {
			throw new UnsupportedOperationException("the workflow engine is not here");
		}

		public ResultContext byHistroicOrgAndRole(RequestContext requestContext) {
			throw new UnsupportedOperationException("the workflow engine is not here");
		}

		public ResultContext byHistroicOrgAndGroup(RequestContext requestContext) {
			throw new UnsupportedOperationException("the workflow engine is not here");
		}

		public ResultContext byVariable(RequestContext requestContext) {
			throw new UnsupportedOperationException("the workflow engine is not here");
		}

		public ResultContext byInterface(RequestContext requestContext) {
			throw new UnsupportedOperationException("the workflow engine is not here");
		}
	}

	public static ClassPathXmlApplicationContext loadContext() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		// The script must run before any pool call, because every lookup reads the directory data
		// it provides.
		context.getBean(JdbcTemplate.class).execute("runscript from 'classpath:/directory.sql'");
		return context;
	}

	public static UserPool signIn(ClassPathXmlApplicationContext context, String userId) {
		// The id goes into a ThreadLocal, so the pool must be used on this same thread for rules
		// that follow the signed-in user to see it.
		context.getBean(ItcMvcService.class).setCurrentUserId(userId);
		// createBean instantiates and autowires the subclass, so its inherited dependencies are
		// injected even though it is not declared as a bean.
		return context.getAutowireCapableBeanFactory().createBean(CallerUserPool.class);
	}

	public static RequestContext request(String... params) {
		RequestContext requestContext = new RequestContext();
		for (int i = 0; i < params.length; i++) {
			// Keys are 1-based: the first argument becomes param1.
			requestContext.getParameters().put("param" + (i + 1), params[i]);
		}
		return requestContext;
	}

	@SuppressWarnings("unchecked")
	public static String participants(ResultContext result) {
		List<String> names = new ArrayList<String>();
		// Expects the pool to put a List of Participant under "result"; a missing key makes the
		// loop throw NullPointerException.
		for (Participant participant : (List<Participant>) result.getResult("result")) {
			names.add(participant.getId() + " " + participant.getName());
		}
		return String.join(", ", names);
	}

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = loadContext();
		UserPool pool = signIn(context, "u2");

		WFBean wfBean = new WFBean("expense", "E-1001", "BX-2026-001", "差旅报销", "/expense/E-1001");
		// Codes 1 and 3 are set; per WFBeanTest, 1 prints as agent.
		wfBean.setCurrentTaskStatus("1,3");
		wfBean.setRelatedDataMap("amount", 1200);
		System.out.println(wfBean.getBusinessNo() + " task status: " + wfBean.getCurrentTaskStatus() + ", related data: " + wfBean.getRelatedData());

		// Each param holds comma-separated ids; per UserPoolTest, an id repeated across params
		// appears once and unknown ids such as x9 are dropped.
		System.out.println("byUserId u3,u1 / u1,x9: " + participants(pool.byUserId(request("u3,u1", "u1,x9"))));
		System.out.println("byRole MANAGER: " + participants(pool.byRole(request("MANAGER"))));
		System.out.println("byRoleAndOrg MANAGER HQ N: " + participants(pool.byRoleAndOrg(request("MANAGER", "HQ", "N"))));
		// In UserPoolTest these arguments give the same users as HQ with its sub-orgs, so type S
		// moves from SALES to its parent.
		System.out.println("byRoleAndOrg MANAGER SALES S: " + participants(pool.byRoleAndOrg(request("MANAGER", "SALES", "S"))));
		// NO keeps HQ but leaves out its sub-organisations; UserPoolTest expects only u1 here.
		System.out.println("byRoleAndOrg MANAGER HQ NO: " + participants(pool.byRoleAndOrg(request("MANAGER", "HQ", "NO"))));
		System.out.println("byRoleSite MANAGER (site of u2): " + participants(pool.byRoleSite(request("MANAGER"))));
		System.out.println("byGroup AUDIT: " + participants(pool.byGroup(request("AUDIT"))));
		System.out.println("byGroupAndOrg AUDIT SALES N: " + participants(pool.byGroupAndOrg(request("AUDIT", "SALES", "N"))));
		System.out.println("byOrg SALES: " + participants(pool.byOrg(request("SALES"))));
		System.out.println("byLoginUser: " + participants(pool.byLoginUser(request())));
		System.out.println("bySource u4,u1: " + participants(pool.bySource(request("u4,u1"))));
		// The first param is the source list, and ids in param2 and later are removed, leaving u1
		// and u3 per UserPoolTest.
		System.out.println("bySourceExcept u1,u2,u3,u4 except u2 / u4: " + participants(pool.bySourceExcept(request("u1,u2,u3,u4", "u2", "u4"))));
		context.close();
	}
}
