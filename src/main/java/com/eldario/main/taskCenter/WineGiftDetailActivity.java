/*
 * Shows the details of one gift item, loaded by the id in the launching intent, and runs the flow
 * for exchanging it. onCreate reads the id and asks WineGiftPresenter to fetch the item, and the
 * WineGiftView callbacks then update the screen. showGoodsDetail fills the text and the image
 * banner, and showStatus switches to the network error panel. The exchange button opens a confirm
 * dialog whose confirm button calls removeItem. showLoading, hideLoading, showError and
 * showWarning then decide between a follow-up request, a success popup, the address screen or
 * closing. goodsDetail is the shared state: the exchange click, the popup, the page counter and
 * showLoading all read it.
 */
package com.eldario.main.taskCenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.bluteam.customview.convenientbanner.listener.OnPageChangeListener;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.AdsSubject;
import com.eldario.bean.WineGiftGoodsDetail;
import com.eldario.bean.event.UpdateWineCoinMallEvent;
import com.eldario.main.R;
import com.eldario.main.fragments.holder.AdsSubjectHolder;
import com.eldario.main.taskCenter.presenter.WineGiftPresenter;
import com.eldario.main.taskCenter.view.WineGiftView;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.dialog.GiftSuccessDialog;
import com.eldario.myview.scrollview.MyScrollView;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 礼品详情
 */

