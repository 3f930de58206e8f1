/*
 * Builds and submits a house-sale contract form. Intent extras choose the title, the visible price
 * rows and which side a client or need fills, and the loaded contract detail is copied into the
 * fields and into contractInput. The add button writes the edited text back into contractInput,
 * then compresses and uploads the selected images; the returned string goes to loadContract, or an
 * empty string when no image is selected. uploadResult then shows a success or failure popup, and
 * the failure popup's click calls saveContract with contractInput. selectedImages drives the
 * thumbnail grid, and uploadPaths caches compressed paths until the selection changes.
 */
package com.kh.your.ui.contract

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import coil.load
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.imageview.ShapeableImageView
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.Clients
import com.kh.your.bean.Contract
import com.kh.your.bean.ContractStartList
import com.kh.your.bean.SelectNeed
import com.kh.your.ui.widget.ContractUploadSuccessPopup
import com.kh.your.ui.widget.SelectTwoPopup
import com.kh.your.vm.ContractViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2
import org.koin.androidx.viewmodel.ext.android.viewModel
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 添加合同
 */
class ContractAddActivity : BaseActivity() {
    /**
     * Read from ARGS_ID. Besides being routed to a view-model event, it becomes contract.houseId
     * when the client fills the buyer side of a sell house.
     */
    private var houseId: String? = null
    /**
     * Read from ARGS_TYPE and copied into contract.selectType. fillContractForm treats "2" as the
     * client branch and any other value as the need branch.
     */
    private var selectType: String? = null
    val viewModel: ContractViewModel by viewModel()

    /**
     * 图片选择相关
     */
    private var selectedImages = ArrayList<ImageItem>()  // 当前已选
    /**
     * Holds one entry per successful compression. When its size equals selectedImages,
     * uploadImages treats the selection as already compressed and reuses it.
     */
    val uploadPaths = ArrayList<String?>()      // 压缩后待上传的路径

