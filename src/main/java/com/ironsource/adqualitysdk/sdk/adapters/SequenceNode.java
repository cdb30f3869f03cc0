/*
 * Runs an ordered list of statements as one block inside a new Environment built from the
 * caller's. It returns the last result, or the first one that is flagged, dirty or flagged in the
 * other way. Unlike RepeatNode it passes a dirty result upward, which lets a stop signal from a
 * nested block reach the enclosing loop. Its text wraps each child in decoded separators, and
 * equality and hashing follow the children in order.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public final class SequenceNode extends StatementNode {

  /**
   * Selects the byte-based branch of decode; while it is true, the other two branches are never
   * reached.
   */
  private static boolean useForward = true;
  private static char[] table = {'\u0145', '\u00d4', '\u00ea', '\u0147'};
  private static int key = 202;
  private static boolean useDirect = true;

  // Декодирует строку по таблице table; используется первый включённый способ.
  private static String decode(int[] shift, String a, int m, String b) {
    // ISO-8859-1 turns each char up to 0xFF into one byte. Java bytes are signed, so values above
    // 0x7F arrive negative before m is added to index table.
    byte[] bytes = b != null ? b.getBytes(Charset.forName("ISO-8859-1")) : null;
    char[] chars = a != null ? a.toCharArray() : null;
    char[] buf = table;
    int x = key;
    if (useForward) {
      // Every branch reads its source from the end, so the output is reversed; each char is the
      // table entry minus key.
      int n = bytes.length;
      char[] out = new char[n];
      for (int i = 0; i < n; i++) {
        out[i] = (char) (buf[bytes[n - 1 - i] + m] - x);
      }
      return new String(out);
    }
    if (useDirect) {
      int n = chars.length;
      char[] out = new char[n];
      for (int i = 0; i < n; i++) {
        out[i] = (char) (buf[chars[n - 1 - i] - m] - x);
      }
      return new String(out);
    }
    int n = shift.length;
    char[] out = new char[n];
    for (int i = 0; i < n; i++) {
      out[i] = (char) (buf[shift[n - 1 - i] - m] - x);
    }
    return new String(out);
  }

  private StatementNode[] children;

  public SequenceNode(List<StatementNode> children) {
    // The list is copied into an array, so later changes to the caller's list do not affect this
    // node.
    this.children = new StatementNode[children.size()];
    children.toArray(this.children);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    SequenceNode other = (SequenceNode) obj;
    // Compares children in order, which matches Arrays.hashCode below.
    return Arrays.equals(children, other.children);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(children);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(decode(null, null, 127 - TextUtils.indexOf("", "", 0, 0), "\u0082\u0081").intern());
    // Each child is wrapped in a decoded prefix and suffix between the opening and closing pieces;
    // with no children, only those two pieces appear.
    for (StatementNode f : children) {
      float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      sb.append(decode(null, null, 127 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
          "\u0083\u0083\u0083\u0083").intern());
      sb.append(f.toString());
      sb.append(decode(null, null, View.getDefaultSize(0, 0) + 127, "\u0082").intern());
    }
    sb.append(decode(null, null, 127 - Color.blue(0), "\u0084").intern());
    return sb.toString();
  }

  @Override
  public final JsonValue process(Environment env, RuntimeContext runtime) {
    // With no children, this null value is what gets returned.
    JsonValue v = new JsonValue(null);
    // A single Environment built from env is created for this call and shared by all the children.
    Environment scope = new Environment(env);
    for (StatementNode f : children) {
      v = f.process(scope, runtime);
      // The first marked result stops the block and is returned unchanged, so enclosing nodes see
      // the same mark.
      if (v.isFlag() || v.isDirty() || v.isFlagged()) break;
    }
    return v;
  }
}
