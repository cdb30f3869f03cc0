/*
 * Holds four values (a start value, an end value, a valid flag and a current index) that
 * subclasses set through setRange or resetState, and that callers read through the final getters
 * or by name through invoke. FieldFinder and MethodFinder read this state from their criteria
 * objects. They use startIndex as the required modifier mask and endIndex as the forbidden mask.
 * They use valid to decide whether to include superclass members, and currentIndex as the number
 * of superclass levels to add. invoke resolves its name argument by comparing it with strings
 * built by decodeString. Each method advances two static counters, and their parity selects among
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public abstract class BaseValueResolver extends BridgeBase implements NamedMethodHandler {
    /**
     * Static, so all instances and threads share it. Every update has the form (other counter +
     * constant) % 128, which keeps both counters within 0 to 127.
     */
    private static int flowCounter = 1;
    /**
     * Paired with flowCounter: each update writes one counter from the other, and the parity of
     * the sum taken before the modulo decides which branch several methods take.
     */
    private static int flowState;
    private static short[] someEncryptedData;
    /**
     * Table read by decodeString at index dataOffset + offset, so callers pass large negative
     * offsets that cancel dataOffset.
     */
    private static byte[] encodedBytes = {-25, 1, -17, 9, 9, -11, 37, -38, 27, -31, 1, 13, -4, 3, -3, 5, -11, 34, -39, 15, -2,
            -25, 1, -17, 9, 9, -21, 51, -42, 27, -31, 1, 13, -4, 3, -3, 5, -11, 34, -39, 15, -2, -22, 0, 18, -11, 9,
            -15, 13, -11, -5, 34, -27, 37, -31, 5, -15, 17, -4, 18, -17, -8, -9, 6, 7, -11, -28, 11, -4, 4, 29, -32, 7,
            -17, 17, 25, -38, 13, -11, -5, 34, -33, 15, -2};
    /**
     * Added to every offset argument before either table is indexed.
     */
    private static int dataOffset = 437711771;
    /**
     * Added to firstChar to form the first character of the result.
     */
    private static int charOffset = 1358002831;
    /**
     * Added to lengthSeed to get the character count; a sum of -1 makes decodeString read the
     * count from the table instead.
     */
    private static int lengthOffset = 46;
    /**
     * Depth limit for superclass walks when this object is used as search criteria; -1 never
     * equals the level count, so every ancestor is included.
     */
    protected int currentIndex;
    /**
     * Returned by getForbiddenModifiers; a field or method having any of these modifier bits is
     * rejected.
     */
    protected int endIndex;
    /**
     * When true, searches also take members of superclasses; read through isValid.
     */
    protected boolean valid;
    /**
     * Returned by getRequiredModifiers; a member must have all of these bits. For example, 8
     * (Modifier.STATIC) keeps only static members, while 0 requires nothing.
     */
    protected int startIndex;

    /**
     * Builds a string of length characters. The first character is firstChar + charOffset, and
     * each later one is derived from the character before it and one table entry, so a change to
     * any entry alters every character after it. A length of zero or less returns an empty string.
     */
    private static String decodeString(byte key, short shift, int lengthSeed, int firstChar, int offset) {
        StringBuilder builder = new StringBuilder();
        // For example, lengthSeed -47 gives -1 and switches to the length stored in the table,
        // while -50 gives -4 and yields an empty string.
        int length = lengthSeed + lengthOffset;
        int index = 1;
        int fromTable;
        if (length == -1) {
            int flow = flowCounter + 71;
            flowState = flow % 128;
            int parity = flow % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 1 : 0) == 1) {
            int flow = flowState + 47;
            flowCounter = flow % 128;
            int parity = flow % 2;
            // Prefers the byte table; the short table is consulted only when the byte table is
            // null.
            if ((encodedBytes != null ? 0 : 1) != 1) {
                length = (byte) (encodedBytes[dataOffset + offset] + lengthOffset);
                int next = flowState + 59;
                flowCounter = next % 128;
                int nextParity = next % 2;
            } else {
                length = (short) (someEncryptedData[dataOffset + offset] + lengthOffset);
            }
        }
        if (length > 0) {
            int flow = flowCounter + 35;
            flowState = flow % 128;
            int parity = flow % 2;
            // Entries are read from this index downwards. In the branch that steps back by one,
            // dataOffset + offset = 10 and length 5 read 13, 12, 11, 10. When the length came from
            // the table, the +1 shifts this to 14 to 11, so index 10, which held the length, is
            // skipped.
            int position = offset + length - 2 + dataOffset + (fromTable != 0 ? 1 : 0);
            char current = (char) (firstChar + charOffset);
            builder.append(current);
            // Runs length - 1 times, because the first character was appended before the loop.
            for (; (index < length ? 82 : 55) == 82; index++) {
                byte[] bytes = encodedBytes;
                int nextPosition;
                int value;
                short delta;
                if (bytes != null) {
                    int step = flowState + 17;
                    flowCounter = step % 128;
                    if (step % 2 == 0) {
                        nextPosition = position + 117;
                        value = current >>> ((byte) (bytes[position] / shift) ^ key);
                    } else {
                        // The next character is the previous one plus ((entry + shift) XOR key),
                        // truncated to a char.
                        nextPosition = position - 1;
                        delta = (byte) (bytes[position] + shift);
                        value = current + (delta ^ key);
                    }
                } else {
                    short[] shorts = someEncryptedData;
                    nextPosition = position - 1;
                    delta = (short) (shorts[position] + shift);
                    value = current + (delta ^ key);
                }
                current = (char) value;
                position = nextPosition;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Returns the object to an unset state with start and current index 0 and valid false. As
     * criteria, it then requires no modifiers and searches only the class itself.
     */
    protected void resetState() {
        int flow = flowState + 33;
        flowCounter = flow % 128;
        if ((flow % 2 == 0 ? 84 : 28) != 84) {
            this.startIndex = 0;
            this.endIndex = 0;
        } else {
            this.startIndex = 0;
            this.endIndex = 1;
        }
        this.valid = false;
        this.currentIndex = 0;
        int next = flowCounter + 49;
        flowState = next % 128;
        int parity = next % 2;
    }

    /**
     * Exposes endIndex as the forbidden modifier mask that the field and method matchers read.
     */
    public final int getForbiddenModifiers() {
        int flow = flowCounter + 101;
        flowState = flow % 128;
        int parity = flow % 2;
        int result = this.endIndex;
        int next = flowState + 57;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Reads the state by name. The name is switched on its hash code and then checked with equals,
     * so a different string that shares a hash still falls through. A recognised name selects an
     * index from 0 to 3. Any other name leaves the index at -1 and returns null. Primitive results
     * are boxed as Integer or Boolean.
     */
    @Override
    public Object invoke(String str, List<Object> list, CallContext callContext, Environment scope) {
        int flow = flowState + 93;
        flowCounter = flow % 128;
        int parity = flow % 2;
        int i = -1;
        switch (str.hashCode()) {
            case -1364618692: {
                if ((str.equals(decodeString((byte) Color.alpha(0), (short) (-1 - ImageFormat.getBitsPerPixel(0)),
                        -47 - Color.green(0), -1358002728 - TextUtils.indexOf("", "", 0),
                        -437711705 - ExpandableListView.getPackedPositionType(0L)).intern()) ? 31 : 90) != 31) {
                    break;
                }
                int next = flowCounter + 103;
                flowState = next % 128;
                if (next % 2 != 0) {
                }
                i = 3;
                break;
            }
            case 40343229: {
                byte key = (byte) Color.blue(0);
                short shift = (short) View.MeasureSpec.getSize(0);
                int lengthSeed = ExpandableListView.getPackedPositionChild(0L) - 46;
                float minVolume = AudioTrack.getMinVolume();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if ((!str.equals(decodeString(key, shift, lengthSeed,
                        -1358002716 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        -437711728 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                        .intern()) ? 1 : 0) != 0) {
                    break;
                }
                int next = flowCounter + 95;
                flowState = next % 128;
                int nextParity = next % 2;
                i = 2;
                break;
            }
            case 624599687:
                if (str.equals(decodeString((byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (short) TextUtils.getCapsMode("", 0, 0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) - 47, -1358002728 - Color.blue(0),
                        -437711771 - (android.os.Process.myPid() >> 22)).intern())) {
                    i = 0;
                }
                break;
            case 1655843769: {
                byte key = (byte) TextUtils.indexOf("", "", 0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(key, (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        -46 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        -1358002728 - TextUtils.getTrimmedLength(""),
                        -437711751 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    int next = flowCounter + 1;
                    flowState = next % 128;
                    if ((next % 2 != 0 ? 0 : 1) != 1) {
                        i = 0;
                        break;
                    }
                    i = 1;
                }
                break;
            }
            default:
                break;
        }
        switch (i) {
            case 0:
                return this.startIndex;
            case 1:
                return this.endIndex;
            case 2:
                return isValid();
            case 3:
                return this.currentIndex;
            default:
                return null;
        }
    }

    /**
     * Read by the finders to decide whether superclass members are included.
     */
    public final boolean isValid() {
        int flow = flowState + 31;
        flowCounter = flow % 128;
        int parity = flow % 2;
        boolean z = this.valid;
        int next = flowCounter + 51;
        flowState = next % 128;
        int nextParity = next % 2;
        return z;
    }

    /**
     * Exposes startIndex as the required modifier mask.
     */
    public final int getRequiredModifiers() {
        int flow = flowCounter + 91;
        flowState = flow % 128;
        int result;
        if ((flow % 2 != 0 ? 65 : 82) != 65) {
            result = this.startIndex;
        } else {
            result = this.startIndex;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = flowState + 47;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Sets all four values at once so a subclass can act as search criteria. For example,
     * setRange(Modifier.STATIC, Modifier.FINAL, true, 2) asks MethodFinder for static, non-final
     * methods of the class and its two nearest superclasses.
     */
    protected final void setRange(int startIndex, int endIndex, boolean valid, int currentIndex) {
        int flow = flowCounter + 53;
        flowState = flow % 128;
        int parity = flow % 2;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.valid = valid;
        this.currentIndex = currentIndex;
        int next = flowState + 29;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 75 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Depth limit used by getAllFields and getAllMethods when valid is true.
     */
    public final int getCurrentIndex() {
        int flow = flowCounter + 67;
        flowState = flow % 128;
        int parity = flow % 2;
        int result = this.currentIndex;
        int next = flowCounter + 87;
        flowState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                int trap = 27 / 0;
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    public static abstract class ValueResolverBase extends BridgeBase {
    }
}
