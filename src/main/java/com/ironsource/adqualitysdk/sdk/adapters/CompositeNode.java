package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CompositeNode extends AbstractHandler {
    private AbstractHandler[] children;

    public CompositeNode(List<AbstractHandler> sources, TaggedValue label) {
        super(label);

        children = new AbstractHandler[sources.size()];
        sources.toArray(children);
    }

    @Override
    public final JsonValue handle(Environment env, RuntimeContext context) {
        List<Object> set = new ArrayList<>();

        for (AbstractHandler source : children) {
            set.add(source.resolve(env, context).getValue());
        }

        return new JsonValue(set);
    }

    @Override
    public final String toString() {
        return decryptText(1561405427 - (ViewConfiguration.getTapTimeout() >> 16),(char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 17672),"","\u0000\u0000\u0000\u0000","").intern() + join(children) + decryptText(-66067663 - View.MeasureSpec.getMode(0), (char) (63764 - (android.os.Process.myPid() >> 22)), "", "\u0000\u0000\u0000\u0000","").intern();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        CompositeNode other = (CompositeNode) o;
        return Arrays.equals(children, other.children);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(children);
    }

    private static long mixKey;
    private static int mixSalt = 1998159421;
    private static char mixChar;

    // Decodes an obfuscated string constant using two rolling key states.
    private static String decryptText(int s, char index, String key1, String key2, String text){
        char[] input = (text == null) ? null : text.toCharArray();
        char[] secondKey = (key2 == null) ? null : key2.toCharArray();
        char[] firstState = ((key1 == null) ? null : key1.toCharArray()).clone();
        char[] secondState = secondKey.clone();
        firstState[0] = (char) (index ^ firstState[0]);
        secondState[2] += (char) s;
        char[] plain = new char[input.length];
        for (int i = 0; i < input.length; i++) {
            KeyMixer.mix(firstState, secondState, i);

            plain[i] = (char) (input[i] ^ firstState[(i + 3) % 4] ^ mixKey ^ mixSalt ^ mixChar);
        }
        return new String(plain);
    }
}
