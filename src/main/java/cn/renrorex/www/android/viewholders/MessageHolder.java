/*
 * Binds one notification from MessageBean into a list row, choosing the avatar, name, label and
 * body by the notification's type string. setData first toggles the unread marker. It then sets or
 * clears the click that opens PersonActivity for the sending user. Finally it fills the text views
 * through one of five type branches: invite, reply, answer, system and pay. The views and the
 * context passed to the constructor are kept in fields, so every bind reuses them.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.beans.MessageBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessageHolder extends BaseViewHolder<MessageBean.DataBeanX.DataBean>
{



	private Context context;
	private CircleImageView head_civ;
	private TextView name_tv;
	private TextView lable_tv;
	private TextView content_tv;
	private LinearLayout go_person_lin;
	private View message_lable;
	
	public MessageHolder(Context context, ViewGroup parent, @LayoutRes int res)
	{
		super(parent, res);
		this.context=context;
		head_civ= (CircleImageView) $(R.id.head_civ);
		name_tv= (TextView) $(R.id.name_tv);
		lable_tv= (TextView) $(R.id.lable_tv);
		content_tv= (TextView) $(R.id.content_tv);
		go_person_lin= (LinearLayout) $(R.id.go_person_lin);
		message_lable= $(R.id.message_lable);
		
	}


	@Override
	public void setData(final MessageBean.DataBeanX.DataBean data)
	{
		// Only an isread value of 2 hides the marker, and any other value shows it; both branches
		// set visibility because the holder is recycled and may still carry the previous row's
		// state.
		if(data.getIsread()==2){
			message_lable.setVisibility(View.GONE);
		}else {
			message_lable.setVisibility(View.VISIBLE);
		}

		// When there is no sending user, the listener is cleared rather than left in place, so a
		// recycled row does not keep opening the profile of an earlier item.
		if(data.getFrom_user()!=null) {
			go_person_lin.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Intent intent = new Intent(context, PersonActivity.class);
					// The sender's uuid is passed to PersonActivity under the extra key "uuid",
					// and it is read at click time from the captured data object.
					intent.putExtra("uuid", data.getFrom_user().getUser_profile().getUser_uuid());
					context.startActivity(intent);
				}
			});
		}else {
			go_person_lin.setOnClickListener(null);
		}


		if(data.getType().equals("invite")){
			Utils.displayHead(data.getFrom_user().getUser_profile().getUser_head_img()
					,head_civ);
			name_tv.setText(data.getFrom_user().getUser_profile().getUser_nickname());
			lable_tv.setText(data.getTime()+"  邀请您回答");
			// A null source makes the row show a fixed notice in place of the article title;
			// invite and answer rows append "..." to the title, while reply rows show it bare.
			if(data.getSource()!=null){
				content_tv.setText(data.getSource().getArticle_title()+"...");
			}else {
				content_tv.setText("该条文章/问题已经被删除...");
			}

		}else if(data.getType().equals("reply")){
			Utils.displayHead(data.getFrom_user().getUser_profile().getUser_head_img()
					,head_civ);
			name_tv.setText(data.getFrom_user().getUser_profile().getUser_nickname());
			lable_tv.setText(data.getTime()+"  回复了您");
			if(data.getSource()!=null){
				content_tv.setText(data.getSource().getArticle_title());
			}else {
				content_tv.setText("该条文章/问题已经被删除...");
			}

		}else if(data.getType().equals("answer")){
			Utils.displayHead(data.getFrom_user().getUser_profile().getUser_head_img()
					,head_civ);
			name_tv.setText(data.getFrom_user().getUser_profile().getUser_nickname());
			lable_tv.setText(data.getTime()+"  回答了您");
			if(data.getSource()!=null){
				content_tv.setText(data.getSource().getArticle_title()+"...");
			}else {
				content_tv.setText("该条文章/问题已经被删除...");
			}
		}else if(data.getType().equals("system")){
			// System messages use a bundled drawable and a fixed name in place of a sender's
			// avatar and nickname, and the body comes straight from content.
			Utils.displayHead(R.drawable.systemhead
					,head_civ);
			name_tv.setText("必修");
			lable_tv.setText(data.getTime()+"  系统消息");
			content_tv.setText(data.getContent());
		}else if(data.getType().equals("pay")){
			Utils.displayHead(data.getFrom_user().getUser_profile().getUser_head_img()
					,head_civ);
			name_tv.setText(data.getFrom_user().getUser_profile().getUser_nickname());
			lable_tv.setText(data.getTime()+"  打赏");
			content_tv.setText("收到来自 "+data.getFrom_user().getUser_profile().getUser_nickname()
								+" 打赏的 "+ Utils.toDouble(data.getContent())+"元");
		}
	}
}
