/*
 * Collects a user's identity-card details and three identity photos, then posts them to the
 * server. On creation the form is built, the three option lists are filled and the saved record is
 * fetched; the record's state string decides whether the fields are refilled as editable, locked,
 * or locked with the guide labels hidden. Tapping an empty photo slot records its index in
 * photoIndex and opens a popup; a camera or gallery result goes through a crop step, and the crop
 * is uploaded so that the returned address lands in the matching identifyImg field. Submit checks
 * each of the eleven values in a fixed order and stops at the first empty one with a toast,
 * sending the save request only when all are present.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.PathImgBean;
import com.dorleno.indon.uangcash.bean.UserSaveBean;
import com.dorleno.indon.uangcash.dialog.ImgDialog;
import com.dorleno.indon.uangcash.dialog.StateDialog;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.net.PublicManage;
import com.dorleno.indon.uangcash.utils.GlideUtils;
import com.dorleno.indon.uangcash.utils.PhotoUtils;
import com.dorleno.indon.uangcash.utils.PopwinUtils;
import com.dorleno.indon.uangcash.utils.ShapreUtils;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.CustomRoundAngleImageView;
import com.dorleno.indon.uangcash.widget.SelectTxtView;
import com.dorleno.indon.uangcash.widget.TextEdVIew;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * Ktp页面
 */

