/*
 * Shows and edits the signed-in user's profile. The phone, nickname and avatar are first filled
 * from PublicManage, then refreshed from the info endpoint on create and again on every resume. A
 * new avatar comes from a camera capture to a fixed file or from an album pick; either one is
 * resolved to a file path, uploaded, and the returned URL is kept in the avatar field. update()
 * sends the edited nickname and any new avatar, and copies them back to PublicManage only after
 * the request succeeds; that stored avatar is also what tells update() whether the avatar changed.
 * A global layout listener estimates whether the keyboard is showing so it can toggle the name
 * field's cursor.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.PathImgBean;
import com.dorleno.indon.uangcash.bean.UserInfoBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.net.PublicManage;
import com.dorleno.indon.uangcash.utils.BitmapUtil;
import com.dorleno.indon.uangcash.utils.GlideUtils;
import com.dorleno.indon.uangcash.utils.PopwinUtils;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.model.HttpParams;

import java.io.File;

import okhttp3.MediaType;

/**
 * 个人信息
 */
public class PersonalActivty extends BaseActivity implements View.OnClickListener {
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    private TextView app_phone;
    private TextView names;
    private LinearLayout mKetInfo;
    private LinearLayout ktpIncompleteTag;
    private LinearLayout mAvatarRow;
    private LinearLayout rootLayout;
    private EditText mAppName;
    private ImageView user_img;
    /**
     * Starts as PublicManage.userImg and is replaced only by a successful upload in PostImg.
     * update() sends it only while it differs from PublicManage.userImg.
     */
    String avatar;
    /**
     * Holds the text read by the last update(), so that call's success callback stores the value
     * that was actually sent.
     */
    String nickName;
    /**
     * initView must run before userInfo and before the listener is added: the response callback
     * writes to ktpIncompleteTag and names, and the listener reads rootLayout, all assigned there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_personal_layout);
        initView();
        alphaBar();
        userInfo();

        // 监听软键盘弹出
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass of the window, so these focus and cursor calls repeat for
            // as long as the keyboard stays in the same state.
            @Override
            public void onGlobalLayout() {
                // The visible frame's bottom moves up when the keyboard covers the window, so root
                // height minus that bottom approximates the keyboard height. For example, 1920 -
                // 1100 = 820 is over 200, so the cursor is shown; with the keyboard hidden, 1920 -
                // 1920 = 0, so focus is cleared.
                Rect visibleFrame = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                //获取屏幕的高度
                int screenHeight =rootLayout.getRootView().getHeight();
                //计算软键盘的高度
                int heightDifference = screenHeight - visibleFrame.bottom;
                if (heightDifference > 200) { // 当软键盘弹出时 显示光标
                    mAppName.requestFocus();
                    mAppName.setFocusableInTouchMode(true);
                    mAppName.setFocusable(true);
                    mAppName.setCursorVisible(true);
                } else { //当键盘隐藏时 停止光标闪动
                    mAppName.clearFocus();
                    mAppName.setCursorVisible(false);

                }
            }

        });
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        user_img = findViewById(R.id.user_img);
        mAppBrek.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        app_phone = findViewById(R.id.app_phone);
        names = findViewById(R.id.names);
        mKetInfo = findViewById(R.id.ket_info);
        ktpIncompleteTag = findViewById(R.id.app_money);
        mKetInfo.setOnClickListener(this);
        // The phone number is shown only from PublicManage; the info response handled in userInfo
        // does not change this view.
        app_phone.setText(PublicManage.phone);
        mAvatarRow = findViewById(R.id.touxiang);
        rootLayout = findViewById(R.id.flinr);
        mAvatarRow.setOnClickListener(this);
        mAppName = findViewById(R.id.app_name);
        avatar = PublicManage.userImg;
        // A null or empty stored nickname leaves the edit field with its layout default.
        if (PublicManage.nickname != null && !PublicManage.nickname.toString().equals("")) {
            mAppName.setText(PublicManage.nickname.toString());
        }
        // With no stored avatar URL nothing is loaded, and the layout's default image stays in
        // user_img.
        if (avatar != null && !avatar.equals("")) {
            GlideUtils.loadCirclePic(getContext(), avatar, user_img);
        }

    }

    @Override
    public void onClick(View v) {
        // Both the back click and the KTP click call update() to save pending edits. The avatar
        // row only opens a popup anchored to the clicked view.
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();
                update();
                break;
            case R.id.ket_info:
                StartActivityManage.startActivity(getContext(), KtpActivity.class);
                update();
                break;
            case R.id.touxiang:
                PopwinUtils.canmpop(this,v);
                break;

        }
    }

    private void userInfo() {
        HttpParams params = Utils.getHttpParams();
        NetHttp.HttpPost(HttpManager.info, params, new InterfaceBrek() {
            @Override
            public void Resp(String response) {
                // The parsed result is saved through UserManage.keepProfile before any view is
                // touched.
                UserInfoBean userInfoBean = Utils.getGson().fromJson(response, UserInfoBean.class);
                UserManage.keepProfile(userInfoBean.getResult());
                // Detail state "1" hides the ktpIncompleteTag row; any other value shows it.
                if (userInfoBean.getResult().getDetailState().equals("1")) {
                    ktpIncompleteTag.setVisibility(View.GONE);
                } else {
                    ktpIncompleteTag.setVisibility(View.VISIBLE);
                }
                // This fills the read-only names view, not the editable mAppName. A null or empty
                // nickname shows the Silahkan string resource instead.
                if (userInfoBean.getResult().getNickname() != null && !"".equals(userInfoBean.getResult().getNickname())) {
                    names.setText(userInfoBean.getResult().getNickname() + "");
                } else {
                    names.setText(Utils.getString(R.string.Silahkan));
                }

            }

            @Override
            public void Error(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate also calls userInfo, so a first launch sends two info requests. Returning from
        // KtpActivity refreshes the incomplete-KTP row.
        userInfo();
    }


    /**
     * These request codes pair each startActivityForResult call with its branch in
     * onActivityResult: the camera uses 1 and the album uses 2.
     */
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_ALBUM = 2;

