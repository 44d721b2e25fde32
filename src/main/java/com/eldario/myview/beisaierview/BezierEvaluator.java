/*
 * Turns an animation fraction into a point on a cubic Bézier curve whose two middle control points
 * are fixed at construction. ValueAnimator supplies the start and end points and calls evaluate on
 * each frame.
 */
package com.eldario.myview.beisaierview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    private PointF controlPoint1;
    private PointF controlPoint2;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
//         fraction 百分百   T  startValue 开始点  endValue 结束点
        PointF pointF = interpolate(fraction, (PointF) startValue, (PointF) endValue);
        return pointF;

    }

    //四点计算一次贝塞尔曲线  t  从零到一  p0 开始点  p1 第一个控制点 p2 第二个控制点 p3 结束点
    //  三次贝塞尔曲线取值范围 0<=T<=1
    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }


    /**
     * Weights the four points with (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3. At t = 0.5 these
     * weights are 0.125, 0.375, 0.375 and 0.125; t = 0 yields p0 and t = 1 yields p3. Each call
     * returns a new PointF.
     */
    public PointF interpolate(float t, PointF p0, PointF p3) {
        float oneMinusT = 1.0f - t;
        PointF point = new PointF();
        point.x = oneMinusT * oneMinusT * oneMinusT * (p0.x) + 3 * oneMinusT * oneMinusT * t * (controlPoint1.x) + 3 * oneMinusT * t * t * (controlPoint2.x) + t * t * t * (p3.x);
        point.y = oneMinusT * oneMinusT * oneMinusT * (p0.y) + 3 * oneMinusT * oneMinusT * t * (controlPoint1.y) + 3 * oneMinusT * t * t * (controlPoint2.y) + t * t * t * (p3.y);

        return point;
    }
}
