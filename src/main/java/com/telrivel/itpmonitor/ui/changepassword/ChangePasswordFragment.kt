package com.telrivel.itpmonitor.ui.changepassword

import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs

class ChangePasswordFragment : ChangePasswordFragmentAbs()
