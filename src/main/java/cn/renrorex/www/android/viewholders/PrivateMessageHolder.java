/*
 * Binds one private-message conversation from MessageListBean into a row that shows the other
 * participant. setData compares the sender's uuid with MainActivity.uuid to decide which side is
 * the other user. That user then supplies the avatar, nickname and profile click, and the row also
 * shows the send time and message text. The unread marker is toggled last, from the read flag.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.MainActivity;
import cn.renrorex.www.android.activitys.PersonActivity;
import cn.renrorex.www.android.beans.MessageListBean;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PrivateMessageHolder extends BaseViewHolder<MessageListBean.DataBeanX.DataBean>
{



	private Context context;
	private CircleImageView head_civ;
	private TextView name_tv;
	private TextView lable_tv;
	private TextView content_tv;
	private LinearLayout go_person_lin;
	private View message_lable;

	public PrivateMessageHolder(Context context, ViewGroup parent, @LayoutRes int res)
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
	public void setData(final MessageListBean.DataBeanX.DataBean data)
	{
		// show the other party of the conversation
		if(data.getSend_user().getUser_profile().getUser_uuid().equals(MainActivity.uuid)){
			go_person_lin.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{

					Intent intent = new Intent(context, PersonActivity.class);
					// Opens the receiver's profile, passing its uuid under the same "uuid" extra
					// key the other holders use for PersonActivity.
					intent.putExtra("uuid", data.getReceive_user().getUser_profile().getUser_uuid());
					context.startActivity(intent);

				}
			});
			Utils.displayHead(data.getReceive_user().getUser_profile().getUser_head_img()
					,head_civ);
			name_tv.setText(data.getReceive_user().getUser_profile().getUser_nickname());
			lable_tv.setText(data.getMess_send_time());
			content_tv.setText(data.getMess_content());
		}else
		{
			go_person_lin.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{

					Intent intent = new Intent(context, PersonActivity.class);
					intent.putExtra("uuid", data.getSend_user().getUser_profile().getUser_uuid());
					context.startActivity(intent);

				}
			});


			Utils.displayHead(data.getSend_user().getUser_profile().getUser_head_img()
					,head_civ);
			name_tv.setText(data.getSend_user().getUser_profile().getUser_nickname());
			lable_tv.setText(data.getMess_send_time());
			content_tv.setText(data.getMess_content());

		}
		Log.i("RENROREX",data.getMess_content()+"-----");
		Log.i("RENROREX", data.getMess_isread()+"-----");
		// As in the notification list, only the value 2 hides the marker and every other value
		// shows it; both branches are needed because the row view is reused.
		if(data.getMess_isread()==2){
			message_lable.setVisibility(View.GONE);
		}else {
			message_lable.setVisibility(View.VISIBLE);
		}
	}
}
