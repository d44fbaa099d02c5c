/*
 * Builds the settings screen from a view binding with two RecyclerViews: a SelectionAdapter on the
 * left and a MixedListAdapter on the right. SearchRenderer feeds both adapters and takes its
 * sections from PlayerSession.SECTIONS. The activity-result launchers are created here and stored
 * in the PlayerSession, which uses them for its flows. Focus changes reach the renderer through a
 * global focus listener, and key-down events go first to FocusKeyHandler.
 */
package blbl.cat3399.feature.settings;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.actions.FocusChangeListener;
import app.keys.AppSession;
import app.settings2.FocusKeyHandler;
import app.settings2.PlayerSession;
import app.settings2.SelectionAdapter;
import app.settings2.SettingsActivityCallback;
import app.settings2.SettingsCallbacks;
import app.up.detail.MixedListAdapter;
import binding.SettingsBinding;
import host.HostActivity;
import render.SearchRenderer;

/**
 * The settings screen: a list of sections on the left and the rows of the selected section on the
 * right, driven by the remote through FocusKeyHandler. A row click opens its editor through the
 * PlayerSession controller.
 */
public final class SettingsActivity extends HostActivity {
    public SettingsBinding binding;
    public SearchRenderer renderer;
    public SelectionAdapter leftAdapter;
    public MixedListAdapter rightAdapter;
    public PlayerSession playerSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        playerSession = new PlayerSession(this, AppSession.requirePrefs());
        // registerForActivityResult has to run before the activity is started, so all four
        // launchers are made in onCreate. The export and logs-export launchers share callback kind
        // 1 and differ only in the MIME type of the document they create.
        playerSession.verifyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsActivityCallback(this, 0));
        playerSession.importLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new SettingsActivityCallback(this, 2));
        playerSession.exportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/json"), new SettingsActivityCallback(this, 1));
        playerSession.logsExportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/zip"), new SettingsActivityCallback(this, 1));
        leftAdapter = new SelectionAdapter(new SettingsCallbacks(this, 0));
        rightAdapter = new MixedListAdapter(new SettingsCallbacks(this, 1));
        binding.recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerLeft.setAdapter(leftAdapter);
        binding.recyclerRight.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerRight.setAdapter(rightAdapter);
        // A changed row keeps its holder, so the focus stays on it after its editor writes.
        binding.recyclerRight.setItemAnimator(null);
        binding.topButton.setOnClickListener(view -> finish());
        renderer = new SearchRenderer(this, leftAdapter, rightAdapter);
        renderer.setSections(PlayerSession.SECTIONS);
        renderer.selectSection(0, false, null);
        // Section 0 is selected first, and its left item is then focused in a post so that the
        // item view exists after layout.
        binding.recyclerLeft.post(() -> renderer.focusLeftItem(0));
        binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusChangeListener(renderer, 2));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && binding != null
                && Boolean.TRUE.equals(new FocusKeyHandler(event, this, event.getKeyCode()).invoke())) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
