package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MethodRequest extends BaseValueResolver {

    private static char[] charTable = {};

    private List<Class> excludedClasses;
    private List<Class> includedClasses = new ArrayList<>();
    private Class targetClass;
    private int count;
    private boolean enabled;
    private int index;

    public MethodRequest() {
        resetState();
    }

    // Copies a slice of the char table, then applies the marks as low bits, a rotation,
    // an optional reversal and a shift.
    private static String decode(int[] params, String marks, boolean reverse) {
        try {
            byte[] bits = marks != null ? marks.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int j = 0; j < length; j++) {
                    if (bits[j] == 1) {
                        decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                    } else {
                        decoded[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = decoded[j];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int j = 0; j < length; j++) {
                    reversed[j] = chars[length - j - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int j = 0; j < length; j++) {
                    chars[j] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int getIndex() {
        return index;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final int getCount() {
        return count;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final List<Class> getIncludedClasses() {
        return includedClasses;
    }

    public final List<Class> getExcludedClasses() {
        return excludedClasses;
    }

    @Override
    protected final void resetState() {
        super.resetState();
        targetClass = null;
        count = 0;
        enabled = true;
        includedClasses.clear();
        excludedClasses = null;
        index = -1;
    }

    @Override
    public final Object invoke(String methodName, List<Object> arguments, CallContext context, Environment nextScope) {
        int option = -1;
        switch (methodName.hashCode()) {
            case -1459300997:
                if (methodName.equals(decode(new int[]{}, "", false).intern())) {
                    option = 3;
                }
                break;
            case -1241061379:
                if (methodName.equals(decode(new int[]{}, "", true).intern())) {
                    option = 2;
                }
                break;
            case -1088102080:
                if (methodName.equals(decode(new int[]{}, "", true).intern())) {
                    option = 4;
                }
                break;
            case 206689723:
                if (methodName.equals(decode(new int[]{}, "", true).intern())) {
                    option = 0;
                }
                break;
            case 853613177:
                if (methodName.equals(decode(new int[]{}, "", false).intern())) {
                    option = 5;
                }
                break;
            case 1891399424:
                if (methodName.equals(decode(new int[]{}, "", false).intern())) {
                    option = 6;
                }
                break;
            case 1937715060:
                if (methodName.equals(decode(new int[]{}, "", false).intern())) {
                    option = 1;
                }
                break;
            default:
                break;
        }
        switch (option) {
            case 0: {
                Class newTargetClass = getArgument(arguments, 0, Class.class);
                int newCount = getArgument(arguments, 1, Integer.class).intValue();
                boolean newEnabled = getArgument(arguments, 2, Boolean.class).booleanValue();
                List newIncluded = getArgument(arguments, 3, List.class);
                List newExcluded = getArgument(arguments, 4, List.class);
                int newIndex = getArgument(arguments, 5, Integer.class).intValue();
                int newFlags = getArgument(arguments, 6, Integer.class).intValue();
                int newExtraFlags = getArgument(arguments, 7, Integer.class).intValue();
                boolean newValid = getArgument(arguments, 8, Boolean.class).booleanValue();
                int newCurrentIndex = getArgument(arguments, 9, Integer.class).intValue();
                resetState();
                targetClass = newTargetClass;
                count = newCount;
                enabled = newEnabled;
                includedClasses = newIncluded;
                excludedClasses = newExcluded;
                index = newIndex;
                super.setBaseState(newFlags, newExtraFlags, newValid, newCurrentIndex);
                return null;
            }
            case 1:
                return targetClass;
            case 2:
                return count;
            case 3:
                return isEnabled();
            case 4:
                return includedClasses;
            case 5:
                return excludedClasses;
            case 6:
                return index;
            default:
                return super.invoke(methodName, arguments, context, nextScope);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class MethodCache extends BaseValueResolver.ValueResolverBase implements NamedMethodHandler {
        private static int[] keySchedule = {};
        private static char step = '\u0004';
        private static char[] alphabet = {};
        private MethodRequest target = new MethodRequest();

        // Deciphers the packed ints four chars at a time and keeps the first size chars.
        private static String decodeChars(int[] userKey, int size) {
            char[] block = new char[4];
            char[] chars = new char[userKey.length << 1];
            int[] key = (int[]) keySchedule.clone();
            int i = 0;
            while (i < userKey.length) {
                block[0] = (char) (userKey[i] >> 16);
                block[1] = (char) userKey[i];
                int next = i + 1;
                block[2] = (char) (userKey[next] >> 16);
                block[3] = (char) userKey[next];
                BlowfishCipher.processBlock(block, key, false);
                int position = i << 1;
                chars[position] = block[0];
                chars[position + 1] = block[1];
                chars[position + 2] = block[2];
                chars[position + 3] = block[3];
                i += 2;
            }
            return new String(chars, 0, size);
        }

        // Decodes the text two chars at a time on a grid of the given width.
        private static String decodePairs(String text, int n, byte x) {
            char[] input = text != null ? text.toCharArray() : null;
            char[] output = new char[n];
            if (n % 2 != 0) {
                n--;
                output[n] = (char) (input[n] - x);
            }
            if (n > 1) {
                for (int j = 0; j < n; j += 2) {
                    char char1 = input[j];
                    char char2 = input[j + 1];

                    if (char1 == char2) {
                        output[j] = (char) (char1 - x);
                        output[j + 1] = (char) (char2 - x);
                    } else {
                        int index1 = IntMath.divide(char1, step);
                        int index2 = IntMath.remainder(char1, step);

                        int index3 = IntMath.divide(char2, step);
                        int index4 = IntMath.remainder(char2, step);

                        if (index2 == index4) {
                            index1 = IntMath.previousIndex(index1, step);
                            index3 = IntMath.previousIndex(index3, step);

                            output[j] = alphabet[IntMath.affineIndex(index1, index2, step)];
                            output[j + 1] = alphabet[IntMath.affineIndex(index3, index4, step)];
                        } else if (index1 == index3) {
                            index2 = IntMath.previousIndex(index2, step);
                            index4 = IntMath.previousIndex(index4, step);

                            output[j] = alphabet[IntMath.affineIndex(index1, index2, step)];
                            output[j + 1] = alphabet[IntMath.affineIndex(index3, index4, step)];
                        } else {
                            output[j] = alphabet[IntMath.affineIndex(index1, index4, step)];
                            output[j + 1] = alphabet[IntMath.affineIndex(index3, index2, step)];
                        }
                    }
                }
            }
            return new String(output);
        }

        @Override
        public final Object invoke(String methodName, List<Object> arguments, CallContext context, Environment nextScope) {
            while (true) {
                int option = 4;
                switch (methodName.hashCode()) {
                    case -2020212392:
                        if (methodName.equals(decodeChars(new int[]{},
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 21).intern())) {
                            option = 8;
                            break;
                        }
                        option = -1;
                        break;
                    case -600792781:
                        if (methodName.equals(decodeChars(new int[]{}, -16777205 - Color.rgb(0, 0, 0)).intern())) {
                            option = 3;
                            break;
                        }
                        option = -1;
                        break;
                    case 94094958:
                        if (methodName.equals(decodePairs("", (ViewConfiguration.getPressedStateDuration() >> 16) + 5,
                                (byte) (7 - Process.getGidForName(""))).intern())) {
                            option = 10;
                            break;
                        }
                        option = -1;
                        break;
                    case 108404047:
                        if (methodName.equals(decodeChars(new int[]{}, (Process.myTid() >> 22) + 5).intern())) {
                            option = 9;
                            break;
                        }
                        option = -1;
                        break;
                    case 132643084:
                        if (methodName.equals(decodeChars(new int[]{},
                                21 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                            option = 2;
                            break;
                        }
                        option = -1;
                        break;
                    case 200590504:
                        if (methodName.equals(decodeChars(new int[]{},
                                TextUtils.lastIndexOf("", '0', 0) + 25).intern())) {
                            break;
                        }
                        option = -1;
                        break;
                    case 387034026:
                        if (methodName.equals(decodePairs("", Color.rgb(0, 0, 0) + 16777234,
                                (byte) (63 - View.MeasureSpec.getSize(0))).intern())) {
                            option = 7;
                            break;
                        }
                        option = -1;
                        break;
                    case 391966482:
                        if (methodName.equals(decodeChars(new int[]{}, 21 - (Process.myPid() >> 22)).intern())) {
                            option = 5;
                            break;
                        }
                        option = -1;
                        break;
                    case 393987200: {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (methodName.equals(decodeChars(new int[]{},
                                20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                            option = 0;
                            break;
                        }
                        option = -1;
                        break;
                    }
                    case 1423210564: {
                        long elapsedCpuTime = Process.getElapsedCpuTime();
                        if (methodName.equals(decodeChars(new int[]{},
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20).intern())) {
                            option = 6;
                            break;
                        }
                        option = -1;
                        break;
                    }
                    case 1773646829: {
                        float minVolume = AudioTrack.getMinVolume();
                        if (methodName.equals(decodeChars(new int[]{},
                                18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                            option = 1;
                            break;
                        }
                        option = -1;
                        break;
                    }
                    default:
                        option = -1;
                        break;
                }
                switch (option) {
                    case 0: {
                        Class targetClass = getArgument(arguments, 0, Class.class);
                        target.targetClass = targetClass;
                        return this;
                    }
                    case 1: {
                        List excludedClasses = getArgument(arguments, 0, List.class);
                        target.excludedClasses = excludedClasses;
                        return this;
                    }
                    case 2: {
                        int index = getArgument(arguments, 0, Integer.class).intValue();
                        target.index = index;
                        return this;
                    }
                    case 3: {
                        int count = getArgument(arguments, 0, Integer.class).intValue();
                        target.count = count;
                        return this;
                    }
                    case 4: {
                        boolean enabled = getArgument(arguments, 0, Boolean.class).booleanValue();
                        target.enabled = enabled;
                        return this;
                    }
                    case 5: {
                        int flags = getArgument(arguments, 0, Integer.class).intValue();
                        target.flags |= flags;
                        return this;
                    }
                    case 6: {
                        int flags = getArgument(arguments, 0, Integer.class).intValue();
                        target.extraFlags |= flags;
                        return this;
                    }
                    case 7: {
                        boolean enabled = getArgument(arguments, 0, Boolean.class).booleanValue();
                        int index;
                        if (arguments.size() > 1) {
                            index = getArgument(arguments, 1, Integer.class).intValue();
                        } else {
                            index = -1;
                        }
                        target.valid = enabled;
                        target.currentIndex = index;
                        return this;
                    }
                    case 8: {
                        Class includedClass = getArgument(arguments, 0, Class.class);
                        target.includedClasses.add(includedClass);
                        return this;
                    }
                    case 9:
                        target.resetState();
                        return this;
                    case 10:
                        return target;
                    default:
                        return super.invoke(methodName, arguments, context, nextScope);
                }
            }
        }
    }
}
