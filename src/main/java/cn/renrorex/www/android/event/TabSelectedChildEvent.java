/*
 * Event object carrying the position of a selected child tab.
 */
package cn.renrorex.www.android.event;

public class TabSelectedChildEvent {
    public int position;
    public TabSelectedChildEvent(int position){
        this.position=position;
    }
}
