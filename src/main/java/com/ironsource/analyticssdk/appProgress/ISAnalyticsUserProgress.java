/*
 * Builder-style record of progress: the constructor fixes level 1, and each setter stores one
 * optional value and returns this so that calls can be chained. A value that was never set reads
 * back as null.
 */
package com.ironsource.analyticssdk.appProgress;

import com.galretro.analyticssdk.appProgress.ProgressState;

/**
 * The user's progress at a level; only level 1 is required.
 */
public class ISAnalyticsUserProgress {

    private final String mLevel1;
    private String mLevel2;
    private String mLevel3;
    /**
     * Boxed, so an unset attempt or score reads as null rather than 0.
     */
    private Integer mAttempt;
    private Integer mScore;
    private ProgressState mState;

    public ISAnalyticsUserProgress(String level1) {
        mLevel1 = level1;
    }

    public ISAnalyticsUserProgress level2(String level2) {
        mLevel2 = level2;
        return this;
    }

    public ISAnalyticsUserProgress level3(String level3) {
        mLevel3 = level3;
        return this;
    }

    /**
     * The int is autoboxed, and a later call overwrites the earlier value.
     */
    public ISAnalyticsUserProgress attempt(int attempt) {
        mAttempt = attempt;
        return this;
    }

    public ISAnalyticsUserProgress score(int score) {
        mScore = score;
        return this;
    }

    public ISAnalyticsUserProgress state(ProgressState state) {
        mState = state;
        return this;
    }

    public String getLevel1() {
        return mLevel1;
    }

    public String getLevel2() {
        return mLevel2;
    }

    public String getLevel3() {
        return mLevel3;
    }

    public Integer getAttempt() {
        return mAttempt;
    }

    public Integer getScore() {
        return mScore;
    }

    public ProgressState getState() {
        return mState;
    }
}
