/*
 * Stores one record in the scheduler's store from a task, then runs an optional completion on the
 * main thread. Storing happens only while the count held under a decoded key is at most a limit
 * read from the scheduler. The record is skipped when its resolved key string is empty or its JSON
 * cannot be built, and in those two cases onDone is not run. Strings come from a local decoder
 * that copies a slice of charTable and may rebuild, rotate, reverse and shift it.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

final class SendTask extends Task {
    private Scheduler scheduler;
    private JsonRecord record;
    private Runnable   onDone;

    SendTask(Scheduler scheduler, JsonRecord record, Runnable onDone) {
        this.scheduler = scheduler;
        this.record    = record;
        this.onDone    = onDone;
    }

    @Override
    public final void execute() {
        // When the count is above the limit, nothing is stored but onDone still runs below.
        if (scheduler.access$8600(scheduler).getCount(scheduler.access$12600(scheduler, decodeString(new int[]{}, "", false).intern()))
                <= scheduler.access$14900(scheduler)) {

            // The string returned for the record is the key used by put below.
            String ip = scheduler.access$14100(scheduler, record);
            if (TextUtils.isEmpty(ip)) {
                Logger.error(scheduler.access$8300(scheduler), decodeString(new int[]{}, "", true).intern(), decodeString(new int[]{}, "", false).intern(), true);
                // Returning here also skips onDone, so a caller waiting on it gets no signal.
                return;
            }

            String s;
            try {
                s = record.toJson().toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            Logger.log(scheduler.access$8300(scheduler), decodeString(new int[]{}, "", true).intern(), decodeString(new int[]{}, "", true).intern(), s, true);

            scheduler.access$8600(scheduler).put(ip, s);
        }

        if (null != onDone) {
            HandlerUtils.runOnMain(onDone);
        }
    }

    // таблица символов для decodeString
    private static char[] charTable = {};

    private static String decodeString(int[] data, String getBytes, boolean reversed) {
        byte[] bytes;
        try {
            bytes = (null != getBytes ? getBytes.getBytes("") : null);
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
        // data holds four ints: the start offset into charTable, the length, a value subtracted
        // from every char, and a rotation count.
        int offset = data[0];
        int len = data[1];
        int delta   = data[2];
        int shift   = data[3];
        char[] chars = new char[len];
        System.arraycopy(charTable, offset, chars, 0, len);
        if (bytes != null) {
            char[] arr = new char[len];
            char c = '\0';
            for (int i = 0; i < len; i++) {
                if (bytes[i] == 1) {
                    // When bytes is given, each char is rebuilt as twice the table char minus the
                    // previous output char, plus one where the byte equals 1.
                    arr[i] = (char) ((chars[i] << 1) - (c) + 1);
                } else {
                    arr[i] = (char) ((chars[i] << 1) - (c));
                }
                c = arr[i];
            }

            // Результат сохраняем обратно в chars
            System.arraycopy(arr, 0, chars, 0, arr.length);
        }
        if (shift > 0) {
            // циклический сдвиг на shift символов
            char[] arr = new char[len];
            System.arraycopy(chars, 0, arr, 0, arr.length);
            // Rotates left by shift, moving the chars from shift onward to the front and the first
            // shift chars to the end; for example "abcde" with shift 2 gives "cdeab".
            System.arraycopy(arr, 0, chars, arr.length - shift, shift);
            System.arraycopy (arr, shift, chars, 0, arr.length - shift);
        }

        if (reversed) {
            char[] arr = new char[len];
            for (int i = 0; i < len; i++) {
                // Сохраняем промежуточный результат
                arr[i] = chars[len - i - 1];
            }
            // Результат сохраняем обратно в chars
            System.arraycopy(arr, 0, chars, 0, arr.length);
        }
        if (delta > 0) {
            for (int i = 0; i < len; i++) {
                // data[2] is the same value as delta, so every char is lowered by delta, and only
                // when delta is positive.
                chars[i] -= data[2];
            }
        }
        String result = new String(chars);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
