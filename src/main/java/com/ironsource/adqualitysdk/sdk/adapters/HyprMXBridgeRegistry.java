/*
 * Connects a generic adapter to the HyprMX SDK by publishing two lookups: a map from string keys
 * to handler functions that read fields, call getters or wrap listeners on HyprMX objects, and a
 * name-to-class resolver for HyprMX and wrapper types. Every key and class name is produced at run
 * time by one of several private decoders, each with its own static key material. The abstract
 * base registers the shared handlers and classes. The two nested final subclasses call the base's
 * createHandlerMap first and add their own entries, and check their own class names before falling
 * back to the base. The listener wrappers forward each callback to the enclosing registry's
 * dispatch and then to the wrapped listener.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.placement.PlacementController;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract so that only the nested subclasses are instantiated. Both subclasses extend the
 * behavior of createHandlerMap and findClassByName rather than replacing it, so anything
 * registered here is visible through either subclass.
 */
public abstract class HyprMXBridgeRegistry extends Adapter {

    /**
     * Shared by every decodePairs call: seedChar is the grid width handed to each PlayfairGrid
     * helper, and grid is the table those helpers' indexes point into. seedLong is the mask
     * multiplier used by decodeString.
     */
    private static char seedChar = 7;
    private static long seedLong = -8903350045436233617L;
    private static char[] grid = {};

    /**
     * Forwards unchanged to Adapter; this class keeps no per-instance state of its own besides
     * what the inner wrappers capture.
     */
    HyprMXBridgeRegistry(String version, AdConfig config) {
        super(version, config);
    }

