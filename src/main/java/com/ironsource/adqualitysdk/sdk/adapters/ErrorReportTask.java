/*
 * Reports a send whose HTTP status was not successful back to the original caller. SendCallback
 * creates it with the status code and message from the response and posts it to the main thread.
 * When run, it builds one failure text from a decoded prefix, the status code, a decoded separator
 * and the message, in that order. It then passes that text with the response to onFailed of the
 * LoadCallback held by the owning SendEventHandler.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.widget.ExpandableListView;

final class ErrorReportTask extends Task {

    private static int shadow = 1;
    private static int state;
    private static long seed = 6148233539863202560L;

    private int statusCode;
    private String message;
    private SendCallback owner;
    private ResponseData response;

    ErrorReportTask(SendCallback owner, ResponseData response, int statusCode, String message) {
        this.owner = owner;
        this.response = response;
        this.statusCode = statusCode;
        this.message = message;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String input, int key) {
        Object source = input;
        if (input != null) {
            int step = state + 35;
            shadow = step % 128;
            if (step % 2 == 0) {
                source = input.toCharArray();
                int ignored = 59 / 0;
            } else {
                source = input.toCharArray();
            }
        }
        // CharDecoder gets the shared seed, the input characters and the key; the result must hold
        // at least four characters for the slicing below.
        char[] chars = CharDecoder.decode(seed, (char[]) source, key);
        int index = 4;
        // Characters from index 4 on are mixed with earlier ones, and only those characters end up
        // in the returned string.
        while (index < chars.length) {
            int step = shadow + 99;
            state = step % 128;
            if (step % 2 != 0) {
                int half = index / 2;
                chars[index] = (char) ((chars[index] | chars[index << 4]) + half % seed);
                index += 36;
                continue;
            }
            chars[index] = (char) (chars[index] ^ chars[index % 4] ^ (index - 4) * seed);
            index++;
        }
        return new String(chars, 4, chars.length - 4);
    }

    @Override public void run() {
        // The caller's onFailed gets the untouched response plus this composed text, so the status
        // code is still readable from the response itself.
        owner.handler.callback.onFailed(response, new StringBuilder()
                .append(decode("", ExpandableListView.getPackedPositionGroup(0L)).intern()).append(statusCode)
                .append(decode("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern())
                .append(message).toString());
        int step = state + 43;
        shadow = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
