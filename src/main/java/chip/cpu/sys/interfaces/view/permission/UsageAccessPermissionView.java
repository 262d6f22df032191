/*
 * Gives the usage-access row its icon and two texts, and counts the row as repaired only when the
 * app-ops mode for reading usage stats is MODE_ALLOWED for this process's uid and package. A
 * repair opens the system usage-access settings list.
 */
package chip.cpu.sys.interfaces.view.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.util.AttributeSet;

import chip.cpu.sys.model.PermissionData;

import com.all.cleaner.R;

/**
 * The row for usage access, which the app needs to find apps worth cleaning.
 */
public class UsageAccessPermissionView extends BasePermissionView {

    public UsageAccessPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PermissionData getPermissionData() {
        return new PermissionData(R.drawable.ic_usage_access, "使用情况访问权限", "查看应用的使用情况，找出可清理的应用");
    }

    @Override
    public boolean isRepaired() {
        Context context = getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; MODE_IGNORED, MODE_ERRORED and
        // MODE_DEFAULT all fail the equality test, so each of them reads as not repaired.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    protected void startRepair() {
        // Unlike the overlay row, this intent carries only the action and no package URI, so the
        // user must find the app in the list.
        getContext().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
