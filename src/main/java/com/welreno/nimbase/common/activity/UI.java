package com.welreno.nimbase.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the IM screens (chat, preview). They add their own content; this keeps one common
 * parent for them.
 */
public abstract class UI extends AppCompatActivity {
}
