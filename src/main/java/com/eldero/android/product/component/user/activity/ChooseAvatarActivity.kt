/*
 * Shows a three-column grid of built-in avatar images, lets the user pick one, then encodes that
 * image as base64 PNG text and posts it to the avatar upload endpoint with the username and token
 * from the launching intent. AvatarAdapter holds the chosen position, and the confirm button reads
 * it through getChooseAvatar(), where 0 means nothing is chosen. The reply is parsed as JSON: a
 * true "success" posts "modifySuccess" on RxBus and closes the screen, and any other reply shows
 * its "message". The request is tied to the activity lifecycle until ON_DESTROY.
 */
package com.eldero.android.product.component.user.activity

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RadioButton

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.widget.JmRadiusImageView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.RxBus

import java.io.ByteArrayOutputStream

import kotlinx.android.extensions.LayoutContainer

class ChooseAvatarActivity : BaseActivity<BasePresenter<IView>>() {

    companion object {
        /**
         * The keys "username" and "token" must match the ones initData() reads.
         */
        fun start(context: Context,username:String,token:String) {
            val intent = Intent(context, ChooseAvatarActivity::class.java)
            intent.putExtra("username",username)
            intent.putExtra("token",token)
            context.startActivity(intent)
        }
    }

    private var username:String?=null
    private var token:String?=null

    /**
     * There is no presenter; the upload goes straight through HttpUtils.
     */
    override fun setPresenter() {
    }

    override fun getContentViewId(): Int {
        return R.layout.user_choose_avatar_activity
    }

    override fun initData() {
        username = intent?.getStringExtra("username")
        token = intent?.getStringExtra("token")
    }

    override fun initView() {
        val topToolBar = findViewById<JmTopBar>(R.id.top_toolbar)
        topToolBar.setTitle("选择头像")
        topToolBar.setOnLeftClickListener(object :JmTopBar.OnLeftClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })

        val avatarAdapter = AvatarAdapter()

        findViewById<RecyclerView>(R.id.avatar_rv).apply {
            layoutManager = GridLayoutManager(this@ChooseAvatarActivity, 3)
            // Zero durations and no change animations let the notifyItemChanged() calls from a
            // selection swap redraw the two cells at once, with no cross-fade.
            itemAnimator.addDuration = 0
            itemAnimator.changeDuration = 0
            itemAnimator.moveDuration = 0
            itemAnimator.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = avatarAdapter
        }

