/*
 * Maps a fixed set of computed adapter names to lists of AdapterProvider checks and reports
 * whether an adapter's SDK can be found in the running app. The static initializer sets the two
 * shared keys, builds every name through buildName or decodeString, and freezes the map. After
 * that, isRegistered, findChecks and getNames only read it. isLoadable decides whether a provider
 * is present by resolving a class. isRegistered stops at the first provider that resolves, while
 * findChecks collects every provider that does.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClassPresenceRegistry {
	/**
	 * Subtracted from every char in buildName. It is assigned only in initKeys, so it holds zero
	 * until initKeys runs, which is why the static block calls initKeys first.
	 */
	private static int longKey;
	/**
	 * Passed to BitShuffler.shuffle and multiplied by each position offset in decodeString.
	 * Because of the char cast there, only the low 16 bits of each product affect the output.
	 */
	private static long charKey;
    /**
     * Written once, at the end of the static block, as an unmodifiable view. A null value means
     * the name is listed but has no checks, so isRegistered reports it as absent.
     */
    private static Map<String, List<? extends AdapterProvider>> registry;

	static
	{
		// keys must be set before any name is decoded
		initKeys();
        // Insertion order is kept, so getNames returns the names in the order the puts below run.
        // If two computed names are equal, the later put replaces the value but the entry keeps
        // its first position.
        Map<String, List<? extends AdapterProvider>> map = new LinkedHashMap<>();
        // Every argument is evaluated on the platform at class-initialization time, so the keys
        // exist only once this block has finished. intern makes each key the canonical String
        // instance for its contents.
        map.put(buildName(1 - (ViewConfiguration.getWindowTouchSlop() >> 8), 9 + TextUtils.lastIndexOf("", '0', 0), 234 - (ViewConfiguration.getFadingEdgeLength() >> 16), true, "").intern(), Arrays.asList(new AdCheckOne()));
        // Entries like this one register a name with a null list. getNames includes it, but
        // isRegistered always returns false for it.
        map.put(decodeString("", 1 - (android.os.Process.myPid() >> 22)).intern(), null);
        map.put(buildName(5 - TextUtils.getOffsetBefore("", 0), 4 - TextUtils.lastIndexOf("", '0', 0, 0), 225 + (ViewConfiguration.getDoubleTapTimeout() >> 16), true, "").intern(), Arrays.asList(new GoogleAdsProvider()));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        map.put(buildName(1 - (KeyEvent.getMaxKeyCode() >> 16), 7 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 234 - Color.blue(0), true, "").intern(), null);
        map.put(buildName(8 - (ViewConfiguration.getLongPressTimeout() >> 16), 9 - Color.green(0), 235 - TextUtils.getTrimmedLength(""), true, "").intern(), Arrays.asList(new AdCheckThree()));
        map.put(buildName(8 + View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 8 - TextUtils.indexOf("", "", 0), 236 - TextUtils.indexOf("", ""), false, "").intern(), Arrays.asList(new AppLovinProvider()));
        float maxVolume = AudioTrack.getMaxVolume();
        map.put(buildName(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, 7 - (KeyEvent.getMaxKeyCode() >> 16), 240 + Color.red(0), false, "").intern(), null);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        map.put(buildName(8 + TextUtils.lastIndexOf("", '0', 0, 0), 8 + Color.red(0), 236 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), false, "").intern(), null);
        map.put(decodeString("", 1 - Color.blue(0)).intern(), Arrays.asList(new TikTokAdsProvider()));
        map.put(decodeString("", 1 + TextUtils.getCapsMode("", 0, 0)).intern(), Arrays.asList(new AdCheckSix()));
        map.put(buildName(2 - (ViewConfiguration.getScrollBarSize() >> 8), 10 + Color.blue(0), 240 - View.MeasureSpec.getMode(0), true, "").intern(), null);
        map.put(buildName(12 - Drawable.resolveOpacity(0, 0), 12 + (ViewConfiguration.getTouchSlop() >> 8), 236 - TextUtils.getCapsMode("", 0, 0), true, "").intern(), null);
        map.put(decodeString("", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), null);
        long uptimeMillis = SystemClock.uptimeMillis();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(buildName(7 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 7 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), 233 - TextUtils.indexOf("", '0', 0, 0), true, "").intern(), Arrays.asList(new AdCheckSeven()));
        map.put(buildName(3 + (android.os.Process.myPid() >> 22), 7 + ExpandableListView.getPackedPositionType(0), 228 - (ViewConfiguration.getJumpTapTimeout() >> 16), false, "").intern(), Arrays.asList(new AdCheckEight()));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(buildName(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1, 6 + KeyEvent.getDeadChar(0, 0), 229 + ExpandableListView.getPackedPositionChild(0), true, "").intern(), Arrays.asList(new AdCheckNine()));
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(decodeString("", globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1).intern(), Arrays.asList(new AdCheckTen()));
        map.put(buildName(5 + TextUtils.indexOf("", "", 0, 0), 5 + TextUtils.indexOf("", "", 0), 16777451 + Color.rgb(0, 0, 0), true, "").intern(), Arrays.asList(new FyberProvider()));
        map.put(decodeString("", 1 + View.getDefaultSize(0, 0)).intern(), null);
        float minVolume = AudioTrack.getMinVolume();
        map.put(buildName(6 - (ViewConfiguration.getWindowTouchSlop() >> 8), 6 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 239 - View.MeasureSpec.getMode(0), false, "").intern(), null);
        float length = PointF.length(0.0F, 0.0F);
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        // A multi-provider entry. isRegistered succeeds if either provider resolves, and
        // findChecks returns the ones that resolve in this list order.
        map.put(buildName(5 - KeyEvent.getDeadChar(0, 0), 6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 233 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1), false, "").intern(), Arrays.asList(new AdCheckTwelveD(), new AdCheckTwelveC()));
        map.put(buildName(3 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), 6 - (ViewConfiguration.getTouchSlop() >> 8), 230 + Color.blue(0), true, "").intern(), Arrays.asList(new AdCheckThirteen()));
        map.put(decodeString("", 1 + TextUtils.getOffsetAfter("", 0)).intern(), Arrays.asList(new AdCheckFourteenC()));
        map.put(decodeString("", 1 + ExpandableListView.getPackedPositionType(0)).intern(), Arrays.asList(new AdCheckFifteen()));
        map.put(buildName(5 + ExpandableListView.getPackedPositionChild(0), 4 - TextUtils.indexOf("", ""), 233 - TextUtils.lastIndexOf("", '0'), true, "").intern(), null);
        map.put(decodeString("", -android.os.Process.getGidForName("")).intern(), null);
        float complexToFloat = TypedValue.complexToFloat(0);
        map.put(buildName(4 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 10 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 236 - (ViewConfiguration.getTapTimeout() >> 16), false, "").intern(), null);
        map.put(buildName(3 - (ViewConfiguration.getEdgeSlop() >> 16), 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 232 - (ViewConfiguration.getJumpTapTimeout() >> 16), false, "").intern(), Arrays.asList(new AdCheckSixteen()));
        float maxVolume1 = AudioTrack.getMaxVolume();
        map.put(buildName(1 + (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1), 6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 232 - TextUtils.getOffsetAfter("", 0), true, "").intern(), null);
        map.put(decodeString("", AndroidCharacter.getMirror('0') - 47).intern(), null);
        map.put(buildName(4 + TextUtils.indexOf("", "", 0, 0), 10 + (android.os.Process.myTid() >> 22), 237 - KeyEvent.getDeadChar(0, 0), false, "").intern(), null);
        int tidOffset = 6 + (android.os.Process.myTid() >> 22);
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(buildName(tidOffset, 9 + (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1), 239 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1), true, "").intern(), Arrays.asList(new AdCheckSeventeenC(), new AdCheckSeventeenA()));
        map.put(decodeString("", 1 - Color.red(0)).intern(), null);
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        map.put(buildName(3 + (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1), 5 + (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1), 16777448 + Color.rgb(0, 0, 0), false, "").intern(), null);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeString("", 1 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(), null);
        float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(buildName(6 + (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1), 7 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 239 - Drawable.resolveOpacity(0, 0), false, "").intern(), null);
        map.put(buildName(5 + View.MeasureSpec.getSize(0), 5 - (ViewConfiguration.getTapTimeout() >> 16), 232 + ImageFormat.getBitsPerPixel(0), true, "").intern(), Arrays.asList(new MoPubProvider()));
        map.put(decodeString("", 1 + (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), Arrays.asList(new MyTargetProvider()));
        float minVolume1 = AudioTrack.getMinVolume();
        map.put(decodeString("", 1 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)).intern(), null);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        map.put(buildName(4 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), 5 + ExpandableListView.getPackedPositionGroup(0), 241 + Color.green(0), true, "").intern(), Arrays.asList(new AdCheckTwenty()));
        map.put(decodeString("", 1 + TextUtils.getTrimmedLength("")).intern(), null);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        map.put(decodeString("", currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1).intern(), null);
        map.put(decodeString("", 1 - TextUtils.indexOf("", "", 0)).intern(), Arrays.asList(new AdCheckTwentyOne()));
        float length1 = PointF.length(0.0F, 0.0F);
        map.put(decodeString("", 1 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)).intern(), null);
        map.put(buildName(1 + ExpandableListView.getPackedPositionType(0), 7 + View.resolveSize(0, 0), 238 - KeyEvent.getDeadChar(0, 0), true, "").intern(), null);
        map.put(decodeString("", 1 + (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), Arrays.asList(new SmaatoProvider()));
        map.put(decodeString("", 1 + Color.alpha(0)).intern(), Arrays.asList(new SnapProvider()));
        map.put(decodeString("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), null);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(buildName(3 + KeyEvent.getDeadChar(0, 0), 5 - TextUtils.indexOf("", '0'), 239 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), true, "").intern(), Arrays.asList(new AdCheckTwentyFour()));
        map.put(buildName(5 + TextUtils.getOffsetBefore("", 0), 8 - (ViewConfiguration.getScrollBarSize() >> 8), 235 - TextUtils.indexOf("", "", 0, 0), true, "").intern(), null);
        float maxVolume2 = AudioTrack.getMaxVolume();
        map.put(buildName(8 - (ViewConfiguration.getTouchSlop() >> 8), 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 238 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1), true, "").intern(), Arrays.asList(new AdCheckTwentyFiveE(), new AdCheckTwentyFiveA(), new AdCheckTwentyFiveC()));
        float length2 = PointF.length(0.0F, 0.0F);
        map.put(buildName(-TextUtils.lastIndexOf("", '0', 0), 7 + (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1), 241 - android.os.Process.getGidForName(""), false, "").intern(), Arrays.asList(new VerizonProvider()));
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        map.put(buildName(3 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1), 6 + (android.os.Process.myPid() >> 22), 239 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true, "").intern(), Arrays.asList(new AdCheckTwentySevenE(), new AdCheckTwentySevenA(), new AdCheckTwentySevenB()));
        map.put(decodeString("", -TextUtils.lastIndexOf("", '0')).intern(), null);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decodeString("", elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern(), null);
        map.put(decodeString("", -TextUtils.lastIndexOf("", '0', 0)).intern(), null);
        float length3 = PointF.length(0.0F, 0.0F);
        map.put(decodeString("", 1 + (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1)).intern(), null);
        float maxVolume3 = AudioTrack.getMaxVolume();
        map.put(buildName(3 + (maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1), 7 - (ViewConfiguration.getEdgeSlop() >> 16), 234 - Drawable.resolveOpacity(0, 0), true, "").intern(), null);
        // Wrapping the map blocks any later put or remove through the registry field. The local
        // map is not used after this line.
        registry = Collections.unmodifiableMap(map);
	}

	// shifts each char, then rotates left by needleIndex and optionally reverses the result
	private static String  buildName(int needleIndex, int codepointCount, int needleOffset, boolean reverseCuts, String s) {
		char[] data = (s != null) ? s.toCharArray() : null;
		// The output length is codepointCount, not the length of s, so s must supply at least
		// codepointCount chars for the loop below to read.
		char[] cleanArray = new char[codepointCount];
		int l = needleIndex;

		for (int i = 0; i < codepointCount; ++i) {
			// The sum is computed as an int and then narrowed to char, keeping the low 16 bits.
			// The compound subtraction on the next line also narrows, so each shift wraps modulo
			// 65536 instead of going negative.
			cleanArray[i] = (char) (data[i] + needleOffset);

			cleanArray[i] -= longKey;
		}

		 // Rotates left by l positions, for example "abcde" with l = 2 becomes "cdeab". When l is
		 // zero or negative the rotation is skipped, and l must not exceed the array length.
		 if (l > 0) {
            // Both arraycopy calls write into cleanArray, so they read from this snapshot. Reading
            // straight from cleanArray would let the first copy overwrite chars the second copy
            // still needs.
            char[] copy = new char[cleanArray.length];
            System.arraycopy(cleanArray, 0, copy, 0, cleanArray.length);
            // Moves the first l chars to the tail. The next line shifts the remaining length - l
            // chars to the front.
            System.arraycopy(copy, 0, cleanArray, cleanArray.length - l, l);
            System.arraycopy(copy, l, cleanArray, 0, cleanArray.length - l);
        }

		// Reversal runs after the rotation, so the order matters: "cdeab" from the rotation
		// example becomes "baedc", while reversing first and then rotating would give "cbaed".
		if (reverseCuts) {
			char[] reverseCleanArray = new char[codepointCount];

			for (int i = 0; i < codepointCount; i++) {
				reverseCleanArray[i] = cleanArray[codepointCount - i - 1];
			}
			cleanArray = reverseCleanArray;
		}
		return new String(cleanArray);
    }

	// the first four chars of the shuffled data serve as the XOR key for the rest
	private static String decodeString(String s, int codepointIndex) {
		char[] data = (s != null) ? s.toCharArray() : null;
	
		// The returned array is what the XOR loop edits in place. The length of the result comes
		// from this call.
		char[] finalData = BitShuffler.shuffle(charKey, data, codepointIndex);
		// Indices 0 to 3 are never written by this loop, so every step reads the same four key
		// chars. For example, i = 5 is XORed with finalData[1] and with charKey * 1.
		for (int i = 4; i < finalData.length; i++) {
			finalData[i] = (char) (finalData[i] ^ finalData[i % 4] ^ (i - 4) * charKey);
		}

		// Skips the four key chars, so the returned string is four chars shorter than the shuffled
		// array.
		return new String(finalData, 4, finalData.length - 4);
	}

    static boolean isRegistered(String adapterName) {
        // A name missing from the map and a name mapped to null both give null here. Either way
        // the answer is false and no class lookup happens.
        List<? extends AdapterProvider> providers = registry.get(adapterName);
        if (providers == null) {
            return false;
        }
        return anyPasses(providers);
    }
    static List<String> getNames() {
        // A new mutable copy in registry order. Changes a caller makes to it do not reach the
        // registry.
        ArrayList arrayList =new ArrayList(registry.keySet());
        return arrayList;
    }

    static List<AdapterProvider> findChecks(String adapterName) {
        List<AdapterProvider> detectedChecks = new ArrayList<>();
        // Iterates the stored list directly, so the name must map to a non-null list. isRegistered
        // treats a null list as absent, but this method does not.
        Iterator it = registry.get(adapterName).iterator();
        while (it.hasNext()) {
            AdapterProvider check= (AdapterProvider) it.next();
            if (isLoadable(check)) {
                detectedChecks.add(check);
            }
        }
        return detectedChecks;
    }
    /**
     * Assigns both keys that buildName and decodeString read. Calling it again just stores the
     * same values.
     */
    static void initKeys() {
		longKey= 135;
		charKey= 8501794726122336189L;
	}
    /**
     * Returns at the first provider that resolves, so later providers are not probed. An empty
     * list returns false.
     */
    private static boolean anyPasses(List<? extends AdapterProvider> checks) {
        for (AdapterProvider check : checks) {
            if (isLoadable(check))
                return true;
        }
        return false;
    }

    // a provider counts as present when its SDK class can be resolved
    private static boolean isLoadable(AdapterProvider provider) {
        // When Prode.isEnabled() is true, presence is tested through the provider's getSdkClass.
        // Otherwise the class named by getAppId is looked up with Class.forName, which also
        // initializes that class.
        try {
            if(Prode.isEnabled())
                provider.getSdkClass();
            else
                Class.forName(provider.getAppId());
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }
}
