/*
 * Evaluates a variable reference by looking its name up in the Environment. Equality and hashing
 * are by name, and toString and getName return the name. Lookup failures are logged with this
 * reference's text and yield a JsonValue holding null. The static state and index counters are
 * shared by every instance and are updated as a side effect of its methods. decode and rethrow
 * build the log message.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class VariableRef extends AbstractHandler {
    private String name;
    private static int state = 1;
    private static int index;
    private static char[] table = {};

    public VariableRef(String str, TaggedValue label) {
        super(label);
        // The stored name is the value returned by Codec.internString, not str itself.
        this.name = Codec.internString(str);
    }

    @Override
    public final boolean equals(Object obj) {
        int i = index + 13;
        state = i % 128;
        if (i % 2 == 0) {
            // Counter-driven branch that deliberately throws NullPointerException.
            int length = ((Object[]) null).length;
            if (this == obj) {
                state = (index + 33) % 128;
                return true;
            }
        } else if (this == obj) {
            state = (index + 33) % 128;
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VariableRef variableRef = (VariableRef) obj;
        // Two references are equal exactly when their names are equal strings, which matches
        // hashCode using the name's hash.
        return this.name.equals(variableRef.name);
    }

    @Override
    public final int hashCode() {
        state = (index + 15) % 128;
        // A null name hashes to 0.
        if (this.name != null) {
            index = (state + 85) % 128;
            int hashCode = this.name.hashCode();
            int i = index + 103;
            state = i % 128;
            if (i % 2 == 0) {
                int fault = 93 / 0;
            }
            return hashCode;
        }
        return 0;
    }

    @Override
    public final String toString() {
        int i = index + 107;
        state = i % 128;
        String str = this.name;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = state + 55;
        index = i2 % 128;
        if (i2 % 2 == 0) {
            return str;
        }
        ((VariableRef) null).superHashCode();
        return str;
    }

    public final String getName() {
        int i = index + 73;
        state = i % 128;
        String str = this.name;
        if (i % 2 == 0) {
            ((VariableRef) null).superHashCode();
        }
        return str;
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        JsonValue result;
        try {
            // Any exception from getVariable is caught, logged with this reference's text plus
            // describe(), and turned into a null value instead of propagating.
            result = new JsonValue(environment.getVariable(this.name));
        } catch (Exception e) {
            Logger.logError(runtimeContext.getLogTag(), new StringBuilder().append(decode(new int[]{}, "", false).intern()).append(this).append(describe()).toString(), e);
            return new JsonValue(null);
        }
        int i = index + 1;
        state = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // Rebuilds a string from a slice of the obfuscated character table.
    private static String decode(int[] iArr, String str, boolean z) {
        // Applies the same steps as JsonLookup's decode: flag-byte mixing, left rotation, optional
        // reversal, then subtracting shift.
        try {
            Object obj = str;
            int i = state + 71;
            index = i % 128;
            if (i % 2 != 0) {
                int fault = ((Object[]) null).length;
                if (str != null) {
                    // ISO-8859-1 encodes each char as one byte, so byte j lines up with char j of
                    // str. A str shorter than count makes bytes[j] throw below.
                    obj = str.getBytes("ISO-8859-1");
                }
            } else if (str != null) {
                obj = str.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) obj;
            int start = iArr[0];
            int count = iArr[1];
            int shift = iArr[2];
            int rotation = iArr[3];
            char[] chars = new char[count];
            // A range past the end of table throws IndexOutOfBoundsException, which is passed on
            // by rethrow.
            System.arraycopy(table, start, chars, 0, count);
            if (bytes != null) {
                char[] mixed = new char[count];
                char previous = '\0';
                for (int j = 0; j < count; j++) {
                    if (bytes[j] == 1) {
                        // For example, with chars 3 and 4, flags 1 and 0, and previous starting at
                        // 0: the first is 2*3+1-0=7 and the second is 2*4-7=1.
                        mixed[j] = (char) ((chars[j] << 1) + 1 - previous);
                        index = (state + 115) % 128;
                    } else {
                        mixed[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = mixed[j];
                }
                chars = mixed;
            }
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                // Rotates left, so abc with rotation 1 becomes bca.
                System.arraycopy(copy, 0, chars, count - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, count - rotation);
            }
            if (z) {
                // Reversal runs after rotation, so abc rotated by 1 and then reversed gives acb.
                char[] reversed = new char[count];
                for (int j = 0; j < count; j++) {
                    state = (index + 105) % 128;
                    reversed[j] = chars[count - j - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int j = 0; j < count; j++) {
                    // Each char drops by shift, so 'd' with shift 3 becomes 'a'.
                    chars[j] -= iArr[2];
                    index = (state + 87) % 128;
                }
            }
            return new String(chars);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables leave decode undeclared and unwrapped.
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode, bypassing the name-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
