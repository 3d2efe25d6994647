/*
 * Declares the workflow operations of a service for a WFBean subtype, in addition to
 * AbstractService. Commit, save, invalid, executeWorkItem, rollback, withdraw, delete and
 * getNextTask each take the bean and the acting SecureUser and return the same bean type.
 * fixWFBean returns nothing, and updateAuditStatus takes a business type and id.
 */
package com.valvotor.mvc.service.abstr;

import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.mvc.bean.WFBean;

public interface WfAbstractService<T extends WFBean> extends AbstractService<T> {

    //修正流程
    void fixWFBean(T wfBean, SecureUser user) throws Exception;

    //工作流-提交流程
    T commit(T wfBean, SecureUser user) throws Exception;

    //工作流-保存流程
    T save(T wfBean, SecureUser user) throws Exception;

    //工作流-作废流程
    T invalid(T wfBean, SecureUser user) throws Exception;

    //执行工作流操作
    T executeWorkItem(T wfBean, SecureUser user) throws Exception;

    //工作流-驳回
    T rollback(T wfBean, SecureUser user) throws Exception;

    //工作流-撤回
    T withdraw(T wfBean, SecureUser user) throws Exception;

    //工作流-删除
    T delete(T wfBean, SecureUser user) throws Exception;

    //工作流-更新单据流程状态
    Integer updateAuditStatus(String bussType, String bussId, String status, SecureUser user) throws Exception;

    //工作流-获取下一任务
    T getNextTask(T wfBean, SecureUser user) throws Exception;

}
