/*
 * Progress states, each mapped to a fixed int code, 1 for BEGIN through 4 for FAILED, via
 * getValue.
 */
package com.galretro.analyticssdk.appProgress;

public enum ProgressState {

    BEGIN(1),
    IN_PROGRESS(2),
    COMPLETE(3),
    FAILED(4);

    private final int mValue;

    ProgressState(int mValue) {
        this.mValue = mValue;
    }

    public int getValue(){
        return mValue;
    }
}
