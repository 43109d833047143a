package com.zalvovel.greetings.statusMaker.fragment

import android.widget.CompoundButton
import com.zalvovel.greetings.utils.MyApplication

/**
 * Keeps the video list's test mode checkbox in the "test_mode" preference.
 */
class TestModeCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MyApplication.instance.putPrefBoolean("test_mode", isChecked)
    }
}
