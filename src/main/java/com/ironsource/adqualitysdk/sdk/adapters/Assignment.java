/*
 * An assignment node. handle evaluates the next handler, stores the resulting value in the
 * Environment under the key's name, and returns the whole JsonValue so the assignment can be used
 * as an expression. equals and hashCode use only key and next, treating two nulls as equal, so the
 * label never affects them. toString joins key, a constant built by decode, and next. The static
 * counter and mirror advance modulo 128 and choose between branches, and keyPart1 to keyPart4 are
 * decode's key.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

public final class Assignment extends AbstractHandler {
    // Key characters for the string decoder.
    private static char keyPart4 = '\u429e';
    // State for the alternating control-flow checks.
    private static int counter = 1;
    private static int mirror;
    private static char keyPart1 = '\uf9c7';
    private static char keyPart2 = '\u9fc7';
    private static char keyPart3 = '\ucfeb';
    private VariableRef key;
    private AbstractHandler next;

    public Assignment(VariableRef variableRef, AbstractHandler abstractHandler, TaggedValue label) {
        super(label);
        this.key = variableRef;
        this.next = abstractHandler;
    }

    // Decodes an encoded string constant, two characters at a time.
    private static String decode(String encoded, int length) {
        // Runs the chars in pairs through PairCipher.decrypt with the four key chars and keeps the
        // first length results; a 6-char input makes three calls, on 0-1, 2-3 and 4-5. The input
        // must have even length and at least length chars.
        int step = counter + 43;
        mirror = step % 128;
        char[] chars = null;
        if (encoded != null) {
            step = counter + 57;
            mirror = step % 128;
            chars = encoded.toCharArray();
        }
        char[] result = new char[chars.length];
        // One pair buffer is reused, so each decrypted pair is copied out before the next pair
        // overwrites it.
        char[] pair = new char[2];
        for (int index = 0; index < chars.length; index += 2) {
            pair[0] = chars[index];
            int nextIndex = index + 1;
            pair[1] = chars[nextIndex];
            PairCipher.decrypt(pair, keyPart1, keyPart2, keyPart3, keyPart4);
            result[index] = pair[0];
            result[nextIndex] = pair[1];
        }
        String decoded = new String(result, 0, length);
        step = mirror + 47;
        counter = step % 128;
        return decoded;
    }

    @Override
    public final boolean equals(Object obj) {
        int step = mirror + 121;
        counter = step % 128;
        if (this == obj) {
            step = counter + 51;
            mirror = step % 128;
            return true;
        }
        if (obj != null) {
            step = counter + 37;
            mirror = step % 128;
            if (getClass() == obj.getClass()) {
                Assignment other = (Assignment) obj;
                VariableRef key = this.key;
                // Two null keys match; a non-null key defers to VariableRef.equals, and next is
                // then compared the same way.
                if (key != null ? !key.equals(other.key) : other.key != null) {
                    return false;
                }
                if (next == null) {
                    return other.next == null;
                }
                return next.equals(other.next);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        VariableRef key = this.key;
        int nextHash = 0;
        int keyHash;
        if (key != null) {
            int step = counter + 125;
            mirror = step % 128;
            if (step % 2 != 0) {
                keyHash = this.key.hashCode();
                try {
                    int unused = 18 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                keyHash = this.key.hashCode();
            }
        } else {
            keyHash = 0;
        }
        // 31 times the key hash plus the next hash, with 0 for a null part: key hash 2 and next
        // hash 5 give 67. Nodes that are equal therefore hash alike.
        int result = keyHash * 31;
        if (next != null) {
            int step = counter + 23;
            mirror = step % 128;
            nextHash = next.hashCode();
        }
        return result + nextHash;
    }

    @Override
    public final String toString() {
        // View.getDefaultSize(0, 0) returns its size 0 for an unspecified spec, so decode is asked
        // for 3 chars.
        String text = new StringBuilder().append(key)
                .append(decode("", 3 - View.getDefaultSize(0, 0)).intern()).append(next).toString();
        int step = counter + 33;
        mirror = step % 128;
        if (step % 2 != 0) {
            try {
                int unused = 8 / 0;
                return text;
            } catch (Throwable e) {
                throw e;
            }
        }
        return text;
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        int step = mirror + 119;
        counter = step % 128;
        JsonValue resolve;
        if (step % 2 == 0) {
            resolve = this.next.resolve(environment, runtimeContext);
            environment.set(this.key.getName(), resolve.getValue());
            try {
                int unused = 47 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            // next is resolved before the store; only getValue() goes into the environment, while
            // the full JsonValue is returned.
            resolve = this.next.resolve(environment, runtimeContext);
            environment.set(this.key.getName(), resolve.getValue());
        }
        return resolve;
    }
}
