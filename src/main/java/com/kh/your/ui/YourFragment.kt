/*
 * Renders the personal-centre screen from the stored login record, live login events and two
 * view-model loads, and opens the related screens on tap. Startup reads the saved login JSON to
 * fill the header and wire clicks, then subscribes to the login event bus and the view model's two
 * LiveData streams, then asks the view model to fetch fresh user and company data. Both the
 * login-event path and the user-info path end in updateUserInfo, so the latest one to arrive wins.
 * Each counter is drawn by building a small HTML string and parsing it with HtmlCompat into the
 * matching TextView.
 */
package com.kh.your.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import cc.taylorzhang.singleclick.onSingleClick
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.kh.common.base.BaseFragment
import com.kh.common.network.BaseResp
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.service.entity.LoginResp
import com.kh.your.R
import com.kh.your.bean.DunsInfo
import com.kh.your.ui.client.ClientListActivity
import com.kh.your.ui.fans.FansMenuActivity
import com.kh.your.ui.favorites.FavoritesActivity
import com.kh.your.ui.info.YourInfoActivity
import com.kh.your.ui.listings.MyListingsActivity
import com.kh.your.ui.setting.YourSettingActivity
import com.kh.your.vm.YourViewModel
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 个人中心
 */
class YourFragment : BaseFragment() {

    /**
     * Resolved lazily through Koin on first access and tied to this fragment; it supplies the two
     * LiveData streams and the last company result that openDunsManager reads.
     */
    private val viewModel: YourViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_your

    /**
     * The order matters: the header is first filled from the stored login, observers are attached
     * before the loads start so their results are seen, and only then are the network loads
     * triggered.
     */
    override fun initData() {
        initUserAndClicks()
        bindObservers()
        viewModel.loadUserInfo()
        viewModel.loadDunsInfo()
    }

    private fun bindObservers() {
        // Every login broadcast under this key refreshes the header; observing with this fragment
        // as owner stops delivery once it is destroyed.
        EventBus.get().with("KEY_BUS_LOGIN", LoginResp::class.java)
            .observe(this, { onLoginChanged(it) })
        viewModel.userInfoData.observe(this, { onUserInfoChanged(it) })
        viewModel.dunsInfoData.observe(this, { bindDunsInfo(it) })
    }

    private fun onLoginChanged(user: LoginResp) {
        updateUserInfo(user.userInfo)
    }

    private fun onUserInfoChanged(user: BaseResp<LoginResp.UserInfo>) {
        // A response without a result is ignored, so the header keeps whatever the stored login or
        // an earlier event put there.
        val userInfo = user.result ?: return
        updateUserInfo(userInfo)
    }

