/*
 * Reads up to count stored entries from the scheduler's store, parses each one as JSON into a
 * JsonRecord, and hands the list to the callback on the main thread. The store and the lookup key
 * come through Scheduler accessors, and the JSON keys and log texts come from the local XOR
 * decoder. An entry that fails to parse is logged with its raw text and skipped, so the list can
 * be shorter than count. If execute throws, onError posts ParseEmpty so the callback still
 * receives a list.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class ParseTask extends Task {
    private Scheduler scheduler;
    final Scheduler.ListCallback callback;
    private int count;

    ParseTask(Scheduler scheduler, int count, Scheduler.ListCallback callback) {
        this.scheduler = scheduler;
        this.count     = count;
        this.callback  = callback;
    }

    @Override
    public final void execute() {
        List<JsonRecord> list = new ArrayList<JsonRecord>();
        // count goes to getEntries together with the decoded key, and only the values of the
        // returned map are used.
        for (String str: scheduler.access$8600(scheduler).getEntries(scheduler.access$12600(scheduler, decodeString("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 19717).intern()), count).values()) {
            JSONObject j;
            try {
                j = new JSONObject(str);
                list.add(new JsonRecord(
                        j.getJSONObject(decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 7583).intern()),
                        j.getString(decodeString("", View.MeasureSpec.getMode(0) + 42323).intern())));
            } catch (Exception e) {
                Logger.error(scheduler.access$8300(scheduler), decodeString("", (android.os.Process.myTid() >> 22) + 56857).intern(), decodeString("", View.MeasureSpec.getMode(0) + 40759).intern() + str, true);
            }
        }
        HandlerUtils.runOnMain(new ParseDone(this, list));
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        HandlerUtils.runOnMain(new ParseEmpty(this));
    }

    private static long cipherKey = 2990291622168524650L;

    private static String decodeString(String data, int lol) {
        char[] chars = null != data ? data.toCharArray() : null;
        char[] result = new char[(chars).length];
        for (int i = 0; i < (chars).length; i++) {
            // Each char is XORed with its index times lol and with the low 16 bits of cipherKey,
            // so applying the routine twice with the same lol restores the input.
            result[i] = (char) (chars[i] ^ (i * lol) ^ cipherKey);
        }
        return new String(result);
    }
}
