/*
 * Base for binary nodes that hold a left and a right handler and get their operator text from the
 * subclass through getLabel. equals and hashCode compare and combine both sides, with nulls
 * allowed. toString prints left, a decoded separator, the label, another separator and right. The
 * getters give subclasses the children as stored.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.view.View;

public abstract class JsonPair extends AbstractHandler
{

    /**
     * Static counters shared by every instance; methods step them modulo 128, while returned
     * values come from fields and arguments.
     */
    private static int counterA;
    private static int counterB = 1;
    private static long xorMask = -1352856084577818792L;
    private AbstractHandler left;
    private AbstractHandler right;

    public JsonPair(AbstractHandler left, AbstractHandler right, TaggedValue taggedValue)
    {
        super(taggedValue);
        this.left = left;
        this.right = right;
    }

    // XORs each character with its index times the key and the mask.
    private static String decode(String s, int key)
    {
        // s must be non-null, or source stays null and reading the char array's length throws.
        // Each output char is chars[i] ^ (i * key) ^ xorMask, cut to 16 bits by the cast; at index
        // 0 only the mask applies, since i * key is 0.
        Object source = s;
        if ((s != null ? 45 : 25) == 45)
        {
            int next = counterB + 99;
            counterA = next % 128;
            int parity = next % 2;
            source = s.toCharArray();
            int next2 = counterB + 79;
            counterA = next2 % 128;
            int parity2 = next2 % 2;
        }
        char[] chars = (char[]) source;
        char[] result = new char[chars.length];
        for (int index = 0; (index < chars.length ? 1 : 0) == 1; index++)
        {
            int next = counterA + 85;
            counterB = next % 128;
            int parity = next % 2;
            result[index] = (char) (int) (chars[index] ^ index * key ^ xorMask);
        }
        return new String(result);
    }

    @Override
    public boolean equals(Object o)
    {
        int next = counterB + 31;
        counterA = next % 128;
        int parity = next % 2;
        if (this == o)
        {
            return true;
        }
        // Only an object of exactly the same class can match, so two different subclasses with
        // equal children are still unequal.
        if (o != null && (getClass() != o.getClass() ? 0 : 1) == 1)
        {
            JsonPair other = (JsonPair) o;
            // left is compared first, with null matching only null; right is then checked the same
            // way, and its equals result is returned directly.
            if (left != null)
            {
                int next2 = counterB + 65;
                counterA = next2 % 128;
                int parity2 = next2 % 2;
                if (!left.equals(other.left))
                {
                    return false;
                }
            } else if ((other.left != null ? 89 : 68) != 68)
            {
                return false;
            }
            AbstractHandler right = this.right;
            AbstractHandler otherRight = other.right;
            if (right != null)
            {
                return right.equals(otherRight);
            }
            if (otherRight == null)
            {
                int next2 = counterB + 45;
                counterA = next2 % 128;
                int parity2 = next2 % 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        AbstractHandler first = left;
        int rightHash = 0;
        // The hash is 31 * hash(left) + hash(right), with null counting as 0. For example, hashes
        // 2 and 5 give 67, while swapped sides give 157, so order matters.
        int leftPart = ((first != null ? 0 : 1) != 1 ? left.hashCode() : 0) * 31;
        if ((right != null ? 49 : 57) != 57)
        {
            rightHash = right.hashCode();
            int next = counterB + 17;
            counterA = next % 128;
            int parity = next % 2;
        }
        int hash = leftPart + rightHash;
        int next = counterA + 77;
        counterB = next % 128;
        int parity = next % 2;
        return hash;
    }

    @Override
    public String toString()
    {
        // Appending a null child writes null, so a missing side still prints; getLabel is called
        // on every toString.
        String s = new StringBuilder().append(left).append(decode("\u6778", -16743407 - Color.rgb(0, 0, 0)).intern())
                .append(getLabel()).append(decode("\u6778", 33809 - View.MeasureSpec.getMode(0)).intern()).append(right)
                .toString();
        int next = counterA + 107;
        counterB = next % 128;
        if ((next % 2 == 0 ? 28 : 10) != 10)
        {
            try
            {
                int trap = 63 / 0;
                return s;
            } catch (Throwable e)
            {
                throw e;
            }
        }
        return s;
    }

    /**
     * Returns the right child as stored, which may be null.
     */
    public final AbstractHandler getRight()
    {
        int next = counterB + 109;
        counterA = next % 128;
        AbstractHandler right;
        if ((next % 2 != 0 ? 61 : 53) != 61)
        {
            right = this.right;
        } else
        {
            right = this.right;
            try
            {
                int length = ((Object[]) null).length;
            } catch (Throwable e)
            {
                throw e;
            }
        }
        int next2 = counterA + 47;
        counterB = next2 % 128;
        int parity = next2 % 2;
        return right;
    }

    /**
     * Returns the left child as stored, which may be null.
     */
    public final AbstractHandler getLeft()
    {
        int next = counterA + 65;
        counterB = next % 128;
        AbstractHandler result;
        if ((next % 2 == 0 ? 53 : 12) != 53)
        {
            result = left;
        } else
        {
            result = left;
            try
            {
                int length = ((Object[]) null).length;
            } catch (Throwable e)
            {
                throw e;
            }
        }
        int next2 = counterB + 97;
        counterA = next2 % 128;
        if ((next2 % 2 != 0 ? 11 : 10) != 10)
        {
            try
            {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e)
            {
                throw e;
            }
        }
        return result;
    }

    /**
     * Subclasses return the operator text that toString places between the two sides.
     */
    public abstract String getLabel();

}
