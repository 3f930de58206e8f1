/*
 * Shows and edits the signed-in user's profile: avatar, nickname, introduction, gender, birth
 * date, native place and phone. On start it binds the login response held by ServicePrefs, then
 * asks the view model for dictionary items and a fresh user record. Gender, birth date and place
 * edits write into the user info from ServicePrefs.getLoginResp() and pass it to saveUserInfo,
 * while nickname, introduction and phone open other screens. A successful avatar upload also ends
 * in saveUserInfo, and a successful save triggers a reload. The reloaded user is persisted under
 * the login key, posted on the event bus and rebound to the views.
 */
package com.kh.your.ui.info

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.common.utils.pic.CoilImageEngine
import com.kh.common_ui.settingview.SettingItemView
import com.kh.service.ServicePrefs
import com.kh.service.entity.LoginResp
import com.kh.service.utils.DictUtils
import com.kh.your.R
import com.kh.your.vm.YourViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.CityPickerPopup
import com.lxj.xpopupext.popup.CommonPickerPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import coil.imageLoader
import coil.request.ImageRequest
import java.io.File
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.ActivityNavigator

class YourInfoActivity : BaseActivity() {

    /**
     * Koin-provided view model that supplies the dictionary items, the user record, the save
     * result and the upload result this screen observes.
     */
    private val viewModel by viewModel<YourViewModel>()
    /**
     * Each picker is created on its first use and then reused; its listener is set again every
     * time it is shown.
     */
    private var genderPicker: CommonPickerPopup? = null
    private var datePicker: TimePickerPopup? = null
    private var cityPicker: CityPickerPopup? = null