    private fun bindDunsInfo(dunsInfo: BaseResp<DunsInfo>) {
        val duns = dunsInfo.result
        // With no company result the whole card is hidden; a later non-null result shows it again,
        // because both branches set visibility.
        if (duns == null) {
            requireView().findViewById<CardView>(R.id.card_your_duns).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.card_your_duns).visibility = View.VISIBLE
            //公司
            requireView().findViewById<TextView>(R.id.tv_your_duns_title).text =
                duns.organizationName
            //总交易
            val totalSales =
                "<font color='#1A1C1D'><big><big><b>${duns.totalNum}</b></big></big><br /><small>总交易</small></font >"
            // Each figure is wrapped as a large bold number over a small label on a second line,
            // so a totalNum of 120 shows 120 above its caption.
            requireView().findViewById<TextView>(R.id.tv_your_dun_total).text =
                HtmlCompat.fromHtml(totalSales, HtmlCompat.FROM_HTML_MODE_LEGACY)
            //今日接单
            val todayOrders =
                "<font color='#FE5500'><big><big><b>${duns.orderToday}</b></big></big></font><br /><font color='#1A1C1D'><small>今日接单</small></font>"
            requireView().findViewById<TextView>(R.id.tv_your_dun_today).text =
                HtmlCompat.fromHtml(todayOrders, HtmlCompat.FROM_HTML_MODE_LEGACY)
            //交易中
            val dealing =
                "<font color='#FE5500'><big><big><b>${duns.inTransaction}</b></big></big></font><br /><font color='#1A1C1D'><small>交易中</small></font>"
            requireView().findViewById<TextView>(R.id.tv_your_dun_jyz).text =
                HtmlCompat.fromHtml(dealing, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun initUserAndClicks() {
        // requireView throws if the fragment has no view yet, so this must only run once the
        // layout exists.
        val userLoginStr = KvStore.getString("SP_KEY_USER_LOGIN")
        // An empty or missing login record opens the login route and returns without attaching any
        // click listener on this screen.
        if (TextUtils.isEmpty(userLoginStr)) {
            //未登录，跳转登录
            ARouter.getInstance().build("/login/LoginActivity").navigation()
        } else {
            val loginEntity = GsonUtils.fromJson(userLoginStr, LoginResp::class.java)
            // An empty phone also opens login, but unlike the branch above the click listeners
            // below are still attached; only the header fill is skipped.
            if (TextUtils.isEmpty(loginEntity.userInfo.phone)) {
                //手机号为空，跳转登录
                ARouter.getInstance().build("/login/LoginActivity").navigation()
            } else {
                updateUserInfo(loginEntity.userInfo)
            }
            //设置
            requireView().findViewById<View>(R.id.iv_your_setting).onSingleClick { openSettings(it) }
            //个人信息
            requireView().findViewById<View>(R.id.iv_your_head).onSingleClick { openPersonalInfo(it) }
            requireView().findViewById<View>(R.id.tv_your_count_attention)
                .onSingleClick { openFansAttention(it) }
            requireView().findViewById<View>(R.id.tv_your_count_fans).onSingleClick { openFansList(it) }
            requireView().findViewById<View>(R.id.tv_your_listings).onSingleClick { openMyListings(it) }
            requireView().findViewById<View>(R.id.tv_your_demand)
                .onSingleClick { openDemandListings(it) }
            requireView().findViewById<View>(R.id.tv_your_client).onSingleClick { openClientList(it) }
            requireView().findViewById<View>(R.id.tv_your_duns_manager)
                .onSingleClick { openDunsManager(it) }

            requireView().findViewById<View>(R.id.tv_more_wallet).onSingleClick { openWallet(it) }
            requireView().findViewById<View>(R.id.tv_more_favorites)
                .onSingleClick { openFavorites(it) }
            requireView().findViewById<View>(R.id.tv_more_service).onSingleClick { openService(it) }
        }
    }

    private fun openWallet(view: View) {
    }

    private fun openService(view: View) {
    }

    private fun openFansAttention(view: View) {
        val args = Bundle()
        // Both fan entries open the same activity and differ only in this index: 0 here, 1 in
        // openFansList.
        args.putInt("ARGS_POSITION", 0)
        ActivityNavigator.startActivityWithExtras(this, FansMenuActivity::class.java, args)
    }

    private fun openFansList(view: View) {
        val args = Bundle()
        args.putInt("ARGS_POSITION", 1)
        ActivityNavigator.startActivityWithExtras(this, FansMenuActivity::class.java, args)
    }

    private fun openMyListings(view: View) {
        val args = Bundle()
        // Listings and demand share one activity and are told apart only by this type string.
        args.putString("ARGS_TYPE", "TYPE_LISTINGS")
        ActivityNavigator.startActivityWithExtras(this, MyListingsActivity::class.java, args)
    }

    private fun openDemandListings(view: View) {
        val args = Bundle()
        args.putString("ARGS_TYPE", "TYPE_NEED")
        ActivityNavigator.startActivityWithExtras(this, MyListingsActivity::class.java, args)
    }

    private fun openClientList(view: View) {
        ActivityNavigator.startActivity(this, ClientListActivity::class.java)
    }

    private fun openDunsManager(view: View) {
        // Uses the last value the view model delivered; if the company load has not completed or
        // returned no result, both extras are passed as null.
        val dunsInfoResp = viewModel.dunsInfoData.value
        ARouter.getInstance().build("/duns/DunsActivity")
            .withString("ARGS_TITLE", dunsInfoResp?.result?.organizationName)
            .withString("ARGS_ID", dunsInfoResp?.result?.id).navigation()
    }

    private fun openFavorites(view: View) {
        ActivityNavigator.startActivity(this, FavoritesActivity::class.java)
    }

    private fun openSettings(view: View) {
        ActivityNavigator.startActivity(this, YourSettingActivity::class.java)
    }

    private fun openPersonalInfo(view: View) {
        ActivityNavigator.startActivity(this, YourInfoActivity::class.java)
    }

    /**
     * Builds a large name line and, when present, a small ID line beneath it before parsing the
     * HTML.
     */
    private fun setNameText(nickName: String?, userCode: String?) {
        val nameHtml =
            StringBuilder().append("<font color='#1A1C1D'>")
                .append("<big><big>")
                .append(nickName)
                .append("</big></big>")
                .append("<br />")
        // TextUtils.isEmpty is true for both null and empty, so the ID line is left out in either
        // case; a null nickName, by contrast, is appended as the text null.
        if (!TextUtils.isEmpty(userCode)) {
            nameHtml.append("<small>ID:").append(userCode).append("</small>")
        }
        nameHtml.append("</font >")
        requireView().findViewById<TextView>(R.id.tv_your_info).text =
            HtmlCompat.fromHtml(nameHtml.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun updateUserInfo(loginEntity: LoginResp.UserInfo) {
        //姓名、电话 ID：888888
        setNameText(
            if (TextUtils.isEmpty(loginEntity.nickName)) loginEntity.phone else loginEntity.nickName,
            loginEntity.userNo
        )
        // The avatar is only reloaded when a URL is present; otherwise the image view keeps its
        // current picture.
        if (!TextUtils.isEmpty(loginEntity.avatar)) {
            //头像
            requireView().findViewById<ImageView>(R.id.iv_your_head).load(loginEntity.avatar) {
                // Shown while Coil fetches the image.
                placeholder(R.mipmap.my_pic_touxiang_normal)
            }
        }
        // The four counters below follow one pattern: the value in large text, a line break, then
        // a small label, so a fansCount of 12 shows 12 above the fans caption.
        val playNews =
            "<font color='#1A1C1D'><big><big>${loginEntity.spreadAmount}</big></big><br /><small>播放</small></font >"
        requireView().findViewById<TextView>(R.id.tv_your_count_play).text =
            HtmlCompat.fromHtml(playNews, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val focusNews =
            "<font color='#1A1C1D'><big><big>${loginEntity.attentionCount}</big></big><br /><small>关注</small></font >"
        requireView().findViewById<TextView>(R.id.tv_your_count_attention).text =
            HtmlCompat.fromHtml(focusNews, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val fansNews =
            "<font color='#1A1C1D'><big><big>${loginEntity.fansCount}</big></big><br /><small>粉丝</small></font >"
        requireView().findViewById<TextView>(R.id.tv_your_count_fans).text =
            HtmlCompat.fromHtml(fansNews, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val dealNews =
            "<font color='#1A1C1D'><big><big>${loginEntity.dealCount}</big></big><br /><small>成交</small></font >"
        requireView().findViewById<TextView>(R.id.tv_your_count_deal).text =
            HtmlCompat.fromHtml(dealNews, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onReady() {
    }
}
