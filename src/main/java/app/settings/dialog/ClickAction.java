package app.settings.dialog;

import android.view.View;

import R3.a_2;
import S3.h_2;

/**
 * Click listener that runs its block. Every kind behaves the same, differing only in the name
 * given to the null check.
 */
public final class ClickAction implements View.OnClickListener {
    public final a_2 onClick;
    public final int kind;

    /**
     * The lambda must also be an a_2, or the cast throws.
     */
    public ClickAction(S3.i lambda, int kind) {
        this.kind = kind;
        this.onClick = (a_2) lambda;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                a_2 onToggle = this.onClick;
                h_2.e(onToggle, "$onToggle");
                onToggle.a();
                break;
            case 1:
                a_2 callback1 = this.onClick;
                h_2.e(callback1, "$onClick");
                callback1.a();
                break;
            case 2:
                a_2 callback2 = this.onClick;
                h_2.e(callback2, "$onClick");
                callback2.a();
                break;
            case 3:
                a_2 callback3 = this.onClick;
                h_2.e(callback3, "$onClick");
                callback3.a();
                break;
            case 4:
                a_2 callback4 = this.onClick;
                h_2.e(callback4, "$onClick");
                callback4.a();
                break;
            case 5:
                a_2 callback5 = this.onClick;
                h_2.e(callback5, "$onClick");
                callback5.a();
                break;
            default:
                a_2 callback = this.onClick;
                h_2.e(callback, "$onClick");
                callback.a();
                break;
        }
    }
}
