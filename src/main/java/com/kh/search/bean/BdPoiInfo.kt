/*
 * Immutable data classes hold a nested place record: top-level address fields and coordinates,
 * plus a detail block with child entries and its own coordinate pair. No parsing or validation
 * happens here; equality and copying come from the data class.
 */
package com.kh.search.bean

data class BdPoiInfo(
        val adcode: String,
        val address: String,
        val area: String,
        val city: String,
        val detail: Int,
        val detail_info: DetailInfo,
        val location: Location,
        val name: String,
        val province: String,
        val street_id: String,
        val uid: String
) {

    data class DetailInfo(
            val children: List<Children>,
            val detail_url: String,
            val distance: Int,
            val navi_location: NaviLocation,
            val overall_rating: String,
            val tag: String,
            val type: String
    ) {

        data class Children(
                val address: String,
                val location: Location,
                val name: String,
                val show_name: String,
                val tag: String,
                val uid: String
        ) {

            /**
             * Despite identical fields, this Location and the outer BdPoiInfo.Location are
             * separate types, so a value of one cannot be passed as the other.
             */
            data class Location(
                    val lat: Double,
                    val lng: Double
            )
        }

        data class NaviLocation(
                val lat: Double,
                val lng: Double
        )
    }

    data class Location(
            val lat: Double,
            val lng: Double
    )
}
