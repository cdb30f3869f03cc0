/*
 * Adapts the untyped ViewEventListener callbacks into typed hooks taking a View and an Activity,
 * which subclasses override. Every hook here is empty. Each handle method casts its second
 * argument to View and its last to Activity, so callers must pass those types or null, or a
 * ClassCastException is thrown.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ViewEventAdapter implements ViewEventListener {
    public ViewEventAdapter() {
    }

    /**
     * The default hooks do nothing, so a subclass overrides only the events it needs.
     */
    public void onViewEventStart(JSONObject tag, View view, Activity activity) {
    }

    public void onViewEventStartWithExtra(JSONObject tag, View view, Object extra,  Activity activity) {
    }

    @Override
    public void handleStart(JSONObject tag, Object view, Object activity) {
        // The third argument, named extra in NoOpEventListener, is treated as the Activity here.
        onViewEventStart(tag, (View) view, (Activity) activity);
    }

    public void onViewEventEnd(JSONObject tag, View view, Activity activity) {
    }

    @Override
    public void handleEnd(JSONObject tag, Object view, Object activity) {
        onViewEventEnd(tag, (View) view, (Activity) activity);
    }

    @Override
    public void handleEndWithExtra(JSONObject tag, Object view, Object extra, Object activity) {
        // The extra argument is dropped, so an end with an extra reaches the same onViewEventEnd
        // hook as a plain end.
        onViewEventEnd(tag, (View) view, (Activity) activity);
    }

    public void onViewEventUpdate(JSONObject tag, View view, Activity activity) {
    }

    public void onViewEventUpdateWithExtra(JSONObject tag, View view, Object extra, Activity activity) {
    }

    @Override
    public void handleUpdate(JSONObject tag, Object view, Object activity) {
        onViewEventUpdate(tag, (View) view, (Activity) activity);
    }

    public void onViewEventPause(JSONObject tag, View view, Activity activity) {
    }

    @Override
    public void handlePause(JSONObject tag, Object view, Object activity) {
        onViewEventPause(tag, (View) view, (Activity) activity);
    }

    @Override
    public void handlePauseWithExtra(JSONObject tag, Object view, Object extra, Object activity) {
        // Like end, a pause with an extra drops it and calls the plain onViewEventPause hook.
        onViewEventPause(tag, (View) view, (Activity) activity);
    }

    public void onViewEventResume(JSONObject tag, View view, Activity activity) {
    }

    public void onViewEventResumeWithExtra(JSONObject tag, View view, Object extra, Activity activity) {
    }

    @Override
    public void handleResume(JSONObject tag, Object view, Object activity) {
        onViewEventResume(tag, (View) view, (Activity) activity);
    }

    @Override
    public void handleResumeWithExtra(JSONObject tag, Object view, Object extra, Object activity) {
        // Unlike end and pause, resume with an extra keeps the extra and calls its own hook,
        // onViewEventResumeWithExtra.
        onViewEventResumeWithExtra(tag, (View) view, extra, (Activity) activity);
    }
}
