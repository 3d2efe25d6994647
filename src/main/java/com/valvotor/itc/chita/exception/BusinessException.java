/*
 * Checked exception that carries only a message; callers must declare or catch it.
 */
package com.valvotor.itc.chita.exception;

public class BusinessException extends Exception {

	public BusinessException(String message) {
		super(message);
	}
}
