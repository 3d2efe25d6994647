/*
 * Holds the workflow state of one business record, on top of the business fields set through the
 * inherited ItcBusinessBean setters: process definition and instance ids, the current, previous
 * and next task and handler, permission and lifecycle flags, and the parameters of the current
 * submit or audit. Most members are plain field accessors with no links between them.
 * setCurrentTaskStatus turns numeric status codes into names through a static map that is shared
 * by every instance and grows as a cache. The related data lives in relatedDataMap: setRelatedData
 * parses a JSON string into it, and getRelatedData serializes it back, so keyed updates to the map
 * show up in the next JSON read.
 */
package com.valvotor.mvc.bean;

import com.valvotor.itc.bean.workflow.AuditButton;
import com.valvotor.itc.bean.workflow.ProcessActivityConf;
import com.valvotor.itc.bean.workflow.ProcessActivityField;
import com.valvotor.itc.bean.workflow.ProcessVariable;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.mvc.bean.workflow.NodeConf;
import com.valvotor.todo.bean.ActivityDefineWithOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @see com.valvotor.itc.bean.workflow.ProcessVariable
 * @see com.valvotor.itc.bean.workflow.ProcessActivityConf
 * @see com.valvotor.itc.bean.workflow.ProcessActivityField
 * @see com.valvotor.itc.bean.workflow.AuditButton
 */
public class WFBean extends ItcBusinessBean {
    /**
     * Starts as "chita" and keeps that value unless setWfEngine replaces it.
     */
    String wfEngine = "chita";//工作流引擎
    /**
     * Starts true; being a boxed Boolean, a setter call can also leave it null.
     */
    Boolean isAutoRefreshBeanAndUpdateStatus = true;//是否自动更新业务信息和业务状态

    NodeConf nodeConf;//流程下一节点权限配置

    String processDefId; // 流程定义ID
    String processDefKey; // 流程定义Key
    String processInstId; //流程实例Id
    String wfStatusCode;//工作流状态编码
    String wfStatus;
    String currentParticipant; // 当前流程参与者
    String currentParticipantName;// 当前流程参与者名称
    String currentTaskDefKey;
    /**
     * The value stored here is the translated name, such as "agent" for code "1", and not the raw
     * code, because the setter converts its input.
     */
    String currentTaskStatus;//当前任务的状态 0：正常 1：代理
    String currentTaskId; // 当前任务Id
    String currentTaskName; // 当前任务名称
    String currentUserId;// 当前任务处理人id
    String currentUserName;// 当前任务处理人名称

    String prevTaskDefKey;
    String prevTaskId; // 上一任务Id
    String prevTaskName; // 上一任务名称
    String prevUserId;// 上一任务处理人id
    String prevUserName;// 上一任务处理人名称

    String nextTaskDefKey;
    String nextTaskId; // 下一任务Id
    String nextTaskName; // 下一任务名称
    String nextUserId;// 下一任务处理人id
    String nextUserName;// 下一任务处理人名称

    /**
     * These flags start false, except isApplicant, which starts true; they are boxed Booleans, so
     * a setter can store null and callers that unbox them must allow for that.
     */
    Boolean hasAuditPermisson = false;//判断当前用户是否有权限审批当前流程
    Boolean hasRetracePermission = false;//判断当前用户是否有权限追溯当前流程
    Boolean isApplicant = true;      //当前用户是否为流程发起人
    Boolean isCommited = false;//本次流程是否被发起
    Boolean isEnd = false;//本次流程是否已经结束

    String submitType; // 本次提交参数
    String auditType; // 本次审批参数
    String participants; // 后续节点指定处理人
    String auditMsg; // 审批意见，退回说明
    /**
     * A cached copy only: getRelatedData rebuilds it from relatedDataMap on every call, so between
     * calls it can lag behind the map.
     */
    String relatedData;// 相关数据（需要在下一节点使用的数据）
    /**
     * The working store for related data, initialised empty so keyed puts work before any JSON is
     * loaded.
     */
    Map<String, Object> relatedDataMap = new HashMap<String, Object>(); //相关数据（需要在下一节点使用的数据）
    String diagramUrl;

    //活动定义及其选项
    List<ActivityDefineWithOption> activityDefineWithOptions;

    public List<ActivityDefineWithOption> getActivityDefineWithOptions() {
        return activityDefineWithOptions;
    }

    public void setActivityDefineWithOptions(List<ActivityDefineWithOption> activityDefineWithOptions) {
        this.activityDefineWithOptions = activityDefineWithOptions;
    }

    /**
     * Leaves every field at its declared default; the business identity has to be set afterwards
     * through the inherited setters.
     */
    public WFBean() {

    }

    /**
     * Fills only the five business fields through the inherited setters; all workflow fields keep
     * their declared defaults.
     */
    public WFBean(String businessType, String businessId, String businessNo, String businessDesc, String businessUrl) {
        this.setBusinessType(businessType);
        this.setBusinessId(businessId);
        this.setBusinessNo(businessNo);
        this.setBusinessDesc(businessDesc);
        this.setBusinessUrl(businessUrl);
    }

