// Stand-in for the maker's customview lib: slideback.ParallaxBack (library not served here): marks an activity that
// closes with a swipe from its edge (the swipe itself is switched on per activity by SlideBackHelper).
package com.bluteam.customview.slideback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    enum Edge { LEFT }

    enum Layout { COVER }

    enum EdgeMode { FULLSCREEN }

    Edge edge() default Edge.LEFT;

    Layout layout() default Layout.COVER;

    EdgeMode edgeMode() default EdgeMode.FULLSCREEN;

    EdgeMode mode() default EdgeMode.FULLSCREEN;
}
