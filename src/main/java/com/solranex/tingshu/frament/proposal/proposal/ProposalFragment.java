/*
 * Lets the user type a proposal and submit it through ProposalPresenter. A text watcher keeps the
 * send button enabled only while the box is non-empty and mirrors the character count in a
 * counter. The click handler trims the text, checks that it is non-empty and at most 200
 * characters, then hands it to the presenter. On success the hosting activity is closed.
 */
package com.solranex.tingshu.frament.proposal.proposal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;

import unnamed.ProposalPresenter;
import unnamed.ProposalView;

public class ProposalFragment extends BaseFragment<ProposalPresenter> implements ProposalView {


    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.bt_send)
    public TextView btSend;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.linear_num)
    public LinearLayout linearNum;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void initView() {
        // Starts disabled with the grey background, matching what the watcher sets for an empty
        // box.
        btSend.setEnabled(false);
        btSend.setBackgroundResource(R.drawable.user_binding_bt_login_gary);
        //文本监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw, untrimmed characters, so "  hi " shows 5 and whitespace-only text
                // still enables the button; the trimmed checks in onClick catch that case.
                if (TextUtils.isEmpty(s.toString())) {
                    tvNum.setText("0");
                    tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                    btSend.setEnabled(false);
                    btSend.setBackgroundResource(R.drawable.user_binding_bt_login_gary);
                } else {
                    btSend.setEnabled(true);
                    btSend.setBackgroundResource(R.drawable.user_proposal_bt);
                    tvNum.setText(s.toString().length() + "");
                    tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_DF6044));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_proposal;
    }

    @Override
    public ProposalPresenter createPresenter() {
        presenter = new ProposalPresenter(this);
        return presenter;
    }

    /**
     * Wired by ProposalFragment_ViewBinding through a debouncing listener, so rapid repeat taps
     * are filtered before reaching here.
     */
    @OnClick(R.id.bt_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                // Validation uses the trimmed text, so "  hi " sends "hi", and a trimmed text of
                // 201 characters gets the max-length message.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showtoast(R.string.proposal_no_content);
                } else if (etContent.getText().toString().trim().length() > 200) {
                    showtoast(R.string.proposal_max_content);
                } else {
                    presenter.submitProposal(etContent.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onProposalSuccess() {
        showtoast(R.string.proposal_success);
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }
}
