/*
 * Represents a conditional statement in the script tree. process resolves the condition handler to
 * a boolean and runs either the then branch or the optional else branch, returning that branch's
 * JsonValue, or a false JsonValue when there is no else branch. equals and hashCode compare and
 * combine the same three children. toString builds text by joining pieces from decrypt with the
 * children's own text. Nearly every method updates the static state and counter fields, which all
 * instances share.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Children are assigned only in the constructor, so a node's child references never change after
 * creation.
 */
public final class IfNode extends StatementNode {
    // Rolling counters used by the obfuscated control flow.
    private static int state = 1;
    private static int counter;
    /**
     * decrypt multiplies key by the char index, so each position gets a different mask term.
     */
    private static long key = 4290317989503967497L;
    /**
     * Source chars for decrypt; each call reads length entries starting at offset.
     */
    private static char[] table = {};
    /**
     * Required: process calls resolve on it without a null check.
     */
    private AbstractHandler condition;
    /**
     * Runs when the condition is true; process calls it without a null check, while equals,
     * hashCode and toString accept null.
     */
    private StatementNode thenNode;
    /**
     * Optional: when it is null and the condition is false, process returns a false JsonValue
     * instead.
     */
    private StatementNode elseNode;

    /**
     * Stores the three references exactly as given, with no null checks.
     */
    public IfNode(AbstractHandler condition, StatementNode thenNode, StatementNode elseNode) {
        this.condition = condition;
        this.thenNode = thenNode;
        this.elseNode = elseNode;
    }

