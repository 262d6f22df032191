/*
 * Shows one permission as a row with icon, title, description, action label and progress bar, and
 * moves it from pending to repaired. Subclasses supply the row data, the grant test isRepaired and
 * the repair action startRepair. A tap marks the row as repairing, shows progress and starts the
 * repair. scheduleCheck then posts checkTask, which re-tests the grant and updates the row, and
 * cancelCheck drops a pending check. The repairing flag is shared by onClick, scheduleCheck and
 * checkTask. A RepairCallback is told when a tap or a re-check turns the row repaired.
 */
package chip.cpu.sys.interfaces.view.permission;

import aew.CacheHelper;
import aew.ConfigHelper;
import aew.FileHelper;
import aew.LogHelper;
import aew.MediaHelper;
import aew.NetworkHelper;
import aew.ReportHelper;
import aew.ScanHelper;
import aew.SettingsHelper;
import aew.StatHelper;
import aew.Switches;
import aew.SyncHelper;
import aew.TimerHelper;
import aew.UpdateHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chip.cpu.sys.AppUtil;
import chip.cpu.sys.adapter.AdapterUtil;
import chip.cpu.sys.constant.ConstantUtil;
import chip.cpu.sys.dao.DaoUtil;
import chip.cpu.sys.dao.test.TestDaoUtil;
import chip.cpu.sys.exception.ExceptionUtil;
import chip.cpu.sys.interfaces.activity.ActivityUtil;
import chip.cpu.sys.interfaces.activity.ad.AdActivityUtil;
import chip.cpu.sys.interfaces.activity.antivirus.AntivirusActivityUtil;
import chip.cpu.sys.interfaces.activity.apps.AppsActivityUtil;
import chip.cpu.sys.interfaces.activity.cctv.CctvActivityUtil;
import chip.cpu.sys.interfaces.activity.clean.CleanActivityUtil;
import chip.cpu.sys.interfaces.activity.exit.ExitActivityUtil;
import chip.cpu.sys.interfaces.activity.magnifier.MagnifierActivityUtil;
import chip.cpu.sys.interfaces.activity.main.MainActivityUtil;
import chip.cpu.sys.interfaces.activity.notification.NotificationActivityUtil;
import chip.cpu.sys.interfaces.activity.permission.PermissionActivityUtil;
import chip.cpu.sys.interfaces.activity.redpacket.RedPacketActivityUtil;
import chip.cpu.sys.interfaces.activity.settings.SettingsActivityUtil;
import chip.cpu.sys.interfaces.activity.shortcut.ShortcutActivityUtil;
import chip.cpu.sys.interfaces.activity.similar_pic.SimilarPicActivityUtil;
import chip.cpu.sys.interfaces.activity.splash.SplashActivityUtil;
import chip.cpu.sys.interfaces.activity.wifi.WifiActivityUtil;
import chip.cpu.sys.interfaces.dialog.DialogUtil;
import chip.cpu.sys.interfaces.dialog.wifi.WifiDialogUtil;
import chip.cpu.sys.interfaces.fragment.acc.AccFragmentUtil;
import chip.cpu.sys.interfaces.fragment.calendar.CalendarFragmentUtil;
import chip.cpu.sys.interfaces.fragment.cctv.CctvFragmentUtil;
import chip.cpu.sys.interfaces.fragment.chat.ChatFragmentUtil;
import chip.cpu.sys.interfaces.fragment.common.CommonFragmentUtil;
import chip.cpu.sys.interfaces.fragment.cooling.CoolingFragmentUtil;
import chip.cpu.sys.interfaces.fragment.deepclean.DeepCleanFragmentUtil;
import chip.cpu.sys.interfaces.fragment.main.MainFragmentUtil;
import chip.cpu.sys.interfaces.fragment.notification.NotificationFragmentUtil;
import chip.cpu.sys.interfaces.fragment.shortvideo.ShortVideoFragmentUtil;
import chip.cpu.sys.interfaces.fragment.weather.WeatherFragmentUtil;
import chip.cpu.sys.interfaces.fragment.weather.activity.WeatherActivityUtil;
import chip.cpu.sys.interfaces.fragment.weather.db.WeatherDbUtil;
import chip.cpu.sys.interfaces.fragment.weather.dialog.WeatherDialogUtil;
import chip.cpu.sys.interfaces.fragment.weather.model.weather.WeatherModelUtil;
import chip.cpu.sys.interfaces.fragment.wifi.WifiFragmentUtil;
import chip.cpu.sys.interfaces.view.ViewUtil;
import chip.cpu.sys.interfaces.view.gregorianlunarcalendar.library.data.CalendarDataUtil;
import chip.cpu.sys.interfaces.view.gregorianlunarcalendar.library.view.CalendarViewUtil;
import chip.cpu.sys.model.ModelUtil;
import chip.cpu.sys.model.PermissionData;
import chip.cpu.sys.provider.ProviderUtil;
import chip.cpu.sys.service.ServiceUtil;

