/*
 * Carries request parameters in a map that keeps insertion order; callers fill it through the live
 * map that getParameters returns.
 */
package com.valvotor.wf.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestContext {
	private Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public Object getParameter(String key) {
		return parameters.get(key);
	}
}
