/*
 * Opens the Flutter page at route "break_rule_detail_dialog", with the base class's channel setup
 * unchanged.
 */
package com.example.flutter_expert.androidPage

import com.example.flutter_expert.base.BaseFlutterActivity

import io.flutter.embedding.engine.FlutterEngine

class BreakRuleDetailDialogActivity: BaseFlutterActivity() {
    override fun initChannelPlugin(flutterEngine: FlutterEngine) {
        super.initChannelPlugin(flutterEngine)
    }

    override fun initialRoute(): String {
        return "break_rule_detail_dialog"
    }
}
