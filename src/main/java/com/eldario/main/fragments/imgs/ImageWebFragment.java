/*
 * Shows one remote image in a fragment and lets the user save it to the device. In onStart, Glide
 * downloads the image to a file, and the file's pixel size picks the view: a regular PhotoView for
 * normal images, or a tiled SubsamplingScaleImageView for anything over twice the screen width or
 * height. Taps on either view go to the optional listener. A long press opens a full-screen popup
 * whose save button checks the storage permission, then uses a worker thread to fetch a bitmap,
 * write a JPEG, ask the media scanner to index it and post a message that the main-thread handler
 * turns into a toast. The image descriptor arrives through the arguments bundle, while the
 * listener is only a constructor field, so every use of it is null-checked.
 */
package com.eldario.main.fragments.imgs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.vo.ContentItemImgVo;
import com.eldario.main.R;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.myview.photoview.PhotoView;
import com.eldario.myview.photoview.PhotoViewCallbacks;
import com.eldario.utils.Logger;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Silences the lint rule against fragments with non-default constructors, which the listener
 * constructor below would trigger.
 */
@SuppressLint("ValidFragment")
public class ImageWebFragment extends BaseVisibleFragment implements View.OnClickListener, View.OnLongClickListener, PhotoViewCallbacks.OnPhotoTapListener, PhotoViewCallbacks.OnViewTapListener {
    /**
     * Used for images up to twice the screen size; only one of this view and the tiled view is
     * visible at a time.
     */
    @BindView(R.id.img_conent)
    PhotoView mImgConent;
    /**
     * Tiled view for oversized images, loaded from the downloaded file's path.
     */
    @BindView(R.id.v_sub_img_content)
    SubsamplingScaleImageView mSubImgContent;
    /**
     * Parent view that serves as the anchor when the save popup is shown.
     */
    @BindView(R.id.v_img_parent)
    View mViewImgContent;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private OnImageClickListener listener;
    /**
     * Read from the "img_vo" argument in onCreate; while it is null, onStart loads nothing.
     */
    private ContentItemImgVo imageVo;
    protected final int saveDoneWhat = 2;
    protected Target<GlideDrawable> imageTarget;
    /**
     * Assigned in onStart and read again by saveImage, so a save before onStart has run would load
     * a null URL.
     */
    protected String imageUrl = null;
    /**
     * Matched in onRequestPermissionsResult to resume the save after the user answers the
     * permission dialog.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, normally
     * the main thread, so the toast is shown there even though the save runs on a worker thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case saveDoneWhat:
                    ToastUtils.show("保存图片完成！");
                    break;
            }
        }
    };

    /**
     * Leaves the listener null, so taps are ignored.
     */
    public ImageWebFragment() {
    }

