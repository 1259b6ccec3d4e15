/*
 * Carries a single uuid string on top of BaseBean; it stays null until set.
 */
package cn.renrorex.www.android.beans;

public class PushBean extends BaseBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
