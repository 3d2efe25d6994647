package com.valvotor.mvc.bean.workflow;

/**
 * Empty class with no fields or methods; it holds no state.
 */
public class NodeConf {

}