    public String getCurrentTaskStatus() {
        return currentTaskStatus;
    }

    /**
     * Static, so one map serves every instance; setCurrentTaskStatus adds each new comma-joined
     * input as a key, so the map grows with every distinct combination it sees, and a code not
     * listed here, such as "5", passes through unchanged.
     */
    private static Map<String, String> taskStatusMap = new HashMap<String, String>() {
        {
            put("0", "common");
            put("1", "agent");
            put("2", "delegate");
            put("3", "help");
            put("4", "help_waitaffirm");
            put("6", "help_redo");
        }
    };

    /**
     * Example: "1,3" is not a key, so it is split into "1" and "3", these become "agent,help", and
     * that value is stored and cached under "1,3"; the next "1,3" then takes the direct lookup
     * branch. An unknown "9" comes out as "9" and is cached as "9" -> "9".
     */
    public void setCurrentTaskStatus(String currentTaskStatus) {
        if (StringUtils.isNotBlank(currentTaskStatus)) {
            if (taskStatusMap.get(currentTaskStatus) == null) {
                // 逗号分隔的多个状态逐个转换，并缓存转换结果
                String[] status = currentTaskStatus.split(",");
                // Resets the field before the loop, so the result is built only from this input
                // and no earlier value is appended to.
                this.currentTaskStatus = "";
                for (String str : status) {
                    // Each part is either looked up or kept as given, and is followed by a comma
                    // so that the parts stay separated.
                    this.currentTaskStatus += (taskStatusMap.get(str) != null ? taskStatusMap.get(str) : str) + ",";
                }
                // Removes the comma added after the last part, e.g. "agent,help," becomes
                // "agent,help".
                this.currentTaskStatus = this.currentTaskStatus.substring(0, this.currentTaskStatus.length() - 1);
                // Keyed by the raw input string, not by the translated result, so an identical
                // later input matches the else branch.
                taskStatusMap.put(currentTaskStatus, this.currentTaskStatus);
            } else {
                // A single known code and any combination cached earlier are both resolved here
                // without splitting.
                this.currentTaskStatus = taskStatusMap.get(currentTaskStatus);
            }
        } else {
            // Null or whitespace-only input is stored as given, without translation.
            this.currentTaskStatus = currentTaskStatus;
        }
    }

    public String getCurrentParticipant() {
        return currentParticipant;
    }

    public void setCurrentParticipant(String currentParticipant) {
        this.currentParticipant = currentParticipant;
    }

    public String getCurrentParticipantName() {
        return currentParticipantName;
    }

    public void setCurrentParticipantName(String currentParticipantName) {
        this.currentParticipantName = currentParticipantName;
    }

    public NodeConf getNodeConf() {
        return nodeConf;
    }

    public void setNodeConf(NodeConf nodeConf) {
        this.nodeConf = nodeConf;
    }

    public Boolean getIsAutoRefreshBeanAndUpdateStatus() {
        return isAutoRefreshBeanAndUpdateStatus;
    }

    public void setIsAutoRefreshBeanAndUpdateStatus(Boolean isAutoRefreshBeanAndUpdateStatus) {
        this.isAutoRefreshBeanAndUpdateStatus = isAutoRefreshBeanAndUpdateStatus;
    }

    public String getWfEngine() {
        return wfEngine;
    }

    public void setWfEngine(String wfEngine) {
        this.wfEngine = wfEngine;
    }

    public String getDiagramUrl() {
        return diagramUrl;
    }

