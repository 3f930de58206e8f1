/*
 * Text helpers for building strings. highlightMatches modifies both the input list and the buffer
 * it is given. It recurses on the text after each match until no input remains in that text.
 * Joining helpers put a separator between items, and the set joiners pass their items to the list
 * joiner. The mapping helpers turn known codes into Chinese labels and return any other value,
 * including null, unchanged.
 */
package com.kh.common.utils

object TextFormatter {

    /**
     * Wraps the earliest occurrence of any input in a red font tag and repeats on the rest of the text.
     * Inputs that do not occur in the text, and empty ones, are removed from the list.
     */
    fun highlightMatches(
        str: String,
        inputs: ArrayList<String>,
        resStr: StringBuffer
    ): StringBuffer? {
        // str.length serves as the "no match" marker, because any real match starts before it.
        var minIndex: Int = str.length
        var minMatch: String = ""

        var i = inputs.size - 1

        // The list is walked from the end so that removeAt does not shift indexes not yet visited.
        // On a tie, the strict < keeps the input nearer the end of the list.
        while (i >= 0) {
            val next = inputs[i]
            val indexOf: Int = str.indexOf(next)

            // Empty inputs have to go, because indexOf("") is 0. They would match with zero length
            // and never shorten the text.
            if (indexOf == -1 || next.isEmpty()) {
                inputs.removeAt(i)
            } else if (indexOf < minIndex) {
                minIndex = indexOf
                minMatch = next
            }

            i -= 1
        }

        // Nothing matched, so the remaining text is appended unchanged and recursion stops.
        if (minIndex == str.length) {
            resStr.append(str)
        } else {
            // For example, "abcab" with ["b","ca"] gives a, then red b, then red ca, then red b.
            val start = str.substring(0, minIndex)
            resStr.append(start)

            val matchStart = minIndex
            val matchEnd = minIndex + minMatch.length
            val matched = str.substring(matchStart, matchEnd)
            resStr.append("<font color='#FF0000'>$matched</font>")

            val end = str.substring(matchEnd, str.length)
            // Each match has at least one character, so the text shrinks with every call and the
            // recursion ends.
            return highlightMatches(
                end, inputs, resStr
            )
        }

        return resStr
    }

    fun joinWithSeparator(list: List<String>, separator: String): String {
        var result = ""
        // Puts separator after every item but the last. ["a","b"] with "," gives "a,b", and an empty
        // list gives "".
        list.forEachIndexed { index, it ->
            result += if (index != list.size - 1) {
                it + separator
            } else {
                it
            }
        }

        // Drops one leading separator. ["","b"] with "," gives "b".
        if (result.startsWith(separator)) {
            result = result.substring(separator.length)
        }

        return result
    }

    /**
     * Codes other than "0" and "1" are returned as given.
     */
    fun mapHouseContractCode(enName: String?): String? {
        return when (enName) {
            "0" -> "房屋买卖定金合同"
            "1" -> "房屋买卖三方合同"
            else -> enName
        }
    }

    fun mapContractType(enName: String?): String? {
        return when (enName) {
            "shop-rent-sub" -> "租商铺定金合同"
            "office-deal-three" -> "写字楼买卖三方合同"
            "shop-deal-sub" -> "商铺买卖定金合同"
            "rent-sub" -> "租房定金合同"
            "deal-three" -> "房屋买卖三方合同"
            "shop-deal-three" -> "商铺买卖三方合同"
            "deal-sub" -> "房屋买卖定金合同"
            "rent-three" -> "租房三方合同"
            "office-deal-sub" -> "写字楼买卖定金合同"
            "shop-rent-three" -> "租商铺三方合同"
            else -> enName
        }
    }

    fun mapAuditStatus(enName: String?): String? {
        return when (enName) {
            "reject" -> "审核拒绝"
            "pass" -> "审核通过"
            "await" -> "提交审核"
            "reawait" -> "重新提交"
            "reverse" -> "审批驳回"
            else -> enName
        }
    }

    fun mapHouseType(enName: String?): String? {
        return when (enName) {
            "office" -> "办公"
            "buyHouse" -> "买房"
            "shop" -> "商铺"
            "newHouse" -> "新房"
            "resoldHouse" -> "二手房"
            "rentingHouse" -> "租房"
            else -> enName
        }
    }

    fun joinSet(hashSet: HashSet<String>): String {
        return joinSetWithSeparator(hashSet, ",")
    }

    /**
     * The joined order is the HashSet's iteration order, which is unspecified.
     */
    fun joinSetWithSeparator(hashSet: HashSet<String>, separator: String): String {
        val list = arrayListOf<String>()

        val iterator = hashSet.iterator();
        while (iterator.hasNext()) list.add(iterator.next())

        return joinWithSeparator(list, separator)
    }

}