    /**
     * The same instance is passed to ImagePicker.withMulti and ImagePicker.preview.
     */
    val presenter = WeChatPresenter()
    /**
     * Upper bound of the selection. pickImages asks for maxImages minus the current count, and
     * refreshImageGrid drops the add button once the count reaches it.
     */
    val maxImages = 9
    /**
     * From ARGS_OBJECT. When it is null, the title is never set, the extra rows keep their layout
     * visibility and fillContractForm only copies the four price fields.
     */
    private var contractStart: ContractStartList? = null
    /**
     * The popup fields below are created on first use and reused. Their listeners are set again
     * every time they are shown.
     */
    private var selectTwoPopup: SelectTwoPopup? = null
    private var uploadSuccessPopup: ContractUploadSuccessPopup? = null
    private var timePickerPopup: TimePickerPopup? = null
    private var imageUrls:String?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_contract_add
    }


    /**
     * Reads the intent extras, configures the form for the contract type, requests the contract
     * detail and wires the date row and the add button.
     */
    override fun initData(bundle: Bundle?) {
        LogUtils.e(intent.extras)
        houseId = intent.getStringExtra("ARGS_ID")
        selectType = intent.getStringExtra("ARGS_TYPE")
        // ARGS_TYPE "1" sends houseId to searchKeyword. Any other value, including a missing one,
        // sends it to statusEvent.
        if (TextUtils.equals(selectType, "1")) {
            viewModel.searchKeyword.value = houseId
        } else {
            viewModel.statusEvent.value = houseId
        }
        contractStart = intent.getParcelableExtra("ARGS_OBJECT")
        contractStart?.let {
            // contractType "1" is the tripartite sale contract and shows the pay type, price,
            // commission ratio and commission rows. Any other value gets the deposit title and
            // keeps the layout defaults.
            if (TextUtils.equals(it.contractType, "1")) {
                setToolbarTitle("房屋买卖三方合同")
                findViewById<LinearLayout>(R.id.layout_contract_payType).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_contract_price).visibility =
                    View.VISIBLE

                findViewById<LinearLayout>(R.id.layout_contract_service_scale).visibility =
                    View.VISIBLE

                findViewById<LinearLayout>(R.id.layout_contract_service_price).visibility =
                    View.VISIBLE
            } else {
                setToolbarTitle("房屋买卖定金合同")

            }
        }

        // The answer arrives through contractResult, whose observer fills the form and sets
        // contractInput. Until then contractInput may be null, and the save, pay type and date
        // handlers then skip their edits through ?. calls.
        viewModel.loadContractDetail()
        findViewById<LinearLayout>(R.id.layout_contract_date).onSingleClick {
            showDatePicker()
        }
        // Called with an empty selection, it shows a grid holding only the add button.
        refreshImageGrid()

        findViewById<Button>(R.id.btn_contract_add).onSingleClick {
            saveInputToContract()
        }
    }

    /**
     * Registers the observers that continue the save chain: imageUploadResult leads to
     * loadContract, uploadResult to the result popup, saveResult closes the screen, and
     * contractResult fills the form. Each observer receives layout_root.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        //上传合同结果
        viewModel.uploadResult.observe(this,
            object : IStateObserver<String>(findViewById<RelativeLayout>(R.id.layout_root)) {

                override fun onReload(v: View?) {}
                // The success popup closes the screen 1500 ms after it appears.
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    showUploadResult(true)
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    // Codes 1011 to 1014 only toast the server message and leave the form open.
                    // Any other code shows the failure popup, whose button calls saveContract.
                    when (code) {
                        1011, 1012, 1013, 1014 -> {
                            ToastUtils.showShort(msg)
                        }
                        else -> showUploadResult(false)
                    }
                }
            })
        //保存合同
        viewModel.saveResult.observe(this,
            object : IStateObserver<String>(findViewById<RelativeLayout>(R.id.layout_root)) {

                override fun onReload(v: View?) {
                }

                // A successful save toasts the returned string and closes the screen.
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    ToastUtils.showShort(data)
                    finish()
                }

            }
        )

        //合同详情
        viewModel.contractResult.observe(this,
            object : IStateObserver<Contract>(findViewById<RelativeLayout>(R.id.layout_root)) {

                override fun onReload(v: View?) {}
                override fun onDataChange(data: Contract?) {
                    super.onDataChange(data)
                    data?.let {
                        fillContractForm(it)
                    }
                }
            })

        // Only onDataChange is handled here, so the chain reaches loadContract only after
        // uploadPictures succeeds.
        viewModel.imageUploadResult.observe(this,
            object : IStateObserver<String>(findViewById<RelativeLayout>(R.id.layout_root)) {

                override fun onReload(v: View?) {
                }

                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    // The upload result is kept as imageUrls and passed to loadContract. Without
                    // images, loadContract receives "" instead.
                    imageUrls=data
                    viewModel.loadContract(data)
                }

            }
        )
    }

    /**
     * 填充合同数据
     */
    private fun fillContractForm(contract: Contract) {
        // The four price fields are copied in every case. Everything below needs contractStart.
        findViewById<TextView>(R.id.et_contract_price).text = contract.contractPrice
        findViewById<TextView>(R.id.et_contract_service_scale).text = contract.commissionRatio
        findViewById<TextView>(R.id.et_contract_service_price).text = contract.commission
        findViewById<TextView>(R.id.et_contract_price_pay).text = contract.contractPay

        // Without contractStart, the contract is published exactly as loaded, with no party, date
        // or contract metadata added.
        if (contractStart != null) {
            //判断 selectType：2 客户，其他 客需
            if (TextUtils.equals(selectType, "2")) {

                LogUtils.d("客户")
                // ARGS_OBJECT1 is read as Clients here and as SelectNeed in the other branch, so
                // the caller must pass the type that matches selectType.
                val clients: Clients? = intent.getParcelableExtra("ARGS_OBJECT1")

                // For a sell house the client fills the buyer (party) side and the seller stays as
                // loaded. For a buy house the client fills the seller side, the party stays as
                // loaded and houseId is cleared. Any other houseAttribute leaves both sides
                // untouched.
                if (TextUtils.equals(contractStart!!.houseAttribute, "sell")) {
                    LogUtils.d("卖")

                    findViewById<EditText>(R.id.et_contract_name_buy).setText(clients?.clientName)
                    findViewById<EditText>(R.id.et_contract_card_buy).setText(clients?.identityCard)
                    contract.partyName = clients?.clientName
                    contract.partyCard = clients?.identityCard
                    contract.partyId = clients?.id

                    findViewById<EditText>(R.id.et_contract_name_sell).setText(contract.sellerName)
                    findViewById<EditText>(R.id.et_contract_card_sell).setText(contract.sellerCard)
                    contract.houseId = houseId
                } else if (TextUtils.equals(contractStart!!.houseAttribute, "buy")) {
                    LogUtils.d("买")

                    findViewById<EditText>(R.id.et_contract_name_sell).setText(clients?.clientName)
                    findViewById<EditText>(R.id.et_contract_card_sell).setText(clients?.identityCard)
                    contract.sellerName = clients?.clientName
                    contract.sellerCard = clients?.identityCard
                    contract.sellerId = clients?.id

                    findViewById<EditText>(R.id.et_contract_name_buy).setText(contract.partyName)
                    findViewById<EditText>(R.id.et_contract_card_buy).setText(contract.partyCard)
                    contract.houseId = null
                }
                // The pay type row gets a click handler only in this client branch. With any
                // selectType other than "2", it stays unclickable.
                findViewById<LinearLayout>(R.id.layout_contract_payType).onSingleClick {
                    showPayTypePopup()
                }
            } else {
                LogUtils.d("客需")
                val selectNeed = intent.getParcelableExtra<SelectNeed>("ARGS_OBJECT1")
                selectNeed?.let {
                    contract.houseAttribute = it.houseAttribute
                    contract.houseType = it.houseType
                    // A sell need leaves needId null. Any other need stores its relevanceHouseId
                    // as needId.
                    if (TextUtils.equals(
                            it.houseAttribute,
                            "sell"
                        )
                    ) {
                        contract.needId = null
                    } else {
                        contract.needId = it.relevanceHouseId
                    }
                }
            }

            // The label shows today's date as yyyy-MM-dd, while contractDate takes
            // contractStart.createTime until showDatePicker writes a picked date into both.
            findViewById<TextView>(R.id.tv_contract_date).text =
                TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))

            contract.contractAttribute = contractStart!!.contractType
            contract.contractDate = contractStart!!.createTime
            contract.contractName = contractStart!!.contractName
            contract.contractNumber = contractStart!!.id
            contract.contractType = contractStart!!.contractName
            // Every contract filled here starts with status "await".
            contract.contractStatus = "await"
            contract.selectType = selectType
            contract.createTime = TimeUtils.getNowString()
            contract.houseType = contractStart!!.houseType
        }
        LogUtils.e(contract)
        // Publishing this object makes it the one that saveInputToContract, the pay type popup and
        // the date picker edit later.
        viewModel.contractInput.value = contract
    }

    /**
     * 保存输入框内容到Contract对象
     */
    private fun saveInputToContract() {
        // 获取输入框内容并去除首尾空白
        val sellerName = findViewById<EditText>(R.id.et_contract_name_sell).text.toString().trim()
        val sellerCard = findViewById<EditText>(R.id.et_contract_card_sell).text.toString().trim()
        val buyerName = findViewById<EditText>(R.id.et_contract_name_buy).text.toString().trim()
        val buyerCard = findViewById<EditText>(R.id.et_contract_card_buy).text.toString().trim()
        val contractPrice = findViewById<TextView>(R.id.et_contract_price).text.toString().trim()
        val commissionRatio =
            findViewById<TextView>(R.id.et_contract_service_scale).text.toString().trim()
        val commission = findViewById<TextView>(R.id.et_contract_service_price).text.toString().trim()
        val contractPay = findViewById<TextView>(R.id.et_contract_price_pay).text.toString().trim()

        // 取出当前的Contract对象
        val currentContract = viewModel.contractInput.value

        // 将输入框内容保存到Contract对象中
        currentContract?.apply {
            // Empty fields are stored as empty strings after trim. If contractInput is still null,
            // these values are dropped, but uploadImages still runs.
            this.sellerName = sellerName
            this.sellerCard = sellerCard
            this.partyName = buyerName
            this.partyCard = buyerCard
            this.contractPrice = contractPrice
            this.commissionRatio = commissionRatio
            this.commission = commission
            this.contractPay = contractPay
        }

        // 更新ViewModel中的Contract对象
        viewModel.contractInput.value = currentContract
        // 开始上传图片
        uploadImages()


    }

    /**
     * 压缩并上传图片
     */
    private fun uploadImages() {

        // With no images, the chain skips compression and upload and calls loadContract directly.
        if (selectedImages.isEmpty()) {
            viewModel.loadContract("")
        } else {
            // ① 压缩
            // The paths of an earlier save are sent again only when every image was compressed;
            // a changed selection clears them (refreshImageGrid).
            if (uploadPaths.size != selectedImages.size) {
                uploadPaths.clear()
                // Luban compresses the filter paths into getCompressDir and reports each file
                // through onSuccess. Files below the ignoreBy(100) size threshold are passed
                // through uncompressed.
                Luban.with(this)
                    .load(selectedImages.map { it.imageFilterPath })
                    .ignoreBy(100)
                    .setTargetDir(getCompressDir())
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {}
                        override fun onSuccess(file: File?) {
                            // A null file adds a null entry, which still counts toward the total.
                            uploadPaths.add(file?.path)
                            // ② 全部压缩完成后再上传
                            if (uploadPaths.size == selectedImages.size) {
                                // Example: with three selected images, the third onSuccess brings
                                // the size to 3 and triggers a single uploadPictures call.
                                viewModel.uploadPictures(uploadPaths)
                            }
                        }

                        // A failure leaves uploadPaths shorter than selectedImages, so no upload
                        // happens and the next save compresses the whole selection again.
                        override fun onError(e: Throwable?) {
                            LogUtils.e(e)
                            ToastUtils.showShort("图片压缩失败")
                        }
                    }).launch()
            } else {
                // Sends the cached paths of an earlier attempt without compressing again.
                viewModel.uploadPictures(uploadPaths)
            }
        }

    }

    /**
     * Returns the Luban/image/ folder under external storage, with a trailing slash, after
     * creating it. The mkdirs result is not checked.
     */
    private fun getCompressDir(): String {
        return (Environment.getExternalStorageDirectory().toString() + "/Luban/image/").also {
            File(it).mkdirs()
        }
    }

    /**
     * WeChat风格 加载图片
     */
    private fun loadImage(item: ImageItem, imageView: ImageView) {
        // A non-empty crop result is used first. Otherwise the content uri is loaded, and the file
        // path only when the uri is null.
        if (item.cropUrl != null && item.cropUrl.isNotEmpty()) {
            imageView.load(item.cropUrl)
            return
        }
        if (item.uri != null) {
            imageView.load(item.uri)
        } else {
            imageView.load(item.path)
        }
    }

    /**
     * 点击图片进入大图预览
     */
    private fun openPreview(startIndex: Int) {
        // Builds the list in selectedImages order so that startIndex points at the tapped
        // thumbnail. A crop result replaces the original path.
        val paths = ArrayList<String>()
        for (imageItem in selectedImages) {
            if (imageItem.cropUrl != null && imageItem.cropUrl.isNotEmpty()) {
                paths.add(imageItem.cropUrl)
            } else {
                paths.add(imageItem.path)
            }
        }
        // Clearing and then adding replaces the selection with what the preview returns.
        ImagePicker.preview(this, presenter, paths, startIndex) { items ->
            selectedImages.clear()
            selectedImages.addAll(items)
            refreshImageGrid()
        }
    }


    // 刷新图片布局（WeChat风格 4 列自适应）

    private fun refreshImageGrid() {
        // The selection changed, so the next save compresses it again
        uploadPaths.clear()
        findViewById<GridLayout>(R.id.gridLayout).visibility = View.VISIBLE
        findViewById<GridLayout>(R.id.gridLayout).removeAllViews()
        val count = selectedImages.size
        // Example: on a 1080 px screen where 20 dp is 60 px, each cell is (1080 − 60) / 4 = 255 px
        // square.
        val screenW = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20.0f)         // 减去 margin
        val itemSize = screenW / 4
        // All cells, the add button included, share this one LayoutParams instance.
        val lp = ViewGroup.LayoutParams(itemSize, itemSize)
        // Once the selection reaches maxImages, only thumbnails are shown. Below that, the add
        // button is appended after them.
        if (count >= maxImages) {
            findViewById<GridLayout>(R.id.gridLayout).visibility = View.VISIBLE
            /* ---------- 显示缩略图 + 删除按钮 ---------- */
            for (i in 0 until count) {
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_contract_images, null)
                val relativeLayout = (itemView as RelativeLayout).apply {
                    layoutParams = lp
                    val pad = SizeUtils.dp2px(32.0f)
                    setPadding(pad, pad, pad, pad)
                }

                bindImageItem(relativeLayout, i)
                findViewById<GridLayout>(R.id.gridLayout).addView(relativeLayout)
            }
        }else{
            findViewById<GridLayout>(R.id.gridLayout).visibility = View.VISIBLE

            val pad = SizeUtils.dp2px(32.0f)
            /* ---------- 末尾 “+” 按钮 ---------- */
            val addView = ImageView(this).apply {
                layoutParams = lp
                setImageDrawable(this@ContractAddActivity.resources.getDrawable(R.mipmap.contract_icon_add))
                scaleType = ImageView.ScaleType.CENTER_CROP
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    pickImages()
                }
            }

            /* ---------- 显示缩略图 + 删除按钮 ---------- */
            for (i in 0 until count) {
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_contract_images, null)
                val relativeLayout = (itemView as RelativeLayout).apply {
                    layoutParams = lp
                    setPadding(pad, pad, pad, pad)
                }
                bindImageItem(relativeLayout, i)
                findViewById<GridLayout>(R.id.gridLayout).addView(relativeLayout)
            }
            findViewById<GridLayout>(R.id.gridLayout).addView(addView)
        }
    }

    private fun bindImageItem(relativeLayout: RelativeLayout, index: Int) {
        // Expects item_contract_images to have the ShapeableImageView as child 0 and the delete
        // icon as child 1. Any other order throws ClassCastException.
        val view = relativeLayout.getChildAt(0) as ShapeableImageView
        val delView = relativeLayout.getChildAt(1) as ImageView
        // 加载图片
        val item = selectedImages[index]
        loadImage(item, view)
        delView.setOnClickListener {
            // The index is captured at bind time. refreshImageGrid rebinds every cell afterwards,
            // so the remaining cells get their new indexes.
            selectedImages.removeAt(index)
            refreshImageGrid()
        }

        view.setOnClickListener { openPreview(index) }
    }

    //支付方式
    private fun showPayTypePopup() {
        // The two texts and the listener are set again on every call.
        if (selectTwoPopup == null) {
            selectTwoPopup = SelectTwoPopup(this)
        }
        selectTwoPopup?.let {
            it.withFirstText("按揭")
            it.withSecondText("全款")
            it.setTextGravity(Gravity.CENTER)

            it.setPopupItemClickListener(object :
                SelectTwoPopup.OptionListener {
                override fun onOptionSelected(position: Int) {
                    val contract= viewModel.contractInput.value
                    // Position 0 stores mortgage and position 1 full payment. Any other position
                    // only reassigns contractInput unchanged.
                    when (position) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_contract_pay).text = "按揭"
                            contract?.dealType = "mortgage"
                        }
                        1 -> {
                            findViewById<TextView>(R.id.tv_contract_pay).text = "全款"
                            contract?.dealType = "full "
                        }
                    }
                    viewModel.contractInput.value=contract
                }
            })
            // isShow prevents showing the same popup a second time while it is open.
            if (!it.isShow()) {
                XPopup.Builder(this).asCustom(it).show()
            }
        }
    }

    //上传结果
    private fun showUploadResult(isSuccess: Boolean) {
        // 1. 首次创建，后续复用
        if (uploadSuccessPopup == null) {
            uploadSuccessPopup = ContractUploadSuccessPopup(this)
        }

        // 2. 每次重新设置状态 + 回调
        uploadSuccessPopup?.apply {
            // 2-1 更新成功/失败标志
            setSuccess(isSuccess)
            // 2-2 若失败，每次重新注入回调
            if (!isSuccess) {
                setPopupItemClickListener(object :
                    ContractUploadSuccessPopup.ContractUploadClickListener {
                    override fun onClick() {
                        // 重新保存合同
                        viewModel.saveContract(viewModel.contractInput.value)
                    }
                })
            }
            // Touching outside does not dismiss it, so the user must act through the popup.
            XPopup.Builder(this@ContractAddActivity).dismissOnTouchOutside(false).asCustom(this).show()
            if (isSuccess) {
                // On success, the screen closes 1500 ms after the popup is shown.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        finish()
                    }
                }, 1500)
            }
        }
    }

    //合同日期
    private fun showDatePicker() {
        // A confirmed date is formatted as yyyy-MM-dd and written to both the date label and
        // contractDate.
        if (timePickerPopup == null) {
            timePickerPopup = TimePickerPopup(this)
        }
        timePickerPopup?.run {
            setTimePickerListener(object : TimePickerListener {
                override fun onTimeConfirm(date: Date?, v: View?) {
                    val selectedDate = TimeUtils.date2String(date, "yyyy-MM-dd")
                    val contract= viewModel.contractInput.value
                    this@ContractAddActivity.findViewById<TextView>(R.id.tv_contract_date).text = selectedDate
                    contract?.contractDate = selectedDate
                    viewModel.contractInput.value=contract
                }

                override fun onTimeChanged(date: Date?) {
                }
            })
        }
        XPopup.Builder(this).asCustom(timePickerPopup).show()

    }

    private fun pickImages() {
        // Example: with four images selected, the picker allows five more.
        val remain = maxImages - selectedImages.size
        startWeChatPick(remain)
    }

    private fun startWeChatPick(max: Int) {
        // Both setLastImageList and setShieldList receive the current selection. The picker is
        // limited to JPEG, PNG and BMP, without a camera entry.
        ImagePicker.withMulti(presenter)
            .setMaxCount(max)
            .setColumnCount(3)
            .showCamera(false)
            .mimeTypes(setOf(MimeType.JPEG, MimeType.PNG, MimeType.BMP))
            .setSelectMode(1)
            .setOriginal(false)
            .setDefaultOriginal(false)
            .setPreview(true)
            .setVideoSinglePick(false)
            .setPreviewVideo(true)
            .setSinglePickImageOrVideoType(true)
            .setSinglePickWithAutoComplete(true)
            .showCameraOnlyInAllMediaSet(true)
            .setMaxVideoDuration(120000L)
            .setMinVideoDuration(5000L)
            .setCheckImageItemOnSelected(true)
            .setLastImageList(selectedImages)
            .setShieldList(selectedImages)
            .pick(this, object : OnImagePickCompleteListener2 {
                override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                    // New picks are appended to the existing selection rather than replacing it,
                    // and setMaxCount(remain) bounds how many are added.
                    selectedImages.addAll(items)
                    refreshImageGrid()
                }

                // A failed pick leaves the selection and the grid unchanged.
                override fun onPickFailed(error: PickerError) {
                    ToastUtils.showShort("选取图片失败")
                }
            })
    }

}
