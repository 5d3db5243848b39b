/*
 * Shows daily function ratings as columns of a report table inherited from Report. newInstance
 * packs a ReportsResponse and a progress value into the arguments. onCreate reads them back and
 * turns the response's symptoms map into a sorted list. countElementOfDataPanel and setColumnData
 * then expose that list by index to fill the columns that inflateColumn creates. onCreateView
 * inflates the layout, assigns the data panel and defers panel resizing until the views have been
 * measured.
 */
package com.telrivel.itpmonitor.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrivel.common.ui.reports.Report;
import com.telrivel.common.ui.reports.ReportItem;
import com.telrivel.common.utils.BaseUtils;
import com.telrivel.itpmonitor.R;
import com.telrivel.itpmonitor.model.ItpTrackers;
import com.telrivel.itpmonitor.network.entity.ItpTrackerItem;
import com.telrivel.itpmonitor.network.entity.ReportsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AbilityReportsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AbilityReportsFragment extends Report {

    private static final String ARG_POST_RT = "arg_post_rt";
    private static final String ARG_PROGRESS = "arg_progress";
    private static final String TAG = "AbilityReportsFragment";
    /**
     * Per-date entries in sorted order, built in onCreate. The list stays null when no arguments
     * or no symptoms arrived, and countElementOfDataPanel reports that as zero columns.
     */
    private List<ItpTrackerItem> symptomsList;

    public AbilityReportsFragment() {
    }

    /**
     * Stores the response as a Serializable and the progress as a float in the arguments bundle.
     * Android restores a fragment's arguments when it recreates the fragment, so these values come
     * back on recreation.
     */
    public static AbilityReportsFragment newInstance(ReportsResponse rt, float progress) {
        AbilityReportsFragment fragment = new AbilityReportsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_RT, rt);
        args.putFloat(ARG_PROGRESS, progress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Progress falls back to 0 when the key is absent.
            mProgress = getArguments().getFloat(ARG_PROGRESS, 0f);
            ReportsResponse rt = (ReportsResponse) getArguments().getSerializable(ARG_POST_RT);
            if (rt != null && rt.symptoms != null)
                dataProcessing(rt.symptoms);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.fragment_ability_reports, container, false);
        dataPanel = view.findViewById(R.id.recyclerData);

        // The widths are read inside post so they are taken after layout has run. Read directly in
        // onCreateView, the measured widths would still be zero.
        view.post(() -> {
            View rightPanel = view.findViewById(R.id.right_panel);
            View leftPanel = view.findViewById(R.id.left_panel);

            if (rightPanel != null && leftPanel != null) {
                int treatmentPanelWidth = rightPanel.getMeasuredWidth();
                int recyclerWidth = leftPanel.getMeasuredWidth();

                resizeTreatmentPanel.resizePanel(treatmentPanelWidth, 0, recyclerWidth, 0);
            }
        });

        return view;
    }

    @Override
    protected View inflateColumn() {
        // The column has eleven rows, matching value indices 0 to 10 written in fillFigureColumn.
        // Changing the row count means changing those indices as well.
        ReportItem ability = new ReportItem(getContext(), 11);
        ability.setBackgroundCellColor(getResources().getColor(R.color.chart_red));
        ability.setDateColor(getResources().getColor(R.color.med_table_item_selected));
        ability.setBigCellHeightDp(40);
        ability.setCellHeightDp(26);
        ability.setCellWidthDp(30);
        return ability;
    }

    @Override
    protected void setColumnData(View inflateCol, int colId) {
        // colId must lie between 0 and countElementOfDataPanel() minus 1, and onCreate must
        // already have built the list.
        fillFigureColumn((ReportItem) inflateCol, symptomsList.get(colId));
    }

    @Override
    protected int countElementOfDataPanel() {
        if (symptomsList != null)
            return symptomsList.size();
        else
            return 0;
    }

    /**
     * Turns each map entry into an item whose key fillFigureColumn later formats as a date. The
     * items are then sorted by ItpTrackerItem's natural ordering, so column order comes from that
     * ordering rather than from the map's iteration order.
     */
    private void dataProcessing(Map<String, ItpTrackers> symptoms) {
        symptomsList = new ArrayList<>();

        for (Map.Entry<String, ItpTrackers> item : symptoms.entrySet())
            symptomsList.add(new ItpTrackerItem(item.getKey(), item.getValue()));

        Collections.sort(symptomsList);
    }

    private void fillFigureColumn(ReportItem abilityItem, ItpTrackerItem item) {
        ItpTrackers tr = item.symptoms;

        // The column total is the tracker's function sum. Date alpha is 100 when either the
        // behaviour count or the ability count is above zero, and 90 otherwise; for example,
        // counts of 0 and 0 give 90.
        abilityItem.setTotalValue(tr.getSumFunctions());

        if (tr.getBehaviourCount() > 0
                || tr.getAbilityFunctionsCount() > 0){
            abilityItem.setDateAlpha(100);
        } else
            abilityItem.setDateAlpha(90);

        abilityItem.setDate(BaseUtils.formatDateForReports(item.key).toUpperCase());

        abilityItem.setValue(0, tr.getFunctionEnergyLevel());
        abilityItem.setValue(1, tr.getFunctionMood());
        abilityItem.setValue(2, tr.getFunctionOutlookOnLife());
        abilityItem.setValue(3, tr.getFunctionDiet());
        abilityItem.setValue(4, tr.getFunctionWeight());
        abilityItem.setValue(5, tr.getFunctionActivityLevel());
        abilityItem.setValue(6, tr.getFunctionWorkLife());
        abilityItem.setValue(7, tr.getFunctionFamilyLife());
        abilityItem.setValue(8, tr.getFunctionSocialLife());
        abilityItem.setValue(9, tr.getFunctionSexLife());
        abilityItem.setValue(10, tr.getFunctionOverall());
    }

}