    // Shuffles the input with the seed, then unmasks everything after the 4-char header.
    private static String decodeString(String str, int offset) {
        char[] enc = str != null ? str.toCharArray() : null;
        char[] decoded = StringDecoder.shuffle(seedLong, enc, offset);
        // Characters 0 to 3 are never rewritten and act as a repeating key. For example, index 5
        // is XORed with decoded[1] and with 1 * seedLong, and index 8 with decoded[0] and 4 *
        // seedLong. The long result is narrowed to its low 16 bits by the char cast.
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * seedLong);
        }
        // Requires at least four decoded characters; the four key characters are dropped, so the
        // result is four characters shorter than the shuffled array.
        return new String(decoded, 4, decoded.length - 4);
    }

    // Decodes the input pairwise through the character grid.
    private static String decodePairs(String str, int length, byte shift) {
        int i = 0;
        char[] enc = str != null ? str.toCharArray() : null;
        char[] table = grid;
        char width = seedChar;
        // The output is sized by the length argument, not by the input, so the input must hold at
        // least length characters and any extra characters are ignored.
        char[] result = new char[length];
        // an odd trailing character is only shifted
        if (length % 2 != 0) {
            // With length 5, index 4 is shifted on its own here and the pair loop then covers
            // indexes 0 to 3 only.
            length--;
            result[length] = (char) (enc[length] - shift);
        }
        // Lengths 0 and 1 skip the loop; a length of 1 has already been handled by the odd-length
        // step, so it produces one shifted character.
        if (length > 1) {
            for (; i < length; i += 2) {
                char first = enc[i];
                int next = i + 1;
                char second = enc[next];
                // Equal characters in a pair cannot be placed by row or column rules, so each is
                // only shifted, like the trailing odd character.
                if (first == second) {
                    result[i] = (char) (first - shift);
                    result[next] = (char) (second - shift);
                } else {
                    int firstRow = PlayfairGrid.rowOf(first, width);
                    int firstColumn = PlayfairGrid.columnOf(first, width);
                    int secondRow = PlayfairGrid.rowOf(second, width);
                    int secondColumn = PlayfairGrid.columnOf(second, width);
                    // Same column: each row moves by PlayfairGrid.shift and the column is kept, so
                    // the pair stays in its column but lands in new rows.
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = PlayfairGrid.shift(firstRow, width);
                        int shiftedSecondRow = PlayfairGrid.shift(secondRow, width);
                        result[i] = table[PlayfairGrid.indexAt(shiftedFirstRow, firstColumn, width)];
                        result[next] = table[PlayfairGrid.indexAt(shiftedSecondRow, secondColumn, width)];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = PlayfairGrid.shift(firstColumn, width);
                        int shiftedSecondColumn = PlayfairGrid.shift(secondColumn, width);
                        result[i] = table[PlayfairGrid.indexAt(firstRow, shiftedFirstColumn, width)];
                        result[next] = table[PlayfairGrid.indexAt(secondRow, shiftedSecondColumn, width)];
                    } else {
                        result[i] = table[PlayfairGrid.indexAt(firstRow, secondColumn, width)];
                        result[next] = table[PlayfairGrid.indexAt(secondRow, firstColumn, width)];
                    }
                }
            }
        }
        return new String(result);
    }

    @Override
    Map<String, Function> createHandlerMap() {
        // A new map is built on each call, and subclasses add to the returned instance, so callers
        // get independent copies. Keys are interned so equal keys from different decoders share
        // one String.
        Map<String, Function> handlerMap = new HashMap<>();
        // The length and shift arguments are derived from framework calls. The nested ternary
        // reduces a float to -1, 0 or 1 before it enters the byte shift.
        float complexToFloat = TypedValue.complexToFloat(0);
        handlerMap.put(decodePairs("", AndroidCharacter.getMirror('0') - 25,
                (byte) (20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).intern(), new Function() {
            @Override
            public Object apply(List<Object> args, CallContext callContext) {
                // Every handler treats its first argument as the receiver; passing an object of a
                // different type causes a ClassCastException, and an empty list an
                // IndexOutOfBoundsException.
                return ((WebTrafficObject) args.get(0)).urls;
            }
        });

        handlerMap.put(decodePairs("", (ViewConfiguration.getTapTimeout() >> 16) + 28,
                (byte) (Color.rgb(0, 0, 0) + 16777282)).intern(), new Function() {
            @Override
            public Object apply(List<Object> args, CallContext callContext) {
                // Reads the cached offer's click-through URL field directly rather than through a
                // getter.
                return ((OfferCacheEntity) args.get(0)).clickThroughUrl;
            }
        });

        handlerMap.put(decodePairs("", 34 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 73)).intern(), new Function() {
            @Override
            public Object apply(List<Object> args, CallContext callContext) {
                // Wraps the caller's listener together with its CallContext, so that later HyprMX
                // callbacks reach this registry's dispatch before the original listener.
                return new OfferHandlerListenerWrapper(
                        (OfferViewerHandler.OfferViewerHandlerListener) args.get(0),
                        callContext);
            }
        });

        handlerMap.put(decodeString("", 1 - Color.blue(0)).intern(), new Function() {
            @Override
            public Object apply(List<Object> args, CallContext callContext) {
                // Same wrapping as above, for web view client callbacks; the wrapper keeps the
                // original for getWrappedListener.
                return new WebViewClientListenerWrapper(
                        (HyprMXWebViewClient.HyprMXWebViewClientListener) args.get(0),
                        callContext);
            }
        });

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlerMap.put(decodePairs("",
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 36,
                (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 90)).intern(), new Function() {
            @Override
            public Object apply(List<Object> args, CallContext callContext) {
                // Skip-controller listener wrapper; only its single callback is intercepted.
                return new SkipListenerWrapper(
                        (HyprMXSkipController.Listener) args.get(0),
                        callContext);
            }
        });

        return handlerMap;
    }

    @Override
    Class findClassByName(String name) {
        // The switch on hashCode means only the matching case decodes a string, so a lookup
        // decodes at most one name. The equals check is still needed because different strings can
        // share a hash; a failed check breaks out and the method returns null.
        switch (name.hashCode()) {
            case -2115661176:
                if (name.equals(decodePairs("", TextUtils.getTrimmedLength("") + 30,
                        (byte) (81 - View.getDefaultSize(0, 0))).intern())) {
                    // Some classes appear under two different hash cases (the no-offers,
                    // offer-viewer and required-information activities and the closable-nav-bar
                    // web view), so each of those can be resolved by two distinct names.
                    return HyprMXWebTrafficViewController.class;
                }
                break;
            case -2082076211: {
                // The long timeout is reduced to -1, 0 or 1 before being used as the decoder
                // offset; the same pattern recurs for the other long-valued framework calls below.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (name.equals(decodeString("",
                        globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1).intern())) {
                    return HyprMXSkipController.Listener.class;
                }
                break;
            }
            case -1983556162:
                if (name.equals(decodeString("", -TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    // The wrapper classes declared in this file are resolvable as well, so callers
                    // can refer to them by name alongside the HyprMX types.
                    return OfferHandlerListenerWrapper.class;
                }
                break;
            case -1783324338:
                if (name.equals(decodeString("", (ViewConfiguration.getScrollBarSize() >> 8) + 1).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -1711062568:
                if (name.equals(decodePairs("", 31 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (byte) (TextUtils.lastIndexOf("", '0', 0) + 102)).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            case -1632261541: {
                int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (name.equals(decodePairs("", length,
                        (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                        + 40)).intern())) {
                    return HyprMXWebView.class;
                }
                break;
            }
            case -1625751435:
                if (name.equals(decodePairs("", Color.blue(0) + 65,
                        (byte) (57 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case -1531986516:
                if (name.equals(decodePairs("", 28 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 52)).intern())) {
                    return WebViewClientListenerWrapper.class;
                }
                break;
            case -1429076201:
                if (name.equals(decodeString("", -TextUtils.indexOf("", '0', 0)).intern())) {
                    return HyprMXOfferWebViewController.class;
                }
                break;
            case -1345825871:
                if (name.equals(decodeString("", -TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return HyprMXProperties.class;
                }
                break;
            case -1289932600:
                if (name.equals(decodeString("", 1 - View.MeasureSpec.getMode(0)).intern())) {
                    return WebTrafficObject.class;
                }
                break;
            case -1102538544: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString("",
                        -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                    // Nested HyprMX interfaces are returned by their own Class object, not their
                    // enclosing class.
                    return OfferViewerHandler.OfferViewerHandlerListener.class;
                }
                break;
            }
            case -1056910325:
                if (name.equals(decodeString("",
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            case -793729563:
                if (name.equals(decodeString("",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -684201479:
                if (name.equals(decodeString("", 1 - View.MeasureSpec.getSize(0)).intern())) {
                    return HyprMXSkipController.class;
                }
                break;
            case -411143178:
                if (name.equals(decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case -58290677:
                if (name.equals(decodePairs("", 24 - TextUtils.indexOf("", "", 0),
                        (byte) (28 - (android.os.Process.myPid() >> 22))).intern())) {
                    return HyprMXVastViewController.class;
                }
                break;
            case -48720897:
                if (name.equals(decodeString("", Color.argb(0, 0, 0, 0) + 1).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case 9755866:
                if (name.equals(decodeString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern())) {
                    return HyprMXWebViewClient.HyprMXWebViewClientListener.class;
                }
                break;
            case 748493318:
                if (name.equals(decodeString("",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1).intern())) {
                    return HyprMXWebViewClient.class;
                }
                break;
            case 902272186:
                if (name.equals(decodeString("",
                        1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    return HyprMXMraidViewController.class;
                }
                break;
            case 1056638846:
                if (name.equals(decodeString("", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case 1527993897:
                if (name.equals(decodePairs("", 16 - Color.argb(0, 0, 0, 0),
                        (byte) (90 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern())) {
                    // The cached-offer entity class, whose clickThroughUrl field one of the
                    // handlers above reads.
                    return OfferCacheEntity.class;
                }
                break;
            case 1564846544:
                if (name.equals(decodePairs("", View.MeasureSpec.getMode(0) + 24,
                        (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 9)).intern())) {
                    return HyprMXBaseViewController.class;
                }
                break;
            case 1575934042:
                if (name.equals(decodeString("", 1 - (android.os.Process.myTid() >> 22)).intern())) {
                    return OfferViewerHandler.class;
                }
                break;
            case 1663517499:
                if (name.equals(decodeString("", 1 - TextUtils.indexOf("", "")).intern())) {
                    return SkipListenerWrapper.class;
                }
                break;
            case 1775126662: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (name.equals(decodePairs("",
                        14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (byte) (113 - (ViewConfiguration.getTouchSlop() >> 8))).intern())) {
                    // Nested URL type inside WebTrafficObject, distinct from the WebTrafficObject
                    // class resolved in an earlier case.
                    return WebTrafficObject.WebTrafficURL.class;
                }
                break;
            }
            case 1872662391: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodePairs("",
                        26 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 74)).intern())) {
                    return HyprMXLearnMoreController.class;
                }
                break;
            }
            default:
                break;
        }
        // Unmatched names yield null here; subclasses treat the base as their last fallback, so
        // null from this method is the final answer for an unknown name.
        return null;
    }

    @Override
    public final String getBuildVariant() {
        String buildVariant;
        try {
            // get(null) reads a static field. A missing field, a non-static field, an access
            // failure or a non-String value each throw, and all of them go to the catch block.
            buildVariant = (String) BuildConfig.class
                    .getDeclaredField(decodeString("", TextUtils.getOffsetAfter("", 0) + 1).intern())
                    .get(null);
        } catch (Exception ignored) {
            String fallback = null;
            try {
                // The fallback asks the adapter's reflection helper for a static string field
                // under a differently decoded name.
                fallback = getReflectionHelper().getStaticStringField(BuildConfig.class,
                        decodeString("", 1 - (android.os.Process.myPid() >> 22)).intern());
            } catch (Exception alsoIgnored) {
            }
            // Returns from inside the catch, so a null here means both reflective reads failed;
            // exceptions never leave this method.
            return fallback;
        }
        return buildVariant;
    }

    /**
     * Adds placement, dependency-holder and preloaded-data handlers and class names on top of the
     * base registry. Its decoders use their own keys, so its strings are independent of the base
     * class's.
     */
    public static final class PlacementBridgeRegistry extends HyprMXBridgeRegistry {

        /**
         * Key material for decodeFromTable (lookupTable and tableSeed) and decodeString2
         * (seedLong2).
         */
        private static long tableSeed = -7206211639673771681L;
        private static char[] lookupTable = {};
        private static long seedLong2 = 6512417172406083417L;

        public PlacementBridgeRegistry(String version, AdConfig config) {
            super(version, config);
        }

        // Reads length chars from the lookup table, unmasking each with its position and the key.
        private static String decodeFromTable(int offset, char key, int length) {
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // Requires offset + length to be within lookupTable. Each character is XORed with
                // i * tableSeed, narrowed to 16 bits, and with the fixed key; a length of 0 gives
                // an empty string without touching the table.
                result[i] = (char) (lookupTable[offset + i] ^ i * tableSeed ^ key);
            }
            return new String(result);
        }

        /**
         * Same algorithm as decodeString in the base class, but with seedLong2, so strings encoded
         * for one class do not decode with the other's seed.
         */
        private static String decodeString2(String str, int offset) {
            char[] enc = str != null ? str.toCharArray() : null;
            char[] decoded = StringDecoder.shuffle(seedLong2, enc, offset);
            for (int i = 4; i < decoded.length; i++) {
                decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * seedLong2);
            }
            return new String(decoded, 4, decoded.length - 4);
        }

        /**
         * Converts a name to one of four PlacementType constants and returns null for anything
         * else, so callers must handle an unknown type.
         */
        private static PlacementType placementTypeOf(String name) {
            switch (name.hashCode()) {
                case 543046670:
                    if (name.equals(decodeString2("", (ViewConfiguration.getScrollBarSize() >> 8) + 1).intern())) {
                        return PlacementType.REWARDED;
                    }
                    break;
                case -65580248:
                    if (name.equals(decodeString2("",
                            1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                        return PlacementType.NOT_INITIALIZED;
                    }
                    break;
                case -1372958932:
                    if (name.equals(decodeString2("", 1 - TextUtils.getOffsetBefore("", 0)).intern())) {
                        return PlacementType.INTERSTITIAL;
                    }
                    break;
                case -1617199657: {
                    // The offset, key and length for decodeFromTable are all computed from
                    // framework calls before the comparison.
                    int offset = 114 - TextUtils.indexOf("", '0');
                    char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeFromTable(offset, key,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 6).intern())) {
                        return PlacementType.INVALID;
                    }
                    break;
                }
                default:
                    break;
            }
            return null;
        }

        @Override
        final Map<String, Function> createHandlerMap() {
            // Starts from the base map, so the base handlers remain present. A key decoded here
            // that equals a base key would replace the base handler.
            Map<String, Function> handlerMap = super.createHandlerMap();

            handlerMap.put(decodeString2("", -ExpandableListView.getPackedPositionChild(0L)).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Reads the public type field of an Ad.
                    return ((Ad) args.get(0)).type;
                }
            });

            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            handlerMap.put(decodeFromTable(52 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Expects a String argument; returns the PlacementType for it or null when the
                    // name is not one of the four known names.
                    return placementTypeOf((String) args.get(0));
                }
            });

            float length = PointF.length(0.0F, 0.0F);
            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
            handlerMap.put(decodeFromTable(72 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    (char) (40366 - Color.red(0)),
                    28 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1)).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Ignores its arguments and returns the DependencyHolder singleton, which the
                    // distributor-id and preloaded-data handlers below take as their receiver.
                    return DependencyHolder.INSTANCE;
                }
            });

            handlerMap.put(decodeFromTable((ViewConfiguration.getTapTimeout() >> 16) + 99,
                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 4234),
                    KeyEvent.getDeadChar(0, 0) + 16).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Receiver is a DependencyHolder, for example the one returned by the
                    // singleton handler above.
                    return ((DependencyHolder) args.get(0)).getDistributorId();
                }
            });

            handlerMap.put(decodeString2("", -TextUtils.lastIndexOf("", '0', 0)).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Gives access to the PlacementController held by a HyprMXController.
                    return ((HyprMXController) args.get(0)).getPlacementController();
                }
            });

            handlerMap.put(decodeString2("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern(),
                    new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Returns the preloaded data; the next handler reads parameters from a
                    // PreloadedVastData, which is one type this data can be cast to.
                    return ((DependencyHolder) args.get(0)).getPreloadedData();
                }
            });

            float length1 = PointF.length(0.0F, 0.0F);
            handlerMap.put(decodeString2("", 1 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)).intern(),
                    new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Reads the VAST parameters from a PreloadedVastData receiver.
                    return ((PreloadedVastData) args.get(0)).getParameters();
                }
            });

            return handlerMap;
        }

        @Override
        final Class findClassByName(String name) {
            // Only the names this subclass adds are checked here; any other name, including a hash
            // match whose equals fails, falls through to the base lookup.
            switch (name.hashCode()) {
                case -2118473762:
                    if (name.equals(decodeFromTable((ViewConfiguration.getScrollDefaultDelay() >> 16) + 30,
                            (char) (TextUtils.lastIndexOf("", '0') + 55741), TextUtils.indexOf("", "") + 6).intern())) {
                        return HyprMX.class;
                    }
                    break;
                case -2060981001:
                    if (name.equals(decodeString2("", -android.os.Process.getGidForName("")).intern())) {
                        return DependencyHolder.class;
                    }
                    break;
                case -352824194: {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeFromTable(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            16 - android.os.Process.getGidForName("")).intern())) {
                        return PreloadedVastData.class;
                    }
                    break;
                }
                case 2115:
                    if (name.equals(decodeString2("", 1 - View.resolveSize(0, 0)).intern())) {
                        return Ad.class;
                    }
                    break;
                case 99044255:
                    if (name.equals(decodeFromTable(android.os.Process.getGidForName("") + 1,
                            (char) (9319 - Color.alpha(0)), TextUtils.indexOf("", '0', 0, 0) + 14).intern())) {
                        return PlacementType.class;
                    }
                    break;
                case 217655834:
                    if (name.equals(decodeFromTable(36 - KeyEvent.getDeadChar(0, 0),
                            (char) (android.os.Process.getGidForName("") + 1),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 16).intern())) {
                        return HyprMXController.class;
                    }
                    break;
                default:
                    break;
            }
            // Delegating last lets this subclass resolve every base class name as well.
            return super.findClassByName(name);
        }
    }

    /**
     * Adds Offer and HyprMXHelper handlers and class names on top of the base registry, using a
     * table-driven decoder whose parameters come as an int array.
     */
    public static final class OfferBridgeRegistry extends HyprMXBridgeRegistry {

        /**
         * Source characters for decodeWithOffsets; slices are copied out, so the table itself is
         * never modified.
         */
        private static char[] charTable = {};

        public OfferBridgeRegistry(String version, AdConfig config) {
            super(version, config);
        }

        // Copies a slice of the char table, then undoes the delta coding, rotation, reversal and shift.
        private static String decodeWithOffsets(int[] offsets, String input, boolean reverse) {
            try {
                // The input string's bytes act as one flag per output position. A null input skips
                // the delta stage entirely, so the copied characters go straight to rotation.
                byte[] parityMap = input != null ? input.getBytes("") : null;
                // Layout of offsets: index 0 is the start in charTable, 1 the character count, 2
                // the shift to subtract and 3 the left rotation. Four elements are required.
                int start = offsets[0];
                int charCount = offsets[1];
                int shift = offsets[2];
                int rotation = offsets[3];
                char[] rawChars = new char[charCount];
                // Copying first means later in-place edits of rawChars leave charTable untouched.
                System.arraycopy(charTable, start, rawChars, 0, charCount);
                if (parityMap != null) {
                    char[] output = new char[charCount];
                    char prev = 0;
                    for (int i = 0; i < charCount; i++) {
                        if (parityMap[i] == 1) {
                            // Each output character is twice the raw one, plus the flag, minus the
                            // previous output. Raw 3 and 5 with flags 1 and 0 give 2*3+1-0 = 7,
                            // then 2*5-7 = 3.
                            output[i] = (char) ((rawChars[i] << 1) + 1 - prev);
                        } else {
                            output[i] = (char) ((rawChars[i] << 1) - prev);
                        }
                        prev = output[i];
                    }
                    rawChars = output;
                }
                if (rotation > 0) {
                    char[] output = new char[charCount];
                    System.arraycopy(rawChars, 0, output, 0, charCount);
                    // Rotates left by rotation: the first rotation characters move to the end.
                    // With abcde and rotation 2 the result is cdeab. Rotation must not exceed the
                    // character count.
                    int tail = charCount - rotation;
                    System.arraycopy(output, 0, rawChars, tail, rotation);
                    System.arraycopy(output, rotation, rawChars, 0, tail);
                }
                // Reversal happens after rotation, so changing the order of these stages would
                // produce different text.
                if (reverse) {
                    char[] output = new char[charCount];
                    for (int i = 0; i < charCount; i++) {
                        output[i] = rawChars[charCount - i - 1];
                    }
                    rawChars = output;
                }
                if (shift > 0) {
                    for (int i = 0; i < charCount; i++) {
                        // Subtracts offsets[2], the same value held in shift, from each character;
                        // it runs last, after delta decoding, rotation and reversal.
                        rawChars[i] -= offsets[2];
                    }
                }
                return new String(rawChars);
            } catch (Throwable thrown) {
                // Any failure, checked or not, leaves through rethrow unchanged, so callers never
                // see a wrapped exception.
                throw rethrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to the type parameter lets a checked Throwable be thrown without
            // being declared; the call site writes throw rethrow(...) so the compiler sees that
            // the method never returns normally.
            throw (T) thrown;
        }

        @Override
        final Map<String, Function> createHandlerMap() {
            // Base handlers first, then the Offer and HyprMXHelper entries.
            Map<String, Function> handlerMap = super.createHandlerMap();

            handlerMap.put(decodeWithOffsets(new int[]{}, "", false).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Reads the public type field of an Offer, separate from the Ad type field
                    // read by the placement registry.
                    return ((Offer) args.get(0)).type;
                }
            });

            handlerMap.put(decodeWithOffsets(new int[]{}, "", false).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // The reward quantity and reward text handlers both take an Offer as their
                    // receiver.
                    return ((Offer) args.get(0)).getRewardQuantity();
                }
            });

            handlerMap.put(decodeWithOffsets(new int[]{}, "", false).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    return ((Offer) args.get(0)).getRewardText();
                }
            });

            handlerMap.put(decodeWithOffsets(new int[]{}, "", true).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // HyprMXHelper receivers can come from the getInstance handler registered last
                    // in this map.
                    return ((HyprMXHelper) args.get(0)).getDistributorId();
                }
            });

            // The null input here skips the delta-decoding stage, unlike the other keys in this
            // map.
            handlerMap.put(decodeWithOffsets(new int[]{}, null, true).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    return ((HyprMXHelper) args.get(0)).getPropertyId();
                }
            });

            handlerMap.put(decodeWithOffsets(new int[]{}, "", false).intern(), new Function() {
                @Override
                public Object apply(List<Object> args, CallContext callContext) {
                    // Ignores its arguments and returns the helper singleton.
                    return HyprMXHelper.getInstance();
                }
            });

            return handlerMap;
        }

        @Override
        final Class findClassByName(String name) {
            // Same hash-then-equals pattern as the base; unmatched names go to the base lookup.
            switch (name.hashCode()) {
                case 76098108:
                    if (name.equals(decodeWithOffsets(new int[]{}, "", false).intern())) {
                        return Offer.class;
                    }
                    break;
                case 1596441900:
                    if (name.equals(decodeWithOffsets(new int[]{}, "", true).intern())) {
                        return HyprMXHelper.class;
                    }
                    break;
                default:
                    break;
            }
            return super.findClassByName(name);
        }
    }

    /**
     * Inner class, so each wrapper holds its enclosing registry. It also implements ValueSupplier
     * to expose the listener it wraps.
     */
    class SkipListenerWrapper implements HyprMXSkipController.Listener, ValueSupplier {

        /**
         * Static mask values XORed into every character by decodeSkipString.
         */
        private static char skipKeyChar;
        private static int skipKeyInt = -223886266;
        private static long skipKeyLong;

        /**
         * Captures the enclosing registry so callbacks reach its dispatch method.
         */
        private HyprMXBridgeRegistry outer = HyprMXBridgeRegistry.this;

        /**
         * May be null; each callback checks before forwarding.
         */
        private HyprMXSkipController.Listener listener;

        private CallContext callContext;

        SkipListenerWrapper(HyprMXSkipController.Listener listener,
                            CallContext callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        // Stream decoding: the key stream is advanced per character and mixed with the static keys.
        private static String decodeSkipString(int offset, char seed, String state, String counter, String input) {
            char[] enc = input != null ? input.toCharArray() : null;
            char[] counterChars = counter != null ? counter.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            // The state and counter arrays are cloned so the caller's values are not changed.
            // State needs at least four characters because block indexes go up to 3, and counter
            // at least three because nonce[2] is adjusted.
            char[] block = stateChars.clone();
            char[] nonce = counterChars.clone();
            block[0] = (char) (seed ^ block[0]);
            nonce[2] += (char) offset;
            int length = enc.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                KeyStream.advance(block, nonce, i);
                // The character at i uses block[(i + 3) % 4], so i = 0 reads block[3] and i = 1
                // reads block[0], after KeyStream.advance has updated the state for that position.
                result[i] = (char) (enc[i] ^ block[(i + 3) % 4] ^ skipKeyLong ^ skipKeyInt ^ skipKeyChar);
            }
            return new String(result);
        }

        @Override
        public void onSkipOffsetReached() {
            // Dispatch runs before the wrapped listener, so the event is reported even when no
            // listener is set. The decoded string is the name passed with the event.
            outer.dispatch(this, callContext,
                    decodeSkipString(ViewConfiguration.getTouchSlop() >> 8, (char) View.MeasureSpec.getMode(0),
                    "", "\0\0\0\0", "").intern());
            if (listener != null) {
                listener.onSkipOffsetReached();
            }
        }

        @Override
        public final Object getWrappedListener() {
            // Returns the original listener, or null when the wrapper was built without one.
            return listener;
        }
    }

    class WebViewClientListenerWrapper implements HyprMXWebViewClient.HyprMXWebViewClientListener, ValueSupplier {

        /**
         * Static masks for decodeWebViewString; clientKeyChar is the only one given an explicit
         * initial value.
         */
        private static char clientKeyChar = '\u4548';
        private static long clientKeyLong;
        private static int clientKeyInt;

        private HyprMXBridgeRegistry outer = HyprMXBridgeRegistry.this;

        private HyprMXWebViewClient.HyprMXWebViewClientListener listener;

        private CallContext callContext;

        WebViewClientListenerWrapper(
                HyprMXWebViewClient.HyprMXWebViewClientListener listener,
                CallContext callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        // Stream decoding: the key stream is advanced per character and mixed with the static keys.
        private static String decodeWebViewString(int offset, char seed, String state, String counter, String input) {
            char[] enc = input != null ? input.toCharArray() : null;
            char[] counterChars = counter != null ? counter.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] block = stateChars.clone();
            char[] nonce = counterChars.clone();
            block[0] = (char) (seed ^ block[0]);
            nonce[2] += (char) offset;
            int length = enc.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                KeyStream.advance(block, nonce, i);
                result[i] = (char) (enc[i] ^ block[(i + 3) % 4] ^ clientKeyLong ^ clientKeyInt ^ clientKeyChar);
            }
            return new String(result);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // The callback's own arguments follow the event name, in the order the listener
            // receives them.
            outer.dispatch(this, callContext,
                    decodeWebViewString((ViewConfiguration.getWindowTouchSlop() >> 8) - 851411741,
                    (char) (45699 - TextUtils.getTrimmedLength("")), "", "\0\0\0\0", "").intern(),
                    webView, s, bitmap);
            if (listener != null) {
                listener.onPageStarted(webView, s, bitmap);
            }
        }

        @Override
        public void onWebViewClientPageFinished(WebView webView, final String url) {
            // The URL is passed through to dispatch and to the listener unchanged.
            outer.dispatch(this, callContext,
                    decodeWebViewString(TextUtils.indexOf("", "") + 797733210,
                    (char) (49718 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "", "\0\0\0\0", "").intern(),
                    webView, url);
            if (listener != null) {
                listener.onWebViewClientPageFinished(webView, url);
            }
        }

        @Override
        public void onWebViewClientReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Error code, description and failing URL are passed to dispatch in the same order as
            // the callback parameters.
            outer.dispatch(this, callContext,
                    decodeWebViewString(android.os.Process.getThreadPriority(0) + 20 >> 6,
                    (char) (TextUtils.indexOf("", '0') + 24437), "", "\0\0\0\0", "").intern(),
                    webView, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onWebViewClientReceivedError(webView, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            float length = PointF.length(0.0F, 0.0F);
            // Dispatch is reported before the wrapped listener decides whether to override
            // loading.
            outer.dispatch(this, callContext,
                    decodeWebViewString(ViewConfiguration.getTouchSlop() >> 8,
                    (char) (35689 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), "", "\0\0\0\0", "").intern(),
                    webView, s);
            if (listener != null) {
                return listener.shouldOverrideUrlLoading(webView, s);
            }
            // Without a wrapped listener the wrapper returns false and does not override loading
            // itself.
            return false;
        }

        @Override
        public final Object getWrappedListener() {
            return listener;
        }
    }

    class OfferHandlerListenerWrapper implements OfferViewerHandler.OfferViewerHandlerListener,
            ValueSupplier  {

        /**
         * The four keys handed to BlockCipher.decipher for every two-character block, in the order
         * 0, 1, 2, 3.
         */
        private static char handlerKey3 = '\u34ff';
        private static char handlerKey2 = '\u59f9';
        private static char handlerKey0 = '\u22d9';
        private static char handlerKey1 = '\u6503';

        private HyprMXBridgeRegistry outer = HyprMXBridgeRegistry.this;

        private OfferViewerHandler.OfferViewerHandlerListener listener;

        private CallContext callContext;

        OfferHandlerListenerWrapper(OfferViewerHandler.OfferViewerHandlerListener listener,
                                    CallContext callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        // Deciphers the input two chars at a time and keeps the first length chars.
        private static String decodeHandlerString(String input, int length) {
            char[] enc = input != null ? input.toCharArray() : null;
            // Characters are processed in pairs, so the input must have an even length. The result
            // is cut to the requested length, which must not exceed the input length.
            char[] result = new char[enc.length];
            char[] block = new char[2];
            for (int i = 0; i < enc.length; i += 2) {
                block[0] = enc[i];
                int next = i + 1;
                block[1] = enc[next];
                BlockCipher.decipher(block, handlerKey0, handlerKey1, handlerKey2, handlerKey3);
                result[i] = block[0];
                result[next] = block[1];
            }
            return new String(result, 0, length);
        }

        @Override
        public void onHandleMessageTimeOut() {
            // Reports the timeout through dispatch, then forwards it to the wrapped listener if
            // one is present.
            outer.dispatch(this, callContext,
                    decodeHandlerString("", View.MeasureSpec.getMode(0) + 49).intern());
            if (listener != null) {
                listener.onHandleMessageTimeOut();
            }
        }

        @Override
        public final Object getWrappedListener() {
            // Exposes the original handler listener to ValueSupplier callers.
            return listener;
        }
    }
}
