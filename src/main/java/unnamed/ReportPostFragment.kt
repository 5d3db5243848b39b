package unnamed

import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs

class ReportPostFragment : ReportPostFragmentAbs()
