/*
 * Routes each CoordinatorLayout callback through a public method that takes the child as a
 * LinearLayout, then defers to the base Behavior handling. Each override casts the child before
 * forwarding, so this behavior must be attached to a LinearLayout child or the cast throws
 * ClassCastException. The public methods are the hooks to override or call when adding scroll or
 * dependency logic; as written, the class acts like the plain base Behavior.
 */
package com.eldario.myview.behavior;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

public class LocalWeVideoBehavior extends CoordinatorLayout.Behavior {
    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        nestedScroll(parent, (LinearLayout) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return startNestedScroll((coordinatorLayout), (LinearLayout) (child), directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependsOn(parent, (LinearLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return dependentViewChanged(parent, (LinearLayout) child, dependency);
    }


    /**
     * Reached from onDependentViewChanged; its return value tells CoordinatorLayout whether the
     * child's position or size changed.
     */
    public boolean dependentViewChanged(CoordinatorLayout coordinatorLayout, LinearLayout child, View dependency) {
        return super.onDependentViewChanged(coordinatorLayout, child, dependency);
    }

    public boolean dependsOn(CoordinatorLayout coordinatorLayout, LinearLayout child, View dependency) {
        return super.layoutDependsOn(coordinatorLayout, child, dependency);
    }

    /**
     * Reached from onStartNestedScroll; the later nested scroll callbacks, such as onNestedScroll,
     * reach this behavior only when this returns true.
     */
    public boolean startNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    public void nestedScroll(CoordinatorLayout parent, LinearLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

}
