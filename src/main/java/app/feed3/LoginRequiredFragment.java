/*
 * Shown in place of the "my" pages while logged out: its only content is a button that starts
 * QrLoginActivity, and requestContentFocus lets the tab host put D-pad focus on that button.
 */
package app.feed3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.actions.TabFocusable;
import blbl.cat3399.R;
import blbl.cat3399.feature.login.QrLoginActivity;

/** The "my" page while logged out: a note and a button that opens the QR login screen. */
public final class LoginRequiredFragment extends Fragment implements TabFocusable {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_required, container, false);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> startActivity(new Intent(requireContext(), QrLoginActivity.class)));
        return view;
    }

    @Override
    public boolean requestContentFocus() {
        View view = getView();
        // False while there is no view, or when the button does not take focus, so the caller can
        // try elsewhere.
        return view != null && view.findViewById(R.id.btn_login).requestFocus();
    }
}
