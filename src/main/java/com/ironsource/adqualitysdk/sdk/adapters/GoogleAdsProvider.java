/*
 * Supplies the Google Mobile Ads integration: credentials, app id, app key and the adapter's name
 * are produced by decrypt, and getSdkClass returns the MobileAds class. Each public method also
 * advances the shared static fields counter and state by fixed steps modulo 128, so their values
 * depend on the order of earlier calls across the class.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.MobileAds;

public final class GoogleAdsProvider implements AdapterProvider {
	// Rolling counters used by the obfuscated control flow.
	private static int counter = 1;
	private static long key = 8864770001972972248L;
	private static int state;

	// Decodes a string by XOR with its position, the seed and the key.
	private static String decrypt(String str, int seed) {
		int entryStep = state + 41;
		counter = entryStep % 128;
		int entryParity = entryStep % 2;
		int index = 0;
		char[] cArr = (char[]) ((str != null ? 1 : 0) != 0 ? str.toCharArray() : str);
		char[] cArr2 = new char[cArr.length];
		int allocStep = counter + 101;
		state = allocStep % 128;
		int allocParity = allocStep % 2;
		for (; (index < cArr.length ? 76 : 49) == 76; index++) {
			int loopStep = counter + 63;
			state = loopStep % 128;
			int loopParity = loopStep % 2;
			cArr2[index] = (char) (int) (cArr[index] ^ index * seed ^ key);
		}
		return new String(cArr2);
	}

	@Override
	public final AdRecord.StringPair getCredentials() {
		// getPackedPositionType(0L) is 0, so the first seed is 13963. getThreadPriority(0) lies in
		// -20..19, so adding 20 gives 0..39, and shifting right by 6 yields 0, which makes the
		// second seed 59539.
		AdRecord.StringPair stringPair = new AdRecord.StringPair(decrypt("",
				13963 - ExpandableListView.getPackedPositionType(0L)).intern(),
				decrypt("", 59539 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern());
		int exitStep = state + 113;
		counter = exitStep % 128;
		if ((exitStep % 2 == 0 ? 1 : 0) != 0) {
			try {
				int unused = 68 / 0;
				return stringPair;
			} catch (Throwable e) {
				throw e;
			}
		}
		return stringPair;
	}

	@Override
	public final String getAppId() {
		int entryStep = counter + 113;
		state = entryStep % 128;
		int entryParity = entryStep % 2;
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		// Thread CPU time is never negative, so the nested conditional yields 0 at exactly 0 ms
		// and 1 otherwise, giving a seed of 41580 or 41579.
		String str = decrypt("",
				41580 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern();
		int exitStep = counter + 9;
		state = exitStep % 128;
		if ((exitStep % 2 != 0 ? 1 : 0) != 0) {
			try {
				int length = ((Object[]) null).length;
				return str;
			} catch (Throwable e) {
				throw e;
			}
		}
		return str;
	}

	@Override
	public final String getAppKey() {
		int entryStep = counter + 87;
		state = entryStep % 128;
		int entryParity = entryStep % 2;
		// makeMeasureSpec(0, 0) packs size 0 with the UNSPECIFIED mode, which is 0, so the seed is
		// 32303.
		String str = decrypt("", View.MeasureSpec.makeMeasureSpec(0, 0) + 32303).intern();
		int exitStep = state + 125;
		counter = exitStep % 128;
		if ((exitStep % 2 == 0 ? 15 : 30) != 15) {
			return str;
		}
		try {
			((GoogleAdsProvider) null).superHashCode();
			return str;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final Adapter createAdapter(AdConfig adConfig) {
		// Any long-press timeout below 65536 ms shifts down to 0, giving seed 32303, the same seed
		// getAppKey uses.
		SdkLoader sdkLoader = new SdkLoader(decrypt("", (ViewConfiguration.getLongPressTimeout() >> 16) + 32303)
				.intern(), adConfig);
		int exitStep = counter + 115;
		state = exitStep % 128;
		if ((exitStep % 2 != 0 ? 87 : 16) != 87) {
			return sdkLoader;
		}
		try {
			int length = ((Object[]) null).length;
			return sdkLoader;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final Class getSdkClass() {
		int entryStep = state + 89;
		counter = entryStep % 128;
		int entryParity = entryStep % 2;
		int exitStep = counter + 103;
		state = exitStep % 128;
		if ((exitStep % 2 != 0 ? 31 : 20) != 31) {
			return MobileAds.class;
		}
		try {
			((GoogleAdsProvider) null).superHashCode();
			return MobileAds.class;
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Returns Object's identity-based hash code for this instance.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
