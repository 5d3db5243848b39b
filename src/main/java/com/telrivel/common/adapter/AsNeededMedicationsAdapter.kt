/*
 * Shows medications in a RecyclerView through plain TextViews built in code; holders are reused,
 * so binding only replaces the row text.
 */
package com.telrivel.common.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivel.common.model.Medication

/**
 * One text row per medication: "name xN".
 */
class AsNeededMedicationsAdapter(private val medications: List<Medication>) :
        RecyclerView.Adapter<AsNeededMedicationsAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * 8 dp converted to pixels and truncated: at density 2.0 this gives 16 px, and at 1.5 it
         * gives 12.
         */
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val medication = medications[position]
        // A null name becomes empty and a null count becomes 0, so a medication with no name and
        // count 3 reads " x3".
        holder.textView.text = "${medication.name ?: ""} x${medication.count ?: 0}"
    }

    override fun getItemCount(): Int = medications.size
}
