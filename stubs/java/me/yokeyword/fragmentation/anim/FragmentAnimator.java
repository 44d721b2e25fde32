// Stand-in for Fragmentation's anim.FragmentAnimator (library not served here): the enter/exit/pop animation
// resources a fragment transition uses (0 = none; subclasses set them).
package me.yokeyword.fragmentation.anim;

/**
 * Unlike Fragmentation's FragmentAnimator, this class is not Parcelable and has no setters or
 * constructors taking the four animations.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
