/*
 * Declares one void method whose signature ViewCallback repeats, so a class implementing both
 * defines it once.
 */
package com.eldario.mvp;

public interface StringCallback {

    void checkNewAttentDynamic(String publishDate);

}
