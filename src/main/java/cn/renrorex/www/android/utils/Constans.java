/*
 * Builds the app's storage paths from one base directory and supplies the occupation list shown on
 * the job picker, with each entry given a color from a fixed palette.
 */
package cn.renrorex.www.android.utils;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.JobBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 路径与常量。文件都放在应用自己的外部文件目录下
 */
public class Constans {

    /**
     * Evaluated once when the class is first used, so every path constant below shares this base.
     */
    private static final String ROOT = x.app().getExternalFilesDir(null).getAbsolutePath();

    /** 已购报纸 PDF */
    public static final String PDF_DOWN_PATH = ROOT + "/pdf/";
    /** 试读 PDF */
    public static final String PDF_TEMP_PATH = ROOT + "/pdftemp/";
    /** 保存的图片 */
    public static final String SKIN_PIC_PATH = ROOT + "/pictures/";

    /** 友盟 AppKey（占位） */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void createFolder(String path) {
        // mkdirs also creates any missing parent folders; its result is ignored, so the caller
        // cannot tell an existing folder from one just made.
        new File(path).mkdirs();
    }

    /** 选择职业页的职业，标签颜色依次取用 */
    public static List<JobBean> getJobData() {
        int[] colors = {R.color.pink, R.color.blue, R.color.purple, R.color.green, R.color.orange, R.color.red, R.color.grey};
        String[] jobs = x.app().getResources().getStringArray(R.array.occupations);
        List<JobBean> list = new ArrayList<>();
        for (int i = 0; i < jobs.length; i++) {
            JobBean bean = new JobBean();
            bean.setText(jobs[i]);
            // Colors cycle by index modulo the seven palette entries, so the eighth occupation (i
            // = 7) gets pink again and the ninth gets blue.
            bean.setColor(x.app().getResources().getColor(colors[i % colors.length]));
            list.add(bean);
        }
        return list;
    }
}
