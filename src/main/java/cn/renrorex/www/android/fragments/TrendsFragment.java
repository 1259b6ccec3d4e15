/*
 * Loads a user's recent activity and shows it as up to four cards: a comment, an answer, a
 * question and a reply. The user's uuid comes from the hosting activity's intent. onCreateView
 * inflates the layout and injects the annotated fields, then initView stores the uuid and starts
 * an asynchronous GET. On success the JSON body is parsed with Gson into trendsBean, and initLin
 * appends one card per non-null section to trends_lin. Tapping a card's title opens the article
 * detail screen for a comment, or the question screen for the other three. Failures are logged,
 * and HTTP errors also show a toast built from the response body.
 */
package cn.renrorex.www.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TrendsBean;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.ui.activitys.QuestionActivity;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrendsFragment extends Fragment {
    /**
     * Container that initLin appends the activity cards to, in comment, answer, question, reply
     * order.
     */
    @ViewInject(R.id.trends_lin)
    private LinearLayout trends_lin;
    @ViewInject(R.id.error_lin)
    private LinearLayout error_lin;
    /**
     * Set in onSuccess just before initLin runs; initLin reads it without a null check, so it must
     * be filled first.
     */
    private TrendsBean trendsBean;
    /**
     * User id taken from the host activity's intent, not from fragment arguments, and concatenated
     * into the request path.
     */
    private String uuid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.trendsfragment,container,false);
        // Fills the @ViewInject fields from this view; this must happen before initView, because
        // the response handler writes into trends_lin.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        uuid = getActivity().getIntent().getStringExtra("uuid");
        getTrendsRequest();
    }

    private void initLin(){
        // One params object is shared by every card, giving each a bottom margin of 10 pixels, not
        // dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 10;
        // Each section is optional: a field missing from the JSON stays null after Gson parsing,
        // so its card is skipped and the cards after it move up.
        if(trendsBean.getData().getRecent_comment()!=null){
            final TrendsBean.DataBean.RecentCommentBean commentBean = trendsBean.getData().getRecent_comment();
            // Inflated with no parent, so the layout's root attributes are not applied; the card's
            // layout params are therefore set explicitly before addView.
            View comment = getActivity().getLayoutInflater().inflate(R.layout.trends_item, null);
            CircleImageView head_iv = (CircleImageView) comment.findViewById(R.id.head_iv);
            TextView user_name_tv = (TextView) comment.findViewById(R.id.user_name_tv);
            TextView lable_tv = (TextView) comment.findViewById(R.id.lable_tv);
            TextView content_tv = (TextView) comment.findViewById(R.id.content_tv);
            TextView title_tv = (TextView)comment.findViewById(R.id.title_tv);
            // Every card shows the profile owner's avatar and nickname, taken from the top-level
            // data, not from the individual item.
            Utils.displayHead(trendsBean.getData().getUser_head(), head_iv);
            user_name_tv.setText(trendsBean.getData().getUser_nickname());
            content_tv.setText(Utils.stripHtml(commentBean.getAnswer_content()));
            title_tv.setText(Utils.stripHtml(commentBean.getArticle().getArticle_title()));
            // The label is the item's time string followed by a fixed word naming the kind of
            // activity.
            lable_tv.setText(commentBean.getAnswer_time() + " 评论");
            comment.setLayoutParams(params);
            // commentBean is final so the anonymous listener can capture it and read its article
            // uuid when clicked.
            title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Comment cards are the only ones that open ArticleDetailActivity; the other
                    // three open QuestionActivity.
                    Intent intent = new Intent(getActivity(),ArticleDetailActivity.class);
                    intent.putExtra("uuid",commentBean.getArticle_uuid());
                    startActivity(intent);
                }
            });
            trends_lin.addView(comment);
        }
        // Answer card: the same layout, filled from the answer and the article it belongs to.
        if(trendsBean.getData().getRecent_answer()!=null){
            final TrendsBean.DataBean.RecentAnswerBean recent_answer = trendsBean.getData().getRecent_answer();
            View comment = getActivity().getLayoutInflater().inflate(R.layout.trends_item, null);
            CircleImageView head_iv = (CircleImageView) comment.findViewById(R.id.head_iv);
            TextView user_name_tv = (TextView) comment.findViewById(R.id.user_name_tv);
            TextView lable_tv = (TextView) comment.findViewById(R.id.lable_tv);
            TextView content_tv = (TextView) comment.findViewById(R.id.content_tv);
            TextView title_tv = (TextView)comment.findViewById(R.id.title_tv);
            Utils.displayHead(trendsBean.getData().getUser_head(), head_iv);
            user_name_tv.setText(trendsBean.getData().getUser_nickname());
            content_tv.setText(Utils.stripHtml(recent_answer.getAnswer_content()));
            title_tv.setText(Utils.stripHtml(recent_answer.getArticle().getArticle_title()));
            lable_tv.setText(recent_answer.getAnswer_time() + " 回答");
            comment.setLayoutParams(params);
            title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),QuestionActivity.class);
                    intent.putExtra("uuid",recent_answer.getArticle_uuid());
                    startActivity(intent);
                }
            });
            trends_lin.addView(comment);
        }
        // Question card: the content line is hidden, leaving only the title, and the label uses
        // the article's creation time.
        if(trendsBean.getData().getRecent_question()!=null){
            final TrendsBean.DataBean.RecentQuestionBean recent_question = trendsBean.getData().getRecent_question();
            View comment = getActivity().getLayoutInflater().inflate(R.layout.trends_item, null);
            CircleImageView head_iv = (CircleImageView) comment.findViewById(R.id.head_iv);
            TextView user_name_tv = (TextView) comment.findViewById(R.id.user_name_tv);
            TextView lable_tv = (TextView) comment.findViewById(R.id.lable_tv);
            TextView content_tv = (TextView) comment.findViewById(R.id.content_tv);
            TextView title_tv = (TextView)comment.findViewById(R.id.title_tv);
            Utils.displayHead(trendsBean.getData().getUser_head(), head_iv);
            user_name_tv.setText(trendsBean.getData().getUser_nickname());
            content_tv.setVisibility(View.GONE);
            title_tv.setText(Utils.stripHtml(recent_question.getArticle_title()));
            lable_tv.setText(recent_question.getArticle_create_time() + " 提问");
            comment.setLayoutParams(params);
            title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),QuestionActivity.class);
                    intent.putExtra("uuid",recent_question.getArticle_uuid());
                    startActivity(intent);
                }
            });
            trends_lin.addView(comment);
        }
        // Reply card: the title line shows the text of the parent answer being replied to, and the
        // content line shows the reply itself.
        if(trendsBean.getData().getRecent_reply()!=null){
            final TrendsBean.DataBean.RecentReplyBean recentReplyBean = trendsBean.getData().getRecent_reply();
            View comment = getActivity().getLayoutInflater().inflate(R.layout.trends_item, null);
            CircleImageView head_iv = (CircleImageView) comment.findViewById(R.id.head_iv);
            TextView user_name_tv = (TextView) comment.findViewById(R.id.user_name_tv);
            TextView lable_tv = (TextView) comment.findViewById(R.id.lable_tv);
            TextView content_tv = (TextView) comment.findViewById(R.id.content_tv);
            TextView title_tv = (TextView)comment.findViewById(R.id.title_tv);
            Utils.displayHead(trendsBean.getData().getUser_head(), head_iv);
            user_name_tv.setText(trendsBean.getData().getUser_nickname());
            content_tv.setText(Utils.stripHtml(recentReplyBean.getAnswer_content()));
            title_tv.setText(Utils.stripHtml(recentReplyBean.getParent_answer_with_user().getAnswer_content()));
            lable_tv.setText(recentReplyBean.getAnswer_time() + " 回复");
            comment.setLayoutParams(params);
            title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),QuestionActivity.class);
                    intent.putExtra("uuid",recentReplyBean.getArticle_uuid());
                    startActivity(intent);
                }
            });
            trends_lin.addView(comment);
        }
    }

    private void getTrendsRequest(){
        // The request takes no extra parameters; the result is delivered to the callback below as
        // the raw response string.
        HttpUtils.Get("https://api.service.example/user/" + uuid + "/status", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX","成功---");
                // The response can arrive after the fragment has been detached; getActivity is
                // then null and initLin would fail when it calls getLayoutInflater, so the result
                // is dropped.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                trendsBean = gson.fromJson(result, TrendsBean.class);
                initLin();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX","失败--"+ex.toString()+"-----");
                // Only HttpException carries a server response body. Other failures, such as a
                // network error, are only logged.
                if(ex instanceof HttpException){
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    // The error body is passed through HttpUtils.getMsg, and the resulting message
                    // is shown as a toast.
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX","失败--"+errorResult+"-----");
                }
            }

            // Cancellation and completion need no handling here; all the work is done in onSuccess
            // and onError.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
