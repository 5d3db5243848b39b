/*
 * Adds a map of ItpTrackers values, indexed by string key, to the shared reports response type,
 * and keeps the subclass Serializable.
 */
package com.telrivel.itpmonitor.network.entity;

import com.telrivel.itpmonitor.model.ItpTrackers;

import java.io.Serializable;
import java.util.Map;

public class ReportsResponse extends com.telrivel.common.network.entity.ReportsResponse implements Serializable {

    public Map<String, ItpTrackers> symptoms;

}
