/*
 * Represents a loop with an optional initialiser, a condition, an optional update and a body, run
 * in the style of a C for loop. process resolves the initialiser once, then keeps testing the
 * condition, running the body and resolving the update. A dirty body result ends only this loop,
 * while a flagged result goes back to the caller unchanged. Equality, hashing and toString cover
 * all four parts.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class RepeatNode extends StatementNode {
  /**
   * Resolved once before the first condition test; may be null.
   */
  private AbstractHandler first;
  /**
   * The condition; process uses it with no null check, so it must be set.
   */
  private AbstractHandler second;
  /**
   * Resolved after each body run that neither breaks nor returns; may be null.
   */
  private AbstractHandler third;
  private StatementNode body;

  /**
   * Mixed into every decrypted character together with keyLong and mask.
   */
  private static char keyChar;
  private static long keyLong;
  private static int mask = -1914519032;

  // Декодирует data, на каждом шаге обновляя состояние через KeyScheduler.
  private static String decrypt(int adjust, char xorKey, String state, String stateKey, String data) {
    char[] chars = data.toCharArray();
    char[] stateChars = state.toCharArray().clone();
    char[] charMask = stateKey.toCharArray().clone();
    // The key and adjust change only the working copies, so the string arguments themselves are
    // left as they were.
    stateChars[0] = (char) (xorKey ^ stateChars[0]);
    charMask[2] += (char) adjust;
    int length = chars.length;
    char[] buf = new char[length];
    for (int i = 0; i < length; i++) {
      // advance receives the index before each character is produced, so decoding has to run in
      // order from index 0.
      KeyScheduler.advance(stateChars, charMask, i);
      // Reads state slot (i+3)%4, for example slot 3 when i is 0 and slot 0 when i is 1.
      buf[i] = (char) (int) (chars[i] ^ stateChars[(i + 3) % 4] ^ keyLong ^ mask ^ keyChar);
    }
    return new String(buf);
  }

  public RepeatNode(AbstractHandler src1, AbstractHandler src2, AbstractHandler src3, StatementNode body) {
    this.first = src1;
    this.second = src2;
    this.third = src3;
    this.body = body;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    RepeatNode other = (RepeatNode) obj;
    // Every part is compared null-safely, so two nodes whose missing parts match are still equal.
    if (first != null ? !first.equals(other.first) : other.first != null) return false;
    if (second != null ? !second.equals(other.second) : other.second != null) return false;
    if (third != null ? !third.equals(other.third) : other.third != null) return false;
    if (body != null ? !body.equals(other.body) : other.body != null) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int k = 0;
    // Folds the parts in the same order equals checks them, with a null part counting as 0, so
    // equal nodes hash alike.
    k = 31 * k + (first != null ? first.hashCode() : 0);
    k = 31 * k + (second != null ? second.hashCode() : 0);
    k = 31 * k + (third != null ? third.hashCode() : 0);
    k = 31 * k + (body != null ? body.hashCode() : 0);
    return k;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(decrypt(690297831 - TextUtils.getOffsetBefore("", 0),
        (char) (13949 - (android.os.Process.myPid() >> 22)), "\ue767\u251b\u7d29\u8736", "\0\0\0\0",
        "\u6f59\u54a7\u76a4\ud66a\uda1f").intern());
    // A null initialiser or update is left out of the text, but the separators around it are
    // always written.
    if (first != null) {
      sb.append(first);
    }
    sb.append(decrypt(Color.argb(0, 0, 0, 0), (char) (Color.rgb(0, 0, 0) + 16791499),
        "\u1b25\u0c8a\ucb9e\u5337", "\0\0\0\0", "\u8dc1\u7ef1").intern());
    sb.append(second);
    int defaultSize = View.getDefaultSize(0, 0);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    sb.append(decrypt(defaultSize,
        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14282),
        "\u1b25\u0c8a\ucb9e\u5337", "\0\0\0\0", "\u8dc1\u7ef1").intern());
    if (third != null) {
      sb.append(third);
    }
    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    float maxVolume = AudioTrack.getMaxVolume();
    sb.append(decrypt(measureSpec, (char) (62838 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
        "\ud425\u4179\u7585\u1af5", "\0\0\0\0", "\u4d20\u26aa").intern());
    sb.append(body);
    return sb.toString();
  }

  @Override
  public final JsonValue process(Environment env, RuntimeContext runtime) {
    if (first != null) {
      first.resolve(env, runtime);
    } else {
      new JsonValue(null);
    }
    // The condition is resolved again before every pass, including the first, so a false start
    // skips both the body and the update.
    while (second.resolve(env, runtime).asBoolean()) {
      JsonValue val = body.process(env, runtime);
      // A dirty result is absorbed here: control falls through to the fresh null value below
      // instead of passing the mark upward.
      if (val.isDirty()) break;
      // A flagged result leaves at once, without resolving the update, and carries the value to
      // the enclosing statements.
      if (val.isFlag()) return val;
      if (third != null) {
        third.resolve(env, runtime);
      } else {
        new JsonValue(null);
      }
    }
    // Returned both when the loop ends normally and after a dirty break.
    return new JsonValue(null);
  }
}
