/*
 * Shows a paged list of collected items and lets the user open, like, follow, share and delete
 * them. onCreateView binds the views, builds the adapter over the shared collects list, creates
 * the presenter and requests the first page of 15. The presenter answers through the CollectView
 * callbacks, which change collects and redraw the adapter. Taps on row buttons arrive through the
 * ItemActionListener methods and go to the presenter, whose replies come back by row position.
 * EventBus events from other screens reload the list or sync like and read counts, and like
 * changes made here are posted out.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.eldario.bean.PageManager;
import com.eldario.bean.event.ClearCollectReadEvent;
import com.eldario.bean.event.UpdateThumbStatusEvent;
import com.eldario.bean.event.UpdateWeDyNamicReadCountEvent;
import com.eldario.bean.event.UpdateWeVideoLsEvent;
import com.eldario.bean.vo.CollectVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.presenter.CollectPresenterImpl;
import com.eldario.mvp.SelectionCallback;
import com.eldario.view.CollectView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.MineCollectAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.response.CollectV1Response;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ImageListUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCollectFragment extends Fragment implements AdapterView.OnItemClickListener, CollectView, MineCollectAdapter.ItemActionListener, XListView.XListViewListener {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field.
     */
    Unbinder unbinder;
	/**
	 * Created in onCreateView. Every load, delete, like, follow and share request goes through it,
	 * and it reports back through the CollectView methods.
	 */
	private SelectionCallback presenter;
	private MineCollectAdapter adapter;

	@BindView(R.id.ls_mine_collects)
	XListView lsMineCollects;
	@BindView(R.id.v_load_data_progress)
	RelativeLayout vLoadDataProgress;
	@BindView(R.id.v_common_net_error)
	RelativeLayout vCommonNetError;
	@BindView(R.id.txt_empty_data)
	TextView txtEmptyData;
	@BindView(R.id.v_empty_data)
	RelativeLayout vEmptyData;

	/**
	 * Backing list handed to the adapter, so every change here needs adapter.notifyDataSetChanged
	 * to show. Adapter callbacks index it directly, while onItemClick subtracts one from the list
	 * position.
	 */
	private ArrayList<CollectVo> collects = new ArrayList<CollectVo>();
	/**
	 * Items last sent for deletion. showCollectsDeleted removes exactly these from collects once
	 * the presenter reports success.
	 */
	private ArrayList<CollectVo> checkedCollects = new ArrayList<CollectVo>();


	/**
	 * Built with page size 15; holds the page index used by every load and is reset by onRefresh
	 * and updateLsEvent.
	 */
	PageManager pageManager;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_collect, null);
        // Binding must come before initListView, which uses the bound list view.
        unbinder = ButterKnife.bind(this, view);

		initListView();

		// The presenter must exist before the first load; the result of this request arrives in
		// showCollect or showCollectsError.
		presenter = new CollectPresenterImpl(this);
		pageManager = new PageManager(15);
		presenter.loadCollects(pageManager.getPageIndex(), pageManager.getPageSize());

        // Registered here and unregistered in onDestroyView, so the @Subscribe methods run only
        // while the view exists.
        EventBus.getDefault().register(this);

		return view;
	}

	/**
	 * Gives the adapter the same collects list, so changing collects and notifying is all it takes
	 * to redraw.
	 */
	private void initListView(){
		collects.clear();
		adapter = new MineCollectAdapter(getActivity().getApplicationContext(), collects);
		adapter.setListener(this);
		lsMineCollects.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lsMineCollects.setXListViewListener(this);
		lsMineCollects.setPullRefreshEnable(false); //表示不能下拉刷新
		lsMineCollects.setOnItemClickListener(this);

	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);


	}

	/**
	 * The empty-data text is bound, but tapping it does nothing. Reload shows the progress view,
	 * hides the error view and asks again for the current page index.
	 */
	@OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.txt_empty_data:
				break;
			case R.id.facybtn_reload_data:
				vLoadDataProgress.setVisibility(View.VISIBLE);
				vCommonNetError.setVisibility(View.GONE);
				presenter.loadCollects(pageManager.getPageIndex(), pageManager.getPageSize());

				break;
		}
	}

	/**
	 * Flips the adapter between browse and select mode; does nothing before the adapter exists.
	 */
	public void toggleEditMode() {
		if (adapter != null) {
			if (adapter.isSelectMode()) {
				adapter.setSelectMode(false);
			}else {
				adapter.setSelectMode(true);
			}
		}
	}

	@Override
	public void showCollect(CollectV1Response obj) {
		lsMineCollects.stopLoading();
		vLoadDataProgress.setVisibility(View.GONE);
		vCommonNetError.setVisibility(View.GONE);
		ArrayList<CollectVo> newCollects = obj.getData();
		if (newCollects == null || newCollects.isEmpty()) {
			if (pageManager.isFirstIndex()) {
				lsMineCollects.setVisibility(View.GONE);
				vEmptyData.setVisibility(View.VISIBLE);
			}else {
				lsMineCollects.setPullLoadEnable(false);
			}
			return;
		}else {
			if (pageManager.isFirstIndex()) {
				lsMineCollects.setVisibility(View.VISIBLE);
				vEmptyData.setVisibility(View.GONE);
				collects.clear();
				collects.addAll(newCollects);
			}else {
				collects.addAll(newCollects);
			}
			adapter.notifyDataSetChanged();
			if (newCollects.size() < pageManager.getPageSize()) {
				lsMineCollects.setPullLoadEnable(false);
				lsMineCollects.showNoMoreData();
			}else {
				lsMineCollects.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void showCollectsError(String detail, int code) {
		if (code == 1002) {
			ToastUtils.show(detail);
			startActivity(new Intent(getActivity(), QuickLoginActivity.class));
			SpUtils.clearUserInfo(getActivity().getApplicationContext());
		}
		// lsMineCollects is null after unbind, so a reply that arrives after onDestroyView stops
		// here.
		if (lsMineCollects == null) return;
		lsMineCollects.stopLoading();
		vLoadDataProgress.setVisibility(View.GONE);
		vCommonNetError.setVisibility(View.VISIBLE);
		vEmptyData.setVisibility(View.GONE);
		ToastUtils.show(detail);
	}

	@Override
	public void showCollectsDeleted() {
		collects.removeAll(checkedCollects);
		adapter.notifyDataSetChanged();
		toggleEditMode();
		if (collects.isEmpty()) {
			lsMineCollects.setVisibility(View.GONE);
			vEmptyData.setVisibility(View.VISIBLE);
		}

		EventBus.getDefault().post(new ClearCollectReadEvent());
	}

	@Override
	public void showError(String err) {
		ToastUtils.show(err);
	}

	@Override
	public void showWeDynamicThumb(int position, int thumb) {
		CollectVo item = collects.get(position);
		item.setIsThumb(thumb);

        synchronized (this) {
            if (thumb == 1){
                item.setThumbCount(item.getThumbCount() + 1);

            }else {
                item.setThumbCount(item.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();

            //发送通知给其他页面
            EventBus.getDefault().post(new UpdateThumbStatusEvent(item.getContentId(), item.getIsThumb(),1,item.getThumbCount()));
        }
	}

	@Override
	public void showWeDynamicThumbError(String detail, int code) {
		ToastUtils.show(detail);
	}

	@Override
	public void showFollowed(int position) {
		CollectVo toMark = collects.get(position);
		toMark.setIsAttention(1);

		for (int i=0; i <collects.size(); i++) {
			CollectVo item = collects.get(i);
			if (item.getPid() == toMark.getPid()) {
				item.setIsAttention(1);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showFollowError(String detail, int code) {
		// Only redraws, leaving each item's follow state as it was.
		adapter.notifyDataSetChanged();
		ToastUtils.show(detail);
	}

	@Override
	public void showUnfollowed(int position) {
		CollectVo toUnmark = collects.get(position);
		toUnmark.setIsAttention(0);

		for (int i=0; i < collects.size(); i++) {
			CollectVo item = collects.get(i);
			// Mirror of showFollowed: clears attention on every item sharing the pid.
			if (item.getPid() == toUnmark.getPid()) {
				item.setIsAttention(0);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showUnfollowError(String detail, int code) {
		adapter.notifyDataSetChanged();
		ToastUtils.show(detail);
	}

	@Override
	public void showWeVideoThumb(int position, int thumb) {
		CollectVo item = collects.get(position);
		item.setIsThumb(thumb);
        synchronized (this) {
            if (thumb == 1){
                item.setThumbCount(item.getThumbCount() + 1);

            }else {
                item.setThumbCount(item.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();

            //发送通知给其他页面
            EventBus.getDefault().post(new UpdateThumbStatusEvent(item.getContentId(), item.getIsThumb(),1,item.getThumbCount()));
        }
	}

	@Override
	public void showWeVideoThumbError(String detail, int code) {
		ToastUtils.show(detail);
	}

	@Override
	public void onRefresh() {
		pageManager.initPageIndex();
		presenter.loadCollects(pageManager.getPageIndex(), pageManager.getPageSize());
	}

	@Override
	public void onLoadMore() {
		// Requests the index given by getNexPageIndex; whether showCollect appends or replaces
		// depends on pageManager.isFirstIndex.
		presenter.loadCollects(pageManager.getNexPageIndex(), pageManager.getPageSize());
	}


	/**
	 * True when at least one item is loaded.
	 */
	public boolean hasCollects() {
		if (collects != null && collects.size() > 0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Stages every loaded item so that showCollectsDeleted can empty the list. The presenter call
	 * takes no ids.
	 */
	public void selectAll() {
		checkedCollects.clear();

		ArrayList<Integer> localIds = new ArrayList<>();
		for (int i=0; i< collects.size(); i++) {
			CollectVo item = collects.get(i);
			localIds.add(item.getCollectionId());
			checkedCollects.add(item);
		}
		presenter.deleteAllCollects();

	}

	/**
	 * checkedCollects is rebuilt from the checked flags, so showCollectsDeleted later removes
	 * exactly the items whose ids were sent. With nothing checked, no request is made and a toast is shown
	 * instead.
	 */
	public void deleteSelected() {
		checkedCollects.clear();
		ArrayList<Integer> localIds = new ArrayList<>();
		for (int i=0; i< collects.size(); i++) {
			CollectVo item = collects.get(i);
			if (item.isChecked()){
				localIds.add(item.getCollectionId());
				checkedCollects.add(item);
			}
		}

		//删除选中的
		if (localIds.size() > 0) {
			presenter.deleteCollects(localIds);
		}else {
			ToastUtils.show("还未选择任何历史记录！");
		}
	}

	/**
	 * Returns true when no loaded item is checked, which includes an empty list. It reads the same
	 * checked flags as deleteSelected but sends no request.
	 */
	public boolean isNothingChecked() {

		ArrayList<Integer> localIds = new ArrayList<>();
		for (int i=0; i< collects.size(); i++) {
			CollectVo item = collects.get(i);
			if (item.isChecked()){
				localIds.add(item.getCollectionId());
			}
		}
		if (localIds.size() > 0) {
			return false;
		}else {
			return true;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// List positions run one ahead of collects: position 3 maps to collects[2], and position 0
		// is ignored.
		if (adapter.isSelectMode()) {
			if (position > 0 && collects.size() > 0) {
				CollectVo item = collects.get(position-1);
				// In select mode a tap only toggles the row's checked flag.
				if (item.isChecked()) {
					item.setChecked(false);
				}else {
					item.setChecked(true);
				}

				adapter.notifyDataSetChanged();
			}
		}else {
			if (position > 0 && collects.size() > 0) {
				final CollectVo item = collects.get(position-1);

				// Content type 1 opens ImagesDetailActivity, 2 VideoPlayerActivity, 3
				// ContentDetailActivity, 4 WeDynamicDetailActivity and 5 WeVideoDetailActivity;
				// other codes do nothing. Types 1 to 3 pass an empty cover URL when none is set.
				if (item.getContentTypeCode() == 1) {
					Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
					intent.putExtra("contentId", item.getContentId());
					intent.putExtra("contentTypeCode", item.getContentTypeCode());
					intent.putExtra("coverUrl1", StringUtils.isEmpty(item.getCoverUrl1()) ? "" : item.getCoverUrl1());
					startActivity(intent);
				}else if (item.getContentTypeCode() == 2){
					Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
					intent.putExtra("contentId", item.getContentId());
					intent.putExtra("contentTypeCode", item.getContentTypeCode());
					intent.putExtra("coverUrl1", StringUtils.isEmpty(item.getCoverUrl1()) ? "" : item.getCoverUrl1());
					startActivity(intent);
				}else if (item.getContentTypeCode() == 3){
					Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
					intent.putExtra("contentId", item.getContentId());
					intent.putExtra("contentTypeCode", item.getContentTypeCode());
					intent.putExtra("coverUrl1", StringUtils.isEmpty(item.getCoverUrl1()) ? "" : item.getCoverUrl1());
					startActivity(intent);
				}else if (item.getContentTypeCode() == 4){
					Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
					intent.putExtra("wedynamic_id", item.getContentId());
					// DY_POSITION carries the raw list position, one more than the collects index.
					intent.putExtra("DY_POSITION", position);
					startActivity(intent);
				} else if (item.getContentTypeCode() == 5) {
					Intent intent = new Intent(getActivity(), WeVideoDetailActivity.class);
					intent.putExtra("WE_VIDEO_SOURCE", 2);
					intent.putExtra("WE_VIDEO_ID", item.getContentId());
					startActivity(intent);
				}

			}
		}
	}

	@Override
	public void onDynamicThumbClick(int position) {
		boolean logined = LoginUtils.isLogin(getActivity().getApplicationContext());
		if (logined) {
			CollectVo item = collects.get(position);
			// Sends the opposite of the current like state: isThumb 0 requests 1, and any other
			// value requests 0. The reply reaches showWeDynamicThumb with this position.
			presenter.thumbWeDynamic(item.getContentId(), 0, item.getPid(), item.getIsThumb() == 0?1:0, position);
		}else {
			//游客模式，去登录
			ToastUtils.show("点赞前需要登录哦~");
			startActivity(new Intent(getActivity(), QuickLoginActivity.class));
		}
	}

	@Override
	public void onAttentionClick(int position) {
		CollectVo item = collects.get(position);
		// Sets the in-progress flag before checking login; without login the row is redrawn and no
		// request is sent.
		item.setAttentionIng(true);

		boolean logined = LoginUtils.isLogin(getActivity().getApplicationContext());
		if (!logined) {
			ToastUtils.show("关注之前，必须登录哦~");
			startActivity(new Intent(getActivity(), QuickLoginActivity.class));
			adapter.notifyDataSetChanged();
			return;
		}

		// Items with attention 1 go through unfollowWriter and all others through
		// followWriter, each passing the row position.
		if (item.getIsAttention() == 1) {
			presenter.unfollowWriter(item.getPid(), position);
		}else {
			presenter.followWriter(item.getPid(), position);
		}
	}

	@Override
	public void onDynamicShareClick(int position) {
		shareContent(position);
	}

	@Override
	public void onVideoShareClick(int position) {
		shareVideo(position);
	}

	@Override
	public void onVideoThumbClick(int position) {
		//防止连续快速点击
		boolean canClick = LoginUtils.isClickAllowed();
		if (canClick) {
			boolean logined = LoginUtils.isLogin(getActivity().getApplicationContext());
			if (logined) {
				CollectVo item = collects.get(position);
				// Same toggle as onDynamicThumbClick; the reply reaches showWeVideoThumb.
				presenter.thumbWeVideo(item.getContentId(), 0, item.getPid(), item.getIsThumb() == 0?1:0, position);
			}else {
				//游客模式，去登录
				ToastUtils.show("点赞前需要登录哦~");
				startActivity(new Intent(getActivity(), QuickLoginActivity.class));
			}

		}else {
			ToastUtils.show("您点击太快了，请稍后再试~");
		}
	}

	/**
	 * Builds the share popup for a dynamic row. The thumbnail is the first path from the parsed
	 * image list, or the user head image when there are no images. A missing title falls back to a
	 * fixed name, and the SMS body prefixes the title in 【】 only when there is one. A successful
	 * share reports the content id to the presenter.
	 */
	private void shareContent(final int position){
		final CollectVo item = collects.get(position);
		UMImage image;
		if (!StringUtils.isEmpty(item.getImages())){
			image = new UMImage(getActivity(), ImageListUtils.parsePaths(item.getImages()).get(0).getPath());
		}else {
			image = new UMImage(getActivity(), item.getUserHeadImg());
		}
		String shareContentTitle = StringUtils.isEmpty(item.getContentTitle()) ? "示例资讯-微头条" : item.getContentTitle();
		String smsTitle = StringUtils.isEmpty(item.getContentTitle()) ? ""
				: "【" + item.getContentTitle() + "】";

		new SharePopupWindow2.ShareBuilder()
				.setThumb(image).
						setUrl(item.getShareUrl()).
						setContent(shareContentTitle).
						setTitle(item.getWriterName() + "的新动态").
						setSmsTitle(shareContentTitle).
						setSmsBody(smsTitle + "【示例资讯-微头条】" + item.getShareUrl()).
						setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {

							@Override
							public void onShareSuccess() {
								presenter.shareWeDynamic(item.getContentId());
							}
						}).
						build(getActivity())
				.show(getView().findViewById(R.id.v_mine_collect));



	}

	/**
	 * Works like shareContent for video rows, except that the thumbnail comes from coverUrl1 and a
	 * successful share calls shareWeVideo.
	 */
	private void shareVideo(final int position){
		final CollectVo item = collects.get(position);
		UMImage image;
		if (!StringUtils.isEmpty(item.getCoverUrl1())){
			image = new UMImage(getActivity(), item.getCoverUrl1());
		}else {
			image = new UMImage(getActivity(), item.getUserHeadImg());
		}
		String shareContentTitle = StringUtils.isEmpty(item.getContentTitle()) ? "示例资讯-小视频" : item.getContentTitle();
		String smsTitle = StringUtils.isEmpty(item.getContentTitle()) ? ""
				: "【" + item.getContentTitle() + "】";

		new SharePopupWindow2.ShareBuilder()
				.setThumb(image).
						setUrl(item.getShareUrl()).
						setContent(shareContentTitle).
						setTitle(item.getWriterName() + "的小视频").
						setSmsTitle(shareContentTitle).
						setSmsBody(smsTitle + "【示例资讯-小视频】" + item.getShareUrl()).
						setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {

							@Override
							public void onShareSuccess() {
								presenter.shareWeVideo(item.getContentId());
							}
						}).
						build(getActivity())
				.show(getView().findViewById(R.id.v_mine_collect));

	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLsEvent(UpdateWeVideoLsEvent event){
        switch (event.getMode()) {
            case 1:
                pageManager.initPageIndex();
                presenter.loadCollects(pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case 2:
                pageManager.initPageIndex();
                presenter.loadCollects(pageManager.getPageIndex(), pageManager.getPageSize());
                break;

        }
    }


    //微头条点赞状态同步更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateThumbStatusEvent(UpdateThumbStatusEvent event){
        // Only tab 0 is applied. showWeDynamicThumb and showWeVideoThumb post tab 1, so this
        // fragment's own posts are skipped. Every item with the content id takes the sent state and
        // count.
        if (event.getTabId() == 0) {
            for (int i=0; i< collects.size(); i++) {
                CollectVo item = collects.get(i);
                if (item.getContentId() == event.getContentId()) {
                    item.setIsThumb(event.getThumb());
                    item.setThumbCount(event.getThumbCount());
                    collects.set(i,item);
                }
            }
            adapter.notifyDataSetChanged();

        }

    }

    //微头条阅读数量同步更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeDynamicReadCountEvent(UpdateWeDyNamicReadCountEvent event){
        // Only a nonnegative position is handled. The first item with a matching id gets its count
        // raised by one, and the method then returns, so later duplicates stay unchanged.
        if (event.getPosition() >= 0) {
            for (int i=0; i< collects.size(); i++) {
                CollectVo item = collects.get(i);
                if (item.getContentId() == event.getId()) {
                    item.setCount(item.getCount() + 1);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }



}
