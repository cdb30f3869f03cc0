/*
 * Configures a binding lookup through a chain of named script calls, then resolves it against a
 * predicate. AndroidMethodHandler owns one Invocation. Each invoke call turns the method name into
 * an option by comparing it with strings decoded at runtime, then applies the first list argument
 * to either the Binding.Builder or the TypeMatcher.Builder and returns the handler so calls can be
 * chained. The finishing option builds the TypeMatcher, stores it on the Invocation and returns
 * that Invocation, whose resolve passes the predicate, names and flags to Binding.Builder.build.
 * Static counters shared by every handler are rewritten on each call, and their parity picks some
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public class Invocation {

  /**
   * Handed unchanged to every Binding built by resolve; set once in the handler's constructor.
   */
  private List<String> names;
  private Binding.Builder builder;
  /**
   * Stays null until the handler's finishing option runs, so getMatcher returns null before then.
   */
  private TypeMatcher matcher;
  /**
   * Holds the groupHint given to the handler's constructor and is passed to every build call.
   */
  private int flags;

  public final TypeMatcher getMatcher() {
    return matcher;
  }

  /**
   * Each call builds a new Binding from whatever settings the builder holds at that moment, so
   * later setter calls on the handler change later results.
   */
  public final Binding resolve(Predicate predicate) {
    return builder.build(predicate, names, flags);
  }

  public static final class AndroidMethodHandler extends BaseFunctions implements NamedMethodHandler {

    /**
     * Both counters are static, shared by every handler instance and thread, and kept in the range
     * 0 to 127 by the modulo 128 after each update.
     */
    private static int branchCounter = 0;
    private static int branchState = 1;
    /**
     * Subtracted from every char in decodeShifted after the caller's offset is added.
     */
    private static int charOffset = 169;
    /**
     * Source of the key for decodeBlocks, which works on a clone and never writes to this array
     * itself.
     */
    private static int[] keyTable = {};
    /**
     * Created with the handler and returned as the final result of the chain.
     */
    private Invocation target = new Invocation();
    /**
     * Collects the class rule and function name until the finishing option builds the matcher.
     */
    private TypeMatcher.Builder typeMatcherBuilder;

    /**
     * Only the builder, names and flags are set here; the matcher is filled in later by invoke.
     */
    public AndroidMethodHandler(List<String> names, int groupHint) {
      target.builder = new Binding.Builder();
      target.names = names;
      target.flags = groupHint;
      typeMatcherBuilder = new TypeMatcher.Builder();
    }

    // Shifts every char, then optionally rotates and reverses the result.
    private static String decodeShifted(int rotation, int length, int offset, boolean reverse, String encoded) {
      Object source = encoded;
      int counter = branchCounter + 123;
      branchState = counter % 128;
      if (counter % 2 == 0) {
        try {
          int unused = ((Object[]) null).length;
        } catch (Throwable th) {
          throw th;
        }
      }
      if (encoded != null) {
        source = encoded.toCharArray();
        int next = branchState + 69;
        branchCounter = next % 128;
      }
      char[] chars = (char[]) source;
      char[] decoded = new char[length];
      // Each output char is the input char plus offset minus charOffset, so encoded must hold at
      // least length chars; extra chars are ignored.
      for (int index = 0; index < length; index++) {
        decoded[index] = (char) (chars[index] + offset);
        decoded[index] -= charOffset;
      }
      if (rotation > 0) {
        int next = branchCounter + 69;
        branchState = next % 128;
        char[] copy = new char[length];
        System.arraycopy(decoded, 0, copy, 0, length);
        // Rotates left by rotation: for "abcde" with rotation 2, split is 3, the first two chars
        // move to the end and the rest to the front, giving "cdeab".
        int split = length - rotation;
        System.arraycopy(copy, 0, decoded, split, rotation);
        System.arraycopy(copy, rotation, decoded, 0, split);
      }
      // Reversal runs after rotation, so "cdeab" would become "baedc".
      if (reverse) {
        char[] reversed = new char[length];
        int next = branchCounter + 63;
        branchState = next % 128;
        for (int index = 0; index < length; index++) {
          reversed[index] = decoded[length - index - 1];
        }
        decoded = reversed;
      }
      return new String(decoded);
    }

    // Decodes pairs of ints as blocks of four chars with the block cipher.
    private static String decodeBlocks(int[] encoded, int length) {
      int counter = branchCounter + 123;
      branchState = counter % 128;
      char[] block;
      char[] decoded;
      int[] key;
      int index;
      if (counter % 2 == 0) {
        block = new char[2];
        decoded = new char[encoded.length * 0];
        key = keyTable.clone();
        index = 1;
      } else {
        // Each pair of ints becomes four chars, so the output array is twice the input length.
        block = new char[4];
        decoded = new char[encoded.length << 1];
        // The cipher gets a clone, so whatever apply does to its key leaves the static table
        // unchanged for the next call.
        key = keyTable.clone();
        index = 0;
      }
      for (; index < encoded.length; index += 2) {
        int next = branchCounter + 49;
        branchState = next % 128;
        // Each int holds two chars: the high 16 bits give the first and the low 16 bits the
        // second, so 0x00410042 yields 0x0041 then 0x0042.
        block[0] = (char) (encoded[index] >> 16);
        block[1] = (char) encoded[index];
        int second = index + 1;
        block[2] = (char) (encoded[second] >> 16);
        block[3] = (char) encoded[second];
        BlockCipher.apply(block, key, false);
        // Output position is twice the int index, so the pair at index 2 fills chars 4 to 7.
        int position = index << 1;
        decoded[position] = block[0];
        decoded[position + 1] = block[1];
        decoded[position + 2] = block[2];
        decoded[position + 3] = block[3];
      }
      // Only the first length chars are kept, which drops any padding in the last block.
      return new String(decoded, 0, length);
    }

    @Override
    public final Object invoke(String name, List<Object> list, CallContext callContext, Environment environment) {
      int counter = branchState + 65;
      branchCounter = counter % 128;
      int hashCode;
      if (counter % 2 != 0) {
        hashCode = name.hashCode();
        try {
          ((AndroidMethodHandler) null).superHashCode();
        } catch (Throwable th) {
          throw th;
        }
      } else {
        hashCode = name.hashCode();
      }
      // Maps the name to an option index by comparing it with strings decoded at runtime.
      int option = -1;
      // The hash code only narrows the candidates; the equals check on the decoded string confirms
      // the name, so a colliding hash falls through with option still -1.
      switch (hashCode) {
        case -1930334554:
          if (name.equals(decodeBlocks(new int[]{}, 15 - TextUtils.getOffsetBefore("", 0)).intern())) {
            int next = branchState + 111;
            branchCounter = next % 128;
            option = next % 2 != 0 ? 48 : 7;
          }
          break;
        case -1826216039:
          if (name.equals(decodeBlocks(new int[]{}, KeyEvent.getDeadChar(0, 0) + 10).intern())) {
            int next = branchCounter + 3;
            branchState = next % 128;
            option = next % 2 == 0 ? 95 : 12;
          }
          break;
        case -994397843: {
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          if (name.equals(decodeShifted(7
                  - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
              (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 19,
              270 - TextUtils.getTrimmedLength(""), true,
              "").intern())) {
            int next = branchCounter + 93;
            branchState = next % 128;
            option = next % 2 == 0 ? 127 : 6;
          }
          break;
        }
        case -941967812: {
          int[] encoded = {};
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          if (name.equals(decodeBlocks(encoded,
              (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18).intern())) {
            int next = branchState + 93;
            branchCounter = next % 128;
            option = 3;
          }
          break;
        }
        case -770599694: {
          float maxVolume = AudioTrack.getMaxVolume();
          int rotation = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16;
          int length = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
          float maxVolume1 = AudioTrack.getMaxVolume();
          if (name.equals(decodeShifted(rotation, length,
              269 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1), false,
              "").intern())) {
            option = 0;
          }
          break;
        }
        case -235079533: {
          int[] encoded = {};
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          if (name.equals(decodeBlocks(encoded,
              (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18).intern())) {
            int next = branchCounter + 91;
            branchState = next % 128;
            option = next % 2 == 0 ? 81 : 10;
          }
          break;
        }
        case -213689933:
          if (name.equals(decodeBlocks(new int[]{}, TextUtils.lastIndexOf("", '0') + 24).intern())) {
            option = 5;
          }
          break;
        case 94094958:
          if (name.equals(decodeShifted((KeyEvent.getMaxKeyCode() >> 16) + 4,
              5 - (ViewConfiguration.getLongPressTimeout() >> 16),
              (ViewConfiguration.getPressedStateDuration() >> 16) + 274, true,
              "").intern())) {
            int next = branchCounter + 101;
            branchState = next % 128;
            option = 15;
          }
          break;
        case 841006591: {
          int[] encoded = {};
          float minVolume = AudioTrack.getMinVolume();
          if (name.equals(decodeBlocks(encoded,
              25 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
            option = 8;
          }
          break;
        }
        case 902024524:
          if (name.equals(decodeBlocks(new int[]{},
              ExpandableListView.getPackedPositionGroup(0L) + 10).intern())) {
            option = 13;
          }
          break;
        case 923334616: {
          float complexToFloat = TypedValue.complexToFloat(0);
          if (name.equals(decodeShifted((complexToFloat > 0.0F ? 1
                  : complexToFloat == 0.0F ? 0 : -1) + 9,
              16 - TextUtils.lastIndexOf("", '0', 0, 0),
              (ViewConfiguration.getWindowTouchSlop() >> 8) + 272,
              false,
              "").intern())) {
            option = 14;
          }
          break;
        }
        case 1080975014: {
          int[] encoded = {};
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          if (name.equals(decodeBlocks(encoded,
              (currentThreadTimeMillis < -1L ? -1
                  : currentThreadTimeMillis == -1L ? 0 : 1) + 21).intern())) {
            int next = branchCounter + 97;
            branchState = next % 128;
            option = 9;
          }
          break;
        }
        case 1083215325:
          if (name.equals(decodeBlocks(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 16).intern())) {
            option = 11;
          }
          break;
        case 1202614773:
          if (name.equals(decodeBlocks(new int[]{},
              21 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
            option = 2;
          }
          break;
        case 1689765750: {
          int[] encoded = {};
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          if (name.equals(decodeBlocks(encoded,
              29 - (globalActionKeyTimeout < 0L ? -1
                  : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
            option = 4;
          }
          break;
        }
        case 1766229249:
          if (name.equals(decodeBlocks(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 26).intern())) {
            option = 1;
          }
          break;
        default:
          break;
      }
      // Every setter reads only the first list argument, fetched and typed through argument; extra
      // arguments are ignored.
      switch (option) {
        case 0:
          // Options 0 to 10 each set one Binding.Builder property, and a repeated call overwrites
          // the earlier value.
          target.builder.setMaxDepth(argument(list, 0, Integer.class).intValue());
          return this;
        case 1:
          target.builder.setMinDepth(argument(list, 0, Integer.class).intValue());
          return this;
        case 2:
          target.builder.setRecursive(argument(list, 0, Boolean.class).booleanValue());
          return this;
        case 3:
          target.builder.setIndex(argument(list, 0, Integer.class).intValue());
          return this;
        case 4:
          target.builder.setCount(argument(list, 0, Integer.class).intValue());
          return this;
        case 5:
          target.builder.setExternal(argument(list, 0, Boolean.class).booleanValue());
          return this;
        case 6:
          target.builder.setOffset(argument(list, 0, Integer.class).intValue());
          return this;
        case 7:
          target.builder.setIncludeHidden(argument(list, 0, Boolean.class).booleanValue());
          return this;
        case 8:
          target.builder.setLimit(argument(list, 0, Integer.class).intValue());
          return this;
        case 9:
          target.builder.setStrict(argument(list, 0, Boolean.class).booleanValue());
          return this;
        case 10:
          target.builder.setFirstOnly(argument(list, 0, Boolean.class).booleanValue());
          return this;
        case 11:
          // Options 11 to 13 all write the single rule field in TypeMatcher.Builder, so the last
          // of them called is the only class rule that applies.
          typeMatcherBuilder.assignableFrom(argument(list, 0, Class.class));
          return this;
        case 12:
          typeMatcherBuilder.exactType(argument(list, 0, Class.class));
          return this;
        case 13:
          typeMatcherBuilder.instanceOf(argument(list, 0, Class.class));
          return this;
        case 14: {
          // The same string becomes both the matcher's function name and the binding's tag.
          String str = argument(list, 0, String.class);
          typeMatcherBuilder.functionName(str);
          target.builder.setTag(str);
          return this;
        }
        case 15:
          // TypeMatcher.Builder.build returns its one instance, so rule or function-name calls
          // made after this still change the matcher stored here.
          target.matcher = typeMatcherBuilder.build();
          return target;
        default:
          return null;
      }
    }

    /**
     * Returns the superclass's hashCode for this handler.
     */
    private int superHashCode() {
      return super.hashCode();
    }
  }
}
