/*
 * Shows and edits the user's avatar and sex. On start it fetches the profile, loads the avatar
 * image, maps the sex code 0, 1 or 2 to a label, and keeps the code in sex. Choosing an avatar
 * runs a picker and then a crop, saves the cropped bitmap as a JPEG, compresses it, and keeps the
 * result in avatarFile. Commit uploads avatarFile first when one was chosen and then submits the
 * avatar URL and sex; without a new avatar it submits straight away.
 */
package com.zalrotix.jyshop.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zalrotix.jyshop.JyApplication;
import com.zalrotix.jyshop.R;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.customized.view.SexSelectDialog;
import com.zalrotix.jyshop.ui.home.bean.request.PersonalAvatarReq;
import com.zalrotix.jyshop.ui.home.bean.request.PersonalInfoReq;
import com.zalrotix.jyshop.ui.home.bean.response.PersonalInfoRes;
import com.zalrotix.jyshop.ui.mine.bean.request.ChangeUserInfoReq;
import com.zalrotix.jyshop.ui.mine.bean.response.FileUrlRes;
import com.zalrotix.jyshop.util.ImagePicker;
import com.zalrotix.jyshop.views.LoadingDialog;
import com.zalrotix.jyshop.views.TitleBar;
import com.zalrotix.wzluelib.base.BaseActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonCallback;
import com.zalrotix.wzluelib.http.JsonObjResponse;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.listener.FileListener;
import com.zalrotix.wzluelib.util.DisplayUtil;
import com.zalrotix.wzluelib.util.ImageCompressor;
import com.zalrotix.wzluelib.util.PreferenceHelper;
import com.zalrotix.wzluelib.util.UriUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that granting the storage request made in chooseAvatar reopens
 * the picker.
 */
