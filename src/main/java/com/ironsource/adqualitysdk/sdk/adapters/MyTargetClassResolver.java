package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyTargetClassResolver extends Adapter {
    private static int flowCounter = 1;
    private static long xorKey = 1961883351349712334L;
    private static int flowSeed;
    private static char keyChar = '\ub52a';
    private static int keyInt;
    private static long keyLong;

    public MyTargetClassResolver(String str, AdConfig adConfig) {
        super(str, adConfig);
    }

    // Decodes a string by xor-ing each char with its position times the key and the static xor key.
    private static String xorDecode(String str, int i) {
        Object source = str;
        int index = 0;
        if (str != null) {
            source = str.toCharArray();
            int i2 = flowSeed + 121;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
        }
        char[] charArray = (char[]) source;
        char[] cArr = new char[charArray.length];
        for (; index < charArray.length; index++) {
            cArr[index] = (char) (charArray[index] ^ index * i ^ xorKey);
        }
        String str2 = new String(cArr);
        int i2 = flowCounter + 7;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        return str2;
    }

    static String readRewardType(Reward reward) {
        int i = flowCounter + 63;
        flowSeed = i % 128;
        int i1 = i % 2;
        String type = reward.type;
        int i2 = flowSeed + 121;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return type;
    }

    // Decodes a string with a key stream advanced by KeyScheduler for every char.
    private static String cipherDecode(int i, char c, String str, String str2, String str3) {
        Object keySource = str;
        char[] charArray = str3 != null ? str3.toCharArray() : null;
        char[] stateSource = str2 != null ? str2.toCharArray() : null;
        int index = 0;
        if (str != null) {
            int i2 = flowSeed + 9;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                keySource = str.toCharArray();
                ((MyTargetClassResolver) null).superHashCode();
            } else {
                keySource = str.toCharArray();
            }
            int i3 = flowSeed + 95;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        char[] cArr = ((char[]) keySource).clone();
        char[] cArr2 = stateSource.clone();
        cArr[0] = (char) (c ^ cArr[0]);
        cArr2[2] += (char) i;
        int length = charArray.length;
        char[] cArr3 = new char[length];
        for (; index < length; index++) {
            int i2 = flowSeed + 71;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            KeyScheduler.nextKey(cArr, cArr2, index);
            cArr3[index] = (char) (charArray[index] ^ cArr[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(cArr3);
    }

    @Override
    final Map<String, Adapter.Function> buildHandlers() {
        Map<String, Adapter.Function> hashMap = new HashMap<>();
        hashMap.put(cipherDecode(-1469777927 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (6966 - AndroidCharacter.getMirror('0')), "", "\u0000\u0000\u0000\u0000", "").intern(), new Adapter.Function() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return readRewardType((Reward) list.get(0));
            }
        });
        int i = flowSeed + 123;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return hashMap;
        }
        int length = ((Object[]) null).length;
        return hashMap;
    }

    @Override
    final Class findClass(String str) {
        int index = 8;
        switch (str.hashCode()) {
            case -2103294848:
                if (str.equals(xorDecode("", 33773 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    int i = flowSeed + 47;
                    flowCounter = i % 128;
                    if (i % 2 == 0) {
                        break;
                    }
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1850459313:
                if (str.equals(cipherDecode(Color.blue(0), (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17427), "", "\u0000\u0000\u0000\u0000", "").intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1766129765: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                if (str.equals(cipherDecode(-227675366 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), (char) (android.os.Process.getGidForName("") + 11300), "", "\u0000\u0000\u0000\u0000", "").intern())) {
                    int i = flowCounter + 109;
                    flowSeed = i % 128;
                    int i2 = i % 2;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            }
            case -1282477456:
                if (!str.equals(cipherDecode((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 473851777, (char) (48029 - Color.red(0)), "", "\u0000\u0000\u0000\u0000", "").intern())) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -958537051: {
                float length = PointF.length(0.0F, 0.0F);
                if (str.equals(xorDecode("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 54773).intern())) {
                    index = 7;
                    int i = flowSeed + 35;
                    flowCounter = i % 128;
                    int i2 = i % 2;
                    break;
                }
                index = -1;
                break;
            }
            case -609786639:
                if (!str.equals(xorDecode("", ExpandableListView.getPackedPositionType(0L) + 58657).intern())) {
                    index = -1;
                    break;
                }
                index = 14;
                break;
            case -498709917:
                if (str.equals(xorDecode("", TextUtils.indexOf("", '0', 0, 0) + 64764).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -393802555:
                if (str.equals(xorDecode("", (ViewConfiguration.getEdgeSlop() >> 16) + 48779).intern())) {
                    int i = flowSeed + 51;
                    flowCounter = i % 128;
                    int i2 = i % 2;
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 65555862:
                if (str.equals(xorDecode("", (ViewConfiguration.getTapTimeout() >> 16) + 44809).intern())) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 320151695:
                if (str.equals(xorDecode("", View.MeasureSpec.makeMeasureSpec(0, 0) + 2251).intern())) {
                    index = 11;
                    int i = flowCounter + 75;
                    flowSeed = i % 128;
                    int i2 = i % 2;
                    break;
                }
                index = -1;
                break;
            case 421929408: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (str.equals(xorDecode("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 166).intern())) {
                    int i = flowCounter + 21;
                    flowSeed = i % 128;
                    int i2 = i % 2;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            }
            case 448638071:
                if (!str.equals(xorDecode("", 52237 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    index = -1;
                    break;
                }
                index = 16;
                break;
            case 487251537:
                if (str.equals(xorDecode("", 29033 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 544598087:
                if (str.equals(cipherDecode(-1605394882 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (KeyEvent.getMaxKeyCode() >> 16), "", "\u0000\u0000\u0000\u0000", "").intern())) {
                    int i = flowCounter + 25;
                    flowSeed = i % 128;
                    int i2 = i % 2;
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1125320581:
                if (str.equals(xorDecode("", View.resolveSize(0, 0) + 4001).intern())) {
                    int i = flowSeed + 63;
                    flowCounter = i % 128;
                    if (i % 2 == 0) {
                        index = 22;
                    }
                    break;
                }
                index = -1;
                break;
            case 1146816194:
                if (str.equals(xorDecode("", (android.os.Process.myTid() >> 22) + 38653).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 1413638316: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(xorDecode("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 56167).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            }
            case 1955824356: {
                int keyOffset = -1 - ImageFormat.getBitsPerPixel(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(cipherDecode(keyOffset, (char) (52378 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), "", "\u0000\u0000\u0000\u0000", "").intern())) {
                    int i = flowSeed + 91;
                    flowCounter = i % 128;
                    index = i % 2 == 0 ? 106 : 18;
                    break;
                }
                index = -1;
                break;
            }
            case 1982630644:
                if (str.equals(xorDecode("", Color.argb(0, 0, 0, 0) + 48073).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 2040577055:
                if (str.equals(cipherDecode(ViewConfiguration.getMinimumFlingVelocity() >> 16, (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 35906), "", "\u0000\u0000\u0000\u0000", "").intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return MyTargetConfig.class;
            case 1:
                return MyTargetManager.class;
            case 2:
                return MyTargetVersion.class;
            case 3:
            case 4:
                return MyTargetActivity.class;
            case 5: {
                Class cls = MyTargetActivity.ActivityEngine.class;
                int i = flowSeed + 113;
                flowCounter = i % 128;
                if (i % 2 == 0) {
                    int i2 = 62 / 0;
                    return cls;
                }
                return cls;
            }
            case 6:
                return BaseAd.class;
            case 7:
                return VideoData.class;
            case 8:
                return ImageData.class;
            case 9:
                return AudioData.class;
            case 10:
                return BaseInterstitialAd.class;
            case 11:
                return InterstitialAd.class;
            case 12:
                return InterstitialAd.InterstitialAdListener.class;
            case 13:
                return Reward.class;
            case 14:
                return RewardedAd.class;
            case 15:
                return RewardedAd.RewardedAdListener.class;
            case 16:
                return CustomParams.class;
            case 17:
                return MyTargetView.class;
            case 18:
                return MyTargetView.AdSize.class;
            case 19:
                return MyTargetView.MyTargetViewListener.class;
            default:
                return null;
        }
    }

    @Override
    public final String readVersion() {
        int i = flowSeed + 45;
        flowCounter = i % 128;
        int i2 = i % 2;
        String version;
        try {
            version = (String) (i2 != 0
                    ? MyTargetVersion.class.getDeclaredField(cipherDecode((ViewConfiguration.getEdgeSlop() >> 16) - 2029628748, (char) Color.blue(0), "", "\u0000\u0000\u0000\u0000", "").intern())
                    : MyTargetVersion.class.getDeclaredField(cipherDecode(-2029628748 / (ViewConfiguration.getEdgeSlop() << 11), (char) Color.blue(1), "", "\u0000\u0000\u0000\u0000", "").intern()))
                    .get(null);
        } catch (Exception unused) {
            try {
                return getSettings().findFieldName(MyTargetVersion.class, cipherDecode(TextUtils.indexOf("", '0', 0) + 1, (char) (android.os.Process.getGidForName("") + 1), "", "\u0000\u0000\u0000\u0000", "").intern());
            } catch (Exception unused2) {
                return null;
            }
        }
        int i3 = flowCounter + 25;
        flowSeed = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 61 / 0;
            return version;
        }
        return version;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
