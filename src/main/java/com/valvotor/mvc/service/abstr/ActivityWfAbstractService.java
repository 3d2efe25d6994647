/*
 * Marks activity workflow services, adding nothing to the WfAbstractService contract.
 */
package com.valvotor.mvc.service.abstr;

import com.valvotor.mvc.bean.WFBean;

public interface ActivityWfAbstractService<T extends WFBean> extends WfAbstractService<T> {

}
