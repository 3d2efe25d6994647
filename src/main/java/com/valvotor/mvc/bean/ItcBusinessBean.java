/*
 * Plain holder for the business document a workflow item refers to: its type, id, number,
 * description and address, each set and read independently with no checks. The fields are
 * package-private, so classes in com.valvotor.mvc.bean can read and write them without the
 * accessors.
 */
package com.valvotor.mvc.bean;

public class ItcBusinessBean {
    String businessType; // 业务类型
    String businessId; // 业务单据Id
    String businessNo; // 业务单据编号
    String businessDesc; // 业务单据描述
    String businessUrl; // 业务单据地址

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }
}
