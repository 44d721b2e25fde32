/*
 * Collects a tip's text, a contact phone and up to nine picked images, then submits in two stages.
 * If there are images, OssUploader uploads them under a folder named with the user's pid, and its
 * success callback puts the uploaded addresses into the same BaoLiaoVo before the presenter sends
 * it. With no images, the presenter is called at once. images is both the adapter's data and the
 * record of picks, and the pick, delete and count helpers keep its trailing "add" entry
 * consistent. The loading dialog opened on submit is closed by every upload and submit outcome.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.BaoLiaoVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.main.R;
import com.eldario.main.adpater.GridLocalImgAdapter;
import com.eldario.presenter.BaoLiaoPresenter;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.oss.OssUploader;
import com.eldario.view.SimpleView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Send a news tip (爆料): its text, a contact phone and up to nine images. The images are uploaded
 * first, then the tip goes to the server with their addresses.
 */
public class UserBaoLiaoActivity extends BaseActivity implements SimpleView, View.OnClickListener,
        AdapterView.OnItemClickListener, GridLocalImgAdapter.OnImageDeleteListener, OssUploader.UploadResultListener {

    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * The add tile counts toward this limit, because addTile checks images.size(); with nine
     * images picked, no tile is appended.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    private EditText detailEdit;
    private EditText phoneEdit;
    private GridLocalImgAdapter imageAdapter;
    /** The picked images, always followed by the "add" tile while fewer than nine are picked. */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private BaoLiaoPresenter presenter;
    private BaoLiaoVo baoLiaoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bao_liao);
        detailEdit = (EditText) findViewById(R.id.edt_bao_liao_detail);
        phoneEdit = (EditText) findViewById(R.id.edt_bao_liao_phone);
        GridView imageGrid = (GridView) findViewById(R.id.grid_bao_liao_images);
        findViewById(R.id.img_bao_liao_back).setOnClickListener(this);
        findViewById(R.id.txt_bao_liao_submit).setOnClickListener(this);
        // The tile is placed before the adapter is built, so an empty grid still shows one tile.
        addTile();
        imageAdapter = new GridLocalImgAdapter(getApplicationContext(), images, this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        presenter = new BaoLiaoPresenter(this);
    }

    /**
     * Callers reach this only when the list has no tile at its end. A call with a tile already
     * present would add a second one.
     */
    private void addTile() {
        if (images.size() < MAX_IMAGE_COUNT) {
            ImageItem add = new ImageItem();
            add.name = "add";
            images.add(add);
        }
    }

    /**
     * The tile is recognised only by the name "add". For example, three images plus the tile gives
     * a size of 4 and a count of 3, and nine images with no tile give 9.
     */
    private int pickedCount() {
        int count = images.size();
        if (count > 0 && "add".equals(images.get(count - 1).name)) {
            count--;
        }
        return count;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("add".equals(images.get(position).name)) {
            // The picker's limit is whatever room is left, so with three images picked it allows
            // six more.
            ImagePicker.getInstance().setSelectLimit(MAX_IMAGE_COUNT - pickedCount());
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    public void onImageDelete(int position) {
        // Deleting one image from a full list of nine leaves eight and no tile. pickedCount then
        // equals the size, so the tile is appended again.
        images.remove(position);
        if (pickedCount() == images.size()) {
            addTile();
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request, with result code 1004 and non-null data, is handled; any other result
        // leaves the list unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == 1004 && data != null) {
            ArrayList<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (picked != null && picked.size() > 0) {
                // The last entry is the add tile, since only the tile starts the picker. It is
                // removed so the new images follow the old ones, and the tile goes back at the
                // end.
                images.remove(images.size() - 1);
                images.addAll(picked);
                addTile();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bao_liao_back:
                finish();
                break;
            case R.id.txt_bao_liao_submit:
                String detail = detailEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(detail)) {
                    ToastUtils.show("爆料内容不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("联系电话不能为空！");
                    return;
                }
                // The phone is rejected only when it fails both the mobile check and the
                // fixed-line check.
                if (!PhoneUtils.isMobile(phone) && !PhoneUtils.isFixedPhone(phone)) {
                    ToastUtils.show("联系电话格式错误，请输入正确的移动电话或者固定电话！");
                    return;
                }
                baoLiaoVo = new BaoLiaoVo();
                // The BaoLiaoVo is kept in a field because the upload callback completes it later.
                baoLiaoVo.setBrokenewsPid(SpUtils.getUserPid(getApplicationContext()));
                baoLiaoVo.setBrokenewsDetail(detail);
                baoLiaoVo.setBrokenewsConcatPhone(phone);
                showLoadingMessage("提交中...");
                ArrayList<ImageVo> imageVos = new ArrayList<>();
                // Only picked entries are sent, never the tile, and each image's sort value is its
                // index in the grid, starting from 0.
                for (int i = 0; i < pickedCount(); i++) {
                    ImageVo imageVo = new ImageVo();
                    imageVo.setPath(images.get(i).path);
                    imageVo.setSort(i);
                    imageVo.setImageTpe(images.get(i).mimeType);
                    imageVos.add(imageVo);
                }
                // With images, the submit waits for the uploader's onSuccess or onError; without
                // them, the tip is sent right away.
                if (imageVos.size() > 0) {
                    OssUploader.getInstance().uploadImages(getApplicationContext(), imageVos,
                            "brokenews/" + SpUtils.getUserPid(getApplicationContext()) + "/", this);
                } else {
                    presenter.addBaoLiao(baoLiaoVo);
                }
                break;
        }
    }

    /**
     * The images are uploaded; their addresses go with the tip.
     */
    public void onSuccess(ArrayList<ImageVo> results) {
        // The addresses are copied in the order that results lists them.
        String[] paths = new String[results.size()];
        for (int i = 0; i < results.size(); i++) {
            paths[i] = results.get(i).getPath();
        }
        baoLiaoVo.setImageList(paths);
        presenter.addBaoLiao(baoLiaoVo);
    }

    // the uploader's listener names its success callback onSuccess2
    public void onSuccess2(ArrayList<ImageVo> results) {
        onSuccess(results);
    }

    @Override
    public void onError(String error) {
        // A failed upload leaves the input and the picked images in place, so pressing submit
        // again builds a new tip and uploads every image again.
        dismissLoading();
        ToastUtils.show("图片上传失败，请重试~");
    }

    @Override
    public void showSuccess() {
        dismissLoading();
        ToastUtils.show("爆料成功，感谢您的参与！");
        // Only success closes the screen; both error paths keep it open with the input intact.
        finish();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }
}
