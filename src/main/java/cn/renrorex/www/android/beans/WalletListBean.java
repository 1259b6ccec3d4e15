package cn.renrorex.www.android.beans;

import java.util.List;

public class WalletListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int pay_type;
            private String pay_user;
            private String receive_user;
            private int pay_money;

            public int getPay_type() {
                return pay_type;
            }

            public String getPay_user() {
                return pay_user;
            }

            public String getReceive_user() {
                return receive_user;
            }

            public int getPay_money() {
                return pay_money;
            }
        }
    }
}
