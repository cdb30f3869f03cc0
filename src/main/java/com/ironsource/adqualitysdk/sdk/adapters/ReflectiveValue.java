/*
 * ReflectiveValue wraps exactly one of a reflected Field, a Collection or a Map, together with the
 * object that owns it and the parent value it was reached from. getValue reads the field
 * reflectively from the owner, or hands back the owner itself for collection and map wrappers.
 * invoke exposes the same reads, a field write and the wrapped parts to callers by method name.
 * Static counters are shared by all instances and updated on most calls; each stays in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveValue<T> extends BridgeBase implements NamedMethodHandler, FieldValue<T>
{
    private Field field;
    private Collection collection;
    private Map map;
    private Object owner;

    /**
     * Link to the enclosing value; invoke hands it back as op 8.
     */
    private FieldValue parent;

    /**
     * Field wrapper: getValue and the write op work on field against owner.
     */
    ReflectiveValue(Field field, Object owner, FieldValue parent)
    {
        this.field = field;
        this.owner = owner;
        this.parent = parent;
    }
    /**
     * Collection wrapper: getValue returns owner, not the collection.
     */
    ReflectiveValue(Collection collection, Object owner, FieldValue parent)
    {
        this.collection = collection;
        this.owner = owner;
        this.parent = parent;
    }
    ReflectiveValue(Map map, Object owner, FieldValue parent)
    {
        this.map = map;
        this.owner = owner;
        this.parent = parent;
    }

    /**
     * Copies len chars from decodeTable starting at args[0]. It then optionally rebuilds each char
     * from the input bytes, rotates, reverses and subtracts args[2], in that order. Any exception
     * is rethrown unchanged through sneakyRethrow.
     */
    private static String decodeString(int[] args, String in, boolean reverse)
    {
        try {
            Object data = in;
            int counter = decodeSeed + 105;
            decodeIndex = counter % 128;

            if (in != null) {
                counter = decodeSeed + 95;
                decodeIndex = counter % 128;
                data = in.getBytes("");
            }
            byte[] bytes = (byte[]) data;
            int low = args[0];
            int len = args[1];
            int shift = args[2];
            int move = args[3];

            char[] buffer = decodeTable;
            char[] tmp0 = new char[len];
            System.arraycopy(buffer, low, tmp0, 0, len);

            if (bytes != null) {
                char[] buffer2 = new char[len];
                char origo = '\0';
                // Each output char is twice the table char, plus one when the matching byte is 1,
                // minus the previous output char; origo carries that previous char and starts at
                // zero.
                for (int i0 = 0; i0 < len; i0++) {
                    if (bytes[i0] == 1) {
                        buffer2[i0] = (char) ((tmp0[i0] << 1) + 1 - origo);
                    } else {
                        buffer2[i0] = (char) ((tmp0[i0] << 1) - origo);
                    }
                    origo = buffer2[i0];
                }
                tmp0 = buffer2;
            }

            // rotate the characters left by "move" positions
            if (move > 0) {
                counter = decodeSeed + 65;
                decodeIndex = counter % 128;

                char[] buffInt = new char[len];
                if (counter % 2 != 0) {
                    System.arraycopy(tmp0, 1, buffInt, 0, len);
                    System.arraycopy(buffInt, 0, tmp0, len + move, move);
                    System.arraycopy(buffInt, move, tmp0, 0, len + move);
                } else {
                    System.arraycopy(tmp0, 0, buffInt, 0, len);
                    System.arraycopy(buffInt, 0, tmp0, len - move, move);
                    System.arraycopy(buffInt, move, tmp0, 0, len - move);
                }
            }

            // Reverses after the rotation, so the two steps give a different order than reversing
            // first.
            if (reverse) {
                counter = decodeIndex + 87;
                decodeSeed = counter % 128;
                char[] buffero = new char[len];
                for (int i4 = 0; i4 < len; i4++) {
                    buffero[i4] = tmp0[len - i4 - 1];
                }
                tmp0 = buffero;
            }

            // Subtracts args[2], which is the same value as shift, from every char.
            if (shift > 0) {
                counter = decodeIndex + 65;
                decodeSeed = counter % 128;
                for (int i2 = 0; i2 < len; i2++) {
                    tmp0[i2] = (char) (tmp0[i2] - args[2]);
                }
            }

            return new String(tmp0);
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    /**
     * Shared by every instance and touched on almost every call; each value stays in 0..127
     * because of the % 128.
     */
    static private int decodeSeed = 1;
    static private int decodeIndex;
    static private char[] decodeTable = {};

    /**
     * The cast to T is erased at runtime, so checked exceptions pass through without being
     * declared; the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T
    {
        throw (T)t;
    }

    /**
     * The result depends only on whether map is set; the counter updates do not change it.
     */
    private boolean hasMap()
    {
        if (map != null) {
            int counter = decodeIndex + 49;
            decodeSeed = counter % 128;
            return true;
        }
        int counter = decodeSeed + 51;
        decodeIndex = counter % 128;
        return false;
    }

    /**
     * Returns false when no field is set; otherwise the result follows the parity of the updated
     * shared counter, so it depends on call history as well as on field.
     */
    private boolean hasField()
    {
        int counter = decodeIndex + 55;
        decodeSeed = counter % 128;

        if (field == null) return false;

        counter = decodeSeed + 45;
        decodeIndex = counter % 128;

        return counter % 2 == 0;
    }

    /**
     * Reports whether collection is set; which branch checks it depends on the parity of the
     * shared counter.
     */
    private boolean hasCollection()
    {
        int counter = decodeSeed + 19;
        decodeIndex = counter % 128;

        if (counter % 2 != 0) {
            Collection value = collection;
            ((ReflectiveValue) null).superHashCode();
            if (value == null) {
                return false;
            }
        } else if (collection == null) {
            return false;
        }

        counter = decodeSeed + 93;
        decodeIndex = counter % 128;
        if (counter % 2 != 0) {
            ((ReflectiveValue) null).superHashCode();
        }
        return true;
    }

    /**
     * Tries the field path first, so a field wrapper never reaches the owner return.
     */
    @Override
    public final T getValue()
    {
        if (hasField()) {
            try {
                // Any reflection failure, such as an access or argument exception, yields null
                // instead of propagating.
                return (T) field.get(owner);
            } catch (Exception ignored) {
                return null;
            }
        }

        // Returns null when none of the three kinds is set; a collection or map wrapper falls
        // through and returns owner.
        if (!hasCollection()) {
            int counter = decodeIndex + 13;
            decodeSeed = counter % 128;
            if (!hasMap()) {
                return null;
            }
        }

        Object value = owner;
        int counter = decodeSeed + 69;
        decodeIndex = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return (T) value;
    }

    /**
     * Maps methodName to an op code, then runs that op; a name that matches no case leaves op at
     * -1 and returns null.
     */
    @Override
    public final Object invoke(String methodName, List<Object> parameters, CallContext context, final Environment scope)
    {
        int op = -1;

        int counter = decodeIndex + 65;
        decodeSeed = counter % 128;

        // The switch narrows by hash, and the equals check guards against other names with the
        // same hash.
        switch (methodName.hashCode())
        {
            case 1967798203:
                if (methodName.equals(decodeString(new int[]{}, "", true).intern())) op = 0;
                break;
            case 1406685743:
                if (methodName.equals(decodeString(new int[]{}, "", true).intern())) op = 1;
                break;
            case 2058833392:
                if (methodName.equals(decodeString(new int[]{}, "", true).intern())) {
                    counter = decodeSeed + 119;
                    decodeIndex = counter % 128;
                    op = 2;
                }
                break;
            case 1953253188:
                if (methodName.equals(decodeString(new int[]{}, "", true).intern())) op = 3;
                break;
            case 429960040:
                if (methodName.equals(decodeString(new int[]{}, "", false).intern())) {
                    counter = decodeIndex + 73;
                    decodeSeed = counter % 128;
                    op = 4;
                }
                break;
            case -2039060844:
                if (methodName.equals(decodeString(new int[]{}, null, true).intern())) {
                    counter = decodeIndex + 101;
                    decodeSeed = counter % 128;
                    op = 5;
                    counter = decodeIndex + 101;
                    decodeSeed = counter % 128;
                }
                break;
            case 100472786:
                if (methodName.equals(decodeString(new int[]{}, "", false).intern())) {
                    counter = decodeIndex + 119;
                    decodeSeed = counter % 128;
                    op = 6;
                }
                break;
            case -1249356250:
                if (methodName.equals(decodeString(new int[]{}, "", false).intern())) op = 7;
                break;
            case 700591008:
                if (methodName.equals(decodeString(new int[]{}, "", false).intern())) {
                    counter = decodeIndex + 117;
                    decodeSeed = counter % 128;
                    op = counter % 2 == 0 ? 74 : 8;
                }
                break;
            default:
                break;
        }

        // Ops 2, 4 and 6 return autoboxed Booleans; ops 3, 5 and 7 return the wrapped Field,
        // Collection or Map, which is null when this wrapper is of another kind.
        switch (op)
        {
            case 0 : return getValue();
            case 1 : {
                // Takes the first parameter as the new field value.
                Object newValue = getArgument(parameters, 0, Object.class);
                if (hasField()) {
                    counter = decodeIndex + 107;
                    decodeSeed = counter % 128;
                    // failures while setting the field are ignored
                    try {
                        // Only runs when hasField is true; any exception leaves the field
                        // unchanged and the op still returns null.
                        field.set(owner, newValue);
                        if (counter % 2 == 0) {
                            int length = ((Object[]) null).length;
                        }
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }

            case 2 : return hasField();
            case 3 : return field;

            case 4 : return hasCollection();
            case 5 : return collection;

            case 6 : return hasMap();
            case 7 : return map;

            case 8 : return parent;
            default: return null;
        }
    }

    /**
     * Returns null for collection and map wrappers.
     */
    @Override
    public final Field getField()
    {
        int counter = decodeSeed + 7;
        decodeIndex = counter % 128;
        Field result = field;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    private int superHashCode()
    {
        return super.hashCode();
    }
}
