/*
 * Manages a user's gallery of highlight media: two three-column grids, one of videos and one of
 * images, loaded from the server by the user's eid and held in imageList and videoList. Tapping a
 * grid's add entry opens a single-choice picker, and onActivityResult hands the picked file to an
 * upload task. The upload callback adds the returned url to the matching list and sends both lists
 * back through saveGreatTime. Deleting removes the remote file first, then the list entry, then
 * saves again. The shared isImage flag tells each save answer which grid to redraw.
 */
package com.example.newenergy.labage.ui.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.FullyGridLayoutManager;
import com.example.newenergy.labage.adapter.GridImageAdapter;
import com.example.newenergy.labage.bean.GreatTimeBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.task.DeleteFileToOssTask;
import com.example.newenergy.labage.task.UploadFileToOssTask;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xrw.baseapp.Utils.ToastUtils;
import com.xrw.baseapp.common.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bzcoder.mediapicker.camera.GlideEngine;
import me.bzcoder.mediapicker.cameralibrary.util.LogUtil;

/**
 * 精彩瞬间
 */
@Route(path = "/card/GreatTimeActivity")
public class GreatTimeActivity extends MyActivity {

    /**
     * Request codes passed to forResult. onActivityResult never checks them, so the picked file's
     * MIME type alone decides which list a result joins.
     */
    public static final int DEFAULT_RESULT_IMAGE = 0x111;
    public static final int DEFAULT_RESULT_VIDEO = 0x112;

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private final static String TAG = "GreatTimeActivity";

    /**
     * Toggled by onRightClick, which shows or hides the delete badges on both grids together.
     */
    private boolean isShowDelete = false;//是否显示右上角的删除， 默认不显示

    /**
     * Replaced wholesale by the server's lists in initMediaData. A list whose first entry is the
     * empty string counts as holding nothing: it is not pushed to its adapter, and the upload
     * callback overwrites that entry instead of appending.
     */
    private List<String> imageList = new ArrayList<>();//存储图片的List
    private List<String> videoList = new ArrayList<>();//存储视频的List

    private GridImageAdapter mAdapterVideo;
    private GridImageAdapter mAdapterImage;
    /**
     * Records which grid the last upload or delete touched. The save callback and RefreshAdapter
     * read it to pick a list and adapter, so it must be set before each task starts; a delete and
     * a save put back the value they started with when their answer arrives, since the user may
     * have touched the other grid meanwhile.
     */
    private boolean isImage = false;
    private LBGApiService mApi;

    @Override
    protected int getLayoutId() {
        return R.layout.gratetime_activity_layout;
    }

    @Override
    protected void initData() {
        // The request started next answers into mAdapterImage and mAdapterVideo, which
        // initRecyclerview creates on the following line.
        mApi = RetrofitUtil.Api();
        initMediaData();
        initRecyclerview();
    }

