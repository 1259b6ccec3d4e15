/*
 * Shows a swipeable gallery of the images whose URLs arrive in the launching intent, opening at a
 * chosen index, and lets the user download the image on screen. initView reads the extras and
 * gives the ViewPager a SamplePagerAdapter, which loads each page with Glide. The page listener
 * keeps the counter label and imgPath matched to the visible page. The download button checks the
 * storage permission and either saves at once or waits for onRequestPermissionsResult; saveImg
 * then downloads imgPath into the skin picture folder. Tapping a photo closes the activity.
 */
package cn.renrorex.www.android.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(R.layout.activity_photo)
public class PhotoActivity extends Activity {
    @ViewInject(R.id.lable_text_tv)
    private TextView lable_text_tv;
    @ViewInject(R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Shared by the adapter, the page listener and initView; when the "url" extra is missing it
     * stays null and the pager is never set up.
     */
    private ArrayList<String> URL;
    /**
     * Passed straight to URL.get, so it must be a valid index; it defaults to 0 when the extra is
     * absent.
     */
    private int ItemNum;
    private final int WRITE_EXTERNAL_CODE = 1;
    /**
     * URL of the page currently shown, read by saveImg; it stays null if the list was missing.
     */
    String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView uses the injected views; it also applies the
        // layout from @ContentView and binds the @Event handler.
        x.view().inject(this);
        initView();

    }

    private void initView() {
        URL = getIntent().getStringArrayListExtra("url");
        ItemNum = getIntent().getIntExtra("itemnum", 0);
        if (URL == null) {
            Log.i("RENROREX", "图片地址为空");
        } else {
            imgPath = URL.get(ItemNum);
            // The label is 1-based: with ItemNum 2 and five URLs, 2+1 is added as ints first and
            // the label reads "3/5".
            lable_text_tv.setText(ItemNum+1+"/"+URL.size());
            view_pager.setAdapter(new SamplePagerAdapter());
            // Called after setAdapter so the pager opens on the chosen image instead of the first.
            view_pager.setCurrentItem(ItemNum);
            view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    lable_text_tv.setText(position+1+"/"+URL.size());
                    // Keeps the download target matched to the visible page.
                    imgPath = URL.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Event(R.id.down_btn)
    private void OnClick(View view) {
        //保存图片
       getPermission();
    }

    private void getPermission() {
        // Before Android M, storage permission is granted at install time, so the image is saved
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later in onRequestPermissionsResult under
                // WRITE_EXTERNAL_CODE, so the save is deferred to there.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_CODE);
            } else {
                saveImg(imgPath);
            }
        } else {
            saveImg(imgPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_CODE) {
            // Only one permission was requested, so grantResults[0] is its result.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("RENROREX", "同意授权");
            saveImg(imgPath);
            } else {
                Log.i("RENROREX", "不同意授权");
                Utils.ToastUtils("存储权限未获取，无法保存图片");
            }
        }
    }

    private void saveImg(String url) {
        // The target folder is created first so the download has a parent directory to write into.
        Constans.createFolder(Constans.SKIN_PIC_PATH);
        Callback.CommonCallback<File> commonCallback = new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Log.i("RENROREX", "保存成功，文件位置-" + result.getPath());
                Utils.ToastUtils("保存成功");
                // Registers the new file with the media store so gallery apps can list it.
                MediaScannerConnection.scanFile(PhotoActivity.this,
                        new String[]{result.getAbsolutePath()}, null, null);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "保存失败");
                Utils.ToastUtils("保存失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("RENROREX", "保存取消");
            }

            @Override
            public void onFinished() {
                Log.i("RENROREX", "请求结束---");
            }
        };
        // Names the file by the current millisecond time, so saving the same image twice writes
        // two separate files.
        HttpUtils.DownLoadFile(url, Constans.SKIN_PIC_PATH + System.currentTimeMillis() + ".jpg", commonCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics tracks the session from this onResume and onPause pair.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds one page per URL on demand as the pager asks for it.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Only valid when URL is non-null, which initView ensures before attaching the
            // adapter.
            return URL.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; it is attached to the container below with wrap-content
            // size.
            View view = getLayoutInflater().inflate(R.layout.photo_item, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_iv);
            final ProgressBar load_pro = (ProgressBar) view.findViewById(R.id.load_pro);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotoActivity.this)
                    .load(URL.get(position))
                    .thumbnail(0.1f)//设置缩略图的大小,渐进方式显示 ，最终查看的时候没有缩略图。
                    .into(new GlideDrawableImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                            super.onResourceReady(drawable, anim);
                            load_pro.setVisibility(View.GONE);
                        }
                    });
            container.addView(view, ViewPager.LayoutParams.WRAP_CONTENT,
                    ViewPager.LayoutParams.WRAP_CONTENT);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    // A tap on the photo closes the whole viewer, not just the page.
                    finish();
                }

                public void onOutsidePhotoTap() {

                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity is enough.
            return view == o;
        }

    }

}
