/*
 * Builds a JSON object from a map of named handlers. At construction each key goes through
 * StringInterner.internString and is stored with its handler. handle later resolves every handler
 * against the given Environment and RuntimeContext and collects the results into one JSONObject
 * wrapped in a JsonValue. A key whose value can't be stored is logged and left out, and the build
 * goes on. equals and hashCode depend only on the stored map, and toString joins decoded fragments
 * with each key and its handler's text.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMap extends AbstractHandler
{

    /**
     * counterA and counterB are static, so every instance and thread shares them. Each method
     * steps them modulo 128, and some branch on their parity, but the results the methods return
     * are computed from the instance fields and arguments, not from the counters.
     */
    private static int counterA;
    private static short[] shortTable;
    private static int counterB = 1;
    /**
     * decode reads this table backwards from an offset; shortTable is consulted only when
     * byteTable is null.
     */
    private static byte[] byteTable = {
        -69, -16, 9, 11, -21, 86, -78, -1,
        -4, 9, 74, -71, -7, 5, -11, 0,
        15, -14, 83, -82, 3, -3, 0, 45,
        -12, -26, 26, -2, 0, 0, 0, 0,
        0, 0
    };
    /**
     * tableOffset is added to each start index to reach a table position, charOffset to the first
     * character, and lengthOffset to the length seed; callers pass large constants that offset
     * these values.
     */
    private static int tableOffset = 825109393;
    private static int charOffset = -1299447781;
    private static int lengthOffset = 123;
    /**
     * Handlers keyed by their interned names. handle and toString both iterate it in HashMap
     * order, which is unspecified, so the printed pair order need not match the map given to the
     * constructor.
     */
    private Map<String, AbstractHandler> entries = new HashMap<>();

    public JsonMap(Map<String, AbstractHandler> map, TaggedValue taggedValue)
    {
        super(taggedValue);
        for (String key : map.keySet())
        {
            // Values are kept as given; handle calls resolve on each, so every handler must be
            // non-null. If internString yields the same string for two keys, the one iterated
            // later replaces the earlier.
            entries.put(StringInterner.internString(key), map.get(key));
        }
    }

    // Rebuilds an obfuscated string from the byte table, reading it backwards.
    private static String decode(byte xorKey, short delta, int lengthSeed, int firstChar, int start)
    {
        StringBuilder builder = new StringBuilder();
        // The output length is lengthSeed + lengthOffset; for example, a seed of 2 would give 125
        // characters. Only when that sum is -1 is the real length read from the table instead, at
        // index start + tableOffset.
        int length = lengthSeed + lengthOffset;
        int extra = 0;
        int count = 1;
        int readLength;
        if (length == -1)
        {
            readLength = 1;
        } else
        {
            readLength = 0;
        }
        // This branch runs only in the -1 case. With byteTable present it takes either the table
        // entry plus lengthOffset or a shifted entry, chosen by counter parity, and narrows the
        // result to a byte.
        if ((readLength != 0 ? 94 : 16) == 94)
        {
            int next = counterB + 103;
            counterA = next % 128;
            int parity = next % 2;
            if (byteTable != null)
            {
                int next2 = counterA + 23;
                counterB = next2 % 128;
                length = (byte) ((next2 % 2 == 0 ? 0 : 1) != 0 ? byteTable[tableOffset + start] + lengthOffset
                        : byteTable[start / tableOffset] >>> lengthOffset);
            } else
            {
                length = (short) (shortTable[tableOffset + start] + lengthOffset);
            }
        }
        // A length of zero or less skips every table read and yields an empty string.
        if ((length > 0 ? 1 : 0) == 1)
        {
            // Reading starts at the top of the encoded run and moves one index lower per
            // character. The extra step of 1 applies when the length itself came from the table,
            // because that entry sits just below the run.
            int position = start + length - 2 + tableOffset;
            if (readLength != 0)
            {
                int next = counterB + 19;
                counterA = next % 128;
                int parity = next % 2;
                extra = 1;
            }
            int cursor = position + extra;
            // The first character needs no table read: it is firstChar + charOffset, so a
            // one-character string depends only on these two numbers.
            char current = (char) (firstChar + charOffset);
            builder.append(current);
            for (; count < length; count++)
            {
                int nextCursor;
                short value;
                if (byteTable != null)
                {
                    int next = counterB + 17;
                    counterA = next % 128;
                    int parity = next % 2;
                    byte[] table = byteTable;
                    nextCursor = cursor - 1;
                    value = (byte) (table[cursor] + delta);
                } else
                {
                    short[] table = shortTable;
                    nextCursor = cursor - 1;
                    value = (short) (table[cursor] + delta);
                }
                // Each later character is the previous one plus (entry + delta) XOR xorKey, with
                // the entry narrowed first and the sum wrapping as a char; for example, a previous
                // 'a' (97) with a step of 2 gives 'c'.
                current += value ^ xorKey;
                cursor = nextCursor;
                builder.append(current);
            }
        }
        String result = builder.toString();
        int next = counterA + 97;
        counterB = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public final boolean equals(Object o)
    {
        int next = counterB + 55;
        counterA = next % 128;
        int parity = next % 2;
        // Equal only to another JsonMap whose entry map is equal, key by key, using the handlers'
        // own equals.
        if (this == o)
        {
            return true;
        }
        if ((o != null ? 0 : 1) != 1)
        {
            int next2 = counterA + 113;
            counterB = next2 % 128;
            int parity2 = next2 % 2;
            if (getClass() == o.getClass())
            {
                JsonMap other = (JsonMap) o;
                if (entries != null)
                {
                    int next3 = counterA + 7;
                    counterB = next3 % 128;
                    boolean equals;
                    if ((next3 % 2 == 0 ? 7 : 77) != 7)
                    {
                        equals = entries.equals(other.entries);
                    } else
                    {
                        equals = entries.equals(other.entries);
                        try
                        {
                            int trap = 25 / 0;
                        } catch (Throwable e)
                        {
                            throw e;
                        }
                    }
                    return equals;
                }
                // When this map is null, equality holds only if the other map is null too.
                if (other.entries == null)
                {
                    return true;
                }
                int next3 = counterB + 113;
                counterA = next3 % 128;
                int parity3 = next3 % 2;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int next = counterA + 5;
        counterB = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 1)
        {
            if ((entries != null ? 0 : 1) == 1)
            {
                return 0;
            }
        } else
        {
            Map<String, AbstractHandler> map = entries;
            try
            {
                ((JsonMap) null).superHashCode();
            } catch (Throwable e)
            {
                throw e;
            }
            if (map == null)
            {
                return 0;
            }
        }
        // A null map hashes to 0. Otherwise the result is the HashMap's hash, which is the sum
        // over entries of key hash XOR value hash, so it agrees with equals.
        int hashCode = entries.hashCode();
        int next2 = counterA + 39;
        counterB = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : zero) != 1)
        {
            return hashCode;
        }
        try
        {
            int length = ((Object[]) null).length;
            return hashCode;
        } catch (Throwable e)
        {
            throw e;
        }
    }

    @Override
    public final String toString()
    {
        // The output is a decoded prefix, then for each entry a separator (skipped before the
        // first), a decoded fragment, the key, another fragment and the handler's own text, and
        // finally a decoded suffix.
        StringBuilder builder = new StringBuilder();
        // Each decode argument comes from a platform call on empty or zero input combined with a
        // constant. The long and float comparisons reduce a value to -1, 0 or 1 before it is used.
        byte startKey = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        short startDelta = (short) TextUtils.getTrimmedLength("");
        int startLength = (KeyEvent.getMaxKeyCode() >> 16) - 122;
        int startChar = 1299447903 - ExpandableListView.getPackedPositionChild(0L);
        long threadTime = SystemClock.currentThreadTimeMillis();
        builder.append(decode(startKey, startDelta, startLength, startChar,
                -825109368 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern());
        Iterator<String> iterator = entries.keySet().iterator();
        int next = counterA + 101;
        counterB = next % 128;
        int parity = next % 2;
        // first stays 1 until the first entry is written, so separators appear only between
        // entries.
        int first = 1;
        while (iterator.hasNext())
        {
            String name = iterator.next();
            if ((first == 0 ? 68 : 26) == 68)
            {
                int next2 = counterB + 37;
                counterA = next2 % 128;
                int parity2 = next2 % 2;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                byte separatorKey = (byte) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1);
                short separatorDelta = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
                long elapsed = SystemClock.elapsedRealtime();
                builder.append(decode(separatorKey, separatorDelta, -120 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                        View.resolveSize(0, 0) + 1299447825, -825109370 - TextUtils.lastIndexOf("", '0')).intern());
            }
            byte nameKey = (byte) KeyEvent.getDeadChar(0, 0);
            long elapsed = SystemClock.elapsedRealtime();
            short nameDelta = (short) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
            int nameLength = (ViewConfiguration.getTapTimeout() >> 16) - 122;
            int nameChar = 1299447815 - TextUtils.getCapsMode("", 0, 0);
            float minVolume = AudioTrack.getMinVolume();
            builder.append(decode(nameKey, nameDelta, nameLength, nameChar,
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 825109368).intern());
            builder.append(name);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            byte valueKey = (byte) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
            short valueDelta = (short) (android.os.Process.myPid() >> 22);
            int valueLength = TextUtils.indexOf("", '0') - 118;
            int valueChar = 1299447815 - Color.blue(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            builder.append(decode(valueKey, valueDelta, valueLength, valueChar,
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 825109369).intern());
            // Appending the handler object uses its toString, so nested maps, pairs and wrappers
            // print recursively.
            builder.append(entries.get(name));
            first = 0;
        }
        byte endKey = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        short endDelta = (short) (KeyEvent.getMaxKeyCode() >> 16);
        int endLength = -122 - TextUtils.indexOf("", "");
        float maxVolume = AudioTrack.getMaxVolume();
        return builder.append(decode(endKey, endDelta, endLength, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1299447905,
                (KeyEvent.getMaxKeyCode() >> 16) - 825109365).intern()).toString();
    }

    @Override
    public final JsonValue handle(Environment scope, RuntimeContext bridgeContext)
    {
        // Keys are processed one at a time in map order. Each handler is resolved with the same
        // scope and context, and only the value returned by getValue is stored under the key.
        JSONObject object = new JSONObject();
        Iterator<String> iterator = entries.keySet().iterator();
        while ((iterator.hasNext() ? 45 : 53) != 53)
        {
            int next = counterA + 93;
            counterB = next % 128;
            JSONException error;
            failed:
            {
                if ((next % 2 == 0 ? 0 : 1) != 0)
                {
                    String key = iterator.next();
                    JsonValue value = entries.get(key).resolve(scope, bridgeContext);
                    try
                    {
                        // JSONObject.put throws JSONException for a null key or a non-finite
                        // number such as NaN. Map keys are distinct, so no put overwrites an
                        // earlier one.
                        object.put(key, value.getValue());
                        // After a successful put, continue skips the error log at the bottom of
                        // the loop.
                        continue;
                    } catch (JSONException e)
                    {
                        error = e;
                    }
                } else
                {
                    String key = iterator.next();
                    JsonValue value = entries.get(key).resolve(scope, bridgeContext);
                    try
                    {
                        object.put(key, value.getValue());
                    } catch (JSONException e)
                    {
                        error = e;
                        break failed;
                    }
                    try
                    {
                        try
                        {
                            if (false)
                            {
                                throw (JSONException) null;
                            }
                            ((JsonMap) null).superHashCode();
                            continue;
                        } catch (JSONException e)
                        {
                            error = e;
                        }
                    } catch (Throwable e)
                    {
                        throw e;
                    }
                }
            }
            // Reached only after a failed put. The error is logged under the context's tag with a
            // decoded message followed by describe(), and the loop goes on, so the failed key is
            // missing from the result while the others remain.
            LogHelper.logError(bridgeContext.getTag(),
                    new StringBuilder()
                    .append(decode((byte) TextUtils.indexOf("", "", 0, 0), (short) Drawable.resolveOpacity(0, 0),
                    -99 - TextUtils.indexOf("", '0', 0, 0),
                    1299447850 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    -825109394 - TextUtils.indexOf("", '0', 0)).intern()).append(describe()).toString(), error);
        }
        // The object is wrapped even when some keys failed; a map with no entries yields an empty
        // JSON object.
        JsonValue result = new JsonValue(object);
        int next = counterA + 93;
        counterB = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Calls the parent's hashCode, bypassing this class's override, which hashes the entries.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }

}
