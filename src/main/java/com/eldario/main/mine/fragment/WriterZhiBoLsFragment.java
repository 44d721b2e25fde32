/*
 * Shows a paged list of entries from getMineZhiBoLs and acts on a tapped entry according to its
 * status and type. onCreateView binds the views, registers with EventBus, underlines the help
 * text, creates the service, list and 15-item page manager, then loads the first page.
 * Pull-to-refresh resets the page index, load-more advances it, and an UpdateZhiStatusEvent also
 * reloads from the first page. An entry with status "3" and type 2 triggers a status query whose
 * answer opens a dialog, which can close the entry through closePusher or open TransitionActivity.
 * A single loading dialog is shared by these calls through showLoading and dismissLoading.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.lazy.LazyFragment;
import com.eldario.bean.DirectSeeding;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.UpdateZhiStatusEvent;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.MineZhiBoAdapter;
import com.eldario.myview.LoadingDialog;
import com.eldario.myview.dialog.MsgDialog;
import com.eldario.myview.dialog.SingleDialog;
import com.eldario.myview.listview.XListView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.MineZhiBoMgService;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WriterZhiBoLsFragment extends LazyFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {
    /**
     * 页码管理
     */
    private PageManager pageManager;

    /**
     * The adapter holds this same list instance, so it is cleared and appended to but never
     * replaced.
     */
    private ArrayList<DirectSeeding> seedingList = new ArrayList<>();

    private MineZhiBoAdapter adapter;
    private MineZhiBoMgService service;

    /**
     * 展示提示信息
     */
    @BindView(R.id.txt_help_of_zhibo)
    TextView mTxtHelpOfZhiBo;
    /**
     * 刷新动画
     */
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;


    /**
     * 网络异常
     */
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    /**
     * 空页面
     */
    @BindView(R.id.v_zb_ls_empty)
    RelativeLayout mVEmptyData;

    /**
     * 我的直播列表
     */
    @BindView(R.id.xls_mine_zhibo)
    XListView mXlsMineZhibo;
    Unbinder unbinder;

    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so the next
     * showLoading builds a fresh dialog with its own text.
     */
    private LoadingDialog loadingDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_writer_zhibo_ls, null);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance, because unregistering happens only in
        // onDestroy, and EventBus throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTxtHelpOfZhiBo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTxtHelpOfZhiBo.getPaint().setAntiAlias(true);
        service = NetRetrofit2.instance().getRetrofit().create(MineZhiBoMgService.class);
        initListView();
        // loadData checks for the end of the list against a literal 15, so that value must change
        // along with this page size.
        pageManager = new PageManager(15);
        loadData();

        return view;
    }

    private void initListView() {

        adapter = new MineZhiBoAdapter(getActivity(), seedingList);
        mXlsMineZhibo.setAdapter(adapter);
        mXlsMineZhibo.setXListViewListener(this);
        // Load-more stays disabled until a full first page shows that more pages may exist.
        mXlsMineZhibo.setPullLoadEnable(false);
        mXlsMineZhibo.setPullRefreshEnable(true);
        mXlsMineZhibo.setOnItemClickListener(this);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both reload buttons request the current page index without resetting it; each hides its own
     * state view and shows the progress view before loading.
     */
    @OnClick({R.id.facybtn_reload_data, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                loadData();
                break;
            case R.id.facy_btn_reload:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Hides the error view and resets the page index so the response replaces the list.
        mVCommonNetError.setVisibility(View.GONE);
        pageManager.initPageIndex();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page index before loading; onError steps it back if the request fails.
        pageManager.getNexPageIndex();
        loadData();
    }

    public void loadData() {
        service.getMineZhiBoLs(pageManager.getPageIndex(), pageManager.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bound views are null after unbind, so a late failure is ignored.
                        if (mVLoadDataProgress == null) {
                            return;
                        }
                        mVLoadDataProgress.setVisibility(View.GONE);
                        mVCommonNetError.setVisibility(View.GONE);
                        mXlsMineZhibo.stopRefresh();

                        // A failed first page shows the error view; a failed later page moves the
                        // index back one, for example from 3 to 2. Either way a toast follows.
                        if (pageManager.isFirstIndex()) {

                            mVCommonNetError.setVisibility(View.VISIBLE);
                        } else {
                            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
                        }

                        ToastUtils.show(ExceptionHandler.resolveException(e));

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<DirectSeeding>>) o);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<DirectSeeding>> response) {

                        if (mVLoadDataProgress == null) {
                            return;
                        }

                        // Every state view is reset first, so exactly one of the list, the empty
                        // view or the error view ends up visible.
                        mVLoadDataProgress.setVisibility(View.GONE);
                        mVCommonNetError.setVisibility(View.GONE);
                        mVEmptyData.setVisibility(View.GONE);
                        mXlsMineZhibo.setVisibility(View.VISIBLE);

                        mXlsMineZhibo.stopRefresh();
                        if (response.isOk()) {
                            ArrayList<DirectSeeding> list = response.getData();

                            if (list != null && list.size() > 0) {

                                if (pageManager.isFirstIndex()) {
                                    seedingList.clear();
                                    seedingList.addAll(list);
                                } else {
                                    seedingList.addAll(list);
                                }

                                // With 15 per page, 14 items disable load-more and show
                                // no-more-data, while 15 items keep it enabled.
                                if (list.size() < 15) {
                                    mXlsMineZhibo.setPullLoadEnable(false);
                                    mXlsMineZhibo.showNoMoreData();
                                } else {
                                    mXlsMineZhibo.setPullLoadEnable(true);
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty first page hides the list and shows the empty view; an
                                // empty later page only marks the end.
                                if (pageManager.isFirstIndex()) {
                                    mXlsMineZhibo.setPullLoadEnable(false);
                                    mXlsMineZhibo.setVisibility(View.GONE);
                                    mVEmptyData.setVisibility(View.VISIBLE);

                                } else {
                                    mXlsMineZhibo.setPullLoadEnable(false);
                                    mXlsMineZhibo.showNoMoreData();
                                }
                            }

                        } else {
                            // A non-ok response is passed to onError with its message only, so it
                            // gets the same rollback and toast as a network error.
                            onError(new Throwable(response.getMessage()));
                        }

                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions are one ahead of seedingList, so position 0 opens nothing.
        if (seedingList.size() > 0) {

            // 在使用这个推流的时候我们首先需要检测这个视频处于什么状态

            if (position > 0) {
                DirectSeeding bean = seedingList.get(position - 1);

                // Status "3" branches on the list item's integer type: type 2 checks the server's
                // status under a loading dialog, type 1 shows an information dialog, and any other
                // type does nothing. Every other status opens TransitionActivity with trans type
                // 2.
                if (bean.getLiveStatus().equals("3")) {
                    if (bean.getLiveType() == 2) {
                        showLoading("");
                        checkLiveStatus(bean.getLiveId());
                    } else if (bean.getLiveType() == 1) {
                        showLiveTypeDialog();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), TransitionActivity.class);
                    intent.putExtra("live_id", bean.getLiveId());
                    intent.putExtra("trans_type", 2);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 中断直播
     */
    private void showInterruptedLiveDialog(final long liveId) {

        // The left button closes the entry on the server; the right button opens
        // TransitionActivity with trans type 2, as a normal tap does.
        new MsgDialog.Builder(getActivity())
                .setMessage("当前直播已中断是否继续直播？")
                .setLeftButton("关闭直播", new MsgDialog.Builder.LeftClickListener() {
                    @Override
                    public void onClick() {

                        closeLive(liveId);

                    }
                })
                .setRightButton("继续直播", new MsgDialog.Builder.RightClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), TransitionActivity.class);
                        intent.putExtra("live_id", liveId);
                        intent.putExtra("trans_type", 2);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * 关闭直播
     */
    private void closeLive(final long liveId) {
        // The loading dialog stays up until closePusher answers; both the error path and the
        // response path dismiss it.
        showLoading("关闭直播中");
        service.closePusher(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips work once the views are unbound, which also leaves the loading
                        // dialog as it is.
                        if (mVLoadDataProgress == null) {
                            return;
                        }
                        dismissLoading();
                        ToastUtils.show(ExceptionHandler.resolveException(e));

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<Boolean>) o);
                    }

                    public void handleResponse(BaseDataResponse<Boolean> response) {

                        if (mVLoadDataProgress == null) {
                            return;
                        }

                        dismissLoading();

                        if (response.isOk()) {
                            // The call succeeded only if the status is ok and the returned flag is
                            // true; any other outcome shows the server's message.
                            if (response.getData()) {
                                ToastUtils.show("关闭直播成功！");

                                // The entry is found through indexOf with a probe that carries
                                // only the live id, so the match depends on how
                                // DirectSeeding.equals compares; its status is then set to "4" in
                                // place and the list redrawn.
                                DirectSeeding bean = new DirectSeeding();
                                bean.setLiveId(liveId);
                                int position = seedingList.indexOf(bean);
                                seedingList.get(position).setLiveStatus("4");

                                adapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        } else {

                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    /**
     * liveId: 本期直播id
     * 当前直播正在其它端口进行中，是否跳转观看？
     */
    private void showLiveInUseDialog(final long liveId) {

        // The left button only closes the dialog; the right button opens TransitionActivity with
        // trans type 3.
        new MsgDialog.Builder(getActivity())
                .setMessage("当前直播正在其它端口进行中，是否跳转观看？")
                .setLeftButton("等会再说", new MsgDialog.Builder.LeftClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .setRightButton("立即跳转", new MsgDialog.Builder.RightClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), TransitionActivity.class);
                        intent.putExtra("live_id", liveId);
                        intent.putExtra("trans_type", 3);
                        startActivity(intent);

                    }
                })
                .create()
                .show();

    }

    /**
     * 显示直播类型提示框
     */
    private void showLiveTypeDialog() {
        // An information dialog whose single button only closes it.
        new SingleDialog.Builder(getActivity())
                .setMessage(getString(R.string.tip_tjtt_zhibo_type))
                .setConfirmButton("知道了", new SingleDialog.Builder.ConfirmListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .create()
                .show();
    }


    /**
     * Runs on the main thread, resets to the first page and reloads, so the list reflects a status
     * change posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(UpdateZhiStatusEvent event) {
        pageManager.initPageIndex();
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than onDestroyView, which pairs with the isRegistered
        // guard in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The text is used only when a new dialog is built; a dialog that still exists is shown again
     * with the text it was created with.
     */
    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), text);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * The reference is cleared only when the dialog was showing, so a hidden dialog stays cached
     * for reuse.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public boolean isLoading() {
        if (loadingDialog == null) {
            return false;
        }
        return loadingDialog.isShowing();
    }

    /**
     * Unlike loadData and closeLive, neither callback here checks the bound views; both dismiss
     * the loading dialog before acting.
     */
    public void checkLiveStatus(final long liveId) {

        service.getZhiboStatus(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object o) {


                        handleResponse((BaseDataResponse<DirectStatusVo>) o);
                    }

                    public void handleResponse(BaseDataResponse<DirectStatusVo> response) {


                        dismissLoading();
                        if (response.isOk()) {

                            DirectStatusVo bean = response.getData();
                            // 当且仅当live.status==3时上面的流程才成立
                            // 这里需要判断这个livetype是哪一种类型
                            if (bean != null) {
                                // 先判断后台的直播类型
                                if (bean.getLiveType().equals("2")) {
                                    // Here the server's type is a String compared with "2" and
                                    // "1". An abnormal flag of 1 offers to resume or close the
                                    // entry; any other value offers to open it through the in-use
                                    // dialog.
                                    if (bean.getAbnormal() == 1) {
                                        // 中断直播
                                        showInterruptedLiveDialog(bean.getLiveId());
                                    } else {
                                        // 当前直播正在其它端口进行中，是否跳转观看？
                                        showLiveInUseDialog(bean.getLiveId());
                                    }
                                } else if (bean.getLiveType().equals("1")) {
                                    showLiveTypeDialog();
                                }
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }


                    }
                });
    }

}
