/*
 * Sets up the application process and reacts to push events. The init block registers a global
 * refresh header factory during construction. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate then starts crash reporting, JDispatcher, ARouter, LoadSir, Koin with the module
 * list, and MobPush, in that order. Later lifecycle events are forwarded to JDispatcher. The
 * nested PushReceiver rebinds the push alias to the logged-in user id, logs incoming messages, and
 * reads a messageType out of an opened notification's schemeData JSON.
 */
package com.kh.freehouse

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.player.aliyunlistplayer.di.getModuleVideo
import com.aliyun.svideo.editor.di.getModuleEditor
import com.apkfuns.logutils.LogUtils
import com.jay.android.dispatcher.launcher.JDispatcher
import com.kh.common.base.BaseApp
import com.kh.common.loadsir.LoadingCallback
import com.kh.create.di.CreateModule
import com.kh.duns.di.AppModules
import com.kh.home.di.getHouseModule
import com.kh.home.di.getServiceModule
import com.kh.login.di.getLoginModule
import com.kh.main.di.DiModule
import com.kh.search.di.SearchModule
import com.kh.service.ServicePrefs
import com.kh.service.di.DatabaseModule
import com.kh.your.di.getAppModule
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

class FreeApp : BaseApp() {

    /**
     * Runs while the Application object is being constructed, so the creator is in place before
     * any SmartRefreshLayout is inflated; the non-null assertion throws NullPointerException if
     * the library ever passes a null context.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context?, layout: RefreshLayout ->
            createRefreshHeader(context!!, layout)
        }
    }

    /**
     * Called once per layout that needs a header: it sets that layout's primary colors (white
     * background, colorPrimary accent) as a side effect and returns a new ClassicsHeader each
     * time.
     */
    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        layout.setPrimaryColorsId(R.color.white, R.color.colorPrimary) //全局设置主题颜色
        //指定为经典Header
        return ClassicsHeader(context)
    }

    private fun initRouter() {
        ARouter.init(this)
    }

    /**
     * Property initializer evaluated during construction, so the list is complete before onCreate
     * hands it to Koin through KoinConfig; it holds twelve module definitions.
     */
    private val modules: ArrayList<Module> = arrayListOf(
        DiModule.getModule(),
        DatabaseModule.getDatabaseModule(),
        getHouseModule(),
        getLoginModule(),
        getServiceModule(),
        CreateModule.getCreateModule(),
        com.kh.msg.di.DiModule.getModule(),
        getAppModule(),
        AppModules.getKoinModule(),

        getModuleVideo(),
        SearchModule.getSearchModule(),
        getModuleEditor()
    )

    /**
     * Inner class so it can reach both this@FreeApp and modules; startKoin invokes it once with
     * the KoinApplication being built.
     */
    private inner class KoinConfig : (KoinApplication) -> Unit {
        override fun invoke(koinApplication: KoinApplication) {
            // Level.NONE keeps Koin from logging anything.
            koinApplication.androidLogger(Level.NONE)
            koinApplication.androidContext(this@FreeApp)
            koinApplication.modules(modules)
        }
    }

    private fun initKoin() {
        startKoin(KoinConfig())
    }


    /**
     * Registers LoadingCallback as an available state and makes SuccessCallback the default, so
     * views registered with LoadSir start out showing their real content.
     */
    private fun initLoadSir() {
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())//加载
            .setDefaultCallback(SuccessCallback::class.java)//设置默认加载状态页
            .commit()
    }

    /**
     * MobSDK.init must come before any MobPush call. The alias requested here is not returned
     * directly; it is reported through PushReceiver.onAliasCallback.
     */
    private fun initMobSdk() {
        // 设置 appkey 和 appSecret 后初始化SDK
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
        MobPush.getAlias() //获取别名
        MobPush.addPushReceiver(PushReceiver())
    }

    /**
     * Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable for
     * every initializer that follows.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        MultiDex.install(context)
    }


    /**
     * Crash reporting starts first so failures in the later init steps can be captured.
     */
    override fun onCreate() {
        super.onCreate()
        // 正式环境关闭Debug exception 请注意！
        CrashReport.initCrashReport(applicationContext,  "YOUR_BUGLY_APP_ID", true);
        // 打印日志
        JDispatcher.getInstance().withDebugAble(true).onCreate(this)
        initRouter()
        initLoadSir()
        initKoin()
        initMobSdk()
    }

    /**
     * This and the three overrides below each call super first and then pass the same event to
     * JDispatcher, which was started in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        JDispatcher.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        JDispatcher.getInstance().onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        JDispatcher.getInstance().onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        JDispatcher.getInstance().onTrimMemory(level)
    }
    /**
     * Receives every MobPush callback once initMobSdk registers it; tag callbacks are ignored.
     */
    class PushReceiver : MobPushReceiver {
        override fun onTagsCallback(
            context: Context?,
            tags: Array<String>?,
            operation: Int,
            errorCode: Int
        ) {
        }

        override fun onAliasCallback(
            context: Context?,
            alias: String?,
            operation: Int,
            errorCode: Int
        ) {
            // Only operation 0 is handled. Example: alias "42" with logged-in id "57" calls
            // setAlias("57"). An empty or null alias does nothing. With no stored login, the id is
            // null, equals returns false, and setAlias(null) is called.
            if (operation == 0) {
                // 别名与当前登录用户不一致时重新设置
                val loginResp = ServicePrefs.getLoginResp()
                if (!TextUtils.isEmpty(alias)) {
                    if (!TextUtils.equals(loginResp?.userInfo?.id, alias)) {
                        MobPush.setAlias(loginResp?.userInfo?.id)
                    }
                }
            }
        }

        override fun onCustomMessageReceive(
            context: Context?,
            message: MobPushCustomMessage
        ) {
            LogUtils.e(message)
            val messageId = message.messageId
            val content = message.content
        }

        override fun onNotifyMessageReceive(
            context: Context?,
            message: MobPushNotifyMessage
        ) {
            LogUtils.e(message)
            val mobNotifyId = message.mobNotifyId
            val messageId = message.messageId
            val title = message.title
            val content = message.content
        }

        override fun onNotifyMessageOpenedReceive(
            context: Context?,
            message: MobPushNotifyMessage
        ) {
            // The cast runs before the try block, so only the JSON parsing and lookup below are
            // covered by the catch.
            val schemeData = message.extrasMap["schemeData"] as String?
            if (!TextUtils.isEmpty(schemeData)) {
                try {
                    // Malformed JSON throws JSONException, which is caught and logged. optString
                    // returns "" when messageType is missing, which falls to the else branch.
                    val json = JSONObject(schemeData)
                    val messageType: String = json.optString("messageType")
                    LogUtils.d(messageType)
                    // 各消息类型暂未处理
                    when (messageType) {
                        "MESSAGE1_1",
                        "MESSAGE2_1", "MESSAGE2_2",
                        "MESSAGE3_1", "MESSAGE3_2",
                        "MESSAGE4_1", "MESSAGE4_2",
                        "MESSAGE5_1", "MESSAGE5_2", "MESSAGE5_3", "MESSAGE5_4", "MESSAGE5_5",
                        "MESSAGE6_1", "MESSAGE6_2",
                        "MESSAGE7_1",
                        "MESSAGE8_1", "MESSAGE8_2", "MESSAGE8_3", "MESSAGE8_4" -> {
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }
}
