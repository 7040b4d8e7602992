/*
 * Shows the user header of the mine screen as one item in a vlayout DelegateAdapter. The host
 * pushes a name and an auth level with refresh, which stores them and triggers a rebind.
 * onBindViewHolder then passes them to UserHolder.setData, which shows either a login prompt or
 * the name with an auth badge. Taps on the login text, level text and settings icon go to an
 * OnClickListener set through setOnClickListener. Before any refresh the name is empty, so the
 * header shows the login prompt.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

/**
 * 用户信息
 */
public class MineUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so the first bind shows the login prompt; authLevel starts at 0.
     */
    private String userName = "";
    private int authLevel;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_user_item, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only UserHolder, and this adapter has
        // one view type.
        UserHolder userHolder = (UserHolder) holder;
        userHolder.setData(userName,authLevel);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is distinct from the 1, 2 and 3 of the other mine adapters, which keeps their
        // holders from reaching the cast in onBindViewHolder.
        return 0;
    }

    class UserHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_login_tv)
        TextView loginTv;
        @BindView(R.id.item_level_tv)
        TextView levelTv;
        @BindView(R.id.item_setting_iv)
        ImageView settingIv;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Height follows screen width at a 57:125 ratio. With a 1080-pixel width, 1080 * 57 /
            // 125 = 61560 / 125 = 492 after integer division. Multiplying first avoids losing
            // precision in the division. The params are present because the row was inflated
            // against its parent.
            layoutParams.height = ScreenUtils.getScreenWidth() * 57 / 125;
        }

        public void setData(String userName, int authLevel) {
            // An empty name is treated as logged out: the login prompt is shown and the level line
            // is hidden.
            if (StringUtils.isEmpty(userName)){
                loginTv.setText(R.string.mine_user_login);
                levelTv.setVisibility(View.GONE);
            }else {
                loginTv.setText(userName);
                levelTv.setVisibility(View.VISIBLE);
                // Level 0 gets the none icon; any other value gets the high icon.
                levelTv.setCompoundDrawablesWithIntrinsicBounds(authLevel==0? R.drawable.auth_level_none_icon: R.drawable.auth_level_high_icon, 0, 0, 0);
                // Levels 0, 1 and 2 each get a label; any other value keeps whatever text the view
                // held from an earlier bind.
                if (authLevel==0){
                    levelTv.setText("未认证");
                }else if (authLevel==1){
                    levelTv.setText("初级认证");
                }else if (authLevel==2){
                    levelTv.setText("高级认证");
                }
            }
            // Listeners are reassigned on every bind and read mListener at tap time, so a listener
            // set after binding still receives taps.
            loginTv.setOnClickListener(view -> {
                if (mListener!=null)mListener.onLogin();
            });
            levelTv.setOnClickListener(view -> {
                if (mListener!=null)mListener.onAuthLevel();
            });
            settingIv.setOnClickListener(view -> {
                if (mListener!=null)mListener.onSetting();
            });

        }
    }

    /**
     * 更新数据
     */
    public void refresh(String userName,int authLevel){
        // notifyDataSetChanged rebinds the single item, and that rebind is what pushes the new
        // values into the holder.
        this.userName = userName;
        this.authLevel = authLevel;
        notifyDataSetChanged();
    }

    public interface OnClickListener{
        void onLogin();
        void onAuthLevel();
        void onSetting();
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnClickListener mListener;
    public void setOnClickListener(OnClickListener listener){
        this.mListener = listener;
    }
}
