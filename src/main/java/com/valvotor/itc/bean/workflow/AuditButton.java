/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.valvotor.itc.bean.workflow;

public class AuditButton {

}
