/*
 * Holds three stress figures that Gson maps to and from JSON; the wire name of each field comes
 * from its SerializedName annotation rather than from the Java field name.
 */
package com.telrivel.itpmonitor.network.entity;

import com.google.gson.annotations.SerializedName;

public class StressLevel {

    @SerializedName("average_stress")
    private double avgStress;

    @SerializedName("count_stress")
    private int countStress;

    /**
     * This field is read and written under the JSON key average_before, which differs from both
     * the field name and the getter name.
     */
    @SerializedName("average_before")
    private double avgStressBefore;

    /**
     * Gson calls a no-argument constructor when one exists and then sets the fields directly from
     * the JSON keys.
     */
    public StressLevel() {
    }

    public double getAvgStress() {
        return avgStress;
    }

    public void setAvgStress(double avgStress) {
        this.avgStress = avgStress;
    }

    public int getCountStress() {
        return countStress;
    }

    public void setCountStress(int countStress) {
        this.countStress = countStress;
    }

    public double getAvgStressBefore() {
        return avgStressBefore;
    }

    public void setAvgStressBefore(double avgStressBefore) {
        this.avgStressBefore = avgStressBefore;
    }

    @Override
    public String toString() {
        // The text uses the Java field names, not the JSON keys, so it will not match the raw
        // payload when the two are compared while debugging.
        return "StressLevel{" +
                "avgStress=" + avgStress +
                ", countStress=" + countStress +
                ", avgStressBefore=" + avgStressBefore +
                '}';
    }
}
