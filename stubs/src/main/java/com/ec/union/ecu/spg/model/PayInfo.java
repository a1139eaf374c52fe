package com.ec.union.ecu.spg.model;

/** Stand-in for the ECUnion SDK's order: the game's order id and the product's pay code. */
public class PayInfo {
    private String cpOrderId, payCode;

    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setPayCode(String payCode) { this.payCode = payCode; }
}
