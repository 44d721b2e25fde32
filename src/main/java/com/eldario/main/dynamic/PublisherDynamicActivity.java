/*
 * Screen for writing a post of up to 200 characters and attaching up to nine images, then
 * publishing it. selectedImages holds the chosen images followed by a placeholder item named "add"
 * whenever there is room for more; tapping it opens the picker, and the picker and preview results
 * re-add it when fewer than nine images remain. Text edits, picker and preview results, and
 * deletions all end in updatePublishButton, which sets canPublish. Publishing either sends the
 * text straight to the presenter or first uploads the images through OssUploader and publishes
 * from onSuccess2. A draft is read from the cache on create, saved when leaving through the exit
 * dialog, and overwritten with an empty one after a successful publish.
 */
package com.eldario.main.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.cache.CachePubWeDynamic;
import com.eldario.bean.event.IndexChangeTabEvent;
import com.eldario.bean.event.UpdateWedyNamicLsEvent;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.WeDynamicPubVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.PublisherDynamicPresenter;
import com.eldario.view.TitleView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.GridLocalImgAdapter;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.cache.CacheUtils;
import com.eldario.utils.imagerloader.GlideImgLoader;
import com.eldario.utils.oss.OssUploader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PublisherDynamicActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, TitleView, GridLocalImgAdapter.OnImageDeleteListener, OssUploader.UploadResultListener {
    /**
     * Request codes that onActivityResult uses to tell picker results from preview results.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_PREVIEW_IMAGE = 2;
    @BindView(R.id.txt_publish)
    TextView mTxtPublish;
    @BindView(R.id.edt_wedynamic_content)
    EditText mEdtWedynamicContent;
    @BindView(R.id.txt_input_content_num)
    TextView mTxtInputContentNum;
    @BindView(R.id.grid_add_img)
    NoScrollGridView mGridAddImg;
    /**
     * Positions here match grid positions, which onItemClick and onImageDelete rely on when they
     * index this list.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    private ImagePicker imagePicker;
    private GridLocalImgAdapter imageAdapter;

    /**
     * Upper bound on images; the picker's limit is lowered to the remaining room before each pick.
     */
    private int maxImageCount = 9;
    private CommonDialog exitDialog;
    /**
     * True when there is text or at least one real image; set only by updatePublishButton and read
     * before publishing and on back.
     */
    private boolean canPublish = false;
    /**
     * Cache key for the draft: read on create, saved from the exit dialog, overwritten with an
     * empty draft after publishing.
     */
    private static final String DRAFT_CACHE_KEY = "dy134142";

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter so the presenter type is chosen in one overridable method.
        return createPresenter();
    }

    protected PublisherDynamicPresenter createPresenter() {
        return new PublisherDynamicPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publisher_dynamic);
        // Views must be bound before initViews touches them, and the adapter must exist before
        // restoreDraft notifies it, hence this order.
        ButterKnife.bind(this);
        initViews();
        initImagePicker();

        restoreDraft();

    }

    private void restoreDraft() {
        try {
            // Any failure reading or casting the draft is swallowed, leaving the editor empty.
            CachePubWeDynamic obj = (CachePubWeDynamic) CacheUtils.readObject(getApplicationContext(), DRAFT_CACHE_KEY);
            if (null != obj) {
                if (!StringUtils.isEmpty(obj.getContent())) {//恢复草稿内容
                    // Setting the text fires the watcher, which trims it and refreshes the counter
                    // and the button.
                    mEdtWedynamicContent.setText(obj.getContent());
                }
                if (null != obj.getDatas() && obj.getDatas().size() > 0) {
                    //恢复缓存的图片
                    selectedImages.clear();
                    // The cached list is used as saved, placeholder included, since the exit
                    // dialog stores selectedImages as it stood.
                    selectedImages.addAll(obj.getDatas());
                    imageAdapter.notifyDataSetChanged();
                }
                updatePublishButton();
            }
        } catch (Exception e) {
        }
    }

    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImgLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        // Starts at the full nine; onItemClick lowers it to the room left.
        imagePicker.setSelectLimit(maxImageCount);

    }

    private void initViews() {
        initSelectedImages();
        imageAdapter = new GridLocalImgAdapter(getApplicationContext(), selectedImages, this);
        mGridAddImg.setAdapter(imageAdapter);
        mGridAddImg.setOnItemClickListener(this);

        // The button starts in the disabled colour until updatePublishButton finds text or an
        // image.
        mTxtPublish.setTextColor(this.getResources().getColor(R.color.txt_unlogin));

        //内容监听
        mEdtWedynamicContent.addTextChangedListener(new TextWatcher() {
            // Characters allowed; the counter text shows the same 200.
            private int maxLength = 200;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mEdtWedynamicContent.getSelectionStart();
                selectionEnd = mEdtWedynamicContent.getSelectionEnd();
                // The watcher detaches itself so its own deletions and setText do not re-enter
                // afterTextChanged.
                mEdtWedynamicContent.removeTextChangedListener(this);

                // Trimming deletes the character just before the cursor, one per pass, until the
                // length fits. Example: 198 characters with the cursor at the end and a
                // 5-character paste give length 203 and cursor 203; three passes delete indices
                // 202, 201 and 200, leaving 200 characters with the cursor at 200.
                boolean trimmed = s.toString().length() > maxLength;
                while (s.toString().length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                }

                if (trimmed) {
                    // setText would move the cursor, so the selection is put back where trimming
                    // stopped.
                    mEdtWedynamicContent.setText(s);
                    mEdtWedynamicContent.setSelection(selectionStart);
                }
                mEdtWedynamicContent.addTextChangedListener(this);

                // The counter and the button refresh after every edit, trimmed or not.
                updateContentCount();

                updatePublishButton();
            }

        });
    }

    private void updateContentCount() {
        // Shows the length over the limit, for example "37/200".
        mTxtInputContentNum.setText(String.valueOf(getContentLength()) + "/200");
    }


    private long getContentLength() {
        return mEdtWedynamicContent.getText().toString().length();
    }

    /**
     * The list starts with only the placeholder, so a size of 1 means no images.
     */
    private void initSelectedImages() {
        selectedImages.clear();
        ImageItem image = new ImageItem();
        image.name = "add";
        selectedImages.add(image);
    }

    @OnClick({R.id.txt_cance_publish, R.id.txt_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cance_publish:
                onBackPressed();
                break;
            case R.id.txt_publish:
                // Taps are ignored while the button is in its disabled colour.
                if (!canPublish) {
                    return;
                }
                hideKeyboard();
                String content = mEdtWedynamicContent.getText().toString();
                // An unlogged user is sent to the login screen and nothing is published.
                if (!LoginUtils.isLogin(getApplicationContext())) {
                    ToastUtils.show("发布动态前，需要先登录哦！");
                    Intent intent = new Intent(PublisherDynamicActivity.this, QuickLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // With only the placeholder present, size() <= 1 means no images. The image path
                // uploads into a folder named after the user pid, and publishing then continues in
                // onSuccess2.
                if (StringUtils.isEmpty(content) && selectedImages.size() <= 1) {
                    ToastUtils.show("发布动态内容不能为空！");
                    return;
                }

                //发表
                if (selectedImages.size() > 1) {
                    //上传图片
                    showLoadingMessage("");

                    //需要上传的图片列表
                    ArrayList<ImageVo> list = buildImageVoList();

                    //上传图片
                    OssUploader.getInstance().uploadImages(PublisherDynamicActivity.this.getApplicationContext(), list, "wedynamic/" + SpUtils.getUserPid(PublisherDynamicActivity.this.getApplicationContext()) + "/", this);


                } else {
                    //直接上传,不需要处理图片设置值
                    WeDynamicPubVo weDynamicPubVo = new WeDynamicPubVo();
                    // No images: the text alone is published, with a null image list.
                    weDynamicPubVo.setContent(content);
                    weDynamicPubVo.setPid(SpUtils.getUserPid(PublisherDynamicActivity.this.getApplicationContext()));
                    weDynamicPubVo.setImages(null);
                    showLoadingMessage("");
                    ((PublisherDynamicPresenter) presenter).publishDynamic(weDynamicPubVo);


                }
                // The image branch returns without publishing here; publishing continues once the
                // uploader reports back.
                break;

        }
    }

    /**
     * 需要上传的图片列表
     */
    private ArrayList<ImageVo> buildImageVoList() {
        // Works on a copy so the placeholder can be dropped without touching selectedImages.
        ArrayList<ImageItem> tempImgLs = new ArrayList<ImageItem>();
        tempImgLs.addAll(selectedImages);

        // Only the last item is checked because the placeholder is always appended at the end;
        // with nine images there is none to drop.
        if (tempImgLs.get(tempImgLs.size() - 1).name.equals("add")) {
            tempImgLs.remove(tempImgLs.size() - 1);
        }
        ArrayList<ImageVo> imgVoList = new ArrayList<>();
        for (int i = 0; i < tempImgLs.size(); i++) {
            ImageItem item = tempImgLs.get(i);
            ImageVo imageVo = new ImageVo();
            imageVo.setPath(item.path);
            // The sort value keeps pick order: the first image gets 0, the second 1.
            imageVo.setSort(i);
            imageVo.setImageTpe(item.mimeType);
            imgVoList.add(imageVo);
        }

        return imgVoList;
    }

    private void showExitDialog() {
        // The dialog is built once and reused on later back presses; onDestroy drops it.
        if (null == exitDialog) {
            exitDialog = new CommonDialog.Builder(this)
                    .setTitle("确定退出？")
                    .setLeftButton("取消", new CommonDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                            exitDialog.dismiss();
                        }
                    })
                    .setRightButton("确定", new CommonDialog.Builder.RightClickListener() {
                        @Override
                        public void onClick() {
                            exitDialog.dismiss();
                            // Saving runs on a worker thread, and finishing goes through handler
                            // so the activity closes on the main thread only after the save
                            // attempt ends, successful or not.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //缓存草稿
                                    try {
                                        String content = mEdtWedynamicContent.getText().toString();
                                        // The draft keeps selectedImages with its placeholder,
                                        // matching what restoreDraft adds back.
                                        CachePubWeDynamic objCache = new CachePubWeDynamic(content, selectedImages);
                                        CacheUtils.saveObject(getApplicationContext(), objCache, DRAFT_CACHE_KEY);
                                    } catch (Exception ex) {

                                    } finally {
                                        handler.sendEmptyMessage(1);
                                    }

                                }
                            }).start();


                        }
                    }).create();
        }


        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread;
     * message 1 is the only one acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PublisherDynamicActivity.this.finish();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //打开选择,本次允许选择的数量
        ImageItem item = selectedImages.get(position);
        // Tapping the placeholder opens the multi-select picker; tapping an image opens the
        // preview, where images can be deleted.
        if (StringUtils.isEmpty(item.name) == false && item.name.equals("add")) {
            ArrayList<ImageItem> imageItemLs = new ArrayList<ImageItem>();
            imageItemLs.addAll(selectedImages);
            imageItemLs.remove(imageItemLs.size() - 1);
            Intent intent = new Intent(this, ImageGridActivity.class);
            // The placeholder is last, so the copy minus its last item counts the real images.
            // Example: three images plus the placeholder leave room to pick six more.
            int canSelectNum = maxImageCount - imageItemLs.size();
            imagePicker.setSelectLimit(canSelectNum);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            //如果最后一个是加号,就传前面的,否则就全部传过去
            ArrayList<ImageItem> imageItemLs = new ArrayList<ImageItem>();
            // With nine images there is no placeholder, so the whole list is sent.
            ImageItem addItem = selectedImages.get(selectedImages.size() - 1);
            if (StringUtils.isEmpty(addItem.name) == false && addItem.name.equals("add")) {
                imageItemLs.addAll(selectedImages);
                imageItemLs.remove(imageItemLs.size() - 1);
            } else {
                imageItemLs.addAll(selectedImages);
            }

            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", imageItemLs);
            //传入当前索引
            intent.putExtra("selected_image_position", position);
            //传入可删除标识
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with a pick request carries images to append; 1005 with a preview
        // request carries the list left after previewing, which replaces the current one.
        if (resultCode == 1004) {
            if (null != data && requestCode == REQUEST_PICK_IMAGE) {
                //拼接图片
                ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                appendPickedImages(selectedImages);

                //发表按钮是否可用
                updatePublishButton();
            }
        } else if (resultCode == 1005) {
            if (null != data && requestCode == REQUEST_PREVIEW_IMAGE) {
                //替换所选择的图片集合
                ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                replaceImages(selectedImages);
                //发表按钮是否可用
                updatePublishButton();
            }
        }
    }

    /**
     * 发表按钮是否可用
     */
    private void updatePublishButton() {
        // Text alone enables publishing; otherwise the list minus its last item must be non-empty.
        // Example: [image, add] leaves [image] and enables it, while [add] leaves nothing and
        // disables it.
        if (StringUtils.isEmpty(mEdtWedynamicContent.getText().toString()) == false) {
            canPublish = true;
            mTxtPublish.setTextColor(this.getResources().getColor(R.color.txt_publisher));
        } else {
            //无文字时判定是否有图片
            if (selectedImages.size() > 0) {
                //判定是否有图片
                ArrayList<ImageItem> tempList = new ArrayList<>();
                tempList.clear();
                tempList.addAll(selectedImages);
                // The last item is dropped as the placeholder; with nine images it is a real one,
                // but eight remain, so the outcome is the same.
                tempList.remove(tempList.size() - 1);//去掉add
                if (tempList.size() > 0) {
                    canPublish = true;
                    mTxtPublish.setTextColor(this.getResources().getColor(R.color.txt_publisher));
                } else {
                    canPublish = false;
                    mTxtPublish.setTextColor(this.getResources().getColor(R.color.txt_unlogin));
                }
            } else {
                canPublish = false;
                mTxtPublish.setTextColor(this.getResources().getColor(R.color.txt_unlogin));
            }
        }
    }

    /**
     * 拼接图片
     *
     * @param selectedImages
     */
    private void appendPickedImages(ArrayList<ImageItem> selectedImages) {
        if (selectedImages != null) {
            //移除最后一个加号
            this.selectedImages.remove(this.selectedImages.size() - 1);
            this.selectedImages.addAll(selectedImages);
            if (this.selectedImages.size() < maxImageCount) {
                //拼接加号
                ImageItem image = new ImageItem();
                image.name = "add";
                this.selectedImages.add(image);
            }
            imageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 替换所选择的图片集合
     *
     * @param selectedImages
     */
    private void replaceImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages.clear();
        // A null list from the preview leaves only the placeholder.
        if (selectedImages == null) {
            ImageItem image = new ImageItem();
            image.name = "add";
            this.selectedImages.add(image);
        } else {
            this.selectedImages.addAll(selectedImages);
            if (this.selectedImages.size() < maxImageCount) {
                //拼接加号
                ImageItem image = new ImageItem();
                image.name = "add";
                this.selectedImages.add(image);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops references to the shared picker and the dialog.
        this.imagePicker = null;
        this.exitDialog = null;
    }

    /**
     * 删除某个图片
     *
     * @param position
     */
    @Override
    public void onImageDelete(int position) {
        //更新数据集
        if (null == selectedImages || selectedImages.size() <= 0) {
            return;
        }
        // A full list has no placeholder, so one is appended before removing. Example: nine
        // images, delete index 2: add is appended, then index 2 goes, leaving eight images plus
        // add.
        if (StringUtils.isEmpty(selectedImages.get(selectedImages.size() - 1).name) == false && !selectedImages.get(selectedImages.size() - 1).name.equals("add")) {
            ImageItem image = new ImageItem();
            image.name = "add";
            selectedImages.add(image);
        }
        this.selectedImages.remove(position);
        imageAdapter.notifyDataSetChanged();

        //发表按钮更新
        updatePublishButton();
    }

    @Override
    public void showPublishError(String msg, int resultCode) {
        // Result code 1002 additionally clears the stored user info and opens the login screen.
        dismissLoading();
        ToastUtils.show(msg);
        //需要退出
        if (resultCode == 1002) {
            //退出登录
            SpUtils.clearUserInfo(BaseApplication.getInstance());
            Intent intent = new Intent(this, QuickLoginActivity.class);
            startActivity(intent);
        }


    }

    @Override
    public void showPublished() {
        dismissLoading();
        ToastUtils.show("发布动态成功！");
        // Posts IndexChangeTabEvent(1) and UpdateWedyNamicLsEvent to EventBus subscribers before
        // closing.
        EventBus.getDefault().post(new IndexChangeTabEvent(1));
        EventBus.getDefault().post(new UpdateWedyNamicLsEvent());
        // An empty content and image list means restoreDraft finds nothing to restore next time.
        try {
            //清空草稿
            CacheUtils.saveObject(getApplicationContext(), new CachePubWeDynamic("", new ArrayList<ImageItem>()), DRAFT_CACHE_KEY);
        } catch (Exception ex) {

        }
        try {
            //隐藏软键盘
            if (null != mEdtWedynamicContent) {
                LoginUtils.hideKeyboard(mEdtWedynamicContent);
            }
        } catch (Exception ex) {

        }

        // The activity closes even if clearing the draft or hiding the keyboard failed, since both
        // failures are swallowed.
        finish();

    }

    /**
     * 图片上传完毕后，发布动态
     *
     * @param list 上传成功的图片信息列表
     */
    @Override
    public void onSuccess2(ArrayList<ImageVo> list) {
        // The text is read from the editor again here, at upload completion, and the uploaded
        // image info is attached as given.
        WeDynamicPubVo weDynamicPubVo = new WeDynamicPubVo();

        weDynamicPubVo.setContent(mEdtWedynamicContent.getText().toString());
        weDynamicPubVo.setPid(SpUtils.getUserPid(PublisherDynamicActivity.this.getApplicationContext()));

        weDynamicPubVo.setImages(list);

        ((PublisherDynamicPresenter) presenter).publishDynamic(weDynamicPubVo);
    }

    @Override
    public void onError(final String errStr) {
        // Moves to the main thread before touching the loading view and toast, since the uploader
        // chooses the calling thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtils.show(errStr);
            }
        });

    }

    @Override
    public void onBackPressed() {
        LoginUtils.hideKeyboard(mEdtWedynamicContent);

        // A size above 1 means at least one real image; with text or images the exit dialog is
        // shown, otherwise the screen closes at once without saving a draft.
        if (canPublish || (selectedImages != null && selectedImages.size() > 1)) {
            showExitDialog();
        } else {
            finish();
        }

    }

}
