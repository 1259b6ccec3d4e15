/*
 * Full-screen splash screen shown at startup. When the "isFirst" preference is true or missing, it
 * opens GuideActivity instead. Otherwise the isOK field picks a branch: a remote ad image with a
 * skip text and a 4-second timer, or the bundled defult_enter animation followed by a 2-second
 * timer. When a timer finishes, or the skip text is tapped, MainActivity opens and the splash
 * finishes.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    private SharedPreferences preferences;

    /**
     * Initialised to false, which selects the default-animation branch in initView.
     */
    private boolean isOK = false;  //isOK判断是否有广告，
    // 没有广告显示默认的动画图片

    @ViewInject(R.id.advert_iv)
    private ImageView advert_iv;
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1492510578812&di=662a44f2211a1dd8356d5bafca8f2563&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fpcdlc%2F1702%2F16%2Fc21%2F37514902_1487245168952.png";
    @ViewInject(R.id.return_tv)
    private TextView return_tv;

    /**
     * Counts down 4000 ms with a tick every 1000 ms. Each tick logs whole seconds left by integer
     * division, so 2999 ms logs 2. When the countdown ends, it opens MainActivity.
     */
    private CountDownTimer haveAdvert = new CountDownTimer(4000, 1000) {
        public void onTick(long millisUntilFinished) {
            Log.i("RENROREX","时间--"+millisUntilFinished / 1000);
        }
        public void onFinish() {
            Log.i("RENROREX","完成--");
            goMainActivity();
        }
    };

    /**
     * Started only once the default image is ready, so the animation plays for a full 2 s however
     * long loading took.
     */
    private CountDownTimer notAdvert = new CountDownTimer(2000, 1000) {
        public void onTick(long millisUntilFinished) {
        }
        public void onFinish() {
            goMainActivity();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the splash covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }


    @Override
    protected void onDestroy() {
        // Cancelling both timers stops a pending onFinish from starting MainActivity after this
        // activity has been destroyed.
        notAdvert.cancel();
        haveAdvert.cancel();
        super.onDestroy();
    }


    /**
     * 初始化
     */
    private void initView(){

        // Because the default is true, a missing key counts as a first launch.
        preferences = getSharedPreferences("isFirst", MODE_PRIVATE);
        if (preferences.getBoolean("isFirst", true)) {
            //为true说明是第一次打开软件
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            // Finishing here removes the splash from the back stack, so back from the guide does
            // not return to it.
            finish();
        } else{
            if(isOK){               //说明有广告，准备广告
                // The ad timer starts before the image request, so slow loading uses up part of
                // the 4 seconds.
                haveAdvert.start();
                advert_iv.setVisibility(View.VISIBLE);
                return_tv.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(url)
                     .into(advert_iv);
            }else {                 //准备默认动画
                advert_iv.setVisibility(View.VISIBLE);
                return_tv.setVisibility(View.GONE);
                Glide.with(this)
                    .load(R.drawable.defult_enter)      //gif配置
                    .into(new GlideDrawableImageViewTarget(advert_iv) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,                GlideAnimation< ? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            Log.i("RENROREX","图片加载完成");
                            notAdvert.start();
                        }
                    });
            }
        }
    }


    @Event({R.id.advert_iv,R.id.return_tv})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.advert_iv:
                // Tapping the image does something only in the ad branch. The timer is cancelled
                // first so that it does not also open MainActivity.
                if(isOK){
                    haveAdvert.cancel();
                    goAdvertActivity("http://www.baidu.com");
                }
                break;
            case R.id.return_tv:
                // Cancelling before navigating stops onFinish from opening MainActivity a second
                // time.
                haveAdvert.cancel();
                goMainActivity();
                break;
        }
    }


    /**
     * 到AdvertActivity
     */
    private void goAdvertActivity(String path){
        Intent intent = new Intent(this, AdvertActivity.class);
        // AdvertActivity receives the page to show in the "url" extra.
        intent.putExtra("url", path);
        startActivity(intent);
        finish();
    }


    /**
     * 到主页
     */
    private void goMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so back from MainActivity does not
        // return to it.
        finish();
    }
}
