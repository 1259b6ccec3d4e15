// Stand-in for RollViewPager's HintView (com.jude.rollviewpager.hintview), written from the app's calls:
// what RollPagerView needs of a page indicator.
package com.jude.rollviewpager.hintview;

public interface HintView {
    void initView(int length, int gravity);
    void setCurrent(int current);
}
