/*
 * Same pager behaviour as FindPagerFragmentAdapter, except that the constructor accepts only a
 * List<Fragment>.
 */
package cn.renrorex.www.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SearchFragmentAdapter extends FindPagerFragmentAdapter {
    public SearchFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
