/*
 * Wraps a single invite_code String. It has a getter only, so it reads null unless it is filled in
 * from outside this API.
 */
package cn.renrorex.www.android.beans;

public class CodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String invite_code;

        public String getInvite_code() {
            return invite_code;
        }
    }
}
