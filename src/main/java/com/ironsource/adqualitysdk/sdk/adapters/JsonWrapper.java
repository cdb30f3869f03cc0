/*
 * Wraps one inner handler and delegates to it: handle resolves the inner handler with the same
 * scope and context and returns that JsonValue unchanged. equals and hashCode depend only on the
 * inner handler, which may be null. toString surrounds the inner handler's text with two decoded
 * fragments.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class JsonWrapper extends AbstractHandler
{

    /**
     * Static counters shared by all instances; methods step them modulo 128, but returned values
     * don't depend on them.
     */
    private static int counterA;
    private static int counterB = 1;
    private static long xorMask = -7509508172183041126L;
    /**
     * Source characters for decode. Each call reads length entries starting at offset, so offset +
     * length must stay within these two entries, or an ArrayIndexOutOfBoundsException follows.
     */
    private static char[] charTable = {
        '\uba4a', ')'
    };
    private AbstractHandler inner;

    public JsonWrapper(AbstractHandler inner, TaggedValue taggedValue)
    {
        super(taggedValue);
        this.inner = inner;
    }

    // Rebuilds a string from the char table starting at the given offset.
    private static String decode(int offset, char key, int length)
    {
        int next = counterB + 11;
        counterA = next % 128;
        int parity = next % 2;
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 24 : 56) != 56)
        {
            int next2 = counterA + 97;
            counterB = next2 % 128;
            int parity2 = next2 % 2;
            // Each char is entry ^ (index * xorMask) ^ key, cut to 16 bits; the first uses only
            // the key, because index * xorMask is 0 there.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * xorMask ^ key);
            index++;
            int next3 = counterA + 45;
            counterB = next3 % 128;
            int parity3 = next3 % 2;
        }
        return new String(chars);
    }

    @Override
    public final boolean equals(Object o)
    {
        int next = counterB + 117;
        counterA = next % 128;
        if ((next % 2 != 0 ? 51 : 80) != 51)
        {
            if (this == o)
            {
                return true;
            }
        } else
        {
            int different;
            try
            {
                ((JsonWrapper) null).superHashCode();
                different = this == o ? 0 : 1;
            } catch (Throwable e)
            {
                throw e;
            }
            if (different == 0)
            {
                return true;
            }
        }
        if (o != null)
        {
            int next2 = counterA + 125;
            counterB = next2 % 128;
            int parity = next2 % 2;
            // Matching requires exactly this class. Inner handlers are then compared with inner's
            // equals, and a null inner equals only a null inner.
            if ((getClass() != o.getClass() ? 61 : 85) != 61)
            {
                JsonWrapper other = (JsonWrapper) o;
                AbstractHandler inner = this.inner;
                AbstractHandler otherInner = other.inner;
                if (inner != null)
                {
                    return inner.equals(otherInner);
                }
                if ((otherInner == null ? 1 : 0) != 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int next = counterB + 115;
        counterA = next % 128;
        if ((next % 2 != 0 ? 35 : 73) != 35)
        {
            // A null inner hashes to 0; otherwise the inner handler's hash is returned as is, so a
            // wrapper shares its inner handler's hash.
            if ((this.inner != null ? 0 : 1) != 0)
            {
                return 0;
            }
        } else
        {
            AbstractHandler inner = this.inner;
            try
            {
                ((JsonWrapper) null).superHashCode();
            } catch (Throwable e)
            {
                throw e;
            }
            if (inner == null)
            {
                return 0;
            }
        }
        int hashCode = this.inner.hashCode();
        int next2 = counterB + 71;
        counterA = next2 % 128;
        int parity = next2 % 2;
        return hashCode;
    }

    @Override
    public final String toString()
    {
        // The decode arguments are platform calls on zero inputs, shifted or offset by constants;
        // the inner handler prints through append, and a null inner prints as null.
        String s = new StringBuilder()
                .append(decode(ViewConfiguration.getDoubleTapTimeout() >> 16,
                (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 47714),
                ExpandableListView.getPackedPositionType(0L) + 1).intern()).append(inner)
                .append(decode(1 - View.resolveSize(0, 0), (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                View.MeasureSpec.getMode(0) + 1).intern()).toString();
        int next = counterA + 69;
        counterB = next % 128;
        int parity = next % 2;
        return s;
    }

    @Override
    public final JsonValue handle(Environment scope, RuntimeContext bridgeContext)
    {
        int next = counterB + 81;
        counterA = next % 128;
        int parity = next % 2;
        // No conversion happens: the inner result is passed straight back, so the wrapper changes
        // the printed form but not the resolved value.
        JsonValue value = inner.resolve(scope, bridgeContext);
        int next2 = counterA + 105;
        counterB = next2 % 128;
        if ((next2 % 2 == 0 ? 50 : 14) != 50)
        {
            return value;
        }
        try
        {
            int trap = 50 / 0;
            return value;
        } catch (Throwable e)
        {
            throw e;
        }
    }

    /**
     * Calls the parent's hashCode, bypassing this class's override, which hashes the inner
     * handler.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
