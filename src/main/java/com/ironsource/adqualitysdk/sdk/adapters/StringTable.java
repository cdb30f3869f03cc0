/*
 * Decodes a fixed set of strings once, during class initialization, and publishes them in public
 * static fields. The static initializer first seeds cursorB, then calls loadCharTable to set
 * xorKey and fill charTable, and only after that runs a long series of decode calls. Each call
 * gets an offset into the table, a 16-bit mask and a length, each built from a constant adjusted
 * by Android platform calls with fixed inputs or by sign tests on platform values. decode rebuilds
 * each character by XORing the table entry with the mask and with its index times xorKey, and the
 * static block interns every result before storing it. cursorA and cursorB are shared counters
 * that decode and the end of the static block update in turn.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;

/**
 * Holds strings that are decoded at class load time from an XOR-masked character table.
 */
public final class StringTable {
    /**
     * Counter rewritten by decode for every character and after every string, and read once at the
     * end of the static initializer. Each assignment is a remainder modulo 128 of a non-negative
     * sum, so it always stays within 0 to 127.
     */
    private static int cursorA;
    /**
     * Counter that decode reads but never writes. The static initializer sets it to 1 before any
     * decoding and reassigns it only once more, after every string has been decoded, again as a
     * remainder modulo 128.
     */
    private static int cursorB;
    /**
     * Source characters for every decode call, filled by loadCharTable with exactly 1899 entries.
     * Any offset plus length passed to decode must stay within that size, or the array read in
     * decode throws ArrayIndexOutOfBoundsException.
     */
    private static char[] charTable;
    /**
     * Per-index multiplier used by decode: the character at index i is XORed with i times this
     * value, so the character at index 0 is affected only by the mask. loadCharTable sets it
     * before it fills the table.
     */
    private static long xorKey;
    /**
     * Decoded strings, each assigned once by the static initializer after interning. Reading any
     * of these static fields from another class triggers class initialization first, so a reader
     * sees the value the initializer stored. The fields are not final, so the language does not
     * stop other code from reassigning them.
     */
    public static String decodedString01;
    public static String decodedString02;
    public static String decodedString03;
    public static String decodedString04;
    public static String decodedString05;
    public static String decodedString06;
    public static String decodedString07;
    public static String decodedString13;
    public static String decodedString14;
    public static String decodedString16;
    public static String decodedString17;
    public static String decodedString18;
    public static String decodedString19;
    public static String decodedString20;
    public static String decodedString21;
    public static String decodedString22;
    public static String decodedString23;
    public static String decodedString24;
    public static String decodedString25;
    public static String decodedString26;
    public static String decodedString27;
    public static String decodedString28;
    public static String decodedString29;
    public static String decodedString30;
    public static String decodedString31;
    public static String decodedString32;
    public static String decodedString33;
    public static String decodedString34;
    public static String decodedString35;
    public static String decodedString36;
    public static String decodedString37;
    public static String decodedString38;
    public static String decodedString39;
    public static String decodedString40;
    public static String decodedString41;
    public static String decodedString42;
    public static String decodedString43;
    public static String decodedString44;
    public static String decodedString45;
    public static String decodedString46;
    public static String decodedString47;
    public static String decodedString48;
    public static String decodedString49;
    public static String decodedString50;
    public static String decodedString51;
    public static String decodedString52;
    public static String decodedString53;
    public static String decodedString54;
    public static String decodedString55;
    public static String decodedString56;
    public static String decodedString57;
    public static String decodedString58;
    public static String decodedString59;
    public static String decodedString60;
    public static String decodedString61;
    public static String decodedString62;
    public static String decodedString63;
    public static String decodedString64;
    public static String decodedString65;
    public static String decodedString66;
    public static String decodedString67;
    public static String decodedString68;
    public static String decodedString69;
    public static String decodedString70;
    public static String decodedString71;
    public static String decodedString72;
    public static String decodedString74;
    public static String decodedString75;
    public static String decodedString76;
    public static String decodedString77;
    public static String decodedString78;
    public static String decodedString79;
    public static String decodedString80;
    public static String decodedString81;
    public static String decodedString82;
    public static String decodedString83;
    public static String decodedString84;
    public static String decodedString85;
    public static String decodedString86;
    public static String decodedString87;
    public static String decodedString90;
    public static String decodedString91;
    public static String decodedString92;
    public static String decodedString93;
    public static String decodedString94;
    public static String decodedString95;
    public static String decodedString96;
    public static String decodedString97;
    public static String decodedString98;
    public static String decodedString99;
    public static String decodedString100;
    public static String decodedString101;
    public static String decodedString102;
    public static String decodedString103;
    public static String decodedString104;
    public static String decodedString105;
    public static String decodedString106;
    public static String decodedString107;
    public static String decodedString108;
    public static String decodedString110;
    public static String decodedString111;
    public static String decodedString112;
    public static String decodedString113;
    /**
     * Declared between decodedString113 and decodedString114, and also assigned between them in
     * the static initializer. Declaration order has no effect on the value, because every field
     * here is set by an explicit assignment in that block.
     */
    public static String decodedString121;
    public static String decodedString114;
    public static String decodedString115;
    public static String decodedString116;
    public static String decodedString117;
    public static String decodedString118;
    public static String decodedString119;
    public static String decodedString120;
    public static String decodedString122;
    public static String decodedString123;

