/*
 * A ViewEventListener whose eight handlers all ignore their arguments and return at once.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

/**
 * It can be passed wherever a ViewEventListener is required but nothing should happen on view
 * start, end, update, pause or resume, with or without extras.
 */
final class NoOpEventListener implements ViewEventListener {
    NoOpEventListener() {
    }

    @Override
    public void handleStart(JSONObject tag, Object view, Object extra) {
    }

    @Override
    public void handleEnd(JSONObject tag, Object view, Object extra) {
    }

    @Override
    public void handleEndWithExtra(JSONObject tag, Object view, Object extra1, Object extra2) {
    }

    @Override
    public void handleUpdate(JSONObject tag, Object view, Object extra) {
    }

    @Override
    public void handlePause(JSONObject tag, Object view, Object extra) {
    }

    @Override
    public void handlePauseWithExtra(JSONObject tag, Object view, Object extra1, Object extra2) {
    }

    @Override
    public void handleResume(JSONObject tag, Object view, Object extra) {
    }

    @Override
    public void handleResumeWithExtra(JSONObject tag, Object view, Object extra1, Object extra2) {
    }
}
