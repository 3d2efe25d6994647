/*
 * Checks UserPool's selection rules against the directory that UserPoolExample loads, sharing one
 * context and one pool signed in as u2 across all tests. Expected strings list participants in
 * result order as "id name", so each assertion pins both membership and order.
 */
package com.valvotor.wf.service.impl;

import static com.valvotor.wf.example.UserPoolExample.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.valvotor.itc.chita.exception.BusinessException;
import com.valvotor.wf.bean.ResultContext;
import com.valvotor.wf.example.UserPoolExample;

public class UserPoolTest {
	private static ClassPathXmlApplicationContext context;
	private static UserPool pool;

	@BeforeClass
	public static void signIn() {
		context = UserPoolExample.loadContext();
		// Every expectation about the signed-in user, such as byRoleSite and byLoginUser, assumes
		// u2.
		pool = UserPoolExample.signIn(context, "u2");
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	private static String participants(ResultContext result) {
		// Every result checked here must also report success, not just carry a list.
		assertTrue(result.isSuccess());
		return UserPoolExample.participants(result);
	}

	@Test
	public void byUserIdReadsEveryParamOnceAndSkipsUnknownIds() {
		// u1 appears in two params but only once in the output, and x9 matches no user and is
		// skipped.
		assertEquals("u3 Carol, u1 Alice, u5 Eve", participants(pool.byUserId(request("u3,u1", "u1,x9", "u5"))));
	}

	@Test
	public void byRoleAndByGroupLeaveOutInactiveUsers() {
		assertEquals("u1 Alice, u2 Bob, u4 Dave", participants(pool.byRole(request("MANAGER"))));
		assertEquals("u2 Bob, u3 Carol, u4 Dave", participants(pool.byGroup(request("AUDIT"))));
	}

	@Test
	public void byRoleAndOrgTakesNormalSuperAndOneOrgTypes() {
		assertEquals("u2 Bob", participants(pool.byRoleAndOrg(request("MANAGER", "SALES", "N"))));
		// An empty type behaves like N: HQ together with its sub-orgs.
		assertEquals("u1 Alice, u2 Bob, u4 Dave", participants(pool.byRoleAndOrg(request("MANAGER", "HQ", ""))));
		assertEquals("u1 Alice, u2 Bob, u4 Dave", participants(pool.byRoleAndOrg(request("MANAGER", "SALES", "S"))));
		// NO drops sub-orgs, so HQ alone keeps only u1; SO on SALES moves to its parent HQ and
		// likewise gives u1.
		assertEquals("u1 Alice", participants(pool.byRoleAndOrg(request("MANAGER", "HQ", "NO"))));
		assertEquals("u1 Alice", participants(pool.byRoleAndOrg(request("MANAGER", "SALES", "SO"))));
		// S on HQ finds no parent org, so no user matches, and the empty result still counts as
		// success.
		assertEquals("", participants(pool.byRoleAndOrg(request("MANAGER", "HQ", "S"))));
		assertEquals("u2 Bob, u3 Carol", participants(pool.byGroupAndOrg(request("AUDIT", "SALES", "N"))));
		assertEquals("u4 Dave", participants(pool.byGroupAndOrg(request("AUDIT", "PLANT", "NO"))));
	}

	@Test
	public void byOrgTakesSubOrgsAndActiveUsers() {
		// HQ with all its sub-orgs covers the four active users.
		assertEquals("u1 Alice, u2 Bob, u3 Carol, u4 Dave", participants(pool.byOrg(request("HQ"))));
	}

	@Test
	public void byRoleSiteAndByLoginUserFollowTheSignedInUser() {
		// The site comes from signed-in u2, and u2 is the only CLERK returned for it.
		assertEquals("u2 Bob", participants(pool.byRoleSite(request("CLERK"))));
		assertEquals("u2 Bob", participants(pool.byLoginUser(request())));
	}

	@Test
	public void bySourceKeepsTheOrderOfItsIds() throws Exception {
		// Output follows the order of the given ids, not sorted id order.
		assertEquals("u4 Dave, u1 Alice", participants(pool.bySource(request("u4,u1"))));
	}

	@Test(expected = BusinessException.class)
	public void bySourceWithNoIdsThrows() throws Exception {
		// An empty source list is rejected with BusinessException rather than returning an empty
		// result.
		pool.bySource(request(""));
	}

	@Test
	public void bySourceExceptLeavesOutTheIdsOfParam2AndAfter() throws Exception {
		assertEquals("u1 Alice, u3 Carol", participants(pool.bySourceExcept(request("u1,u2,u3,u4", "u2", "u4"))));
	}
}