import com.all.cleaner.R;
import com.lib.common.utils.ThreadUtil;

import net.idik.lib.cipher.so.encrypt.Code888;

/**
 * The class is its own click listener and registers itself in onFinishInflate, so the whole row is
 * the tap target. Every view field stays null until that method has run.
 */
public abstract class BasePermissionView extends FrameLayout implements View.OnClickListener {

    /**
     * This and the next four fields are views from R.layout.item_permission, found in
     * onFinishInflate. They are null before that, so neither onClick nor checkTask may run before
     * inflation finishes.
     */
    ImageView iconView;
    TextView titleView;
    TextView descText;
    TextView actionView;
    ProgressBar progressBar;
    /**
     * Row content from the subclass, read once in onFinishInflate before inflation. Its iconRes,
     * title and desc fill the row, so a null result throws there.
     */
    PermissionData permissionData;

    /**
     * The single listener for a repair, set through setPermissionCallback and replaced on each
     * call. It may stay null, and both call sites check for that.
     */
    RepairCallback repairCallback;
    /**
     * True from a tap until checkTask has run, or until the tap finds the row already granted.
     * scheduleCheck() posts a re-check only while this is true.
     */
    boolean repairing;
    /**
     * One Runnable built in the constructor and reused, so scheduleCheck and cancelCheck can
     * remove the same object that was posted.
     */
    private Runnable checkTask;

    public BasePermissionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (Switches.enabled) {

            CctvActivityUtil.prepare();
            StatHelper.prepare();
        }

        if (Switches.enabled) {

            ShortVideoFragmentUtil.prepare();
        }

        if (Switches.enabled) {

            ActivityUtil.prepare();
            ConstantUtil.prepare();
            WeatherFragmentUtil.prepare();
            ScanHelper.prepare();
            ConfigHelper.prepare();
            MediaHelper.prepare();
            MagnifierActivityUtil.prepare();
        }
        // This matches the field default. A new row has no repair under way, so scheduleCheck
        // posts nothing until the first tap.
        repairing = false;