    // 拍照
    public void cam() {
        // The photo goes to a fixed file name under the app's external files directory, so each
        // capture overwrites the last one. onActivityResult rebuilds the same path to read it
        // back.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getPackageName()
                + "/files/";
        File file = new File(path, "IMAGE_FILE_NAME.jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dorleno.indon.uangcash.fileprovider", file));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * Request code passed by startPhotoCrop.
     */
    private static final int CROP_PHOTO = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception in either branch is caught and only printed. One example is a null data
        // intent when the album pick is cancelled.
        try {
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {  // 拍照
                String path = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getPackageName()
                        + "/files/";
                // A camera result goes through BitmapUtil.compressImageUpload before upload, while
                // an album result is uploaded from its resolved path as it is.
                PostImg(BitmapUtil.compressImageUpload(path + "IMAGE_FILE_NAME.jpg"), user_img);
            } else if (requestCode == REQUEST_ALBUM) {
                if (data.getData() != null) {
                    PostImg(getRealFilePath(this, data.getData()), user_img);
                }

            }
        } catch (Exception e) {
            System.out.println("回调异常");
        }
    }

    public void PostImg(String ImgPath, ImageView mHeaderImg) {

        final File file = new File(ImgPath);
        EasyHttp.post(HttpManager.ali_upload)
                .params("file", file, file.getName(), MediaType.parse("image/*"), new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
                    }
                }).execute(new ProgressDialogCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                PathImgBean pathImgBean = Utils.getGson().fromJson(json, PathImgBean.class);
                // Only the first URL in the result list is used. A null or empty list leaves both
                // the image and avatar unchanged, so update() will not send an avatar.
                if (pathImgBean.getResult() != null && pathImgBean.getResult().size() != 0) {
                    GlideUtils.loadCirclePic(PersonalActivty.this.getContext(), pathImgBean.getResult().get(0).toString(), mHeaderImg);
                    // Changing avatar is what makes it differ from PublicManage.userImg, so the
                    // next update() includes it.
                    avatar = pathImgBean.getResult().get(0).toString();
                }

            }
        });
    }


    // 相册
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
        startActivityForResult(intent, REQUEST_ALBUM);

    }

    /**
     * Turns a URI into a filesystem path. A null URI returns null, and a URI with no scheme or a
     * file scheme returns its path. A content URI returns the DATA column of the first row, or
     * null if there is no row or no such column; any other scheme returns null. The cursor is
     * closed after reading.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;

        if (scheme == null) data = uri.getPath();

        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Builds params only for what should be sent, and sends nothing if there is nothing. For
     * example, with an empty name and a newly uploaded avatar only "avatar" is sent; with an empty
     * name and an unchanged avatar no request is made. A non-empty name is always sent, even when
     * it is unchanged.
     */
    public void update() {
        nickName = mAppName.getText().toString();
        HttpParams httpParams = null;
        if (nickName != null && !nickName.equals("")) {
            httpParams = Utils.getHttpParams();
            httpParams.put("nickName", nickName);
        }
        if (avatar != null && !avatar.equals(PublicManage.userImg)) {
            if (httpParams == null) {
                httpParams = Utils.getHttpParams();
            }
            httpParams.put("avatar", avatar);
        }

        if (httpParams != null) {
            NetHttp.HttpPost(HttpManager.alt_info, httpParams, new InterfaceBrek() {
                @Override
                public void Resp(String response) {
                    // PublicManage changes only after the server succeeds. If the request fails,
                    // avatar still differs from PublicManage.userImg and is sent again on the next
                    // update().
                    PublicManage.userImg = avatar;
                    PublicManage.nickname = nickName;
                }

                @Override
                public void Error(String msg) {

                }
            });
        }
    }


    /**
     * @function :裁剪图片方法实现
     * @param uri
     */
    public void startPhotoCrop(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 200x200 JPEG, written back over
        // the input URI. return-data is false, so the image is not carried back in the result
        // intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_PHOTO);
    }

}
