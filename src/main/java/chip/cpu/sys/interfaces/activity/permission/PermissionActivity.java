/*
 * Makes itself the repair callback of two layout rows and ties their status checks to the
 * foreground: onResume asks each row to schedule a check and onPause cancels it. Each repair
 * notice makes onRepaired poll every row before deciding to close.
 */
package chip.cpu.sys.interfaces.activity.permission;

import android.app.Activity;
import android.os.Bundle;

import chip.cpu.sys.interfaces.view.permission.BasePermissionView;

import com.all.cleaner.R;

/**
 * The permission-repair screen: one row per permission. It closes once every row is repaired.
 */
public class PermissionActivity extends Activity implements BasePermissionView.RepairCallback {

    /**
     * Holds the rows in the order of the layout ids looked up in onCreate; it is set there before
     * onResume, onPause and onRepaired loop over it.
     */
    private BasePermissionView[] permissionViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        permissionViews = new BasePermissionView[] {
                findViewById(R.id.overlay_permission), findViewById(R.id.usage_access_permission)};
        for (BasePermissionView view : permissionViews) {
            view.setPermissionCallback(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may come back from a settings screen: re-check the rows being repaired.
        for (BasePermissionView view : permissionViews) {
            view.scheduleCheck();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BasePermissionView view : permissionViews) {
            // Cancelling here means a check queued by onResume cannot fire while the user is away
            // on a settings screen; the next onResume queues a fresh one.
            view.cancelCheck();
        }
    }

    @Override
    public void onRepaired() {
        // A single row that is still not repaired is enough to keep the screen open; finish() is
        // reached only after the last row passes.
        for (BasePermissionView view : permissionViews) {
            if (!view.isRepaired()) {
                return;
            }
        }
        finish();
    }
}
