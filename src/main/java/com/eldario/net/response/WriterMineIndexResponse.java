/*
 * Carries one WriterMineIndexVo object beside the BaseResponse fields, in a package-private field
 * with a plain getter and setter pair.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.WriterMineIndexVo;
import com.eldario.net.BaseResponse;

/***
 *@Description: 作者主界面参数
 */
public class WriterMineIndexResponse extends BaseResponse{
    WriterMineIndexVo data;

    public WriterMineIndexVo getData() {
        return data;
    }

    public void setData(WriterMineIndexVo data) {
        this.data = data;
    }
}
