/*
 * Shows the user's profile and sends edits to the server. onCreate starts GetUserInfoTask; its
 * JSON reply becomes a Person that bindPerson keeps in the person field, saves through SpUtils and
 * shows in the bound views. Sex, birthday and avatar changes change that same person and send it
 * whole through UpdateUserInfoTask, which calls bindPerson again on success. Name, introduction,
 * area and receiving-address changes come back from other screens through onActivityResult and
 * only change the local person and views. The avatar follows a fixed chain: storage permission,
 * image pick, crop, save to a file, upload through OssUploader, then onSuccess3 sends the profile
 * update.
 */
package com.eldario.main.mine;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.eldario.base.BaseActivity;
import com.eldario.base.UserType;
import com.eldario.bean.GeoArea;
import com.eldario.bean.Image;
import com.eldario.bean.Person;
import com.eldario.main.R;
import com.eldario.main.mine.fragment.DatePickerFragment;
import com.eldario.myview.CircleImageView;
import com.eldario.net.JsonResolve;
import com.eldario.net.request.GetUserInfoRequest;
import com.eldario.net.request.UpdateUserInfoRequest;
import com.eldario.net.response.UserInfoResponse;
import com.eldario.utils.FileUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.Logger;
import com.eldario.utils.oss.OssUploader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * 用户个人信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, DatePickerFragment.DateSelectListener, OssUploader.UploadProgressListener {


    /**
     * ButterKnife.bind in onCreate injects these views, so they can only be used after
     * setContentView and bind have run.
     */
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_save)
    TextView mTxtSave;
    @BindView(R.id.img_cirle_header)
    CircleImageView mImgCirleHeader;
    @BindView(R.id.txt_writer_user_name)
    TextView mTxtUserName;
    @BindView(R.id.txt_writer_user_sex)
    TextView mTxtUserSex;//选择性别
    @BindView(R.id.txt_writer_user_area)
    TextView mTxtWriterUserArea;
    @BindView(R.id.txt_writer_user_birthday)
    TextView mTxtUserBirthday;
    @BindView(R.id.v_writer_user_area)
    RelativeLayout mVUserArea;
    @BindView(R.id.v_writer_user_birthday)
    RelativeLayout mVUserBirthday;

    @BindView(R.id.txt_writer_user_info)
    TextView mTxtWriterUserInfo;
    @BindView(R.id.v_writer_user_info)
    RelativeLayout mVUserInfo;
    //收货地址
    @BindView(R.id.txt_user_receiving_address_value)
    TextView mTxtUserReceiveAddress;
    /**
     * Set by showDatePicker each time the picker opens; onDateSelected clears it after the date is
     * submitted.
     */
    private DialogFragment datePickerFragment;
    @BindView(R.id.v_user_info_user_name)
    RelativeLayout mVUserInfoUserName;

    @BindView(R.id.v_writer_user_sex)
    RelativeLayout nVUserSex;

    /**
     * 更新详细地址界面请求码
     */
    public static final int REQUEST_CODE_ADDRESS_AREA = 0x06;
    /**
     * All request codes go through the same onActivityResult switch, so each value must stay
     * distinct; the storage code goes to onRequestPermissionsResult instead.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 0x07;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 0x08;
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * 选择器的请求
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0x01;
    //修改名字请求
    public static final int REQUEST_CODE_UPDATE_NAME = 0X02;
    //更新自己的个人简介
    public static final int REQUEST_CODE_UPDATE_INTRODUCE = 0X03;
    private PopupWindow unusedPopupWindow;

    public static final int REQUEST_CODE_UNUSED_4 = 0X04;
    public static final int REQUEST_CODE_UNUSED_5 = 0X05;


    /**
     * Message code that updateHandler reacts to by submitting the current person.
     */
    public static final int MSG_UPDATE_USER_INFO = 0x09;
    /**
     * 0x10 is 16, which keeps it apart from the codes 0x01 to 0x09 above.
     */
    public static final int REQUEST_CODE_RECEIVE_ADDRESS = 0x10;
    /**
     * Profile now on screen; it stays null until the first GetUserInfoTask reply is bound, and the
     * edit paths change this object in place before sending it.
     */
    private Person person;
    /**
     * Built lazily on the first showSexPopupWindow call and reused afterwards.
     */
    private PopupWindow sexPopupWindow;
    private ArrayList<Image> images = new ArrayList<>();
    private String unusedPath = "";
    /**
     * Written by cropImage before the crop screen starts and read back when
     * REQUEST_CODE_CROP_IMAGE returns, so the two steps must run in that order.
     */
    private Uri cropOutputUri = null;
    /**
     * The Handler is created while the activity is being built, so it uses that thread's looper;
     * on MSG_UPDATE_USER_INFO it shows a loading message and posts the whole person.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_USER_INFO) {
                showLoadingMessage("修改信息中..");
                new UpdateUserInfoTask().request(getApplicationContext(), person);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_info);
        ButterKnife.bind(this);
        // The profile loads asynchronously; until the reply arrives the views show the layout's
        // defaults and person stays null.
        new GetUserInfoTask().request(getApplicationContext());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife sends clicks on all of these ids here; the sex popup's own buttons go to
     * onClick(View) instead.
     */
    @OnClick({R.id.v_writer_user_sex, R.id.v_writer_user_area,
            R.id.img_common_header_left, R.id.v_writer_user_birthday, R.id.v_writer_user_info,
            R.id.img_cirle_header, R.id.v_user_info_user_name, R.id.v_user_receiving_address, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_writer_user_sex: {
                showSexPopupWindow();
            }
            break;
            case R.id.v_user_info_user_name: {
                Intent intent = new Intent(this, UserNameUpdateActivity.class);
                // The editor only opens once a profile is loaded; the whole Person is passed under
                // the "name" key, and the new name comes back as a string in onActivityResult.
                if (person != null) {
                    intent.putExtra("name", person);
                    startActivityForResult(intent, REQUEST_CODE_UPDATE_NAME);
                }
            }
            break;
            case R.id.v_writer_user_area: {
                if (person != null) {
                    Intent intent = new Intent(this, UserUpdateAddressActivity.class);
                    // selectedArea is built in bindPerson from the person's geo fields, so the
                    // address screen starts from the value that is stored now.
                    intent.putExtra("address", selectedArea);
                    intent.putExtra("user", person);
                    startActivityForResult(intent, REQUEST_CODE_ADDRESS_AREA);
                }
            }
            break;
            case R.id.img_common_header_left: {
                this.finish();
            }
            break;
            case R.id.v_writer_user_birthday: {
                showDatePicker();
            }
            break;
            case R.id.v_writer_user_info: {
                Intent intent = new Intent(this, UserIntroduceUpdateActivity.class);
                if (person != null) {
                    intent.putExtra("introduce", person);
                    startActivityForResult(intent, REQUEST_CODE_UPDATE_INTRODUCE);
                }
            }
            break;
            case R.id.img_cirle_header: {
                // Without the write-storage permission the pick is only requested here; it carries
                // on in onRequestPermissionsResult when the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请读取图片的权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_STORAGE);
                } else {
                    Intent intent = new Intent();
                    //选取图片
                    intent.setType("image/*");
                    // ACTION_GET_CONTENT with an image type lets any picker return a Uri; the
                    // result arrives under REQUEST_CODE_PICK_IMAGE and goes to cropImage.
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                }

            }
            break;
            //设置收货地址
            case R.id.v_user_receiving_address: {
                // This screen opens even before the profile loads; its result comes back as a
                // "receive_address" string.
                Intent intent = new Intent(this, SettingReceiveAddressActivity.class);
                startActivityForResult(intent, REQUEST_CODE_RECEIVE_ADDRESS);
            }
            break;
        }
    }

    /**
     * 绑定头像地址
     */
    private void loadHeaderImage(String headerImgUri) {
        // An empty or null URL skips Glide and shows the default avatar at once.
        if (StringUtils.isEmpty(headerImgUri)) {
            mImgCirleHeader.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_header));
        } else {
            // A SimpleTarget puts the loaded drawable straight into the circle view; placeholder
            // and error both use the default avatar, so a failed load still shows an image.
            Glide.with(this).load(headerImgUri)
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

    /**
     * Posts the current person as the update body; callers call showLoadingMessage before request,
     * and each path here ends the loading state.
     */
    private class UpdateUserInfoTask extends UpdateUserInfoRequest {
        @Override
        public void onPostExecute(Object result) {
            handleUpdateResponse((UserInfoResponse) result);
        }

        @Override
        public void onErrorExecute(String error) {
            // On failure the loading dialog is closed and the server's message is shown; the local
            // person keeps its changes even though the server did not save them.
            dismissLoading();
            ToastUtils.show(error);
        }

        public void handleUpdateResponse(UserInfoResponse response) {
            dismissLoading();
            // Non-null response data counts as success; the view is then redrawn from the local
            // person field, not from the response, and that also saves it to SP.
            if (response.getData() != null) {
                //绑定视图
                bindPerson(person);
            }

        }
    }

    /**
     * The reply comes to onPostExecute as a raw JSON string, which handleUserInfoResponse parses
     * by hand.
     */
    private class GetUserInfoTask extends GetUserInfoRequest {
        @Override
        public void onPostExecute(Object o) {
            handleUserInfoResponse((String) o);
        }

        @Override
        public void onErrorExecute(String exception) {
            //error 请求异常
            ToastUtils.show(exception);
        }

        /**
         * 获取初始信息的处理方法
         */
        public void handleUserInfoResponse(String json) {
            JsonParser jsonParser = new JsonParser();
            // The reply is expected to be an object with a numeric "userTypeId" and a "data"
            // object; only when the id equals UserType.AverageUser's value is "data" mapped and
            // bound, so any other type leaves the screen unfilled.
            JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
            int userTypeId = jsonObject.get("userTypeId").getAsInt();
            if (userTypeId == UserType.AverageUser.getValue()) {
                //普通用户
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                // The shared Gson from JsonResolve maps "data" onto Person; this local variable
                // hides the field, and bindPerson then copies it into the field.
                Person person = JsonResolve.instance().getGson().fromJson(data, Person.class);
                bindPerson(person);

            }
        }
    }

    /**
     * Central redraw: stores the person, saves it to SP, loads the avatar and fills each text
     * view. Sex 0 shows 男 and any other value shows 女, the same codes onClick writes. Empty name,
     * area, birthday, introduction or address strings leave the old text in place rather than
     * clearing it.
     */
    private void bindPerson(Person person) {
        if (person != null) {
            this.person = person;
        }
        //保存最新更新的用户信息到SP
        SpUtils.saveUserInfo(person, getApplicationContext());
        //设置头像
        loadHeaderImage(person.getHeadSculpture());
        //用户名
        if (!StringUtils.isEmpty(person.getUserName())) {
            mTxtUserName.setText(person.getUserName() + "");
        }
        //用户性别
        mTxtUserSex.setText(person.getSex() == 0 ? "男" : "女");


        // selectedArea is rebuilt on every bind, so the address screen always starts from the
        // latest bound geo id and full name.
        selectedArea = new GeoArea();//回显地址的临时
        selectedArea.setGeoId(person.getGeoId());
        selectedArea.setFullName(person.getGeoAllName() + "");
        if (!StringUtils.isEmpty(person.getGeoAllName())) {
            mTxtWriterUserArea.setText(person.getGeoAllName() + "");
        }
        //生日
        if (!StringUtils.isEmpty(person.getBirthday())) {
            mTxtUserBirthday.setText(person.getBirthday() + "");
        }
        //个人简介
        if (!StringUtils.isEmpty(person.getIntroduce())) {
            mTxtWriterUserInfo.setText(person.getIntroduce());
        }

        //个人的收货地址
        if (!StringUtils.isEmpty(person.getGoodsAddress())) {
            mTxtUserReceiveAddress.setText(person.getGoodsAddress());
        }

    }


    /**
     * 设置弹窗
     */
    private void initSexPopupWindow() {
        // Inflated with no parent and shown at full window size, so the backdrop view
        // v_outsid_select_sex covers the whole screen and a tap on it closes the popup.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.layout_user_info_sex_popwindow, null);
        //外部区域
        View vOut = popupWindowView.findViewById(R.id.v_outsid_select_sex);
        //男
        TextView txtBoy = (TextView) popupWindowView.findViewById(R.id.txt_select_nan);
        //女
        TextView txtGirl = (TextView) popupWindowView.findViewById(R.id.txt_select_nv);
        //取消
        TextView txtCance = (TextView) popupWindowView.findViewById(R.id.txt_select_sex_cance);
        //创建性别选择弹窗
        sexPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // All four popup views use this activity's onClick(View), not the ButterKnife handler.
        vOut.setOnClickListener(this);
        txtBoy.setOnClickListener(this);
        txtGirl.setOnClickListener(this);
        txtCance.setOnClickListener(this);
        sexPopupWindow.setOutsideTouchable(true);
    }


    /**
     * 弹出性别选择窗口
     */
    private void showSexPopupWindow() {
        // The first call builds the popup; later calls show the same instance again.
        if (sexPopupWindow == null) {
            initSexPopupWindow();
        }
        // Anchored to the screen's root view and centred with no offset.
        sexPopupWindow.showAtLocation(findViewById(R.id.userinfo_main), Gravity.CENTER, 0, 0);
    }

    protected GeoArea selectedArea;

    /**
     * 展示DatePicker
     */
    private void showDatePicker() {
        // Does nothing until the profile has loaded, because the picker is seeded from the
        // person's birthday.
        if (person == null) {
            return;
        }
        // The picker starts at the current birthday string; on selection onDateSelected writes the
        // new date into person, shows loading and sends the update, and the birthday text changes
        // only after the server succeeds.
        datePickerFragment = new DatePickerFragment(person.getBirthday(), this);
        //显示选择器
        datePickerFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * 时间选择完成的回调
     */
    @Override
    public void onDateSelected(String date) {
        //修改用户对象的生日
        person.setBirthday(date);
        //显示加载框
        showLoadingMessage("修改信息中...");
        //提交数据
        new UpdateUserInfoTask().request(getApplicationContext(), person);
        //置空
        datePickerFragment = null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //取消性别选择
            case R.id.txt_select_sex_cance: {
                sexPopupWindow.dismiss();
            }
            break;
            //选择男
            case R.id.txt_select_nan: {
                sexPopupWindow.dismiss();
                // The popup is closed before the null check, so a tap closes it even when no
                // profile is loaded.
                if (person == null) break;
                person.setSex(0);
                // The sex change is sent at once; mTxtUserSex is refreshed only through bindPerson
                // after the server succeeds.
                showLoadingMessage("");
                //提交本地修改，上传给服务器
                new UpdateUserInfoTask().request(getApplicationContext(), person);
            }
            break;
            //选择女
            case R.id.txt_select_nv: {
                sexPopupWindow.dismiss();
                if (person == null) break;
                person.setSex(1);
                showLoadingMessage("");
                //提交数据
                new UpdateUserInfoTask().request(getApplicationContext(), person);
            }
            break;
            //点击正个框体
            case R.id.v_outsid_select_sex: {
                sexPopupWindow.dismiss();
            }
            break;
        }
    }

    /**
     * 所有的请求结果都在此回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is skipped, so RESULT_OK and any custom result code are handled;
        // super is still called afterwards in every case.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS_AREA: {
                    if (data != null) {
                        // The address screen returns a GeoArea under "address_res"; only a
                        // non-empty full name is copied into person and SP, and no server request
                        // is sent from here.
                        selectedArea = (GeoArea) data.getSerializableExtra("address_res");
                        if (!StringUtils.isEmpty(selectedArea.getFullName())) {
                            person.setGeoAllName(selectedArea.getFullName());
                            person.setGeoId(selectedArea.getGeoId());
                            mTxtWriterUserArea.setText(selectedArea.getFullName());
                            SpUtils.saveUserInfo(person, getApplicationContext());
                        }

                    }

                }
                break;
                case REQUEST_CODE_PICK_IMAGE: {
                    try {
                        // The picked content Uri goes to the crop step; an exception here, such as
                        // from a null data intent, is only logged.
                        Uri uri = data.getData();
                        // 剪切图片
                        cropImage(uri);

                    } catch (Exception e) {
                        Log.e("userinfo", e.getMessage());
                    }
                }
                break;
                case REQUEST_CODE_CROP_IMAGE: {
                    try {
                        //获取裁剪后的图片，并保存
                        saveAndUploadBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(cropOutputUri)));
                    } catch (Exception e) {

                    }
                }
                break;
                case REQUEST_CODE_UPDATE_NAME: {
                    if (data != null) {
                        try {
                            // The new name only updates the local person, the view and SP; no
                            // update request is sent here.
                            String name = data.getStringExtra("name");
                            person.setUserName(name);
                            mTxtUserName.setText(name);
                            //保存用户信息到sp
                            SpUtils.saveUserInfo(person, getApplicationContext());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
                break;
                //简介更新
                case REQUEST_CODE_UPDATE_INTRODUCE: {
                    if (data != null) {
                        // As with the name, the introduction only changes local state and SP.
                        String introduce = data.getStringExtra("introduce");
                        person.setIntroduce(introduce);
                        mTxtWriterUserInfo.setText(introduce);
                        //保存用户信息到sp
                        SpUtils.saveUserInfo(person, getApplicationContext());
                    }
                }

                break;
                case REQUEST_CODE_RECEIVE_ADDRESS: {
                    if (data != null) {
                        try {
                            // An empty or missing address is ignored; a valid one updates the view
                            // and person but is not written to SP here.
                            String receiveAddress = data.getStringExtra("receive_address");
                            if (!StringUtils.isEmpty(receiveAddress)) {
                                mTxtUserReceiveAddress.setText(receiveAddress);
                                person.setGoodsAddress(receiveAddress);
                            }
                        } catch (NullPointerException npn) {

                        }

                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切图片
     */
    private void cropImage(Uri mUri) {
        // The crop works only if some app on the device handles this crop action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Picks the data Uri by API level: levels 19 to 23 turn the picked Uri into a file path
        // and pass a file Uri; level 24 and up wrap that file in a FileProvider content Uri,
        // because file Uris handed to other apps raise FileUriExposedException there; older levels
        // pass the picked Uri unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 24) {
            String fileUrl = FileUtils.getPath(getApplicationContext(), mUri);
            intent.setDataAndType(Uri.fromFile(new File(fileUrl)), "image/*");
        } else if (Build.VERSION.SDK_INT >= 24) {
            String fileUrl = FileUtils.getPath(getApplicationContext(), mUri);
            intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.blueteam.ui.fileprovider", new File(fileUrl)), "image/*");
        } else {
            intent.setDataAndType(mUri, "image/*");
        }
        // Asks for a 1:1 crop scaled to 320 by 320; return-data false makes the cropper write the
        // image to the output Uri instead of putting the bitmap into the result extras.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", false);
        // Every crop writes to the same small.jpg at the external storage root, so each crop
        // overwrites the one before.
        cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", cropOutputUri);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

    }

    /**
     * 保存并上传图片
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void saveAndUploadBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The image is saved under a tjtt folder inside the public Pictures directory;
                // that parent directory is created first if it is missing.
                File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!sdDir.exists()) {
                    //创建目录
                    sdDir.mkdirs();
                }
                String currentDate = System.currentTimeMillis() + "";
                // Random 0 to 9999 plus the current millisecond count, for example 42 and 123456
                // give "TX42123456.jpg"; the same name is used as the upload key under
                // "tjtt_head_img/".
                String fileName = "TX" + new Random().nextInt(10000) + currentDate + ".jpg";
                try {
                    File imgDir = FileUtils.saveBitmap(bitmap, fileName, sdDir.getAbsolutePath() + "/tjtt/");
                    System.out.println("PATH" + imgDir.getAbsolutePath());

                    // The loading dialog stays up through the upload and the profile update;
                    // onFailure2 or the UpdateUserInfoTask callbacks close it.
                    showLoadingMessage("正在上传头像...");

                    // The upload runs asynchronously and reports to this activity through
                    // onSuccess3, onFailure2 and onProgress2; the media scan right after lets the
                    // gallery see the saved copy.
                    OssUploader.getInstance().uploadFile(getApplicationContext(), imgDir.getAbsolutePath(), "tjtt_head_img/" + fileName, this);
                    //实时通知文件扫描器更新 图库
                    scanMediaFile(imgDir.getAbsolutePath());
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
     * 扫描文件提示其更新
     */
    private void scanMediaFile(String path) {
        // Broadcasts a media scanner request for the one file so it shows up in the device's
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    /**
     * 上传头像成功
     */
    @Override
    public void onSuccess3(String url) {
        //更改头像
        person.setHeadSculpture(url);
        // The uploaded URL becomes the new avatar, and the whole profile is sent under the loading
        // dialog that the upload started; bindPerson reloads the avatar on success.
        new UpdateUserInfoTask().request(getApplicationContext(), person);
    }

    /**
     * 上传头像失败 的回调
     */
    @Override
    public void onFailure2() {
        // Upload failure closes the loading dialog that was opened before the upload started.
        ToastUtils.show("上传头像失败！");
        dismissLoading();
    }

    /**
     * 上传进度，不做处理
     */
    @Override
    public void onProgress2(long currentSize, long totalSize) {
    }

    /**
     * 申请权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the storage permission is granted, this sends the same image-pick intent as the
        // avatar click, so the flow carries on where the click left off; if it is denied or the
        // result is empty, a toast is shown instead.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    //选取图片
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    ToastUtils.show("非常抱歉，需要文件访问权限！");
                }
            }
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
