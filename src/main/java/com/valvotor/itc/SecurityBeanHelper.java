/*
 * Holds a Spring ApplicationContext so code outside bean injection can look beans up by type.
 * getBean reads the context that setApplicationContext stored on the same object, so that call
 * must come first; until then the field is null.
 */
package com.valvotor.itc;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SecurityBeanHelper implements ApplicationContextAware {
	private static final SecurityBeanHelper instance = new SecurityBeanHelper();

	private ApplicationContext applicationContext;

	public static SecurityBeanHelper getInstance() {
		return instance;
	}

	public <T> T getBean(Class<T> clazz) {
		return applicationContext.getBean(clazz);
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
}
