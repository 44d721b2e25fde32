/*
 * Positions a CoordinatorLayout child directly beneath one sibling whose id comes from the Follow
 * styleable attribute. The constructor reads that id, layoutDependsOn picks the sibling by it, and
 * onDependentViewChanged moves the child whenever that sibling moves or resizes.
 */
package com.eldario.myview.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.eldario.main.R;

public class FollowBehavior extends CoordinatorLayout.Behavior {
    private int targetId;

    public FollowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        //解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Follow);
        final int j = typedArray.getIndexCount();
        for (int k = 0; k < j; k++) {
            int index = typedArray.getIndex(k);
            // Index 0 is the first attribute of R.styleable.Follow; when that attribute is absent,
            // targetId keeps its default of 0.
            if (typedArray.getIndex(k) == 0) {
                targetId = typedArray.getResourceId(index, -1);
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
        // Places the child's top at the sibling's bottom: a sibling at y 100 with height 50 puts
        // the child at 150, and returning true reports that the child moved.
        child.setY(y + dependency.getHeight());
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {


        return dependency.getId() == targetId;
    }
}
