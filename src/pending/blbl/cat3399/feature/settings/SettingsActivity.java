package blbl.cat3399.feature.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keys.AppSession;
import app.settings2.FocusKeyHandler;
import app.settings2.FollowItem;
import app.settings2.PlayerSession;
import app.settings2.SelectionAdapter;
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
        binding.recyclerLeft.post(() -> renderer.focusLeftItem(0));
        binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> rememberFocus(newFocus));
    }

    /** Keeps the section and the row the remote last focused, for the next move between the lists. */
    private void rememberFocus(View focused) {
        if (focused == null || renderer == null) {
            return;
        }
        RecyclerView.ViewHolder left = binding.recyclerLeft.findContainingViewHolder(focused);
        if (left != null && left.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            renderer.state.lastFocusedIndex = left.getBindingAdapterPosition();
            return;
        }
        RecyclerView.ViewHolder right = binding.recyclerRight.findContainingViewHolder(focused);
        int position = right != null ? right.getBindingAdapterPosition() : RecyclerView.NO_POSITION;
        if (position != RecyclerView.NO_POSITION && position < rightAdapter.items.size() && renderer.state.selectedIndex >= 0) {
            renderer.state.focusedIdBySection.put(renderer.state.selectedIndex, ((FollowItem) rightAdapter.items.get(position)).id);
        }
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
