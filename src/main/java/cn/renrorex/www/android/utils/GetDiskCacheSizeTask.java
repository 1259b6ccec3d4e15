/*
 * Sums the byte size of every file under the given directories on a background thread, then writes
 * the total as readable text into a TextView on the main thread. doInBackground adds up sizeOf for
 * each argument, sizeOf walks the tree recursively, and onPostExecute formats the total.
 */
package cn.renrorex.www.android.utils;

import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Measures the size of Glide's disk cache folder off the main thread and shows it in the given
 * TextView. Twin of ClearDiskCacheSizeTask.
 */
public class GetDiskCacheSizeTask extends AsyncTask<File, Void, Long> {

    private final TextView resultView;

    public GetDiskCacheSizeTask(TextView resultView) {
        this.resultView = resultView;
    }

    @Override
    protected Long doInBackground(File... dirs) {
        long size = 0;
        for (File dir : dirs) {
            size += sizeOf(dir);
        }
        return size;
    }

    @Override
    protected void onPostExecute(Long size) {
        resultView.setText(format(size));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so a file counts its length and anything else
        // that can't be listed counts zero.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static String format(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or the unit reaches GB; 1536000 bytes
        // becomes 1500 KB, then 1.46484375, which shows as 1.46MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }
}
