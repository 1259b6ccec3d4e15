package cn.renrorex.www.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class Find_Tab_Adapter extends FindPagerFragmentAdapter {
    public Find_Tab_Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
