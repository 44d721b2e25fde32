/*
 * Shows a writer's profile (avatar, name, introduction, email, area, receiving address) and lets
 * the user edit it. On creation it sends two requests: one loads the user-info JSON and binds it
 * only when the user is a writer, and the other asks the server whether editing is allowed. Each
 * edit opens a child activity for a result, and onActivityResult copies the returned value into
 * the shared writer object and its label. Name, introduction and avatar changes set infoModified,
 * which lets Save open a confirm dialog that submits writer as a whole. An avatar goes through
 * pick, 1:1 crop to a temp file, a local save and an OssUploader upload, and the resulting URL
 * comes back through uploadHandler.
 */
package com.eldario.main.mine.writer;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.eldario.base.BaseActivity;
import com.eldario.base.UserType;
import com.eldario.bean.GeoArea;
import com.eldario.bean.PersonWriter;
import com.eldario.bean.vo.PersonWriterVo;
import com.eldario.main.R;
import com.eldario.main.mine.SettingReceiveAddressActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.net.JsonResolve;
import com.eldario.net.request.CWriterInfoCanUpRequest;
import com.eldario.net.request.GetUserInfoRequest;
import com.eldario.net.request.UpdateWriterSensitiveInfoRequest;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.FileUtils;
import com.eldario.utils.Logger;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.oss.OssUploader;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * 个人中心：写手信息
 */
public class WriterUserActivity extends BaseActivity implements OssUploader.UploadProgressListener {

