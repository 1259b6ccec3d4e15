package cn.renrorex.www.android.beans;

import java.util.List;

/**
 * One year-month group of issues on the history screen (built locally, not parsed).
 */
public class HistoryPDFBean extends BaseBean {

    private String date;
    private List<RenroRexPDFBean.DataBean> dataBeans;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RenroRexPDFBean.DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<RenroRexPDFBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
