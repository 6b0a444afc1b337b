/*
 * A test screen reachable at the /labage/CeshiActivity route. initData fills a horizontal
 * auto-locate list with three duration labels, and the bound button plays a local video full
 * screen through Jzvd. onPause and onBackPressed pass control to Jzvd so that playback is released
 * and full screen closes first. The class also holds a WeChat mini-program launcher and a QR scan
 * gated by the camera permission, whose result returns through onActivityResult into tvContent.
 */
package com.example.newenergy.labage.ceshi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.WrapperAdapter;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.view.AutoLocateHorizontalView;
import com.example.newenergy.utils.zbar.CaptureActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xrw.baseapp.common.MyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/labage/CeshiActivity")
public class CeshiActivity extends MyActivity {
    @BindView(R.id.getQr_btn)
    Button getQrBtn;

    /**
     * goScan passes this code to startActivityForResult and onActivityResult matches it; any other
     * request code is ignored there.
     */
    public static final int REQUEST_CODE_SCAN = 0x0000;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.auto_locate_horizontal_view)
    AutoLocateHorizontalView mAutoLocateHorizontalView;

    /**
     * Backing list for WrapperAdapter; initData appends to it, so running initData again would add
     * the three labels a second time.
     */
    private List<String> labels=new ArrayList<>();


    @Override
    protected void initData() {
        showProgress();
        // Logs the current date as an eight-digit yyyyMMdd string under the ceshi111 tag.
        LogUtils.d("ceshi111", "当前文件夹名 == >"+(new SimpleDateFormat("yyyyMMdd")).format(new Date(System.currentTimeMillis())));

        labels.add("15秒");
        labels.add("30秒");
        labels.add("45秒");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        WrapperAdapter mAdapter = new WrapperAdapter(getContext(),labels);
        mAutoLocateHorizontalView.setLayoutManager(layoutManager);
        mAutoLocateHorizontalView.setAdapter(mAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_ceshi;

    }

    @OnClick(R.id.getQr_btn)
    public void onViewClicked() {
        // Opens the player straight into full screen with a fixed file path on external storage
        // and a fixed title.
        JzvdStd.startFullscreenDirectly(CeshiActivity.this, JzvdStd.class, "/storage/emulated/0/LABAGE/video_1600333686800.mp4", "饺子辛苦了");
    }

    public void getVxSmallProgrammer() {
        //微信小程序
        String appId = "WX_APP_ID_PLACEHOLDER"; // 填应用AppId
        // appId identifies the app to the WeChat SDK. On the request, userName is the
        // mini-program's raw id, path picks a page with query parameters t and g, and the release
        // type opens the published build.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);


        WXLaunchMiniProgram.Req launchMiniProReq = new WXLaunchMiniProgram.Req();
        launchMiniProReq.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        launchMiniProReq.path = "pages/brandtuan/homepage/index?t=3000&g=n";////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        launchMiniProReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(launchMiniProReq);
    }


    public void clickCamera() {
        // If CAMERA is already granted, the scanner opens at once. Otherwise storage and camera
        // permissions are requested with request code 1, and this call starts no scan.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            goScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

        }
    }


    private void goScan() {
        Intent intent = new Intent(CeshiActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN) {
            // Only a successful result that carries an Intent is read. The scanned text comes from
            // CaptureActivity.EXTRA_STRING, is shown with a prefix in tvContent and is logged.
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();

                String result = bundle.getString(CaptureActivity.EXTRA_STRING);
                tvContent.setText("扫描结果为：" + result);
                System.out.println(result);
                Log.d("ceshi", "结果" + result);
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it handled the key itself, for example by leaving full
        // screen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
