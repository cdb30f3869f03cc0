/*
 * Polls the app's own tasks every 50 ms on a private handler thread and reports when one fixed
 * activity class has stayed on top of such a task for the timeout from AdQualityManager, and again
 * when it leaves. Subclasses implement checkTasks to read the tasks and pass each top activity to
 * onComponentVisible. start and stop switch the self-reposting poll loop on and off. The active
 * flag is guarded by the instance lock, while startTime and notified carry the timing state from
 * one poll to the next.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewConfiguration;

public abstract class AppTaskMonitor {
   /**
    * Subclasses query this manager for the task list on each poll.
    */
   protected ActivityManager activityManager;
   private HandlerThread workerThread;
   private Handler handler;
   private Looper looper;
   private String packageName;
   private long startTime;
   protected TaskListener listener;
   /**
    * Read and written only through the synchronized accessors, so start, stop and the poll loop
    * see one consistent value across threads.
    */
   private boolean active = false;
   /**
    * True after onTaskStarted has been posted and until onTaskStopped is posted, so each
    * appearance is reported only once.
    */
   private boolean notified = false;

   /**
    * Runs one check, then reposts itself 50 ms later while the monitor is active; stop also
    * removes any queued run, so the loop ends at whichever of the two comes first.
    */
   private Task pollTask = new Task() {
      @Override
      public final void execute() throws Exception {
         AppTaskMonitor.this.checkTasks();
         if (AppTaskMonitor.this.isActive()) {
            AppTaskMonitor.this.handler.postDelayed(this, 50L);
         }

      }
   };

   /**
    * The worker thread is started here rather than in start(), so the handler already exists for
    * every later start and stop.
    */
   public AppTaskMonitor(Context context, TaskListener listener) {
      String text = "";
      float complexToFloat = TypedValue.complexToFloat(0);
      int length = (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 8;
      // The service name comes from decodeString, and the cast needs it to resolve to the activity
      // manager service.
      this.activityManager = (ActivityManager)context.getSystemService(decodeString(text, length).intern());
      this.packageName = context.getPackageName();
      this.listener = listener;
      String text2 = "";
      int length2 = (ViewConfiguration.getLongPressTimeout() >> 16) + 11;
      this.workerThread = new HandlerThread(decodeString(text2, length2).intern());
      this.workerThread.start();
      // HandlerThread.getLooper waits until the started thread has prepared its looper, which is
      // why the thread is started on the line before.
      this.looper = this.workerThread.getLooper();
      this.handler = new Handler(this.looper);
   }

   public abstract void checkTasks();

   // Notifies the listener once the target component has stayed visible long enough, and again when it goes away
   protected final void onComponentVisible(ComponentName component) {
      // Example with a 3000 ms timeout: a first sighting at t=0 sets startTime, polls every 50 ms
      // find the elapsed time short until about t=3000, then notified becomes true and one
      // onTaskStarted is posted.
      if (!this.notified && isTargetComponent(component)) {
         // Zero means the target has not yet been seen in the current stretch of visibility.
         if (this.startTime == 0L) {
            this.startTime = System.currentTimeMillis();
         }

         if (this.isTimeout()) {
            this.notified = true;
            // The listener is called through HandlerUtils.postToMain instead of directly on the
            // worker thread.
            if (this.listener != null) {
               HandlerUtils.postToMain(new Runnable() {
                  public final void run() {
                     AppTaskMonitor.this.listener.onTaskStarted();
                  }
               });
            }
         }
      } else if (!this.notified) {
         // left before the timeout: the visible time starts again on its next appearance
         this.startTime = 0L;
      } else if (this.notified && !isTargetComponent(component)) {
         // Reached when a report was made and the top component is no longer the target, a null
         // component included; the reset lets the next appearance time and report afresh.
         this.startTime = 0L;
         this.notified = false;
         if (this.listener != null) {
            HandlerUtils.postToMain(new Runnable() {
               public final void run() {
                  AppTaskMonitor.this.listener.onTaskStopped();
               }
            });
         }
      }

   }

   public final synchronized boolean isActive() {
      return this.active;
   }

   /**
    * A poll that is already running finishes its check but sees isActive false and does not
    * repost.
    */
   public final synchronized void stop() {
      if (this.isActive()) {
         this.setActive(false);
         this.handler.removeCallbacks(this.pollTask);
      }

   }

   /**
    * startTime is reset so time from an earlier run is not counted; notified keeps its value.
    */
   public final synchronized void start() {
      if (!this.isActive()) {
         this.setActive(true);
         this.startTime = 0L;
         this.handler.post(this.pollTask);
      }

   }

   /**
    * Compares without regard to case against the host app's own package name, read once in the
    * constructor.
    */
   protected final boolean isSamePackage(String packageName) {
      return this.packageName.equalsIgnoreCase(packageName);
   }

   private synchronized void setActive(boolean active) {
      this.active = active;
   }

   /**
    * The timeout is read on every call. Example: startTime 1000, now 4000, timeout 3000 gives 3000
    * >= 3000, so it returns true.
    */
   private boolean isTimeout() {
      return System.currentTimeMillis() - this.startTime >= AdQualityManager.getInstance().getTimeout();
   }

   /**
    * A null component never matches; otherwise the class name is compared, without regard to case,
    * with a fixed name produced by decodeString.
    */
   private static boolean isTargetComponent(ComponentName component) {
      if (component == null) {
         return false;
      }
      String text = "";
      int length = (ViewConfiguration.getTouchSlop() >> 8) + 66;
      return decodeString(text, length).intern().equalsIgnoreCase(component.getClassName());
   }

   /**
    * These four keys are set once in the static block and passed to BlockCipher.decrypt on every
    * decode.
    */
   private static char decodeKeyD;
   private static char decodeKeyA;
   private static char decodeKeyC;
   private static char decodeKeyB;

   // Decodes the characters pairwise and keeps the first "length" characters
   private static String decodeString(String EncryptedString, int length) {
      // A null input leaves cipher null, and the next line then throws a NullPointerException.
      char[] cipher = EncryptedString != null ? EncryptedString.toCharArray() : null;
      char[] result = new char[cipher.length];
      char[] block = new char[2];

      // Works on pairs, so the input length must be even, or cipher[j + 1] runs past the end on
      // the last character.
      for (int j = 0; j < cipher.length; j += 2) {
         block[0] = cipher[j];
         block[1] = cipher[j + 1];
         // The decoded pair is read back from block after the call.
         BlockCipher.decrypt(block, decodeKeyC, decodeKeyB, decodeKeyA, decodeKeyD);
         result[j] = block[0];
         result[j + 1] = block[1];
      }

      // length must not exceed the input length, or the String constructor throws.
      return new String(result, 0, length);
   }

   static {
      decodeKeyA = '\u7b43';
      decodeKeyB = '\u5fba';
      decodeKeyC = '\ub062';
      decodeKeyD = '\ud4a6';
   }
}
