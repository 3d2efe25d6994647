package com.valvotor.wf.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects named results plus a success flag that stays false until setSuccess is called; a
 * missing key reads back as null.
 */
public class ResultContext {
	private Map<String, Object> results = new HashMap<String, Object>();
	private boolean success;

	public void addResult(String key, Object value) {
		results.put(key, value);
	}

	public Object getResult(String key) {
		return results.get(key);
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
