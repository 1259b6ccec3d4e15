/*
 * Pairs a text with an int colour value, the same shape as JobBean. The fields start as null and 0
 * until set.
 */
package cn.renrorex.www.android.beans;

public class OccupationBean extends BaseBean {

    private String text;
    private int color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
