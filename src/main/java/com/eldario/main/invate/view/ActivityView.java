/*
 * Callbacks a screen implements to receive the activity or an error.
 */
package com.eldario.main.invate.view;

import com.eldario.bean.vo.ActivityVo;

public interface ActivityView {

    void showError(String message);

    void showActivity(ActivityVo activity);

}
