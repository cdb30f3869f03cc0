/*
 * Script-callable functions that take a positional argument list, pull typed values out of it with
 * argument, and either read the two halves of an android.util.Pair or register and unregister
 * broadcast receivers through the ReceiverRegistry found for a given Context.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.List;

public final class ReceiverFunctions extends BaseFunctions {

  /**
   * Takes the Context at position 0 and the receiver at position 1, and always returns null.
   */
  public static Object unregisterReceiver(List<Object> args) {
    Context context = argument(args, 0, Context.class);
    BroadcastReceiver receiver = argument(args, 1, BroadcastReceiver.class);
    ReceiverRegistry.unregister(ReceiverRegistry.forContext(context), receiver);
    return null;
  }

  public static Object getReceivers(List<Object> args) {
    return ReceiverRegistry.forContext(argument(args, 0, Context.class));
  }

  public static Object getPairSecond(List<Object> args) {
    return argument(args, 0, Pair.class).second;
  }

  /**
   * Takes the Context, receiver and IntentFilter at positions 0 to 2, and always returns null.
   */
  public static Object registerReceiverWithFilter(List<Object> args) {
    Context context = argument(args, 0, Context.class);
    BroadcastReceiver receiver = argument(args, 1, BroadcastReceiver.class);
    IntentFilter filter = argument(args, 2, IntentFilter.class);
    ReceiverRegistry.register(ReceiverRegistry.forContext(context), receiver, filter);
    return null;
  }

  public static Object getPairFirst(List<Object> args) {
    return argument(args, 0, Pair.class).first;
  }
}
