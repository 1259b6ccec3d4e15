/*
 * An empty bean whose only behavior is inheriting Serializable from BaseBean.
 */
package cn.renrorex.www.android.beans;

public class InvitationUserBean extends BaseBean {
}