public class PersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.headImage)
    CircleTextImageView headImage;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Set only after a crop has been saved and compressed. Whether it is set decides whether
     * commit uploads first.
     */
    private File avatarFile;
    private TitleBar titleBar;
    /**
     * Starts as an empty response and is replaced after a successful avatar upload. submitUserInfo
     * always reads its URLs, so without an upload it sends whatever the empty object returns.
     */
    private FileUrlRes uploadResult = new FileUrlRes();
    @BindView(R.id.vipLevel)
    TextView vipLevel;
    private LoadingDialog loadingDialog;
    /**
     * Sex code: 0 undisclosed, 1 male, 2 female, matching the labels set in loadPersonalInfo and
     * in the dialog.
     */
    private int sex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initView();
        loadPersonalInfo();
    }

    private void initView() {
        // Created before loadPersonalInfo, which shows it immediately.
        loadingDialog = new LoadingDialog(PersonalInfoActivity.this);
        titleBar = new TitleBar(PersonalInfoActivity.this, "个人信息");
    }

    /* 个人信息 */
    private void loadPersonalInfo() {
        loadingDialog.show();
        PersonalInfoReq req = new PersonalInfoReq();
        // Token read from preferences, with an empty default when none is stored.
        req.token = PreferenceHelper.getInstance(context).getString("token", "");
        HttpHelper.get(req, new JsonCallback() {
            @Override
            public void onResponse(Object response, int requestId) {
                parseJsonStr((JsonStrResponse) response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                e.printStackTrace();
                showToast("获取网络数据失败，请稍后重试...");
                loadingDialog.dismiss();
            }

            public void parseJsonStr(JsonStrResponse response, int requestId) {
                if (response.isSuccess()) {
                    JsonObjResponse<PersonalInfoRes> responseObj = JsonObjResponse.newInstance(PersonalInfoRes.class,
                            response);
                    // A null picture URL falls back to the bundled default image resource. The
                    // same resource serves as the placeholder while loading.
                    Glide.with(context)
                            .load(responseObj.jsonObj.getPicImg() == null ? R.mipmap.mine_headimage :
                                    responseObj.jsonObj.getPicImg())
                            .placeholder(R.mipmap.mine_headimage)
                            .into(headImage);
                    vipLevel.setText(responseObj.jsonObj.getLevelName());
                    // Codes other than 0, 1 and 2 are kept in sex but leave the label unchanged.
                    sex = responseObj.jsonObj.getSex();
                    switch (responseObj.jsonObj.getSex()) {
                        case 0:
                            sexText.setText("保密");
                            break;
                        case 1:
                            sexText.setText("男");
                            break;
                        case 2:
                            sexText.setText("女");
                            break;
                        default:
                            break;
                    }
                } else if (response.isFail()) {
                    showToast(response.message);
                } else if (response.isOutTime()) {
                }
                // Dismissed after every server reply whatever its status; network errors are
                // dismissed in onError instead.
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.headImageLayout, R.id.sexLayout, R.id.commit})
    public void onClick(View button) {
        /* 头像、性别、提交 */
        switch (button.getId()) {
            case R.id.headImageLayout:
                chooseAvatar();
                break;
            case R.id.sexLayout:
                showSexDialog();
                break;
            case R.id.commit:
                // With a new avatar the upload runs first and its success handler calls
                // submitUserInfo. Otherwise only the profile fields are sent.
                if (avatarFile != null) {
                    uploadAvatar();
                } else {
                    submitUserInfo();
                }
                break;
            default:
                break;
        }
    }

    private void showSexDialog() {
        SexSelectDialog mSexSelectDialog = new SexSelectDialog(this);
        // Preselects the current code so the dialog opens on the saved choice.
        mSexSelectDialog.updateSelection(sex);
        mSexSelectDialog.setOnSexSelectListener(new SexSelectDialog.OnSexSelectListener() {
            @Override
            public void onSexSelect(int index) {
                // 1男2女
                switch (index) {
                    // Only 1 and 2 change the state. Any other index leaves both label and code as
                    // they were, so the dialog cannot set 0.
                    case 1:
                        sexText.setText("男");
                        sex = 1;
                        break;
                    case 2:
                        sexText.setText("女");
                        sex = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        mSexSelectDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are two steps of the avatar flow: 10004 is the picker result from chooseAvatar,
        // and 1000 is the crop result started here.
        if (requestCode == 10004 && resultCode == RESULT_OK) {
            /* 剪切图片 */
            if (data != null && data.hasExtra("select_result")) {
                List<String> images = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, and a file that no longer exists skips the
                // crop.
                if (images.size() > 0) {
                    File file = new File(images.get(0));
                    if (file.exists()) {
                        ImagePicker.startCrop(activity, UriUtil.getUri(context, file), 1000);
                    }
                }
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The crop returns the bitmap in the data extra, so a result without extras is
            // ignored.
            if (data == null || data.getExtras() == null) {
                return;
            }
            try {
                // 自己创建File用来存放裁剪后的图片
                File path = new File(DisplayUtil.getStoragePath(context) + File.separator + "user" + File.separator);
                // mkdir creates only the last directory, so the storage path from DisplayUtil must
                // already exist.
                if (!path.exists()) {
                    path.mkdir();
                }
                // 创建文件
                File file = new File(path, SystemClock.currentThreadTimeMillis() + ".jpg");
                // 将裁剪返回的Bitmap保存为jpg格式
                Bitmap photo = data.getParcelableExtra("data");
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // If the data extra held no bitmap, photo is null and this call throws into
                    // the outer catch, which shows the failure toast. Quality 100 writes the crop
                    // at full JPEG quality before ImageCompressor shrinks it.
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } finally {
                    // Closing in finally releases the file handle even when compress throws.
                    stream.close();
                }
                // The bitmap is recycled once written, since from here on only the file is used.
                if (!photo.isRecycled()) {
                    photo.recycle();
                }
                // Compression reports back through a listener, and avatarFile changes only when
                // onFileReady runs. Pressing commit before that point sends no new avatar.
                ImageCompressor.compress(activity, file, new FileListener() {
                    @Override
                    public void onFileReady(File file) {
                        avatarFile = file;
                        // 加载图片
                        Picasso.with(context)
                                .load(file)
                                .error(R.mipmap.mine_headimage)
                                .into(headImage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showToast("头像保存失败，请重试");
            }
        }
    }

    private void chooseAvatar() {
        // With permission the picker opens directly. Otherwise the request uses code 100, and
        // onPermissionsGranted calls this method again for that code.
        if (EasyPermissions.hasPermissions(this, AppPermissions.IMAGE_PERMISSIONS)) {
            ImagePicker.pickImages(activity, true, 10004,
                    new ArrayList<String>(), 1, -1);
        } else {
            // 没有存储权限、申请
            EasyPermissions.requestPermissions(this, "需要获取照片权限", 100, AppPermissions.IMAGE_PERMISSIONS);
        }
    }

    /* 上传头像 */

    private void uploadAvatar() {
        // The check is repeated here so that a call without a file still submits the other fields.
        if (null != avatarFile) {
            loadingDialog.show();
            final PersonalAvatarReq req = new PersonalAvatarReq();
            req.token = JyApplication.loadToken();
            // 根据服务器需求，将参数放入map中
            Map<String, File> fileMap = new HashMap<>();
            // The map key is the file name. The form field name "files" and the token field are
            // passed separately.
            fileMap.put(avatarFile.getName(), avatarFile);
            Map<String, String> textMap = new HashMap<>();
            // 拼装token
            textMap.put("token", req.token);
            HttpHelper.uploadFiles(req.url, "files", fileMap, textMap, new JsonCallback() {

                @Override
                public void onResponse(Object response, int requestId) {
                    parseJsonStr((JsonStrResponse) response, requestId);
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {
                    e.printStackTrace();
                    showToast(R.string.error_network);
                    loadingDialog.dismiss();
                }

                public void parseJsonStr(JsonStrResponse response, int requestId) {
                    // On success the URLs are parsed into uploadResult before submitUserInfo reads
                    // them. The dialog is dismissed once submitUserInfo has started, not after it
                    // finishes.
                    if (response.isSuccess()) {
                        uploadResult = new Gson().fromJson(response.data.toString(), FileUrlRes.class);
                        submitUserInfo();
                    } else {
                        showToast(response.message);
                    }
                    loadingDialog.dismiss();
                }
            });
        } else {
            submitUserInfo();
        }
    }

    /* 修改信息 */

    private void submitUserInfo() {
        // Sends the avatar URL and sex code with no loading dialog; success shows a toast and
        // closes the screen.
        final ChangeUserInfoReq req = new ChangeUserInfoReq();
        req.picImg = uploadResult.getFileUrls();
        req.sex = sex;
        HttpHelper.post2(req, new JsonCallback() {

            @Override
            public void onResponse(Object response, int requestId) {
                parseJsonStr((JsonStrResponse) response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                showToast(R.string.error_network);
            }

            public void parseJsonStr(JsonStrResponse response, int requestId) {
                if (response.isSuccess()) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    /**
     * 图片权限管理
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only code 100, from chooseAvatar, triggers an action: reopening the picker now that
        // access is granted.
        switch (requestCode) {
            case 100:
                chooseAvatar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, whatever its request code, shows the same toast.
        showToast("获取权限失败...");
    }
}
