/*
 * Drives the Me tab's points mall and wallet from login under Robolectric, with setup done through
 * the server's HTTP API and StandInServer's store. The mall test walks exchange, address entry,
 * the points balance and the exchange records. The wallet tests cover withdrawing with no WeChat
 * bound, a tip credited to the wallet, one withdrawal and a later balance kept below the minimum.
 */
package cn.renrorex.www.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.ui.fragment.person.child.mall.MallListFragment;
import cn.renrorex.www.android.ui.fragment.person.child.mall.PayListFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.AddressFragment;
import cn.renrorex.www.android.ui.fragment.person.child.settings.CountFragment;
import cn.renrorex.www.android.ui.fragment.person.child.wallet.WalletFragment;
import standin.server.StandInServer;

/** Me tab: points mall (exchange, address, records) and wallet (balance, entries, withdraw, account binding). */
@RunWith(RobolectricTestRunner.class)
public class MeMallWalletTest extends MeSteps {

    @Test
    public void exchangeNeedsAddressAndEnoughPoints() throws Exception {
        // 小李 has 120 points from the seed; points can only be had by signing in (10 a day)
        MainActivity main = login("13800000002");
        // The seeded account's mall opens from the Me tab; the next screen is taken with follow
        // before any view in it is read.
        tap(main, R.id.meMall_rel);
        MallListFragment mall = follow(main, MallListFragment.class);
        shows(mall, R.id.score_tv, "120");
        EasyRecyclerView goods = mall.findViewById(R.id.mall_rv);
        // Position 1 is the first goods row, since positions passed to row count header rows.
        assertEquals("[电脑报定制鼠标垫, 100,  积分, 剩余50]", texts(row(goods, 1)).toString());

        tap(row(goods, 1));
        // The first dialog confirms spending 100 points. The second reports there is no address,
        // and pressing it opens AddressFragment.
        press("确定兑换这个商品吗？这会花费你100积分");
        press("你还没有填写收货地址，请填写收货地址");
        AddressFragment address = follow(mall, AddressFragment.class);
        assertTrue(idleUntil(() -> address.findViewById(R.id.empty_address).isShown(), 10000));
        tap(address, R.id.addaddress_tv);
        // Saving the empty form checks the address field first. Once that is filled, it checks the
        // receiver's name, so the toasts come in this order.
        tap(address, R.id.button);
        toast("请输入收货地址");
        ((EditText) address.findViewById(R.id.address_address_tv)).setText("重庆市渝北区1号");
        tap(address, R.id.button);
        toast("请输入收货人名称");
        ((EditText) address.findViewById(R.id.address_person_tv)).setText("李四");
        ((EditText) address.findViewById(R.id.address_phone_tv)).setText("13800000002");
        tap(address, R.id.button);
        toast("保存成功");
        // Finishing the address screen returns to the mall so the same goods row can be tapped
        // again.
        address.finish();

        tap(row(goods, 1));
        // null accepts whichever confirmation shows, because an address now exists and no address
        // prompt is expected.
        press(null);
        toast("兑换成功，我们将尽快为您发货");
        // 120 points minus the 100 cost leaves 20.
        shows(mall, R.id.score_tv, "20");

        tap(row(goods, 1));
        press(null);
        // The shortfall is 100 - 20 = 80, and the balance stays at 20 because the refused exchange
        // spends nothing.
        toast("积分不足，还差80积分");
        shows(mall, R.id.score_tv, "20");

        tap(mall.findViewById(R.id.mall_change_lin));
        PayListFragment records = follow(mall, PayListFragment.class);
        // The one exchange shows as the first record, with its goods, its cost and a
        // pending-shipment status.
        assertEquals("[电脑报定制鼠标垫, 100,  积分, 待发货]", texts(row(records.findViewById(R.id.pay_rv), 0)).toString());

        // the saved address comes back on the address screen
        tap(mall.findViewById(R.id.address_mannner_tv));
        AddressFragment again = follow(mall, AddressFragment.class);
        assertTrue(idleUntil(() -> "李四".equals(((EditText) again.findViewById(R.id.address_person_tv)).getText().toString()), 10000));
    }

    @Test
    public void withdrawWithoutWeChatSendsToBindingWhichReachesSignInStandIn() throws Exception {
        // A fresh account starts with an empty wallet.
        String phone = register();
        MainActivity main = login(phone);
        tap(main, R.id.meWallet_rel);
        WalletFragment wallet = follow(main, WalletFragment.class);
        shows(wallet, R.id.balance_tv, "¥ 0.0");
        tap(wallet.findViewById(R.id.Withdrawals_btn));
        toast("你还没有绑定微信，无法提现，请先绑定微信");
        CountFragment count = follow(wallet, CountFragment.class);
        // The withdraw refusal lands on CountFragment, where WeChat reads as unbound.
        shows(count, R.id.weixin_tv, "未绑定");
        tap(count, R.id.weixin_rel);
        settle(500);
        // After the tap and 500 ms, both the label and the server record (an empty weixin) are
        // still unbound.
        shows(count, R.id.weixin_tv, "未绑定");
        assertEquals("", StandInServer.store().byAccount(phone).weixin);
    }

    @Test
    public void walletShowsTipsAndWithdrawsOnce() throws Exception {
        String phone = register(), tipper = register();
        String token = token(phone);
        // another device: this user answered a question and bound WeChat; someone tipped the answer and paid
        String answer = field(api("POST", "/question/add/answer", token, "article_uuid", "question-0001", "content", "选4060就够了"), "anwser_uuid");
        // Binding WeChat over the API lets the later withdrawal pass the binding check.
        api("POST", "/third/bind", token, "type", "weixin", "openid", "wx-" + phone, "unionids", "u-" + phone);
        // The tip's money goes in cents, so 1234 shows as ¥ 12.34 once the order is marked paid.
        String order = field(api("POST", "/pay/answer", token(tipper), "answer_uuid", answer, "money", "1234"), "order_id");
        StandInServer.store().order(order).paid = true;

        MainActivity main = login(phone);
        tap(main, R.id.meWallet_rel);
        WalletFragment wallet = follow(main, WalletFragment.class);
        shows(wallet, R.id.balance_tv, "¥ 12.34");
        EasyRecyclerView entries = wallet.findViewById(R.id.walletList_rv);
        // The entry names the tipper as 用户 plus the phone from index 7, the form used for default
        // user names.
        assertEquals("[获得用户" + tipper.substring(7) + "打赏, 刚刚, +12.34]", texts(row(entries, 1)).toString());

        tap(wallet.findViewById(R.id.Withdrawals_btn));
        // The confirmation states the ¥10 minimum and the 10% fee before the withdrawal is sent.
        press("提现最低金额为¥10，将会收取10%手续费");
        toast("提现成功,可能会有延迟请耐心等待");
        // a later tip leaves less than the ¥10 minimum, which stays in the wallet
        StandInServer.store().order(field(api("POST", "/pay/answer", token(tipper), "answer_uuid", answer, "money", "500"), "order_id")).paid = true;
        tap(wallet.findViewById(R.id.Withdrawals_btn));
        press(null);
        toast("提现最低金额为¥10");

        tap(main, R.id.meWallet_rel);
        // A fresh WalletFragment reloads from the server. The ¥5.0 balance shows the refused
        // withdrawal took nothing, and the withdrawal entry shows the full 12.34 taken out.
        WalletFragment reopened = follow(main, WalletFragment.class);
        shows(reopened, R.id.balance_tv, "¥ 5.0");
        assertEquals("[提现, 刚刚, -12.34]", texts(row(reopened.findViewById(R.id.walletList_rv), 2)).toString());
    }
}
