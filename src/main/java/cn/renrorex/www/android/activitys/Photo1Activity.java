/*
 * Full-screen image viewer. It reads a "url" list and a start index "itemnum" from the Intent and
 * rewrites each url in place through Utils.getImgPath. It then pages through the images with
 * zoomable PhotoViews, where tapping an image closes the screen. imgPath follows the selected page
 * and is saved when the position label is tapped. Saving first asks for write-storage permission
 * on API 23 and up, then downloads into Constans.SKIN_PIC_PATH and has the media scanner index the
 * new file.
 */
package cn.renrorex.www.android.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

@ContentView(R.layout.activity_photo1)
public class Photo1Activity extends Activity {

    @ViewInject(R.id.lable_text_tv)
    private TextView lable_text_tv;

    @ViewInject(R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Index of the page shown first, default 0; it must lie inside URL because URL.get(ItemNum) is
     * read directly.
     */
    private int ItemNum;
    private ArrayList<String> URL;
    /**
     * Path of the image on the current page; getPermission and the permission callback save
     * whatever it holds at that moment.
     */
    String imgPath;//当前图片路径

    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * reply.
     */
    private final int WRITE_EXTERNAL_CODE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        URL=this.getIntent().getStringArrayListExtra("url");
        ItemNum=this.getIntent().getIntExtra("itemnum",0);
        // Without a url list nothing is set up: no adapter, no listener, and imgPath stays null.
        if (URL==null){
            Log.i("APP_LOG","图片地址为空");
        }else {
            //处理图片地址
            for (int i=0;i<URL.size();i++){
                Log.i("APP_LOG","去除前地址---"+URL.get(i));
                // Rewriting in place means the adapter and page listener, which both read URL, see
                // only the processed paths.
                URL.set(i,Utils.getImgPath(URL.get(i)));
                Log.i("APP_LOG","去除后地址---"+URL.get(i));
            }

            imgPath=URL.get(ItemNum);
            //设置第一页的文字显示
            lable_text_tv.setText((ItemNum+1)+"/"+URL.size());
            view_pager.setAdapter(new SamplePagerAdapter());
            // Set after the adapter, since the pager has no pages to select before one is
            // attached.
            view_pager.setCurrentItem(ItemNum);

            view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Updates the label and imgPath together so the label tap always saves the
                    // image being shown.
                    lable_text_tv.setText((position+1)+"/"+URL.size());
                    //记录当前图片地址
                    imgPath=URL.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Tapping the position label is the way to save the current image.
     */
    @Event(R.id.lable_text_tv)
    private void OnClick(View v){
        getPermission();
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        //版本判断，申请运行时权限，
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permissions exist only from API 23; older versions grant them at install, so
            // the else branch saves directly.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//写存储权限未获取，获取相关权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_CODE);
            } else {//已经授权，保存图片
                saveImg(imgPath);
            }
        } else {
            saveImg(imgPath);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_CODE:
                // Only one permission was requested, so the first result alone decides.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意授权，保存图片
                    Log.i("APP_LOG","同意授权");
                    saveImg(imgPath);

                } else {
                    //不同意授权
                    Log.i("APP_LOG","不同意授权");
                    Utils.ToastUtils("存储权限未获取，无法保存图片");
                }
                break;
        }
    }
    /**
     * 显示对话框
     */
    private void showDialog(final String url){
        // A bottom-anchored menu offering save or cancel; it saves the url passed in rather than
        // imgPath and closes itself after either choice.
        final Dialog dialog=new Dialog(this,R.style.Theme_Dialog_Bottom);
        dialog.setContentView(R.layout.photo_menu_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        TextView saveimg_tv=(TextView)dialog.findViewById(R.id.saveimg_tv);
        saveimg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("APP_LOG","长按保存图片");
                saveImg(url);
                dialog.dismiss();
            }
        });
        TextView savecancle_tv=(TextView)dialog.findViewById(R.id.savecancle_tv);
        savecancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存图片到本地
     */
    private void saveImg(String url){
        // The target folder must exist before the download writes into it.
        Constans.createFolder(Constans.SKIN_PIC_PATH);
        Callback.CommonCallback<File> callback = new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Log.i("APP_LOG","保存成功，文件位置-"+result.getPath());
                Utils.ToastUtils("保存成功");
                // Scanning makes the new file appear in gallery apps, which would not otherwise
                // see it.
                MediaScannerConnection.scanFile(Photo1Activity.this, new String[]{result.getAbsolutePath()}, null, null);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APP_LOG","保存失败");
                Utils.ToastUtils("保存失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("APP_LOG","保存取消");
            }

            @Override
            public void onFinished() {
                Log.i("APP_LOG","请求结束---");
            }
        };
        // The file name comes from the current time in milliseconds, e.g. 1234 gives 1234.jpg in
        // SKIN_PIC_PATH.
        HttpUtils.DownLoadFile(url, Constans.SKIN_PIC_PATH+System.currentTimeMillis()+".jpg",callback);

    }
    /**
     * One page per entry in URL; each page view is inflated on demand and removed again in
     * destroyItem.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return URL.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the layout params are supplied later in
            // container.addView.
            View view=getLayoutInflater().inflate(R.layout.photo_item,null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_iv);
            final ProgressBar load_pro=(ProgressBar)view.findViewById(R.id.load_pro);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // thumbnail(0.1f) first loads a tenth-size copy; the spinner is hidden the first time
            // the target receives a drawable, which may be that thumbnail.
            Glide.with(Photo1Activity.this).load(URL.get(position)).thumbnail(0.1f).into(new GlideDrawableImageViewTarget(photoView){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    load_pro.setVisibility(View.GONE);

                }
            });

            container.addView(view, ViewPager.LayoutParams.WRAP_CONTENT,
                    ViewPager.LayoutParams.WRAP_CONTENT);

            // A tap on the picture itself closes the viewer; taps outside it are ignored.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Photo1Activity.this.finish();
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
