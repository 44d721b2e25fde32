/*
 * Full-screen image page. newInstance stores a ContentItemImgVo in the arguments, onCreate reads
 * it back, and onStart loads its image URL into a zoomable PhotoView. Tapping the photo calls the
 * OnCloseListener, while a long press opens a popup. Its save entry requests storage permission
 * when it is missing; otherwise it downloads the image on a worker thread, writes it as a JPEG
 * under external storage, asks the media scanner to index it and posts message 2 to the handler,
 * which shows a completion toast. imageUrl is shared state: onStart sets it and the download
 * thread reads it.
 */
package com.eldario.main.fragments.imgs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.vo.ContentItemImgVo;
import com.eldario.main.R;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.myview.photoview.PhotoView;
import com.eldario.myview.photoview.PhotoViewCallbacks;
import com.eldario.utils.Logger;
import com.eldario.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.ExecutionException;

/**
 * 展示图片
 */
@SuppressLint("ValidFragment")
public class ImageShowFragment extends BaseVisibleFragment implements View.OnClickListener, View.OnLongClickListener, PhotoViewCallbacks.OnPhotoTapListener {
    @BindView(R.id.img_conent)
    PhotoView mImgConent;
    Unbinder unbinder;
    private ContentItemImgVo contentItem;
    final protected int fragmentType = 2;
    @BindView(R.id.v_img_parent)
    View mViewImgContent;
    private PopupWindow popupWindow;
    /**
     * Request code matched in onRequestPermissionsResult to tell this storage request apart from
     * any other.
     */
    public static final int REQUEST_CODE_STORAGE = 1;
    protected Target<GlideDrawable> imageTarget;
    /**
     * 地址链接
     */
    protected String imageUrl;
    private OnCloseListener listener;
    private Context appContext;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the toast for what 2 runs
     * there rather than on the download thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                ToastUtils.show("保存图片完成！");
            }
        }
    };

    /**
     * The listener only arrives through this constructor; a fragment built with the empty
     * constructor keeps it null, and close taps are then ignored by the null checks.
     */
    public ImageShowFragment(OnCloseListener l) {

        this.listener = l;
    }

    public ImageShowFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img_show, null);
        unbinder = ButterKnife.bind(this, view);
        // Photo taps, not onClick, drive closing, and a long press opens the save popup.
        mImgConent.setOnPhotoTapListener(this);
        mImgConent.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // contentItem is null when no arguments were set, as after the empty constructor; then
        // nothing loads and imageUrl stays null.
        if (contentItem != null) {
            imageUrl = contentItem.getContentItemsImageUrl();
            Glide.with(getActivity().getApplicationContext()).load(imageUrl).into(mImgConent);
        }
    }


    public static ImageShowFragment newInstance(ContentItemImgVo ct, OnCloseListener l) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("img_vo", ct);
        ImageShowFragment fragment = new ImageShowFragment(l);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                contentItem = (ContentItemImgVo) bundle.getSerializable("img_vo");
            } catch (NullPointerException e) {
                Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_conent:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.txt_save_img:
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result triggers a request
                // and the download waits for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                } else {
                    downloadAndSave();
                }
                // The popup closes whether the download started or the permission prompt was
                // shown.
                popupWindow.dismiss();
                break;
            case R.id.v_outsid_select_sex:
                popupWindow.dismiss();
                break;
            case R.id.txt_select_img_cance:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void doNothing() {

    }

    private void initPopupWindow() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_save_img, null);
        View outside = v.findViewById(R.id.v_outsid_select_sex);
        TextView txtSaveImg = (TextView) v.findViewById(R.id.txt_save_img);
        TextView txtselecImgCancel = (TextView) v.findViewById(R.id.txt_select_img_cance);
        // -1 for width and height is MATCH_PARENT, so the popup covers the screen and its outside
        // view catches taps beside the menu.
        popupWindow = new PopupWindow(v, -1, -1);

        outside.setOnClickListener(this);
        txtSaveImg.setOnClickListener(this);
        txtselecImgCancel.setOnClickListener(this);
        popupWindow.setOutsideTouchable(true);
    }

    private void showPopupWindow() {
        // Built lazily on the first long press and reused afterwards.
        if (popupWindow == null) {
            initPopupWindow();
        }
        popupWindow.showAtLocation(mViewImgContent, Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onLongClick(View v) {
        showPopupWindow();
        return true;
    }

    public void saveBitmap(Bitmap mBitmap) {
        //保存图片
        String s = "tjtt";
        // Files go into a folder named by s directly under the external storage root; mkdir
        // creates only that single level.
        String downParth = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + s + "/";
        File dirFile = new File(downParth);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        Random random = new Random();
        // The name is a random number from 0 to 99999, for example 4821.jpg; FileOutputStream
        // overwrites an existing file with the same name.
        String fileName = String.valueOf(random.nextInt(100000));
        dirFile = new File(downParth + fileName + ".jpg");// 新建一个文件

        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(dirFile));
            // 将位图信息写进buffer/
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // Runs only after the write succeeds, because it follows close inside the try; the
            // broadcast lets the gallery pick up the new file.
            scanFile(dirFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void downloadAndSave() {
        //在子线程下载图片并保存到本地,结束后通过handler通知主线程
        synchronized (this) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Glide.with(getActivity().getApplicationContext())
                                .load(imageUrl).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        saveBitmap(bitmap);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE) {
            // grantResults is empty when the request is interrupted; that case is treated like a
            // denial and only the toast is shown.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                downloadAndSave();
            } else {
                ToastUtils.show("非常抱歉，需要文件访问权限！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void scanFile(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        appContext.sendBroadcast(intent);
    }

    /**
     * Implemented by the host to close the image page; it is invoked when the photo is tapped.
     */
    public interface OnCloseListener {
        void onClose();
    }


}
