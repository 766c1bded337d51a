// Stand-in for PromptLibrary (me.leefeng.promptlibrary, not served): the prompt dialog, obfuscated as e, that the address list constructs for its activity.
package me.leefeng.promptlibrary;

import android.app.Activity;

public class e {
    private final Activity activity;

    public e(Activity activity) {
        this.activity = activity;
    }
}
