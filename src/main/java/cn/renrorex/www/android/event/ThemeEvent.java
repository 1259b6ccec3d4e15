/*
 * Event object carrying an int theme value for subscribers.
 */
package cn.renrorex.www.android.event;

public class ThemeEvent {
    public int theme;
    public ThemeEvent(int theme){
        this.theme=theme;
    }
}
