/*
 * Holds one process-wide LocationHelper in a companion field: the dispatch framework's onCreate
 * builds it from the application context, and other code reads or replaces it through the static
 * getter and setter.
 */
package com.kh.bdmap

import android.app.Application
import com.jay.android.dispatcher.annotation.Dispatch
import com.jay.android.dispatcher.common.DispatchItem
import com.jay.android.dispatcher.dispatch.DispatchTemplate
import com.kh.bdmap.service.LocationHelper

@Dispatch
class MapApp : DispatchTemplate() {

    companion object {
        private var locationService: LocationHelper? = null

        fun getLocationService(): LocationHelper? {
            return locationService
        }

        fun setLocationService(service: LocationHelper?) {
            locationService = service
        }
    }

    override fun onCreate(app: Application, dispatchItem: DispatchItem) {
        super.onCreate(app, dispatchItem)
        locationService = LocationHelper(app.applicationContext)
    }
}
