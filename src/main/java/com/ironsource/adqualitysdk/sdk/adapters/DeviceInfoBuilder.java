package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder
{
    private static int counterA = 1;
    private static int counterB;
    private static int[] keyTable = {};
    private static char cipherMask = '\uf20b';
    private static int cipherKey = 0;
    private static long cipherSeed = 0L;

    private Context context;
    private TextState config;

    public DeviceInfoBuilder(Context context, TextState config)
    {
        this.context = context;
        this.config = config;
        new PackageInstallInfo(context);
    }

    private static String decryptCipher(int key, char rot, String s1, String s2, String s3)
    {
        char[] out, in, A, B;

        counterB = (counterA + 43) % 128;
        out = s3 != null ? s3.toCharArray() : null;

        in = null;
        if (s2 != null)
        {
            in = s2.toCharArray();
            counterA = (counterB + 57) % 128;
        }

        A = null;
        if (s1 != null)
        {
            counterB = (counterA + 87) % 128;
            A = s1.toCharArray();
        }
        A = A.clone();
        B = in.clone();

        A[0] = (char) (A[0] ^ rot);
        B[2] = (char) (B[2] + (char) key);

        int length = out.length;
        char[] result = new char[length];

        for (int i = 0; i < length; )
        {
            counterA = (counterB + 9) % 128;
            if ((counterA & 1) == 0)
            {
                KeyStream.step(A, B, i);
                result[i] = (char) (((out[i] & A[(i >>> 4) * 3]) % cipherSeed - cipherKey) % cipherMask);
                i += 44;
            }
            else
            {
                KeyStream.step(A, B, i);
                result[i] = (char) ((out[i] ^ A[(i + 3) % 4]) ^ cipherSeed ^ cipherKey ^ cipherMask);
                i++;
            }
        }

        return new String(result);
    }

    private static String decryptKeyed(int[] data, int len)
    {
        char[] block = new char[4];
        char[] result = new char[data.length << 1];
        int[] table = keyTable.clone();

        for (int i = 0; i < data.length; i += 2)
        {
            counterB = (counterA + 89) % 128;

            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];

            BlowfishCipher.processBlock(block, table, false);

            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 2 + 1] = block[3];
        }

        String decoded = new String(result, 0, len);
        counterA = (counterB + 23) % 128;
        return decoded;
    }

    public JSONObject buildPayload(JSONObject base, boolean flagA, boolean flagB, boolean flagC)
            throws JSONException
    {
        counterA = (counterB + 45) % 128;
        JSONObject out;

        if (base != null)
        {
            out = JsonUtils.copyObject(base);
        }
        else
        {
            out = JsonUtils.copyObject(new JSONObject());
        }

        out.put(
                decryptKeyed(new int[] {}, ExpandableListView.getPackedPositionChild(0L) + 7).intern(),
                config.getValue()
        );

        if ((flagB ? 58 : 38) == 58)
        {
            counterA = (counterB + 101) % 128;

            int keyArg = 380780069 - TextUtils.getOffsetAfter("", 0);
            long threadTime = SystemClock.currentThreadTimeMillis();

            out.put(
                    decryptCipher(
                            keyArg,
                            (char) (44867 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1))),
                            "",
                            "\u0000\u0000\u0000\u0000",
                            ""
                    ).intern(),
                    config.getDecodedText());

            float complexToFloat = TypedValue.complexToFloat(0);
            out.put(
                    decryptKeyed(
                            new int[] {-1239184889, -51422936},
                            (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 2
                    ).intern(),
                    config.isEnabled()
            );

            out.put(decryptCipher(-1 - TextUtils.indexOf("", '0', 0, 0), (char) (42581 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "", "\u0000\u0000\u0000\u0000", "").intern(),
                    (double) (Calendar.getInstance().getTimeZone().getRawOffset()) / 3600000.0);

            out.put(decryptCipher((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 168256450, (char) (ExpandableListView.getPackedPositionGroup(0L) + 64584), "", "\u0000\u0000\u0000\u0000", "").intern(),
                    decryptKeyed(new int[] {}, (ViewConfiguration.getPressedStateDuration() >> 16) + 5).intern());

            float scrollFriction = ViewConfiguration.getScrollFriction();
            out.put(
                    decryptKeyed(
                            new int[] {-1865441517, 1735148352},
                            scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)
                    ).intern(),
                    AppInfo.getIdentifier()
            );

            out.put(decryptKeyed(new int[] {}, TextUtils.getTrimmedLength("") + 3).intern(), DeviceInfo.getDeviceValue(context));

            if ((DeviceInfo.isDeviceFlagged(context) ? 13 : 58) != 58)
            {
                out.put(decryptCipher(ExpandableListView.getPackedPositionGroup(0L), (char) (9335 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "", "\u0000\u0000\u0000\u0000", "").intern(), true);
            }

            out.put(decryptKeyed(new int[] {}, 53 - AndroidCharacter.getMirror('0')).intern(), SystemInfo.getInfo(context));
            out.put(decryptKeyed(new int[] {}, (ViewConfiguration.getTouchSlop() >> 8) + 5).intern(), Build.MODEL);
            out.put(decryptKeyed(new int[] {}, ImageFormat.getBitsPerPixel(0) + 13).intern(), Build.MANUFACTURER);

            out.put(decryptCipher(ViewConfiguration.getFadingEdgeLength() >> 16, (char) View.MeasureSpec.getMode(0), "", "\u0000\u0000\u0000\u0000", "").intern(),
                    decryptKeyed(new int[] {}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 7).intern());

            out.put(decryptCipher(KeyEvent.getDeadChar(0, 0) + 708919960, (char) (56499 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), "", "\u0000\u0000\u0000\u0000", "").intern(), DeviceInfo.getPlatformValue());

            out.put(decryptKeyed(new int[] {}, (android.os.Process.myTid() >> 22) + 2).intern(), DeviceInfo.getContextValue(context));

            AppInfo.addAppInfo(context, out);
            DeviceInfo.addContextInfo(context, out);
            DeviceInfo.addOptionalInfo(context, out, flagC);
            DeviceInfo.addStaticInfo(out);
            DeviceInfo.addRuntimeInfo(out);

            out.put(decryptKeyed(new int[] {}, 4 - TextUtils.indexOf("", "", 0)).intern(), flagA);
            DeviceInfo.addSettingsInfo(context, out);
            DeviceInfo.addEnvironmentInfo(context, out);
            DeviceInfo.addExtraInfo(out);
        }

        counterB = (counterA + 109) % 128;
        return out;
    }

    public final TextState getConfig()
    {
        counterB = (counterA + 13) % 128;
        counterA = (counterB + 105) % 128;
        return this.config;
    }
}
