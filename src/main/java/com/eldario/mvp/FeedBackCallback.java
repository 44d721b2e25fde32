/*
 * Declares a single void method that takes a whole FeedBackVo.
 */
package com.eldario.mvp;

import com.eldario.bean.vo.FeedBackVo;

public interface FeedBackCallback {

    void addFeedBack(FeedBackVo feedBackVo);


}
