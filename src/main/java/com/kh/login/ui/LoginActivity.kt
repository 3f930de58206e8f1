/*
 * Runs the login screen: a SecVerify pre-check, phone-number SMS login, and third-party
 * authorization through WeChat, Douyin or Weibo, all feeding LoginViewModel. Results come back
 * through two observers registered in initViewObservable. smsSendResult opens SmsCodeActivity with
 * the number held in phone. loginResult either routes to BindingPhoneActivity with the openId
 * captured by shareListener, or stores the login and calls loginIm. loginIm then creates or reuses
 * the chat account, logs in, loads local chat data and opens the main screen.
 */
package com.kh.login.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cc.taylorzhang.singleclick.onSingleClick

import cn.sharesdk.douyin.Douyin
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMGroup
import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.db.DemoDbHelper
import com.hyphenate.easeim.common.db.entity.EmUserEntity
import com.hyphenate.easeim.common.interfaceOrImplement.DemoEmCallBack
import com.hyphenate.easeim.common.interfaceOrImplement.ResultCallBack
import com.hyphenate.easeim.common.livedatas.LiveDataBus
import com.hyphenate.easeim.common.repositories.EMContactManagerRepository
import com.hyphenate.easeim.common.repositories.EMGroupManagerRepository
import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.manager.EaseThreadManager
import com.hyphenate.easeui.model.EaseEvent
import com.hyphenate.exceptions.HyphenateException
import com.hyphenate.util.EMLog
import com.kh.common.base.BaseActivity
import com.kh.common.network.exception.ExceptionHandle
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.login.R
import com.kh.login.vm.LoginViewModel
import com.kh.service.entity.LoginResp
import com.mob.MobSDK
import com.mob.secverify.SecVerify
import navigation.ActivityNavigator

