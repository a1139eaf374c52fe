package com.ec.union.ecu.spg.intface;

/** Stand-in for the ECUnion SDK's quit listener. */
public interface IECQuitResultListener {
    void onQuit();
    void onCancel();
}
