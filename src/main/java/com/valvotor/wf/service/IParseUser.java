/*
 * Declares one operation that builds a RequestContext from a user id and a long start value.
 */
package com.valvotor.wf.service;

import com.valvotor.wf.bean.RequestContext;

public interface IParseUser {
	
	public RequestContext getUserRequestContext(String userId, long start) throws Exception;

}
