/*
 * Shows per-date symptom ratings as report columns, with one optional row chosen by the current
 * user's gender value. onCreate must run first. It injects the UserDao, reads the bundle built by
 * newInstance, converts the symptoms map into a sorted array and loads the current user.
 * onCreateView, inflateColumn and fillFigureColumn all dereference that user through
 * hasMenstruationRow or the same gender test. countElementOfDataPanel and setColumnData expose the
 * array by column index.
 */
package com.telrivel.itpmonitor.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.model.UserProfile;
import com.telrivel.common.ui.reports.Report;
import com.telrivel.common.ui.reports.ReportItem;
import com.telrivel.common.utils.BaseUtils;
import com.telrivel.itpmonitor.R;
import com.telrivel.itpmonitor.app.ItpApplication;
import com.telrivel.itpmonitor.di.majorreports.MajorReportsModule;
import com.telrivel.itpmonitor.model.ItpTrackers;
import com.telrivel.itpmonitor.network.entity.ItpTrackerItem;
import com.telrivel.itpmonitor.network.entity.ReportsResponse;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MajorSymptomsReportsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MajorSymptomsReportsFragment extends Report {

    private static final String ARG_POST_RT = "arg_post_rt";
    private static final String ARG_PROGRESS = "arg_progress";
    @Inject
    UserDao mUserDao;
    /**
     * Set in onCreate to 30dp converted to pixels for the hosting activity's screen density.
     */
    private float squareSize = 0;
    /**
     * Set in onCreate to 1dp converted to pixels for the hosting activity's screen density.
     */
    private float squareMargin = 0;
    /**
     * Sorted array that stays null until onCreate processes a response containing symptoms.
     */
    private ItpTrackerItem[] symptomsList;
    private TextView tvMenstrualLegend;
    /**
     * Loaded in onCreate. It must be non-null before the view or any column is built, because its
     * gender is read in both.
     */
    private UserProfile mUser;


    public MajorSymptomsReportsFragment() {}

    public static MajorSymptomsReportsFragment newInstance(ReportsResponse rt, float progress) {
        MajorSymptomsReportsFragment fragment = new MajorSymptomsReportsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_RT, rt);
        args.putFloat(ARG_PROGRESS, progress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything reads mUserDao further down in onCreate. Without it, the
        // getCurrentUser call would dereference a null dao.
        ItpApplication.Companion.getAppComponent().plus(new MajorReportsModule()).inject(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ReportsResponse rt = (ReportsResponse) getArguments().getSerializable(ARG_POST_RT);
            mProgress = getArguments().getFloat(ARG_PROGRESS, 0f);
            if (rt != null && rt.symptoms != null)
                dataProcessing(rt.symptoms);
        }

        squareSize = BaseUtils.convertDpToPixel(getActivity(), 30);
        squareMargin = BaseUtils.convertDpToPixel(getActivity(), 1);
        mUser = mUserDao.getCurrentUser();

    }

    @Override
    protected View inflateColumn() {
        // Gives 8 rows when hasMenstruationRow is true and 7 otherwise. This matches the highest
        // index fillFigureColumn writes, which is 7 or 6.
        ReportItem symptoms = new ReportItem(getContext(), hasMenstruationRow() ? 8 : 7);
        symptoms.setBackgroundCellColor(getResources().getColor(R.color.chart_red));
        symptoms.setDateColor(getResources().getColor(R.color.med_table_item_selected));
        symptoms.setBigCellHeightDp(40);
        symptoms.setCellHeightDp(26);
        symptoms.setCellWidthDp(30);
        return symptoms;
    }

    @Override
    protected void setColumnData(View inflateCol, int colId) {
        fillFigureColumn((ReportItem) inflateCol,
                symptomsList[colId]);
    }

    @Override
    protected int countElementOfDataPanel() {
        if (symptomsList != null)
            return symptomsList.length;
        else
            return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.fragment_major_symotms_reports, container, false);
        tvMenstrualLegend = view.findViewById(R.id.tv_menstrual_legend);
        // Uses the same test as hasMenstruationRow, so the legend is visible exactly when the
        // extra row exists.
        if (mUser.getGender() != null && mUser.getGender().equals("2"))
            tvMenstrualLegend.setVisibility(View.VISIBLE);
        else
            tvMenstrualLegend.setVisibility(View.GONE);
        dataPanel = view.findViewById(R.id.recyclerData);

        // post defers the width reads until after layout, when the measured widths are no longer
        // zero.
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

    private void dataProcessing(Map<String, ItpTrackers> symptoms) {
        // Sizes the array from the map so each entry fills one slot in iteration order. The sort
        // then rearranges the slots by ItpTrackerItem's ordering.
        symptomsList = new ItpTrackerItem[symptoms.size()];
        int i = 0;

        for (Map.Entry<String, ItpTrackers> item : symptoms.entrySet()) {
            symptomsList[i] = new ItpTrackerItem(item.getKey(), item.getValue());
            i++;
        }
        Arrays.sort((symptomsList));
    }

    private void fillFigureColumn(ReportItem symptomsItem, ItpTrackerItem item) {
        ItpTrackers tr = item.symptoms;

        symptomsItem.setTotalValue(tr.getSumSymptoms());

        // Date alpha is 100 when either the behaviour count or the ability count is positive, and
        // 90 otherwise.
        if (tr.getBehaviourCount() > 0
                || tr.getAbilityFunctionsCount() > 0) {
            symptomsItem.setDateAlpha(100);
        } else
            symptomsItem.setDateAlpha(90);

        symptomsItem.setDate(BaseUtils.formatDateForReports(item.key).toUpperCase());

        symptomsItem.setValue(0, tr.getSymptomBruises());
        symptomsItem.setValue(1, tr.getSymptomPurpleDots());
        symptomsItem.setValue(2, tr.getSymptomNosebleed());
        symptomsItem.setValue(3, tr.getSymptomGums());
        symptomsItem.setValue(4, tr.getSymptomUrine());
        symptomsItem.setValue(5, tr.getSymptomWounds());


        // Lumps moves down one row when menstruation is present. Gender "2" puts menstruation at
        // index 6 and lumps at index 7. Any other gender, or a null one, puts lumps at index 6 in
        // a 7-row column.
        if (hasMenstruationRow()) {
            symptomsItem.setValue(6, tr.getSymptomMenstruation());
            symptomsItem.setValue(7, tr.getSymptomLumps());
        } else {
            symptomsItem.setValue(6, tr.getSymptomLumps());
        }
    }

    /**
     * A null gender counts as no extra row.
     */
    private boolean hasMenstruationRow() {
        return mUser.getGender() != null && mUser.getGender().equals("2");
    }
}
