/*
 * Reuses the shared create-medication screen as it is, with no injection or behavior of its own.
 */
package com.telrivel.itpmonitor.ui.createmedication

import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs

class CreateMedicationFragment : CreateMedicationFragmentAbs()
