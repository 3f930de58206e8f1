/*
 * Application base that, on creation, stores itself, initializes the utility library and registers
 * a lifecycle listener. The listener pushes each created activity onto ActivityStack and removes
 * it when it is destroyed. It also supplies the picture selector engine and a default Camera2
 * configuration to the libraries that ask the application for them.
 */
package com.kh.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.blankj.utilcode.util.Utils
import com.kh.common.utils.pic.PictureEngineProvider
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.engine.PictureSelectorEngine

open class BaseApp : Application(), IApp, CameraXConfig.Provider {
    companion object BaseAppCompanion {

        private var application: Application? = null

        /**
         * 初始化工具类
         */
        @Synchronized
        fun init(application: Application) {
            // Kept as the application reference; this is the only place it is written.
            BaseAppCompanion.application = application

            Utils.init(application)

            //注册监听每个activity的生命周期,便于堆栈式管理
            application.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
        }

        class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs for every activity in the process, not only for BaseActivity subclasses.
                ActivityStack.getInstance()?.pushActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityStack.getInstance()?.removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

        }
    }



    override fun onCreate() {
        super.onCreate()
        BaseAppCompanion.init(this)
    }

    override fun getAppContext(): Context {
        return this
    }

    override fun getPictureSelectorEngine(): PictureSelectorEngine {
        // A new provider is created on every call.
        return PictureEngineProvider()
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }
}
