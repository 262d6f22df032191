/*
 * Gives the overlay row its icon and two texts, reads its status live from
 * Settings.canDrawOverlays on each call, and starts a repair by opening the system screen where
 * this app may be allowed to draw over others.
 */
package chip.cpu.sys.interfaces.view.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;

import chip.cpu.sys.model.PermissionData;

import com.all.cleaner.R;

/**
 * The row for drawing over other apps.
 */
public class OverlayPermissionView extends BasePermissionView {

    public OverlayPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PermissionData getPermissionData() {
        return new PermissionData(R.drawable.ic_overlay, "悬浮窗权限", "在其他应用上层显示清理提醒");
    }

    @Override
    public boolean isRepaired() {
        // Nothing is cached, so a check run after the user returns from settings sees the new
        // grant at once.
        return Settings.canDrawOverlays(getContext());
    }

    @Override
    protected void startRepair() {
        Context context = getContext();
        // The package: URI, for example package:com.all.cleaner, opens the entry for this app
        // directly instead of the list of every app.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }
}
