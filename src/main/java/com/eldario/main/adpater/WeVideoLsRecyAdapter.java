/*
 * Feeds a two-column list of short videos where each entry is shown either as a finished video
 * card or as an upload item, chosen per entry by its upload and upload-error flags. Binding an
 * upload entry that is not yet uploading starts the work: the file is sent to OSS object storage,
 * then a JSON record carrying the returned file URL is posted to the server. Progress, success and
 * failure go to OnUploadListener with the entry's position, looked up again by uuid at each
 * callback because the list can shift while an upload runs. The list is the caller's own instance,
 * and this class changes only flags on its entries, never their order.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bluteam.customview.textview.EllipsisTextView;
import com.eldario.base.BaseApplication;
import com.eldario.bean.WeVideo;
import com.eldario.bean.vo.WeVideoVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.holder.UpLoadWeVideoHolder;
import com.eldario.myview.CircleImageView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.PublisherWeVideoService;
import com.eldario.utils.FileUtils;
import com.eldario.utils.ImageUrlUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.oss.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeVideoLsRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty list is replaced in the constructor by the caller's reference, so entries the
     * caller adds or removes are seen here once it notifies the adapter.
     */
    private ArrayList<WeVideo> videos=new ArrayList<>();
    int itemWidth,itemHeight;
    private final int VIEW_TYPE_VIDEO=1,VIEW_TYPE_UPLOAD=2;
    private OnItemClickListener itemClickListener;
    private OnUploadListener uploadListener;
    public WeVideoLsRecyAdapter(Context context, ArrayList<WeVideo> videos) {
        this.context = context;
        this.videos=videos;
        // Half the screen width minus 1dp, so two columns fit with a gap; for example, 1080px wide
        // at 3px per dp gives 540 - 3 = 537, and the height 537 / 0.62 ≈ 866 px.
        itemWidth= ScreenUtils.getScreenWidth(context)/2-ScreenUtils.dp2px(context,1.0F);
        itemHeight= (int) (itemWidth/0.62);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class WeVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_we_video_cover)
        ImageView mImgWeVideoCover;
        @BindView(R.id.img_we_video_bg)
        ImageView mImgWeVideoBg;
        @BindView(R.id.v_we_video_bg)
        View mVWeVideoBg;
        @BindView(R.id.cir_user_header)
        CircleImageView mCirUserHeader;
        @BindView(R.id.txt_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_we_video_title)
        EllipsisTextView mTxtWeVideoTitle;
        @BindView(R.id.img_ic_ls_player)
        ImageView mImgIcLsPlayer;
        @BindView(R.id.txt_we_video_play_num)
        TextView mTxtWeVideoPlayNum;
        @BindView(R.id.txt_we_video_thumb_num)
        TextView mTxtWeVideoThumbNum;
        @BindView(R.id.v_we_video_item)
        View mVWeVideoItem;
        @BindView(R.id.txt_is_attent)
        TextView mTxtIsAttent;

        public WeVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Any view type other than VIEW_TYPE_UPLOAD gets the video card layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vieweType) {
        if(vieweType!=VIEW_TYPE_UPLOAD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_we_video, viewGroup, false);
            WeVideoViewHolder holder = new WeVideoViewHolder(view);
            // The cover image, background image and background view all get the same fixed height,
            // so every card in a row lines up whatever the image size.
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            holder.mImgWeVideoCover.setLayoutParams(imgLayoutParams);
            holder.mImgWeVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams imgBgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            holder.mImgWeVideoBg.setLayoutParams(imgBgLayoutParams);
            RelativeLayout.LayoutParams vBgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            holder.mVWeVideoBg.setLayoutParams(vBgLayoutParams);
            // The title is kept 16dp narrower than the card.
            holder.mTxtWeVideoTitle.setMaxWidth(itemWidth - ScreenUtils.dp2px(context, 16.0F));
            return holder;
        }else{
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upload_we_video, viewGroup, false);
            UpLoadWeVideoHolder holder=new UpLoadWeVideoHolder(view,itemHeight,context.getApplicationContext());
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // An empty payload or a WeVideo payload means a full rebind; any other payload only
        // refreshes the progress text on upload holders, which is cheaper than a rebind.
        if(payloads.isEmpty()){
            onBindViewHolder(viewHolder,position);
        }else {
            if(payloads.get(0) instanceof WeVideo){
                onBindViewHolder(viewHolder,position);
            }else{
                if(videos.get(position)!=null){
                    if(viewHolder instanceof UpLoadWeVideoHolder){
                        UpLoadWeVideoHolder holder= (UpLoadWeVideoHolder) viewHolder;
                        holder.mTxtLoadProgress.setText(""+videos.get(position).getProgreess());
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The click listeners below capture this position as it was at bind time, and onItemClick
        // receives that value.
        final int position=i;
        switch (viewHolder.getItemViewType()){
            case VIEW_TYPE_VIDEO:
                final WeVideoViewHolder holder= (WeVideoViewHolder) viewHolder;
                WeVideo weVideo=videos.get(position);
                if(weVideo!=null){
                    com.bumptech.glide.Glide.with(context).load(weVideo.getUserHeadImg()).error(R.drawable.ic_default_header).into(holder.mCirUserHeader);
                    holder.mTxtUserName.setText(""+weVideo.getPublishUserName());
                    if (StringUtils.isEmpty(weVideo.getTitle())) {
                        holder.mTxtWeVideoTitle.setVisibility(View.GONE);
                    } else {
                        holder.mTxtWeVideoTitle.setVisibility(View.VISIBLE);
                        holder.mTxtWeVideoTitle.setCustomText(""+weVideo.getTitle());
                    }
                    // Counts are formatted and then given the play or like suffix.
                    holder.mTxtWeVideoPlayNum.setText(StringUtils.formatCount(weVideo.getPlayCount())+"播放");
                    holder.mTxtWeVideoThumbNum.setText(StringUtils.formatCount(weVideo.getThumbCount())+"赞");
                    // getWidth returns 0 until the view has been laid out, so on a first bind the
                    // resize request can carry a width of 0.
                    int w=holder.mImgWeVideoCover.getWidth();
                    com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(weVideo.getPic(),w,itemHeight)).into(holder.mImgWeVideoCover);
                    holder.mVWeVideoItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(itemClickListener!=null){
                                itemClickListener.onItemClick(position);
                            }
                        }
                    });
                    holder.mTxtWeVideoTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(itemClickListener!=null){
                                itemClickListener.onItemClick(position);
                            }
                        }
                    });
                    holder.mVWeVideoItem.setTag(Integer.valueOf(position));
                    // Only the value 1 shows the follow badge; every other value hides it, which
                    // also resets a recycled view.
                    if (weVideo.getIsAttention() == 1)
                        holder.mTxtIsAttent.setVisibility(View.VISIBLE);
                    else
                        holder.mTxtIsAttent.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_UPLOAD:
                UpLoadWeVideoHolder upLoadWeVideoHolder= (UpLoadWeVideoHolder) viewHolder;
                WeVideo uploadWeVideo=videos.get(position);
                if(uploadWeVideo!=null){
                    upLoadWeVideoHolder.bind(uploadWeVideo);
                    // The uploading flag, which uploadVideo sets before the transfer, keeps each
                    // later rebind from starting a second upload of the same entry.
                    if(!uploadWeVideo.isUpLoadIng()){
                        uploadVideo(uploadWeVideo.getFilePath(),uploadWeVideo);
                    }
                }
                break;
        }
    }

    /**
     * Returns -1 when no item has a non-empty uuid equal to uuId.
     */
    private int getPositionByUuid(String uuId){
        // Scans from the start and returns the first match; entries with an empty uuid are
        // skipped. For example, uuids [empty, "a", "b"] with "b" give 2, and "c" gives -1.
        int position=-1;
        for(int i=0;i<videos.size();i++){
            if(!StringUtils.isEmpty(videos.get(i).getUuId())&& videos.get(i).getUuId().equals(uuId)){
                position=i;
                break;
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    public interface OnUploadListener{
        public void onUploadError(int position);
        public void onUploadSuccess(int position,WeVideo weVideo);
        public void onUploadProgress(String content,int position);
    }

    public void setOnUploadListener(OnUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries whose upload failed keep the upload layout, so the upload holder can show their
        // state.
        if(videos.get(position).isUpLoadType()||videos.get(position).isUpLoadWeVideoErorr()){
            return VIEW_TYPE_UPLOAD;
        }else{
            return VIEW_TYPE_VIDEO;
        }
    }

    private void uploadVideo(String filePath, final WeVideo video) {
        // With no file path yet, a toast is shown and nothing starts; the uploading flag stays
        // false, so the next bind tries again.
        if (!StringUtils.isEmpty(filePath)) {
            String extension = FileUtils.getFileExtension(new File(filePath).getName());
            // The storage key is built from a fixed folder, the user pid, five random characters,
            // the current millis and the original extension, which keeps keys from colliding
            // between uploads.
            String aliObjectPath = "tjttWeVideo/" + SpUtils.getUserPid(context) + "/" + StringUtils.randomString(5) + System.currentTimeMillis() + "." + extension;
            try {
                // The flag is set on the bound list item before the transfer begins.
                video.setUpLoadIng(true);
                OssUploader.getInstance().uploadFile(context, filePath, aliObjectPath, new OssUploader.UploadProgressListener() {
                    @Override
                    public void onProgress2(long totalSize, long currentSize) {
                        // A finished transfer is reported as 99% rather than 100% because the
                        // server record still has to be submitted.
                        String progress=currentSize==totalSize?"99%":StringUtils.formatProgress(totalSize,currentSize);
                        // The position is looked up on every callback; if the entry is gone, the
                        // lookup gives -1 and the listener is not called.
                        int progressPosition=getPositionByUuid(video.getUuId());
                        if(uploadListener!=null&&progressPosition>=0){
                            uploadListener.onUploadProgress(progress,progressPosition);
                        }
                    }

                    @Override
                    public void onSuccess3(String fileUrl) {
                        // The server record copies the entry's metadata and the uploaded file URL;
                        // the title is set only when non-empty.
                        WeVideoVo weVideoVo=new WeVideoVo();
                        weVideoVo.setVideoLength(video.getVideoLength());
                        weVideoVo.setGeoId(video.getGeoId());
                        weVideoVo.setPid(video.getPid());
                        weVideoVo.setUuId(video.getUuId());
                        if (!StringUtils.isEmpty(video.getTitle())) {
                            weVideoVo.setTitle(video.getTitle());
                        }
                        weVideoVo.setUrl(fileUrl);
                        weVideoVo.setPic(video.getPic());
                        weVideoVo.setNeedDelFile(video.isNeedDelFile());
                        submitWeVideo(weVideoVo);
                    }

                    @Override
                    public void onFailure2() {
                        // Transfer failures use code 1005, which handleUploadFailure shows as the
                        // generic failure message.
                        handleUploadFailure(1005,getPositionByUuid(video.getUuId()));
                    }
                });

            } catch (ClientException e) {
                // These exceptions are thrown while the upload is being started. In this case and
                // in the failure callbacks, the uploading flag stays true, so a rebind does not
                // retry.
                e.printStackTrace();
                handleUploadFailure(1005,getPositionByUuid(video.getUuId()));
            } catch (ServiceException e) {
                e.printStackTrace();
                handleUploadFailure(1005,getPositionByUuid(video.getUuId()));
            }
        } else {
            ToastUtils.show("稍等正在解析视频");
        }
    }

    // status code 1002 means the login has expired; any other code is shown as a generic upload failure
    private void handleUploadFailure(int errorCode,int position){
        // The local file cleanup and the listener call need the entry to still be in the list; the
        // toast and the login redirect happen either way.
        if(position>=0){
            deleteLocalFile(videos.get(position));
        }
        if(uploadListener!=null&&position>=0){
            uploadListener.onUploadError(position);
        }
        if(errorCode==1002){
            ToastUtils.show("登录状态已过期，请重新登录");
            // Stored user info is cleared before the login screen opens.
            SpUtils.clearUserInfo(BaseApplication.getInstance());
            Intent intent = new Intent(context, QuickLoginActivity.class);
            // The context may not be an activity, and starting an activity from a non-activity
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            ToastUtils.show("上传视频失败，非常抱歉~");
        }
    }

    private void submitWeVideo(final WeVideoVo weVideoVo) {
        // The record is serialised with Gson into a JSON body; the request runs on the io
        // scheduler and results arrive on the main thread, so listeners and toasts run on the UI
        // thread.
        NetRetrofit2.instance().getRetrofit().create(PublisherWeVideoService.class).addWeVideo(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), JsonResolve.instance().getGson().toJson(weVideoVo))).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<BaseDataResponse<WeVideo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parsing errors count as the generic 1005 failure.
                handleUploadFailure(1005,getPositionByUuid(weVideoVo.getUuId()));
            }

            @Override
            public void onNext(BaseDataResponse<WeVideo> response ) {
                handleResponse(response);
            }

            public void handleResponse(BaseDataResponse<WeVideo> response) {
                if (response.isOk()) {
                    // The position is looked up by uuid at response time, since the list may have
                    // changed during the request.
                    int successPosition=getPositionByUuid(weVideoVo.getUuId());
                    if(weVideoVo.isNeedDelFile()&&successPosition>=0){
                        deleteLocalFile(videos.get(successPosition));
                    }
                    if(uploadListener!=null&&successPosition>=0){
                        uploadListener.onUploadSuccess(successPosition,response.getData());
                    }
                } else {
                    // A rejected response passes the server's own status code, so 1002 leads to
                    // the login screen.
                    handleUploadFailure(response.getStatusCode(),getPositionByUuid(weVideoVo.getUuId()));
                }
            }
        });
    }

    /**
     * Acts only for entries flagged for deletion whose file still exists. It deletes the media
     * store rows whose data path equals the entry's path and ignores any exception, so a failed
     * delete never changes the reported upload result.
     */
    private void deleteLocalFile(WeVideo weVideo){
        if(weVideo.isNeedDelFile()){
            try {
                if (FileUtils.fileExists(weVideo.getFilePath())) {
                    context.getApplicationContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DATA + "= ?", new String[]{weVideo.getFilePath()});
                }
            } catch (Exception e) {
            }
        }
    }

}
