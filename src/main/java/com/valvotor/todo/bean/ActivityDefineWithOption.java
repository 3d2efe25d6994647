/*
 * Pairs an ActivityDefine with an ExtendAttribute in one mutable holder: both are set through the
 * constructor and can be replaced through setters, and toString prints the extend part before the
 * base.
 */
package com.valvotor.todo.bean;

import com.valvotor.itc.chita.bean.ActivityDefine;
import com.valvotor.itc.chita.bean.ExtendAttribute;

public class ActivityDefineWithOption {
	private ExtendAttribute extend;
	private ActivityDefine base;
	public ActivityDefineWithOption(ActivityDefine activityDefine,
			ExtendAttribute extendAttribute) {
		this.base = activityDefine;
		this.extend = extendAttribute;
	}
	public ExtendAttribute getExtend() {
		return extend;
	}
	public void setExtend(ExtendAttribute extend) {
		this.extend = extend;
	}
	public ActivityDefine getBase() {
		return base;
	}
	public void setBase(ActivityDefine base) {
		this.base = base;
	}
	@Override
	public String toString() {
		return "ActivityDefineWithOption{" +
				"extend=" + extend +
				", base=" + base +
				'}';
	}
}
