/*
 * Interface declaring no methods, so implementing it adds no obligations.
 */
package com.valvotor.itc.chita.webservice;

public interface IBusinessFacade {

}