    public void setDiagramUrl(String diagramUrl) {
        this.diagramUrl = diagramUrl;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getNextTaskDefKey() {
        return nextTaskDefKey;
    }

    public void setNextTaskDefKey(String nextTaskDefKey) {
        this.nextTaskDefKey = nextTaskDefKey;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    public String getRelatedData() {
        // Returns null whenever the map is empty, even after setRelatedData received a string such
        // as "{}" that parses to an empty map.
        if (this.relatedDataMap.isEmpty()) return null;
        // Serializes the map each time, so entries added through setRelatedDataMap(key, obj) are
        // included, and the relatedData field is overwritten with the result.
        this.relatedData = JsonHelper.toJsonString(this.relatedDataMap);
        return this.relatedData;
    }

    /**
     * A blank string resets the map to a new empty HashMap; anything else is parsed as JSON into a
     * HashMap, and any exception from the parse propagates to the caller.
     */
    public void setRelatedData(String relatedData) throws Exception {
        this.relatedData = relatedData;
        this.relatedDataMap = StringUtils.isBlank(this.relatedData) ? new HashMap<String, Object>() : (Map<String, Object>) JsonHelper.toObject(this.relatedData, new HashMap<String, Object>().getClass());
    }

    public Map<String, Object> getRelatedDataMap() {
        return relatedDataMap;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getRelatedDataMap(String key) {
        return this.relatedDataMap.get(key);
    }

    /**
     * Replaces the map reference; passing null makes later calls to getRelatedData and to the
     * keyed accessors throw NullPointerException.
     */
    public void setRelatedDataMap(Map<String, Object> relatedDataMap) {
        this.relatedDataMap = relatedDataMap;
    }

    /**
     * Adds or overwrites one entry in the current map; the entry becomes part of the JSON returned
     * by the next getRelatedData call.
     */
    public void setRelatedDataMap(String key, Object obj) {
        this.relatedDataMap.put(key, obj);
    }

    public Boolean getIsApplicant() {
        return isApplicant;
    }

    public void setIsApplicant(Boolean isApplicant) {
        this.isApplicant = isApplicant;
    }

    public Boolean getIsCommited() {
        return isCommited;
    }

    public void setIsCommited(Boolean isCommited) {
        this.isCommited = isCommited;
    }

    public String getPrevTaskDefKey() {
        return prevTaskDefKey;
    }

    public void setPrevTaskDefKey(String prevTaskDefKey) {
        this.prevTaskDefKey = prevTaskDefKey;
    }

    public String getCurrentTaskDefKey() {
        return currentTaskDefKey;
    }

    public void setCurrentTaskDefKey(String currentTaskDefKey) {
        this.currentTaskDefKey = currentTaskDefKey;
    }

    public String getProcessDefId() {
        return processDefId;
    }

    public void setProcessDefId(String processDefId) {
        this.processDefId = processDefId;
    }

    public String getProcessDefKey() {
        return processDefKey;
    }

    public void setProcessDefKey(String processDefKey) {
        this.processDefKey = processDefKey;
    }

    public Boolean getHasAuditPermisson() {
        return hasAuditPermisson;
    }

    public void setHasAuditPermisson(Boolean hasAuditPermisson) {
        this.hasAuditPermisson = hasAuditPermisson;
    }

    public Boolean getHasRetracePermission() {
        return hasRetracePermission;
    }

    public void setHasRetracePermission(Boolean hasRetracePermission) {
        this.hasRetracePermission = hasRetracePermission;
    }

    public String getWfStatus() {
        return wfStatus;
    }

    public void setWfStatus(String wfStatus) {
        this.wfStatus = wfStatus;
    }

    public String getProcessInstId() {
        return processInstId;
    }

    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }

    public String getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public String getCurrentTaskName() {
        return currentTaskName;
    }

    public void setCurrentTaskName(String currentTaskName) {
        this.currentTaskName = currentTaskName;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getPrevTaskId() {
        return prevTaskId;
    }

    public void setPrevTaskId(String prevTaskId) {
        this.prevTaskId = prevTaskId;
    }

    public String getPrevTaskName() {
        return prevTaskName;
    }

    public void setPrevTaskName(String prevTaskName) {
        this.prevTaskName = prevTaskName;
    }

    public String getPrevUserId() {
        return prevUserId;
    }

    public void setPrevUserId(String prevUserId) {
        this.prevUserId = prevUserId;
    }

    public String getPrevUserName() {
        return prevUserName;
    }

    public void setPrevUserName(String prevUserName) {
        this.prevUserName = prevUserName;
    }

    public String getNextTaskId() {
        return nextTaskId;
    }

    public void setNextTaskId(String nextTaskId) {
        this.nextTaskId = nextTaskId;
    }

    public String getNextTaskName() {
        return nextTaskName;
    }

    public void setNextTaskName(String nextTaskName) {
        this.nextTaskName = nextTaskName;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getNextUserName() {
        return nextUserName;
    }

    public void setNextUserName(String nextUserName) {
        this.nextUserName = nextUserName;
    }

    /**
     * These deprecated per-activity configuration holders have only plain accessors, and no other
     * member of this class reads or writes them.
     */
    @Deprecated
    ProcessActivityConf currentTaskConf;

    @Deprecated
    List<ProcessActivityField> wfFieldList;
    @Deprecated
    List<AuditButton> wfButtonList;
    @Deprecated
    List<ProcessVariable> wfVariableList;

    @Deprecated
    public ProcessActivityConf getCurrentTaskConf() {
        return currentTaskConf;
    }

    @Deprecated
    public void setCurrentTaskConf(ProcessActivityConf currentTaskConf) {
        this.currentTaskConf = currentTaskConf;
    }

    @Deprecated
    public List<ProcessActivityField> getWfFieldList() {
        return wfFieldList;
    }

    @Deprecated
    public void setWfFieldList(List<ProcessActivityField> wfFieldList) {
        this.wfFieldList = wfFieldList;
    }

    @Deprecated
    public List<AuditButton> getWfButtonList() {
        return wfButtonList;
    }

    @Deprecated
    public void setWfButtonList(List<AuditButton> wfButtonList) {
        this.wfButtonList = wfButtonList;
    }

    @Deprecated
    public List<ProcessVariable> getWfVariableList() {
        return wfVariableList;
    }

    @Deprecated
    public void setWfVariableList(List<ProcessVariable> wfVariableList) {
        this.wfVariableList = wfVariableList;
    }
}