public class KtpActivity extends BaseActivity implements View.OnClickListener {
    //本地选项数据
    private List<String> pekerjann = new ArrayList<>();
    /**
     * Education labels, filled by addList with eleven entries and handed to the education selector
     * in initView.
     */
    private List<String> pendikan = new ArrayList<>();
    /**
     * Religion labels, filled by addList with seven entries and handed to the religion selector.
     */
    private List<String> agme = new ArrayList<>();
    //返回＋标题
    private ImageView mAppBrek;
    private TextView mAppTooleTiltes;
    //三张照片
    private CustomRoundAngleImageView mPhoto01;
    private CustomRoundAngleImageView mPhoto02;
    private CustomRoundAngleImageView mPhoto03;
    //照片删除
    private ImageView mPhotoClos01;
    private ImageView mPhotoClos02;
    private ImageView mPhotoClos03;
    //编辑
    private TextEdVIew mAppName;    //姓名
    private TextEdVIew mAppNomor;   //电话
    private TextEdVIew mAppNimorKtp; //Ktp
    private TextEdVIew mAppTempat;  //出生地
    private SelectTxtView mAppPekerjaan; //职业
    private SelectTxtView mAppPendidikan;  //教育
    private TextEdVIew mAppPendaptan; //收入
    private SelectTxtView mAppAgama; //宗教
    private TextView mAppBtOk;
    private TextView mAppJe;
    /**
     * Which photo slot the current pick/crop/upload round trip belongs to: 0 front, 1 rear, 2
     * hand. It is set when an empty slot is tapped and read again in onActivityResult after
     * cropping; while it is still -1, a crop result matches no case and nothing is uploaded.
     */
    private int photoIndex = -1;
    /**
     * Server address of the front photo; the empty string means no photo yet, which makes a tap on
     * the slot open the picker instead of the viewer. It is set by PostImg or getUserDetail and
     * cleared by the close button.
     */
    private String identifyImgFront = "";
    /**
     * Rear photo address, following the same empty-string rule as identifyImgFront.
     */
    private String identifyImgRear = "";
    /**
     * Hand-held photo address, following the same empty-string rule as identifyImgFront.
     */
    private String identifyImgHand = "";
    private TextView mTx1;
    private TextView mTx2;
    private TextView mTx3;
    /**
     * Looked up with the same id as mAppBrek; the back-click listener is attached through this
     * reference.
     */
    private ImageView app_brek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(R.layout.activity_ktp);
        initView();
        alphaBar();
    }

    /**
     * 初始化全部的view
     */
    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mPhoto01 = findViewById(R.id.photo01);
        mPhoto01.setOnClickListener(this);
        mPhoto02 = findViewById(R.id.photo02);
        mPhoto02.setOnClickListener(this);
        mPhoto03 = findViewById(R.id.photo03);
        // Same view as mAppBrek, kept in a second field that carries the click listener.
        app_brek = findViewById(R.id.app_brek);
        mPhoto03.setOnClickListener(this);
        app_brek.setOnClickListener(this);
        mPhotoClos01 = findViewById(R.id.photo_clos01);
        mPhotoClos01.setOnClickListener(this);
        mPhotoClos02 = findViewById(R.id.photo_clos02);
        mPhotoClos02.setOnClickListener(this);
        mPhotoClos03 = findViewById(R.id.photo_clos03);
        mPhotoClos03.setOnClickListener(this);
        mAppName = findViewById(R.id.app_name);
        mAppNomor = findViewById(R.id.app_nomor);
        mAppNimorKtp = findViewById(R.id.app_nimor_ktp);
        mAppTempat = findViewById(R.id.app_tempat);
        mAppPekerjaan = findViewById(R.id.app_pekerjaan);
        mAppPendidikan = findViewById(R.id.app_pendidikan);
        mAppPendaptan = findViewById(R.id.app_pendaptan);
        mAppAgama = findViewById(R.id.app_agama);
        // addList runs before the setList calls below, so the selectors receive lists that are
        // already filled.
        addList();   //添加选项数据
        mAppName.setTitle(Utils.getString(R.string.FNama));
        // The phone row is made non-focusable and prefilled with PublicManage.phone in grey, so
        // submit sends that number unless the row is changed elsewhere.
        mAppNomor.setTitle(Utils.getString(R.string.NomorPonsel)).setFocusables().setEndtxt(PublicManage.phone).setTextColor("#cccccc");
        mAppNimorKtp.setTitle(Utils.getString(R.string.NomorKTP)).setNumberInput();
        mAppTempat.setTitle(Utils.getString(R.string.TempatLahir));
        mAppPekerjaan.setTitle(Utils.getString(R.string.Pekerjaan)).setList(pekerjann);
        mAppPendidikan.setTitle(Utils.getString(R.string.Pendidikan)).setList(pendikan);
        mAppPendaptan.setTitle(Utils.getString(R.string.Pendapatan));
        mAppAgama.setTitle(Utils.getString(R.string.Agama)).setList(agme);
        // The detail request's callback may refill the fields set up above, and it can lock them
        // depending on the returned state.
        getUserDetail();
        mAppBtOk = findViewById(R.id.app_bt_ok);
        mAppBtOk.setOnClickListener(this);
        mAppJe = findViewById(R.id.app_je);
        mTx1 = findViewById(R.id.tx1);
        mTx2 = findViewById(R.id.tx2);
        // The three guide labels below open a dialog showing either a sample image or the photo
        // already uploaded for that slot.
        mTx3 = findViewById(R.id.tx3);
        //给三张照片添加说明
        mTx1.setOnClickListener(this);
        mTx2.setOnClickListener(this);
        mTx3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All clickable views share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();  //返回
                break;
            case R.id.photo01:
                // An empty address means no photo yet, so the slot index is remembered for the
                // crop result and the picker popup is anchored on the tapped view; otherwise the
                // uploaded image is shown in a dialog.
                if ("".equals(identifyImgFront)) {
                    photoIndex = 0;
                    PopwinUtils.Ktpcanmpop(getContext(), v);
                } else {
                    new ImgDialog(identifyImgFront).show(getSupportFragmentManager(), "01");
                }
                break;
            case R.id.photo02:
                // Same pattern as the front slot, with index 1 for the rear photo.
                if ("".equals(identifyImgRear)) {
                    photoIndex = 1;
                    PopwinUtils.Ktpcanmpop(getContext(), v);
                } else {
                    new ImgDialog(identifyImgRear).show(getSupportFragmentManager(), "02");
                }
                break;
            case R.id.photo03:
                // Same pattern, with index 2 for the hand-held photo.
                if ("".equals(identifyImgHand)) {
                    photoIndex = 2;
                    PopwinUtils.Ktpcanmpop(getContext(), v);
                } else {
                    new ImgDialog(identifyImgHand).show(getSupportFragmentManager(), "03");
                }
                break;
            case R.id.photo_clos01:
                // Removing a photo restores the placeholder, hides the close button and clears the
                // address, so the next tap picks again and submit rejects the slot until a new
                // upload.
                mPhoto01.setImageResource(R.mipmap.app_photo_01);
                mPhotoClos01.setVisibility(View.GONE);
                identifyImgFront = "";
                break;
            case R.id.photo_clos02:
                mPhoto02.setImageResource(R.mipmap.app_photo_02);
                mPhotoClos02.setVisibility(View.GONE);
                identifyImgRear = "";
                break;
            case R.id.photo_clos03:
                mPhoto03.setImageResource(R.mipmap.app_photo_03);
                mPhotoClos03.setVisibility(View.GONE);
                identifyImgHand = "";
                break;
            case R.id.tx1:   //如果正反面照片不为空，就去拿第一张服务器地址，不然就去拿本地默认照片
                // The null check is needed because getUserDetail copies addresses straight from
                // the server response, and those may be null.
                if (identifyImgFront == null || "".equals(identifyImgFront)) {
                    // The sample image for the front side is shown when no photo exists.
                    new ImgDialog(R.mipmap.zhengmid).show(getSupportFragmentManager(), "01");
                } else {
                    new ImgDialog(identifyImgFront).show(getSupportFragmentManager(), "01");
                }
                break;
            case R.id.tx2:
                if (identifyImgRear == null || "".equals(identifyImgRear)) {
                    // The sample image for the rear side is shown when no photo exists.
                    new ImgDialog(R.mipmap.fanid).show(getSupportFragmentManager(), "02");
                } else {
                    new ImgDialog(identifyImgRear).show(getSupportFragmentManager(), "02");
                }
                break;
            case R.id.tx3:
                if (identifyImgHand == null || "".equals(identifyImgHand)) {
                    // The sample image for the hand-held photo is shown when no photo exists.
                    new ImgDialog(R.mipmap.shouzhiid).show(getSupportFragmentManager(), "03");
                } else {
                    new ImgDialog(identifyImgHand).show(getSupportFragmentManager(), "03");
                }
                break;
            case R.id.app_bt_ok:
                // Fields are checked in a fixed order and each value is added to params only once
                // it is non-empty. For example, with the name filled but the phone empty, realName
                // is added, the phone toast appears, and the method returns without sending
                // anything.
                HttpParams params = new HttpParams();
                //实名
                String name = mAppName.getEdtx();    //实名验证
                // Both null and the empty string count as missing.
                if (name != null && !name.equals("")) {
                    params.put("realName", name);
                } else {
                    Utils.ToastUtils("Nama Sesuai KTP belum diisi.");
                    return;
                }
                //phone
                String phone = mAppNomor.getEdtx();    //实名验证
                if (phone != null && !phone.equals("")) {
                    params.put("phone", phone);
                } else {
                    Utils.ToastUtils(Utils.getString(R.string.NomorPonsel) + " belum diisi.");
                    return;
                }
                //identifyCode
                String identifyCode = mAppNimorKtp.getEdtx();    //实名验证
                if (identifyCode != null && !identifyCode.equals("")) {
                    params.put("identifyCode", identifyCode);
                } else {
                    Utils.ToastUtils("Nomor KTP belum diisi.");
                    return;
                }
                //income
                String income = mAppPendaptan.getEdtx();    //实名验证
                if (income != null && !income.equals("")) {
                    params.put("income", income);
                } else {
                    Utils.ToastUtils(Utils.getString(R.string.Pendapatan) + " belum diisi.");
                    return;
                }
                //address
                String address = mAppTempat.getEdtx();    //实名验证
                if (address != null && !address.equals("")) {
                    params.put("address", address);
                } else {
                    Utils.ToastUtils(Utils.getString(R.string.TempatLahir) + " belum diisi.");
                    return;
                }
                //job
                String job = mAppPekerjaan.gettxt();    //实名验证
                if (job != null && !job.equals("")) {
                    params.put("job", job);
                } else {
                    Utils.ToastUtils(Utils.getString(R.string.Pekerjaan) + " belum diisi.");
                    return;
                }
                //education
                String education = mAppPendidikan.gettxt();    //实名验证
                if (education != null && !education.equals("")) {
                    params.put("education", education);
                } else {
                    Utils.ToastUtils(Utils.getString(R.string.Pendidikan) + " belum diisi.");
                    return;
                }
                //宗教
                String religion = mAppAgama.gettxt();    //实名验证
                if (religion != null && !religion.equals("")) {
                    params.put("religion", religion);
                } else {
                    Utils.ToastUtils(Utils.getString(R.string.Agama) + " belum diisi.");
                    return;
                }
                //验证三张照片是否为空
                if (identifyImgFront == null || identifyImgFront.equals("")) {
                    Utils.ToastUtils(Utils.getString(R.string.Tampaks) + " belum diisi.");
                    return;
                } else {
                    params.put("identifyImgFront", identifyImgFront);
                }
                if (identifyImgRear == null || identifyImgRear.equals("")) {
                    Utils.ToastUtils(Utils.getString(R.string.Tampaks) + " belum diisi.");
                    return;
                } else {
                    params.put("identifyImgRear", identifyImgRear);
                }
                if (identifyImgHand == null || identifyImgHand.equals("")) {
                    Utils.ToastUtils(Utils.getString(R.string.Foto) + " belum diisi.");
                    return;
                } else {
                    params.put("identifyImgHand", identifyImgHand);
                }
                // Reached only when all eleven values are present.
                userSave(params);     //执行请求
                break;
            default:
                break;
        }
    }

    /**
     * Request code passed with the camera intent started by cam.
     */
    private static int REQUEST_CAMERA = 1;

    /**
     * 启动手机相机拍摄照片
     */
    public void cam() {
        //调用系统相机拍照
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/files/";
        File vFile = new File(path, "IMAGE_FILE_NAME.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(
                    KtpActivity.this,
                    "com.dompetkredit.danarupiah.kredit.uangcepat.fileprovider", vFile);  //参数二:fileprovider的authority
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(vFile));
        }
        // The result comes back to onActivityResult under REQUEST_CAMERA, a code that none of its
        // switch cases handle.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 上传图片
     * @param zhao 空字符
     */
    public void PostImg(String zhao, ImageView photoView, int type) {
        PostRequest post = EasyHttp.post(HttpManager.ali_upload)
                .params("file", cropPhotoFile, cropPhotoFile.getName(), MediaType.parse("image/*"), new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                });
        post.execute(new ProgressDialogCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The response is parsed with the shared Gson, and an empty or missing result list
                // returns early, leaving the slot's address and image unchanged.
                PathImgBean bean = Utils.getGson().fromJson(json, PathImgBean.class);
                if (bean.getResult() == null || bean.getResult().size() == 0) {
                    return;
                }
                // type picks which address field gets the first result entry and which close
                // button is shown; a value other than 0–2 stores nothing but still loads the image
                // below.
                switch (type) {
                    case 0:
                        identifyImgFront = bean.getResult().get(0).toString();
                        mPhotoClos01.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        identifyImgRear = bean.getResult().get(0).toString();
                        mPhotoClos02.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        identifyImgHand = bean.getResult().get(0).toString();
                        mPhotoClos03.setVisibility(View.VISIBLE);
                        break;
                }
                // The uploaded image is displayed from its returned address, not from the local
                // crop file.
                GlideUtils.bannerGlide(getContext(), bean.getResult().get(0).toString(), photoView);
            }
        });
    }

    /**
     * 上传信息
     */
    public void userSave(HttpParams params) {
        // Any successful response shows StateDialog(2), the same dialog that getUserDetail shows
        // for state "0"; errors are ignored.
        NetHttp.HttpPost(HttpManager.save_detail, params, new InterfaceBrek() {
            @Override
            public void Resp(String json) {
                new StateDialog(2).show(getSupportFragmentManager(), "...yes");
            }

            @Override
            public void Error(String msg) {

            }
        });
    }

    public void getUserDetail() {
        // The body is whatever shared parameters Utils.getHttpParams supplies; no form data is
        // sent here.
        HttpParams params = Utils.getHttpParams();
        NetHttp.HttpPost(HttpManager.user_detail, params, new InterfaceBrek() {
            @Override
            public void Resp(String json) {
                // The guide labels are shown first, and state "1" hides them again below.
                mTx1.setVisibility(View.VISIBLE);
                mTx2.setVisibility(View.VISIBLE);
                mTx3.setVisibility(View.VISIBLE);
                UserSaveBean bean = Utils.getGson().fromJson(json, UserSaveBean.class);
                // States other than the four listed leave the form as initView set it. "-2" also
                // changes nothing, so the user starts with an empty form.
                switch (bean.getResult().getState()) {
                    case "-2":   //初始化
                        break;
                    case "-1":  //页面可编辑
                        // State "-1" refills every field but keeps them editable. Concatenating
                        // with "" turns a null server value into the text "null".
                        new StateDialog(1).show(getSupportFragmentManager(), "no");
                        mAppName.setEndtxt(bean.getResult().getRealName() + "");
                        mAppNimorKtp.setEndtxt(bean.getResult().getIdentifyCode() + "");
                        mAppTempat.setEndtxt(bean.getResult().getAddress() + "");
                        mAppPendaptan.setEndtxt(bean.getResult().getIncome() + "");
                        mAppPekerjaan.Settxt(bean.getResult().getJob() + "");
                        mAppPendidikan.Settxt(bean.getResult().getEducation() + "");
                        mAppAgama.Settxt(bean.getResult().getReligion() + "");
                        // Addresses are copied as-is, so a null here makes the slot tap compare ""
                        // with null and open the viewer, while the guide labels and submit check
                        // for null.
                        identifyImgFront = bean.getResult().getIdentifyImgFront();
                        identifyImgRear = bean.getResult().getIdentifyImgRear();
                        identifyImgHand = bean.getResult().getIdentifyImgHand();
                        GlideUtils.bannerGlide(getContext(), identifyImgFront, mPhoto01);
                        GlideUtils.bannerGlide(getContext(), identifyImgRear, mPhoto02);
                        GlideUtils.bannerGlide(getContext(), identifyImgHand, mPhoto03);
                        // The close buttons become visible, so each refilled photo can be removed
                        // and replaced.
                        mPhotoClos01.setVisibility(View.VISIBLE);
                        mPhotoClos02.setVisibility(View.VISIBLE);
                        mPhotoClos03.setVisibility(View.VISIBLE);
                        break;
                    // State "0" refills the same fields but locks the text rows, hides the
                    // selector icons, and hides the submit button and mAppJe, leaving the form
                    // read-only.
                    case "0":     //审核中,----文本设置成不可编辑
                        new StateDialog(2).show(getSupportFragmentManager(), "...yes");
                        mAppName.setEndtxt(bean.getResult().getRealName() + "").setFocusables();
                        mAppNimorKtp.setEndtxt(bean.getResult().getIdentifyCode() + "").setFocusables();
                        mAppTempat.setEndtxt(bean.getResult().getAddress() + "").setFocusables();
                        mAppPendaptan.setEndtxt(bean.getResult().getIncome() + "").setFocusables();
                        mAppPekerjaan.Settxt(bean.getResult().getJob() + "").hideSelectIcon();
                        mAppPendidikan.Settxt(bean.getResult().getEducation() + "").hideSelectIcon();
                        mAppAgama.Settxt(bean.getResult().getReligion() + "").hideSelectIcon();
                        identifyImgFront = bean.getResult().getIdentifyImgFront();
                        identifyImgRear = bean.getResult().getIdentifyImgRear();
                        identifyImgHand = bean.getResult().getIdentifyImgHand();
                        GlideUtils.bannerGlide(getContext(), identifyImgFront, mPhoto01);
                        GlideUtils.bannerGlide(getContext(), identifyImgRear, mPhoto02);
                        GlideUtils.bannerGlide(getContext(), identifyImgHand, mPhoto03);
                        mAppJe.setVisibility(View.GONE);
                        mAppBtOk.setVisibility(View.GONE);
                        break;
                    case "1":   //已成功---文本设置成不可编辑
                        // The success dialog appears only once per user. The shared-preference key
                        // is the user id followed by "js" (user 42 gives "42js"); while it is
                        // absent the dialog is shown and "1" is stored, so later visits skip it.
                        if (ShapreUtils.getShare(getContext(), UserManage.getUserid() + "js") == null) {
                            new StateDialog(0).show(getSupportFragmentManager(), "yes");
                            ShapreUtils.putShare(getContext(), UserManage.getUserid() + "js", "1");
                        }
                        // State "1" locks the form the same way as "0".
                        mAppName.setEndtxt(bean.getResult().getRealName() + "").setFocusables();
                        mAppNimorKtp.setEndtxt(bean.getResult().getIdentifyCode() + "").setFocusables();
                        mAppTempat.setEndtxt(bean.getResult().getAddress() + "").setFocusables();
                        mAppPendaptan.setEndtxt(bean.getResult().getIncome() + "").setFocusables();
                        mAppPekerjaan.Settxt(bean.getResult().getJob() + "").hideSelectIcon();
                        mAppPendidikan.Settxt(bean.getResult().getEducation() + "").hideSelectIcon();
                        mAppAgama.Settxt(bean.getResult().getReligion() + "").hideSelectIcon();
                        identifyImgFront = bean.getResult().getIdentifyImgFront();
                        identifyImgRear = bean.getResult().getIdentifyImgRear();
                        identifyImgHand = bean.getResult().getIdentifyImgHand();
                        GlideUtils.bannerGlide(getContext(), identifyImgFront, mPhoto01);
                        GlideUtils.bannerGlide(getContext(), identifyImgRear, mPhoto02);
                        GlideUtils.bannerGlide(getContext(), identifyImgHand, mPhoto03);
                        mAppJe.setVisibility(View.GONE);
                        mAppBtOk.setVisibility(View.GONE);
                        // Unlike state "0", the guide labels are hidden as well.
                        mTx1.setVisibility(View.GONE);
                        mTx2.setVisibility(View.GONE);
                        mTx3.setVisibility(View.GONE);
                        break;
                }
            }

            // Errors are ignored, so a failed fetch leaves the blank form from initView.
            @Override
            public void Error(String msg) {

            }
        });
    }

    /**
     * 给数据集添加值
     */
    public void addList() {
        //1 Wiraswasta, 2 Pegawai Swasta, 3 Pegawai Publik, 4 Professional,5 Pegawal Negeri Sipil,6 Pelajar,7 Tidak bekerja
        pekerjann.add("Wiraswasta");
        pekerjann.add("Pegawai Swasta");
        pekerjann.add("Pegawai Publik");
        pekerjann.add("Professional");
        pekerjann.add("Pegawal Negeri Sipil");
        pekerjann.add("Pelajar");
        pekerjann.add("Tidak bekerja");

        //1 Langsung bekerja, 2 SD, 3 SMP, 4 SMA, 5 SMK, 6 Diploma I, 7Diploma II, 8 Diploma III, 9 Sarjana, 10 Magister, 11Doktor,
        pendikan.add("Langsung bekerja");
        // Eleven education entries in the order of the numbered comment above.
        pendikan.add("SD");
        pendikan.add("SMP");
        pendikan.add("SMA");
        pendikan.add("SMK");
        pendikan.add("Diploma I");
        pendikan.add("Diploma II");
        pendikan.add("Diploma III");
        pendikan.add("Sarjana");
        pendikan.add("Magister");
        pendikan.add("Doktor");

        //1 Muslim, 2 Kristen, 3 Katolik, 4 Hindu, 5 Buddha, 6 Konghucu, 7 Lainnya
        agme.add("Muslim");
        // Seven religion entries in the order of the numbered comment above.
        agme.add("Kristen");
        agme.add("Katolik");
        agme.add("Hindu");
        agme.add("Buddha");
        agme.add("Konghucu");
        agme.add("Lainnya");
    }

    /**
     * The permission codes and activity codes must stay distinct, because
     * onRequestPermissionsResult and onActivityResult route on them alone.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CODE_GALLERY_REQUEST = 160;  //相册
    private static final int CODE_CAMERA_REQUEST = 161; //拍照
    private static final int CODE_RESULT_REQUEST = 162; //裁剪结果
    private static final int CODE_RESULT_REQUESTS = 163;
    /**
     * The camera writes here, and the crop step then reads it through imageUri.
     */
    private File photoFile = new File(App.get().getExternalFilesDir(null), "photo.jpg");
    /**
     * The crop writes here, and PostImg uploads this file, so every slot reuses the same file.
     */
    private File cropPhotoFile = new File(App.get().getExternalFilesDir(null), "crop_photo.jpg");
    /**
     * Crop output width in pixels, passed to every cropImageUri call.
     */
    private static final int OUTPUT_X = 600;
    /**
     * Crop output height in pixels.
     */
    private static final int OUTPUT_Y = 372;
    /**
     * Kept in a field so the camera URI built before capture is still known when
     * CODE_CAMERA_REQUEST returns and the crop starts.
     */
    private Uri imageUri;
    /**
     * Destination URI for the crop, always pointing at cropPhotoFile.
     */
    private Uri cropImageUri;

    /**
     * 获取摄像头权限
     */
    public void autoObtainCameraPermission() {

        // The camera opens only when both the camera and read-storage permissions are granted;
        // otherwise both are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            //具有访问照相机权限，可以执行拍照事件
            if (hasSdcard()) {
                // Starts as a file URI and is replaced on Android N and later, where file URIs
                // cannot leave the app.
                imageUri = Uri.fromFile(photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    imageUri = FileProvider.getUriForFile(KtpActivity.this,
                            "com.dompetkredit.danarupiah.kredit.uangcepat.fileprovider", photoFile);  //参数二:fileprovider的authority
                }
                // The capture result returns under CODE_CAMERA_REQUEST, which starts the crop.
                PhotoUtils.takePicture(KtpActivity.this, imageUri, CODE_CAMERA_REQUEST);
            }
        } else {
            //不具有访问照相机权限，需要进行权限申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //表示用户之前已拒绝当前申请
                //申请访问相机权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
            } else {
                //首次申请
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    /**
     * 监听权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only grantResults[0], the camera entry, is checked before the capture from
                // autoObtainCameraPermission is repeated.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            imageUri = FileProvider.getUriForFile(KtpActivity.this,
                                    "com.dompetkredit.danarupiah.kredit.uangcepat.fileprovider", photoFile);  //参数二:fileprovider的authority
                        }
                        PhotoUtils.takePicture(KtpActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    }
                }

                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Once read permission is granted, the gallery opens under CODE_GALLERY_REQUEST.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(KtpActivity.this, CODE_GALLERY_REQUEST);
                }
                break;
            default:
        }

    }

    /**
     * 接收拍照、相册与裁剪结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 用户没有进行有效的设置操作，返回
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                if (hasSdcard()) {
                    cropImageUri = Uri.fromFile(cropPhotoFile);
                    // The picked content URI is turned into a file path by PhotoUtils.getPath and,
                    // on Android N and later, wrapped again as a FileProvider URI before cropping.
                    // The crop is requested with aspect 2:1, a 600×372 output into cropPhotoFile,
                    // and returns as CODE_RESULT_REQUEST.
                    Uri pickedUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    PhotoUtils.cropImageUri(KtpActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    FileProvider.getUriForFile(KtpActivity.this, "com.dorleno.indon.uangcash.fileprovider", new File(pickedUri.getPath())) :
                                    pickedUri, cropImageUri, 2,
                            1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                }
                break;
            case CODE_CAMERA_REQUEST:
                // The camera photo at imageUri goes through the same crop settings as the gallery
                // path.
                cropImageUri = Uri.fromFile(cropPhotoFile);
                PhotoUtils.cropImageUri(KtpActivity.this, imageUri, cropImageUri, 2,
                        1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);

                break;
            case CODE_RESULT_REQUEST:
                //裁剪完成后上传图片
                switch (photoIndex) {
                    case 0:
                        PostImg("", mPhoto01, photoIndex);
                        break;
                    case 1:
                        PostImg("", mPhoto02, photoIndex);
                        break;
                    case 2:
                        PostImg("", mPhoto03, photoIndex);
                        break;
                }
                break;
        }
    }

    /**
     * 获取存储权限
     */
    public void autoObtainStoragePermission() {
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            //有权限直接调用系统图库
            PhotoUtils.openPic(KtpActivity.this, CODE_GALLERY_REQUEST);
        }
    }

    private void showImages(Bitmap bitmap) {
        System.out.println("开始展示");
    }

    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount or missing storage gives false, and
     * callers then silently skip the camera or gallery step.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
