package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Callback extends BaseValueResolver {

       private boolean enabled;

       private Class target;
       private List<Class> classes = new ArrayList<>();

    /**
     * Builder that fills a {@link Callback}.
     */
    public static final class Builder extends BaseValueResolver.ValueResolverBase implements Invocable {

        // Same parity scheme as the outer class: sPhase stays odd and sStep stays even.
        private static int sPhase = 1;
        private static int sStep;
        private static char[] sChars = {};

           private Callback config = new Callback();

        private static String decodeKey(int[] spec, String mask, boolean reverse) {
            try {
                byte[] bits = null;
                int start = 1;
                if (mask != null) {
                    int state = sPhase + 63;
                    sStep = state % 128;
                    bits = mask.getBytes("");
                }
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] chars = new char[length];
                System.arraycopy(sChars, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    char previous = '\0';
                    for (int index = 0; index < length; index++) {
                        int state = sPhase + 115;
                        sStep = state % 128;
                        if (bits[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    int state = sPhase + 59;
                    sStep = state % 128;
                    int index = 0;
                    while (index < length) {
                        state = sPhase + 71;
                        sStep = state % 128;
                        if (state % 2 != 0) {
                            reversed[index] = chars[length / index];
                            index += 69;
                            continue;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int state = sStep + 7;
                    sPhase = state % 128;
                    if (state % 2 != 0) {
                        start = 0;
                    }
                    for (int index = start; index < length; index++) {
                        int nextState = sPhase + 19;
                        sStep = nextState % 128;
                        chars[index] -= spec[2];
                    }
                }
                return new String(chars);
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }

        public final Builder withOptions(int options) {
            int state = sPhase + 103;
            sStep = state % 128;
            config.endIndex |= 8;
            state = sStep + 97;
            sPhase = state % 128;
            if (state % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        public final Builder withModifiers(int modifiers) {
            int state = sStep + 103;
            sPhase = state % 128;
            config.startIndex |= 0x10;
            state = sStep + 125;
            sPhase = state % 128;
            if (state % 2 == 0) {
                ((Builder) null).hashCode();
            }
            return this;
        }


        public final Callback getConfig() {
            int state = sStep + 45;
            sPhase = state % 128;
            Callback result = config;
            if (state % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            state = sStep + 13;
            sPhase = state % 128;
            return result;
        }

        public final Builder setTarget(Class target) {
            int state = sStep + 9;
            sPhase = state % 128;
            config.target = target;
            state = sStep + 125;
            sPhase = state % 128;
            if (state % 2 == 0) {
                int unreachable = 5 / 0;
            }
            return this;
        }

        @Override
        public final Object invoke(String methodName, List<Object> args, CallContext context, Environment scope) {
            int hashCode = methodName.hashCode();
            int action = 4;
            switch (hashCode) {
                case -1347544616: {
                    if (!methodName.equals(decodeKey(new int[]{},
                            "",
                            true).intern())) {
                        action = -1;
                        break;
                    }
                    int state = sStep + 53;
                    sPhase = state % 128;
                    if (state % 2 == 0) {
                        break;
                    }
                    action = 2;
                    break;
                }
                case -923635536:
                    if (methodName.equals(decodeKey(new int[]{},
                            "", true).intern())) {
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                case -216533736:
                    if (methodName.equals(decodeKey(new int[]{}, "", true).intern())) {
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                case 94094958: {
                    if (!methodName.equals(decodeKey(new int[]{}, "", true).intern())) {
                        action = -1;
                        break;
                    }
                    int state = sStep + 33;
                    sPhase = state % 128;
                    action = 8;
                    break;
                }
                case 108404047:
                    if (methodName.equals(decodeKey(new int[]{}, "", true).intern())) {
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                case 387034026:
                    if (methodName.equals(decodeKey(new int[]{},
                            "",
                            false).intern())) {
                        action = 5;
                        break;
                    }
                    action = -1;
                    break;
                case 391966482:
                    if (methodName.equals(decodeKey(new int[]{},
                            "",
                            true).intern())) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                case 1067445448:
                    if (methodName.equals(decodeKey(new int[]{},
                            "", false).intern())) {
                        action = 6;
                        break;
                    }
                    action = -1;
                    break;
                case 1423210564:
                    if (methodName.equals(decodeKey(new int[]{},
                            "",
                            true).intern())) {
                        break;
                    }
                    action = -1;
                    break;
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0: {
                    Class type = getArgument(args, 0, Class.class);
                    config.target = type;
                    return this;
                }
                case 1: {
                    int count = getArgument(args, 0, Integer.class).intValue();
                    config.count = count;
                    return this;
                }
                case 2: {
                    boolean enabled = getArgument(args, 0, Boolean.class).booleanValue();
                    config.enabled = enabled;
                    return this;
                }
                case 3: {
                    int end = getArgument(args, 0, Integer.class).intValue();
                    config.endIndex |= end;
                    int state = sPhase + 71;
                    sStep = state % 128;
                    if (state % 2 != 0) {
                        ((Builder) null).hashCode();
                    }
                    return this;
                }
                case 4: {
                    int start = getArgument(args, 0, Integer.class).intValue();
                    config.startIndex |= start;
                    return this;
                }
                case 5: {
                    boolean valid = getArgument(args, 0, Boolean.class).booleanValue();
                    int index = -1;
                    if (args.size() > 1) {
                        index = getArgument(args, 1, Integer.class).intValue();
                    }
                    config.valid = valid;
                    config.currentIndex = index;
                    return this;
                }
                case 6: {
                    Class type = getArgument(args, 0, Class.class);
                    config.classes.add(type);
                    return this;
                }
                case 7:
                    config.resetState();
                    return this;
                case 8:
                    return config;
                default:
                    return null;
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    public Callback() {
        super.resetState();
        target = null;
        count = 0;
        enabled = true;
        classes.clear();
    }

    // sSlot always stays odd and sIndex even, so the branches guarded by their parity never run.
    private static char[]sTable = {};
    private static int sSlot = 1;
    private static int sIndex = 0;
    private static char sKey = '\u0005';

    /**
     * @param encoded The encoded string.
     * @param length The length of the string.
     * @param initialState The value subtracted from equal character pairs.
     * @return The original string.
     */
    private static  String decodeName(String encoded, int length, byte initialState) {
        char[]    chars1 = encoded != null ? encoded.toCharArray() : null;
        char[] charsCopy = sTable;
        char key = sKey;
        char[]   newChars = new char[length];
        int workingState = initialState;
        int workingIndex = length;
        if (workingIndex % 2 != 0) {
            int nextState = sSlot + 123;
            sIndex = nextState % 128;
            workingIndex--;
            newChars[workingIndex] = (char) (chars1[workingIndex] - workingState);
        }
        if (workingIndex > 1) {
            for (int offset = 0; offset < workingIndex; offset += 2) {
                    char   ch1 = chars1[offset];
                    char   ch2 = chars1[offset + 1];
                    if (ch1 == ch2) {
                        newChars[offset] = (char) (ch1 - workingState);
                        newChars[offset + 1] = (char) (ch2 - workingState);
                        int nextState = sIndex + 37;
                        sSlot = nextState % 128;
                    } else {
                        int currentIndex = CharGrid.row(ch1, key);
                        int remainder = CharGrid.column(ch1, key);
                        int nextCurrentIndex = CharGrid.row(ch2, key);
                        int nextRemainder = CharGrid.column(ch2, key);
                        if (remainder == nextRemainder) {
                            int previousIndex = CharGrid.previous(currentIndex, key);
                            int nextPreviousIndex = CharGrid.previous(nextCurrentIndex, key);
                            newChars[offset] = charsCopy[CharGrid.cell(previousIndex, remainder, key)];
                            newChars[offset + 1] = charsCopy[CharGrid.cell(nextPreviousIndex, nextRemainder, key)];
                        } else if (currentIndex == nextCurrentIndex) {
                            int nextState = sIndex + 71;
                            sSlot = nextState % 128;
                            int previousRemainder = CharGrid.previous(remainder, key);
                            int nextPreviousRemainder = CharGrid.previous(nextRemainder, key);
                            newChars[offset] = charsCopy[CharGrid.cell(currentIndex, previousRemainder, key)];
                            newChars[offset + 1] = charsCopy[CharGrid.cell(nextCurrentIndex, nextPreviousRemainder, key)];
                        } else {
                            newChars[offset] = charsCopy[CharGrid.cell(currentIndex, nextRemainder, key)];
                            newChars[offset + 1] = charsCopy[CharGrid.cell(nextCurrentIndex, remainder, key)];
                        }
                    }
                }
            }
        return new String(newChars);
    }

    /**
     * @return The list of classes.
     */
    public final List<Class> getClasses() {
        int workingState = sIndex + 27;
        sSlot = workingState % 128;
        List<Class> result = classes;
        if (workingState % 2 == 0) {
            ((Callback) null).hashCode();
        }
        int nextState = sIndex + 83;
        sSlot = nextState % 128;
        if (nextState % 2 == 0) {
            int unreachable = 41 / 0;
        }
        return result;
    }

    /**
     * @return The target class.
     */
    public final Class getTarget() {
        int workingState = sIndex + 29;
        sSlot = workingState % 128;
        Class result = target;
        int nextState = sSlot + 59;
        sIndex = nextState % 128;
        return result;
    }

    /**
     * @return The target count.
     */
    public final int getCount() {
        int nextState = sSlot + 17;
        sIndex = nextState % 128;
        int result = count;
        if (nextState % 2 != 0) {
            ((Callback) null).hashCode();
        }
        return result;
    }

    /**
     * @return The enabled flag.
     */
    public final boolean isEnabled() {
        int nextState = sIndex + 17;
        sSlot = nextState % 128;
        boolean result = enabled;
        nextState = sSlot + 19;
        sIndex = nextState % 128;
        return result;
    }

    /**
     * Resets the target, count, enabled flag and class list.
     */
    @Override
    protected final void resetState() {
        int nextState = sIndex + 41;
        sSlot = nextState % 128;
        super.resetState();
        target = null;
        count = 0;
        enabled = true;
        classes.clear();
        int lastState = sIndex + 53;
        sSlot = lastState % 128;
    }

    @Override
    public final Object invoke(String methodName, List<Object> args, CallContext context, Environment scope) {
        int action = -1;
        switch (methodName.hashCode()) {
            case -1697766748: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                if (methodName.equals(decodeName("",
                        13 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        (byte) (98 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern())) {
                    action = 1;
                }
                break;
            }
            case -1694235413:
                if (methodName.equals(decodeName("",
                        24 - Color.red(0), (byte) (107 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                        .intern())) {
                    action = 3;
                }
                break;
            case -514282226: {
                float complexValue = TypedValue.complexToFloat(0);
                if (methodName.equals(decodeName("",
                        (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 13,
                        (byte) View.MeasureSpec.getMode(0)).intern())) {
                    int nextState = sSlot + 33;
                    sIndex = nextState % 128;
                    if (nextState % 2 != 0) {
                        action = 3;
                        break;
                    }
                    action = 2;
                }
                break;
            }
            case 206689723: {
                int length = 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (methodName.equals(decodeName("", length,
                        (byte) (59 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern())) {
                    action = 0;
                }
                break;
            }
            case 463659024: {
                int length = 16 - TextUtils.getCapsMode("", 0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (methodName.equals(decodeName("",
                        length, (byte) (47 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern())) {
                    int nextState = sIndex + 83;
                    sSlot = nextState % 128;
                    action = 4;
                }
                break;
            }
            default:
                break;
        }
        switch (action) {
            case 0:
                configure(
                        getArgument(args, 0, Class.class),
                        getArgument(args, 1, Integer.class).intValue(),
                        getArgument(args, 2, Boolean.class).booleanValue(),
                        getArgument(args, 3, Integer.class).intValue(),
                        getArgument(args, 4, Integer.class).intValue(),
                        getArgument(args, 5, Boolean.class).booleanValue(),
                        getArgument(args, 6, Integer.class).intValue()
                );
                return null;
            case 1:
                return target;
            case 2:
                return count;
            case 3: {
                Boolean result = isEnabled();
                int workingState = sSlot + 75;
                sIndex = workingState % 128;
                if (workingState % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return result;
            }
            case 4:
                return classes;
            default:
                return super.invoke(methodName, args, context, scope);
        }
    }

    private int count;

    public final void configure(Class target, int count, boolean enabled, int start, int end, boolean valid,
                                  int current) {
        int lastState = sIndex + 7;
        sSlot = lastState % 128;
        super.resetState();
        this.target = null;
        this.count = 0;
        this.enabled = true;
        this.classes.clear();
        super.setRange(start, end, valid, current);
        this.target = target;
        this.count = count;
        this.enabled = enabled;
        lastState = sSlot + 73;
        sIndex = lastState % 128;
        if (lastState % 2 != 0) {
            ((Callback) null).hashCode();
        }
    }
}
