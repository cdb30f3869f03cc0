package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportPayload extends BaseFunctions implements NamedMethodHandler {

    // Rolling counters updated throughout the class; their parity picks branches below.
    private static int stateCounter = 1;
    private static int stateIndex;

    static {
        initTables();
        errorTag = buildString((byte) TextUtils.getTrimmedLength(""), (short) (Color.blue(0) + 124),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 19,
                -24314998 - ExpandableListView.getPackedPositionType(0L),
                ExpandableListView.getPackedPositionType(0L) - 78548934).intern();

        int next = stateCounter + 99;
        stateIndex = next % 128;
        int modResult = next % 2;
    }

    private static String errorTag;

    static void initTables() {
        byteTable = new byte[]{};
        multiplier = 78549019;
        charOffset = 24315065;
        offset = 39;
        keyChar = '\u0006';
        cipherChars = new char[]{};
    }

    private static short[] shortTable;

    private static byte[] byteTable;

    private static int multiplier;

    private static int charOffset;

    private static int offset;

    private static char keyChar;

    private static char[] cipherChars;

    // Rebuilds a string from a start character and successive deltas read backwards from the tables.
    private static String buildString(byte keyByte, short step, int mask, int xorKey, int multiplierKey) {
        StringBuilder result = new StringBuilder();
        int keyLength = mask + offset;
        boolean useByteTable;
        if (keyLength == -1) {
            int next = stateCounter + 57;
            stateIndex = next % 128;
            int modResult = next % 2;
            int nextSecond = stateCounter + 73;
            stateIndex = nextSecond % 128;
            int secondMod = nextSecond % 2;
            useByteTable = true;
        } else {
            useByteTable = false;
        }

        if (useByteTable) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                int next = stateCounter + 55;
                stateIndex = next % 128;
                keyLength = (byte) (next % 2 != 0 ? bytes[multiplierKey % multiplier] * offset
                        : bytes[multiplier + multiplierKey] + offset);
            } else {
                keyLength = (short) (shortTable[multiplier + multiplierKey] + offset);
            }
        }

        if (keyLength > 0) {
            int next = stateIndex + 93;
            stateCounter = next % 128;
            int base;
            if (next % 2 != 0) {
                base = multiplierKey + keyLength - 2 + multiplier;
            } else {
                base = (multiplierKey << keyLength >>> 4) * multiplier;
            }
            int pos = base + (useByteTable ? 1 : 0);
            char currentChar = (char) (xorKey + charOffset);
            result.append(currentChar);

            for (int counter = 1; counter < keyLength; ++counter) {
                short diff;
                if (byteTable == null) {
                    diff = (short) (shortTable[pos] + step);
                } else {
                    diff = (byte) (byteTable[pos] + step);
                }
                pos--;
                currentChar += diff ^ keyByte;
                result.append(currentChar);
            }
        }
        return result.toString();
    }

    // Decodes a string whose character pairs were substituted through a square lookup table.
    private static String decodeString(String encodedStr, int length, byte keyByte) {
        Object source = encodedStr;
        if (encodedStr != null) {
            int next = stateIndex + 19;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                source = encodedStr.toCharArray();
            } else {
                source = encodedStr.toCharArray();
                try {
                    int trap = 14 / 0;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }
        char[] cipher = (char[]) source;
        char[] alpha = cipherChars;
        char modNum = keyChar;
        char[] decoded = new char[length];
        int len = length;
        if ((len % 2) != 0) {
            int next = stateCounter + 107;
            stateIndex = next % 128;
            int modResult = next % 2;
            len--;
            decoded[len] = (char) (cipher[len] - keyByte);
        }
        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                char firstCipher = cipher[i];
                char secondCipher = cipher[i + 1];
                if (firstCipher == secondCipher) {
                    decoded[i] = (char) (firstCipher - keyByte);
                    decoded[i + 1] = (char) (secondCipher - keyByte);
                } else {
                    int firstRow = IntMath.divide(firstCipher, modNum);
                    int firstCol = IntMath.remainder(firstCipher, modNum);
                    int secondRow = IntMath.divide(secondCipher, modNum);
                    int secondCol = IntMath.remainder(secondCipher, modNum);
                    if (firstCol == secondCol) {
                        int next = stateIndex + 57;
                        stateCounter = next % 128;
                        int modCheck = next % 2;
                        firstRow = IntMath.previousIndex(firstRow, modNum);
                        secondRow = IntMath.previousIndex(secondRow, modNum);
                        int mappedFirst = IntMath.affineIndex(firstRow, firstCol, modNum);
                        int mappedSecond = IntMath.affineIndex(secondRow, secondCol, modNum);
                        decoded[i] = alpha[mappedFirst];
                        decoded[i + 1] = alpha[mappedSecond];
                    } else if (firstRow == secondRow) {
                        firstCol = IntMath.previousIndex(firstCol, modNum);
                        secondCol = IntMath.previousIndex(secondCol, modNum);
                        int mappedFirst = IntMath.affineIndex(firstRow, firstCol, modNum);
                        int mappedSecond = IntMath.affineIndex(secondRow, secondCol, modNum);
                        decoded[i] = alpha[mappedFirst];
                        decoded[i + 1] = alpha[mappedSecond];
                    } else {
                        int mappedFirst = IntMath.affineIndex(firstRow, secondCol, modNum);
                        int mappedSecond = IntMath.affineIndex(secondRow, firstCol, modNum);
                        decoded[i] = alpha[mappedFirst];
                        decoded[i + 1] = alpha[mappedSecond];
                    }
                }
            }
        }
        return new String(decoded);
    }

    private ReportState firstState;
    private ReportState secondState;
    private List<String> urlList = new ArrayList<String>();
    private List<String> pathList = new ArrayList<String>();
    private List<String> typeList = new ArrayList<String>();
    private List<String> keyList = new ArrayList<String>();
    private List<String> eventList = new ArrayList<String>();
    private List<String> domainList = new ArrayList<String>();
    private List<String> tokenList = new ArrayList<String>();

    private static void copyUnique(List<String> source, List<String> target) {
        if (source != null) {
            int next = stateCounter + 107;
            stateIndex = next % 128;
            int modResult = next % 2;
            for (String entry : source) {
                int nextEntry = stateIndex + 101;
                stateCounter = nextEntry % 128;
                int modCheck = nextEntry % 2;
                if (target != null && !TextUtils.isEmpty(entry) && !target.contains(entry)) {
                    target.add(entry);
                }
            }
        }
    }

    private JSONObject toJson() {
        JSONObject payload = new JSONObject();

        try {
            if (secondState != null) {
                int next = stateIndex + 11;
                stateCounter = next % 128;
                int modResult = next % 2;
                payload.put(StringTable.decodedString62, secondState.toJson());
            }
            if (firstState != null) {
                int next = stateIndex + 99;
                stateCounter = next % 128;
                int modResult = next % 2;
                payload.put(StringTable.decodedString63, firstState.toJson());

                int nextAfter = stateCounter + 103;
                stateIndex = nextAfter % 128;
                int modCheck = nextAfter % 2;
            }
            if (urlList.size() > 0) {
                payload.put(StringTable.decodedString30, new JSONArray(urlList));
            }
            if (pathList.size() > 0) {
                payload.put(StringTable.decodedString25, pathList.get(0));
                if (pathList.size() > 1) {
                    payload.put(StringTable.decodedString26, new JSONArray(pathList));
                }
            }
            if (typeList.size() > 0) {
                int next = stateCounter + 109;
                stateIndex = next % 128;
                int modResult = next % 2;
                boolean typeAliasState = modResult != 0;
                if (typeAliasState) {
                    payload.put(StringTable.decodedString27, typeList.get(0));
                    if (typeList.size() > 1) {
                        payload.put(StringTable.decodedString28, new JSONArray(typeList));
                    }
                } else {
                    payload.put(StringTable.decodedString27, typeList.get(0));
                    if (typeList.size() > 1) {
                        payload.put(StringTable.decodedString28, new JSONArray(typeList));
                    }
                }
            }
            if (keyList.size() > 0) {
                payload.put(StringTable.decodedString36, new JSONArray(keyList));

                int next = stateCounter + 71;
                stateIndex = next % 128;
                int modCheck = next % 2;
            }
            if (eventList.size() > 0) {
                payload.put(StringTable.decodedString37, new JSONArray(eventList));
            }
            if (domainList.size() > 0) {
                payload.put(StringTable.decodedString34, new JSONArray(domainList));
            }
            if (tokenList.size() > 0) {
                payload.put(StringTable.decodedString32, new JSONArray(tokenList));
            }
        } catch (JSONException jsonException) {
            String tag = errorTag;
            byte pidByte = (byte) (android.os.Process.myPid() >> 22);
            short step = (short) (-16777260 - Color.rgb(0, 0, 0));
            int lengthBase = Drawable.resolveOpacity(0, 0) - 7;
            int firstChar = -24314996 - View.getDefaultSize(0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Logger.logError(tag, buildString(pidByte, step, lengthBase, firstChar,
                    -78549018 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))
                    .intern(), jsonException);
        }
        return payload;
    }

    @Override
    public final Object invoke(String methodName, List<Object> methodArguments, CallContext callContext, Environment scope) {
        int hashCode = methodName.hashCode();
        int action = 6;
        switch (hashCode) {
            case -1836320845: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (methodName.equals(buildString((byte) (-1
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        (short) (TextUtils.indexOf("", "", 0, 0) + 106),
                        -28 - ExpandableListView.getPackedPositionChild(0L),
                        -24314968 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        View.MeasureSpec.getMode(0) - 78548988).intern())) {
                    int next = stateCounter + 59;
                    stateIndex = next % 128;
                    int modResult = next % 2;
                    action = 0;
                    break;
                }
                action = -1;
                break;
            }
            case -1833890347:
                if (methodName.equals(decodeString("",
                        View.resolveSize(0, 0) + 11, (byte) (93 - TextUtils.lastIndexOf("", '0', 0))).intern())) {
                    break;
                }
                action = -1;
                break;
            case -1790951405:
                if (methodName.equals(decodeString("",
                        ImageFormat.getBitsPerPixel(0) + 16, (byte) (TextUtils.lastIndexOf("", '0') + 41)).intern())) {
                    action = 7;
                    break;
                }
                action = -1;
                break;
            case -1655555110:
                if (methodName.equals(decodeString("",
                        ImageFormat.getBitsPerPixel(0) + 12, (byte) (TextUtils.getCapsMode("", 0, 0) + 61)).intern())) {
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case -1255404982:
                if (!methodName.equals(decodeString("",
                        (ViewConfiguration.getTapTimeout() >> 16) + 14,
                        (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 118)).intern())) {
                    action = -1;
                    break;
                }
                action = 3;
                break;
            case -1071125348:
                if (methodName.equals(decodeString("",
                        22 - Color.green(0), (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 6)).intern())) {
                    action = 9;
                    break;
                }
                action = -1;
                break;
            case -829387892: {
                int length = 9 - TextUtils.lastIndexOf("", '0');
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (methodName.equals(decodeString("", length,
                        (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 49))
                        .intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            }
            case -747967915: {
                byte keyByte = (byte) View.MeasureSpec.getMode(0);
                short step = (short) (Drawable.resolveOpacity(0, 0) + 126);
                int lengthBase = Color.argb(0, 0, 0, 0) - 29;
                float maxVolume = AudioTrack.getMaxVolume();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (methodName.equals(buildString(keyByte, step, lengthBase,
                        -24314967 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 78548978).intern())) {
                    int next = stateCounter + 43;
                    stateIndex = next % 128;
                    int modResult = next % 2;
                    action = 10;
                    break;
                }
                action = -1;
                break;
            }
            case -270474344: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(decodeString("",
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 15,
                        (byte) (17 - View.resolveSize(0, 0))).intern())) {
                    int next = stateCounter + 69;
                    stateIndex = next % 128;
                    if (next % 2 == 0) {
                        action = 5;
                        break;
                    }
                    action = 5;
                    break;
                }
                action = -1;
                break;
            }
            case -189277037: {
                byte keyByte = (byte) (-16777216 - Color.rgb(0, 0, 0));
                short step = (short) (92 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                int lengthBase = ExpandableListView.getPackedPositionGroup(0L) - 25;
                int firstChar = -24314969 - ImageFormat.getBitsPerPixel(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (methodName.equals(buildString(keyByte, step, lengthBase, firstChar,
                        -78548967 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                        .intern())) {
                    action = 11;
                    break;
                }
                action = -1;
                break;
            }
            case -138999055:
                if (methodName.equals(decodeString("",
                        (android.os.Process.myPid() >> 22) + 16, (byte) (TextUtils.indexOf("", '0', 0) + 36)).intern())) {
                    action = 1;
                    break;
                }
                action = -1;
                break;
            case 20418827: {
                int length = 15 - View.MeasureSpec.getSize(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(decodeString("",
                        length, (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 48)).intern())) {
                    action = 14;
                    break;
                }
                action = -1;
                break;
            }
            case 177098421: {
                byte keyByte = (byte) Color.alpha(0);
                short step = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 111);
                int lengthBase = -28 - Color.green(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(buildString(keyByte, step, lengthBase,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 24314968,
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 78548955).intern())) {
                    action = 12;
                    break;
                }
                action = -1;
                break;
            }
            case 213978610: {
                int length = TextUtils.indexOf("", '0', 0, 0) + 23;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (methodName.equals(decodeString("",
                        length, (byte) (70 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                        .intern())) {
                    int next = stateCounter + 53;
                    stateIndex = next % 128;
                    int modResult = next % 2;
                    action = 15;
                    break;
                }
                action = -1;
                break;
            }
            case 1758597363:
                if (methodName.equals(decodeString("",
                        View.MeasureSpec.getMode(0) + 15, (byte) (10 - TextUtils.getCapsMode("", 0, 0))).intern())) {
                    int next = stateIndex + 47;
                    stateCounter = next % 128;
                    int modResult = next % 2;
                    action = 13;
                    break;
                }
                action = -1;
                break;
            case 1947965186: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (methodName.equals(buildString((byte) (1
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        (short) (TextUtils.indexOf("", '0', 0) - 27), View.getDefaultSize(0, 0) - 27,
                        -24314950 - TextUtils.lastIndexOf("", '0', 0), TextUtils.lastIndexOf("", '0') - 78548944)
                        .intern())) {
                    action = 16;
                    break;
                }
                action = -1;
                break;
            }
            case 2104387294:
                if (methodName.equals(decodeString("",
                        ImageFormat.getBitsPerPixel(0) + 19, (byte) (1 - Drawable.resolveOpacity(0, 0))).intern())) {
                    action = 8;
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
                String value = argument(methodArguments, 0, String.class);
                List<String> target = urlList;
                if (target != null) {
                    int next = stateIndex + 79;
                    stateCounter = next % 128;
                    if (next % 2 == 0) {
                        boolean empty = TextUtils.isEmpty(value);
                        try {
                            ((ReportPayload) null).superHashCode();
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                        if (empty) {
                            break;
                        }
                    } else if (TextUtils.isEmpty(value)) {
                        break;
                    }
                    if (!target.contains(value)) {
                        target.add(value);
                    }
                }
                break;
            }
            case 1:
                copyUnique(argument(methodArguments, 0, List.class), urlList);
                break;
            case 2: {
                String value = argument(methodArguments, 0, String.class);
                List<String> target = pathList;
                if (target != null && !TextUtils.isEmpty(value) && !target.contains(value)) {
                    target.add(value);
                }
                break;
            }
            case 3:
                copyUnique(argument(methodArguments, 0, List.class), pathList);
                break;
            case 4: {
                String value = argument(methodArguments, 0, String.class);
                List<String> target = typeList;
                if (target != null && !TextUtils.isEmpty(value) && !target.contains(value)) {
                    int next = stateIndex + 41;
                    stateCounter = next % 128;
                    if (next % 2 == 0) {
                        target.add(value);
                        try {
                            int trap = 83 / 0;
                            break;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    target.add(value);
                }
                break;
            }
            case 5:
                copyUnique(argument(methodArguments, 0, List.class), typeList);
                break;
            case 6: {
                String value = argument(methodArguments, 0, String.class);
                List<String> target = keyList;
                if (target != null && !TextUtils.isEmpty(value) && !target.contains(value)) {
                    target.add(value);
                }
                break;
            }
            case 7:
                copyUnique(argument(methodArguments, 0, List.class), keyList);
                break;
            case 8: {
                String value = argument(methodArguments, 0, String.class);
                List<String> target = eventList;
                if (target == null || TextUtils.isEmpty(value)) {
                    break;
                }
                int next = stateCounter + 83;
                stateIndex = next % 128;
                int modResult = next % 2;
                if (!target.contains(value)) {
                    target.add(value);
                }
                break;
            }
            case 9:
                copyUnique(argument(methodArguments, 0, List.class), eventList);
                break;
            case 10: {
                String value = argument(methodArguments, 0, String.class);
                List<String> target = domainList;
                if (target != null && !TextUtils.isEmpty(value) && !target.contains(value)) {
                    target.add(value);
                }
                break;
            }
            case 11:
                copyUnique(argument(methodArguments, 0, List.class), domainList);
                break;
            case 12: {
                String value = argument(methodArguments, 0, String.class);
                List<String> target = tokenList;
                if (target != null && !TextUtils.isEmpty(value)) {
                    int next = stateCounter + 7;
                    stateIndex = next % 128;
                    if (next % 2 != 0) {
                        boolean contains = target.contains(value);
                        try {
                            int trap = 93 / 0;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                        if (contains) {
                            break;
                        }
                    } else if (target.contains(value)) {
                        break;
                    }
                    target.add(value);
                }
                break;
            }
            case 13:
                copyUnique(argument(methodArguments, 0, List.class), tokenList);
                break;
            case 14: {
                ReportState state = ReportState.fromCode(argument(methodArguments, 0, Integer.class).intValue());
                if (state != null) {
                    int next = stateCounter + 37;
                    stateIndex = next % 128;
                    if (next % 2 != 0) {
                        secondState = state;
                        try {
                            int length = ((Object[]) null).length;
                            break;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    secondState = state;
                }
                break;
            }
            case 15: {
                ReportState state = ReportState.fromCode(argument(methodArguments, 0, Integer.class).intValue());
                if (state != null) {
                    firstState = state;
                }
                break;
            }
            case 16:
                return toJson();
            default:
                break;
        }
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