    /**
     * Slide animations applied to the picture selector window opened in pickAvatar.
     */
    private val animationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
        R.anim.slide_in_left,
        R.anim.slide_out_left
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_your_info
    }

    /**
     * The cached login response is bound first so the screen fills before loadUserInfo returns. If
     * the dictionary items are not yet in dictItemData when this first bind runs, the gender row
     * is left as is until a later bind from userInfoData.
     */
    override fun initData(bundle: Bundle?) {
        setToolbarTitle("个人信息")
        viewModel.loadDictItems()
        val loginResp = ServicePrefs.getLoginResp()
        bindUserInfo(loginResp?.userInfo)
        viewModel.loadUserInfo()
    }

    /**
     * Runs at start and on every userInfoData change. Each run sets the click listeners again,
     * replacing the earlier ones, so the handlers capture the latest info. A null info changes
     * nothing.
     */
    private fun bindUserInfo(info: LoginResp.UserInfo?) {
        val dictItems = viewModel.dictItemData.value

        if (info != null) {
            val sivHead = findViewById<ShapeableImageView>(R.id.siv_your_info_head)
            val imgUrl = info.avatar
            // Coil loads the avatar URL into the head view and shows the upload icon as a
            // placeholder while it loads.
            sivHead.let { it.context.imageLoader.enqueue(ImageRequest.Builder(it.context).data(imgUrl).target(it).placeholder(R.mipmap.infor_icon_upload).build()) }

            // With an empty nickName the row shows the phone instead, and that same fallback is
            // passed to the nickname screen.
            val nickname = if (TextUtils.isEmpty(info.nickName)) info.phone else info.nickName
            findViewById<SettingItemView>(R.id.sv_your_info_nickname).setRightValue(nickname)
            findViewById<SettingItemView>(R.id.sv_your_info_introduction).setRightValue(info.resume)

            // Maps the stored sex code to its display text through the sex dictionary list. When
            // no item matches, the gender row keeps its previous text.
            val sexItem = DictUtils.findItem(dictItems?.sex, info.sex)
            sexItem?.let {
                findViewById<SettingItemView>(R.id.sv_your_info_gender).setRightValue(it.text)
            }

            findViewById<SettingItemView>(R.id.sv_your_info_birth).setRightValue(info.birthdate)
            findViewById<SettingItemView>(R.id.sv_your_info_addr).setRightValue(info.nativePlaceName)

            findViewById<SettingItemView>(R.id.sv_your_info_phone).setRightValue(info.phone)

            sivHead.onSingleClick {
                pickAvatar()
            }

            findViewById<SettingItemView>(R.id.sv_your_info_nickname).setClickListener(object :
                SettingItemView.ClickListener {
                override fun onClick() {
                    val bundle = Bundle().apply {
                        // The current nickname, or the phone fallback, goes to NickNameActivity
                        // under ARGS_TITLE.
                        putString("ARGS_TITLE", nickname)
                    }
                    ActivityNavigator.navigate(this@YourInfoActivity, NickNameActivity::class.java, bundle)
                }
            })

            findViewById<SettingItemView>(R.id.sv_your_info_introduction).setClickListener(object :
                SettingItemView.ClickListener {
                override fun onClick() {
                    val bundle = Bundle().apply {
                        putString("ARGS_TITLE", info.resume)
                    }
                    ActivityNavigator.navigate(this@YourInfoActivity, IntroductionActivity::class.java, bundle)
                }
            })

            findViewById<SettingItemView>(R.id.sv_your_info_gender).setClickListener(object :
                SettingItemView.ClickListener {
                override fun onClick() {
                    showGenderPicker()
                }
            })

            findViewById<SettingItemView>(R.id.sv_your_info_birth).setClickListener(object :
                SettingItemView.ClickListener {
                override fun onClick() {
                    showBirthPicker()
                }

            })

            findViewById<SettingItemView>(R.id.sv_your_info_addr).setClickListener(object :
                SettingItemView.ClickListener {
                override fun onClick() {
                    showCityPicker()
                }
            })

            findViewById<SettingItemView>(R.id.sv_your_info_phone).setClickListener(object :
                SettingItemView.ClickListener {
                override fun onClick() {
                    // Navigates only while a login response exists, but the phone passed along is
                    // the one captured from the bound info.
                    val loginResp = ServicePrefs.getLoginResp()
                    if (loginResp != null) {
                        ARouter.getInstance().build("/login/AlterPhoneActivity")
                            .withString("ARGS_PHONE", info.phone)
                            .navigation()
                    }
                }
            })
        }
    }


    private fun showBirthPicker() {
        if (datePicker == null) {
            datePicker = TimePickerPopup(this)
        }
        datePicker?.setTimePickerListener(object : TimePickerListener {
            override fun onTimeConfirm(selected: Date?, view: View?) {
                // The picked date is formatted as year-month-day, so 5 March 2001 becomes
                // "2001-03-05".
                val date = TimeUtils.date2String(selected, "yyyy-MM-dd")
                findViewById<SettingItemView>(R.id.sv_your_info_birth).setRightValue(date)

                // The row is updated before this check, so without a login response or user info
                // the new date is shown but never saved.
                val loginResp = ServicePrefs.getLoginResp()
                if (loginResp != null) {
                    val userInfo = loginResp.userInfo
                    if (userInfo != null) {
                        userInfo.birthdate = date
                        viewModel.saveUserInfo(userInfo)
                    }
                }
            }

            // Scrolling the wheel does nothing; only a confirmed date is used.
            override fun onTimeChanged(selected: Date?) {
            }

        })
        XPopup.Builder(this).asCustom(datePicker).show()
    }

    private fun showCityPicker() {
        if (cityPicker == null) {
            cityPicker = CityPickerPopup(this)
        }
        cityPicker?.setCityPickerListener(object : CityPickerListener {
            override fun onCityConfirm(province: String?, city: String?, area: String?, view: View?) {
                // The three parts are joined with hyphens: Guangdong, Shenzhen and Nanshan give
                // "Guangdong-Shenzhen-Nanshan". The result is written to nativePlace.
                val address = "$province-$city-$area"
                findViewById<SettingItemView>(R.id.sv_your_info_addr).setRightValue(address)
                val loginResp = ServicePrefs.getLoginResp()
                if (loginResp != null) {
                    val userInfo = loginResp.userInfo
                    if (userInfo != null) {
                        userInfo.nativePlace = address
                        viewModel.saveUserInfo(userInfo)
                    }
                }
            }
            // Intermediate wheel changes are ignored; only confirmed picks are saved.
            override fun onCityChange(province: String?, city: String?, area: String?) {

            }

        })
        XPopup.Builder(this).asCustom(cityPicker).show()
    }

    /**
     * Picker entries are the texts of the sex dictionary list, in list order, so a chosen position
     * indexes back into the same list to find its code.
     */
    private fun showGenderPicker() {
        if (genderPicker == null) {
            genderPicker = CommonPickerPopup(this)
        }
        val dictItems = viewModel.dictItemData.value
        val sex = dictItems?.sex
        val sexItems = sex?.map { it.text }
        genderPicker?.setPickerData(sexItems)
        // The popup is dismissed first, then the pick is applied only when the sex list was
        // available when the picker was opened.
        genderPicker?.setCommonPickerListener { position, value ->
            genderPicker?.dismiss()
            sex?.let {
                val selItem = sex[position]
                findViewById<SettingItemView>(R.id.sv_your_info_gender).setRightValue(selItem.text)

                val loginResp = ServicePrefs.getLoginResp()
                if (loginResp != null) {
                    val userInfo = loginResp.userInfo
                    if (userInfo != null) {
                        // The dictionary value (the code), not the display text, is what gets
                        // saved.
                        userInfo.sex = selItem.value
                        viewModel.saveUserInfo(userInfo)
                    }
                }
            }

        }
        XPopup.Builder(this).asCustom(genderPicker).show()
    }

    /**
     * Asks for camera and storage permissions, then opens a single-image gallery with a camera
     * option, a square crop under a circular dimmed layer, and compression. Denial only shows a
     * toast.
     */
    private fun pickAvatar() {
        PermissionUtils.permission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
            // The rationale shows nothing and asks again
            .rationale { _, shouldRequest -> shouldRequest.again(true) }
            .callback(object : PermissionUtils.FullCallback {
                @SuppressLint("MissingPermission")
                override fun onGranted(granted: MutableList<String>) {
                    PictureSelector.create(this@YourInfoActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(CoilImageEngine.getOrCreateInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .isWeChatStyle(true)
                        .isCamera(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .minimumCompressSize(100)
                        .isCropDragSmoothToCenter(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropMode(0)
                        .circleDimmedLayer(true)
                        .setPictureWindowAnimationStyle(animationStyle)
                        .forResult(object :
                            OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                                ToastUtils.showShort("操作取消")
                            }

                            // Single selection mode means only the first item is read. Its cutPath
                            // is the cropped file, which is shown in the head view at once, before
                            // any upload.
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                if (result != null) {
                                    val media = result[0]
                                    if (media != null) {
                                        val cutPath = media.cutPath
                                        if (cutPath != null) {
                                            findViewById<ShapeableImageView>(R.id.siv_your_info_head).let { target ->
                                                target.context.imageLoader.enqueue(
                                                    ImageRequest.Builder(target.context)
                                                        .data(File(cutPath))
                                                        .target(target)
                                                        .build()
                                                )
                                            }
                                            // The upload's returned URL arrives through
                                            // uploadResult, which then saves it into the profile.
                                            viewModel.uploadImage(cutPath)
                                        }
                                    }
                                }
                            }
                        })
                }

                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    ToastUtils.showShort("权限不足,请重新授权")
                }
            })
            .theme { activity ->
                ScreenUtils.setFullScreen(activity)
            }
            .request()
    }

    /**
     * Registers the observers that keep the stored login response, the event bus and this screen
     * in step with the server.
     */
    override fun initViewObservable() {

        // Any post on this key reloads the user, whatever the payload, so other screens can ask
        // for a refresh.
        EventBus.get().with("KEY_USERINFO_REFRESH", Double::class.java).observe(this) {
            viewModel.loadUserInfo()
        }

        // IStateObserver is given rootView, and its reload callback fetches the user again.
        viewModel.userInfoData.observe(this, object : IStateObserver<LoginResp.UserInfo>(rootView) {
            override fun onDataChange(info: LoginResp.UserInfo?) {
                if (info != null) {
                    val loginResp = ServicePrefs.getLoginResp()
                    // The fresh info replaces the user inside the login response, which is stored
                    // under SP_KEY_USER_LOGIN and posted on KEY_BUS_LOGIN so other observers see
                    // it before this screen rebinds.
                    loginResp?.userInfo = info
                    KvStore.put("SP_KEY_USER_LOGIN", loginResp)
                    EventBus.get().with<LoginResp>("KEY_BUS_LOGIN").postValue(loginResp)
                    bindUserInfo(info)
                }
            }

            override fun onReload(v: View?) {
                viewModel.loadUserInfo()
            }
        })

        // A save message is shown as a toast and then starts a reload, which persists and rebinds
        // through userInfoData.
        viewModel.saveResult.observe(this,object : IStateObserver<String>(rootView) {
            override fun onDataChange(message: String?) {
                message?.let {
                    ToastUtils.showShort(it)

                    // After the message is shown, the saved user is reloaded: that stores and
                    // broadcasts it, so the next change starts from it.
                    viewModel.loadUserInfo()
                }
            }

            // Left empty: a failed save offers no retry here.
            override fun onReload(v: View?) {
            }

        })

        viewModel.uploadResult.observe(this, object :IStateObserver<String>(rootView){
            // The new avatar URL is written into the login response's user info and persisted at
            // once. saveUserInfo then sends the profile with that URL, and a successful save
            // reloads it through saveResult.
            override fun onDataChange(avatarUrl: String?) {

                if (avatarUrl != null) {
                    val loginResp = ServicePrefs.getLoginResp()
                    val userInfo = loginResp?.userInfo
                    userInfo?.avatar = avatarUrl
                    KvStore.put("SP_KEY_USER_LOGIN", loginResp)
                    if (loginResp != null) {
                        val userInfo1 = loginResp.userInfo
                        userInfo1?.avatar = avatarUrl
                        if (userInfo1 != null) {
                            viewModel.saveUserInfo(userInfo1)
                        }
                    }
                }
            }

            // Left empty: a failed upload offers no retry here.
            override fun onReload(v: View?) {
            }

        })
    }



}
