/*
 * Base activity that turns off scaling, sets a fixed layout in onCreate, and on the first resume
 * posts a ResumeTask to the window's decor view.
 */
package app.mainactivity.tasks;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.actions.BaseActivity;
import app.runtime.ResumeTask;

public abstract class BaseContentActivity extends BaseActivity {
    public boolean entranceScheduled;

    @Override
    public final boolean isScaleEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.entranceScheduled) {
            return;
        }
        // The flag is set before the window check. If no decor view exists, the task is never
        // posted, and later resumes return early either way.
        this.entranceScheduled = true;
        Window it = getWindow();
        View decor = it != null ? it.getDecorView() : null;
        if (decor == null) {
            return;
        }
        decor.post(new ResumeTask(this, 12));
    }
}
