/*
 * Pairs a string key with a StressStats value so that a list of these pairs can be sorted by key
 * through compareTo.
 */
package com.telrivel.itpmonitor.network.entity;

public class StatsStressItem implements Comparable<StatsStressItem>{

    public String key;
    /**
     * The ReportsResponse subclass in this package declares no StressStats, so this nested type is
     * the one inherited from the shared base response class.
     */
    public ReportsResponse.StressStats stressStats;

    public StatsStressItem(String key, ReportsResponse.StressStats stressStats) {
        this.key = key;
        this.stressStats = stressStats;
    }

    @Override
    public int compareTo(StatsStressItem other) {
        // If either key is null this returns 0, so such an item ties with every other item rather
        // than raising an exception.
        if (key != null && other.key != null) {
            return key.compareTo(other.key);
        } else {
            return 0;
        }
    }

}
