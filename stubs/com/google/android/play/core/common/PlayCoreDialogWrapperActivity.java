// Stand-in for Play Core's dialog wrapper activity; with no Play Store on this host it is never started.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