        // Re-checks the permission state after the user returns from the settings screen
        checkTask = new Runnable() {
            {
                // This initializer block of the anonymous Runnable runs once, when the constructor
                // builds checkTask, not on each run.
                if (Switches.enabled) {

                    MainFragmentUtil.prepare();
                    CoolingFragmentUtil.prepare();
                    ConstantUtil.refresh();
                    ProviderUtil.prepare();
                    Code888.method56();
                    NotificationFragmentUtil.prepare();
                }

                if (Switches.enabled) {

                    ScanHelper.refresh();
                    ConfigHelper.refresh();
                    StatHelper.refresh();
                    MagnifierActivityUtil.refresh();
                    DaoUtil.prepare();
                    SimilarPicActivityUtil.prepare();
                    CacheHelper.prepare();
                    AppUtil.prepare();
                }

                if (Switches.enabled) {

                    CalendarViewUtil.prepare();
                    AppsActivityUtil.prepare();
                    TimerHelper.prepare();
                    LogHelper.prepare();
                    DialogUtil.prepare();
                    SyncHelper.prepare();
                }
            }

            @Override
            public void run() {

                if (Switches.enabled) {

                    ConfigHelper.sync();
                    ExitActivityUtil.prepare();
                    DaoUtil.refresh();
                    SyncHelper.refresh();
                    WeatherModelUtil.prepare();
                    AppsActivityUtil.refresh();
                    ScanHelper.sync();
                    WeatherDbUtil.prepare();
                    ShortVideoFragmentUtil.refresh();
                }

                if (Switches.enabled) {

                    NetworkHelper.prepare();
                    SettingsActivityUtil.prepare();
                    AdapterUtil.prepare();
                }
                if (Switches.enabled) {

                    MagnifierActivityUtil.refresh();
                    ReportHelper.prepare();
                    DeepCleanFragmentUtil.prepare();
                    TestDaoUtil.prepare();
                    CalendarDataUtil.prepare();
                    DeepCleanFragmentUtil.refresh();
                    ReportHelper.refresh();
                    WifiActivityUtil.prepare();
                }
                // Re-tests the grant. Example: a tap on a denied row calls startRepair, the user
                // grants the permission, and scheduleCheck posts this task. When it runs,
                // isRepaired is true and the row takes the done state below. If the permission is
                // still denied, the else branch puts the row back to pending.
                if (isRepaired()) {

                    actionView.setText("已修复");
                    if (Switches.enabled) {

                        TestDaoUtil.refresh();
                        LogHelper.refresh();
                        PermissionViewUtil.prepare();
                        CalendarViewUtil.refresh();
                    }

                    // GONE also drops the bar's layout space. The pending branch uses INVISIBLE
                    // instead, which keeps the space.
                    progressBar.setVisibility(View.GONE);
                    if (Switches.enabled) {

                        WifiActivityUtil.refresh();
                        CommonFragmentUtil.prepare();
                        ProviderUtil.refresh();
                        AdActivityUtil.prepare();
                    }

                    // Marks the label selected, the same state onFinishInflate and onClick give a
                    // granted row.
                    actionView.setSelected(true);
                    if (Switches.enabled) {

                        LogHelper.sync();
                        WifiActivityUtil.sync();
                        WeatherActivityUtil.prepare();
                        TestDaoUtil.sync();
                        CctvFragmentUtil.prepare();
                    }

                    // A null callback is allowed here.
                    if (repairCallback != null) {

                        // Called after the label and bar are updated, so the listener sees the row
                        // in its final done state.
                        repairCallback.onRepaired();
                        if (Switches.enabled) {

                            CoolingFragmentUtil.refresh();
                            CleanActivityUtil.prepare();
                            CacheHelper.refresh();
                        }
                    }

                    // Disabling keeps taps from reaching onClick again, so a done row cannot start
                    // another repair or send another callback by touch.
                    setEnabled(false);
                    if (Switches.enabled) {

                        AppsActivityUtil.sync();
                        ServiceUtil.prepare();
                        PermissionActivityUtil.prepare();
                        ExitActivityUtil.refresh();
                        CctvFragmentUtil.refresh();
                        ConfigHelper.check();
                        DialogUtil.refresh();
                        DaoUtil.sync();
                        CctvFragmentUtil.sync();
                    }
                } else {

                    // Still denied after the repair attempt, so the label shows the pending text.
                    actionView.setText("待修复");
                    if (Switches.enabled) {

                        MediaHelper.refresh();
                        CctvFragmentUtil.check();
                        MainFragmentUtil.refresh();
                        SplashActivityUtil.prepare();
                        WifiDialogUtil.prepare();
                    }

                    // Hides the spinner that onClick showed. INVISIBLE keeps its layout space so
                    // the row does not shift.
                    progressBar.setVisibility(View.INVISIBLE);
                    if (Switches.enabled) {

                        ChatFragmentUtil.prepare();
                        ActivityUtil.refresh();
                        NetworkHelper.refresh();
                        CalendarDataUtil.refresh();
                        ViewUtil.prepare();
                        CoolingFragmentUtil.prepare();
                        NetworkHelper.sync();
                        CoolingFragmentUtil.sync();
                        CalendarViewUtil.sync();
                    }

                    // Undoes the setEnabled(false) from onClick, so the user can tap again to
                    // retry the repair.
                    setEnabled(true);
                    if (Switches.enabled) {

                        ConfigHelper.load();
                        ScanHelper.check();
                        ServiceUtil.refresh();
                        SplashActivityUtil.refresh();
                        WeatherModelUtil.refresh();
                        ConfigHelper.reset();
                        WifiActivityUtil.check();
                        CacheHelper.sync();
                        MagnifierActivityUtil.sync();
                    }
                }
                // Cleared in both branches. A later scheduleCheck then posts nothing until the
                // next tap, which gives one re-check per tap.
                repairing = false;
            }
        };

