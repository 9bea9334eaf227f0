/*
 * Lets the user write and publish a comment tied to a relation id and a relation type. The caller
 * starts it through startForResult, which puts both values into the intent for initData to read. A
 * text watcher enables the publish button only while the trimmed text is non-empty. On click, the
 * text goes through SensitiveWordFilter, and the presenter publishes it only if filtering leaves
 * it unchanged. onPublishSuccess returns RESULT_OK to the caller and closes the screen.
 */
package com.solranex.tingshu.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;

import unnamed.CommentPublishPresenter;
import unnamed.CommentPublishView;
import unnamed.SensitiveWordFilter;

/**
 * 发布评论
 */
public class CommentPublishActivity extends BaseActivity<CommentPublishPresenter> implements CommentPublishView {

    /**
     * Filled by the generated CommentPublishActivity_ViewBinding, which also routes the publish
     * click to onViewClicked.
     */
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_comment_publish)
    public TextView tvCommentPublish;

    /**
     * Both relation fields are set in initData from the launching intent and passed unchanged to
     * presenter.publish.
     */
    public String relationId;
    public int relationType;

    /**
     * The extra keys "relation_id" and "type" must match the keys read in initData, and code is
     * the request code the calling activity receives in onActivityResult.
     */
    public static void startForResult(Activity context, int code, String relationId, int relationType) {
        Intent intent = new Intent(context, CommentPublishActivity.class);
        intent.putExtra("relation_id", relationId);
        intent.putExtra("type", relationType);
        context.startActivityForResult(intent, code);
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("发表评论");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's whole text rather than the changed range, so text of only
                // spaces keeps the button disabled.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    tvCommentPublish.setEnabled(true);
                    tvCommentPublish.setBackgroundResource(R.mipmap.comment_publish_bg);
                } else {
                    tvCommentPublish.setEnabled(false);
                    tvCommentPublish.setBackgroundResource(R.mipmap.comment_not_publish_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        // If the "type" extra is missing, the relation type falls back to 1.
        relationType = getIntent().getIntExtra("type", 1);
        relationId = getIntent().getStringExtra("relation_id");

        // For type 1 the inherited linearLoadingInd view is hidden.
        if (relationType==1){
            linearLoadingInd.setVisibility(View.GONE);
        }

        // After a 500 ms delay, focuses the input and asks the input method to show the keyboard,
        // so the screen opens ready for typing.
        etContent.postDelayed(() -> {
            etContent.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) CommentPublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etContent, 0);
        }, 500);
    }

    @Override
    public void showMessage(String err) {
        showtoast(err);
    }

    @Override
    public void onPublishSuccess() {
        // RESULT_OK reaches the caller's onActivityResult under the request code given to
        // startForResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public CommentPublishPresenter createPresenter() {
        presenter = new CommentPublishPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_publish;
    }


    @OnClick(R.id.tv_comment_publish)
    public void onViewClicked() {
        // The filter masks matched words with '*', so any match changes the string. For example,
        // if one word becomes "**", the strings differ and only the toast is shown.
        String content = etContent.getText().toString().trim();
        //敏感词过滤
        if (TextUtils.equals(SensitiveWordFilter.INSTANCE.filterText(content, '*'), content)) {
            presenter.publish(relationId, relationType, content);
        } else {
            showtoast("评论中存在不当信息，请重新输入");
        }
    }
}
