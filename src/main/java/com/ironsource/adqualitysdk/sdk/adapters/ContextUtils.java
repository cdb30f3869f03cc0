/*
 * Finds the Activity that hosts a view, and searches view hierarchies for views of a given class,
 * optionally limited to a class-name prefix and a list of view ids. findViews starts under a view
 * id in the activity and falls back to the top of the hierarchy. collectViews does the depth-first
 * walk, tests each child with matchesView, and appends each hit to the list the caller passes in.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ContextUtils
{
    public static Activity getActivity(View view)
    {
        if (view != null)
        {
            View parent = view;
            // Climbs parents until it reaches the content frame or a parent that is not a View,
            // such as the view root, so the context read below comes from the highest view
            // reached.
            while ((parent.getId() != android.R.id.content) &&
                    (parent.getParent() instanceof View))
            {
                parent = (View) parent.getParent();
            }
            Context context = parent.getContext();
            // Unwraps ContextWrapper layers, since a view's context may wrap the Activity rather
            // than be it; a context that is not a wrapper ends the loop with no result.
            while (context instanceof ContextWrapper)
            {
                if (context instanceof Activity)
                    return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }

            // Fallback: look for the content view below the given view
            parent = view.findViewById(android.R.id.content);
            if ((parent != null) && (parent.getContext() instanceof Activity))
                return (Activity) parent.getContext();
        }
        return null;
    }

    /**
     * Matches are appended to views, and with firstMatchOnly the search stops at the first hit.
     * Passing -1 as the id skips the id-based search entirely.
     */
    public static <E extends View> void findViews(Activity activity, Class<E> cls,
                 int activityViewId, String packageName, boolean firstMatchOnly,
                 boolean includeSubViews, List<Integer> supportedIds, List<E> views)
    {
        // Start with the view that has the given id
        if (activityViewId != -1)
        {
            View parent = activity.findViewById(activityViewId);
            // The view with the id counts as a match if it has the class, though the package and
            // id filters are not applied to it.
            if (cls.isInstance(parent))
            {
                views.add((E) parent);
                if (firstMatchOnly)
                    return;
            }
            collectViews(parent, cls, packageName, firstMatchOnly, includeSubViews,
                    supportedIds, views);

            // Any match under the id ends the search; only an empty result falls through to the
            // whole-hierarchy search.
            if (views.size() > 0)
                return;
        }

        // Nothing under the given id: search from the root of the activity's view hierarchy
        View parent = activity.findViewById(android.R.id.content);
        if (parent != null)
            collectViewsUp(parent, cls, packageName, firstMatchOnly, includeSubViews, supportedIds, views);
    }

    private static <E extends View> void collectViewsUp(View view, Class<E> cls,
            String packageName, boolean firstMatchOnly, boolean includeSubViews,
            List<Integer> supportedIds, List<E> views)
    {
        // Go up until we find the topmost view
        View parent = view;
        // Ascends to the topmost ViewGroup so the walk covers the whole window rather than just
        // the content frame.
        while ((parent.getParent() != null) &&
                (parent.getParent() instanceof ViewGroup))
        {
            parent = (ViewGroup) parent.getParent();
        }
        collectViews(parent, cls, packageName, firstMatchOnly, includeSubViews, supportedIds, views);
    }

    /**
     * Walks depth-first in child order and never tests the parent itself. A matching child's own
     * children are searched only when includeSubViews is set and firstMatchOnly is not.
     */
    public static <E extends View> void collectViews(View parent, Class<E> cls, String packageName,
                boolean firstMatchOnly, boolean includeSubViews, List<Integer> supportedIds,
                List<E> views)
    {
        if (parent instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++)
            {
                View child = ((ViewGroup) parent).getChildAt(i);
                if (matchesView(child, cls, packageName, supportedIds))
                {
                    views.add((E) child);
                    if (firstMatchOnly)
                        return;
                    else
                    {
                        if (includeSubViews)
                        {
                            collectViews(child, cls, packageName, firstMatchOnly,
                                    includeSubViews, supportedIds, views);
                        }
                    }
                }
                else // Check for subviews
                {
                    collectViews(child, cls, packageName, firstMatchOnly,
                            includeSubViews, supportedIds, views);
                    // Because this checks the whole list, a list that already holds entries also
                    // stops the walk after the first non-matching subtree when firstMatchOnly is
                    // set.
                    if ((views != null) && (views.size() > 0) && firstMatchOnly)
                        return;
                }
            }
        }
    }

    public static <E extends View> void collectViewsAnyPackage(View parent, Class<E> cls,
            boolean firstMatchOnly, boolean includeSubViews, List<Integer> supportedIds,
            List<E> views)
    {
        // A null package makes matchesView skip the class-name check.
        collectViews(parent, (Class<E>) cls, null, (boolean) firstMatchOnly,
                (boolean) includeSubViews, supportedIds, (List<E>) views);
    }

    public static <E extends View> boolean matchesView(View view, Class<E> cls,
                                         String packageName, List<Integer> supportedIds)
    {
        // A null or empty id list accepts any id, and a null prefix accepts any class name. For
        // example, the prefix "android.webkit" accepts an android.webkit.WebView.
        if (cls.isInstance(view) &&
           (isEmpty(supportedIds) || supportedIds.contains((Integer) view.getId())) &&
           ((packageName == null) || view.getClass().getName().startsWith(packageName)))
        {
            return true;
        }
        return false;
    }

    private static boolean isEmpty(List list)
    {
        return (list == null) || (list.isEmpty());
    }
}
