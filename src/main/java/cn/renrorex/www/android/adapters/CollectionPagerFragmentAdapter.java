/*
 * Backs a tabbed pager of three collection lists: position 0 gives CollectionQuestionFragment, 1
 * gives CollectionAnswerFragment and 2 gives CollectionArticleFragment. The tab count and titles
 * come from mTab, so its order must match the switch in getItem.
 */
package cn.renrorex.www.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.renrorex.www.android.ui.fragment.person.child.collection.CollectionAnswerFragment;
import cn.renrorex.www.android.ui.fragment.person.child.collection.CollectionArticleFragment;
import cn.renrorex.www.android.ui.fragment.person.child.collection.CollectionQuestionFragment;

public class CollectionPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * One title per page; its length sets getCount.
     */
    private String[] mTab = {"问题","回答","文章"};

    public CollectionPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when FragmentPagerAdapter asks for one, which happens when
        // the FragmentManager has no fragment for that page yet.
        Fragment fragment=null;
        switch (position){
            case 0:
                fragment= CollectionQuestionFragment.newInstance();
                break;
            case 1:
                fragment= CollectionAnswerFragment.newInstance();
                break;
            case 2:
                fragment= CollectionArticleFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTab.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTab[position];
    }
}
