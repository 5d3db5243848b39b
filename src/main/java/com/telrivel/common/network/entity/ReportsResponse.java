package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;
import com.telrivel.common.model.MoodStatistics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Report data of a period. medications has two entries: [0] as-needed and [1] preventive
 * medications, each mapping a medication name to its per-day values. stress maps a day to its
 * stress statistics.
 */
public class ReportsResponse implements Serializable {

    public List<MoodStatistics> moods;

    public List<Map<String, List<StatsMedicDateValue>>> medications;

    public Map<String, StressStats> stress;

    public ReportsResponse() {
    }

    /** Stress of one day: the average level and how many times it was recorded. */
    public static class StressStats implements Serializable {

        @SerializedName("average_stress")
        public double averageStress;

        @SerializedName("count_stress")
        public int countStress;

        public StressStats() {
        }
    }
}