import kotlinx.android.synthetic.main.activity_login.*

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 登录页
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModel()

    /**
     * Set only when the SMS button is tapped; the smsSendResult observer reads it, so it must
     * still hold the number the code was requested for.
     */
    private var phone: String = ""
    /**
     * Opened by the clickable spans built in setupPrivacyText, through openWebviewPage.
     */
    val privacyPolicyUrl = "https://www.app.example/xieyi/privacyPolicy.html";
    val userAgreementUrl = "https://www.app.example/xieyi/userAgreement.html";

    /**
     * Receives the result of authorizePlatform's showUser call; onComplete maps each platform's
     * user fields onto one key set (avatar, nickName, gender, openId, terraceType) before calling
     * bindAccount.
     */
    private val shareListener = object : PlatformActionListener {
        override fun onCancel(platform: Platform?, i: Int) {
            ToastUtils.showShort("操作已取消")
        }

        override fun onComplete(plat: Platform, i: Int, map: HashMap<String, Any>) {
            var loginInfo = HashMap<String, Any?>()
            when (plat.name) {
                Wechat.NAME -> {
                    loginInfo = hashMapOf<String, Any?>(
                        "avatar" to map["headimgurl"],
                        "nickName" to map["nickname"],
                        "gender" to map["sex"],
                        "openId" to map["openid"],
                        "terraceType" to "weixin"
                    )
                }
                Douyin.NAME -> {
                    // Douyin's user fields are read from the nested "data" map, while the other
                    // branches read the top-level map directly.
                    val data = map["data"] as HashMap<String, Any?>
                    loginInfo = hashMapOf<String, Any?>(
                        "avatar" to data["avatar"],
                        "avatar_larger" to data["avatar_larger"],
                        "nickName" to data["nickname"],
                        "gender" to data["gender"],
                        "openId" to data["open_id"],
                        "terraceType" to "douyin"
                    )
                }
                else -> {
                    // Any platform other than the two above is tagged sinaweibo;
                    // setupPlatformLoginButtons wires only these three.
                    loginInfo = hashMapOf<String, Any?>(
                        "avatar" to map["avatar"],
                        "avatar_larger" to map["avatar_larger"],
                        "nickName" to map["nickname"],
                        "gender" to map["gender"],
                        "openId" to map["open_id"],
                        "terraceType" to "sinaweibo"
                    )
                }
            }
            // Kept for loginResult: it is passed to BindingPhoneActivity on status 1002 and
            // attached to a successful LoginResp. A missing key yields the string "null", because
            // toString is called on a null value.
            openId = loginInfo["openId"].toString()
            viewModel.bindAccount(loginInfo)
        }

        override fun onError(platform: Platform?, i: Int, e: Throwable?) {

            ToastUtils.showShort(ExceptionHandle.handleException(e).ownMessage)

        }
    }

    /**
     * Starts empty, so an SMS login stores an empty openId unless a platform authorization already
     * ran in this activity.
     */
    private var openId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * The toolbar and agreement text are set up before the pre-verify. A failed pre-verify can
     * switch the layout to SMS mode later, and tv_login_other offers the same switch by hand.
     */
    override fun initData(bundle: Bundle?) {
        setupToolbar()
        setupPrivacyText()
        requestOneClickVerify()
        setupPlatformLoginButtons()

        tv_login_other.onSingleClick {
            showSmsLoginView()
        }
    }

    /** 设置第三方登录按钮点击事件 */
    private fun setupPlatformLoginButtons() {
        iv_login_weixin.onSingleClick {
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            authorizePlatform(platform)
        }
        iv_login_douyin.onSingleClick {
            val platform = ShareSDK.getPlatform(Douyin.NAME)
            authorizePlatform(platform)
        }
        iv_login_weibo.onSingleClick {
            val platform = ShareSDK.getPlatform(SinaWeibo.NAME)
            authorizePlatform(platform)
        }
    }

    /**
     * Any still-valid stored authorization is removed first, so each tap forces a fresh
     * authorization instead of reusing a cached account. The user-info result then arrives in
     * shareListener.
     */
    private fun authorizePlatform(platform: Platform) {
        if (platform.isAuthValid) {
            platform.removeAccount(true)
        }
        platform.SSOSetting(false)
        platform.setPlatformActionListener(shareListener)
        ShareSDK.setActivity(this)
        platform.showUser(null)
    }

    /** 一键登录验证 */
    private fun requestOneClickVerify() {
        // Policy consent is submitted before preVerify is called.
        MobSDK.submitPolicyGrantResult(true, null)

        // A successful pre-verify is ignored here; only failure changes the UI, by falling back to
        // SMS login.
        SecVerify.preVerify {
            it.onComplete { it ->
            }
            it.onFailure { showSmsLoginView() }
        }
    }

    /** 设置协议文本 */
    private fun setupPrivacyText() {
        val spanString = SpannableStringBuilder()
        val privacyText = "我已阅读并同意《用户服务协议》及《隐私政策》"
        spanString.append(privacyText)
        // The text is 22 characters long. The first 《 is at index 7, so the span runs from 7 to
        // 15, covering exactly the 8 characters of 《用户服务协议》. The second 《 is at 16, and 16+6=22
        // reaches the end. Editing the text means updating these lengths.
        privacyText.indexOf("《").apply {
            spanString.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    //打开用户协议界面
                    openWebviewPage(userAgreementUrl, "用户服务协议")
                }

                // Styles the link blue with no underline instead of the default link look.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginActivity, R.color.textColorBlue)
                    ds.isUnderlineText = false
                }
            }, this, this + 8, 0)

        }
        privacyText.lastIndexOf("《").apply {
            spanString.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    //打开隐私界面
                    openWebviewPage(privacyPolicyUrl, "隐私政策")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginActivity, R.color.textColorBlue)
                    ds.isUnderlineText = false
                }
            }, this, this + 6, 0)
        }
        // LinkMovementMethod is what makes ClickableSpan taps fire; the transparent highlight
        // hides the pressed background.
        tv_login_privacy.movementMethod = LinkMovementMethod.getInstance()
        tv_login_privacy.setText(spanString, TextView.BufferType.SPANNABLE)
        tv_login_privacy.highlightColor = ContextCompat.getColor(this, R.color.transparent)
    }

    private fun setupToolbar() {
        setToolbarBackIcon(R.mipmap.icon_guanbi)
    }

    private fun openWebviewPage(url: String, title: String) {
        ARouter.getInstance()
            .build("/webview/WebviewActivity")
            .withString("ARGS_URL", url)
            .withString("ARGS_TITLE", title)
            .navigation()
    }

    /**显示手机快捷登录view */
    private fun showSmsLoginView() {
        // Reuses the same layout in place. btn_login's click handler is replaced, so calling this
        // again just reinstalls the same handler.
        tv_login_welcome.text = "手机快捷登录"
        tv_login_welcome_hint.text = "未注册过的手机号码将自动创建为账号"
        tv_login_other.visibility = View.GONE
        btn_login.text = "获取验证码"
        btn_login.onSingleClick {
            KeyboardUtils.hideSoftInput(this)
            phone = et_login_phone.text.toString()
            // The keyboard is hidden either way; only numbers passing RegexUtils.isMobileExact are
            // sent.
            if (RegexUtils.isMobileExact(phone)) {
                viewModel.sendSmsCode(phone)
            } else
                ToastUtils.showShort("手机号码错误")
        }
    }

    override fun initViewObservable() {
        viewModel.apply {
            smsSendResult.observe(this@LoginActivity, object : IStateObserver<String>(null) {
                override fun onReload(v: View?) {
                }

                // Status 1001 shows the message and still opens SmsCodeActivity with the same
                // arguments as success.
                override fun onFail(status: Int, message: String) {
                    ToastUtils.showShort(message)
                    if (status == 1001) {
                        val args = Bundle()
                        args.putString("ARGS_PHONE", phone)
                        args.putString("ARGS_TYPE", "TYPE_LOGIN")
                        ActivityNavigator.navigate(
                                this@LoginActivity,
                                SmsCodeActivity::class.java, args
                        )
                    }
                }

                override fun onDataChange(data: String?) {
                    val args = Bundle()
                    args.putString("ARGS_PHONE", phone)
                    args.putString("ARGS_TYPE", "TYPE_LOGIN")
                    ActivityNavigator.navigate(
                            this@LoginActivity,
                            SmsCodeActivity::class.java, args
                    )
                }


            })

            loginResult.observe(this@LoginActivity, object : IStateObserver<LoginResp>(rootView) {
                override fun onReload(v: View?) {
                }

                override fun onFail(status: Int, message: String) {
                    // Status 1002 shows no toast: the user is sent to bind a phone, carrying the
                    // openId from the platform authorization.
                    if (status == 1002) {
                        val args = Bundle()
                        args.putString("ARGS_ID", openId)
                        ActivityNavigator.navigate(
                            this@LoginActivity,
                            BindingPhoneActivity::class.java, args
                        )
                    } else {
                        ToastUtils.showShort(message)
                    }
                }

                // openId is copied onto the response before storing, so the login saved under
                // SP_KEY_USER_LOGIN includes it. The token is also stored on its own, then the
                // login event is posted and the chat login starts.
                override fun onDataChange(data: LoginResp?) {
                    super.onDataChange(data)
                    data?.let {
                        it.openId = openId
                        KvStore.put("SP_KEY_USER_LOGIN", it)
                        KvStore.put("SP_KEY_TOKEN", it.token)
                        EventBus.get().with<LoginResp>("KEY_BUS_LOGIN").postValue(it)
                        loginIm(it.userInfo.id, it.userInfo.password)
                    }
                }
            })

        }
    }
}

