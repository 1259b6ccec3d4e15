/*
 * Event object carrying the position of a selected tab.
 */
package cn.renrorex.www.android.event;

public class TabSelectedEvent {
    public int position;
    public TabSelectedEvent(int position){
        this.position=position;
    }
}
