/*
 * Keeps a child below a dependency sibling in the same way as FollowBehavior, and also toggles the
 * coordinator's first child during vertical nested scrolls. The constructor reads the dependency
 * id from the Follow styleable, and layoutDependsOn with onDependentViewChanged position the
 * child. onStartNestedScroll claims vertical scrolls so that onNestedScroll then receives the
 * scrolled distances.
 */
package com.eldario.myview.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.eldario.main.R;

public class WriterIndexHavior extends CoordinatorLayout.Behavior {
    private int dependencyId;
    private boolean visible=true;

    public WriterIndexHavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        //解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Follow);
        final int j = typedArray.getIndexCount();
        for (int k = 0; k < j; k++) {
            int index = typedArray.getIndex(k);
            // Only the first Follow attribute is read; without it, dependencyId stays 0.
            if (typedArray.getIndex(k) == 0) {
                dependencyId = typedArray.getResourceId(index, -1);
            }
        }
        typedArray.recycle();
    }


    /**
     * 依赖view 变化
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float y = dependency.getY();
        child.setY(y + dependency.getHeight());
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == dependencyId;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // The exact equality claims only scrolls reported as purely vertical; any other axes fall
        // back to the base handling.
        if (axes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Acts on the distance the scrolling view itself consumed: 60 px hides child 0, 10 px
        // shows it, and 0 changes nothing.
        if (dyConsumed > 0) {
            // Index 0 is the coordinator's first child in child order, not necessarily the view
            // this behavior is attached to.
            View child1 = coordinatorLayout.getChildAt(0);
            if(dyConsumed>40){
                child1.setVisibility(View.GONE);
            }else {
                child1.setVisibility(View.VISIBLE);
            }

        } else if (dyConsumed < 0) {
            // The upward branch tests the negated consumed distance.
            int dyUp = -dyConsumed;
            View child1 = coordinatorLayout.getChildAt(0);
            // Any upward scroll shows the view.
            if(dyUp>0){
                child1.setVisibility(View.VISIBLE);
            }else {
                child1.setVisibility(View.GONE);
            }
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * Helpers that set a view GONE or VISIBLE; unlike INVISIBLE, GONE also removes the view from
     * layout.
     */
    public void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
