package host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands for androidx.appcompat.app.AppCompatActivity, the base of every activity in the app.
 */
public abstract class HostActivity extends AppCompatActivity {
}
