/*
 * Feedback screen: the user types an opinion and an optional contact, submits them through the
 * presenter, and browses earlier feedback in a refreshable, pageable list. initView wires the top
 * bar, the two text watchers and the list, and initData triggers the first refresh. The presenter
 * answers through the show and toast callbacks, which stop the refresh or load-more spinner and
 * feed the adapter. Both watchers share tmp and isEmoji so they can undo any edit that inserts
 * emoji.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.InputMethodUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionContract.View {
    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.et_contact)
    EditText et_number;
    @BindView(R.id.tv_opinionsize)
    TextView tv_opinionsize;

    private OpinionAdapter mAdapter;
    /**
     * Text of the field just before the current edit, used to restore it when that edit brings in
     * emoji.
     */
    private String tmp;
    /**
     * Set in onTextChanged and read in afterTextChanged of the same edit. While it is true,
     * beforeTextChanged does not overwrite tmp during the restore.
     */
    private boolean isEmoji = false;
    private ProgressDialog progressDialog;
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override  //输入中
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means a pure insertion, so the text from the insertion point to the end
            // is checked. Replacements and deletions never count as emoji.
            if (before == 0) {
                String inputStr = s.subSequence(start, s.length()).toString();
                isEmoji = StringUtils.containsEmoji(inputStr);
            } else {
                isEmoji = false;
            }

        }

        @Override
        public void afterTextChanged(Editable e) {
            if (isEmoji) {
                // setText re-enters this watcher. Because it replaces non-empty text holding the
                // emoji, before is non-zero, so isEmoji resets to false and the counter below
                // updates for the restored text. The cursor is then placed at the end of that
                // text.
                et_opinion.setText(tmp);
                et_opinion.setSelection(tmp.length());
                et_opinion.invalidate();//刷新
                ToastUtils.showShort(R.string.opinion_input_error);
            } else {

                int len = e.length();
                // The counter shows the remaining room out of 140; for example, 100 characters
                // shows 40. Above 140, the label keeps its last value.
                if (len <= 140) {
                    String string = String.format(getString(R.string.opinion_input_size), (140 - len));
                    tv_opinionsize.setText(string);
                    tv_opinionsize.setTextColor(Color.BLACK);
                }

            }
        }
    };

    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 0) {
                String inputStr = s.subSequence(start, s.length()).toString();
                isEmoji = StringUtils.containsEmoji(inputStr);
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                // Same restore as the opinion field, but with no counter to update.
                et_number.setText(tmp);
                et_number.setSelection(tmp.length());
                et_number.invalidate();//刷新
                ToastUtils.showShort(R.string.opinion_input_error);
            }
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.product_opinion;
    }

    @Override
    protected void initView() {
        mJmTopBar.setTitle("问题反馈");
        mJmTopBar.setBackgroundColor(Color.WHITE);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        mJmTopBar.setRightView(R.drawable.ic_submit_btn);
        mJmTopBar.setOnRightClickListener(() -> submitClick());
        et_opinion.addTextChangedListener(mTextWatcher);
        et_number.addTextChangedListener(contactWatcher);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new OpinionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads from the start. Load-more passes the createtime of the adapter's
        // last entry as the paging cursor; with no entries loaded, there is no cursor, so it only
        // ends the spinner.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mAdapter.getInfos().size() == 0) {
                refreshLayout.finishLoadMore();
            } else {
                presenter.requestMore(mAdapter.getInfos().get(mAdapter.getItemCount() - 1).getCreatetime());
            }

        });
    }

    @Override
    protected void initData() {
        presenter.requestRefresh();
    }

    @Override
    public void setPresenter() {
        presenter = new OpinionPresenter();
    }


    private void submitClick() {
        String opinioncontont = et_opinion.getText().toString().trim();
        String contact = et_number.getText().toString().trim();
        // Content is required after trimming. An empty contact is allowed and uploaded as an empty
        // string, while a non-empty one must pass the mobile or email check.
        if ("".equals(opinioncontont)) {
            ToastUtils.showShort(R.string.opinion_contont_error);
        } else {
            if ("".equals(contact)) {
                InputMethodUtils.hideSoftInput(this);
                // The dialog is shown only while the window has focus. Otherwise progressDialog
                // stays null or keeps an earlier dialog, which the callbacks' null check
                // tolerates.
                if (hasWindowFocus()) {
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.opinion_please_wait));
                    progressDialog.setCanceledOnTouchOutside(true);
                }
                presenter.uploadFeed(opinioncontont, contact);
            } else {// 手机号合法性判断
                if (StringUtils.isMobileSimple(contact) || StringUtils.isEmail(contact)) {
                    InputMethodUtils.hideSoftInput(this);
                    if (hasWindowFocus()) {
                        progressDialog = ProgressDialog.show(this, "", getString(R.string.opinion_please_wait));
                        progressDialog.setCanceledOnTouchOutside(true);
                    }
                    presenter.uploadFeed(opinioncontont, contact);
                } else {
                    ToastUtils.showShort(R.string.opinion_contact_error);
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showRefresh(List<OpinionEntity> list) {
        refreshLayout.finishRefresh();
        mAdapter.notifyRefresh(list);
    }

    @Override
    public void showRefreshError() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMore(List<OpinionEntity> list) {
        refreshLayout.finishLoadMore();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showMoreError() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void toastSuccessed(String message) {
        // Clearing both fields runs the watchers, so the counter returns to 140 remaining before
        // the list refreshes.
        et_opinion.setText("");
        et_number.setText("");
        if (progressDialog != null)
            progressDialog.dismiss();
        presenter.requestRefresh();
    }

    @Override
    public void toastFailed(String message) {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