        if (Switches.enabled) {

            CommonFragmentUtil.prepare();
            AdapterUtil.refresh();
            WeatherFragmentUtil.refresh();
            SettingsActivityUtil.refresh();
            ActivityUtil.sync();
            WeatherActivityUtil.refresh();
            WifiActivityUtil.load();
            DeepCleanFragmentUtil.sync();
            WifiActivityUtil.reset();
            DaoUtil.check();
        }
    }

    /**
     * Safe to call at any time. It posts checkTask only if a tap set repairing and no checkTask
     * run has cleared it since.
     */
    public void scheduleCheck() {
        if (Switches.enabled) {

            TimerHelper.refresh();
            DeepCleanFragmentUtil.check();
            AdActivityUtil.refresh();
            MainActivityUtil.prepare();
        }

        if (Switches.enabled) {

            ExceptionUtil.prepare();
            WeatherModelUtil.sync();
            WifiDialogUtil.refresh();
            MainActivityUtil.refresh();
            CoolingFragmentUtil.check();
            MediaHelper.sync();
            NetworkHelper.check();
            CoolingFragmentUtil.check();
            TimerHelper.sync();
            CalendarDataUtil.sync();
        }

        if (repairing) {

            if (Switches.enabled) {

                AdActivityUtil.sync();
                WeatherDbUtil.refresh();
                RedPacketActivityUtil.prepare();
                SettingsHelper.prepare();
                ExceptionUtil.refresh();
                PermissionViewUtil.refresh();
                MainFragmentUtil.sync();
                DeepCleanFragmentUtil.load();
            }
            // A hidden row posts nothing but keeps repairing true. A later call made while the row
            // is visible still schedules the check.
            if (getVisibility() == View.VISIBLE) {

                // The same Runnable is removed before it is posted again, so repeated calls
                // restart one pending check rather than stacking several.
                ThreadUtil.removeTask(checkTask);
                if (Switches.enabled) {

                    SettingsHelper.refresh();
                }
                // Passes a delay value of 2000 with the task. checkTask updates views, so it runs
                // through the method named runInMain.
                ThreadUtil.runInMain(checkTask, 2000);
                if (Switches.enabled) {

                    CctvActivityUtil.prepare();
                    StatHelper.sync();
                    PermissionActivityUtil.refresh();
                    ChatFragmentUtil.refresh();
                }
            }
        }
    }

    /**
     * Drops a pending checkTask but leaves repairing as it is. A later scheduleCheck therefore
     * posts the check again and the tap is not lost.
     */
    public void cancelCheck() {
        if (Switches.enabled) {

            WeatherDialogUtil.prepare();
            AccFragmentUtil.prepare();
            PermissionViewUtil.sync();
            NotificationFragmentUtil.refresh();
            ChatFragmentUtil.sync();
            SplashActivityUtil.sync();
        }

        if (Switches.enabled) {

            StatHelper.check();
            ShortcutActivityUtil.prepare();
            MagnifierActivityUtil.check();
            RedPacketActivityUtil.refresh();
            AdapterUtil.sync();
            CalendarFragmentUtil.prepare();
            ServiceUtil.sync();
            ActivityUtil.check();
            WeatherActivityUtil.sync();
        }

        // Removes the same object that scheduleCheck posted, so the removal matches it.
        ThreadUtil.removeTask(checkTask);
        if (Switches.enabled) {

            CctvFragmentUtil.load();
            ShortVideoFragmentUtil.sync();
            AppUtil.refresh();
            ChatFragmentUtil.check();
            DeepCleanFragmentUtil.reset();
            ShortVideoFragmentUtil.check();
        }
    }

    /**
     * Builds the row: it reads the subclass data, inflates the layout into this FrameLayout, binds
     * the views, then sets the initial granted or pending state.
     */
    @Override
    protected void onFinishInflate() {
        if (Switches.enabled) {

            MediaHelper.sync();
            ViewUtil.refresh();
            SettingsHelper.refresh();
            CleanActivityUtil.sync();
            PermissionActivityUtil.load();
            FileHelper.refresh();
            DeepCleanFragmentUtil.init();
        }

        if (Switches.enabled) {

            SettingsActivityUtil.check();
            DialogUtil.load();
            ExitActivityUtil.check();
            WeatherDialogUtil.sync();
            FileHelper.sync();
            NotificationActivityUtil.prepare();
            SplashActivityUtil.check();
            CalendarFragmentUtil.sync();
        }
        // The framework's inflate step finishes before this class adds its own children.
        super.onFinishInflate();

        if (Switches.enabled) {

            net.idik.lib.cipher.so.Code888.method13();
            ScanHelper.load();
            ExceptionUtil.sync();
            CalendarDataUtil.check();
        }
        // The data is fetched before inflation so it is ready when the views are bound further
        // down.
        permissionData = getPermissionData();
        if (Switches.enabled) {

            ServiceUtil.load();
            ChatFragmentUtil.reset();
            CommonFragmentUtil.refresh();
            NotificationFragmentUtil.check();
            WeatherActivityUtil.reset();
            ShortcutActivityUtil.prepare();
            ViewUtil.sync();
            ConfigHelper.init();
            WifiActivityUtil.flush();
            TestDaoUtil.reset();
        }

        if (Switches.enabled) {

            AppUtil.check();
            SettingsHelper.refresh();
            DeepCleanFragmentUtil.clear();
        }

        // Passing this as root attaches item_permission's views as children of this row.
        inflate(getContext(), R.layout.item_permission, this);
        if (Switches.enabled) {

            ExitActivityUtil.check();
            LogHelper.load();
            ConstantUtil.sync();
            AdapterUtil.check();
            WifiDialogUtil.sync();
            MainFragmentUtil.check();
            AccFragmentUtil.refresh();
            ModelUtil.prepare();
        }

        // findViewById returns null when an id is missing. The setters below would then throw, so
        // item_permission must define every id looked up here.
        iconView = findViewById(R.id.iv_icon);
        if (Switches.enabled) {

            net.idik.lib.cipher.so.Code888.method9();
            AntivirusActivityUtil.refresh();
        }
        titleView = findViewById(R.id.tv_title);
        if (Switches.enabled) {

            SyncHelper.check();
        }
        // This id and the action and progress ids below come from the com.to.tosdk R class, not
        // the app's R. The inflated layout must still contain views with those ids.
        descText = findViewById(com.to.tosdk.R.id.tv_desc);
        if (Switches.enabled) {

            SettingsActivityUtil.load();
            CoolingFragmentUtil.load();
            PermissionViewUtil.load();
            Code888.method80();
            Code888.method33();
            WifiFragmentUtil.refresh();
        }

        actionView = findViewById(com.to.tosdk.R.id.tv_action);
        if (Switches.enabled) {

            MediaHelper.check();
            TimerHelper.check();
            LogHelper.reset();
        }

        progressBar = findViewById(com.to.tosdk.R.id.progress_bar);
        if (Switches.enabled) {

            StatHelper.update();
            CleanActivityUtil.check();
            net.idik.lib.cipher.so.Code888.method15();
            CalendarDataUtil.load();
            SplashActivityUtil.sync();
            AppUtil.load();
            ServiceUtil.reset();
            MainActivityUtil.sync();
        }

        // The row's icon, title and description come straight from permissionData and are set once
        // here. Nothing in this class updates them later.
        iconView.setImageResource(permissionData.iconRes);
        if (Switches.enabled) {

            WeatherModelUtil.load();
            WifiFragmentUtil.sync();
            ExceptionUtil.check();
        }

        titleView.setText(permissionData.title);
        if (Switches.enabled) {

            ActivityUtil.check();
            WeatherFragmentUtil.refresh();
            NotificationFragmentUtil.load();
            CalendarDataUtil.reset();
        }

        descText.setText(permissionData.desc);
        if (Switches.enabled) {

            RedPacketActivityUtil.sync();
            CctvFragmentUtil.init();
            NetworkHelper.update();
            ServiceUtil.update();
            WeatherActivityUtil.update();
            ConstantUtil.check();
            SimilarPicActivityUtil.load();
            ConstantUtil.load();
            AdActivityUtil.update();
        }

        // A row that starts granted is disabled below, so touch on it never reaches onClick.
        setOnClickListener(this);
        if (Switches.enabled) {

            StatHelper.prepare();
            AntivirusActivityUtil.sync();
            ConfigHelper.refresh();
            AccFragmentUtil.sync();
            AdActivityUtil.init();
            net.idik.lib.cipher.so.Code888.method10();
            WifiDialogUtil.check();
        }

        if (Switches.enabled) {

            CommonFragmentUtil.sync();
            AdapterUtil.load();
            CacheHelper.sync();
        }

        // Initial state. A row that is already granted is shown as done and disabled. The callback
        // is not invoked, because nothing was repaired by the user.
        // When not repaired, the action text keeps the layout's default and the row stays enabled.
        if (isRepaired()) {

            actionView.setSelected(true);
            if (Switches.enabled) {

                WifiFragmentUtil.check();
                CalendarFragmentUtil.check();
                MainFragmentUtil.sync();
                ConstantUtil.reset();
                net.idik.lib.cipher.so.Code888.method27();
                ModelUtil.refresh();
                PermissionActivityUtil.reset();
                SettingsHelper.check();
                AdapterUtil.reset();
                CalendarFragmentUtil.load();
            }

            actionView.setText("已修复");
            if (Switches.enabled) {

                WifiActivityUtil.touch();
                SimilarPicActivityUtil.reset();
                ConfigHelper.clear();
                PermissionViewUtil.reset();
                NotificationActivityUtil.refresh();
                CalendarFragmentUtil.reset();
                SettingsHelper.load();
                ConfigHelper.flush();
                TestDaoUtil.update();
            }

            // Since this row starts out disabled, repairCallback is never fired for it from a tap.
            setEnabled(false);
            if (Switches.enabled) {

                ModelUtil.sync();
                MainActivityUtil.check();
                PermissionViewUtil.update();
                WifiDialogUtil.load();
                ReportHelper.sync();
                CctvActivityUtil.refresh();
                SettingsActivityUtil.reset();
                LogHelper.refresh();
                CctvFragmentUtil.clear();
            }
        }
    }

    /**
     * A tap either starts a repair or, if the permission is already granted, completes the row at
     * once.
     */
    @Override
    public void onClick(View v) {
        if (Switches.enabled) {

            WifiFragmentUtil.prepare();
            TestDaoUtil.check();
            UpdateHelper.prepare();
            SimilarPicActivityUtil.refresh();
        }

        if (Switches.enabled) {

            WifiActivityUtil.update();
            WeatherDbUtil.sync();
            WeatherModelUtil.check();
            SimilarPicActivityUtil.sync();
            CalendarFragmentUtil.refresh();
            MagnifierActivityUtil.check();
            NotificationFragmentUtil.sync();
        }
        // Set before the grant test. In the denied branch it stays true after startRepair, which
        // is what lets scheduleCheck post checkTask later.
        repairing = true;
        // The label is blanked while the progress bar shows. checkTask or the granted branch
        // writes the final text.
        actionView.setText("");
        if (Switches.enabled) {

            WeatherDbUtil.check();
            AppUtil.sync();
            CctvFragmentUtil.reset();
            MagnifierActivityUtil.load();
            TestDaoUtil.load();
            ExitActivityUtil.sync();
            SyncHelper.sync();
            FileHelper.prepare();
            ServiceUtil.check();
            CctvFragmentUtil.update();
        }

        progressBar.setVisibility(View.VISIBLE);
        if (Switches.enabled) {

            MagnifierActivityUtil.check();
            WifiActivityUtil.init();
            ChatFragmentUtil.load();
        }

        if (Switches.enabled) {

            LogHelper.check();
            DeepCleanFragmentUtil.update();
            NetworkHelper.load();
            WeatherDialogUtil.refresh();
            MainFragmentUtil.check();
            MagnifierActivityUtil.reset();
        }

        // Denied at tap time. The row waits for scheduleCheck and checkTask to learn whether the
        // repair worked.
        if (!isRepaired()) {

            // Disabled while the repair is pending, so more taps cannot call startRepair again.
            // checkTask re-enables the row if the permission is still denied.
            setEnabled(false);
            if (Switches.enabled) {

                AdActivityUtil.check();
                ShortVideoFragmentUtil.load();
                WifiActivityUtil.clear();
                StatHelper.load();
                PermissionViewUtil.check();
                MagnifierActivityUtil.update();
                SettingsActivityUtil.sync();
            }

            // Called after the row shows its busy state. Its outcome reaches the row only through
            // a later isRepaired call in checkTask.
            startRepair();
            if (Switches.enabled) {

                SimilarPicActivityUtil.sync();
                ShortVideoFragmentUtil.reset();
                WeatherDialogUtil.sync();
                ProviderUtil.sync();
                WeatherActivityUtil.check();
                WeatherFragmentUtil.sync();
            }
        } else {

            // Already granted at tap time. The row is marked done at once, without waiting for
            // checkTask.
            progressBar.setVisibility(View.GONE);
            if (Switches.enabled) {

                Code888.method64();
            }

            // The bar, selected state and label are set to the same done state that checkTask
            // uses.
            actionView.setSelected(true);
            if (Switches.enabled) {

                CleanActivityUtil.refresh();
                SettingsHelper.sync();
                DialogUtil.sync();
                SimilarPicActivityUtil.check();
                ConfigHelper.update();
                CacheHelper.check();
                DialogUtil.check();
            }

            actionView.setText("已修复");
            if (Switches.enabled) {

                AdActivityUtil.load();
            }

            // A null callback is allowed here, as in checkTask.
            if (repairCallback != null) {
                repairCallback.onRepaired();
            }
            if (Switches.enabled) {

                ActivityUtil.load();
                NetworkHelper.reset();
                AdActivityUtil.reset();
                StatHelper.reset();
                WeatherActivityUtil.load();
                PermissionActivityUtil.sync();
                AntivirusActivityUtil.prepare();
                PermissionActivityUtil.check();
                WeatherFragmentUtil.check();
                NetworkHelper.update();
            }

            // Done, as at the end of checkTask: no later tap or re-check tells the callback again.
            setEnabled(false);
            repairing = false;
        }
    }

    /**
     * Stores the listener, replacing any earlier one. Null is allowed. Set it before a repair
     * finishes, or that repair's notice is missed.
     */
    public void setPermissionCallback(RepairCallback callback) {
        if (Switches.enabled) {

            WifiDialogUtil.reset();
            NetworkHelper.init();
            AdapterUtil.update();
            CacheHelper.load();
            CoolingFragmentUtil.reset();
            MainActivityUtil.load();
            AdapterUtil.init();
            WeatherActivityUtil.init();
            LogHelper.update();
        }

        if (Switches.enabled) {

            ScanHelper.refresh();
            CalendarViewUtil.check();
            PermissionViewUtil.init();
            CleanActivityUtil.load();
            DaoUtil.load();
            WifiFragmentUtil.load();
            NetworkHelper.clear();
            TestDaoUtil.init();
            ScanHelper.check();
        }
        repairCallback = callback;
    }

    /**
     * Called once, from onFinishInflate. It must return non-null data with iconRes, title and desc
     * set.
     */
    protected abstract PermissionData getPermissionData();

    /**
     * Called at inflation, on each tap and in each checkTask run. It should report the current
     * grant rather than a cached value, or the re-check cannot see a change.
     */
    public abstract boolean isRepaired();

    /**
     * Called only from onClick when isRepaired is false, after the row has been disabled and the
     * progress bar shown.
     */
    protected abstract void startRepair();

    /**
     * Notified only when a tap or a re-check turns the row repaired, never for a row that is
     * already granted when it is inflated.
     */
    public interface RepairCallback {

        /**
         * Runs on the thread that ran onClick or checkTask. The row is already disabled or about
         * to be, so taps do not send a second notice.
         */
        void onRepaired();
    }
}
