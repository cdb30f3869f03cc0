/*
 * Builds an error report and hands it to the core's sendReport. The report carries the context
 * tag, the caller's tag, a message template, the throwable, an optional JSON payload and an
 * include-stack flag. The template is the context tag, then a decoded prefix, then the hex hash of
 * the caller's tag. decodeInts builds the prefix by running pairs of ints through
 * BlowfishCipher.processBlock with a copy of keyInts. Both methods share and advance the static
 * counters intStateA and intStateB.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.util.TypedValue;

import java.util.List;

import org.json.JSONObject;

/**
 * Bridge method that forwards error reports to the core.
 */
public final class LogBridge extends BridgeBase {
    /**
     * Cloned before each use in decodeInts, so whatever processBlock does to its key array never
     * reaches this shared table.
     */
    private static int[] keyInts = {};
    private static int intStateA = 0;
    private static int intStateB = 1;
    /**
     * Record an error using the active bridge context.
     *
     * @param context Bridge context that supplies reporting capabilities.
     * @param args    Arguments containing tag, throwable, and optional extras.
     * @return Always {@code null}.
     */
    public static Object reportError(RuntimeContext context, List<Object> args) {
        String tag = getArg(args, 0, String.class);
        StringBuilder builder = new StringBuilder().append(context.getTag());
        int[] keySeed = new int[]{-1144994939, 1214094034};
        // TypedValue.complexToFloat(0) is 0.0f, so offset is 1 and only the first decoded char
        // becomes the prefix.
        int offset = (int) (TypedValue.complexToFloat(0) + 1.0f);
        String prefix = decodeInts(keySeed, offset).intern();
        // For example, a tag whose hashCode is 97 ends the template with "61".
        String template = builder
                .append(prefix)
                .append(Integer.toHexString(tag.hashCode()))
                .toString();
        Throwable throwable = getArg(args, 1, Throwable.class);
        boolean includeStack = false;
        JSONObject payload = null;

        // With only a tag and a throwable, the report goes out with a null payload and the stack
        // flag false.
        if ((args.size() <= 2 ? false : true)) {

            intStateB = (intStateA + 81) % 128;
            // A third argument that is a JSONObject is the payload. Otherwise, if it is a Boolean,
            // it is the stack flag, and any other type is ignored.
            if ((hasArg(args, 2, JSONObject.class) ? false : true)) {
                if (hasArg(args, 2, Boolean.class)) {
                    intStateA = (intStateB + 37) % 128;
                    includeStack = getArg(args, 2, Boolean.class).booleanValue();
                }
            } else {
                intStateA = (intStateB + 27) % 128;
                int idx;
                boolean hasFlag;

                // The parity of intStateA picks which index the payload is read from and how many
                // arguments must be present before index 3 is checked for a flag.
                if ((intStateA % 2 != 0)) {
                    idx = 3;
                    payload = getArg(args, idx, JSONObject.class);
                    hasFlag = args.size() > 5;
                } else {
                    idx = 2;
                    payload = getArg(args, idx, JSONObject.class);
                    hasFlag = args.size() > 3;
                }
                if (hasFlag) {
                    intStateA = (intStateB + 99) % 128;
                    if (hasArg(args, 3, Boolean.class)) {
                        includeStack = getArg(args, 3, Boolean.class).booleanValue();
                        intStateB = (intStateA + 73) % 128;
                    }
                }
            }
        } else {
            context.getCore().sendReport(context.getTag(), tag, template, throwable, null, false);
            return null;
        }
        context.getCore().sendReport(context.getTag(), tag, template, throwable, payload, includeStack);
        return null;
    }

    /**
     * Each pass takes two ints and splits each into high and low 16-bit chars, giving four chars
     * written at result[2*idx]. Values must therefore have even length, and length may be at most
     * twice values.length.
     */
    private static String decodeInts(int[] values, int length) {
        intStateA = (intStateB + 5) % 128;
        char[] buffer = new char[4];
        char[] result = new char[values.length << 1];
        int[] localKeys = (int[]) keyInts.clone();
        int idx = 0;
        while (!(idx >= values.length)) {
            intStateA = (intStateB + 75) % 128;
            buffer[0] = (char) (values[idx] >> 16);
            buffer[1] = (char) values[idx];
            buffer[2] = (char) (values[idx + 1] >> 16);
            buffer[3] = (char) values[idx + 1];
            BlowfishCipher.processBlock(buffer, localKeys, false);
            int write = idx << 1;
            result[write] = buffer[0];
            result[write + 1] = buffer[1];
            result[write + 2] = buffer[2];
            result[write + 3] = buffer[3];
            idx += 2;
        }
        return new String(result, 0, length);
    }
}
