/*
 * Lets the user type a keyword, runs a community search through SearchViewModel, lists the results
 * and returns the tapped item to the caller as the activity result. Intent extras seed the view
 * model's attribute and type filters. Once location permission is granted, a one-shot location fix
 * stores latitude and longitude in the view model and starts a search. Each text change or IME
 * search action sends the trimmed keyword to the view model, and houseList updates refill the
 * adapter through a state observer bound to the list.
 */
package com.kh.search.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.utils.TextUtils
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.kh.bdmap.MapApp
import com.kh.bdmap.service.LocationHelper
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.search.R
import com.kh.search.ui.adapter.HouseSearchAdapter
import com.kh.search.vm.SearchViewModel
import com.kh.service.entity.HouseSearchItem
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/search/HouseSearchActivity")
class HouseSearchActivity : BaseActivity() {

    private val viewModel by viewModel<SearchViewModel>()

    private lateinit var mAdapter: HouseSearchAdapter

    private var mapService: LocationHelper? = null


    override fun getLayoutId(): Int = R.layout.activity_house_search

    override fun initData(savedInstanceState: Bundle?) {
        // Either extra may be absent, and getStringExtra then returns null, which is stored in the
        // view model's live data as is.
        val houseAttr = intent.getStringExtra("ARGS_ID")
        val houseType = intent.getStringExtra("ARGS_TYPE")

        viewModel.houseAttribute.value = houseAttr
        viewModel.houseType.value = houseType

        // Locating starts only when all requested location permissions are granted; without them,
        // keyword search still works because search() does not wait for a location fix.
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .rationale { _, shouldRequest ->
                // no rationale is shown: the request goes on
                shouldRequest.again(true)
            }
            .callback { allGranted: Boolean, _: List<String?>?, _: List<String?>?, _: List<String?> ->
                if (allGranted) {
                    //权限请求成功
                    startLocation()
                }
            }
            .theme { activity ->
                ScreenUtils.setFullScreen(activity)
            }
            .request()

        mAdapter = HouseSearchAdapter()

        // The chosen item goes back to the caller under "ARGS_OBJECT".
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // putExtra accepts the item only because HouseSearchItem is Serializable or
            // Parcelable, so the caller reads it back under the same key.
            val intent = Intent()
            intent.putExtra("ARGS_OBJECT", item)
            setResult(RESULT_OK, intent)
            this.finish()
        }
        findViewById<RecyclerView>(R.id.rv_house_search).adapter = mAdapter

        // setText("") also fires afterTextChanged, so search() takes its empty branch and clears
        // the list a second time.
        findViewById<ImageView>(R.id.iv_house_search_del).onSingleClick {
            findViewById<EditText>(R.id.et_house_search).setText("")
            mAdapter.setList(null)
        }

        findViewById<TextView>(R.id.tv_house_search_cancel).onSingleClick { finish() }

        findViewById<EditText>(R.id.et_house_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit re-runs search(), including programmatic edits such as the clear button's
            // setText.
            override fun afterTextChanged(s: Editable?) {
                search()
            }
        })

        findViewById<EditText>(R.id.et_house_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                KeyboardUtils.hideSoftInput(this)
            }

            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the search.
            false
        }

        findViewById<EditText>(R.id.et_house_search).isFocusable = true
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_house_search))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.houseList.observe(this, object :
            IStateObserver<List<HouseSearchItem>>(findViewById<RecyclerView>(R.id.rv_house_search)) {
            override fun onReload(v: View?) {

            }

            // A null payload leaves the current list as it is rather than clearing it.
            override fun onDataChange(data: List<HouseSearchItem>?) {
                super.onDataChange(data)
                data?.let {
                    mAdapter.setList(it)
                }
            }
        })
    }

    /**
     * Stopping the service after the first fix makes this a single located search, and later
     * keyword searches find the stored coordinates still in the view model.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            viewModel.latitude.value = location.latitude
            viewModel.longitude.value = location.longitude
            mapService?.stop()
            viewModel.searchCommunities()
        }
    }

    /**
     * If MapApp returns no service, mapService stays null, no listener is registered and no
     * location search ever runs.
     */
    private fun startLocation() {
        mapService = MapApp.getLocationService()
        mapService?.apply {
            registerListener(locationListener)
            start()
        }
    }

    /**
     * For example, "  abc " is trimmed to "abc", stored as the tag, searched and passed to the
     * adapter as the keyword. "   " trims to an empty string, so it only clears the list and sends
     * no request.
     */
    private fun search() {
        findViewById<EditText>(R.id.et_house_search).text.toString().trim().apply {
            if(!TextUtils.isEmpty(this)) {
                viewModel.tag.value = this
                viewModel.searchCommunities()
                mAdapter.setKeyword(this)
            } else {
                mAdapter.setList(null)
            }
        }
    }

    /**
     * The listener is detached before the service stops, so a fix arriving during teardown no
     * longer writes to the view model or starts a search.
     */
    override fun onDestroy() {
        mapService?.unregisterListener(locationListener)
        mapService?.stop()
        super.onDestroy()
    }
}
