/*
 * Keeps a singleton list of views and tells registered listeners when views appear or disappear.
 * On each completion from ViewObserver, the shared listener compares ViewTouchUtils.getViews()
 * with the known list. It adds and reports views that are new, then removes and reports views that
 * are no longer returned. Adding a listener subscribes the shared listener to ViewObserver and
 * replays the known views to the new listener on the main thread, and removing the last listener
 * unsubscribes it.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewVisibilityTracker {
    private static ViewVisibilityTracker instance;
    private List<View>             views     = new ArrayList<>();
    private List<ViewAttachListener> listeners = new ArrayList<>();
    /**
     * Scratch list reused on every pass; it is cleared at the start and at the end so that no
     * views carry over between passes.
     */
    private List<View> previousViews = new ArrayList<>();

    private ViewVisibilityTracker() {
        globalLayoutListener = new CompletionListener() {
            @Override
            public final void onComplete() {
                List<View> list = ViewTouchUtils.getViews();

                previousViews.clear();
                previousViews.addAll(views);

                for (View v: list) {

                    // удаляем все активные view-шки
                    previousViews.remove(v);

                    // если это новая вьюшка -> добавляем
                    if(!views.contains(v)) {
                        views.add(v); // добавляем новую

                        notifyViewAdded(v);
                    }
                }

                // у нас остались только старые view-шки (больше не активны), которые надо удалить
                for(View v: previousViews) {
                    views.remove(v); // удаляем старую

                    // обо всех удаленных сообщаем листнерам
                    notifyViewRemoved(v);
                }

                previousViews.clear();
            }
        };
    }

    private synchronized void notifyViewRemoved(View view) {
        for(ViewAttachListener listener: listeners) {
            listener.onViewDetached(view);
        }
    }

    public static synchronized ViewVisibilityTracker getInstance() {
        if (null == instance) {
            instance = new ViewVisibilityTracker();
        }
        return instance;
    }

    private synchronized void notifyViewAdded(View view) {
        for(ViewAttachListener listener: listeners) {
            listener.onViewAttached(view);
        }
    }

    public final void removeListener(ViewAttachListener listener) {
        synchronized (this) {
            listeners.remove(listener);

            if (listeners.size() == 0) {
                ViewObserver.getInstance().removeListener(globalLayoutListener);
            }
        }
    }

    public final void addListener(final ViewAttachListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }

        // This runs on every addListener call, not only the first, and it runs outside the lock.
        ViewObserver.getInstance().addListener(globalLayoutListener);

        // notify all added views
        HandlerUtils.runOnMain(new Task() {
            @Override
            public void execute() {
                // Replays the views known at the time the task runs, so the new listener learns
                // about views that were tracked before it registered.
                for (View v: views) {
                    listener.onViewAttached(v);
                }
            }
        });
    }

    /**
     * One listener object is created in the constructor and shared by all subscriptions, so
     * addListener and removeListener pass the same instance to ViewObserver.
     */
    private final CompletionListener globalLayoutListener;
}