    static {
        // Seeds cursorB before any decode call reads it. cursorB keeps this value until the very
        // end of the block, so every in-loop assignment in decode gives (1 + 111) % 128 = 112 and
        // every post-loop assignment gives (1 + 65) % 128 = 66.
        cursorB = 1;
        // Must run before the first decode, because decode reads both charTable and xorKey. If it
        // throws, the exception leaves the static initializer, none of the string fields gets
        // assigned, and the JVM reports the failure as an ExceptionInInitializerError.
        loadCharTable();
        // Color.red(0) extracts the red byte of 0, which is 0, so this first string is read from
        // the very start of the table. Each result is interned, so the stored instance is the
        // pooled one and is identical, not just equal, to any equal string literal.
        decodedString01 = decode(
                (Color.red(0)),
                (char) (android.os.Process.myPid() >> 22),
                (47 - KeyEvent.getDeadChar(0, 0))
        ).intern();

        // Color.rgb(0, 0, 0) packs opaque black as 0xFF000000, which is -16777216 as an int, so
        // the length here works out to -16777168 + 16777216 = 48 characters.
        decodedString02 = decode(
                (KeyEvent.getMaxKeyCode() >> 16) + 47,
                (char) (51325 - TextUtils.indexOf("", '0')),
                (-16777168 - (Color.rgb(0, 0, 0)))
        ).intern();

        // The ternary on minVolume is a sign test that yields 1, 0 or -1. Both comparisons are
        // false for NaN, so a NaN value also yields -1. The same float pattern recurs throughout
        // the block.
        float minVolume = AudioTrack.getMinVolume();
        // Color.argb(0, 0, 0, 0) packs all four channels as zero and returns 0, so this string has
        // a fixed length of 48.
        decodedString03 = decode(
                (95 - TextUtils.indexOf("", "", 0)),
                (char) (41599 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))),
                (48 + (Color.argb(0, 0, 0, 0)))
        ).intern();

        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // The mask is cast from int to char, which keeps only the low 16 bits. With Color.rgb(0,
        // 0, 0) equal to -16777216, the subtraction gives -16745843 + 16777216 = 31373, which
        // already fits in a char.
        decodedString04 = decode(
                (ViewConfiguration.getLongPressTimeout() >> 16) + 143,
                (char) (-16745843 - (Color.rgb(0, 0, 0))),
                48 - (complexToFraction > 0 ? 1 : (complexToFraction == 0 ? 0 : -1))
        ).intern();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        decodedString05 = decode(
                (191 - ExpandableListView.getPackedPositionGroup(0L)),
                (char) (40795 - ExpandableListView.getPackedPositionChild(0L)),
                47 + (scrollFriction > 0 ? 1 : (scrollFriction == 0 ? 0 : -1))
        ).intern();

        decodedString06 = decode(
                (240 + android.os.Process.getGidForName("")),
                (char) (Color.green(0)),
                (50 - View.MeasureSpec.getSize(0))
        ).intern();

        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // Shifting a non-negative int right by 16 drops its low 16 bits. Each term of the form
        // value >> 16 therefore adds 0 whenever the platform value is below 65536, and a positive
        // amount otherwise.
        decodedString07 = decode(
                (289 + (ViewConfiguration.getPressedStateDuration() >> 16)),
                (char) (2825 - (complexToFraction1 > 0 ? 1 : (complexToFraction1 == 0 ? 0 : -1))),
                ((ViewConfiguration.getTapTimeout() >> 16) + 58)
        ).intern();


        decode(((ViewConfiguration.getTouchSlop() >> 8) + 347),
                (char) ((ViewConfiguration.getScrollBarSize() >> 8)),
                44 - (Color.blue(0))
        ).intern();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decode(
                (392 - (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1))),
                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                49 + (ViewConfiguration.getPressedStateDuration() >> 16)
        ).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decode(
                (440 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                (char) ((uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1)) - 1),
                (43 + (packedPositionForGroup < 0 ? -1 : (packedPositionForGroup == 0 ? 0 : 1)))
        ).intern();
        decode(
                (482 - ImageFormat.getBitsPerPixel(0)),
                (char) (android.os.Process.myTid() >> 22),
                (43 + android.os.Process.getGidForName(""))
        ).intern();
        decode(
                (525 + View.MeasureSpec.makeMeasureSpec(0, 0)),
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                (42 + TextUtils.lastIndexOf("", '0', 0, 0))
        ).intern();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Unlike the other long sign tests, this one compares against -1 instead of 0. It yields
        // -1 below -1, 0 at exactly -1 and 1 otherwise, so any non-negative thread time adds 1 and
        // the length becomes 48.
        decodedString13 = decode(
                (567 + ExpandableListView.getPackedPositionChild(0L)),
                (char) (TextUtils.indexOf("", "")),
                (49 - (currentThreadTimeMillis < -1 ? -1 : (currentThreadTimeMillis == -1 ? 0 : 1)))
        ).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        // The offset moves with the sign of maxVolume: 614 for a positive value, 615 for zero, and
        // 616 for a negative or NaN value.
        decodedString14 = decode(
                (615 - (maxVolume > 0 ? 1 : (maxVolume == 0 ? 0 : -1))),
                (char) (53237 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                (48 - ExpandableListView.getPackedPositionGroup(0L))
        ).intern();
        float minVolume1 = AudioTrack.getMinVolume();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        decode(
                (662 - (minVolume1 > 0 ? 1 : (minVolume1 == 0 ? 0 : -1))),
                (char) (42171 + (elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1))),
                (48 - (ViewConfiguration.getEdgeSlop() >> 16))
        ).intern();
        // Color.red(0) is 0, so this string has a fixed length of 13. Only the offset depends on
        // the device, through the high bits of the jump-tap timeout.
        decodedString16 = decode(
                ((ViewConfiguration.getJumpTapTimeout() >> 16) + 710),
                (char) (TextUtils.getOffsetAfter("", 0)),
                (13 - Color.red(0))
        ).intern();
        float length = PointF.length(0.0f, 0.0f);
        // decode needs a non-negative length, because new char[length] throws
        // NegativeArraySizeException otherwise. Here the sign term keeps the length between 7 and
        // 9.
        decodedString17 = decode(
                (722 - (TextUtils.lastIndexOf("", '0'))),
                (char) (61198 + (TextUtils.indexOf("", "", 0, 0))),
                (8 - (length > 0 ? 1 : (length == 0 ? 0 : -1)))
        ).intern();
        float length1 = PointF.length(0.0f, 0.0f);
        decodedString18 = decode(
                (731 - ExpandableListView.getPackedPositionType(0L)),
                (char) (11921 + (length1 > 0 ? 1 : (length1 == 0 ? 0 : -1))),
                (10 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
        ).intern();
        decodedString19 = decode(
                (741 + TextUtils.indexOf("", "", 0, 0)),
                (char) (1 + (ExpandableListView.getPackedPositionChild(0L))),
                (7 - TextUtils.indexOf("", '0'))
        ).intern();
        decodedString20 = decode(
                (749 - (Drawable.resolveOpacity(0, 0))),
                (char) (android.os.Process.myTid() >> 22),
                11 + (ViewConfiguration.getEdgeSlop() >> 16)
        ).intern();
        // Each platform value is read into a local just before the call that uses it and is not
        // kept afterwards. Re-reading a clock such as elapsedRealtime can return a different
        // number, but only its sign reaches the arguments.
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        decodedString21 = decode(
                (761 - (elapsedRealtime1 < 0 ? -1 : (elapsedRealtime1 == 0 ? 0 : 1))),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (3 + (currentThreadTimeMillis1 < -1 ? -1 : (currentThreadTimeMillis1 == -1 ? 0 : 1)))
        ).intern();
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // The offset rises with the sign of complexToFraction2, so it is 765 for a positive value,
        // 764 for zero, and 763 for a negative or NaN value.
        decodedString22 = decode(
                (764 + (complexToFraction2 > 0 ? 1 : (complexToFraction2 == 0 ? 0 : -1))),
                (char) (21396 - (TextUtils.indexOf("", '0'))),
                (3 - (ExpandableListView.getPackedPositionChild(0L)))
        ).intern();
        decodedString23 = decode(
                (768 - (View.getDefaultSize(0, 0))),
                (char) (40293 + (Color.green(0))),
                (4 + (TextUtils.getOffsetBefore("", 0)))
        ).intern();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The mask subtracts 1 from a sign value in -1..1, which gives -2, -1 or 0. The char cast
        // wraps negatives modulo 65536, so -2 becomes 65534 and -1 becomes 65535. Color.red(0)
        // leaves the length at 2.
        decodedString24 = decode(
                (771 + (elapsedRealtime2 < 0 ? -1 : (elapsedRealtime2 == 0 ? 0 : 1))),
                (char) ((globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1)) - 1),
                (2 + (Color.red(0)))
        ).intern();
        decodedString25 = decode(
                (774 - (TextUtils.indexOf("", "", 0, 0))),
                (char) (30338 + (TextUtils.lastIndexOf("", '0', 0, 0))),
                (2 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
        ).intern();
        float minVolume2 = AudioTrack.getMinVolume();
        // Drawable.resolveOpacity(0, 0) supplies the mask directly. The cast to char wraps any
        // negative result modulo 65536 instead of failing.
        decodedString26 = decode(
                (776 - (KeyEvent.getMaxKeyCode() >> 16)),
                (char) (Drawable.resolveOpacity(0, 0)),
                (3 - (minVolume2 > 0 ? 1 : (minVolume2 == 0 ? 0 : -1)))
        ).intern();
        float length2 = PointF.length(0.0f, 0.0f);
        // (getThreadPriority(0) + 20) >> 6 adds 0 whenever the shifted sum lies in 0..63, and the
        // length then depends only on the sign of length2: 12, 13 or 14.
        decodedString27 = decode(
                (778 - (ImageFormat.getBitsPerPixel(0))),
                (char) (31142 - ((android.os.Process.getThreadPriority(0) + 20) >> 6)),
                (13 - (length2 > 0 ? 1 : (length2 == 0 ? 0 : -1)))
        ).intern();
        float maxVolume1 = AudioTrack.getMaxVolume();
        // The length falls as the sign of maxVolume1 rises: 13 for a positive volume, 14 for zero,
        // and 15 for a negative or NaN value.
        decodedString28 = decode(
                (791 - (TextUtils.indexOf("", '0', 0))),
                (char) (20373 + (ViewConfiguration.getTouchSlop() >> 8)),
                (14 - (maxVolume1 > 0 ? 1 : (maxVolume1 == 0 ? 0 : -1)))
        ).intern();
        float minVolume3 = AudioTrack.getMinVolume();
        decodedString29 = decode(
                (805 + (Drawable.resolveOpacity(0, 0))),
                (char) (50563 + (minVolume3 > 0 ? 1 : (minVolume3 == 0 ? 0 : -1))),
                (8 - (android.os.Process.getGidForName("")))
        ).intern();
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        // The length is 7 plus the sign of the elapsed CPU time, so it is 6, 7 or 8 characters.
        decodedString30 = decode(
                ((814 - (KeyEvent.getMaxKeyCode() >> 16))),
                (char) ((Color.blue(0))),
                (7 + (elapsedCpuTime1 < 0 ? -1 : (elapsedCpuTime1 == 0 ? 0 : 1)))
        ).intern();
        decodedString31 = decode(
                (822 + (ViewConfiguration.getFadingEdgeLength() >> 16)),
                (char) (TextUtils.getOffsetAfter("", 0)),
                (8 + ExpandableListView.getPackedPositionChild(0L))
        ).intern();
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        // The offset follows the sign of the scroll friction: 829 when it is positive, 828 at
        // zero, and 827 for a negative or NaN value.
        decodedString32 = decode((828 + (scrollFriction1 > 0 ? 1 : (scrollFriction1 == 0 ? 0 : -1))),
                (char) (39316 + View.MeasureSpec.makeMeasureSpec(0, 0)),
                8 - (TextUtils.getOffsetBefore("", 0))
        ).intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedString33 = decode(
                (838 + (packedPositionForChild < 0 ? -1 : (packedPositionForChild == 0 ? 0 : 1))),
                (char) ((-1) - (TextUtils.indexOf("", '0'))),
                (8 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern();
        decodedString34 = decode((844 - (TextUtils.lastIndexOf("", '0', 0, 0))),
                (char) (27312 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                (9 + (TextUtils.getOffsetAfter("", 0)))
        ).intern();
        float complexToFraction3 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        decodedString35 = decode((854 + (complexToFraction3 > 0 ? 1 : (complexToFraction3 == 0 ? 0 : -1))),
                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                (5 - (android.os.Process.getGidForName("")))
        ).intern();
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        // Color.blue(0) is 0, so the offset is fixed at 860. The mask and the length each move by
        // one, with the sign of a packed group position and the sign of the global-action timeout
        // respectively.
        decodedString36 = decode((860 + Color.blue(0)),
                (char) (27610 + (packedPositionForGroup1 < 0 ? -1 : (packedPositionForGroup1 == 0 ? 0 : 1))),
                (6 + (globalActionKeyTimeout1 < 0 ? -1 : (globalActionKeyTimeout1 == 0 ? 0 : 1)))
        ).intern();
        float length3 = PointF.length(0.0f, 0.0f);
        decodedString37 = decode((867 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (char) (62285 - (View.MeasureSpec.makeMeasureSpec(0, 0))),
                (6 + (length3 > 0 ? 1 : (length3 == 0 ? 0 : -1)))
        ).intern();
        decodedString38 = decode((874 + (TextUtils.lastIndexOf("", '0', 0))),
                (char) ((-1) - (TextUtils.lastIndexOf("", '0', 0))),
                7 - (KeyEvent.getDeadChar(0, 0))
        ).intern();
        float minVolume4 = AudioTrack.getMinVolume();
        // The mask is the sign of minVolume4 cast to char: 1, 0, or 65535 when -1 wraps.
        // Color.red(0) keeps the length at 6.
        decodedString39 = decode((880 - (TextUtils.getOffsetBefore("", 0))),
                (char) ((minVolume4 > 0 ? 1 : (minVolume4 == 0 ? 0 : -1))),
                (6 - (Color.red(0)))
        ).intern();
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        // The length is 8 minus the sign of the scroll friction, so it is 7 for a positive value
        // and 9 for a negative or NaN value.
        decodedString40 = decode((887 + (TextUtils.lastIndexOf("", '0'))),
                (char) (23959 - (ExpandableListView.getPackedPositionType(0L))),
                (8 - (scrollFriction2 > 0 ? 1 : (scrollFriction2 == 0 ? 0 : -1)))
        ).intern();
        decodedString41 = decode((893 - (TextUtils.indexOf("", "", 0, 0))),
                (char) (View.MeasureSpec.makeMeasureSpec(0, 0)),
                (6 - (ViewConfiguration.getDoubleTapTimeout() >> 16))
        ).intern();
        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString42 = decode((899 - (ViewConfiguration.getTapTimeout() >> 16)),
                (char) (packedPositionForGroup2 < 0 ? -1 : (packedPositionForGroup2 == 0 ? 0 : 1)),
                (6 - (TextUtils.indexOf("", '0', 0, 0)))
        ).intern();
        // Color.green(0) is 0, so the length here is fixed at 6.
        decodedString43 = decode((906 + TextUtils.getOffsetBefore("", 0)),
                (char) (19041 - (TextUtils.lastIndexOf("", '0', 0))),
                (6 - (Color.green(0)))
        ).intern();
        // As with the earlier rgb-based mask, the char cast keeps the low 16 bits of -16734874 +
        // 16777216, which is 42342.
        decodedString44 = decode((912 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (char) (-16734874 - (Color.rgb(0, 0, 0))),
                7 + (TextUtils.indexOf("", '0', 0, 0))
        ).intern();
        decodedString45 = decode((919 + (ImageFormat.getBitsPerPixel(0))),
                (char) (13926 - (TextUtils.indexOf("", '0', 0, 0))),
                (6 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
        ).intern();
        // Color.alpha(0) extracts the top byte of 0, which is 0, so the length is 6.
        decodedString46 = decode((924 + (KeyEvent.getMaxKeyCode() >> 16)),
                (char) (TextUtils.getOffsetAfter("", 0)),
                (6 - (Color.alpha(0)))
        ).intern();
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedString47 = decode((930 - TextUtils.indexOf("", "", 0)),
                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                (15 + (packedPositionForChild1 < 0 ? -1 : (packedPositionForChild1 == 0 ? 0 : 1)))
        ).intern();
        float complexToFraction4 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // The offset is 943, 944 or 945 depending on the sign of complexToFraction4, with NaN
        // counted as -1.
        decodedString48 = decode((944 + (complexToFraction4 > 0 ? 1 : (complexToFraction4 == 0 ? 0 : -1))),
                (char) (13961 + (ViewConfiguration.getFadingEdgeLength() >> 16)),
                (14 - TextUtils.indexOf("", "", 0))
        ).intern();
        decodedString49 = decode((957 - ExpandableListView.getPackedPositionChild(0L)), (char) (61151 - ExpandableListView.getPackedPositionGroup(0L)),
                (10 - TextUtils.lastIndexOf("", '0', 0))
        ).intern();
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Color.red(0) fixes the length at 2. The mask is the zoom-controls timeout sign minus 1,
        // wrapped to a char, so a positive timeout gives a mask of 0 and a zero timeout gives
        // 65535.
        decodedString50 = decode((970 - (scrollFriction3 > 0 ? 1 : (scrollFriction3 == 0 ? 0 : -1))),
                (char) ((zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)) - 1),
                (2 - (Color.red(0)))
        ).intern();
        decodedString51 = decode((972 + (TextUtils.lastIndexOf("", '0'))),
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (6 + ((android.os.Process.getThreadPriority(0) + 20) >> 6))
        ).intern();
        decodedString52 = decode((978 + (TextUtils.indexOf("", '0', 0, 0))),
                (char) (View.getDefaultSize(0, 0)),
                (7 + (TextUtils.indexOf("", '0', 0)))
        ).intern();
        decodedString53 = decode((983 - (TextUtils.getOffsetBefore("", 0))),
                (char) (17402 - (TextUtils.lastIndexOf("", '0', 0))),
                8 - (KeyEvent.getMaxKeyCode() >> 16)
        ).intern();
        decodedString54 = decode((991 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                (char) (android.os.Process.myTid() >> 22),
                9 + (ExpandableListView.getPackedPositionGroup(0L))
        ).intern();
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        // The offset decreases as the zoom-controls timeout sign rises: 1000 for a positive
        // timeout, 1001 for zero, and 1002 for a negative one.
        decodedString55 = decode((1001 - (zoomControlsTimeout1 < 0 ? -1 : (zoomControlsTimeout1 == 0 ? 0 : 1))),
                (char) (19753 + (ViewConfiguration.getScrollBarSize() >> 8)),
                (6 - (ViewConfiguration.getJumpTapTimeout() >> 16))
        ).intern();

        decodedString56 = decode((1006 + (TextUtils.indexOf("", "", 0))),
                (char) (View.resolveSize(0, 0)),
                (6 - (KeyEvent.getDeadChar(0, 0)))
        ).intern();

        long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
        // The length is 4 plus the sign of the elapsed CPU time, so it is 3, 4 or 5.
        decodedString57 = decode((1012 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (char) (24352 - (View.MeasureSpec.makeMeasureSpec(0, 0))),
                4 + (elapsedCpuTime2 < 0 ? -1 : (elapsedCpuTime2 == 0 ? 0 : 1))
        ).intern();


        decodedString58 = decode((1016 - (TextUtils.indexOf("", '0', 0, 0))),
                (char) (Drawable.resolveOpacity(0, 0)),
                5 + (Color.red(0))
        ).intern();

        decodedString59 = decode((1022 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                (char) (View.resolveSize(0, 0)),
                5 + (View.MeasureSpec.getMode(0))
        ).intern();

        decodedString60 = decode((1028 + (ImageFormat.getBitsPerPixel(0))),
                (char) (54903 + (ViewConfiguration.getScrollBarSize() >> 8)),
                5 + (KeyEvent.getMaxKeyCode() >> 16)
        ).intern();
        decodedString61 = decode((1032 - (android.os.Process.myPid() >> 22)),
                (char) (61558 - (ExpandableListView.getPackedPositionType(0L))),
                9 + (ViewConfiguration.getDoubleTapTimeout() >> 16)
        ).intern();
        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
        // Color.red(0) is 0, so the mask is 17713. The length is 7 minus the sign of the packed
        // group position, so it is 6, 7 or 8.
        decodedString62 = decode((1042 + (android.os.Process.getGidForName(""))),
                (char) (17713 - (Color.red(0))),
                7 - (packedPositionForGroup3 < 0 ? -1 : (packedPositionForGroup3 == 0 ? 0 : 1))
        ).intern();
        decodedString63 = decode((1048 - (Drawable.resolveOpacity(0, 0))),
                (char) (TextUtils.indexOf("", "", 0, 0)),
                5 - (android.os.Process.getGidForName(""))
        ).intern();
        float length4 = PointF.length(0.0f, 0.0f);
        decodedString64 = decode((1054 + View.resolveSize(0, 0)),
                (char) (length4 > 0 ? 1 : (length4 == 0 ? 0 : -1)),
                ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4)
        ).intern();
        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedString65 = decode((1058 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                (char) ((android.os.Process.getGidForName("")) + 1),
                3 - (packedPositionForChild2 < 0 ? -1 : (packedPositionForChild2 == 0 ? 0 : 1))
        ).intern();
        // Color.blue(0) keeps the offset at 1062. Only the mask and the length can vary here.
        decodedString66 = decode((1062 + (Color.blue(0))),
                (char) ((-1) - (TextUtils.lastIndexOf("", '0'))),
                (10 + (ExpandableListView.getPackedPositionType(0L)))
        ).intern();
        long elapsedRealtime3 = SystemClock.elapsedRealtime();
        decodedString67 = decode((1073 + (android.os.Process.getGidForName(""))),
                (char) ((elapsedRealtime3 < 0 ? -1 : (elapsedRealtime3 == 0 ? 0 : 1)) - 1),
                (5 + (Drawable.resolveOpacity(0, 0)))
        ).intern();
        decodedString68 = decode((1077 - (TextUtils.getTrimmedLength(""))),
                (char) ((ViewConfiguration.getPressedStateDuration() >> 16)),
                (7 + (View.MeasureSpec.makeMeasureSpec(0, 0)))
        ).intern();
        decodedString69 = decode((1084 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (char) (TextUtils.lastIndexOf("", '0') + 1),
                (6 - (TextUtils.getCapsMode("", 0, 0)))
        ).intern();
        float minVolume5 = AudioTrack.getMinVolume();
        // The offset is 1090 shifted by the sign of minVolume5: 1091 when positive, 1090 at zero,
        // and 1089 for a negative or NaN value.
        decodedString70 = decode((1090 + (minVolume5 > 0 ? 1 : (minVolume5 == 0 ? 0 : -1))),
                (char) (7928 + (ExpandableListView.getPackedPositionType(0L))),
                (7 + (ViewConfiguration.getFadingEdgeLength() >> 16))
        ).intern();
        float complexToFraction5 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        decodedString71 = decode((1097 + (complexToFraction5 > 0 ? 1 : (complexToFraction5 == 0 ? 0 : -1))),
                (char) (28935 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                (2 - (ImageFormat.getBitsPerPixel(0)))
        ).intern();
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        decodedString72 = decode((1101 - (currentThreadTimeMillis2 < -1 ? -1 : (currentThreadTimeMillis2 == -1 ? 0 : 1))),
                (char) (9878 - (ViewConfiguration.getEdgeSlop() >> 16)),
                5 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)
        ).intern();
        decode((1104 - (TextUtils.indexOf("", '0'))),
                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (16777233 + (Color.rgb(0, 0, 0)))
        ).intern();
        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The length is 22 minus the sign of the packed child position, so it is 21, 22 or 23
        // characters.
        decodedString74 = decode((1122 - (View.MeasureSpec.getSize(0))),
                (char) (Color.alpha(0)),
                (22 - (packedPositionForChild3 < 0 ? -1 : (packedPositionForChild3 == 0 ? 0 : 1)))
        ).intern();
        float maxVolume2 = AudioTrack.getMaxVolume();
        decodedString75 = decode((1145 - (TextUtils.getCapsMode("", 0, 0))),
                (char) (1 - (maxVolume2 > 0 ? 1 : (maxVolume2 == 0 ? 0 : -1))),
                (17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
        ).intern();
        long uptimeMillis1 = SystemClock.uptimeMillis();
        decodedString76 = decode((1162 + (KeyEvent.getMaxKeyCode() >> 16)),
                (char) (23615 + (KeyEvent.getDeadChar(0, 0))),
                22 + (uptimeMillis1 < 0 ? -1 : (uptimeMillis1 == 0 ? 0 : 1))
        ).intern();
        // Color.argb(0, 0, 0, 0) and Color.green(0) are both 0, so this call has a fixed length of
        // 22 and a fixed mask of 2705.
        decodedString77 = decode((1185 - (View.MeasureSpec.makeMeasureSpec(0, 0))),
                (char) (2705 - (Color.green(0))),
                22 + (Color.argb(0, 0, 0, 0))
        ).intern();
        decodedString78 = decode((1207 - ExpandableListView.getPackedPositionGroup(0L)),
                (char) (49152 - Drawable.resolveOpacity(0, 0)),
                14 - (ViewConfiguration.getFadingEdgeLength() >> 16)
        ).intern();
        float minVolume6 = AudioTrack.getMinVolume();
        decodedString79 = decode((1221 - (TextUtils.indexOf("", "", 0))),
                (char) (51290 + (View.MeasureSpec.getSize(0))),
                15 + (minVolume6 > 0 ? 1 : (minVolume6 == 0 ? 0 : -1))
        ).intern();
        decodedString80 = decode((1236 - (Drawable.resolveOpacity(0, 0))),
                (char) (Color.red(0)),
                18 - (TextUtils.getOffsetAfter("", 0))
        ).intern();
        // Color.alpha(0) is 0, so the mask stays at 45451.
        decodedString81 = decode((1254 + (android.os.Process.myPid() >> 22)),
                (char) (45451 - (Color.alpha(0))),
                17 - (KeyEvent.getDeadChar(0, 0))
        ).intern();
        long packedPositionForGroup4 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString82 = decode((1271 + (packedPositionForGroup4 < 0 ? -1 : (packedPositionForGroup4 == 0 ? 0 : 1))),
                (char) (43530 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                (16 - (View.MeasureSpec.getMode(0)))
        ).intern();
        // Color.red(0) is 0, so the mask stays at 8687.
        decodedString83 = decode((1287 + (TextUtils.getTrimmedLength(""))),
                (char) (8687 - (Color.red(0))),
                (14 - (TextUtils.getOffsetAfter("", 0)))
        ).intern();

        decode(
                (1301 - (Color.green(0))),
                (char) (65234 - (ViewConfiguration.getTouchSlop() >> 8)),
                (13 - ((android.os.Process.getThreadPriority(0) + 20) >> 6))
        ).intern();
        long uptimeMillis2 = SystemClock.uptimeMillis();
        decodedString84 = decode((1314 + (ViewConfiguration.getPressedStateDuration() >> 16)),
                (char) (52720 + (TextUtils.getCapsMode("", 0, 0))),
                (17 - (uptimeMillis2 < 0 ? -1 : (uptimeMillis2 == 0 ? 0 : 1)))
        ).intern();
        long uptimeMillis3 = SystemClock.uptimeMillis();
        // Color.red(0) keeps the offset at 1330. The length is 13 plus the sign of uptimeMillis,
        // so it is 12, 13 or 14.
        decodedString85 = decode((1330 - (Color.red(0))),
                (char) (50597 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                (13 + (uptimeMillis3 < 0 ? -1 : (uptimeMillis3 == 0 ? 0 : 1)))
        ).intern();
        float complexToFraction6 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // The offset is 1344 minus the sign of complexToFraction6: 1343 when positive, 1344 at
        // zero, and 1345 for a negative or NaN value.
        decodedString86 = decode((1344 - (complexToFraction6 > 0 ? 1 : (complexToFraction6 == 0 ? 0 : -1))),
                (char) (TextUtils.indexOf("", "", 0, 0)),
                (16 - (ViewConfiguration.getEdgeSlop() >> 16))
        ).intern();
        long packedPositionForGroup5 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString87 = decode((1360 - (View.getDefaultSize(0, 0))),
                (char) (38272 - (packedPositionForGroup5 < 0 ? -1 : (packedPositionForGroup5 == 0 ? 0 : 1))),
                (15 - (TextUtils.indexOf("", '0')))
        ).intern();
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        decode((1375 - (TextUtils.lastIndexOf("", '0', 0, 0))),
                (char) (40517 + (zoomControlsTimeout2 < 0 ? -1 : (zoomControlsTimeout2 == 0 ? 0 : 1))),
                (18 - (TextUtils.indexOf("", "", 0)))
        ).intern();
        float complexToFraction7 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        float complexToFloat = TypedValue.complexToFloat(0);
        decode(
                ((1394 + (complexToFraction7 > 0 ? 1 : (complexToFraction7 == 0 ? 0 : -1)))),
                (char) (complexToFloat > 0 ? 1 : (complexToFloat == 0 ? 0 : -1)),
                (19 + (ExpandableListView.getPackedPositionChild(0L)))
        ).intern();
        float complexToFloat1 = TypedValue.complexToFloat(0);
        decodedString90 = decode(
                (1412 + (complexToFloat1 > 0 ? 1 : (complexToFloat1 == 0 ? 0 : -1))),
                (char) (TextUtils.getOffsetAfter("", 0)),
                (18 + (ViewConfiguration.getMaximumFlingVelocity() >> 16))
        ).intern();
        long uptimeMillis4 = SystemClock.uptimeMillis();
        // The offset is 1430 for a positive uptime, 1431 for zero, and 1432 for a negative one.
        // The length also depends on a TextUtils call.
        decodedString91 = decode((1431 - (uptimeMillis4 < 0 ? -1 : (uptimeMillis4 == 0 ? 0 : 1))),
                (char) ((android.os.Process.getThreadPriority(0) + 20) >> 6),
                (18 + (TextUtils.indexOf("", "", 0)))
        ).intern();
        decodedString92 = decode((1448 - (TextUtils.indexOf("", "", 0))),
                (char) (android.os.Process.myTid() >> 22),
                (20 + (Color.blue(0)))
        ).intern();
        float complexToFloat2 = TypedValue.complexToFloat(0);
        // Color.argb(0, 0, 0, 0) is 0, so the offset is exactly 1468. The length is 16 minus the
        // sign of complexToFloat2, so it is 15, 16 or 17.
        decodedString93 = decode((1468 - (Color.argb(0, 0, 0, 0))),
                (char) (((-1) - (TextUtils.indexOf("", '0', 0, 0)))),
                16 - (complexToFloat2 > 0.0f ? 1 : (complexToFloat2 == 0 ? 0 : -1))
        ).intern();
        decodedString94 = decode((1484 + (ViewConfiguration.getPressedStateDuration() >> 16)),
                (char) (2197 + (TextUtils.lastIndexOf("", '0', 0, 0))),
                (+21 + (TextUtils.indexOf("", "", 0)))
        ).intern();
        long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
        decodedString95 = decode((1505 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                (char) (KeyEvent.getMaxKeyCode() >> 16),
                19 - (elapsedCpuTime3 < 0 ? -1 : (elapsedCpuTime3 == 0 ? 0 : 1))
        ).intern();
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        decodedString96 = decode((1449 - (currentThreadTimeMillis3 < -1 ? -1 : (currentThreadTimeMillis3 == -1 ? 0 : 1))),
                (char) (android.os.Process.myPid() >> 22),
                20 + (ViewConfiguration.getTapTimeout() >> 16)
        ).intern();
        decodedString97 = decode((1523 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (char) (KeyEvent.getMaxKeyCode() >> 16),
                (22 - (Drawable.resolveOpacity(0, 0)))
        ).intern();
        decodedString98 = decode(
                (1545 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                (char) (-1 - TextUtils.indexOf("", '0')),
                19 - (TextUtils.indexOf("", '0'))
        ).intern();
        decodedString99 = decode((1565 + View.resolveSize(0, 0)),
                (char) ((android.os.Process.getGidForName("")) + 1),
                19 - (TextUtils.getOffsetAfter("", 0))
        ).intern();
        decodedString100 = decode((1584 - (ViewConfiguration.getScrollBarSize() >> 8)),
                (char) (16638 + (ViewConfiguration.getTapTimeout() >> 16)),
                20 - (TextUtils.getCapsMode("", 0, 0))
        ).intern();
        long elapsedCpuTime4 = android.os.Process.getElapsedCpuTime();
        // The length is 12 minus the sign of the elapsed CPU time, so it is 11, 12 or 13.
        decodedString101 = decode((1604 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                (char) (36364 + (ViewConfiguration.getEdgeSlop() >> 16)),
                12 - (elapsedCpuTime4 < 0 ? -1 : (elapsedCpuTime4 == 0 ? 0 : 1))
        ).intern();
        long packedPositionForChild4 = ExpandableListView.getPackedPositionForChild(0, 0);
        float length5 = PointF.length(0.0f, 0.0f);
        // Two independent sign tests feed this call. The packed child position moves the offset
        // within 1615..1617, and the sign of PointF.length moves the length within 9..11.
        decodedString102 = decode((1616 + (packedPositionForChild4 < 0 ? -1 : (packedPositionForChild4 == 0 ? 0 : 1))),
                (char) (12579 + (TextUtils.indexOf("", '0', 0))),
                10 + (length5 > 0 ? 1 : (length5 == 0 ? 0 : -1))
        ).intern();
        float maxVolume3 = AudioTrack.getMaxVolume();
        // The offset is 1626 minus the sign of maxVolume3, so it is 1625 for a positive volume.
        decodedString103 = decode((1626 - (maxVolume3 > 0 ? 1 : (maxVolume3 == 0 ? 0 : -1))),
                (char) ((-16777216) - (Color.rgb(0, 0, 0))),
                12 + (ExpandableListView.getPackedPositionChild(0L))
        ).intern();
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        decodedString104 = decode((1635 - (ExpandableListView.getPackedPositionChild(0L))),
                (char) (28317 - (Color.red(0))),
                (10 + (globalActionKeyTimeout2 < 0 ? -1 : (globalActionKeyTimeout2 == 0 ? 0 : 1)))
        ).intern();
        float complexToFraction8 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        decodedString105 = decode((1646 - (TextUtils.indexOf("", '0', 0, 0))),
                (char) (1649 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                11 - (complexToFraction8 > 0 ? 1 : (complexToFraction8 == 0 ? 0 : -1))
        ).intern();
        // Adding Color.rgb(0, 0, 0), which is -16777216, to 16778874 gives an offset of 1658.
        decodedString106 = decode((16778874 + (Color.rgb(0, 0, 0))),
                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                11 + (Drawable.resolveOpacity(0, 0))
        ).intern();
        long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
        long uptimeMillis5 = SystemClock.uptimeMillis();
        // The offset uses the compare-against-minus-one test and is 1669 for any thread time above
        // -1. The mask is the uptime sign minus 1, wrapped to a char as in the earlier cases.
        decodedString107 = decode((1668 + (currentThreadTimeMillis4 < -1 ? -1 : (currentThreadTimeMillis4 == -1 ? 0 : 1))),
                (char) ((uptimeMillis5 < 0 ? -1 : (uptimeMillis5 == 0 ? 0 : 1)) - 1),
                13 - (Color.green(0))
        ).intern();
        // Color.alpha(0) is 0, so the mask is 44587. Shifting the window touch slop right by 8
        // drops its low 8 bits, so that term adds 0 whenever the slop is below 256.
        decodedString108 = decode((1682 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                (char) ((Color.alpha(0)) + 44587),
                14 - (ViewConfiguration.getWindowTouchSlop() >> 8)
        ).intern();
        float complexToFraction9 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        decode(
                (1696 + (KeyEvent.getMaxKeyCode() >> 16)),
                (char) (complexToFraction9 > 0 ? 1 : (complexToFraction9 == 0 ? 0 : -1)),
                (5 - (ViewConfiguration.getEdgeSlop() >> 16))
        ).intern();
        float minVolume7 = AudioTrack.getMinVolume();
        decode((1701 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                (char) (13013 - (TextUtils.indexOf("", '0'))),
                12 - (minVolume7 > 0 ? 1 : (minVolume7 == 0 ? 0 : -1))
        ).intern();
        decode(
                (1713 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                (char) (13836 - (TextUtils.indexOf("", '0'))),
                3 + (Color.argb(0, 0, 0, 0))
        ).intern();
        long packedPositionForChild5 = ExpandableListView.getPackedPositionForChild(0, 0);
        long elapsedRealtime4 = SystemClock.elapsedRealtime();
        decode(
                (1715 - (ImageFormat.getBitsPerPixel(0))),
                (char) (38647 + (packedPositionForChild5 < 0 ? -1 : (packedPositionForChild5 == 0 ? 0 : 1))),
                7 + (elapsedRealtime4 < 0 ? -1 : (elapsedRealtime4 == 0 ? 0 : 1))
        ).intern();
        decode(
                (1724 - ((android.os.Process.getThreadPriority(0) + 20) >> 6)),
                (char) (TextUtils.indexOf("", "")),
                19 - (ViewConfiguration.getTouchSlop() >> 8)
        ).intern();
        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        decode(
                (1742 + (globalActionKeyTimeout3 < 0 ? -1 : (globalActionKeyTimeout3 == 0 ? 0 : 1))),
                (char) (4935 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                9 + (ViewConfiguration.getTouchSlop() >> 8)
        ).intern();
        long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
        decode(
                (1752 - (Color.blue(0))),
                (char) (Drawable.resolveOpacity(0, 0)),
                21 - (zoomControlsTimeout3 < 0 ? -1 : (zoomControlsTimeout3 == 0 ? 0 : 1))
        ).intern();
        float minVolume8 = AudioTrack.getMinVolume();
        long packedPositionForGroup6 = ExpandableListView.getPackedPositionForGroup(0);
        decode(
                (1772 + (minVolume8 > 0 ? 1 : (minVolume8 == 0 ? 0 : -1))),
                (char) (62460 + (TextUtils.getTrimmedLength(""))),
                4 + (packedPositionForGroup6 < 0 ? -1 : (packedPositionForGroup6 == 0 ? 0 : 1))
        ).intern();
        decode(
                (1776 + (Color.red(0))),
                (char) (7370 + (ImageFormat.getBitsPerPixel(0))),
                5 - (ViewConfiguration.getTouchSlop() >> 8)
        ).intern();
        decode(
                (1782 + (TextUtils.indexOf("", '0', 0, 0))),
                (char) (TextUtils.indexOf("", "", 0, 0)),
                4 + (TextUtils.indexOf("", "", 0, 0))
        ).intern();
        float minVolume9 = AudioTrack.getMinVolume();
        decode(
                (1785 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                (char) (minVolume9 > 0 ? 1 : (minVolume9 == 0 ? 0 : -1)),
                5 + (Color.green(0))
        ).intern();
        long uptimeMillis6 = SystemClock.uptimeMillis();
        long uptimeMillis7 = SystemClock.uptimeMillis();
        decode(
                (1791 + (TextUtils.lastIndexOf("", '0'))),
                (char) (1 - (uptimeMillis6 < 0 ? -1 : (uptimeMillis6 == 0 ? 0 : 1))),
                13 - (uptimeMillis7 < 0 ? -1 : (uptimeMillis7 == 0 ? 0 : 1))
        ).intern();
        decode(
                (1802 + (android.os.Process.myTid() >> 22)),
                (char) (TextUtils.indexOf("", "", 0)),
                4 + (android.os.Process.myTid() >> 22)
        ).intern();
        decode(
                (1806 - (TextUtils.indexOf("", ""))),
                (char) (8447 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                7 + (TextUtils.indexOf("", "", 0))
        ).intern();
        // myTid() >> 22 drops the low 22 bits of the thread id, so it adds 0 to the mask for any
        // id below 4194304.
        decodedString110 = decode(
                (1813 - (View.getDefaultSize(0, 0))),
                (char) (24168 + (android.os.Process.myTid() >> 22)),
                9 - ((android.os.Process.getThreadPriority(0) + 20) >> 6)
        ).intern();
        float length6 = PointF.length(0.0f, 0.0f);
        decodedString111 = decode(
                (1822 - (length6 > 0 ? 1 : (length6 == 0 ? 0 : -1))),
                (char) (50932 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                9 - View.resolveSize(0, 0)
        ).intern();
        decodedString112 = decode((1831 + (android.os.Process.myPid() >> 22)),
                (char) (1 + (android.os.Process.getGidForName(""))),
                10 + View.resolveSize(0, 0)
        ).intern();
        long packedPositionForGroup7 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString113 = decode((1842 + (TextUtils.lastIndexOf("", '0'))),
                (char) (19678 - (packedPositionForGroup7 < 0 ? -1 : (packedPositionForGroup7 == 0 ? 0 : 1))),
                10 + (ExpandableListView.getPackedPositionType(0L))
        ).intern();
        long currentThreadTimeMillis5 = SystemClock.currentThreadTimeMillis();
        decodedString121 = decode(
                (1852 - (currentThreadTimeMillis5 < -1 ? -1 : (currentThreadTimeMillis5 == -1 ? 0 : 1))),
                (char) (30901 - (android.os.Process.myPid() >> 22)),
                4 + (android.os.Process.getThreadPriority(0) + 20 >> 6)
        ).intern();
        float length7 = PointF.length(0.0f, 0.0f);
        // The offset is 1855 minus the sign of PointF.length: 1854 when positive, 1855 at zero,
        // and 1856 for a negative or NaN value.
        decodedString114 = decode((1855 - (length7 > 0 ? 1 : (length7 == 0 ? 0 : -1))),
                (char) (ExpandableListView.getPackedPositionType(0L)),
                (5 + (TextUtils.lastIndexOf("", '0', 0)))
        ).intern();
        float complexToFloat3 = TypedValue.complexToFloat(0);
        decodedString115 = decode((1859 + (complexToFloat3 > 0 ? 1 : (complexToFloat3 == 0 ? 0 : -1))),
                (char) (40981 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                5 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)
        ).intern();
        decodedString116 = decode((1865 + (TextUtils.lastIndexOf("", '0', 0, 0))),
                (char) (KeyEvent.getDeadChar(0, 0)),
                5 - (ViewConfiguration.getEdgeSlop() >> 16)
        ).intern();
        decodedString117 = decode((1870 + (TextUtils.lastIndexOf("", '0', 0, 0))),
                (char) (36621 + (ViewConfiguration.getTouchSlop() >> 8)),
                6 + (TextUtils.indexOf("", '0', 0, 0))
        ).intern();
        long zoomControlsTimeout4 = ViewConfiguration.getZoomControlsTimeout();
        // The length is 5 minus the sign of the zoom-controls timeout, so it is 4, 5 or 6.
        decodedString118 = decode((1875 + (android.os.Process.getGidForName(""))),
                (char) (43969 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                5 - (zoomControlsTimeout4 < 0 ? -1 : (zoomControlsTimeout4 == 0 ? 0 : 1))
        ).intern();
        float minVolume10 = AudioTrack.getMinVolume();
        // The mask is 49474 minus the sign of minVolume10, so it stays between 49473 and 49475.
        decodedString119 = decode((1878 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                (char) (49474 - (minVolume10 > 0 ? 1 : (minVolume10 == 0 ? 0 : -1))),
                5 + (TextUtils.getOffsetAfter("", 0))
        ).intern();
        // Color.argb(0, 0, 0, 0) is 0, so the offset is fixed at 1883.
        decodedString120 = decode((1883 + (Color.argb(0, 0, 0, 0))),
                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                5 + (TextUtils.indexOf("", '0', 0))
        ).intern();
        long packedPositionForGroup8 = ExpandableListView.getPackedPositionForGroup(0);
        // The mask is -1 minus ImageFormat.getBitsPerPixel(0). The char cast wraps a negative
        // result modulo 65536, so for example -1 would become 65535.
        decodedString122 = decode((1887 + (android.os.Process.myPid() >> 22)),
                (char) ((-1) - (ImageFormat.getBitsPerPixel(0))),
                8 + (packedPositionForGroup8 < 0 ? -1 : (packedPositionForGroup8 == 0 ? 0 : 1))
        ).intern();
        // This last call starts near the end of the 1899-character table, so its offset plus its
        // length must not exceed 1899.
        decodedString123 = decode((1895 - View.MeasureSpec.getSize(0)),
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                5 + (TextUtils.lastIndexOf("", '0', 0))
        ).intern();
        // Runs only after every string field is assigned. cursorA at this point holds the value
        // decode left after its last string, and cursorB takes (cursorA + 119) % 128.
        int nextCursor = cursorA + 119;
        cursorB = nextCursor % 128;
        // Dereferences null on purpose when the counter is even.
        if (nextCursor % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
    }

    /**
     * Rebuilds one string of the given length from charTable, starting at offset and using mask
     * and xorKey. It reads charTable without changing it, so successive calls affect each other
     * only through the cursor counters. offset and length must be non-negative, and offset plus
     * length must not exceed the table size.
     */
    private static String decode(int offset, char mask, int length) {
        // A zero length yields an empty string without reading charTable, while a negative length
        // throws NegativeArraySizeException here.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // cursorB does not change inside the loop, so this stores the same value, (cursorB +
            // 111) % 128, on every iteration.
            cursorA = (cursorB + 111) % 128;
            // The table char, the long product index * xorKey and the widened mask are XORed as
            // longs. The product may overflow and wrap, which has no effect on the result, because
            // the casts to int and then char keep only the low 16 bits. At index 0 the product is
            // 0, so the character is the entry XOR the mask; at index 1 the low 16 bits of xorKey
            // are XORed in as well.
            chars[index] = (char) ((int) (charTable[offset + index] ^ (((long) index) * xorKey) ^ ((long) mask)));
        }
        // new String(char[]) copies the array, so later changes to chars would not reach the
        // returned string.
        String result = new String(chars);
        // With cursorB still 1 for every call from the static initializer, this sum is 66, and
        // cursorA is left at 66 after each string.
        int nextCursor = cursorB + 65;
        cursorA = nextCursor % 128;
        // Divides by zero on purpose when the counter is odd.
        if (nextCursor % 2 != 0) {
            int fault = 25 / 0;
        }
        return result;
    }

    /**
     * Sets xorKey and then fills charTable. It is static and package-private, and the static
     * initializer calls it once, before the first decode.
     */
    static void loadCharTable() {
        try {
            // The key is a fixed constant, so the same table and arguments always decode to the
            // same strings.
            xorKey = -3596429786360751869L;
            // getBytes with ISO-8859-1 maps each char to one byte, and asCharBuffer reads those
            // bytes in pairs using the buffer's default big-endian order. The 1899 chars therefore
            // come from the first 3798 bytes, and 1899 must cover the largest offset plus length
            // used by any decode call.
            char[] cArr = new char[1899];
            (ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer()).get(cArr, 0, 1899);
            // charTable is assigned only after the buffer copy finishes, so if the copy fails the
            // field keeps its previous value, which is null on the first load.
            charTable = cArr;
        } catch (Throwable throwable) {
            // Any throwable, including the checked UnsupportedEncodingException that getBytes
            // declares, leaves through rethrow unchanged rather than wrapped. Writing throw before
            // the call lets the compiler treat the catch block as ending here.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no type check happens at runtime, and the
        // original throwable is thrown as is, with its own stack trace. Callers infer T as
        // RuntimeException, so they need no throws clause.
        throw (T) thrown;
    }

}