    public ImageWebFragment(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img_web, null);
        // Binding must come before the listener setup below, because the view fields are null
        // until ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);
        // PhotoView reports taps through photo-tap and view-tap callbacks, while the tiled view
        // uses a plain click listener; both paths end in listener.onImageClick.
        mImgConent.setOnPhotoTapListener(this);
        mImgConent.setOnLongClickListener(this);
        mImgConent.setOnViewTapListener(this);
        mSubImgContent.setOnClickListener(this);
        mSubImgContent.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(imageVo != null) {
            imageUrl = imageVo.getContentItemsImageUrl();
            // downloadOnly yields the cached file instead of a decoded drawable, so both views can
            // read the image from the same path.
            Glide.with(this).load(imageUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
                    // Returns if the fragment is detached, because the code below needs the
                    // activity for the screen size.
                    if(getActivity() == null)
                        return;
                    // Each decodeFile call decodes the whole bitmap just to read one dimension.
                    int width = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                    int height = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                    int screenWidht = ScreenUtils.getScreenWidth(getActivity().getApplicationContext());
                    // 超过屏幕两倍的大图用分块加载显示
                    if(width > screenWidht * 2 || height > ScreenUtils.getScreenHeight(getActivity().getApplicationContext()) * 2) {
                        try {
                            mSubImgContent.setVisibility(View.VISIBLE);
                            mImgConent.setVisibility(View.GONE);
                            // Example: 1080 / 2400 = 0.45, which is below 1 and so becomes 0; a
                            // tall image 540 wide gives 2.0, which is kept.
                            float minScale = (float)screenWidht/(float)width;
                            if(minScale < 1)
                                minScale = 0f;
                            mSubImgContent.setScaleAndCenter(2f, new PointF(0, 0));
                            // The state sets the starting scale to minScale, the centre to the
                            // origin and orientation 0, and it applies once the image loads.
                            mSubImgContent.setImage(ImageSource.uri(resource.getAbsolutePath()),
                                    new ImageViewState(minScale, new PointF(0, 0), 0));
                        } catch (Exception e) {
                        }
                    } else {
                        // Smaller images go straight into the PhotoView through a file URI.
                        mSubImgContent.setVisibility(View.GONE);
                        mImgConent.setVisibility(View.VISIBLE);
                        mImgConent.setImageURI(Uri.fromFile(resource));
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // Shows the default placeholder in the PhotoView, but only while still
                    // attached, since the drawable is fetched through the activity's context.
                    if(getActivity() != null) {
                        ToastUtils.show("请检查网络是否连接~");
                        mSubImgContent.setVisibility(View.GONE);
                        mImgConent.setVisibility(View.VISIBLE);
                        mImgConent.setImageDrawable(getActivity().getApplicationContext().getResources()
                                .getDrawable(R.drawable.product_default_horizontal));
                    }
                }
            });
        }
    }

    /**
     * Stores the descriptor under the same "img_vo" key that onCreate reads, and hands the
     * listener over through the constructor.
     */
    public static ImageWebFragment newInstance(ContentItemImgVo itemImgVo, OnImageClickListener listener) {
        Bundle args = new Bundle();
        args.putSerializable("img_vo", itemImgVo);
        ImageWebFragment imgWebFragment = new ImageWebFragment(listener);
        imgWebFragment.setArguments(args);
        return imgWebFragment;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            try {
                imageVo =  (ContentItemImgVo)bundle.getSerializable("img_vo");
            }catch (NullPointerException e){
                Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment does not keep the destroyed layout.
        unbinder.unbind();
    }

    /**
     * 监听图片点击及保存弹窗按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Handles clicks on the two image views and on the popup's three areas, because
        // createSavePopup registers this fragment as their click listener.
        switch (v.getId()) {
            case R.id.img_conent:
                if (listener != null) {
                    listener.onImageClick();
                }
                break;
            case R.id.v_sub_img_content:
                if (listener != null) {
                    listener.onImageClick();
                }
                break;
            case R.id.txt_save_img:
                // Without the permission, the save resumes later in onRequestPermissionsResult;
                // with it, saveImage starts at once.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    saveImage();
                }
                // The popup closes right away in both branches, and saving carries on
                // independently of it.
                popupWindow.dismiss();
                break;
            case R.id.txt_select_img_cance:
                popupWindow.dismiss();
                break;
            case R.id.v_outsid_select_sex:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 图片点击事件监听接口
     */
    public interface OnImageClickListener {
        void onImageClick();
    }

    /**
     * Created lazily on the first long press and reused after that.
     */
    private PopupWindow popupWindow;

    /**
     * 图片点击事件
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (listener != null) {
            listener.onImageClick();
        }
    }

    private void createSavePopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.popwindow_save_img, null);
        View outSideView = view.findViewById(R.id.v_outsid_select_sex);
        TextView txtSaveImg = (TextView) view.findViewById(R.id.txt_save_img);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_select_img_cance);
        // The popup fills the screen, so its outside view covers everything around the buttons and
        // dismisses the popup when clicked.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outSideView.setOnClickListener(this);
        txtSaveImg.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        popupWindow.setOutsideTouchable(true);
    }

    private void showSavePopup() {
        if (popupWindow == null) {
            createSavePopup();
        }
        // Shown centred over the image parent view.
        popupWindow.showAtLocation(mViewImgContent, Gravity.CENTER, 0, 0);
    }
    //长按图片监听
    @Override
    public boolean onLongClick(View view) {
        showSavePopup();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    /**
     * 监听图片点击事件
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        if (listener != null) {
            listener.onImageClick();
        }
    }

    public void saveBitmap(Bitmap bm) {
        // mkdir below creates only this last folder level, under the external storage root.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tjtt/";
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
        // The name is a random integer from 0 to 99999, so the file is written as something like
        // 4821.jpg.
        String downloadFileName = String.valueOf(new java.util.Random().nextInt(100000));
        File file = new File(path + downloadFileName + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // scan request is sent.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            notifyMediaScanner(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveImage() {
        // The lock covers only creating and starting the thread, not the download or the write.
        synchronized (this) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // In Glide 3, Integer.MIN_VALUE is the original-size marker, so the bitmap
                        // keeps the source dimensions; get() blocks this worker thread until the
                        // load finishes.
                        Bitmap myBitmap = Glide.with(getActivity().getApplicationContext())
                                .load(imageUrl)
                                .asBitmap()
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        saveBitmap(myBitmap);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // Sent after the try, so the completion message is posted whether or not the
                    // load succeeded.
                    Message msg = new Message();
                    msg.what = saveDoneWhat;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // 0 is PackageManager.PERMISSION_GRANTED, and only one permission was requested,
                // so the first result decides.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    saveImage();
                } else {
                    ToastUtils.show("非常抱歉，需要文件访问权限！");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void notifyMediaScanner(String filePath) {
        Intent mediaIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast asks the media scanner to index the new file so it appears in gallery
        // apps; it is skipped when the fragment is detached.
        Uri contentUri = Uri.fromFile(new File(filePath));
        mediaIntent.setData(contentUri);
        if(getActivity() != null) {
            getActivity().sendBroadcast(mediaIntent);
        }
    }

    private void releaseResources() {
    }
}