    /**
     * View fields filled by ButterKnife.bind in onCreate; they are null before that call, so no
     * view work may happen earlier.
     */
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_common_header)
    TextView txtCommonHeader;
    @BindView(R.id.txt_save)
    TextView mTxtSave;
    @BindView(R.id.img_cirle_header)
    CircleImageView mImgCirleHeader;
    @BindView(R.id.v_user_info_nick_name)
    RelativeLayout mVUserInfoNickName;
    @BindView(R.id.v_writer_user_info)
    RelativeLayout mVWriterIntroduceInfo;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.v_writer_user_email)
    RelativeLayout mVwriterUserEmail;
    @BindView(R.id.txt_writer_user_name)
    TextView mTxtWriterUserName;
    @BindView(R.id.txt_writer_user_info)
    TextView mTxtWriterUserInfo;
    @BindView(R.id.txt_writer_user_email)
    TextView mTxtWriterUserEmail;
    @BindView(R.id.v_writer_user_area)
    RelativeLayout mVwriterUserArea;
    @BindView(R.id.img_arrow1)
    ImageView imgArrow1;
    @BindView(R.id.txt_writer_user_area)
    TextView mTxtWriterUserArea;
    /**
     * These three review labels are always shown or hidden together by showAuditState.
     */
    @BindView(R.id.txt_writer_touxiang_auditing)
    TextView mTxtWriterTouxiangAuditing;
    @BindView(R.id.txt_writer_introduce_audting)
    TextView mTxtWriterIntroduceAudting;
    @BindView(R.id.txt_writer_audting)
    TextView mTxtWriterNameAudting;
    @BindView(R.id.txt_writer_user_receiving_address)
    TextView mTxtWriterReceiveAddress;

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult;
     * REQUEST_PERMISSION_STORAGE is instead passed to requestPermissions as the permission request
     * code.
     */
    public final static int REQUEST_PICK_IMAGE = 1;

    public final static int REQUEST_UPDATE_NAME = 2;

    public final static int REQUEST_UPDATE_INTRODUCE = 3;

    public final static int REQUEST_UPDATE_EMAIL = 4;

    public final static int REQUEST_CODE_5 = 5;

    public final static int REQUEST_EDIT_AREA = 6;

    public final static int REQUEST_CROP_IMAGE = 7;

    public final static int REQUEST_PERMISSION_STORAGE = 8;

    public final static int REQUEST_CODE_9 = 9;

    public final static int REQUEST_RECEIVE_ADDRESS = 16;

    /**
     * Set true only by name, introduction and avatar changes, and checked by the Save click;
     * email, area and receiving-address results do not set it.
     */
    protected boolean infoModified = false; //是否修改了信息


    /**
     * Built from the loaded writer in bindPersonWriterVo, replaced by the area editor's result,
     * and passed back to that editor under the "address" extra.
     */
    protected GeoArea selectedArea;

    /**
     * Profile object shared by every edit result and sent as-is by SubmitInfoTask; it stays null
     * until the user-info response binds it, which is why several handlers check it.
     */
    private PersonWriter writer;

    /**
     * Message from the can-update response, stored by handleCanUpdateResponse.
     */
    private String checkMessage = "";

    /**
     * True when the loaded infoCheckState is 0 or after a successful submit; while true, avatar,
     * name and introduction edits are refused.
     */
    private boolean isInfoAuditing = false; //信息是否在审核中

    /**
     * Inverse of the server's can-update answer; it starts false, so editing is allowed until that
     * response says otherwise.
     */
    private boolean isModifyLocked = false; //是否修改锁定了

    /**
     * File URI the crop activity writes to; read back when REQUEST_CROP_IMAGE returns.
     */
    private Uri tempImageUri = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * avatar results posted by onSuccess3 update views on that thread.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is the only message code, and it is sent only by onSuccess3 with the uploaded URL
            // as obj.
            if (msg.what == 1) {
                String url = (String) msg.obj;
                dismissLoading();
                // Loading is dismissed before this check, so an upload that finishes before the
                // profile loads still clears the spinner but changes nothing.
                if (writer == null) {
                    return;
                }
                writer.setHeadSculpture(url);
                loadHeadImage(url);
                // The title colour on Save marks unsaved changes; setCanModifyInfo(false) greys it
                // again.
                mTxtSave.setTextColor(getResources().getColor(R.color.txt_title));
                infoModified = true;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layou_writer_user);
        ButterKnife.bind(this);
        // The two requests are independent and their responses may arrive in either order, so the
        // profile can appear before isModifyLocked is set.
        new UserInfoTask().request(getApplicationContext());
        new WriterCanUpdateTask().request(getApplicationContext());
    }

    /**
     * One handler for all tappable rows; avatar, name and introduction are guarded by the review
     * and lock flags, while email, area and receiving address are not.
     */
    @OnClick({R.id.img_common_header_left, R.id.v_user_info_nick_name, R.id.v_writer_user_info, R.id.v_writer_user_email, R.id.img_cirle_header
            , R.id.v_writer_user_area,R.id.v_writer_user_receiving_address,R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                this.finish();
                break;
            case R.id.txt_save:
                // Save does nothing until an edit has set infoModified.
                if (infoModified) {
                    showSaveConfirmDialog();
                }
                break;
            case R.id.img_cirle_header:
                // The review check runs before the lock check, so when both apply the user sees
                // the "under review" message.
                if (isInfoAuditing) { //信息在审核中
                    ToastUtils.show("资料审核中暂时不能修改！");
                    return;
                }
                if (isModifyLocked) {
                    ToastUtils.show("头像、用户名、介绍每个月只能修改一次，且需要通过审核");
                    return;
                }
                // Without the storage permission this tap only requests it; the picker opens only
                // on a tap made while the permission is already granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION_STORAGE);
                } else {
                    Intent imgIntent = new Intent();
                    imgIntent.setType("image/*");
                    imgIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(imgIntent, REQUEST_PICK_IMAGE);
                }
                break;

            case R.id.v_user_info_nick_name:
                if (isInfoAuditing) { //信息在审核中
                    ToastUtils.show("资料审核中暂时不能修改！");
                    return;
                }
                if (isModifyLocked) {
                    ToastUtils.show("头像、用户名、介绍每个月只能修改一次，且需要通过审核");
                    return;
                }
                // The name editor gets the current name in the "name" extra and returns the new
                // one under the same key.
                Intent intent = new Intent(WriterUserActivity.this, WriterUpdateNameActivity.class);
                if (writer != null) { //数据不为空的情况
                    intent.putExtra("name", writer.getWriterName());
                }
                startActivityForResult(intent, REQUEST_UPDATE_NAME);
                break;
            case R.id.v_writer_user_info:
                if (isInfoAuditing) { //信息在审核中
                    ToastUtils.show("资料审核中暂时不能修改！");
                    return;
                }
                if (isModifyLocked) {
                    ToastUtils.show("头像、用户名、介绍每个月只能修改一次，且需要通过审核");
                    return;
                }
                Intent intent1 = new Intent(WriterUserActivity.this, WriterUpdateIntroduceActivity.class);
                if (writer != null) { //数据不为空的情况
                    intent1.putExtra("introduce", writer.getIntroduction());
                }
                startActivityForResult(intent1, REQUEST_UPDATE_INTRODUCE);
                break;
            case R.id.v_writer_user_email:
                // The email editor gets the geo id under "address", while the area editor gets a
                // GeoArea under that same key.
                Intent emailIntent = new Intent(WriterUserActivity.this, WriterUpdateEmailActivity.class);
                if (writer != null) {
                    emailIntent.putExtra("email", writer.getMailbox());
                    emailIntent.putExtra("address", writer.getGeoId());
                }
                startActivityForResult(emailIntent, REQUEST_UPDATE_EMAIL);
                break;
            case R.id.v_writer_user_area:
                Intent addressIntent = new Intent(WriterUserActivity.this, WriterUpdateAddressActivity.class);
                if (writer != null) {
                    addressIntent.putExtra("address", selectedArea);
                    addressIntent.putExtra("email", writer.getMailbox());
                }
                startActivityForResult(addressIntent, REQUEST_EDIT_AREA);
                break;
            case R.id.v_writer_user_receiving_address:
                // The receiving-address screen gets no extras; its result is read from the
                // "receive_address" extra.
                startActivityForResult(new Intent(this,SettingReceiveAddressActivity.class),REQUEST_RECEIVE_ADDRESS);
                break;
        }
    }

    /**
     * The negative button only closes the dialog. The positive button shows loading and submits
     * writer; SubmitInfoTask dismisses the loading on both success and error. Save is reachable
     * only when infoModified is true, and every path that sets it has a non-null writer, so writer
     * is non-null here.
     */
    private void showSaveConfirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("每月只能修改一次，确认保存修改后的资料吗？");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingMessage("");
                new SubmitInfoTask().request(getAppContext(), writer);
            }
        });
        alertDialog.show();
    }

    public void bindPersonWriterVo(PersonWriterVo personWriterVo) {
        // A check state of 0 means pending review; any other value clears the review labels and
        // the flag.
        if (personWriterVo.getInfoCheckState() == 0) { //信息在待审核中
            showAuditState(true);
        } else {
            showAuditState(false);
        }
        //绑定写手的资料
        PersonWriter personWriter = personWriterVo.getPersonWriter();
        // The geo fields are read from personWriter before bindWriterInfo's null check, so this
        // path expects a non-null writer in the response.
        selectedArea = new GeoArea();
        selectedArea.setGeoId(personWriter.getGeoId());
        // Concatenating with "" turns a null full name into the text "null" instead of a null
        // reference.
        selectedArea.setFullName("" + personWriter.getGeoAllName());
        bindWriterInfo(personWriter);
        bindWriterDetails(personWriter);
    }

    //显示审核状态
    private void showAuditState(boolean auditing) {
        // Keeps the flag and the three labels in step.
        isInfoAuditing = auditing;
        if (auditing) { //信息在待审核中
            mTxtWriterTouxiangAuditing.setVisibility(View.VISIBLE);
            mTxtWriterIntroduceAudting.setVisibility(View.VISIBLE);
            mTxtWriterNameAudting.setVisibility(View.VISIBLE);
        } else {
            mTxtWriterTouxiangAuditing.setVisibility(View.GONE);
            mTxtWriterIntroduceAudting.setVisibility(View.GONE);
            mTxtWriterNameAudting.setVisibility(View.GONE);
        }
    }

    //设置 可以修改信息
    private void setCanModifyInfo(boolean canModify) {
        // Only locking changes the Save colour (to grey). Unlocking leaves the colour alone, and
        // an edit later sets it to the title colour.
        isModifyLocked = !canModify;
        if (!canModify) { //不可以修改
            mTxtSave.setTextColor(getAppContext().getResources().getColor(R.color.txt_unlogin));
        }
    }

    //绑定写手资料
    private void bindWriterInfo(PersonWriter personWriter) {
        // A null argument leaves writer, the avatar and both labels as they were.
        if (personWriter != null) {
            writer = personWriter;
            loadHeadImage(personWriter.getHeadSculpture());
            // An empty name or introduction leaves the label's existing text in place.
            if (!StringUtils.isEmpty(personWriter.getWriterName())) {
                mTxtWriterUserName.setText(personWriter.getWriterName());
            }
            if (!StringUtils.isEmpty(personWriter.getIntroduction())) {
                mTxtWriterUserInfo.setText(personWriter.getIntroduction());
            }
        }
    }

    private void bindWriterDetails(PersonWriter personWriter) {
        if (personWriter != null) {
            // Each of the three fields shows its value in the hint colour, or the placeholder
            // "待完善" (to be completed) in the tag colour when empty.
            if (!StringUtils.isEmpty(personWriter.getMailbox())) { //邮箱
                mTxtWriterUserEmail.setTextColor(getResources().getColor(R.color.txt_hint));
                mTxtWriterUserEmail.setText(personWriter.getMailbox());
            } else {
                mTxtWriterUserEmail.setTextColor(getResources().getColor(R.color.txt_ads_tag));
                mTxtWriterUserEmail.setText("待完善");
            }
            if (!StringUtils.isEmpty(personWriter.getGeoAllName())) { //地址
                mTxtWriterUserArea.setTextColor(getResources().getColor(R.color.txt_hint));
                mTxtWriterUserArea.setText(personWriter.getGeoAllName());
            } else {
                mTxtWriterUserArea.setTextColor(getResources().getColor(R.color.txt_ads_tag));
                mTxtWriterUserArea.setText("待完善");
            }
            if (!StringUtils.isEmpty(personWriter.getGoodsAddress())){
                mTxtWriterReceiveAddress.setTextColor(getResources().getColor(R.color.txt_hint));
                mTxtWriterReceiveAddress.setText(personWriter.getGoodsAddress());
            }else {
                mTxtWriterReceiveAddress.setTextColor(getResources().getColor(R.color.txt_ads_tag));
                mTxtWriterReceiveAddress.setText("待完善");
            }
        }
    }

    private void loadHeadImage(String headImageUrl) {
        // An empty URL sets the default drawable directly. Otherwise Glide shows the default as
        // placeholder and on error, and the SimpleTarget puts the loaded drawable into the circle
        // view itself.
        if (StringUtils.isEmpty(headImageUrl)) {
            mImgCirleHeader.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_header));
        } else {
            Glide.with(this).load(headImageUrl)
                    .placeholder(R.drawable.ic_default_header)
                    .error(R.drawable.ic_default_header)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            mImgCirleHeader.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is skipped; any other result code is handled. super is called
        // afterwards for every request code.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE: {
                    try {
                        // A null data intent throws here; the catch logs it and no crop starts.
                        Uri mImageCaptureUri = data.getData();
                        startCrop(mImageCaptureUri);
                    } catch (Exception e) {
                        Log.e("userinfo", e.getMessage());
                    }

                    break;
                }
                case REQUEST_UPDATE_NAME: {
                    if (data != null) {
                        try {
                            // If writer is still null, setWriterName throws and the catch skips
                            // the label, the Save colour and infoModified together.
                            String name = data.getStringExtra("name");
                            writer.setWriterName(name);
                            mTxtWriterUserName.setText(name);
                            mTxtSave.setTextColor(getResources().getColor(R.color.txt_title));
                            infoModified = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                }
                case REQUEST_UPDATE_INTRODUCE: {
                    if (data != null && writer != null) {
                        String introduce = data.getStringExtra("introduce");
                        writer.setIntroduction(introduce);
                        mTxtWriterUserInfo.setText(introduce);
                        mTxtSave.setTextColor(getResources().getColor(R.color.txt_title));
                        infoModified = true;
                    }
                    break;
                }
                case REQUEST_UPDATE_EMAIL: {
                    // An email result updates writer and the label but not infoModified, so it
                    // alone does not enable Save. The label keeps its current colour, including
                    // the placeholder colour.
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String email = bundle.getString("email");
                        if (!StringUtils.isEmpty(email)) {
                            if (writer != null) {
                                writer.setMailbox(email);
                            }
                            ToastUtils.show("修改成功");
                            mTxtWriterUserEmail.setText("" + email);
                        }
                    }
                    break;
                }
                // No action for this code here.
                case REQUEST_PERMISSION_STORAGE:
                    break;
                case REQUEST_EDIT_AREA:
                    if (data != null) {
                        // selectedArea is replaced even when the returned full name is empty;
                        // writer and the label change only for a non-empty name.
                        selectedArea = (GeoArea) data.getSerializableExtra("address_res");
                        if (!StringUtils.isEmpty(selectedArea.getFullName())) {
                            if (writer != null) {
                                writer.setGeoAllName(selectedArea.getFullName());
                                writer.setGeoId(selectedArea.getGeoId());
                            }
                            mTxtWriterUserArea.setText(selectedArea.getFullName());
                            ToastUtils.show("修改成功");
                        }
                    }
                    break;
                case REQUEST_CROP_IMAGE:
                    try {
                        // Decodes the crop output written to tempImageUri. Any failure, such as a
                        // missing file, is caught with no action, so nothing is uploaded and no
                        // message is shown.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(tempImageUri));
                        saveAndUploadBitmap(bitmap);
                    } catch (Exception e) {

                    }
                    break;
                case REQUEST_RECEIVE_ADDRESS:
                    // The label is updated before writer.setGoodsAddress, so with a null writer
                    // the NullPointerException is caught after the label has already changed.
                    if (data !=null){
                        try {
                            String address = data.getStringExtra("receive_address");
                            if (!StringUtils.isEmpty(address)){
                                mTxtWriterReceiveAddress.setText(address);
                                mTxtWriterReceiveAddress.setTextColor(getResources().getColor(R.color.txt_hint));
                                writer.setGoodsAddress(address);
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从相册拿来的图片裁剪
     */
    private void startCrop(Uri imgUri) {
        // The source URI depends on the SDK level. From 24 up, the resolved file path becomes a
        // FileProvider content URI; from 19 to 23 it becomes a file URI; below 19 the picked URI
        // is passed unchanged.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            String realPath = FileUtils.getPath(getApplicationContext(), imgUri);
            imgUri = FileProvider.getUriForFile(getApplicationContext(), "com.blueteam.ui.fileprovider",
                    new File(realPath));
            intent.setDataAndType(imgUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= 19) {
            String realPath = FileUtils.getPath(getApplicationContext(), imgUri);
            intent.setDataAndType(Uri.fromFile(new File(realPath)), "image/*");
        } else {
            intent.setDataAndType(imgUri, "image/*");
        }
        // A 1:1 aspect ratio and 320x320 output. With return-data false the cropper writes to
        // EXTRA_OUTPUT instead of putting a bitmap in the result intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320); // 输出图片大小
        intent.putExtra("outputY", 320);
        // These grants let the crop app read and write the content URI built for SDK 24 and up.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("return-data", false);
        // A fixed name in the external storage root, so each crop overwrites the previous
        // small.jpg.
        tempImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void saveAndUploadBitmap(Bitmap bitmap) {
        // A null bitmap or unmounted storage means nothing is saved or uploaded; the unmounted
        // case is only logged.
        if (bitmap != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file name is "TX", then a random value from 0 to 9999, then the current
                // millis, then ".jpg". For example, random 42 and time 123456 give
                // "TX42123456.jpg".
                String time = System.currentTimeMillis() + "";
                Random random = new Random();
                String imgName = "TX" + random.nextInt(10000) + time + ".jpg";
                try {
                    // The file is saved under Pictures/tjtt/, and the same name is reused in the
                    // upload key "tjtt_head_img/" + imgName.
                    File imgFile = FileUtils.saveBitmap(bitmap, imgName, dir.getAbsolutePath() + "/tjtt/");
                    System.out.println("PATH" + imgFile.getAbsolutePath());
                    // Loading stays visible until uploadHandler or onFailure2 dismisses it.
                    showLoadingMessage("正在上传头像...");
                    OssUploader.getInstance().uploadFile(getApplicationContext(), imgFile.getAbsolutePath(),
                            "tjtt_head_img/" + imgName, this);
                    // The scan request is sent right after uploadFile is called and uses the local
                    // file path.
                    broadcastMediaScan(imgFile.getAbsolutePath());
                } catch (IOException e) {
                    Logger.getInstance().error("MineInfoActivity.class", e.getMessage());
                } catch (ServiceException e) {
                    e.printStackTrace();
                } catch (ClientException e) {
                    e.printStackTrace();
                }

            } else {
                Logger.getInstance().error("MineInfoActivity.class", "请确认已经插入SD卡");
            }
        }
    }

    /**
     * 广播，让系统重新扫描多媒体中的文件夹
     *
     * @param filePath 文件路径
     */
    private void broadcastMediaScan(String filePath) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner to index the new
        // image so it shows in the gallery.
        Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileCont = Uri.fromFile(new File(filePath));
        mediaScan.setData(fileCont);
        sendBroadcast(mediaScan);
    }

    @Override
    public void onSuccess3(String headUrl) {
        // Wraps the uploaded URL in a what=1 Message so uploadHandler applies it to writer and the
        // views.
        Message message = new Message();
        message.obj = headUrl;
        message.what = 1;
        uploadHandler.sendMessage(message);
    }

    /**
     * Progress updates are ignored; only the loading message shows during the upload.
     */
    @Override
    public void onProgress2(long currentSize, long totalSize) {

    }

    @Override
    public void onFailure2() {
        // The failure path shows a toast and dismisses loading directly, without going through
        // uploadHandler.
        ToastUtils.show("上传头像失败！");
        dismissLoading();
    }


    /**
     * Loads the current user's info; errors are only shown as a toast, leaving writer null.
     */
    private class UserInfoTask extends GetUserInfoRequest {
        @Override
        public void onPostExecute(Object resultObject) {
            handleUserInfoJson((String) resultObject);
        }

        @Override
        public void onErrorExecute(String errorMsg) {
            ToastUtils.show(errorMsg);
        }

        /**
         * The result string is parsed as JSON. Only a userTypeId equal to the writer type's value
         * leads to binding; for any other type the screen keeps its layout defaults. The "data"
         * object is mapped to PersonWriterVo with the shared Gson.
         */
        public void handleUserInfoJson(String resultJson) {
            JsonObject rootObject = new JsonParser().parse(resultJson).getAsJsonObject();
            int type = rootObject.get("userTypeId").getAsInt();
            if (type == UserType.Writer.getValue()) { //写手
                JsonObject jsonData = rootObject.get("data").getAsJsonObject();
                Gson gson = JsonResolve.instance().getGson();
                PersonWriterVo personWriterVo = gson.fromJson(jsonData, PersonWriterVo.class);
                bindPersonWriterVo(personWriterVo);
            }
        }
    }

        /**
     * 更新写手资料
     */
    private class SubmitInfoTask extends UpdateWriterSensitiveInfoRequest{
        @Override
        public void onPostExecute(Object resultObject) {
            handleSubmitResponse((CheckResponse) resultObject);
        }

        @Override
        public void onErrorExecute(String errorMsg) {
            ToastUtils.show(errorMsg);
            dismissLoading();
        }

        /**
         * Loading is dismissed first in both branches. On success, the profile is marked under
         * review and editing is locked, which greys Save; otherwise the server message is shown
         * and the flags stay as they were.
         */
        public void handleSubmitResponse(CheckResponse checkResponse) {
            dismissLoading();
            if (checkResponse.isData()){ //提交成功了
                ToastUtils.show("提交信息修改成功！请等待审核！");
                showAuditState(true);
                setCanModifyInfo(false);
            }else {
                ToastUtils.show(checkResponse.getMessage());
            }
        }
    }

    /**
     * Asks whether the writer may edit profile fields now; errors are ignored, so isModifyLocked
     * stays false.
     */
    private class WriterCanUpdateTask extends CWriterInfoCanUpRequest {
        @Override
        public void onPostExecute(Object resultObject) {
            handleCanUpdateResponse((CheckResponse) resultObject);
        }

        @Override
        public void onErrorExecute(String errorMsg) {

        }

        /**
         * isData true means editing is allowed; setCanModifyInfo stores the inverse in
         * isModifyLocked.
         */
        public void handleCanUpdateResponse(CheckResponse checkResponse) {
            setCanModifyInfo(
                    checkResponse.isData()
            );
            checkMessage = checkResponse.getMessage();
        }
    }
}
