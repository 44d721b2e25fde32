/*
 * Declares one void method that hands over a whole WeVideoVo.
 */
package com.eldario.mvp;

import com.eldario.bean.vo.WeVideoVo;

public interface WeVideoCallback {

    void publishVideo(WeVideoVo vo);
}
