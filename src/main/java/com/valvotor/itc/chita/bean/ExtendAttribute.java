/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.valvotor.itc.chita.bean;

public class ExtendAttribute {

}
