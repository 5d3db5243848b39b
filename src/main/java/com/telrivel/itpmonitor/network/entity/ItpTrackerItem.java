/*
 * Pairs a string key with an ItpTrackers value so that a list of these pairs can be sorted by key
 * through the Comparable ordering defined below.
 */
package com.telrivel.itpmonitor.network.entity;

import com.telrivel.itpmonitor.model.ItpTrackers;

public class ItpTrackerItem implements Comparable<ItpTrackerItem>{

    public String key;
    public ItpTrackers symptoms;

    public ItpTrackerItem(String key, ItpTrackers symptoms) {
        this.key = key;
        this.symptoms = symptoms;
    }


    @Override
    public int compareTo(ItpTrackerItem other) {
        // If either key is null the pair compares as equal (0) instead of throwing, so null keys
        // get no fixed place in the order.
        if (key != null && other.key != null) {
            return key.compareTo(other.key);
        } else {
            return 0;
        }
    }

}
