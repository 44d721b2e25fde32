/*
 * Declares one void method that hands over a whole BaoLiaoVo.
 */
package com.eldario.mvp;

import com.eldario.bean.vo.BaoLiaoVo;

public interface BaoLiaoCallback {

    void addBaoLiao(BaoLiaoVo baoLiaoVo);

}