/**登录环信 (SmsCodeActivity's logins too)*/
fun loginIm(userId: String, password: String) {

    // The chat helper is initialized lazily; currentUserName is set only on this first-init path.
    if (!DemoHelper.getInstance().isSDKInit) {
        DemoHelper.getInstance().init(DemoApplication.getInstance())
        DemoHelper.getInstance().model.currentUserName = userId
    }
    // createAccount blocks and can throw, so the whole sequence runs on the IO thread.
    EaseThreadManager.getInstance().runOnIOThread {
        try {
            EMClient.getInstance().createAccount(userId, password)
        } catch (e: HyphenateException) {
            LogUtils.e(e)
            // An existing account is only logged, not shown. Login is attempted whatever
            // createAccount's outcome.
            if (e.errorCode != EMError.USER_ALREADY_EXIST) {
                ToastUtils.showShort(e.message)
            }
        }
        // Logs in once the account exists.
        EMClient.getInstance().login(userId, password, object : DemoEmCallBack() {
            override fun onError(code: Int, error: String) {
                LogUtils.e("$code======$error")
                // Being already logged in leads to the main screen as success does, but it skips
                // the database and sync setup done in onSuccess.
                if (code == EMError.USER_ALREADY_LOGIN) {
                    ARouter.getInstance().build("/main/MainActivity").navigation()
                } else {
                    ToastUtils.showShort(error)
                    // On any other error the local database is closed.
                    DemoDbHelper.getInstance(DemoApplication.getInstance()).closeDb()
                }
            }

            override fun onSuccess() {
                DemoHelper.getInstance().setAutoLogin(true)
                val currentUser = DemoHelper.getInstance().currentUser
                // The local database is opened for the current user before conversations, groups
                // and contacts are loaded into it.
                DemoDbHelper.getInstance(DemoApplication.getInstance()).initDb(currentUser)
                DemoHelper.getInstance().emClient.chatManager().loadAllConversations()
                DemoHelper.getInstance().emClient.groupManager().loadAllGroups()
                // The server group fetch is asynchronous; on success it posts a group_change event
                // so observers can refresh. Errors are ignored.
                EMGroupManagerRepository().getAllGroups(object : ResultCallBack<List<EMGroup>>() {
                    override fun onSuccess(value: List<EMGroup>?) {
                        EMLog.i("ChatPresenter", "login isGroupsSyncedWithServer success")
                        val event = EaseEvent.create("group_change", EaseEvent.TYPE.GROUP)
                        LiveDataBus.get().with("group_change").postValue(event)
                    }

                    override fun onError(error: Int, errorMsg: String) {
                    }
                })
                // 同步联系人到本地数据库
                val userDao = DemoDbHelper.getInstance(DemoApplication.getInstance()).userDao
                EMContactManagerRepository().getContactList(object : ResultCallBack<List<EaseUser>>() {
                    override fun onSuccess(value: List<EaseUser>?) {
                        // The contact table is cleared and refilled, so local contacts mirror the
                        // fetched list; if userDao is null nothing is synced.
                        if (userDao != null) {
                            userDao.clearUsers()
                            userDao.insert(EmUserEntity.parseList(value))
                        }
                    }

                    override fun onError(error: Int, errorMsg: String) {
                    }
                })
                // Navigation does not wait for the group and contact callbacks above, which finish
                // in the background.
                ARouter.getInstance().build("/main/MainActivity").navigation()
            }
        })
    }
}
