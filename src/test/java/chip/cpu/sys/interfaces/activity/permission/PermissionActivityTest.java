/*
 * Drives PermissionActivity under Robolectric with both permissions denied by default. It flips
 * the overlay grant through ShadowSettings and the usage-stats mode through the shadow
 * AppOpsManager. Each test opens the screen, taps rows with checkedPerformClick, imitates a trip
 * to settings with pause then resume, and advances the main looper to fire or skip the delayed
 * re-check. The assertions read each row's action text, selected state, spinner visibility and
 * enabled state, along with the intents the activity started and isFinishing.
 */
package chip.cpu.sys.interfaces.activity.permission;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chip.cpu.sys.interfaces.view.permission.BasePermissionView;

import com.all.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * Robolectric supplies the Android framework and the shadows that set permission state and record
 * started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Kept so a test can pause and resume after setup; each call to open replaces it.
     */
    private ActivityController<PermissionActivity> controller;
    private PermissionActivity activity;

    /**
     * Runs before every test, so each one starts with both permissions denied; a test that needs a
     * grant sets it before or after open.
     */
    @Before
    public void denyBoth() {
        ShadowSettings.setCanDrawOverlays(false);
        setUsageAccess(AppOpsManager.MODE_IGNORED);
    }

    private void open() {
        // setup() runs create, start and resume, so the rows have already been through one
        // onResume when a test begins.
        controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sets the same op, uid and package triple that UsageAccessPermissionView reads, so its
     * isRepaired follows the mode given here.
     */
    private static void setUsageAccess(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Looked up again on each call, so after a second open it returns the row of the new activity.
     */
    private BasePermissionView overlay() {
        return activity.findViewById(R.id.overlay_permission);
    }

    private BasePermissionView usage() {
        return activity.findViewById(R.id.usage_access_permission);
    }

    /**
     * The action label; its text and selected state show which phase the row is in.
     */
    private static TextView action(View row) {
        return row.findViewById(com.to.tosdk.R.id.tv_action);
    }

    /**
     * Returns a visibility constant: INVISIBLE while a row is pending, VISIBLE during a repair,
     * GONE once it is done, as the tests below assert.
     */
    private static int spinner(View row) {
        return row.findViewById(com.to.tosdk.R.id.progress_bar).getVisibility();
    }

    /** The user goes to the settings screen and comes back to this one. */
    private void comeBack() {
        // pause() fires onPause, which cancels queued checks, and resume() fires onResume, which
        // schedules a fresh check on each row.
        controller.pause().resume();
    }

    /**
     * The finished state: the 已修复 label is selected, the spinner is GONE so it takes up no space,
     * and the row is disabled so it accepts no more taps.
     */
    private static void assertDone(View row) {
        assertEquals("已修复", action(row).getText().toString());
        assertTrue(action(row).isSelected());
        assertEquals(View.GONE, spinner(row));
        assertFalse(row.isEnabled());
    }

    @Test
    public void openScreenShowsEachRowAndItsState() {
        // Usage access is granted before open, so the two rows start side by side in opposite
        // states.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        open();

        // getCreatedFromResId confirms that the icon was loaded from the resource id given in the
        // row's PermissionData.
        ImageView icon = overlay().findViewById(R.id.iv_icon);
        assertEquals(R.drawable.ic_overlay, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("悬浮窗权限", ((TextView) overlay().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在其他应用上层显示清理提醒",
                ((TextView) overlay().findViewById(com.to.tosdk.R.id.tv_desc)).getText().toString());
        // A denied row starts with the 去修复 label, unselected and tappable, with the spinner
        // INVISIBLE so it still holds its space.
        assertEquals("去修复", action(overlay()).getText().toString());
        assertFalse(action(overlay()).isSelected());
        assertTrue(overlay().isEnabled());
        assertEquals(View.INVISIBLE, spinner(overlay()));

        // A row that is already granted at open shows as done without any tap.
        assertEquals("已修复", action(usage()).getText().toString());
        assertTrue(action(usage()).isSelected());
        assertFalse(usage().isEnabled());
    }

    @Test
    public void tapOnPendingRowOpensItsSettingsScreen() {
        open();

        // A true result means that the row had a click listener to handle the tap.
        assertTrue(shadowOf(overlay()).checkedPerformClick());
        // During a repair the label goes blank, the spinner shows and the row is disabled, all
        // before the user comes back.
        assertEquals("", action(overlay()).getText().toString());
        assertEquals(View.VISIBLE, spinner(overlay()));
        assertFalse(overlay().isEnabled());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The data carries this app's package name, com.all.cleaner, matching the package: URI
        // built in OverlayPermissionView.
        assertEquals("package:com.all.cleaner", started.getDataString());

        // The usage row is tapped while the overlay row is still mid-repair; only the action of
        // its intent is checked.
        shadowOf(usage()).checkedPerformClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void comingBackGrantedRechecksAfterTwoSeconds() {
        // Usage access is granted from the start, so the overlay row is the only one left to
        // repair.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        open();
        shadowOf(overlay()).checkedPerformClick();
        ShadowSettings.setCanDrawOverlays(true);
        comeBack();

        // At 1999 ms the row is still blank, so the queued check waits no less than two seconds.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS);
        assertEquals("", action(overlay()).getText().toString());
        // The last millisecond fires the check, 1999 + 1 = 2000 ms after the resume, and the new
        // grant turns the row done.
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertDone(overlay());
        // The callback told the screen, and every row is now repaired.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenDropsTheQueuedCheckUntilTheNextResume() {
        open();
        shadowOf(overlay()).checkedPerformClick();
        comeBack();
        // This second pause cancels the check that comeBack's resume queued.
        controller.pause();

        // Even 5000 ms, well past the two-second delay, leaves the row blank, which shows that the
        // cancelled check never ran.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertEquals("", action(overlay()).getText().toString());

        controller.resume();
        // The fresh resume queues a new check; with the overlay still denied, it turns the row to
        // 待修复 after 2000 ms.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertEquals("待修复", action(overlay()).getText().toString());
    }

    @Test
    public void screenClosesOnlyOnceEveryRowIsRepaired() {
        open();
        shadowOf(overlay()).checkedPerformClick();
        // Both rows are now under repair, but only the overlay is granted before the first return.
        shadowOf(usage()).checkedPerformClick();
        ShadowSettings.setCanDrawOverlays(true);
        comeBack();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertDone(overlay());
        // One done row out of two keeps the screen open, because onRepaired returns at the first
        // row that is not repaired.
        assertFalse(activity.isFinishing());

        // The first check left the usage row at 待修复 and enabled, so it accepts a second tap.
        shadowOf(usage()).checkedPerformClick();
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        comeBack();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertDone(usage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stillMissingLetsTheUserTryAgain() {
        open();
        shadowOf(overlay()).checkedPerformClick();
        comeBack();
        // The overlay is still denied when the two-second check runs.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);

        // A failed check shows 待修复, not the 去修复 shown at open, and restores the pending look:
        // unselected, spinner INVISIBLE and enabled.
        assertEquals("待修复", action(overlay()).getText().toString());
        assertFalse(action(overlay()).isSelected());
        assertEquals(View.INVISIBLE, spinner(overlay()));
        assertTrue(overlay().isEnabled());
        // The row takes a tap again, so the user can retry the repair.
        assertTrue(shadowOf(overlay()).checkedPerformClick());
    }

    @Test
    public void repeatedCallsQueueOneCheckAndHiddenRowsAreNotChecked() {
        open();
        shadowOf(overlay()).checkedPerformClick();
        // Two schedule calls 1000 ms apart leave a single check due 2000 ms after the later one:
        // at 1000 + 1999 = 2999 ms nothing has run yet.
        overlay().scheduleCheck();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        overlay().scheduleCheck();
        ShadowLooper.idleMainLooper(1999, MILLISECONDS);
        assertEquals("", action(overlay()).getText().toString());
        // The check fires at 3000 ms, which shows that the second call replaced the first instead
        // of adding a second check.
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals("待修复", action(overlay()).getText().toString());

        shadowOf(overlay()).checkedPerformClick();
        // A GONE row skips its check, so after 5000 ms it still shows the blank label and visible
        // spinner of a repair in progress.
        overlay().setVisibility(View.GONE);
        comeBack();
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertEquals("", action(overlay()).getText().toString());
        assertEquals(View.VISIBLE, spinner(overlay()));
    }

    @Test
    public void alreadyGrantedRows() {
        // Granted at open: nothing was repaired, so the screen is not told and stays open.
        ShadowSettings.setCanDrawOverlays(true);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        open();
        assertFalse(activity.isFinishing());

        // Granted by the time of the tap: the row is done at once.
        ShadowSettings.setCanDrawOverlays(false);
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        // The second open builds a new activity and controller; from here on, overlay() and every
        // click refer to the new ones.
        open();
        ShadowSettings.setCanDrawOverlays(true);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Both permissions are granted before the tap, so the row skips the settings screen and is
        // done at once, and with every row repaired the screen finishes.
        shadowOf(overlay()).checkedPerformClick();
        assertDone(overlay());
        assertTrue(activity.isFinishing());
        // No intent was started, because the tap found the permission already granted.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The screen is told once: coming back queues no second notice.
        overlay().setPermissionCallback(() -> fail("told twice"));
        comeBack();
        // The 2000 ms idle covers the whole check delay, so any queued notice would already have
        // reached the failing callback.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
    }
}