        val chooseConfirmBtn = findViewById<JmRoundButton>(R.id.choose_confirm_btn)
        chooseConfirmBtn.setOnClickListener {
            // ignore repeated taps within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // getChooseAvatar() gives 0 until a cell is tapped, so confirm does nothing before a
            // choice; after that, the same 500 ms repeat-tap guard applies.
            if (avatarAdapter.getChooseAvatar() != 0 && (currentTimeMillis - DoubleClickUtils.getLastClickTime(chooseConfirmBtn) > 500L || chooseConfirmBtn is Checkable)) {
                DoubleClickUtils.setLastClickTime(chooseConfirmBtn, currentTimeMillis)
                val bitmap = BitmapFactory. decodeResource(resources, avatarAdapter.getChooseAvatar())
                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                val bytes = bos.toByteArray()
                // NO_WRAP keeps the base64 text on one line with no line breaks, because it is
                // sent as a single form field.
                val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                uploadAvatar(base64.replace("src" , "izzjmportal"))
            }
        }

    }

    private fun uploadAvatar( base64:String) {
        // Sends username, base64Image and token as form fields; username and token are null if the
        // launching intent had no such extras.
        HttpUtils.post("jmportalzs/interfaces/Csb/avatarUpload.do")
            .upForms("username", username)
            .upForms("base64Image", base64)
            .upForms("token", token)
            .execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    // json stays null if parsing throws, so a reply that is not JSON goes to the
                    // else branch, which shows a null message.
                    var json: JSONObject? = null
                    try {
                        json = JSON.parseObject(data)
                    }catch (e:JSONException){
                        // an unparsable response is reported like a failed one below
                    }
                    // getBooleanValue gives false for a missing key, so success is null only when
                    // json is null.
                    val success = json?.getBooleanValue("success")
                    if (success != null && success){
                        RxBus.getInstace().post("modifySuccess",null)
                        onBackPressed()
                    }else{
                        toastMessage(json?.getString("message"))
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    toastMessage(errMsg)
                }
            })
    }

    private class AvatarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * 30 drawable ids; the adapter position indexes this array directly, so grid order is this
         * order, starting with avatar_22.
         */
        private val avatarList = arrayOf( R.drawable.avatar_22, R.drawable.avatar_23, R.drawable.avatar_24, R.drawable.avatar_25, R.drawable.avatar_26, R.drawable.avatar_27, R.drawable.avatar_28, R.drawable.avatar_29, R.drawable.avatar_30,R.drawable.avatar_01, R.drawable.avatar_02, R.drawable.avatar_03, R.drawable.avatar_04, R.drawable.avatar_05, R.drawable.avatar_06, R.drawable.avatar_07, R.drawable.avatar_08, R.drawable.avatar_09, R.drawable.avatar_10, R.drawable.avatar_11, R.drawable.avatar_12, R.drawable.avatar_13, R.drawable.avatar_14, R.drawable.avatar_15, R.drawable.avatar_16, R.drawable.avatar_17, R.drawable.avatar_18, R.drawable.avatar_19, R.drawable.avatar_20, R.drawable.avatar_21)

        /**
         * -1 means no cell is chosen; oldChoosePoi is the cell that must be redrawn as unchecked
         * when the choice moves.
         */
        private var oldChoosePoi = -1
        private var currentChoosePoi = -1

        /**
         * getOrElse turns -1, or any out-of-range position, into 0, which the confirm button
         * treats as no choice.
         */
        fun getChooseAvatar():Int = avatarList.getOrElse(currentChoosePoi) { 0 }

        override fun getItemCount(): Int {
            return avatarList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
             if (holder is AvatarHolder){
                holder.containerView!!.findViewById<JmRadiusImageView>(R.id.avatar_iv).apply {
                    val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
                    // Cells 0 to 2 form the first row of the three-column grid and get a 15 dp top
                    // margin; every cell gets a 15 dp bottom margin. The margins are reset on each
                    // bind because views are recycled.
                    layoutParams.setMargins(0,if (position <= 2) DensityUtils.dp2px(15f) else 0,0,DensityUtils.dp2px(15f))
                    this.layoutParams = layoutParams
                    setImageResource(avatarList[position])
                    setOnClickListener {
                        // ignore repeated taps within 500 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - DoubleClickUtils.getLastClickTime(this) > 500L || this is Checkable) {
                            DoubleClickUtils.setLastClickTime(this, currentTimeMillis)
                            // adapterPosition is read when the tap happens rather than at bind
                            // time. Tapping the cell that is already chosen does nothing. E.g.
                            // moving from 4 to 7 sets currentChoosePoi to 7, rebinds 4 as
                            // unchecked and 7 as checked, then stores 7 as old.
                            if (currentChoosePoi != holder.adapterPosition){
                                currentChoosePoi = holder.adapterPosition
                                notifyItemChanged(oldChoosePoi)
                                notifyItemChanged(currentChoosePoi)
                                oldChoosePoi = currentChoosePoi
                            }
                        }
                    }
                }
                holder.containerView!!.findViewById<RadioButton>(R.id.choose_rb).apply {
                    // The check state comes from currentChoosePoi on every bind, so a recycled
                    // view never keeps a check from another position.
                    isChecked = position == currentChoosePoi
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.avatar_item, parent, false)
            return AvatarHolder(itemView)
        }

        private class AvatarHolder(override val containerView: View?) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {

            init {
                // The image is a square of screen width × 6 / 25 pixels, using integer division;
                // e.g. a 1080 px screen gives 6480 / 25 = 259 px.
                val width =  ScreenUtils.getScreenWidth() * 6 / 25
                containerView!!.findViewById<JmRadiusImageView>(R.id.avatar_iv).layoutParams.width = width
                containerView!!.findViewById<JmRadiusImageView>(R.id.avatar_iv).layoutParams.height = width
            }
        }
    }

    override fun showEmptyView() {
        //ignore
    }




}
