/*
 * Looks up the six views of a WineCoinMallAdapter.WineCoinGoodsViewHolder by id in an item view,
 * assigns them to its fields, and clears them on unbind. Each binding can be unbound once; the
 * null target marks it as used.
 */
package com.eldario.main.taskCenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class WineCoinMallAdapter$WineCoinGoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind.
   */
  private WineCoinMallAdapter.WineCoinGoodsViewHolder target;

  @UiThread
  public WineCoinMallAdapter$WineCoinGoodsViewHolder_ViewBinding(
      WineCoinMallAdapter.WineCoinGoodsViewHolder target, View source) {
    this.target = target;

    target.mImgWineCoinGoods = Utils.findRequiredViewAsType(source, R.id.img_wine_coin_goods, "field 'mImgWineCoinGoods'", ImageView.class);
    target.mTxtWineCoinGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_wine_coin_goods_name, "field 'mTxtWineCoinGoodsName'", TextView.class);
    target.mTxtWineCoinPrice = Utils.findRequiredViewAsType(source, R.id.txt_wine_coin_price, "field 'mTxtWineCoinPrice'", TextView.class);
    target.mTxtGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_old_price, "field 'mTxtGoodsOldPrice'", TextView.class);
    // The untyped lookup is used because this field is declared as a plain View, but it still
    // fails if the id is missing.
    target.mItemWineCoinGoods = Utils.findRequiredView(source, R.id.v_item_wine_coin_goods, "field 'mItemWineCoinGoods'");
    target.mTxtPopValue = Utils.findRequiredViewAsType(source, R.id.txt_pop_value, "field 'mTxtPopValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineCoinMallAdapter.WineCoinGoodsViewHolder target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgWineCoinGoods = null;
    target.mTxtWineCoinGoodsName = null;
    target.mTxtWineCoinPrice = null;
    target.mTxtGoodsOldPrice = null;
    target.mItemWineCoinGoods = null;
    target.mTxtPopValue = null;
  }
}
