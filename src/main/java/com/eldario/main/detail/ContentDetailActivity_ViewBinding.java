/*
 * Looks up every view ContentDetailActivity uses by resource id and stores it in the matching
 * activity field. Clickable views get debounced listeners that all call the single
 * onViewClicked(View), which must work out the source from the view's id. Construction has to
 * follow the activity setting its layout, since any missing id or wrong view type throws
 * immediately and leaves no half-built binding. The binder keeps its own references to all
 * seventeen clickable views. unbind() can then detach their listeners after it has nulled the
 * activity's fields, including those views that never had a field.
 */
package com.eldario.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.TagGroup;
import com.eldario.myview.listview.NoScrollListView;

/**
 * Binds ContentDetailActivity's views and routes their clicks; unbind() clears them again.
 */
public class ContentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); the null is what marks this binder as spent.
     */
    private ContentDetailActivity target;

    /**
     * One reference per clickable view, separate from the activity's fields. unbind() nulls the
     * fields before removing listeners, and six of these views, from vToComment on, are bound for
     * their click only.
     */
    private View imgCommonHeaderLeftView;
    private View ptnTopAttentionView;
    private View vBotomWriterInfoView;
    private View vTopAttentionView;
    private View imgCommonRightMenuView;
    private View ptnAttentionView;
    private View txtPostCommentView;
    private View imgContentCollectView;
    private View imgContentCommentView;
    private View vAdvertisementView;
    private View vRelativeCententView;
    private View vToCommentView;
    private View fbtnRelatvieDetailView;
    private View imgCloseContentAdsView;
    private View imgContentShareView;
    private View vPraiseView;
    private View vNotLikeView;

    /**
     * Must be called after setContentView. Otherwise the decor view holds none of these ids and
     * the first lookup throws.
     */
    @UiThread
    public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
        // The decor view is the root searched for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because every anonymous listener below captures it to call
     * onViewClicked.
     */
    @UiThread
    public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
        // findRequiredView and castView are used separately so the raw View can get the listener
        // while the field is still type-checked. The quoted description appears only in the
        // exception message.
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        imgCommonHeaderLeftView = view;
        // Butter Knife's debouncing listener drops a click that arrives before its posted
        // re-enable has run, so a double tap on any bound view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name and the id differ here; only the id decides which view is found, and the
        // view must be a ProgressButton.
        view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttentionState' and method 'onViewClicked'");
        target.mPtnTopAttentionState = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttentionState'", ProgressButton.class);
        ptnTopAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        view = Utils.findRequiredView(source, R.id.v_botom_writer_info, "field 'mBottomWriterInfo' and method 'onViewClicked'");
        target.mBottomWriterInfo = view;
        vBotomWriterInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The top attention container must stay a RelativeLayout; another class here makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.v_top_attention, "field 'mVTopAttention' and method 'onViewClicked'");
        target.mVTopAttention = Utils.castView(view, R.id.v_top_attention, "field 'mVTopAttention'", RelativeLayout.class);
        vTopAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for display only; this header image takes no click.
        target.mVTopFacHeaderImg = Utils.findRequiredViewAsType(source, R.id.v_fac_header, "field 'mVTopFacHeaderImg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.img_common_right_menu, "field 'mImgCommonRightMenu' and method 'onViewClicked'");
        target.mImgCommonRightMenu = Utils.castView(view, R.id.img_common_right_menu, "field 'mImgCommonRightMenu'", ImageView.class);
        imgCommonRightMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A plain View with no type check, so only the id has to exist in the layout.
        target.mViewContentHavedDeleted = Utils.findRequiredView(source, R.id.v_content_haved_deleted, "field 'mViewContentHavedDeleted'");
        // Only a reference is stored; nothing in this binder configures or loads the WebView.
        target.mWebContentDetail = Utils.findRequiredViewAsType(source, R.id.web_content_detail, "field 'mWebContentDetail'", WebView.class);
        target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
        target.mTxtTopAttention = Utils.findRequiredViewAsType(source, R.id.txt_top_attention, "field 'mTxtTopAttention'", TextView.class);
        target.mImgWriterHeader = Utils.findRequiredViewAsType(source, R.id.img_writer_header, "field 'mImgWriterHeader'", CircleImageView.class);
        target.mTxtWriterDesc = Utils.findRequiredViewAsType(source, R.id.txt_wirter_desc, "field 'mTxtWriterDesc'", TextView.class);
        // The second attention button also goes to onViewClicked, so the handler must tell
        // ptn_attention from ptn_top_attention by id.
        view = Utils.findRequiredView(source, R.id.ptn_attention, "field 'mPtnAttentionState' and method 'onViewClicked'");
        target.mPtnAttentionState = Utils.castView(view, R.id.ptn_attention, "field 'mPtnAttentionState'", ProgressButton.class);
        ptnAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The comment image and the two lists are display-only bindings; the lists need
        // NoScrollListView in the layout, not any ListView.
        target.mImgWriterComment = Utils.findRequiredViewAsType(source, R.id.img_writer_comment, "field 'mImgWriterComment'", ImageView.class);
        target.mLsContentRecomment = Utils.findRequiredViewAsType(source, R.id.ls_content_recomment, "field 'mLsContentRecomment'", NoScrollListView.class);
        target.mLsContentComment = Utils.findRequiredViewAsType(source, R.id.ls_content_comment, "field 'mLsContentComment'", NoScrollListView.class);
        // These three state views are plain View bindings and take no click here.
        target.mLoadMoreComment = Utils.findRequiredView(source, R.id.v_load_more_comment, "field 'mLoadMoreComment'");
        target.mNoMoreData = Utils.findRequiredView(source, R.id.v_nomore_data, "field 'mNoMoreData'");
        target.mViewEmptyData = Utils.findRequiredView(source, R.id.v_empty_comment_data, "field 'mViewEmptyData'");
        // Found, cast and given a listener like the other clickable TextViews, so a tap on the
        // post-comment text reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mTxtPostComment' and method 'onViewClicked'");
        target.mTxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mTxtPostComment'", TextView.class);
        txtPostCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll container must be a CustomScrollView; a plain ScrollView with this id would
        // make the cast throw.
        target.mCustomScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_custom_view, "field 'mCustomScrollView'", CustomScrollView.class);
        view = Utils.findRequiredView(source, R.id.img_content_collect, "field 'mImgContentCollect' and method 'onViewClicked'");
        target.mImgContentCollect = Utils.castView(view, R.id.img_content_collect, "field 'mImgContentCollect'", ImageView.class);
        imgContentCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The praise image and count are display-only; the v_praise container bound below is the
        // one that takes the tap.
        target.mImgPraiseContent = Utils.findRequiredViewAsType(source, R.id.img_praise_content, "field 'mImgPraiseContent'", ImageView.class);
        target.mTxtContentPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_content_praise_num, "field 'mTxtContentPraiseNum'", TextView.class);
        // Despite its name, this field holds an ImageView with the img_content_comment id, and
        // that view is clickable.
        view = Utils.findRequiredView(source, R.id.img_content_comment, "field 'mImgContentCommentNum' and method 'onViewClicked'");
        target.mImgContentCommentNum = Utils.castView(view, R.id.img_content_comment, "field 'mImgContentCommentNum'", ImageView.class);
        imgContentCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTxtContentCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_content_comment_num, "field 'mTxtContentCommentNum'", TextView.class);
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        target.mImgTopSignFlag = Utils.findRequiredViewAsType(source, R.id.img_top_sign_flag, "field 'mImgTopSignFlag'", ImageView.class);
        target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
        target.mViewAdsContent = Utils.findRequiredView(source, R.id.v_ads_content, "field 'mViewAdsContent'");
        target.mViewBottomContent = Utils.findRequiredView(source, R.id.v_bottom_content, "field 'mViewBottomContent'");
        target.mImgAdvertisement = Utils.findRequiredViewAsType(source, R.id.img_advertisement, "field 'mImgAdvertisement'", ImageView.class);
        // The advertisement container is stored untyped in mVAdvImgs and is also clickable, unlike
        // the ad image and title around it.
        view = Utils.findRequiredView(source, R.id.v_advertisement, "field 'mVAdvImgs' and method 'onViewClicked'");
        target.mVAdvImgs = view;
        vAdvertisementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTxtAdvertisementTitle = Utils.findRequiredViewAsType(source, R.id.txt_advertisement_title, "field 'mTxtAdvertisementTitle'", TextView.class);
        target.mTxtRelationTitle = Utils.findRequiredViewAsType(source, R.id.txt_relation_title, "field 'mTxtRelationTitle'", TextView.class);
        target.mTxtDataSource = Utils.findRequiredViewAsType(source, R.id.txt_data_source, "field 'mTxtDataSource'", TextView.class);
        // The three related-ad images are display-only ImageViews bound from their own ids.
        target.mImgRelativeAdsOne = Utils.findRequiredViewAsType(source, R.id.v_img_relative_ads_01, "field 'mImgRelativeAdsOne'", ImageView.class);
        target.mImgRelativeAdsTwo = Utils.findRequiredViewAsType(source, R.id.v_img_relative_ads_02, "field 'mImgRelativeAdsTwo'", ImageView.class);
        target.mImgRelativeAdsThree = Utils.findRequiredViewAsType(source, R.id.v_img_relative_ads_03, "field 'mImgRelativeAdsThree'", ImageView.class);
        // The comment input is bound as an EditText for reading and writing text; it has no click
        // binding here.
        target.mEdtContentDetailComment = Utils.findRequiredViewAsType(source, R.id.edt_content_detail_comment, "field 'mEdtContentDetailComment'", EditText.class);
        // Stored untyped in mVRelativeCentent and clickable, so any view class with this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.v_relative_centent, "field 'mVRelativeCentent' and method 'onViewClicked'");
        target.mVRelativeCentent = view;
        vRelativeCententView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTxtRelatvieZixun = Utils.findRequiredViewAsType(source, R.id.txt_relatvie_zixun, "field 'mTxtRelatvieZixun'", TextView.class);
        target.mVRelationName = Utils.findRequiredView(source, R.id.v_relation_name, "field 'mVRelationName'");
        target.mVRelativeLine = Utils.findRequiredView(source, R.id.v_relative_line, "field 'mVRelativeLine'");
        // From here to mImgLoading the bindings are display-only: a tag group, images and plain
        // container views.
        target.mTxtAdsTag = Utils.findRequiredViewAsType(source, R.id.txt_ads_tag, "field 'mTxtAdsTag'", TextView.class);
        target.mTagContentDetail = Utils.findRequiredViewAsType(source, R.id.tag_content_detail, "field 'mTagContentDetail'", TagGroup.class);
        target.mImgContentAds = Utils.findRequiredViewAsType(source, R.id.img_content_ads, "field 'mImgContentAds'", ImageView.class);
        target.mViewPostComment = Utils.findRequiredView(source, R.id.v_post_comment, "field 'mViewPostComment'");
        // Display-only; the tap for not-like comes through the v_not_like container bound below.
        target.mImgNotlike = Utils.findRequiredViewAsType(source, R.id.img_notlike, "field 'mImgNotlike'", ImageView.class);
        target.mViewLoading = Utils.findRequiredView(source, R.id.v_load_progress, "field 'mViewLoading'");
        target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
        // From here on, views are bound for clicks only: the activity has no field for them, so
        // these binder references are the only handles unbind() has.
        view = Utils.findRequiredView(source, R.id.v_to_comment, "method 'onViewClicked'");
        vToCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fbtn_relatvie_detail, "method 'onViewClicked'");
        fbtnRelatvieDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_content_ads, "method 'onViewClicked'");
        imgCloseContentAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_content_share, "method 'onViewClicked'");
        imgContentShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_praise, "method 'onViewClicked'");
        vPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_not_like, "method 'onViewClicked'");
        vNotLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field the constructor set on the activity, then detaches all seventeen
     * listeners, so after it runs the binder holds no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContentDetailActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so no path through this binder can reach the
        // activity once unbinding has begun.
        this.target = null;

        // After this block any activity code that still reads these fields gets null and must
        // check for it or not run.
        target.mImgCommonHeaderLeft = null;
        target.mPtnTopAttentionState = null;
        target.mBottomWriterInfo = null;
        target.mVTopAttention = null;
        target.mVTopFacHeaderImg = null;
        target.mImgCommonRightMenu = null;
        target.mViewContentHavedDeleted = null;
        // Only the reference is dropped; this method calls nothing on the WebView itself.
        target.mWebContentDetail = null;
        target.mTxtWriterName = null;
        target.mTxtTopAttention = null;
        target.mImgWriterHeader = null;
        target.mTxtWriterDesc = null;
        target.mPtnAttentionState = null;
        target.mImgWriterComment = null;
        target.mLsContentRecomment = null;
        target.mLsContentComment = null;
        target.mLoadMoreComment = null;
        target.mNoMoreData = null;
        target.mViewEmptyData = null;
        target.mTxtPostComment = null;
        target.mCustomScrollView = null;
        target.mImgContentCollect = null;
        target.mImgPraiseContent = null;
        target.mTxtContentPraiseNum = null;
        target.mImgContentCommentNum = null;
        target.mTxtContentCommentNum = null;
        target.mImgSignFlag = null;
        target.mImgTopSignFlag = null;
        target.mTxtWriterTitle = null;
        target.mViewAdsContent = null;
        target.mViewBottomContent = null;
        target.mImgAdvertisement = null;
        target.mVAdvImgs = null;
        target.mTxtAdvertisementTitle = null;
        target.mTxtRelationTitle = null;
        target.mTxtDataSource = null;
        target.mImgRelativeAdsOne = null;
        target.mImgRelativeAdsTwo = null;
        target.mImgRelativeAdsThree = null;
        target.mEdtContentDetailComment = null;
        target.mVRelativeCentent = null;
        target.mTxtRelatvieZixun = null;
        target.mVRelationName = null;
        target.mVRelativeLine = null;
        target.mTxtAdsTag = null;
        target.mTagContentDetail = null;
        target.mImgContentAds = null;
        target.mViewPostComment = null;
        target.mImgNotlike = null;
        target.mViewLoading = null;
        target.mImgLoading = null;

        // Removing the listeners stops the views from keeping the target reachable.
        imgCommonHeaderLeftView.setOnClickListener(null);
        // Each listener is removed before its view reference is dropped, because the listener's
        // captured target is what would keep the activity reachable.
        imgCommonHeaderLeftView = null;
        ptnTopAttentionView.setOnClickListener(null);
        ptnTopAttentionView = null;
        vBotomWriterInfoView.setOnClickListener(null);
        vBotomWriterInfoView = null;
        vTopAttentionView.setOnClickListener(null);
        vTopAttentionView = null;
        imgCommonRightMenuView.setOnClickListener(null);
        imgCommonRightMenuView = null;
        ptnAttentionView.setOnClickListener(null);
        ptnAttentionView = null;
        txtPostCommentView.setOnClickListener(null);
        txtPostCommentView = null;
        imgContentCollectView.setOnClickListener(null);
        imgContentCollectView = null;
        imgContentCommentView.setOnClickListener(null);
        imgContentCommentView = null;
        vAdvertisementView.setOnClickListener(null);
        vAdvertisementView = null;
        vRelativeCententView.setOnClickListener(null);
        vRelativeCententView = null;
        // The click-only views are reached only through these binder fields, since the activity
        // never had fields for them.
        vToCommentView.setOnClickListener(null);
        vToCommentView = null;
        fbtnRelatvieDetailView.setOnClickListener(null);
        fbtnRelatvieDetailView = null;
        imgCloseContentAdsView.setOnClickListener(null);
        imgCloseContentAdsView = null;
        imgContentShareView.setOnClickListener(null);
        imgContentShareView = null;
        vPraiseView.setOnClickListener(null);
        vPraiseView = null;
        vNotLikeView.setOnClickListener(null);
        // Once this last reference is cleared, the binder keeps nothing from the activity or its
        // layout.
        vNotLikeView = null;
    }
}
