/*
 * Holds one step of a repayment plan as text: a repay amount and its scheduled time, the paired
 * consume amount with its fee and time, and a batch number shared by the steps generated together.
 */
package com.dorlaren.algorithm;

public class PayRepayBean {

    /**
     * 本次还款金额
     */
    private String repayAmount;

    /**
     * 计划还款时间
     */
    private String reapyTime;

    /**
     * 本次消费金额
     */
    private String payAmount;

    /**
     * 计划消费时间
     */
    private String payTime;

    /**
     * 消费手续费
     */
    private String payFee;

    /**
     * Every step built in one call to SplitRepayPlan.preGeneratePlan gets the same random UUID
     * string here, so steps from different attempts can be told apart.
     */
    private String planNo;

    public String getReapyTime() {
        return reapyTime;
    }

    public void setReapyTime(String reapyTime) {
        this.reapyTime = reapyTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    /**
     * Amounts are kept as formatted strings; readers such as the demo in SplitRepayPlan parse them
     * back with Double.parseDouble.
     */
    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

}