    // Decodes a string from the character table.
    private static String decrypt(int offset, char mask, int length) {
        // Output char i is table[offset + i] XOR (i * key) XOR mask, computed in long and narrowed
        // to char, so only the low 16 bits of each term count.
        int entryStep = state + 63;
        counter = entryStep % 128;
        int entryParity = entryStep % 2;
        // Sized by length; a length of 0 skips the loop and yields an empty string without reading
        // table.
        char[] chars = new char[length];
        int allocStep = state + 25;
        counter = allocStep % 128;
        int allocParity = allocStep % 2;
        int zero = 0;
        int index = 0;
        while (index < length) {
            int loopStep = state + 125;
            counter = loopStep % 128;
            if ((loopStep % 2 != 0 ? 7 : 28) != 7) {
                // For index 0 the key term is 0, so the first char is just table[offset] XOR mask.
                chars[index] = (char) (int) (table[offset + index] ^ index * key ^ mask);
                index++;
                continue;
            }
            chars[index] = (char) (int) ((table[offset << index] ^ index - key) - mask);
            index += 61;
        }
        String result = new String(chars);
        int exitStep = state + 75;
        counter = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : zero) != 1) {
            return result;
        }
        try {
            int unused = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean equals(Object object) {
        int entryStep = state + 19;
        counter = entryStep % 128;
        int entryParity = entryStep % 2;
        // Identity shortcut: a node always equals itself, even when its children are null.
        if (this == object) {
            int sameStep = counter + 15;
            state = sameStep % 128;
            int sameParity = sameStep % 2;
            return true;
        }
        int firstMarker = 73;
        // The getClass comparison also rejects null; because IfNode is final, this is equivalent
        // to an instanceof check.
        if (object != null && getClass() == object.getClass()) {
            IfNode node = (IfNode) object;
            // condition is compared null-safely: two null conditions match, while a null and a
            // non-null condition do not.
            if (condition != null) {
                int configStep = counter + 23;
                state = configStep % 128;
                int configParity = configStep % 2;
                if (!condition.equals(node.condition)) {
                    return false;
                }
            } else if (node.condition != null) {
                return false;
            }
            // thenNode follows the same null-safe rule and delegates to StatementNode.equals when
            // it is non-null.
            StatementNode thenHandler = thenNode;
            int secondMarker = 5;
            if (thenHandler != null) {
                int firstStep = state + 5;
                counter = firstStep % 128;
                if (firstStep % 2 != 0) {
                    boolean equals = thenHandler.equals(node.thenNode);
                    try {
                        int unused = 13 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!equals) {
                        return false;
                    }
                } else if (!thenHandler.equals(node.thenNode)) {
                    return false;
                }
            } else if ((node.thenNode == null ? 53 : firstMarker) != 53) {
                return false;
            }
            // elseNode is compared last; when it is non-null, its equals result is returned
            // directly and ends the comparison.
            StatementNode elseHandler = elseNode;
            if (elseHandler != null) {
                int secondStep = state + 101;
                counter = secondStep % 128;
                int secondParity = secondStep % 2;
                boolean equals = elseHandler.equals(node.elseNode);
                if (secondParity != 0) {
                    try {
                        int unused = ((Object[]) null).length;
                        return equals;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return equals;
            }
            // Here this elseNode is null. The 68 marker is chosen exactly when node.elseNode is
            // also null; any other value means the nodes differ.
            if ((node.elseNode == null ? 68 : secondMarker) != 68) {
                return false;
            }
            int exitStep = counter + 29;
            state = exitStep % 128;
            if (exitStep % 2 == 0) {
                try {
                    int unused = 35 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        // Null or an object of a different class is never equal.
        int mismatchStep = counter + 73;
        state = mismatchStep % 128;
        int mismatchParity = mismatchStep % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int entryStep = counter + 105;
        state = entryStep % 128;
        int entryParity = entryStep % 2;
        // Combines the same three fields as equals, so equal nodes hash alike, and a null child
        // counts as 0. For example, with condition, thenNode and elseNode hashing to 1, 2 and 3,
        // the result is (1 * 31 + 2) * 31 + 3 = 1026.
        AbstractHandler configSource = this.condition;
        int secondHash = 0;
        int configHash = (configSource != null ? configSource.hashCode() : 0) * 31;
        StatementNode thenHandler = thenNode;
        int hashCode;
        if (thenHandler != null) {
            hashCode = thenHandler.hashCode();
        } else {
            int nullStep = state + 25;
            counter = nullStep % 128;
            int nullParity = nullStep % 2;
            hashCode = 0;
        }
        int hashCode2 = (configHash + hashCode) * 31;
        // The 50 marker is chosen exactly when elseNode is non-null; a null elseNode leaves
        // secondHash at 0.
        if ((elseNode != null ? 50 : 47) == 50) {
            int secondStep = state + 31;
            counter = secondStep % 128;
            if ((secondStep % 2 != 0 ? 28 : 40) != 28) {
                secondHash = elseNode.hashCode();
            } else {
                secondHash = elseNode.hashCode();
                try {
                    int unused = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // int overflow wraps silently here, and the result stays consistent with equals.
        return hashCode2 + secondHash;
    }

    @Override
    public final String toString() {
        // Text is assembled in order: a leading piece, the condition, a piece chosen by thenNode's
        // type, thenNode, and, only when elseNode exists, three more pieces followed by elseNode.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decrypt(ViewConfiguration.getJumpTapTimeout() >> 16, (char) (KeyEvent.getMaxKeyCode() >> 16),
                4 - Color.red(0)).intern());
        // StringBuilder.append(Object) goes through String.valueOf, so a null condition prints as
        // "null" instead of failing.
        stringBuilder.append(condition);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        stringBuilder.append(decrypt((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4,
                (char) (ExpandableListView.getPackedPositionType(0L) + 40089), TextUtils.getOffsetBefore("", 0) + 1)
                .intern());
        // The piece depends on whether thenNode is a SequenceNode; the first arm runs for any
        // other type, including null.
        if ((thenNode instanceof SequenceNode ? 1 : 0) != 1) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float length = PointF.length(0.0F, 0.0F);
            stringBuilder.append(decrypt((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6,
                    (char) (64928 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), Color.green(0) + 1).intern());
        } else {
            int sequenceStep = state + 71;
            counter = sequenceStep % 128;
            int sequenceParity = sequenceStep % 2;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 4;
            char mask = (char) (24712 - ImageFormat.getBitsPerPixel(0));
            float length = PointF.length(0.0F, 0.0F);
            stringBuilder.append(decrypt(offset, mask, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1).intern());
        }
        stringBuilder.append(thenNode);
        StatementNode elseHandler = this.elseNode;
        // Without an else branch, the text ends right after thenNode.
        if (elseHandler != null) {
            // Inverted marker: the first arm runs when elseNode is not a SequenceNode.
            if ((elseHandler instanceof SequenceNode ? 0 : 1) != 0) {
                stringBuilder.append(decrypt(View.getDefaultSize(0, 0) + 6,
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 64928),
                        1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
            } else {
                int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 5;
                float length = PointF.length(0.0F, 0.0F);
                stringBuilder.append(decrypt(offset, (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 24713),
                        1 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
            }
            // Appended whenever elseNode is present, between the two pieces chosen by elseNode's
            // type.
            float length = PointF.length(0.0F, 0.0F);
            int offset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 7;
            char mask = (char) (41946 - (android.os.Process.myTid() >> 22));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            stringBuilder.append(decrypt(offset, mask, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 5)
                    .intern());
            // A second type-dependent piece; in the SequenceNode arm, the parity of state + 87
            // picks between two decrypt calls.
            if ((this.elseNode instanceof SequenceNode ? 1 : 0) != 0) {
                int sequenceStep = state + 87;
                counter = sequenceStep % 128;
                stringBuilder.append((sequenceStep % 2 != 0
                        ? decrypt(4 >>> TextUtils.indexOf("", '\u007f', 1, 1),
                        (char) (3360 >>> ExpandableListView.getPackedPositionGroup(1L)),
                        -TextUtils.lastIndexOf("", '.', 1, 0))
                        : decrypt(4 - TextUtils.indexOf("", '0', 0, 0),
                        (char) (24713 - ExpandableListView.getPackedPositionGroup(0L)),
                        -TextUtils.lastIndexOf("", '0', 0, 0))).intern());
            } else {
                int closingOffset = 6 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                stringBuilder.append(decrypt(closingOffset, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 64927),
                        1 - TextUtils.indexOf("", "")).intern());
            }
            // The else branch's text always comes last.
            stringBuilder.append(this.elseNode);
        }
        return stringBuilder.toString();
    }

    @Override
    public final JsonValue process(Environment environment, RuntimeContext runtimeContext) {
        // The condition is resolved against the same environment and runtime context that are
        // later passed to the chosen branch. The 67 marker means asBoolean returned true, in which
        // case control falls through to the then branch at the end.
        if ((this.condition.resolve(environment, runtimeContext).asBoolean() ? 67 : 49) != 67) {
            StatementNode elseHandler = this.elseNode;
            // Condition false with an else branch: the else branch's result is returned unchanged.
            if (elseHandler != null) {
                JsonValue jsonValue = elseHandler.process(environment, runtimeContext);
                int elseStep = state + 23;
                counter = elseStep % 128;
                if ((elseStep % 2 != 0 ? 20 : 34) != 20) {
                    return jsonValue;
                }
                try {
                    int unused = ((Object[]) null).length;
                    return jsonValue;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Condition false and no else branch: the statement yields a new false JsonValue
            // rather than null.
            JsonValue jsonValue = new JsonValue(Boolean.FALSE);
            int falseStep = state + 31;
            counter = falseStep % 128;
            if ((falseStep % 2 != 0 ? 1 : 0) != 1) {
                return jsonValue;
            }
            try {
                ((IfNode) null).superHashCode();
                return jsonValue;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Condition true: the then branch's result becomes the statement's result.
        return this.thenNode.process(environment, runtimeContext);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
