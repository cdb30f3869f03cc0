/*
 * Evaluates to a null JsonValue marked dirty and does nothing else. An enclosing RepeatNode ends
 * its loop when it sees that mark, and a SequenceNode skips its remaining children and passes the
 * value up. Its text form comes from the encoded table.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.SystemClock;
import android.util.TypedValue;

public final class BlankNode extends StatementNode {

  private static long seed = -3756902905268233451L;
  private static char[] encoded = {'b', '\u9b67', '\u364f', '\ud15e', '\u6c3f', '\u0752'};

  // Декодирует length символов таблицы encoded, начиная с offset.
  private static String decode(int offset, char xorKey, int length) {
    char[] buf = new char[length];
    for (int i = 0; i < length; i++) {
      // The seed is multiplied by the position and truncated to int, so each position gets its own
      // mask alongside the shared xorKey.
      int mask = (int) (seed * i);
      buf[i] = (char) (encoded[offset + i] ^ mask ^ xorKey);
    }
    return new String(buf);
  }

  @Override
  public final String toString() {
    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    long threadTime = SystemClock.currentThreadTimeMillis();
    // The offset, key and length are all computed from platform calls each time this runs, and the
    // result is interned.
    return decode(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
        (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6).intern();
  }

  @Override
  public final JsonValue process(Environment env, RuntimeContext runtime) {
    JsonValue jsonvalue = new JsonValue(null);
    // The dirty mark is what stops enclosing loops and sequences; without it this node would have
    // no effect.
    jsonvalue.markDirty();
    return jsonvalue;
  }
}
