package com.ec.union.ecu.spg.model;

/** Stand-in for the ECUnion SDK's payment result; the billing stand-in never pays, so it is never made. */
public class PaymentResultInfo {
}