    /**
     * Loads the saved media for the logged-in user's eid. The progress shown on subscribe is
     * hidden on error or on any answer.
     */
    @SuppressLint("CheckResult")
    private void initMediaData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("eid",SharedPreferencesUtils.getInstance().getUser(getContext()).getEid()+"");
        mApi.getGreatTime(map)
                .compose(transformHttp())
                .doOnSubscribe(disposable -> showProgress())
                .doOnError(throwable -> hideProgress())
                .subscribe(bean -> {
                    hideProgress();
                    if(bean != null){
                        GreatTimeBean data = bean.getData();
                        if(null != data){
                            imageList = data.getWonderful_img_list();
                            videoList = data.getWonderful_video_list();
                            // A list whose first entry is "" is not pushed to its adapter.
                            if (imageList.size() > 0 && !imageList.get(0).equals("")) {
                                mAdapterImage.setMediaList(imageList);
                            }
                            if (videoList.size() > 0 && !videoList.get(0).equals("")) {
                                mAdapterVideo.setMediaList(videoList);
                            }
                        }
                    }
                });
    }

    private void initRecyclerview() {

        FullyGridLayoutManager videoManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvVideo.setLayoutManager(videoManager);
        mAdapterVideo = new GridImageAdapter(getContext(), onAddVideoClickListener, false);
        // Six is the maximum handed to this grid's adapter; each visit to the picker adds only one
        // file.
        mAdapterVideo.setSelectMax(6);

        // The remote file is deleted first. The entry at position is removed from the local list
        // only after that delete succeeds.
        mAdapterVideo.setOnDeleteClickListener(new GridImageAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Set before deleteFileOnOss, which captures the value so the finished delete
                // edits the video list.
                isImage = false;
                LogUtils.d("ceshi","url == >" + mAdapterVideo.getData().get(position));
                deleteFileOnOss(mAdapterVideo.getData().get(position),position);
            }
        });
        rvVideo.setAdapter(mAdapterVideo);

        FullyGridLayoutManager imageManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvImage.setLayoutManager(imageManager);
        mAdapterImage = new GridImageAdapter(getContext(), onAddImageClickListener, true);
        mAdapterImage.setSelectMax(6);

        // Same flow as the video grid, with isImage set to true so the delete and its save act on
        // imageList.
        mAdapterImage.setOnDeleteClickListener(new GridImageAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                isImage = true;
                deleteFileOnOss(mAdapterImage.getData().get(position),position);
                LogUtils.d("ceshi","url == >" + mAdapterImage.getData().get(position));
            }
        });
        rvImage.setAdapter(mAdapterImage);
    }

    /**
     * Opens the gallery for videos only, one file per pick, with the camera hidden; the choice
     * comes back through onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddVideoClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
            // Both pickers slide up when they open and down when they close, using these
            // animations.
            windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

            PictureSelector.create(GreatTimeActivity.this)
                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置 R.style.picture.white.style  R.style.picture.QQ.style
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxVideoSelectNum(1)
                    .isCamera(false)
                    .queryMaxFileSize(20)// 视频最大值
                    .closeAndroidQChangeWH(true)//Android Q 版本下WH为0的问题 建议关闭掉
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//Android Q 版本下获取视频宽高不准确的问题 建议关闭掉
                    .isPreviewVideo(false)
                    .isMaxSelectEnabledMask(true)
                    .isCompress(false)//不进行图片压缩
                    .imageSpanCount(3)// 每行显示个数
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                    .isGif(false)// 是否显示gif图片
                    .isOpenClickSound(false)
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(DEFAULT_RESULT_IMAGE);

        }
    };

    /**
     * Images only, one per pick, with cropping and compression off, so the picked file is uploaded
     * as it is.
     */
    private GridImageAdapter.onAddPicClickListener onAddImageClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
            windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

            PictureSelector.create(GreatTimeActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置 R.style.picture.white.style  R.style.picture.QQ.style
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)
                    .isCamera(false)
                    .queryMaxFileSize(15)// 图片最大值
                    .closeAndroidQChangeWH(true)//Android Q 版本下WH为0的问题 建议关闭掉
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//Android Q 版本下获取视频宽高不准确的问题 建议关闭掉
                    .renameCropFileName(System.currentTimeMillis()+".jpg")
                    .isEnableCrop(false)// 是否裁剪
                    .isPreviewImage(false)
                    .isPreviewVideo(false)
                    .isMaxSelectEnabledMask(true)
                    .isCompress(false)//不进行图片压缩
                    .imageSpanCount(3)// 每行显示个数
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                    .isGif(false)// 是否显示gif图片
                    .isOpenClickSound(false)
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(DEFAULT_RESULT_VIDEO);

        }
    };

    @Override
    public void onRightClick(View v) {
        // Flips both grids between showing and hiding delete badges and sets the right title to
        // match: "取消" while badges show, "编辑" otherwise.
        if(!isShowDelete){
            isShowDelete = true;
            mAdapterVideo.setDeleteVisible(true);
            mAdapterImage.setDeleteVisible(true);
            setRightTitle("取消");
        }else{
            isShowDelete = false;
            mAdapterVideo.setDeleteVisible(false);
            mAdapterImage.setDeleteVisible(false);
            setRightTitle("编辑");
        }
    }

    /**
     * 上传文件到oss
     */
    private void uploadFileToOss(LocalMedia result) {

        // A new task is made for each upload; its listener receives the remote url of the stored
        // file.
        UploadFileToOssTask    uploadFileToOssTask = new UploadFileToOssTask();
        uploadFileToOssTask.setShowDialogListener(new UploadFileToOssTask.UploadFileListener() {
            @Override
            public void upload(String url) {
                // Anything whose MIME type is not an image goes to the video list. isImage is set
                // so that the save answer redraws the matching grid.
                if(!PictureMimeType.isHasImage(result.getMimeType())){
                    isImage = false;
                    if(videoList.size() > 0){//如果videoList不为空
                        if(!TextUtils.isEmpty(videoList.get(0))){//并且videoList.get(0)不为空
                            videoList.add(url);//那么添加新的视频地址
                        }else{
                            videoList.set(0,url);//否则替换新的视频地址
                        }
                    }else{
                        videoList.add(url);
                    }
                    mAdapterVideo.setMediaList(videoList);
                    // Each list is sent as its toString() with the brackets cut off. For example,
                    // ["a", "b"] gives "[a, b]" and then "a, b", and an empty list gives "".
                    // Position -1 is passed because no entry was removed.
                    saveGreatTime(imageList.toString().substring(1,imageList.toString().length() -1),
                            videoList.toString().substring(1,videoList.toString().length() -1),-1);
                }else {
                    isImage = true;
                    if(imageList.size() > 0){//如果imageList不为空
                        if(!TextUtils.isEmpty(imageList.get(0))){//并且imageList.get(0)不为空
                            imageList.add(url);//那么往后添加图片
                        }else{
                            imageList.set(0,url);//否则覆盖重新赋值
                        }
                    }else{

                        imageList.add(url);
                    }
                    mAdapterImage.setMediaList(imageList);
                    // Both lists are sent on every save, not only the one that changed.
                    saveGreatTime(imageList.toString().substring(1,imageList.toString().length() -1),
                            videoList.toString().substring(1,videoList.toString().length() -1),-1);
                }
                ToastUtils.showToast(getContext(),"上传成功！");
            }
        },getContext());

        // Below Android Q the picker's plain path is uploaded; on Q and above the path from
        // getAndroidQToPath is used.
        uploadFileToOssTask.execute(!SdkVersionUtils.checkedAndroid_Q() ?
                result.getPath() : result.getAndroidQToPath());
    }

    /**
     * 删除oss上的文件
     */
    private void deleteFileOnOss(String filePath, int position) {

        // The grid is captured when the badge is tapped, and the file is removed from its list
        // only in deleteSuccess, by its url: an earlier delete may have moved it from position.
        final boolean image = isImage;
        DeleteFileToOssTask deleteFileToOssTask = new DeleteFileToOssTask();
        deleteFileToOssTask.setDeleteFileListener(new DeleteFileToOssTask.DeleteFileListener() {
            @Override
            public void deleteSuccess() {
                isImage = image;
                if(!isImage){
                    // List.remove(Object) drops only the first entry equal to the url, so if the
                    // same url appears twice, one copy stays.
                    videoList.remove(filePath);
                    saveGreatTime(imageList.toString().substring(1,imageList.toString().length() -1),videoList.toString().substring(1,videoList.toString().length()-1),position);
                }else{
                    imageList.remove(filePath);
                    LogUtils.d("zs","移除的位置 ==" + position);
                    LogUtil.d("zs","list == >" + imageList.toString());
                    saveGreatTime(imageList.toString().substring(1,imageList.toString().length()-1),videoList.toString().substring(1,videoList.toString().length() -1),position);
                }
                showToast("删除成功！");

            }
        },this);
        // The list is left untouched until deleteSuccess, so if that callback never comes, the
        // grid and both lists stay as they were.
        deleteFileToOssTask.execute(filePath);
    }


    /**
     * 保存 精彩瞬间
     *
     * @param imageList
     * @param videoList
     * @param position
     */
    @SuppressLint("CheckResult")
    public void saveGreatTime(String imageList, String videoList, int position) {
        // Sends the eid with both lists as comma-joined strings. The caller has already changed
        // the local lists before this request goes out.
        HashMap<String,String> map = new HashMap<>();
        map.put("eid",SharedPreferencesUtils.getInstance().getUser(getContext()).getEid()+"");
        map.put("wonderful_video",videoList);
        map.put("wonderful_img",imageList);
        final boolean image = isImage;
        mApi.saveGreatTime(map)
                .compose(transformHttp())
                .subscribe(bean -> {
                    isImage = image;
                    // Only an answer whose msg equals "success" redraws a grid. Any other answer
                    // is ignored, and a failed request shows its message as a toast.
                    if(bean != null && bean.getMsg().equals("success")){
                        if(!isImage){
                            RefreshAdapter(position,mAdapterVideo);
                        }else {
                            RefreshAdapter(position,mAdapterImage);
                        }
                    }
                },throwable -> showToast(throwable.getMessage()));
    }

    /**
     * 刷新Adapter
     *
     * @param position
     * @param adapter
     */
    private void RefreshAdapter(int position,GridImageAdapter adapter) {
        // The list is chosen by isImage, not by which adapter was passed, so the two must agree.
        // saveGreatTime restores isImage just before calling here to keep them matched.
        if(isImage){
            adapter.setMediaList(imageList);
        }else{
            adapter.setMediaList(videoList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without uploading. Only the first selected file is used, which
        // matches the single-choice pickers.
        if(resultCode == RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia result = selectList.get(0); // 这里只是单选所以通过get(0)来获取结果
            uploadFileToOss(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page visit to Baidu Mobile Stats, paired with the call in onPause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
