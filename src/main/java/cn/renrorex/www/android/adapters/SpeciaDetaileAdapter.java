package cn.renrorex.www.android.adapters;

import android.content.Context;

/**
 * A special's articles are article-list rows, as in CPCWAdapter.
 */
public class SpeciaDetaileAdapter extends CPCWAdapter {
    public SpeciaDetaileAdapter(Context context) {
        super(context);
    }
}
