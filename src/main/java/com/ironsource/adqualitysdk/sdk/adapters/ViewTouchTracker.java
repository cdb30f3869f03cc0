/*
 * Records the screen position and timing of the most recent touch inside activity view trees.
 * startTracking registers once with ViewVisibilityTracker. For each attached ViewGroup it picks
 * the child that contains the activity's content view. If ActivityPolicy allows the activity, it
 * inserts an invisible full-size RelativeLayout with a fixed id whose onInterceptTouchEvent stores
 * each touch. If the policy is pending, it instead attaches a touch callback to every view of the
 * tree through ViewTouchUtils. A layout-change listener repeats that decision on each layout, so
 * the overlay can still be added after the policy changes. Every capture path goes through
 * setLastTouch into the lock-guarded lastTouch, which getLastTouch returns, and hierarchy changes
 * are posted to the main looper.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ViewTouchTracker {
    /**
     * Subtracted from every character in decodeString after keySum has been added.
     */
    private static int charShift = 39;
    /**
     * Copied for each decodeChunks call, and only the copy is passed to CharBlockCipher.transform.
     */
    private static int[] chunkKey = {};
    private static ViewTouchTracker instance;
    /**
     * Callbacks walked by notifyListeners under the instance lock. As a HashSet it holds each
     * callback once.
     */
    private Set<TouchEvents.Callback> listeners = new HashSet<>();
    /**
     * Used as a weak set of the overlays created so far: the values are placeholders, and an entry
     * can disappear once its overlay is otherwise unreachable. Written only while holding the
     * tracker's lock, since WeakHashMap is not thread-safe.
     */
    Map<RelativeLayout, Object> overlays = new WeakHashMap<>();
    /**
     * All four fields start at -1, which is what getLastTouch returns until the first touch is
     * recorded.
     */
    private DeviceInfo2 lastTouch = new DeviceInfo2(-1, -1, -1L, -1L);
    /**
     * Non-null after the first startTracking, which makes every later call a no-op.
     */
    private ViewAttachListener viewListener;

    private ViewTouchTracker() {}

    /**
     * Lazy singleton. The class-level lock keeps two threads from each creating an instance.
     */
    public static synchronized ViewTouchTracker getInstance() {
        if (instance == null) {
            instance = new ViewTouchTracker();
        }
        return instance;
    }

    /**
     * Synchronized together with the null check, so at most one attach listener is ever registered
     * with ViewVisibilityTracker.
     */
    public final synchronized void startTracking() {
        if (viewListener == null) {
            viewListener = new ViewAttachListener() {
                @Override
                public final void onViewAttached(View view) {
                    // Only ViewGroups can host the overlay; any other attached view is ignored.
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        // Without an Activity context, or without a content view, the attached
                        // group itself is the target.
                        if (group.getContext() instanceof Activity) {
                            // Walk up from the activity content view towards the attached root
                            ViewGroup content = (ViewGroup) ((Activity) group.getContext())
                                    .findViewById(android.R.id.content);
                            if (content != null) {
                                ViewGroup current = content;
                                // Climbs from the content view until its parent is the attached
                                // group. Example: attached root R has child L, and L has the
                                // content child C. At C the parent is L, not R, so the walk moves
                                // up. At L the parent is R, so L becomes the target. If R is not
                                // an ancestor, the walk stops at the topmost ViewGroup and uses
                                // that instead.
                                while (current != null) {
                                    ViewParent parent = current.getParent();
                                    if (parent == group) {
                                        group = current;
                                        break;
                                    }
                                    if (!(parent instanceof ViewGroup)) {
                                        group = current;
                                        break;
                                    }
                                    current = (ViewGroup) parent;
                                }
                            }
                        }
                        final ViewGroup finalGroup = group;
                        final ViewTouchTracker tracker = ViewTouchTracker.this;
                        // Repeats the insertion decision on every layout change of the target
                        // group. This lets a group that was skipped or pending get its overlay
                        // later.
                        final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                            @Override
                            public final void onLayoutChange(View changed, int left, int top,
                                                             int right, int bottom,
                                                             int oldLeft, int oldTop,
                                                             int oldRight, int oldBottom) {
                                // Captured so the posted task can re-register this same listener
                                // instance and not an anonymous copy.
                                final View.OnLayoutChangeListener self = this;
                                try {
                                    // Groups whose children are all TextViews never get an overlay
                                    // or per-view callbacks.
                                    if (finalGroup != null && !ViewTouchTracker.hasOnlyTextChildren(finalGroup)) {
                                        Activity activity = ContextUtils.getActivity(finalGroup);
                                        if (!ActivityPolicy.getInstance().isAllowed(activity)) {
                                            if (ActivityPolicy.getInstance().isPending(activity)) {
                                                // Still pending: per-view callbacks are attached to
                                                // the whole subtree, and this listener is passed
                                                // along so every subgroup re-runs the decision on
                                                // its own layouts.
                                                tracker.attachLayoutListeners(finalGroup, this);
                                            }
                                        } else if (finalGroup.findViewById(160766228) == null) {
                                            RelativeLayout overlay = new RelativeLayout(finalGroup.getContext()) {
                                                @Override
                                                public final boolean onInterceptTouchEvent(MotionEvent event) {
                                                    try {
                                                        // Raw coordinates are screen-relative, rounded to
                                                        // whole pixels, and stored with the uptime and
                                                        // elapsed-time readings taken at the moment of
                                                        // interception.
                                                        tracker.setLastTouch(new DeviceInfo2(
                                                                Math.round(event.getRawX()),
                                                                Math.round(event.getRawY()),
                                                                TaskRunner2.getUptime(),
                                                                TaskRunner2.getElapsedTime()));
                                                        tracker.notifyListeners();
                                                    } catch (Throwable t) {
                                                        ErrorLogger.log(ViewTouchTracker.decodeString(20 - View.MeasureSpec.getSize(0),
                                                                        26 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                                        141 + Color.argb(0, 0, 0, 0),
                                                                        false,
                                                                        "")
                                                                        .intern(),
                                                                ViewTouchTracker.decodeString(11 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                                                        16 + View.getDefaultSize(0, 0),
                                                                        135 + android.text.TextUtils.getTrimmedLength(""),
                                                                        false,
                                                                        "")
                                                                        .intern(),
                                                                t, false);
                                                    }
                                                    // The overlay only observes: it returns the default
                                                    // interception result and does not decide the
                                                    // routing itself.
                                                    return super.onInterceptTouchEvent(event);
                                                }
                                            };
                                            // Fully transparent but still laid out and hit-tested,
                                            // so it sees touches without being visible.
                                            overlay.setAlpha(0.0f);
                                            synchronized (tracker) {
                                                tracker.overlays.put(overlay, new Object());
                                            }
                                            // Fixed id marking the transparent touch overlay
                                            overlay.setId(160766228);
                                            // Adding the child is deferred to a later main-looper
                                            // turn and not done inside the layout callback.
                                            new Handler(Looper.getMainLooper()).post(new Task() {
                                                @Override
                                                public final void execute() {
                                                    finalGroup.addView(overlay,
                                                            new android.view.ViewGroup.LayoutParams(-1, -1));
                                                    // Removing before adding keeps exactly one
                                                    // registration of this listener on the group,
                                                    // however many times this runs.
                                                    finalGroup.removeOnLayoutChangeListener(self);
                                                    finalGroup.addOnLayoutChangeListener(self);
                                                }
                                            });
                                        }
                                    }
                                } catch (Throwable t) {
                                    // Any failure in the layout callback is logged and not
                                    // rethrown into the layout pass.
                                    float minVolume = AudioTrack.getMinVolume();
                                    String tag = ViewTouchTracker.decodeChunks(new int[]{},
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 26).intern();
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    ErrorLogger.log(tag,
                                            ViewTouchTracker.decodeChunks(new int[]{},
                                                    23 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))
                                                    .intern(),
                                            t, false);
                                }
                            }
                        };
                        // The same decision runs once immediately at attach time; the layout
                        // listener only gets registered through one of the branches below.
                        if (finalGroup != null && !ViewTouchTracker.hasOnlyTextChildren(finalGroup)) {
                            Activity activity = ContextUtils.getActivity(finalGroup);
                            if (ActivityPolicy.getInstance().isAllowed(activity)) {
                                if (finalGroup.findViewById(160766228) == null) {
                                    // Identical overlay to the one built in the layout listener.
                                    // Each touch it intercepts is recorded and then gets the
                                    // default interception result.
                                    RelativeLayout overlay = new RelativeLayout(finalGroup.getContext()) {
                                        @Override
                                        public final boolean onInterceptTouchEvent(MotionEvent event) {
                                            try {
                                                tracker.setLastTouch(new DeviceInfo2(
                                                        Math.round(event.getRawX()),
                                                        Math.round(event.getRawY()),
                                                        TaskRunner2.getUptime(),
                                                        TaskRunner2.getElapsedTime()));
                                                tracker.notifyListeners();
                                            } catch (Throwable t) {
                                                ErrorLogger.log(ViewTouchTracker.decodeString(20 - View.MeasureSpec.getSize(0),
                                                                26 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                                141 + Color.argb(0, 0, 0, 0),
                                                                false,
                                                                "")
                                                                .intern(),
                                                        ViewTouchTracker.decodeString(11 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                                                16 + View.getDefaultSize(0, 0),
                                                                135 + android.text.TextUtils.getTrimmedLength(""),
                                                                false,
                                                                "")
                                                                .intern(),
                                                        t, false);
                                            }
                                            return super.onInterceptTouchEvent(event);
                                        }
                                    };
                                    overlay.setAlpha(0.0f);
                                    // Same locking rule as every write to overlays.
                                    synchronized (tracker) {
                                        tracker.overlays.put(overlay, new Object());
                                    }
                                    // Fixed id marking the transparent touch overlay
                                    overlay.setId(160766228);
                                    // The overlay is added and the layout listener registered
                                    // once, in a later main-looper turn.
                                    new Handler(Looper.getMainLooper()).post(new Task() {
                                        @Override
                                        public final void execute() {
                                            finalGroup.addView(overlay,
                                                    new android.view.ViewGroup.LayoutParams(-1, -1));
                                            finalGroup.removeOnLayoutChangeListener(layoutListener);
                                            finalGroup.addOnLayoutChangeListener(layoutListener);
                                        }
                                    });
                                }
                            } else if (ActivityPolicy.getInstance().isPending(activity)) {
                                attachLayoutListeners(finalGroup, layoutListener);
                            }
                        }
                    }
                }

                @Override
                public final void onViewDetached(View view) {}
            };
            // From here on, every view attach reported by ViewVisibilityTracker goes through the
            // logic above.
            ViewVisibilityTracker.getInstance().addListener(viewListener);
        }
    }

    /**
     * Recursively attaches a touch-recording callback to the group, each descendant ViewGroup and
     * each leaf view, and registers the given layout listener on every group in the subtree.
     */
    final void attachLayoutListeners(ViewGroup group, final View.OnLayoutChangeListener layoutListener) {
        final ViewTouchTracker tracker = this;
        // Each call builds a new callback. Subgroups handled by recursive calls get their own
        // instance, but all of them write into the same tracker.
        final TouchDispatch.TouchCallback dispatch = new TouchDispatch.TouchCallback() {
            @Override
            public final boolean dispatchTouch(TouchDispatch dispatch, View view, MotionEvent event) {
                // Records the touch the same way as the overlay; any failure is logged and
                // swallowed.
                try {
                    tracker.setLastTouch(new DeviceInfo2(
                            Math.round(event.getRawX()),
                            Math.round(event.getRawY()),
                            TaskRunner2.getUptime(),
                            TaskRunner2.getElapsedTime()));
                    tracker.notifyListeners();
                } catch (Throwable t) {
                    ErrorLogger.log(ViewTouchTracker.decodeString(20 - View.MeasureSpec.getSize(0),
                                    26 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    141 + Color.argb(0, 0, 0, 0),
                                    false,
                                    "")
                                    .intern(),
                            ViewTouchTracker.decodeString(11 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    16 + View.getDefaultSize(0, 0),
                                    135 + android.text.TextUtils.getTrimmedLength(""),
                                    false,
                                    "")
                                    .intern(),
                            t, false);
                }
                return true;
            }
        };
        // Runs on the main looper. Each recursive call posts its own task, so deeper levels are
        // processed in later turns of the looper.
        new Handler(Looper.getMainLooper()).post(new Task() {
            @Override
            public final void execute() {
                ViewTouchUtils.attach(group, dispatch);
                // The child count is re-read on each step of the loop.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        tracker.attachLayoutListeners((ViewGroup) child, layoutListener);
                    } else {
                        ViewTouchUtils.attach(child, dispatch);
                    }
                }
                // Remove-then-add keeps a single registration per group, even when this runs on
                // every layout change.
                group.removeOnLayoutChangeListener(layoutListener);
                group.addOnLayoutChangeListener(layoutListener);
            }
        });
    }

    /**
     * Writes come from touch handling on the UI thread, while getLastTouch may run on another
     * thread. The shared lock makes the latest value visible to the reader.
     */
    private synchronized void setLastTouch(DeviceInfo2 touch) {
        lastTouch = touch;
    }

    final synchronized void notifyListeners() {
        Iterator<TouchEvents.Callback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    public final synchronized DeviceInfo2 getLastTouch() {
        return lastTouch;
    }

    /**
     * True only when the group has at least one child and every child is a TextView. Example: two
     * TextViews give true, while a TextView and an ImageView give false.
     */
    private static boolean hasOnlyTextChildren(ViewGroup viewGroup) {
        try {
            // An empty group counts as not text-only, so it can still receive an overlay.
            if (viewGroup.getChildCount() == 0) {
                return false;
            }
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                if (!(viewGroup.getChildAt(index) instanceof TextView)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable t) {
            SdkLogger.error(decodeString(21 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)),
                            26 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                            142 + android.os.Process.getGidForName(""),
                            false,
                            "")
                            .intern(),
                    decodeString(8 - ExpandableListView.getPackedPositionChild(0L),
                            51 + android.text.TextUtils.getOffsetBefore("", 0),
                            135 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            false,
                            "")
                            .intern(),
                    t);
            return false;
        }
    }

    /**
     * Builds length characters from source. Each one is shifted by keySum minus charShift, and the
     * buffer is then optionally left-rotated by rotation and optionally reversed.
     */
    static String decodeString(int rotation, int length, int keySum, boolean reverse, String source) {
        char[] chars = source != null ? source.toCharArray() : null;
        // The output length comes from the argument, so source must hold at least length
        // characters.
        char[] buffer = new char[length];
        for (int index = 0; index < length; index++) {
            // Char arithmetic wraps modulo 65536, so adding keySum and subtracting charShift
            // cannot overflow.
            buffer[index] = (char) (chars[index] + keySum);
            buffer[index] -= charShift;
        }
        // Left rotation: the first rotation characters move to the end. Example: length 5 and
        // rotation 2 turn abcde into cdeab. rotation must lie between 0 and length.
        if (rotation > 0) {
            char[] swap = new char[length];
            System.arraycopy(buffer, 0, swap, 0, length);
            int middle = length - rotation;
            System.arraycopy(swap, 0, buffer, middle, rotation);
            System.arraycopy(swap, rotation, buffer, 0, middle);
        }
        // Reversal happens after rotation. With the example above, cdeab becomes baedc.
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = buffer[length - index - 1];
            }
            buffer = reversed;
        }
        return new String(buffer);
    }

    // Decodes pairs of packed ints, four chars per block, through the block cipher
    private static String decodeChunks(int[] data, int length) {
        // Reused for each four-character block.
        char[] block = new char[4];
        // Each int yields two characters, so the result has room for twice as many characters as
        // there are ints.
        char[] result = new char[data.length << 1];
        // Any change the transform makes to the key stays in this copy and not in the shared
        // static array.
        int[] key = chunkKey.clone();
        for (int index = 0; index < data.length; index += 2) {
            // The high 16 bits and the low 16 bits of each int become two consecutive characters.
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            // Reads data two ints at a time, so data must have an even length.
            int next = index + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            CharBlockCipher.transform(block, key, false);
            // Block k (data index 2k) lands at offset 4k. Example: the pair at index 2 fills
            // result positions 4 to 7.
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        // Trimmed to length characters, which must not exceed twice data.length.
        return new String(result, 0, length);
    }
}
