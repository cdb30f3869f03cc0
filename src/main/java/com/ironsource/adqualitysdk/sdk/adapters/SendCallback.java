/*
 * Handles the outcome of sending one event for a SendEventHandler. onLoaded reads the status code
 * and message from the response descriptor. A 2xx code logs the sent array, removes each handler
 * item's key from the config's gesture events and posts a ReportTask. A 403 posts one
 * RefreshSessionTask per gesture listener, then an ErrorReportTask. Any other code logs a warning
 * and posts an ErrorReportTask. onFailed posts a FailureReportTask. Every report goes through
 * TaskRunner.runOnMain.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class SendCallback implements LoadCallback {

    private static int state;
    private static int shadow = 1;
    private static char[] table = {};

    final SendEventHandler handler;

    SendCallback(SendEventHandler handler) {
        this.handler = handler;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int[] params, String mask, boolean reverse) {
        try {
            byte[] bytes = mask != null ? mask.getBytes("") : null;
            int index = 0;
            // params holds start, length, shift and rotation, in that order. Characters are copied
            // from table starting at start, mixed with the mask bytes if any, rotated left,
            // reversed if asked, then lowered by shift.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bytes != null) {
                char[] mixed = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bytes[i] != 1) {
                        // Each character is doubled, plus one where the mask byte is 1, minus the
                        // previous mixed character, so the mask needs at least length bytes.
                        mixed[i] = (char) ((chars[i] << 1) - previous);
                    } else {
                        mixed[i] = (char) ((chars[i] << 1) + 1 - previous);
                    }
                    previous = mixed[i];
                }
                int step = state + 31;
                shadow = step % 128;
                chars = mixed;
            }
            if (rotation > 0) {
                int step = shadow + 9;
                state = step % 128;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // This is a left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (; index < length; index++) {
                    chars[index] -= params[2];
                }
            }
            String result = new String(chars);
            int step = state + 41;
            shadow = step % 128;
            if (step % 2 == 0) {
                int nullLength = ((Object[]) null).length;
                return result;
            }
            return result;
        } catch (Throwable thrown) {
            // Any checked exception from the steps above is rethrown as is, not wrapped.
            throw rethrow(thrown);
        }
    }

    @Override public void onLoaded(final ResponseData response) {
        int statusCode = response.getDescriptor().getStatusCode();
        String message = response.getDescriptor().getMessage();
        // Success is 200 to 299 inclusive: 204 counts, 300 does not.
        boolean isStatusSuccessful = statusCode >= 200 && statusCode <= 299;
        boolean result = isStatusSuccessful;
        if (isStatusSuccessful) {
            Logger.info(decode(new int[]{}, "", false).intern(),
                        decode(new int[]{}, "", false).intern(), handler.array);
        } else if (statusCode == 403) {
            // The loop runs under the AdEventConfig monitor, so it is serialized with any other
            // code that synchronizes on that object.
            synchronized (handler.outer) {
                for (GestureEvents.GestureListener callback : AdEventConfig.getGestureListeners(handler.outer)) {
                    TaskRunner.runOnMain(new RefreshSessionTask(callback));
                }
            }
        } else {
            Logger.warn(decode(new int[]{}, "", false).intern(),
                        new StringBuilder().append(decode(new int[]{}, "", true).intern()).append(statusCode)
                        .append(decode(new int[]{}, null, true).intern()).append(message).toString());
        }
        // Keys are removed from the gesture events only on success, so after a failed send the
        // items stay in place.
        if (result) {
            for (Item item : (List<Item>) handler.items) {
                AdEventConfig.getGestureEvents(handler.outer).remove(item.getKey());
            }
            TaskRunner.runOnMain(new ReportTask(this, response));
        } else {
            TaskRunner.runOnMain(new ErrorReportTask(this, response, statusCode, message));
        }
    }

    @Override public void onFailed(final ResponseData response, final String message) {
        TaskRunner.runOnMain(new FailureReportTask(this, response, message));
        int step = shadow + 71;
        state = step % 128;
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
     * erased; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
