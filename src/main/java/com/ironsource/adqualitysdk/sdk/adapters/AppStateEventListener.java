/*
 * Reports app foreground and background changes as events on the owning RuntimeContext. Each
 * callback builds an event name with decodeString and hands it to dispatch. dispatch lets
 * RuntimeContext decide from the activity and the stored permissions list whether to go on. If so,
 * the owner receives the event twice for that activity: once straight away with the first flag
 * true, then again from a scheduled task with it false. The static counters opIndex and opCounter
 * steer branch choices.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

final class AppStateEventListener implements AppForegroundListener {

    /**
     * Shared by all instances. Each method adds a constant and keeps the remainder mod 128; for
     * example, opCounter 1 plus 79 in dispatch sets opIndex to 80.
     */
    private static int opIndex;
    private static int opCounter = 1;
    private static long decodeKey = -6105801940317176314L;

    final RuntimeContext owner;
    private List permissions;

    AppStateEventListener(RuntimeContext owner, List permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    /**
     * The permissions parameter shadows the field; both callers pass the list given at
     * construction.
     */
    private void dispatch(String event, Activity activity, List<String> permissions) {
        int step = opCounter + 79;
        opIndex = step % 128;
        int parity = step % 2 != 0 ? 1 : 0;
        boolean allowed = RuntimeContext.access$14100(activity, permissions);
        if (parity != 0) {
            int crash = 23 / 0;
            if (!allowed) {
                return;
            }
        } else if (!allowed) {
            return;
        }

        // Color.alpha(0) is 0, so the offset is zero; the joined name is built once and reused by
        // both reports below.
        String decodedEvent = decodeString("", Color.alpha(0)).intern() + event;
        RuntimeContext.access$12600(owner, decodedEvent,
                true, false, Collections.singletonList(activity));
        // The second report is left to the owner's task queue, so it runs after this callback,
        // with the first flag false; the event name and activity are captured unchanged.
        owner.schedule(new Task() {
            @Override
            public final void run() throws Exception {
                RuntimeContext.access$12600(owner, decodedEvent,
                        false, false, Collections.singletonList(activity));
            }
        });
        int nextStep = opIndex + 111;
        opCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Decodes an obfuscated string using the decode key
    private static String decodeString(String encoded, int offset) {
        // Expands encoded through StringDecoder.shuffle with decodeKey and offset. It then XORs
        // each char from index 4 on with one of the first four chars and with (index - 4) times
        // decodeKey; for example, index 6 mixes in char 2 and 2 * decodeKey.
        int step = opIndex + 41;
        opCounter = step % 128;
        int parity = step % 2;
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = StringDecoder.shuffle(decodeKey, chars, offset);
        for (int index = 4; index < decoded.length; index++) {
            int loopStep = opCounter + 1;
            opIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            // The XOR is computed as a long, and the cast keeps only its low 16 bits.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey);
        }
        // The first four chars served only as key material, so the result is four chars shorter
        // than the array.
        String result = new String(decoded, 4, decoded.length - 4);
        int nextStep = opCounter + 95;
        opIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 38 : 50) != 38) {
            return result;
        }
        int crash = 60 / 0;
        return result;
    }

    @Override
    public final void onBackground(Activity activity) {
        int step = opCounter + 85;
        opIndex = step % 128;
        int parity = step % 2;
        // getOffsetBefore at position 0 returns 0, so the offset is zero.
        dispatch(decodeString("", TextUtils.getOffsetBefore("", 0)).intern(),
                activity, permissions);
        int nextStep = opIndex + 39;
        opCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onForeground(Activity activity) {
        int step = opIndex + 63;
        opCounter = step % 128;
        float minVolume;
        float threshold;
        // AudioTrack.getMinVolume() is 0.0. An odd step compares it with 0.0 and passes offset 0;
        // an even step compares it with 1.0 and passes -1.
        if ((step % 2 == 0 ? 91 : 3) != 91) {
            minVolume = AudioTrack.getMinVolume();
            threshold = 0.0F;
        } else {
            minVolume = AudioTrack.getMinVolume();
            threshold = 1.0F;
        }
        dispatch(decodeString("", minVolume > threshold ? 1 : minVolume == threshold ? 0 : -1).intern(),
                activity, permissions);
    }
}
