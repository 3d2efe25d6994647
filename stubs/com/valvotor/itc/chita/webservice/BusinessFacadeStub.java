// Stand-in for the workflow engine's web-service client (IBusinessFacade): the engine is not here,
// and this library calls none of its members. Test classpath only.
package com.valvotor.itc.chita.webservice;

import org.springframework.stereotype.Component;

@Component
public class BusinessFacadeStub implements IBusinessFacade {

}
