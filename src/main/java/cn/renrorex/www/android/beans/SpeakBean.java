/*
 * Carries data as a plain String rather than a nested record; it is null until set.
 */
package cn.renrorex.www.android.beans;

public class SpeakBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
