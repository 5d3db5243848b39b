/*
 * Holds a platelet value under a string key, and items can be sorted by that key.
 */
package com.telrivel.itpmonitor.network.entity

data class PlateletItem(var key: String?,
                        var platelet:Long?): Comparable<PlateletItem>{
    /**
     * Keys compare as plain strings, so "10" sorts before "9", and a null key on either side
     * counts as equal.
     */
    override fun compareTo(other: PlateletItem) =
            if (key != null && other.key != null) key!!.compareTo(other.key!!) else 0
}