public class WineGiftDetailActivity extends BaseMvpActivity
        implements OnPageChangeListener, WineGiftView {

    /**
     * Intent extra that carries the goods id as an int. getInt returns 0 when the key is absent,
     * so goodsId stays 0 and the reload buttons do nothing.
     */
    public static final String GOODS_ID_KEY = "goods_id";
    /**
     * 页面启动参数
     */
    private int goodsId = 0;

    /**
     * The progress, network error and empty panels are switched on and off together with the
     * detail scroll view to show the current loading state.
     */
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.facy_btn_reload)
    FancyButton facyBtnReload;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    @BindView(R.id.cbanner_gift_detail)
    ConvenientBanner mVpPagerGiftImgs;
    @BindView(R.id.txt_wine_gift_name)
    TextView mTxtWineGiftName;
    @BindView(R.id.txt_wine_gift_coin_price)
    TextView mTxtWineGiftCoinPrice;
    @BindView(R.id.txt_wine_gift_old_price)
    TextView mTxtWineGiftOldPrice;
    @BindView(R.id.txt_wine_gift_num)
    TextView mTxtWineGiftNum;
    @BindView(R.id.txt_wine_gift_detail_value)
    TextView mTxtWineGiftDetailValue;
    @BindView(R.id.facybtn_exchange)
    FancyButton mFacybtnExchange;
    @BindView(R.id.txt_win_gift_stock)
    TextView mTxtWineGiftStock;
    @BindView(R.id.scroll_wine_gift_detail)
    MyScrollView mScrollWineGiftDetail;
    @BindView(R.id.txt_wine_gift_img)
    TextView mTxtWineGiftImg;

    /**
     * Stays null until showGoodsDetail receives a non-null detail. It is never reset afterwards.
     */
    private WineGiftGoodsDetail goodsDetail;
    /**
     * Both dialogs are built on first use and then reused. onDestroy clears the references.
     */
    private GiftSuccessDialog giftPopup;
    private CommonDialog exchangeConfirmDialog;
    private ImmersionBar immersionBar;

    @Override
    protected BasePresenter createPresenter() {
        // Every call site casts the base presenter back to WineGiftPresenter, so an override of
        // createWineGiftPresenter must keep returning that type.
        return createWineGiftPresenter();
    }

    protected WineGiftPresenter createWineGiftPresenter(){ return new WineGiftPresenter();}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wine_gift_detail);
        // Must come after setContentView and before initImmersionBar, which already uses the bound
        // old-price text and banner.
        ButterKnife.bind(this);
        initImmersionBar();
        // goodsId is stored so the reload buttons and the exchange request can reuse it.
        goodsId = getIntent().getExtras().getInt(GOODS_ID_KEY);
        ((WineGiftPresenter) presenter).fetchItem(goodsId);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // The first init applies the default bar settings. The chained call then sets fitting to
        // system windows, dark status text and a white status bar, and inits again.
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true,0.3f)
                .statusBarColor(R.color.white)
                .init();
        mTxtWineGiftOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The banner height comes from ScreenUtils. FrameLayout params assume the banner sits
        // directly in a FrameLayout.
        mVpPagerGiftImgs.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getBannerHeight(getApplicationContext())));
        // Page changes come back to this activity so onPageSelected can keep the "n/N" image
        // counter in step.
        mVpPagerGiftImgs.setOnPageChangeListener(this);
    }

    @Override
    public void showGoodsDetail(WineGiftGoodsDetail goodsDetail) {
        // A null detail is ignored, and whichever panel is showing stays as it is.
        if (goodsDetail != null) {
            this.goodsDetail = goodsDetail;
            updateViews();
        }
    }

    private void updateViews() {
        // Shows the content and hides progress. The error and empty panels are left untouched.
        mVLoadDataProgress.setVisibility(View.GONE);
        mScrollWineGiftDetail.setVisibility(View.VISIBLE);

        // Concatenating with "" turns numbers and nulls into text, so a null name or description
        // shows as "null".
        mTxtWineGiftCoinPrice.setText("" + goodsDetail.getGoodsGold());
        mTxtWineGiftDetailValue.setText(goodsDetail.getGoodsDescription() + "");
        mTxtWineGiftOldPrice.setText("¥" + goodsDetail.getGoodsPrice());
        mTxtWineGiftName.setText(goodsDetail.getGoodsName() + "");

        int quantity = goodsDetail.getGoodsExchangeCount();
        // The exchange count is followed by fixed text, so a count of 12 shows "12已兑换（剩余库存999+件)".
        // The stock part does not come from the detail.
        mTxtWineGiftStock.setText( quantity + "已兑换（剩余库存999+件)");

        // Rebuilds the banner pages from buildAdsList on every call, each page an AdsSubjectHolder
        // using holder_img_ads_subject. The banner turns every 3000 ms and loops, and its
        // indicator dots are hidden.
        mVpPagerGiftImgs.setPages(new com.bluteam.customview.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public com.bluteam.customview.convenientbanner.holder.Holder createHolder(View itemView) {
                return new AdsSubjectHolder(itemView);
            }

            @Override
            public int getLayoutId() {

                return R.layout.holder_img_ads_subject;
            }
        }, buildAdsList())
                .startTurning(3000L)
                .setCanLoop(true)
                .setPageIndicator(new int[]{R.drawable.ic_ads_subject_page_indicator, R.drawable.ic_ads_subject_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(false);

        // The counter starts at "1/N", so 4 images give "1/4". With no images it keeps its
        // previous text.
        if (goodsDetail.getImageUrls() != null && goodsDetail.getImageUrls().length > 0)
            mTxtWineGiftImg.setText("1/" + goodsDetail.getImageUrls().length);
    }
    /**
     * Wraps each image URL in an AdsSubject in array order. A null or empty array gives an empty
     * list, and the banner then has no pages.
     */
    private ArrayList<AdsSubject> buildAdsList(){
        ArrayList<AdsSubject> adsList = new ArrayList<>();
        if (goodsDetail.getImageUrls() != null && goodsDetail.getImageUrls().length > 0) {
            String[] urls = goodsDetail.getImageUrls();
            for (int i = 0; i < urls.length; i++) {
                adsList.add(new AdsSubject(urls[i]));
            }
        }
        return adsList;
    }
    /**
     * Handles a failed load: hides the content and progress, shows the network error panel and
     * toasts msg. Status 5010 also posts UpdateWineCoinMallEvent and closes the screen, and the
     * toast still runs after finish.
     */
    @Override
    public void showStatus(int status, String msg) {
        mScrollWineGiftDetail.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.GONE);

        mVCommonNetError.setVisibility(View.VISIBLE);

        if (status == 5010)
        {
            EventBus.getDefault().post(new UpdateWineCoinMallEvent());
            finish();
        }
        ToastUtils.show(msg);
    }

    /**
     * Both reload buttons run the same steps: show progress, hide the other panels and fetch
     * again, and only while goodsId is positive. The exchange button needs a loaded detail.
     */
    @OnClick({R.id.img_common_header_left, R.id.facybtn_reload_data,
            R.id.facy_btn_reload, R.id.facybtn_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facybtn_reload_data:
                if (goodsId > 0) {
                    mVLoadDataProgress.setVisibility(View.VISIBLE);
                    mVCommonNetError.setVisibility(View.GONE);
                    mScrollWineGiftDetail.setVisibility(View.GONE);
                    mVEmptyData.setVisibility(View.GONE);
                    ((WineGiftPresenter) presenter).fetchItem(goodsId);
                }
                break;
            case R.id.facy_btn_reload:
                if (goodsId > 0) {
                    mVLoadDataProgress.setVisibility(View.VISIBLE);
                    mVCommonNetError.setVisibility(View.GONE);
                    mScrollWineGiftDetail.setVisibility(View.GONE);
                    mVEmptyData.setVisibility(View.GONE);
                    ((WineGiftPresenter) presenter).fetchItem(goodsId);
                }
                break;
            case R.id.facybtn_exchange:
                if (this.goodsDetail != null) {
                    showExchangeConfirm();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Built once and reused. The cancel listener does nothing itself, and the isShowing check
     * prevents stacking a second show.
     */
    private void showExchangeConfirm() {
        if (exchangeConfirmDialog == null) {
            exchangeConfirmDialog = new CommonDialog
                    .Builder(this)
                    .setTitle("礼品兑换")
                    .setMessage("确定兑换当前商品？")
                    .setLeftButton("取消", new CommonDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .setRightButton("确定", new CommonDialog.Builder.RightClickListener() {
                        @Override
                        public void onClick() {
                            // The request is sent only when LoginUtils.isClickAllowed(500)
                            // returns true. The loading message is shown before removeItem is
                            // called.
                            if (LoginUtils.isClickAllowed(500)) {
                                showLoadingMessage("");
                                ((WineGiftPresenter) presenter).removeItem(goodsId);
                            }
                        }
                    })
                    .create();
        }
        if (!exchangeConfirmDialog.isShowing()) {
            exchangeConfirmDialog.show();
        }
    }

    /**
     * Sends fetchItemPage with the goods id and the loaded detail's version. goodsDetail must
     * already be set, or getVersion throws NullPointerException.
     */
    @Override
    public void showLoading() {
        ((WineGiftPresenter) presenter).fetchItemPage(goodsId, goodsDetail.getVersion());
    }

    /**
     * After dismissing loading and toasting, status 5011 with a loaded detail opens
     * ExchangeInputAddressActivity. The detail goes as a Serializable under "win_gift" inside a
     * Bundle stored as extra "bundle", and this screen stays open.
     */
    @Override
    public void showError(int status, String msg) {
        dismissLoading();
        ToastUtils.show(msg);
        if (status == 5011) {
            if (goodsDetail != null) {
                //打开地址选择
                Intent copyIntent = new Intent(this, ExchangeInputAddressActivity.class);
                Bundle giftInfoBundle = new Bundle();
                giftInfoBundle.putSerializable("win_gift", goodsDetail);
                copyIntent.putExtra("bundle", giftInfoBundle);
                startActivity(copyIntent);
            }
        }
    }

    /**
     * Counts as the successful end of an exchange: the loading message is dismissed before the
     * success popup appears.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        showGiftPopup();
    }
    /**
     * Built once from the detail as it is at the first call: name, price, coin cost and the first
     * image URL, or "" when there are no images.
     */
    private void showGiftPopup() {
        if (goodsDetail == null) return;

        if (giftPopup == null) {
            String imgUrl = "";
            if (goodsDetail.getImageUrls() != null && goodsDetail.getImageUrls().length > 0)
                imgUrl = goodsDetail.getImageUrls()[0];

            giftPopup = new GiftSuccessDialog
                    .Builder()
                    .setGiftName(goodsDetail.getGoodsName())
                    .setPrice(goodsDetail.getGoodsPrice())
                    .setWineCoinCost(goodsDetail.getGoodsGold())
                    .setImageUrl(imgUrl)

                    .setDismissListener(new GiftSuccessDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            // Closing the popup opens ExchangeRecordActivity with record_type 1
                            // and ends this screen.
                            Intent recordIntent = new Intent(WineGiftDetailActivity.this, ExchangeRecordActivity.class);
                            recordIntent.putExtra("record_type", 1);
                            startActivity(recordIntent);
                            WineGiftDetailActivity.this.finish();
                        }
                    })
                    .create(this);
        }
        if (!giftPopup.isShowing()) {
            giftPopup.show();
        }
    }

    /**
     * Statuses 5010 and 5014 both post UpdateWineCoinMallEvent and finish. Any other status only
     * shows the toast.
     */
    @Override
    public void showWarning(int status, String msg) {
        dismissLoading();
        ToastUtils.show(msg);
        switch (status) {
            case 5010:
                EventBus.getDefault().post(new UpdateWineCoinMallEvent());
                finish();
                break;
            case 5014:
                EventBus.getDefault().post(new UpdateWineCoinMallEvent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the immersion bar and drops the dialog references without dismissing them.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        if (giftPopup != null) {
            giftPopup = null;
        }
        if (exchangeConfirmDialog != null) {
            exchangeConfirmDialog = null;
        }
    }

    /**
     * Turns the zero-based index into a one-based counter, so index 2 of 5 shows "3/5". Pages
     * exist only after updateViews, which sets goodsDetail first.
     */
    @Override
    public void onPageSelected(int index) {
        if (goodsDetail.getImageUrls() != null && goodsDetail.getImageUrls().length > 0)
            mTxtWineGiftImg.setText((index + 1) + "/" + goodsDetail.getImageUrls().length);

    }

    /**
     * Scroll callbacks of OnPageChangeListener are left empty; only page selection is used.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }


}
