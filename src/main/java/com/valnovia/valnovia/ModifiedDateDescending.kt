/*
 * Orders file maps by their modifiedDate strings in descending text order.
 */
package com.valnovia.valnovia

import kotlin.comparisons.compareValues

/**
 * 按修改日期降序比较器
 */
internal class ModifiedDateDescending : Comparator<Map<String, Any>> {
    override fun compare(o1: Map<String, Any>, o2: Map<String, Any>): Int {
        // A missing or non-string date makes this cast throw.
        val date1 = o1["modifiedDate"] as String
        val date2 = o2["modifiedDate"] as String
        return compareValues(date2, date1)
    }
}
